/*
 * Gson-mapped reply for the sample paper listing of one category. It holds a status and a list of
 * Datum rows, and each row holds its own list of Paper entries, each with an int id and an image
 * string. The grouping of papers into rows is kept exactly as sent, so the reply, not this class,
 * sets how many papers a row holds.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sample paper listing of one category; each row shows three papers.
 */
public class SamplePaperListingDTO {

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

        /**
         * A Datum has no field besides its papers list, so a row is only a grouping of papers.
         */
        @SerializedName("papers")
        @Expose
        private List<Paper> papers = null;

        public List<Paper> getPapers() {
            return papers;
        }

        public void setPapers(List<Paper> papers) {
            this.papers = papers;
        }

        public static class Paper {

            /**
             * Primitive id reads as 0 when the key is absent.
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
