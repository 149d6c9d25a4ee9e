/*
 * Gson maps the "data" object of one subject's assignment reply into SubjectWiseData, and the
 * field stays null if the key is absent.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject's pending and completed assignments.
 */
public class ApiAssignmentSubjectWiseResponse {

    @SerializedName("data")
    @Expose
    private SubjectWiseData data;

    public SubjectWiseData getData() {
        return data;
    }

    public void setData(SubjectWiseData data) {
        this.data = data;
    }
}
