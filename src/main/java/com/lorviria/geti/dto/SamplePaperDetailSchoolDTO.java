/*
 * Gson-mapped reply for the school sample papers of one board. It holds a status, the same kind of
 * Category header as the non-school detail reply, and a Data object whose class_names list gives
 * the classes to pick from. Here the "data" key holds an object rather than a list of papers as in
 * SamplePaperDetailDTO, so the two replies cannot share one type. Each ClassName carries two
 * colour strings, read from selected_color and unselected_color.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * School sample papers of one board: the category header and the classes to choose from.
 */
public class SamplePaperDetailSchoolDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Repeats the header class of SamplePaperDetailDTO field by field. The two are separate types,
     * so a change to one does not reach the other.
     */
    public static class Category {

        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Count and views are Integer and stay null when absent.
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

    public static class Data {

        /**
         * Class names sit one level down, under data.class_names, so they are reached with
         * getData().getClassNames(), and either step can be null.
         */
        @SerializedName("class_names")
        @Expose
        private List<ClassName> classNames = null;

        public List<ClassName> getClassNames() {
            return classNames;
        }

        public void setClassNames(List<ClassName> classNames) {
            this.classNames = classNames;
        }

    }

    public static class ClassName {

        @SerializedName("class_name")
        @Expose
        private String className;
        /**
         * Colours are kept as the raw strings from the reply; nothing here checks or parses their
         * format.
         */
        @SerializedName("selected_color")
        @Expose
        private String selectedColor;
        @SerializedName("unselected_color")
        @Expose
        private String unselectedColor;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSelectedColor() {
            return selectedColor;
        }

        public void setSelectedColor(String selectedColor) {
            this.selectedColor = selectedColor;
        }

        public String getUnselectedColor() {
            return unselectedColor;
        }

        public void setUnselectedColor(String unselectedColor) {
            this.unselectedColor = unselectedColor;
        }

    }

}
