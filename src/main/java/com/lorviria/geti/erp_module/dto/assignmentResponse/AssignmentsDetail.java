/*
 * Gson model for one assignment line in a list. It is Serializable so a selected item can be
 * handed to another screen. All fields are boxed or strings, so every missing JSON key simply
 * leaves null.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Summary of one assignment in the today, pending and completed lists.
 */
public class AssignmentsDetail implements Serializable {

    /**
     * Boxed, so an item without "assignment_id" gives null; unboxing it for a request would throw.
     */
    @SerializedName("assignment_id")
    @Expose
    private Integer assignmentId;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the raw server string; nothing here parses it, so any date format change reaches the
     * UI unchanged.
     */
    @SerializedName("submission_date")
    @Expose
    private String submissionDate;
    /**
     * Also a raw string, separate from the submission date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
