/*
 * Gson model of a date sheet entry, also Parcelable so an entry can be passed between screens.
 * There is no no-arg constructor, so Gson builds the object without running a constructor, and
 * fields missing from the JSON stay null. The Parcel constructor and writeToParcel both handle
 * date, title, className, description, then file, and must keep that order together.
 */
package com.lorviria.geti.erp_module.dto.beans;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam date sheet entry; file is the URL of its attachment and may be empty.
 */
public class DateSheet implements Parcelable {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("class_name")
    @Expose
    private String className;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as sent, so callers test it for null or empty before opening it.
     */
    @SerializedName("file")
    @Expose
    private String file;

    /**
     * Reads in the same order writeToParcel writes, so a reordering on one side shifts every later
     * field.
     */
    protected DateSheet(Parcel in) {
        date = in.readString();
        title = in.readString();
        className = in.readString();
        description = in.readString();
        file = in.readString();
    }

    /**
     * Android looks up this creator by the name CREATOR to rebuild entries.
     */
    public static final Creator<DateSheet> CREATOR = new Creator<DateSheet>() {
        @Override
        public DateSheet createFromParcel(Parcel in) {
            return new DateSheet(in);
        }

        @Override
        public DateSheet[] newArray(int size) {
            return new DateSheet[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor.
        dest.writeString(date);
        dest.writeString(title);
        dest.writeString(className);
        dest.writeString(description);
        dest.writeString(file);
    }
}
