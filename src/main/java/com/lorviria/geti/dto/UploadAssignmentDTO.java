/*
 * Holds the Gson-parsed reply to an assignment upload: a status string beside a nested Data object
 * whose only field is the numeric id.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of an assignment file upload; data.id is the server id of the uploaded file.
 */
public class UploadAssignmentDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "data" key, so getData().getId() needs a null check first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("id")
        @Expose
        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

    }

}
