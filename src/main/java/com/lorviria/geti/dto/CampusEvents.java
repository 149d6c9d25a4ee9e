/*
 * Maps a college's event list with Gson: "data" is a JSON array whose elements become Datum, each
 * holding a title, location, start date and image URL, all kept as strings.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of a college's events list.
 */
public class CampusEvents {

    /**
     * Null, not empty, when the response lacks "data", so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * The date stays as the text the server sent, and any parsing or formatting is left to the
         * reader.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        /**
         * May be null when an event comes without an image.
         */
        @SerializedName("image_url")
        @Expose
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

}
