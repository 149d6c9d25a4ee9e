/*
 * Holds one top-level fee group read by Gson: a category label, an icon string, a count and the
 * nested SubCategory list, which in turn holds CourseFee rows.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A fee department (or school class group) with its sub-categories.
 */
public class FeesCourse {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Read from its own key and boxed; nothing here keeps it equal to the size of subCategory.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("sub_category")
    @Expose
    private List<SubCategory> subCategory = null;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategory = subCategory;
    }
}
