/*
 * Gson binding holding only the status string of the reply; any other keys in the JSON are
 * ignored, and a missing status key leaves null.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to marking attendance for a live session.
 */
public class SendLiveSessionAttendanceDTO {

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
