/*
 * Wraps the admission guidelines string that Gson reads from the "guidelines" key; the text is
 * stored as sent and is null when absent.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Admission procedure of a campus.
 */
public class Procedure {

    @SerializedName("guidelines")
    @Expose
    private String guidelines;

    public String getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(String guidelines) {
        this.guidelines = guidelines;
    }
}
