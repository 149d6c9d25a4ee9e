/*
 * Carries the assignments for one day, with the day's date kept as the raw string from the JSON
 * day_date key rather than as a parsed date.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Today {

    @SerializedName("day_date")
    @Expose
    private String dayDate;
    /**
     * This is null when the JSON has no assignment key.
     */
    @SerializedName("assignment")
    @Expose
    private List<AssignmentsDetail> assignment = null;

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public List<AssignmentsDetail> getAssignment() {
        return assignment;
    }

    public void setAssignment(List<AssignmentsDetail> assignment) {
        this.assignment = assignment;
    }

}
