/*
 * Top level of a college enquiry reply: the organization id, name and logo, plus the department
 * list that Gson fills from "fees_courses". It is Parcelable, so the whole tree can pass in one
 * parcel, from Data to FeesCourse to SubCategory to CourseFee. Each level writes its children with
 * writeTypedList and reads them back through the child's CREATOR.
 */
package com.lorviria.geti.dto.enquiryForm.universityCollege;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * College enquiry form data: departments, courses and branches; parcelled to the pickers.
 */
public class Data implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Left null when the reply has no "fees_courses" key, so callers must check before iterating.
     */
    @SerializedName("fees_courses")
    @Expose
    private List<FeesCourse> feesCourses = null;

    public Data() {
    }

    protected Data(Parcel in) {
        // Reads must follow the order in writeToParcel: id, name, logo, then the typed list.
        id = (Long) in.readValue(Long.class.getClassLoader());
        organizationName = in.readString();
        logo = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        feesCourses = in.createTypedArrayList(FeesCourse.CREATOR);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<FeesCourse> getFeesCourses() {
        return feesCourses;
    }

    public void setFeesCourses(List<FeesCourse> feesCourses) {
        this.feesCourses = feesCourses;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(organizationName);
        dest.writeString(logo);
        dest.writeTypedList(feesCourses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
