/*
 * Gson model of an events reply. It has a status, the list of month labels offered for picking,
 * and a "data" object that itself wraps a "data" array of events. Reaching the events therefore
 * takes getData().getData(). Either level can be null when its key is missing.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Events of one month, plus the months that can be picked ("Month-yyyy").
 */
public class EventListDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Labels are kept exactly as the server sends them; nothing here parses them into dates.
     */
    @SerializedName("months")
    @Expose
    private List<String> months = null;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getMonths() {
        return months;
    }

    public void setMonths(List<String> months) {
        this.months = months;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Exists only because the JSON nests the event array one level deeper under a second "data"
     * key.
     */
    public static class Data {

        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }
    }

    /**
     * One event. expired is 1 for a past event, 2 for the current one and 0 for an upcoming one.
     */
    public static class Datum {

        /**
         * Boxed, so a missing id is null rather than 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("day")
        @Expose
        private String day;
        /**
         * Day and date are separate raw strings, and nothing here checks that they agree.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;
        /**
         * Boxed code, null when absent. Compare it with equals or after a null check, because ==
         * on Integer tests identity.
         */
        @SerializedName("expired")
        @Expose
        private Integer expired;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getExpired() {
            return expired;
        }

        public void setExpired(Integer expired) {
            this.expired = expired;
        }
    }
}
