/*
 * Gson-mapped reply for the sample paper landing. It holds a status and a list with one Datum per
 * category, each giving the category name, its count and views, and a nested list of Paper
 * entries. Each Paper is an int id with an image string. Papers are reached as getData(), then
 * getPapers() on each Datum, and either list is null when its key is missing.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sample paper landing: one entry per category with its first papers.
 */
public class SamplePaperLandingDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {

        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Count and views are Integer and stay null when the reply leaves them out.
         */
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("views")
        @Expose
        private Integer views;
        /**
         * Papers nest inside each category row rather than forming one flat list, so a paper's
         * category is known only from the enclosing Datum.
         */
        @SerializedName("papers")
        @Expose
        private List<Paper> papers = null;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getViews() {
            return views;
        }

        public void setViews(Integer views) {
            this.views = views;
        }

        public List<Paper> getPapers() {
            return papers;
        }

        public void setPapers(List<Paper> papers) {
            this.papers = papers;
        }

        public static class Paper {

            /**
             * Primitive id reads as 0 when absent.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("image")
            @Expose
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

        }

    }

}
