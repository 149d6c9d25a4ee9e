/*
 * Payload of SubscribePackageDTO, read from the id and key_id keys. Both fields are Strings, so
 * Gson turns a numeric value in the JSON into its text form.
 */
package com.lorviria.geti.erp_module.dto.subsription.packageSubscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("key_id")
    @Expose
    private String keyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
