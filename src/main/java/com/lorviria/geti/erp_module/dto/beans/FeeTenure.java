/*
 * Maps a fee response from JSON through Gson: a status string and a data object holding the
 * overall due, paid and balance amounts, one annual-charges summary and a list of tenures. Each
 * tenure has its own paid, total and pending amounts and a list of single fee entries. The nested
 * types are inner classes, so building one in code needs an enclosing FeeTenure instance, as in
 * feeTenure.new Data().
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class FeeTenure {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * This is null when the JSON lacks a data key, so callers must check it before reading any
     * amount.
     */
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


    /**
     * Summarises one year's charges. The year and status values are strings, while paid, pending
     * and total are boxed Integers that stay null when their keys are absent, so unboxing them
     * into int would throw a NullPointerException.
     */
    public class AnnualCharges {

        @SerializedName("year")
        @Expose
        private String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * These fields are declared after the year accessors, which makes no difference to Gson
         * because it binds by the key in each annotation, not by position.
         */
        @SerializedName("paid")
        @Expose
        private Integer paid;
        @SerializedName("pending")
        @Expose
        private Integer pending;
        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getPaid() {
            return paid;
        }

        public void setPaid(Integer paid) {
            this.paid = paid;
        }

        public Integer getPending() {
            return pending;
        }

        public void setPending(Integer pending) {
            this.pending = pending;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * Holds the amounts for the whole fee record. totalDue, totalPaid and balance are read as
     * whole numbers, so a JSON value with a fraction would fail to parse into them.
     */
    public  class Data {

        @SerializedName("total_due")
        @Expose
        private Integer totalDue;
        @SerializedName("total_paid")
        @Expose
        private Integer totalPaid;
        @SerializedName("balance")
        @Expose
        private Integer balance;
        /**
         * A single tenure label kept as a string, separate from the tenures list below.
         */
        @SerializedName("tenure")
        @Expose
        private String tenure;
        @SerializedName("annual_charges")
        @Expose
        private AnnualCharges annualCharges;
        /**
         * This is null rather than empty when the tenures key is missing.
         */
        @SerializedName("tenures")
        @Expose
        private List<Tenure> tenures = null;

        public Integer getTotalDue() {
            return totalDue;
        }

        public void setTotalDue(Integer totalDue) {
            this.totalDue = totalDue;
        }

        public Integer getTotalPaid() {
            return totalPaid;
        }

        public void setTotalPaid(Integer totalPaid) {
            this.totalPaid = totalPaid;
        }

        public Integer getBalance() {
            return balance;
        }

        public void setBalance(Integer balance) {
            this.balance = balance;
        }

        public String getTenure() {
            return tenure;
        }

        public void setTenure(String tenure) {
            this.tenure = tenure;
        }

        public AnnualCharges getAnnualCharges() {
            return annualCharges;
        }

        public void setAnnualCharges(AnnualCharges annualCharges) {
            this.annualCharges = annualCharges;
        }

        public List<Tenure> getTenures() {
            return tenures;
        }

        public void setTenures(List<Tenure> tenures) {
            this.tenures = tenures;
        }


    }

    /**
     * One fee line within a tenure. Its amount arrives as a String under the fees key, unlike the
     * Integer totals in Tenure, so summing these needs parsing first.
     */
    public class Feese {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("fee_type")
        @Expose
        private String feeType;
        @SerializedName("fees")
        @Expose
        private String fees;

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

    }

    /**
     * One billing period with its paid, total and pending amounts as Integers and a fees status
     * string. Nothing here computes one amount from the others, so the values are kept exactly as
     * the JSON gives them.
     */
    public class Tenure {

        @SerializedName("tenure")
        @Expose
        private String tenure;
        @SerializedName("paid_fees")
        @Expose
        private Integer paidFees;
        @SerializedName("total_fees")
        @Expose
        private Integer totalFees;
        @SerializedName("pending_fees")
        @Expose
        private Integer pendingFees;
        /**
         * Bound to the JSON key feeses; this is null when that key is absent.
         */
        @SerializedName("feeses")
        @Expose
        private List<Feese> feeses = null;
        @SerializedName("fees_status")
        @Expose
        private String feesStatus;

        public String getTenure() {
            return tenure;
        }

        public void setTenure(String tenure) {
            this.tenure = tenure;
        }

        public Integer getPaidFees() {
            return paidFees;
        }

        public void setPaidFees(Integer paidFees) {
            this.paidFees = paidFees;
        }

        public Integer getTotalFees() {
            return totalFees;
        }

        public void setTotalFees(Integer totalFees) {
            this.totalFees = totalFees;
        }

        public Integer getPendingFees() {
            return pendingFees;
        }

        public void setPendingFees(Integer pendingFees) {
            this.pendingFees = pendingFees;
        }

        public String getFeesStatus() {
            return feesStatus;
        }

        public void setFeesStatus(String feesStatus) {
            this.feesStatus = feesStatus;
        }

        public List<Feese> getFeeses() {
            return feeses;
        }

        public void setFeeses(List<Feese> feeses) {
            this.feeses = feeses;
        }


    }

}
