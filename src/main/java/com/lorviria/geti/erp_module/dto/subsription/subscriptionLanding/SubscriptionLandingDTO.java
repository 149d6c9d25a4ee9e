/*
 * Gson binding for the subscription landing reply: a status string and the same-package Data,
 * which holds the packages, features, policies and event. A missing data key leaves getData()
 * null.
 */
package com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Subscription landing page: packages, features, FAQs and an optional event.
 */
public class SubscriptionLandingDTO {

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
