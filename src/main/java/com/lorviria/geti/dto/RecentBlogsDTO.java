/*
 * Gson-mapped reply for recent blogs or news. The top-level object holds a status string and a
 * Data wrapper, and that wrapper's own "data" key holds the list of Datum rows, so callers reach
 * the rows with getData().getData(). Each field is filled from the JSON key named in its
 * @SerializedName. A missing key leaves an object field null and the int id at 0.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recent blogs or news, listed under data.data.
 */
public class RecentBlogsDTO {

    /**
     * Status is kept as raw text. Nothing here checks its value.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The key name "data" appears at both levels. A null Data and a null list both mean no
         * rows arrived, so each level needs its own null check before iterating.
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

        public static class Datum {

            /**
             * Primitive int, so an absent id reads as 0 rather than null.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("image_url")
            @Expose
            private String imageUrl;
            @SerializedName("tags")
            @Expose
            private List<String> tags = null;
            /**
             * Views is text here, unlike the Integer views of TrendingBlogsDTO, so any arithmetic
             * on it needs parsing first.
             */
            @SerializedName("views")
            @Expose
            private String views;
            /**
             * Post date stays the raw string from the reply; this class does no date parsing.
             */
            @SerializedName("post_date")
            @Expose
            private String postDate;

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

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getPostDate() {
                return postDate;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

        }

    }

}
