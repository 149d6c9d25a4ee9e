/*
 * Gson target whose only field takes the "data" array, with one SchoolFilterData per filter group.
 */
package com.lorviria.geti.dto.filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filter groups of a campus listing (states, cities, boards...).
 */
public class ApiSchoolFilterResponse {

    /**
     * Null, not empty, when the reply lacks "data".
     */
    @SerializedName("data")
    @Expose
    private List<SchoolFilterData> data = null;

    public List<SchoolFilterData> getData() {
        return data;
    }

    public void setData(List<SchoolFilterData> data) {
        this.data = data;
    }

}
