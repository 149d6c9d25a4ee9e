/*
 * Holds a section heading and its list of Item tiles, either filled by Gson or built directly with
 * the two-argument constructor.
 */
package com.lorviria.geti.dto.studentDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;

import java.util.List;

/**
 * One section of the student dashboard with its tiles.
 */
public class Dashboard {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    /**
     * Gson can use this no-argument constructor; without it, Gson would allocate the object
     * without running any constructor.
     */
    public Dashboard() {
    }

    public Dashboard(String heading, List<Item> items) {
        this.heading = heading;
        this.items = items;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

}
