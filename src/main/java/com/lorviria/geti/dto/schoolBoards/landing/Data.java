/*
 * Maps the school boards landing payload through Gson into a list of boards, read from the JSON
 * key "borads" as spelled, and a list of latest news; each list stays null when its key is absent.
 */
package com.lorviria.geti.dto.schoolBoards.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("borads")
    @Expose
    private List<Borad> borads = null;
    @SerializedName("latest_news")
    @Expose
    private List<LatestNews> latestNews = null;

    public List<Borad> getBorads() {
        return borads;
    }

    public void setBorads(List<Borad> borads) {
        this.borads = borads;
    }

    public List<LatestNews> getLatestNews() {
        return latestNews;
    }

    public void setLatestNews(List<LatestNews> latestNews) {
        this.latestNews = latestNews;
    }

}
