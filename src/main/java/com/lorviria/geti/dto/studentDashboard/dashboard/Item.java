/*
 * Gson target for one tile: key, title, icon and lock value, each read from the JSON key of the
 * same name.
 */
package com.lorviria.geti.dto.studentDashboard.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dashboard tile; lock is 1 when the feature is locked, 0 when it opens.
 */
public class Item {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Boxed Integer, so a reply without "lock" leaves null, which is neither of the two documented
     * values. Compare with equals, or check for null before unboxing.
     */
    @SerializedName("lock")
    @Expose
    private Integer lock;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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

    public Integer getLock() {
        return lock;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

}
