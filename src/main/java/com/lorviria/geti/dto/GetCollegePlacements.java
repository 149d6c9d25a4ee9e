/*
 * Holds the Gson-mapped body of a response whose "data" key is an array of objects, each with
 * "name" and "logo" strings, one DataItem per array element.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Companies that recruited at a college: name and logo of each.
 */
public class GetCollegePlacements {

    @SerializedName("data")
    @Expose
    private List<DataItem> data = null;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public class DataItem {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("logo")
        @Expose
        private String logo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

    }

}
