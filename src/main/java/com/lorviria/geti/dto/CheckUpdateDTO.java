package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the app-version check: whether the version code sent is no longer current.
 */
public class CheckUpdateDTO {

    @SerializedName("update_required")
    @Expose
    private boolean updateRequired;

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }
}
