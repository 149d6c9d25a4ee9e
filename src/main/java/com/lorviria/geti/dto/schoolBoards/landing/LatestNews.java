/*
 * Gson target for one news entry. The board listing's LatestNewsWrapper reuses the same type.
 */
package com.lorviria.geti.dto.schoolBoards.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news item about a school board.
 */
public class LatestNews {

    /**
     * Primitive int defaults to 0 when the key is absent, unlike the boxed views and createdAt,
     * which stay null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("board")
    @Expose
    private String board;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Boxed Integer that is null when missing, so unboxing it without a check would throw.
     */
    @SerializedName("views")
    @Expose
    private Integer views;
    /**
     * Kept as the raw Long from "created_at"; no unit conversion or date parsing happens in this
     * class.
     */
    @SerializedName("created_at")
    @Expose
    private Long createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

}
