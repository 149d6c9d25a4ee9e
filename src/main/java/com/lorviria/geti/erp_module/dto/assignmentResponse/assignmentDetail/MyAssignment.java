/*
 * Gson model for one uploaded file, holding its URL and creation time. It is Parcelable so lists
 * of it can travel inside the assignment detail. The Parcel constructor reads url then createdAt,
 * the same order writeToParcel writes them.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An uploaded file of an assignment.
 */
public class MyAssignment implements Parcelable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public MyAssignment() {
    }

    /**
     * Order must match writeToParcel: url first, then createdAt.
     */
    protected MyAssignment(Parcel in) {
        url = in.readString();
        createdAt = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gson binds by field and annotation, not by accessor, so this getter's name does not affect
     * the "created_at" mapping.
     */
    public String getCreated_at() {
        return createdAt;
    }

    public void setCreated_at(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the detail model's createTypedArrayList to rebuild each list element.
     */
    public static final Creator<MyAssignment> CREATOR = new Creator<MyAssignment>() {
        @Override
        public MyAssignment createFromParcel(Parcel in) {
            return new MyAssignment(in);
        }

        @Override
        public MyAssignment[] newArray(int size) {
            return new MyAssignment[size];
        }
    };
}
