/*
 * Mirrors one course under a department: its id, name and the branch list from "course_fee". Gson
 * fills the fields from JSON. As a Parcelable it sits in FeesCourse's typed list and writes its
 * CourseFee list through writeTypedList, which is read back with CourseFee.CREATOR.
 */
package com.lorviria.geti.dto.enquiryForm.universityCollege;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A course with its branches.
 */
public class SubCategory implements Parcelable {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Null when the JSON lacks the key, and still null after a parcel round trip.
     */
    @SerializedName("course_fee")
    @Expose
    private List<CourseFee> courseFee = null;

    public SubCategory() {
    }

    protected SubCategory(Parcel in) {
        // The three reads mirror writeToParcel's order: id, category, then branch list. Changing
        // one side alone misreads the rest.
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        category = in.readString();
        courseFee = in.createTypedArrayList(CourseFee.CREATOR);
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<CourseFee> getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(List<CourseFee> courseFee) {
        this.courseFee = courseFee;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null id survives the trip.
        dest.writeValue(categoryId);
        dest.writeString(category);
        dest.writeTypedList(courseFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
}
