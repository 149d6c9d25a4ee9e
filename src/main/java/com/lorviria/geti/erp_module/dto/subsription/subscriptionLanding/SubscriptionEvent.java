/*
 * Gson binding for the event_detail object of the subscription landing, made Serializable so the
 * whole event can be passed through Java serialization. Its fields are Strings and an ArrayList of
 * Strings, and Gson fills that list directly because its declared type is concrete.
 */
package com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An offer event with its instructions and the plan it activates.
 */
public class SubscriptionEvent implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("conclusion")
    @Expose
    private String conclusion;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Null, not empty, when the instruction key is absent, and the getter returns this same list.
     */
    @SerializedName("instruction")
    @Expose
    private ArrayList<String> instruction = null;
    @SerializedName("plan_id")
    @Expose
    private String planId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<String> getInstruction() {
        return instruction;
    }

    public void setInstruction(ArrayList<String> instruction) {
        this.instruction = instruction;
    }

    public String getPlan_id() {
        return planId;
    }

    public void setPlan_id(String planId) {
        this.planId = planId;
    }
}
