/*
 * Gson target for the college enquiry reply: the "status" string plus the "data" object, which is
 * this package's Parcelable Data holding the department tree.
 */
package com.lorviria.geti.dto.enquiryForm.universityCollege;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Enquiry form data of a college or university.
 */
public class UniversityCollegeEnquiryDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the reply carries no data.
     */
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
}
