/*
 * Gson target for one board's listing reply: the "status" string and a "data" object typed by the
 * Data class of this same package.
 */
package com.lorviria.geti.dto.schoolBoards.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Listing of one school board: the board, its classes and news.
 */
public class SelectedBoardDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply omits "data".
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
