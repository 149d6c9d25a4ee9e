/*
 * Gson-mapped page of campus search results. A Data object holds one page's DataItem list together
 * with current_page, per_page and last_page, and comparing the current page with the last page
 * tells whether this is the final page. There is no status field, so a missing "data" key leaves
 * the whole page null.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of campus search results with its paging numbers.
 */
public class SearchSuccessResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("data")
        @Expose
        private List<DataItem> data = null;
        /**
         * Paging numbers are Integer and stay null when absent. For example, current_page 2 with
         * last_page 5 leaves three later pages, but unboxing a null value throws.
         */
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        /**
         * Per page is reported apart from the list, so the size of the DataItem list is the count
         * actually on this page.
         */
        @SerializedName("per_page")
        @Expose
        private Integer perPage;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;

        public List<DataItem> getData() {
            return data;
        }

        public void setData(List<DataItem> data) {
            this.data = data;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public Integer getPerPage() {
            return perPage;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

    }

    public static class DataItem {

        /**
         * Primitive id reads as 0 when absent.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("organization_name")
        @Expose
        private String organizationName;
        /**
         * City and state are separate strings, and this class builds no joined location text from
         * them.
         */
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;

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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

    }

}
