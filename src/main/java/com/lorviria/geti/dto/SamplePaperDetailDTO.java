/*
 * Gson-mapped reply for the papers of one sample paper entry. It holds a status, a Category header
 * describing the entry as a whole, and a flat list of Datum rows, one per paper. The header and
 * the rows sit under separate keys, so a reply can carry a header with an empty or missing list.
 * Every field here is an object type, so any key the reply leaves out leaves its field null.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Papers of one sample paper entry (non-school categories), with the category header.
 */
public class SamplePaperDetailDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Category {

        /**
         * Category nests a field also named category, so the header's display name is read as
         * getCategory().getCategory().
         */
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Count and views are Integer, so they stay null rather than 0 when the reply omits them,
         * and unboxing them directly would throw.
         */
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("views")
        @Expose
        private Integer views;
        @SerializedName("image")
        @Expose
        private String image;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    /**
     * Each Datum repeats the category name on the row itself, next to its title, year and paper.
     */
    public static class Datum {

        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Year is Integer and stays null when absent.
         */
        @SerializedName("year")
        @Expose
        private Integer year;
        /**
         * Paper holds the text sent under "paper"; this class neither opens nor checks it.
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
