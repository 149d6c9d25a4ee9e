/*
 * Gson model of an attendance reply. It nests one Data object for the student, which in turn holds
 * a list of History rows, one per month. Data keeps its percentage and absent count as strings,
 * while History uses Integer for its counts, so the same quantity has different types at the two
 * levels. Every field is null when its key is missing.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Attendance summary of a student with the month-wise history.
 */
public class AttendanceDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply lacks "data"; check it before reading the summary or history.
     */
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

    /**
     * percentage arrives as text; today is "present", "absent" or "holiday".
     */
    public static class Data {

        /**
         * Fields are kept as strings exactly as sent; nothing here converts or validates them.
         */
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("year")
        @Expose
        private String year;
        @SerializedName("percentage")
        @Expose
        private String percentage;
        /**
         * Text here, unlike History's Integer absent count, so arithmetic needs parsing first.
         */
        @SerializedName("absent")
        @Expose
        private String absent;
        @SerializedName("today")
        @Expose
        private String today;
        /**
         * Null when "history" is missing and empty for an empty array; the order of months is as
         * the server sends it.
         */
        @SerializedName("history")
        @Expose
        private List<History> history = null;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getAbsent() {
            return absent;
        }

        public void setAbsent(String absent) {
            this.absent = absent;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public List<History> getHistory() {
            return history;
        }

        public void setHistory(List<History> history) {
            this.history = history;
        }
    }

    /**
     * One month's counts. Present and absent are boxed and null when missing, so unboxing needs a
     * check.
     */
    public static class History {

        @SerializedName("month")
        @Expose
        private String month;
        @SerializedName("present")
        @Expose
        private Integer present;
        @SerializedName("absent")
        @Expose
        private Integer absent;
        /**
         * Text, as in Data, so it can be shown as sent.
         */
        @SerializedName("percentage")
        @Expose
        private String percentage;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public Integer getPresent() {
            return present;
        }

        public void setPresent(Integer present) {
            this.present = present;
        }

        public Integer getAbsent() {
            return absent;
        }

        public void setAbsent(Integer absent) {
            this.absent = absent;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }
}
