/*
 * Middle level of the fee tree read by Gson: a short category label, its full name and the list of
 * CourseFee rows under it.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategory {

    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Read from "category_full_name"; nothing here ties it to category.
     */
    @SerializedName("category_full_name")
    @Expose
    private String categoryFullName;
    /**
     * Null, not empty, when the key is missing, so loops over getCourseFee() need a null check.
     */
    @SerializedName("course_fee")
    @Expose
    private List<CourseFee> courseFee = null;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryFullName() {
        return categoryFullName;
    }

    public void setCategoryFullName(String categoryFullName) {
        this.categoryFullName = categoryFullName;
    }

    public List<CourseFee> getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(List<CourseFee> courseFee) {
        this.courseFee = courseFee;
    }
}
