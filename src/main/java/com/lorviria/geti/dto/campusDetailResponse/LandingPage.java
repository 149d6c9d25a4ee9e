/*
 * Holds one heading tile read by Gson: heading text, an icon string and two colour strings, each
 * copied from its JSON key with no validation.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A heading tile of the campus page; colours are strings for Color.parseColor.
 */
public class LandingPage {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Kept as raw text, so a malformed value only fails where the caller converts it;
     * Color.parseColor throws IllegalArgumentException on an unknown colour.
     */
    @SerializedName("bg_color")
    @Expose
    private String bgColor;
    @SerializedName("text_color")
    @Expose
    private String textColor;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
