/*
 * Holds one filter option as Gson reads it, plus a selected flag kept on the client.
 */
package com.lorviria.geti.dto.filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a filter group, with the number of campuses it matches.
 */
public class CategoryList {

    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Integer, so a missing "colleges" key leaves null rather than 0.
     */
    @SerializedName("colleges")
    @Expose
    private Integer colleges;
    /**
     * Has no annotations, so a Gson built to skip un-exposed fields ignores it. As a primitive it
     * starts false, and SchoolFilterData.filterStateData sets it.
     */
    private boolean selected;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getColleges() {
        return colleges;
    }

    public void setColleges(Integer colleges) {
        this.colleges = colleges;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
