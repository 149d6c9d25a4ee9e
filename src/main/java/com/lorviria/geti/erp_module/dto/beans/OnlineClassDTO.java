package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details of one class session, holding the link to join or play it.
 */
public class OnlineClassDTO {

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
     * shareable is true when the link may be opened on another device.
     */
    public static class Data {

        @SerializedName("join_url")
        @Expose
        private String joinUrl;
        @SerializedName("shareable")
        @Expose
        private Boolean shareable;

        public String getJoinUrl() {
            return joinUrl;
        }

        public void setJoinUrl(String joinUrl) {
            this.joinUrl = joinUrl;
        }

        public Boolean getShareable() {
            return shareable;
        }

        public void setShareable(Boolean shareable) {
            this.shareable = shareable;
        }
    }
}
