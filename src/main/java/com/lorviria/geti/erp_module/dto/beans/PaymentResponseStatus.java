/*
 * Carries one payment result made of a fee category, a fee amount and a fee status, all strings.
 * Gson fills it from JSON, or the three-argument constructor sets it, and it can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * strings in the same order, feesCategory then fees then feesStatus, or the values would land in
 * the wrong fields.
 */
package com.lorviria.geti.erp_module.dto.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponseStatus implements Parcelable {
    @SerializedName("fees_category")
    @Expose
    private String feesCategory ;

    /**
     * CREATOR calls this when Android rebuilds the object from a Parcel.
     */
    protected PaymentResponseStatus(Parcel in) {
        feesCategory = in.readString();
        fees = in.readString();
        feesStatus = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel instances. newArray only
     * allocates an array of the given size, with every slot null.
     */
    public static final Creator<PaymentResponseStatus> CREATOR = new Creator<PaymentResponseStatus>() {
        @Override
        public PaymentResponseStatus createFromParcel(Parcel in) {
            return new PaymentResponseStatus(in);
        }

        @Override
        public PaymentResponseStatus[] newArray(int size) {
            return new PaymentResponseStatus[size];
        }
    };

    public String getFeesCategory() {
        return feesCategory;
    }

    public void setFeesCategory(String feesCategory) {
        this.feesCategory = feesCategory;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getFeesStatus() {
        return feesStatus;
    }

    public void setFeesStatus(String feesStatus) {
        this.feesStatus = feesStatus;
    }

    @SerializedName("fees")
    @Expose
    private String fees ;
    @SerializedName("fees_status")
    @Expose
    private String feesStatus ;

    public PaymentResponseStatus(String feesCategory, String fees, String feesStatus) {
        this.feesCategory = feesCategory;
        this.fees = fees;
        this.feesStatus = feesStatus;
    }

    @Override
    public String toString() {
        return "PaymentResponseStatus{" +
                "feesCategory='" + feesCategory + '\'' +
                ", fees='" + fees + '\'' +
                ", feesStatus='" + feesStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feesCategory);
        dest.writeString(fees);
        dest.writeString(feesStatus);
    }
}
