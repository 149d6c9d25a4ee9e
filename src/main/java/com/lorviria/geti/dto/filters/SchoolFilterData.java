package com.lorviria.geti.dto.filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A filter group (e.g. "Select State") and its options. filterCategoryList and tempCategoryName are
 * screen state set on the client.
 */
public class SchoolFilterData {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("category_list")
    @Expose
    private List<CategoryList> categoryList = null;
    private List<CategoryList> filterCategoryList;
    private String tempCategoryName;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryList> getFilterCategoryList() {
        return filterCategoryList;
    }

    public void setFilterCategoryList(List<CategoryList> filterCategoryList) {
        this.filterCategoryList = filterCategoryList;
    }

    public String getTempCategoryName() {
        return tempCategoryName;
    }

    public void setTempCategoryName(String tempCategoryName) {
        this.tempCategoryName = tempCategoryName;
    }

    /**
     * Marks the option with the given sid as the chosen one (all others unselected) and makes its
     * name this group's current title.
     */
    public void filterStateData(String sid) {
        if (categoryList == null) {
            return;
        }
        for (CategoryList item : categoryList) {
            boolean chosen = item.getSid() != null && item.getSid().equals(sid);
            item.setSelected(chosen);
            if (chosen) {
                tempCategoryName = item.getName();
            }
        }
    }

}
