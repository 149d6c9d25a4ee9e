/*
 * Gson target for the boards landing reply: a "status" string and a "data" object whose type is
 * the Data class of this same package.
 */
package com.lorviria.geti.dto.schoolBoards.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * School boards landing reply: the boards and their latest news.
 */
public class SelectSchoolBoardDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the reply has no data object.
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

}
