/*
 * Maps a paged institution list with Gson. The outer "data" object holds the page: a nested "data"
 * array of DataItem together with last_page and total, so the items are reached through
 * getData().getData(). Each DataItem describes one institution, with its place, coordinates, fee,
 * votes, rating and thumbnail.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged listing of colleges, universities or schools; data holds the page and its items.
 */
public class CollegeResponseSuccessModel {

    /**
     * Null when the body has no "data" object, and every deeper read must check it first.
     */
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
         * Uses the same key as the outer field, one level down, and is null rather than empty when
         * absent.
         */
        @SerializedName("data")
        @Expose
        private List<DataItem> data = null;
        /**
         * Boxed, so a missing last_page or total stays null, and unboxing it throws
         * NullPointerException.
         */
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;
        @SerializedName("total")
        @Expose
        private Integer total;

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

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

    }

    public class DataItem {

        /**
         * A primitive, so a missing id reads as 0, not null, and cannot be told apart from a real
         * id of 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Kept as text, so the fee is shown as sent, with no number conversion here.
         */
        @SerializedName("starting_fee")
        @Expose
        private String startingFee;
        /**
         * Latitude and longitude arrive as strings, so using them as coordinates needs parsing:
         * Double.parseDouble("12.97") gives 12.97, and parseDouble throws on null or non-numeric
         * text.
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("lng")
        @Expose
        private String lng;
        /**
         * Votes and rating are boxed and stay null when missing, and rating can hold a fraction
         * such as 4.5.
         */
        @SerializedName("votes")
        @Expose
        private Integer votes;
        @SerializedName("affiliation")
        @Expose
        private String affiliation;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("rating")
        @Expose
        private Double rating;
        /**
         * The thumbnail path as the server sends it, which may be null.
         */
        @SerializedName("thumb_img")
        @Expose
        private String thumbImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartingFee() {
            return startingFee;
        }

        public void setStartingFee(String startingFee) {
            this.startingFee = startingFee;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public Integer getVotes() {
            return votes;
        }

        public void setVotes(Integer votes) {
            this.votes = votes;
        }

        public String getAffiliation() {
            return affiliation;
        }

        public void setAffiliation(String affiliation) {
            this.affiliation = affiliation;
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

        public Double getRating() {
            return rating;
        }

        public void setRating(Double rating) {
            this.rating = rating;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

    }

}
