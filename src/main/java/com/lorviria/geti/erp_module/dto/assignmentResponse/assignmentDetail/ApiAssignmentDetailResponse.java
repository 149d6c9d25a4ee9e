/*
 * Gson fills the top-level "data" object of one assignment's detail reply into the sibling Data
 * class, leaving null when absent.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Detail of one assignment.
 */
public class ApiAssignmentDetailResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
