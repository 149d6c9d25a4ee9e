/*
 * Gson model of one subject row. Serializable lets a row travel in an Intent extra or Bundle. The
 * counts are boxed Integers, so a missing key yields null, and unboxing that null into an int
 * throws NullPointerException.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subject row of the overview: its icon, assignment count and pending count.
 */
public class Assignment implements Serializable {

    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Image URL or path as sent by the server; nothing here checks it.
     */
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Total number of assignments for the subject; pending is kept separately in the next field.
     */
    @SerializedName("assignments")
    @Expose
    private Integer assignments;
    @SerializedName("pending")
    @Expose
    private Integer pending;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getAssignments() {
        return assignments;
    }

    public void setAssignments(Integer assignments) {
        this.assignments = assignments;
    }

    public Integer getPending() {
        return pending;
    }

    public void setPending(Integer pending) {
        this.pending = pending;
    }
}
