/*
 * Gson target pairing a class's key string with its name string, read from "class_key" and
 * "class_name".
 */
package com.lorviria.geti.dto.schoolBoards.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One class of a school board.
 */
public class BoardClass {

    /**
     * Both fields are plain strings, and nothing here checks that the key is unique or non-null.
     */
    @SerializedName("class_key")
    @Expose
    private String classKey;
    @SerializedName("class_name")
    @Expose
    private String className;

    public String getClassKey() {
        return classKey;
    }

    public void setClassKey(String classKey) {
        this.classKey = classKey;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

}
