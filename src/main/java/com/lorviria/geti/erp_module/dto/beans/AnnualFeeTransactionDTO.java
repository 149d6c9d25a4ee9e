/*
 * Gson model of a fee payment reply: a status string plus two nested objects. Organization carries
 * a name and a thumbnail, and Invoice carries the paid amount, tenure and a URL. Every field is
 * null when its key is missing, including the nested objects, so callers must null-check before
 * reaching into them. FeeTransactionResponse has the same shape but also maps "branch_name".
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a fee payment report: a status string, the organization and the invoice.
 */
public class AnnualFeeTransactionDTO {

    /**
     * Kept as the raw string from the server; no values are checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "organization" object, so check it before calling its getters.
     */
    @SerializedName("organization")
    @Expose
    private Organization organization;
    @SerializedName("invoice")
    @Expose
    private Invoice invoice;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * Static, so Gson can build it without an instance of the outer class.
     */
    public static class Organization {

        @SerializedName("organization_name")
        @Expose
        private String organizationName;
        /**
         * Image URL or path as sent; nothing loads or checks it here.
         */
        @SerializedName("thumb_img")
        @Expose
        private String thumbImg;

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }
    }

    /**
     * paid_fees is passed on as text.
     */
    public static class Invoice {

        /**
         * String, so the amount is shown as sent, with no numeric parsing or rounding.
         */
        @SerializedName("paid_fees")
        @Expose
        private String paidFees;
        @SerializedName("tenure")
        @Expose
        private String tenure;
        /**
         * Link to the invoice as sent by the server.
         */
        @SerializedName("url")
        @Expose
        private String url;

        public String getPaidFees() {
            return paidFees;
        }

        public void setPaidFees(String paidFees) {
            this.paidFees = paidFees;
        }

        public String getTenure() {
            return tenure;
        }

        public void setTenure(String tenure) {
            this.tenure = tenure;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
