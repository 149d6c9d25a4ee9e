/*
 * Gson model of a fee history reply: a status string and a list of payments. The list is null when
 * "data" is absent and empty for an empty array. Each payment's fields are boxed or strings, so
 * any of them can be null.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fee payment history: a status string and the list of transactions.
 */
public class FeeHistoryDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when absent; order of payments is as the server sends it.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One payment; url points to its invoice.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Double, so decimal amounts keep their fraction, but sums of several values can carry
         * floating-point error. It is null when missing.
         */
        @SerializedName("amount")
        @Expose
        private Double amount;
        /**
         * Raw text of how the payment was made; nothing here restricts its values.
         */
        @SerializedName("payment_mode")
        @Expose
        private String paymentMode;
        /**
         * Raw date string; no parsing or time zone handling happens here.
         */
        @SerializedName("transaction_date")
        @Expose
        private String transactionDate;
        @SerializedName("url")
        @Expose
        private String url;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
