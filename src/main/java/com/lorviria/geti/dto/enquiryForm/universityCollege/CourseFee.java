/*
 * Holds one branch's course id and name as Gson reads them from JSON, and travels inside a parcel
 * as an element of SubCategory's typed list. writeToParcel and the Parcel constructor must keep
 * the same field order, id then name, or every value read after the change shifts.
 */
package com.lorviria.geti.dto.enquiryForm.universityCollege;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A branch of a course.
 */
public class CourseFee implements Parcelable {

    @SerializedName("course_id")
    @Expose
    private Integer courseId;
    @SerializedName("name")
    @Expose
    private String name;

    public CourseFee() {
    }

    protected CourseFee(Parcel in) {
        // readValue restores a boxed Integer, so a null course id written by writeValue comes back
        // as null instead of 0.
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(courseId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseFee> CREATOR = new Creator<CourseFee>() {
        @Override
        public CourseFee createFromParcel(Parcel in) {
            return new CourseFee(in);
        }

        @Override
        public CourseFee[] newArray(int size) {
            return new CourseFee[size];
        }
    };
}
