/*
 * Holds one exam read by Gson and lets it travel through an Android Parcel. writeToParcel writes
 * the six fields in a fixed order and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The two Integer fields go through writeValue/readValue, which keep
 * null, while the strings use writeString/readString.
 */
package com.lorviria.geti.dto.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An online exam of the student; Parcelable as it is passed between fragments as "examDetail".
 */
public class TodayExam implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Boxed Integer kept exactly as the server sends it; no flag values are checked here.
     */
    @SerializedName("live")
    @Expose
    private Integer live;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getLive() {
        return live;
    }

    public void setLive(Integer live) {
        this.live = live;
    }

    /**
     * Must read exactly the sequence writeToParcel writes: id, subject, image, startTime, endTime,
     * live. Swapping two reads, say subject and image, would silently put the image string into
     * subject.
     */
    protected TodayExam(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        subject = in.readString();
        image = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        live = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild TodayExam objects
     * and arrays from a Parcel.
     */
    public static final Creator<TodayExam> CREATOR = new Creator<TodayExam>() {
        @Override
        public TodayExam createFromParcel(Parcel in) {
            return new TodayExam(in);
        }

        @Override
        public TodayExam[] newArray(int size) {
            return new TodayExam[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(subject);
        dest.writeString(image);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeValue(live);
    }

}
