/*
 * Gson model of one plan from the subscription landing response, read and written only through its
 * getters and setters. Each @SerializedName maps a snake_case JSON key, and @Expose keeps every
 * field in when Gson is set to skip fields without that annotation.
 */
package com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plan: duration in months, amount, and bestSeller 1 for the highlighted plan.
 */
public class SubscriptionPackage {

    @SerializedName("plan_id")
    @Expose
    private String planId;
    /**
     * Boxed, so it stays null when the key is absent instead of defaulting to 0.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("best_seller")
    @Expose
    private Integer bestSeller;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(Integer bestSeller) {
        this.bestSeller = bestSeller;
    }
}
