/*
 * Gson model of the features reply: a status string and a list of Feature items. The list is null
 * when "data" is absent and empty for an empty array, so callers should handle both.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.Feature;

import java.util.List;

/**
 * Features shown in the campus features grid.
 */
public class AppFeaturesDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Feature is the same type the subscription landing reply uses, so a change to it affects both
     * screens.
     */
    @SerializedName("data")
    @Expose
    private List<Feature> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Feature> getData() {
        return data;
    }

    public void setData(List<Feature> data) {
        this.data = data;
    }
}
