/*
 * A Gson model for a list of achievements. The "data" array maps to a list of Datum, each carrying
 * one description string.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of a college's achievements list.
 */
public class AchievementsModel {

    /**
     * Stays null when the response has no "data" key, so callers must check before iterating.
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

        /**
         * Filled from the JSON key "achievement_description". It is null when the key is absent.
         */
        @SerializedName("achievement_description")
        @Expose
        private String achievementDescription;

        public String getAchievementDescription() {
            return achievementDescription;
        }

        public void setAchievementDescription(String achievementDescription) {
            this.achievementDescription = achievementDescription;
        }

    }

}
