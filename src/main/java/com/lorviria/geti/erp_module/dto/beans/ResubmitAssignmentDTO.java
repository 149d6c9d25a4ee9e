/*
 * Gson binding whose data key is read as a list of UploadAssignment entries. UploadAssignment has
 * no no-argument constructor, so Gson builds each entry without running its constructor. Any
 * missing is_uploaded or id key then leaves that int at 0.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Files already uploaded for an assignment that is being submitted again.
 */
public class ResubmitAssignmentDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<UploadAssignment> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UploadAssignment> getData() {
        return data;
    }

    public void setData(List<UploadAssignment> data) {
        this.data = data;
    }
}
