/*
 * Gson-mapped reply to an enquiry post, holding only the server's status string.
 */
package com.lorviria.geti.dto.enquiryForm.schoolPlayschool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an enquiry submission.
 */
public class PostEnquiryDTO {

    /**
     * Stays null if the reply lacks the key.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
