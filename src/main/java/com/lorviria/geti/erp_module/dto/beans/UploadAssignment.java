package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An assignment file: isUploaded is 0 for a local file, 1 while uploading and 2 once uploaded
 * (id is then the server id).
 */
public class UploadAssignment {

    @SerializedName("uri")
    @Expose
    private String uri;
    @SerializedName("is_uploaded")
    @Expose
    private int isUploaded;
    @SerializedName("id")
    @Expose
    private int id;

    public UploadAssignment(String uri, int isUploaded, int id) {
        this.uri = uri;
        this.isUploaded = isUploaded;
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
