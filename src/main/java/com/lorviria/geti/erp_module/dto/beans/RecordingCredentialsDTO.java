/*
 * Gson binding for a response with a status string, a plain String under data and a list of
 * dashboard tiles. Because data is typed String, Gson accepts only a JSON string or null there. A
 * JSON object under that key makes parsing fail with a JsonSyntaxException instead of giving a
 * partial result.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recording credentials (an escaped XML string in data) and the dashboard tiles.
 */
public class RecordingCredentialsDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("dashboard")
    @Expose
    private List<Dashboard> dashboard = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, which is null when the dashboard key is absent.
     */
    public List<Dashboard> getDashboard() {
        return dashboard;
    }

    public void setDashboard(List<Dashboard> dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * A dashboard tile; lock is 1 when the tile is locked.
     */
    public static class Dashboard {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * Boxed Integer, so an absent lock key gives null, and unboxing it to compare with an int
         * throws NullPointerException.
         */
        @SerializedName("lock")
        @Expose
        private Integer lock;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Integer getLock() {
            return lock;
        }

        public void setLock(Integer lock) {
            this.lock = lock;
        }
    }
}
