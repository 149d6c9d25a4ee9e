/*
 * Carries an organization's id, name, logo and class names, filled by Gson and also passed through
 * an Android Parcel. writeToParcel writes id, name, logo and the list in that order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.lorviria.geti.dto.enquiryForm.schoolPlayschool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * School/playschool enquiry form data with its class names; parcelled to the class picker.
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
    @SerializedName("class_names")
    @Expose
    private List<String> classNames = null;

    public Data() {
    }

    /**
     * Reads must match the write order exactly; a new field must go at the same position in both
     * methods, or every later value shifts.
     */
    protected Data(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        organizationName = in.readString();
        logo = in.readString();
        classNames = in.createStringArrayList();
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

    public List<String> getClassNames() {
        return classNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag, so a null id survives the trip and comes back as a Long.
        dest.writeValue(id);
        dest.writeString(organizationName);
        dest.writeString(logo);
        // A null list is written as length -1 and createStringArrayList then returns null, so a
        // missing list stays null.
        dest.writeStringList(classNames);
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
