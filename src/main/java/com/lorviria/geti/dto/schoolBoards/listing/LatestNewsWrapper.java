/*
 * Gson target for an object that holds a "latest_news" array, reusing the landing package's
 * LatestNews for each entry.
 */
package com.lorviria.geti.dto.schoolBoards.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorviria.geti.dto.schoolBoards.landing.LatestNews;

import java.util.List;

/**
 * The "latest_news" object of a board listing, holding the news list.
 */
public class LatestNewsWrapper {

    /**
     * Null, not empty, when the inner key is missing.
     */
    @SerializedName("latest_news")
    @Expose
    private List<LatestNews> latestNews = null;

    public List<LatestNews> getLatestNews() {
        return latestNews;
    }

    public void setLatestNews(List<LatestNews> latestNews) {
        this.latestNews = latestNews;
    }

}
