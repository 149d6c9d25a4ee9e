/*
 * Gson fills one review: who wrote it (name, image, city), the review text, four category scores
 * and a creation time. Every field, scores and time included, is a String, so any use as a number
 * or date needs parsing by the caller.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user review; the four category scores are numeric strings.
 */
public class Review {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_city")
    @Expose
    private String userCity;
    @SerializedName("review")
    @Expose
    private String review;
    /**
     * Scores are strings, so a caller averaging faculty, facility, fee and education must parse
     * each first: "4", "3", "5" and "4" sum to 16 and average 4.0 only after parsing, and a null
     * or non-numeric score makes the parse throw.
     */
    @SerializedName("faculty")
    @Expose
    private String faculty;
    @SerializedName("facility")
    @Expose
    private String facility;
    @SerializedName("fee")
    @Expose
    private String fee;
    @SerializedName("education")
    @Expose
    private String education;
    /**
     * Unlike Job's Long created_at, this one is text, so Gson accepts any string form and no time
     * arithmetic happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
