/*
 * Gson binding for a timetable reply: a status string, a Heading for the day and a list of Datum
 * periods. The outer class and both nested classes implement Serializable, so a parsed reply can
 * be written as a whole with Java serialization. This works because every field is a String, a
 * boxed number or a List, and Gson fills List fields with an ArrayList; a list passed to setData
 * must be serializable as well. Any key missing from the JSON leaves its field null.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Timetable response: a status string, the heading of the day shown and that day's periods.
 */
public class TimeTableDTO implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("heading")
    @Expose
    private Heading heading;
    /**
     * Null when data is absent. The list is stored and returned without copying, so callers share
     * one list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Heading getHeading() {
        return heading;
    }

    public void setHeading(Heading heading) {
        this.heading = heading;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Day name and date of the timetable; today is 1 when the day is the current one.
     */
    public static class Heading implements Serializable {

        @SerializedName("day")
        @Expose
        private String day;
        @SerializedName("date")
        @Expose
        private String date;
        /**
         * Boxed Integer: a check such as getToday() == 1 unboxes and throws NullPointerException
         * when today was absent, so test for null first or compare with equals.
         */
        @SerializedName("today")
        @Expose
        private Integer today;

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

        public Integer getToday() {
            return today;
        }

        public void setToday(Integer today) {
            this.today = today;
        }
    }

    /**
     * One period. live is 1 for a running session and 2 for a recorded one.
     */
    public static class Datum implements Serializable {

        /**
         * Boxed Integer id, which is null when the period has no id key.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("teacher")
        @Expose
        private String teacher;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;
        /**
         * start_color and end_color are carried as unparsed strings.
         */
        @SerializedName("start_color")
        @Expose
        private String startColor;
        @SerializedName("end_color")
        @Expose
        private String endColor;
        /**
         * type is kept as the raw string, and nothing in this class limits it to known values.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Also boxed, so the same null check applies before comparing live with 1 or 2.
         */
        @SerializedName("live")
        @Expose
        private Integer live;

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

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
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

        public String getStartColor() {
            return startColor;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getLive() {
            return live;
        }

        public void setLive(Integer live) {
            this.live = live;
        }
    }
}
