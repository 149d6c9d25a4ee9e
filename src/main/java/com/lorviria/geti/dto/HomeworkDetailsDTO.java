/*
 * Gson model for the homework of one subject: a status and the assignment list under data.data.
 * Each item holds its text, an attached document value and dates. All dates stay strings, so any
 * formatting or comparison is left to callers.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Homework items of one subject, under data.data.
 */
public class HomeworkDetailsDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Present only to reach the nested data.data array; a missing inner key leaves the list null,
     * not empty.
     */
    public static class Data {

        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

    }

    public static class Datum {

        /**
         * Primitive int, so an item without assignment_id carries 0.
         */
        @SerializedName("assignment_id")
        @Expose
        private int assignmentId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * Held as the raw string from the reply; this class neither checks nor resolves it.
         */
        @SerializedName("document")
        @Expose
        private String document;
        @SerializedName("submission_date")
        @Expose
        private String submissionDate;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * Boxed, so null means the key was absent; this class gives its values no meaning.
         */
        @SerializedName("re_upload")
        @Expose
        private Integer reUpload;

        public int getAssignmentId() {
            return assignmentId;
        }

        public void setAssignmentId(int assignmentId) {
            this.assignmentId = assignmentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDocument() {
            return document;
        }

        public void setDocument(String document) {
            this.document = document;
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

        public Integer getReUpload() {
            return reUpload;
        }

        public void setReUpload(Integer reUpload) {
            this.reUpload = reUpload;
        }

    }

}
