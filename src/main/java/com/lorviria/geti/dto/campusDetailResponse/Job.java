/*
 * Gson fills one job opening with a title, city, qualification and a numeric creation time, all
 * stored without checks.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A job opening; createdAt is a timestamp for CommonUtils.getTimeAgo.
 */
public class Job {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    /**
     * Boxed Long: the JSON value must be numeric, since text such as a formatted date fails to
     * parse, and a missing key leaves null that must not be unboxed.
     */
    @SerializedName("created_at")
    @Expose
    private Long createdAt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
