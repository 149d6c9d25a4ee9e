/*
 * Holds the data part of an assignment response as Gson maps it: completed, pending and today
 * summaries plus a list of assignments. Each field is filled from the JSON key named in its
 * annotation and is read back through plain getters and setters.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("completed")
    @Expose
    private Completed completed;
    @SerializedName("pending")
    @Expose
    private Pending pending;
    @SerializedName("today")
    @Expose
    private Today today;
    /**
     * This stays null, not an empty list, when the response has no assignments key, so callers
     * must check it before iterating.
     */
    @SerializedName("assignments")
    @Expose
    private List<Assignment> assignments = null;

    public Pending getPending() {
        return pending;
    }

    public void setPending(Pending pending) {
        this.pending = pending;
    }

    public Completed getCompleted() {
        return completed;
    }

    public void setCompleted(Completed completed) {
        this.completed = completed;
    }

    public Today getToday() {
        return today;
    }

    public void setToday(Today today) {
        this.today = today;
    }

    public List<Assignment> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<Assignment> assignments) {
        this.assignments = assignments;
    }

}
