/*
 * One feature row of the subscription landing list, read from the title and icon keys; both are
 * plain Strings and stay null when their key is missing.
 */
package com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
