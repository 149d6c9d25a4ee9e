/*
 * Gson target whose single field takes the "dashboard" array, with one Dashboard per section.
 */
package com.lorviria.geti.dto.studentDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ERP student dashboard: its sections of tiles.
 */
public class StudentDashboardDTO {

    /**
     * Null when the reply has no "dashboard" key.
     */
    @SerializedName("dashboard")
    @Expose
    private List<Dashboard> dashboard = null;

    public List<Dashboard> getDashboard() {
        return dashboard;
    }

    public void setDashboard(List<Dashboard> dashboard) {
        this.dashboard = dashboard;
    }

}
