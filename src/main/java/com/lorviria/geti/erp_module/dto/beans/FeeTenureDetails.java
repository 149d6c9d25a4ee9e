/*
 * Gson model of a tenure's fee breakdown. Data holds the totals as Integers, and its "feeses"
 * array holds the itemised Feese entries. Each item's amount is a String, so adding items up
 * against the totals needs parsing first. All fields are null when their keys are absent.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fee details of one tenure (or the annual charges): totals and the itemised fees.
 */
public class FeeTenureDetails {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Integer, so fractional amounts from the server would fail to parse.
         */
        @SerializedName("total")
        @Expose
        private Integer total;
        /**
         * Nothing here checks that paid plus pending equals total.
         */
        @SerializedName("paid_fees")
        @Expose
        private Integer paidFees;
        @SerializedName("pending_fees")
        @Expose
        private Integer pendingFees;
        /**
         * The JSON key is spelled "feeses" and must stay that way to match the reply.
         */
        @SerializedName("feeses")
        @Expose
        private List<Feese> feeses = null;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPaidFees() {
            return paidFees;
        }

        public void setPaidFees(Integer paidFees) {
            this.paidFees = paidFees;
        }

        public Integer getPendingFees() {
            return pendingFees;
        }

        public void setPendingFees(Integer pendingFees) {
            this.pendingFees = pendingFees;
        }

        public List<Feese> getFeeses() {
            return feeses;
        }

        public void setFeeses(List<Feese> feeses) {
            this.feeses = feeses;
        }
    }

    /**
     * One fee item. fees arrives as a String; status is changed from code when the item is ticked.
     */
    public static class Feese {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("fee_type")
        @Expose
        private String feeType;
        /**
         * Text rather than a number, so summing items requires parsing each one, and a non-numeric
         * value would fail there.
         */
        @SerializedName("fees")
        @Expose
        private String fees;
        /**
         * Starts as the server's value; the setter lets code change it locally, and that change is
         * never sent back by this class.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFeeType() {
            return feeType;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public String getFees() {
            return fees;
        }

        public void setFees(String fees) {
            this.fees = fees;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
