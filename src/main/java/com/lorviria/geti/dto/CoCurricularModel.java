/*
 * Maps co-curricular activities with Gson as a two-level list: each Datum under "data" names a
 * category and holds its Activity entries, and each entry pairs an activity name with an image.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of a college's co-curricular activities, grouped by category.
 */
public class CoCurricularModel {

    /**
     * Null when the key is missing, while an empty JSON array gives an empty list instead.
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

        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Also null for a category sent without "activities", so each group needs its own check.
         */
        @SerializedName("activities")
        @Expose
        private List<Activity> activities = null;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<Activity> getActivities() {
            return activities;
        }

        public void setActivities(List<Activity> activities) {
            this.activities = activities;
        }

    }

    /**
     * Declared beside Datum rather than inside it, yet Gson still builds one for each element of a
     * category's "activities" array.
     */
    public class Activity {

        @SerializedName("activity")
        @Expose
        private String activity;
        @SerializedName("image")
        @Expose
        private String image;

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

}
