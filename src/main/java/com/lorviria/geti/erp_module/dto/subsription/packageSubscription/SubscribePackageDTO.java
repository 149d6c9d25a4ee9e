/*
 * Gson binding for the reply to subscribing: a status string and, under data, the same-package
 * Data with id and key_id. There is no import, so Data resolves to that class and not to any other
 * Data type.
 */
package com.lorviria.geti.erp_module.dto.subsription.packageSubscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to subscribing to a plan: the Razorpay subscription id and key.
 */
public class SubscribePackageDTO {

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
