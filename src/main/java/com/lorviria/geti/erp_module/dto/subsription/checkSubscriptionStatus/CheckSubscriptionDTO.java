/*
 * Gson binding for a status string and a data object typed as the same-package Data. That Data
 * declares no fields, so Gson reads whatever object arrives under data into an empty instance and
 * drops its contents.
 */
package com.lorviria.geti.erp_module.dto.subsription.checkSubscriptionStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Subscription status of a student; data is stored through SharedPref.setSubscriptionData.
 */
public class CheckSubscriptionDTO {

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
}
