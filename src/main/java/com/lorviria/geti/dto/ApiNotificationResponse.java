/*
 * Maps the notifications response with Gson: the status flag comes from ApiGeneralResponse, and
 * the list sits one level down, under "data" and then "notifications".
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of a student's notifications; data holds the notification list.
 */
public class ApiNotificationResponse extends ApiGeneralResponse {

    /**
     * Null when the body has no "data" object, so getData() must be checked before the list is
     * reached.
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
         * Stays null, not empty, when the key is missing.
         */
        @SerializedName("notifications")
        @Expose
        private List<Notification> notifications = null;

        public List<Notification> getNotifications() {
            return notifications;
        }

        public void setNotifications(List<Notification> notifications) {
            this.notifications = notifications;
        }

        /**
         * Each notification carries only its title.
         */
        public class Notification {

            @SerializedName("title")
            @Expose
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }

}
