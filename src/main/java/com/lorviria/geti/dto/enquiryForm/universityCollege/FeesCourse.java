/*
 * Mirrors one department entry of the reply: its id, category name, icon and the courses under
 * "sub_category". Gson fills it through the annotated fields. As a Parcelable it is written inside
 * Data's typed list, and it writes its own SubCategory list in turn. The Parcel constructor reads
 * the four values back in the same order writeToParcel puts them down.
 */
package com.lorviria.geti.dto.enquiryForm.universityCollege;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A department with its courses.
 */
public class FeesCourse implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Null when the key is missing from the JSON, and the parcel round trip keeps that null.
     */
    @SerializedName("sub_category")
    @Expose
    private List<SubCategory> subCategory = null;

    public FeesCourse() {
    }

    protected FeesCourse(Parcel in) {
        // readValue with Integer's class loader gives back the boxed id, keeping null distinct
        // from 0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        category = in.readString();
        icon = in.readString();
        subCategory = in.createTypedArrayList(SubCategory.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(category);
        dest.writeString(icon);
        // Written last, so it matches createTypedArrayList as the final read.
        dest.writeTypedList(subCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeesCourse> CREATOR = new Creator<FeesCourse>() {
        @Override
        public FeesCourse createFromParcel(Parcel in) {
            return new FeesCourse(in);
        }

        @Override
        public FeesCourse[] newArray(int size) {
            return new FeesCourse[size];
        }
    };
}
