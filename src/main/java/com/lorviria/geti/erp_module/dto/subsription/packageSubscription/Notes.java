/*
 * Holds one notes string that Gson fills from the notes_key_1 JSON key; it is left null when that
 * key is absent.
 */
package com.lorviria.geti.erp_module.dto.subsription.packageSubscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notes {

    @SerializedName("notes_key_1")
    @Expose
    private String notesKey1;

    public String getNotesKey1() {
        return notesKey1;
    }

    public void setNotesKey1(String notesKey1) {
        this.notesKey1 = notesKey1;
    }

}
