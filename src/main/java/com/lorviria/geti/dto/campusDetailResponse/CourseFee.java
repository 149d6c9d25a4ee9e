/*
 * Gson fills one fee row from JSON: the course id, a name, four fee amounts, the duration, the
 * seat count and an applied flag. Amounts, duration and seats are strings, so any arithmetic or
 * formatting is the caller's job, while courseId and applied are boxed Integers.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fee row of a course, branch or class; applied is 1 when the user already applied.
 */
public class CourseFee {

    @SerializedName("course_id")
    @Expose
    private Integer courseId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The fee values stay as text; "25000", for example, must be parsed before it can be added to
     * admissionFee.
     */
    @SerializedName("fee")
    @Expose
    private String fee;
    @SerializedName("admission_fee")
    @Expose
    private String admissionFee;
    @SerializedName("transport_fee")
    @Expose
    private String transportFee;
    @SerializedName("meal_fee")
    @Expose
    private String mealFee;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * A string, so a value like "60" is not a number until the caller parses it.
     */
    @SerializedName("seat")
    @Expose
    private String seat;
    /**
     * Boxed, so it is null when the key is missing, and unboxing it, as in a plain int comparison,
     * would throw a NullPointerException.
     */
    @SerializedName("applied")
    @Expose
    private Integer applied;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAdmissionFee() {
        return admissionFee;
    }

    public void setAdmissionFee(String admissionFee) {
        this.admissionFee = admissionFee;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getMealFee() {
        return mealFee;
    }

    public void setMealFee(String mealFee) {
        this.mealFee = mealFee;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public Integer getApplied() {
        return applied;
    }

    public void setApplied(Integer applied) {
        this.applied = applied;
    }
}
