/*
 * Maps an exam landing page with Gson: "data" holds a total count and a list of categories. Each
 * CategoriesItem carries an id, name, image, a further-exam count and a short list of ExamsItem,
 * each with a full and a short name. CategoriesItem and ExamsItem sit beside Data, not inside it,
 * and Gson builds them from the nested arrays.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Exam landing page (entrance or government): exam categories, each with a few of its exams.
 */
public class EnterenceExamLanding {

    /**
     * Null when the body has no "data" object.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Boxed, so a missing total_count stays null, and unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("total_count")
        @Expose
        private Integer totalCount;
        /**
         * Null, not empty, when "categories" is absent.
         */
        @SerializedName("categories")
        @Expose
        private List<CategoriesItem> categories = null;

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public List<CategoriesItem> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoriesItem> categories) {
            this.categories = categories;
        }

    }

    public class CategoriesItem {

        /**
         * Primitive here but boxed in ExamsItem, so a missing category id reads as 0, while a
         * missing exam id reads as null.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Boxed, so it is null when absent, and callers showing it need a null check.
         */
        @SerializedName("more_exams")
        @Expose
        private Integer moreExams;
        /**
         * Each category's own exam list, null when the key is missing, so it needs a check apart
         * from the one on categories.
         */
        @SerializedName("exams")
        @Expose
        private List<ExamsItem> exams = null;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getMoreExams() {
            return moreExams;
        }

        public void setMoreExams(Integer moreExams) {
            this.moreExams = moreExams;
        }

        public List<ExamsItem> getExams() {
            return exams;
        }

        public void setExams(List<ExamsItem> exams) {
            this.exams = exams;
        }

    }

    public class ExamsItem {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        /**
         * Short and full names are separate strings, and either may be null when the server leaves
         * it out.
         */
        @SerializedName("short_name")
        @Expose
        private String shortName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

    }

}
