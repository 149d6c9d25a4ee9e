/*
 * Maps the paged home search result with Gson: the "data" object carries the page number, last
 * page and page size beside a nested "data" array of DataItem. Each DataItem describes one
 * organization by id, name, type and university flag. Callers reach the items through
 * getData().getData().
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged result of the home page search across campuses.
 */
public class DashboardSearchModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * currentPage, lastPage and perPage are boxed and stay null when absent, so comparing
         * them, as currentPage 2 < lastPage 5, needs a null check first, or unboxing throws
         * NullPointerException.
         */
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        /**
         * Null, not empty, when the page has no "data" array.
         */
        @SerializedName("data")
        @Expose
        private List<DataItem> data = null;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;
        @SerializedName("per_page")
        @Expose
        private Integer perPage;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public List<DataItem> getData() {
            return data;
        }

        public void setData(List<DataItem> data) {
            this.data = data;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public Integer getPerPage() {
            return perPage;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

    }

    public class DataItem {

        /**
         * A primitive, so a missing id reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("organization_name")
        @Expose
        private String organizationName;
        /**
         * The type is free text from the server, not a fixed set of values.
         */
        @SerializedName("organization_type")
        @Expose
        private String organizationType;
        /**
         * An Integer rather than a boolean, filled from a JSON number and null when absent, so
         * compare it with equals, as Integer.valueOf(1).equals(isUniversity), to avoid unboxing a
         * null.
         */
        @SerializedName("is_university")
        @Expose
        private Integer isUniversity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getOrganizationType() {
            return organizationType;
        }

        public void setOrganizationType(String organizationType) {
            this.organizationType = organizationType;
        }

        public Integer getIsUniversity() {
            return isUniversity;
        }

        public void setIsUniversity(Integer isUniversity) {
            this.isUniversity = isUniversity;
        }

    }

}
