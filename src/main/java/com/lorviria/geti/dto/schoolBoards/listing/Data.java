/*
 * Maps one board's listing page through Gson: the board itself, its classes, and the latest news,
 * which arrives wrapped in a nested object under "latest_news".
 */
package com.lorviria.geti.dto.schoolBoards.listing;

import com.lorviria.geti.dto.schoolBoards.landing.Borad;
import com.lorviria.geti.dto.schoolBoards.landing.LatestNews;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("borad")
    @Expose
    private Borad borad;
    @SerializedName("board_classes")
    @Expose
    private List<BoardClass> boardClasses = null;

    @SerializedName("latest_news")
    @Expose
    private LatestNewsWrapper latestNewsWrapper;

    public Borad getBorad() {
        return borad;
    }

    public void setBorad(Borad borad) {
        this.borad = borad;
    }

    public List<BoardClass> getBoardClasses() {
        return boardClasses;
    }

    public void setBoardClasses(List<BoardClass> boardClasses) {
        this.boardClasses = boardClasses;
    }

    /**
     * Unwraps the news list and gives a new empty list when the wrapper is absent, so callers can
     * iterate without a null check; otherwise whatever the wrapper returns is passed through.
     */
    public List<LatestNews> getLatestNews() {
        if(latestNewsWrapper == null){
            return new ArrayList<>();
        }
        return latestNewsWrapper.getLatestNews();
    }

    public void setLatestNews(LatestNews latestNews) {
        this.latestNewsWrapper = latestNewsWrapper;
    }
}
