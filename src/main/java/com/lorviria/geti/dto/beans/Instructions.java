/*
 * Wraps one string read by Gson from the "instruction" key, so a JSON array of such objects maps
 * to a list of these.
 */
package com.lorviria.geti.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One instruction line of an online exam.
 */
public class Instructions {

    @SerializedName("instruction")
    @Expose
    private String instruction;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

}
