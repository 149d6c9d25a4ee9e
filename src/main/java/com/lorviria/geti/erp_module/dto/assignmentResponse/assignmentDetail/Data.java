/*
 * Gson fills this model from JSON, and Parcelable lets the same object cross Activity or Fragment
 * boundaries. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order. Eight scalar fields come first, then the two lists of MyAssignment, each parcelled
 * through MyAssignment's own CREATOR and writeToParcel. Any field added or moved has to change
 * both methods together. If they differ, every later value is read from the wrong slot.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One assignment with the teacher's documents and the student's uploads; parcelable.
 */
public class Data implements Parcelable {

    /**
     * Primitive int, so a missing "assignment_id" leaves 0 rather than null.
     */
    @SerializedName("assignment_id")
    @Expose
    private int assignmentId;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("submission_date")
    @Expose
    private String submissionDate;
    /**
     * Both this list and myAssignment hold MyAssignment items, each a URL and created_at pair.
     * Either list is null if its key is missing.
     */
    @SerializedName("document")
    @Expose
    private List<MyAssignment> document = null;
    @SerializedName("my_assignment")
    @Expose
    private List<MyAssignment> myAssignment = null;

    /**
     * The public no-arg constructor lets Gson build the object through a normal constructor.
     */
    public Data() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the id, seven strings, then document and
     * myAssignment.
     */
    protected Data(Parcel in) {
        assignmentId = in.readInt();
        subject = in.readString();
        title = in.readString();
        content = in.readString();
        status = in.readString();
        remarks = in.readString();
        comment = in.readString();
        submissionDate = in.readString();
        // writeTypedList writes a count of -1 for a null list, and createTypedArrayList turns that
        // back into null. A missing list therefore stays null after a round trip and does not
        // become empty.
        document = in.createTypedArrayList(MyAssignment.CREATOR);
        myAssignment = in.createTypedArrayList(MyAssignment.CREATOR);
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getSubject() {
        return subject;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public List<MyAssignment> getDocument() {
        return document;
    }

    public void setDocument(List<MyAssignment> document) {
        this.document = document;
    }

    public List<MyAssignment> getMyAssignment() {
        return myAssignment;
    }

    public void setMyAssignment(List<MyAssignment> myAssignment) {
        this.myAssignment = myAssignment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor above, so keep the two in
        // step.
        dest.writeInt(assignmentId);
        dest.writeString(subject);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(status);
        dest.writeString(remarks);
        dest.writeString(comment);
        dest.writeString(submissionDate);
        // Each element writes itself through MyAssignment.writeToParcel.
        dest.writeTypedList(document);
        dest.writeTypedList(myAssignment);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR to rebuild Data from a Parcel.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
