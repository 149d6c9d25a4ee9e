/*
 * Pairs a title with a Double score read by Gson from "title" and "rating".
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rating category and its percentage.
 */
public class Rating {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Double: an integer like 80 in JSON reads as 80.0, and a missing key stays null.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
}
