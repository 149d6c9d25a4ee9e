/*
 * Gson target for one board entry: a numeric id, board name and image from the "id", "board" and
 * "image" keys.
 */
package com.lorviria.geti.dto.schoolBoards.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A school board (the server spells the key "borad").
 */
public class Borad {

    /**
     * Primitive int, so a missing "id" reads as 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("board")
    @Expose
    private String board;
    /**
     * Kept as the raw string from the reply; nothing here checks it.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
