/*
 * Groups assignment details under one subject, split into a pending list and a completed list, for
 * Gson to fill from a JSON object with subject, pending and completed keys.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectWiseData {

    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Both lists default to null and stay null when their key is missing from the JSON.
     */
    @SerializedName("pending")
    @Expose
    private List<AssignmentsDetail> pending = null;
    @SerializedName("completed")
    @Expose
    private List<AssignmentsDetail> completed = null;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<AssignmentsDetail> getPending() {
        return pending;
    }

    public void setPending(List<AssignmentsDetail> pending) {
        this.pending = pending;
    }

    public List<AssignmentsDetail> getCompleted() {
        return completed;
    }

    public void setCompleted(List<AssignmentsDetail> completed) {
        this.completed = completed;
    }

}
