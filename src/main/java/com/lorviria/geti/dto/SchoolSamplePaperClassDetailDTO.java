/*
 * Gson-mapped reply for the school sample papers of one class. It holds a status and a flat list
 * of Datum rows, each with a category, title, year and paper string. Its Datum uses the same keys
 * as the row of SamplePaperDetailDTO but is a separate type, so a change to one does not reach the
 * other.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * School sample papers of one class.
 */
public class SchoolSamplePaperClassDetailDTO {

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
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Year is Integer and stays null when the key is missing.
         */
        @SerializedName("year")
        @Expose
        private Integer year;
        /**
         * Paper is kept as the raw string sent under "paper".
         */
        @SerializedName("paper")
        @Expose
        private String paper;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getYear() {
            return year;
        }

        public void setYear(Integer year) {
            this.year = year;
        }

        public String getPaper() {
            return paper;
        }

        public void setPaper(String paper) {
            this.paper = paper;
        }

    }

}
