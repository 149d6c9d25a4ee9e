/*
 * Holds one faculty member of a campus as read by Gson: name, designation and an image string,
 * each copied straight from its JSON key with no checks.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollegeFaculty {

    @SerializedName("faculty_name")
    @Expose
    private String facultyName;
    @SerializedName("faculty_designation")
    @Expose
    private String facultyDesignation;
    /**
     * Taken as given; an empty or missing value reaches the caller as an empty string or null, so
     * image loading must allow for both.
     */
    @SerializedName("faculty_image")
    @Expose
    private String facultyImage;

    public String getFacultyName() {
        return facultyName;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public String getFacultyDesignation() {
        return facultyDesignation;
    }

    public void setFacultyDesignation(String facultyDesignation) {
        this.facultyDesignation = facultyDesignation;
    }

    public String getFacultyImage() {
        return facultyImage;
    }

    public void setFacultyImage(String facultyImage) {
        this.facultyImage = facultyImage;
    }
}
