/*
 * Gson binding for the online classes landing response: a status string wrapping Data, which
 * carries the day, the date and two separate lists. onlineClasses holds today's sessions and
 * scheduledClasses holds released recordings. Each list is filled from its own key, online_classes
 * or scheduled_classes, so either can be present while the other stays null. ScheduledClass here
 * has the same fields as LatestOnlineVideoDTO.ScheduledClass but is a separate type, so an entry
 * from one response cannot be passed where the other is expected without copying it field by
 * field. Every field is a reference or a boxed number, so any key missing from the JSON reads as
 * null.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Online classes landing: today's classes and the recently released recordings.
 */
public class OnlineClassLandingDTO {

    @SerializedName("status")
    @Expose
    private String status;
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
     * Static nested, so Gson can create it without an instance of the enclosing DTO.
     */
    public static class Data {

        @SerializedName("day")
        @Expose
        private String day;
        @SerializedName("date")
        @Expose
        private String date;
        /**
         * Null rather than empty when online_classes is absent, so check it before iterating or
         * calling size().
         */
        @SerializedName("online_classes")
        @Expose
        private List<OnlineClass> onlineClasses = null;
        @SerializedName("scheduled_classes")
        @Expose
        private List<ScheduledClass> scheduledClasses = null;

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

        /**
         * Returns the list held by this object, so sorting or removing entries in a caller changes
         * what later readers of this Data see.
         */
        public List<OnlineClass> getOnlineClasses() {
            return onlineClasses;
        }

        public void setOnlineClasses(List<OnlineClass> onlineClasses) {
            this.onlineClasses = onlineClasses;
        }

        public List<ScheduledClass> getScheduledClasses() {
            return scheduledClasses;
        }

        public void setScheduledClasses(List<ScheduledClass> scheduledClasses) {
            this.scheduledClasses = scheduledClasses;
        }
    }

    /**
     * A class of today. live is 1 for a running session and 2 for a recorded one.
     */
    public static class OnlineClass {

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
         * start_color and end_color are kept as the raw strings from the JSON. Nothing here parses
         * or checks them, so a bad value only fails where a caller turns it into a colour.
         */
        @SerializedName("start_color")
        @Expose
        private String startColor;
        @SerializedName("end_color")
        @Expose
        private String endColor;
        /**
         * Boxed Integer: compare it with equals or check for null first, because an expression
         * such as getLive() == 1 unboxes and throws NullPointerException when live was absent.
         */
        @SerializedName("live")
        @Expose
        private Integer live;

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

        public Integer getLive() {
            return live;
        }

        public void setLive(Integer live) {
            this.live = live;
        }
    }

    /**
     * A released recording; created_at is a timestamp.
     */
    public static class ScheduledClass {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;
        /**
         * Long, not long, so a missing created_at stays null instead of reading as zero.
         */
        @SerializedName("created_at")
        @Expose
        private Long createdAt;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * Stored exactly as it arrives under join_url; this class does no checking of its form.
         */
        @SerializedName("join_url")
        @Expose
        private String joinUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public Long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Long createdAt) {
            this.createdAt = createdAt;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJoinUrl() {
            return joinUrl;
        }

        public void setJoinUrl(String joinUrl) {
            this.joinUrl = joinUrl;
        }
    }
}
