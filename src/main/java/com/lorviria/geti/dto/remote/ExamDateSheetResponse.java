/*
 * Maps a response carrying an exam date sheet under "data" and a free-text "notice" onto Java
 * objects through Gson; both fields stay null when the JSON omits them.
 */
package com.lorviria.geti.dto.remote;

import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.erp_module.dto.beans.DateSheet;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamDateSheetResponse extends ApiGeneralResponse
{

    @SerializedName("data")
    @Expose
    private ArrayList<DateSheet> dateSheet = null;
    @SerializedName("notice")
    @Expose
    private String notice = null;

    public String getNotice()
    {
        return notice;
    }

    public void setNotice(String notice)
    {
        this.notice = notice;
    }

    public ArrayList<DateSheet> getDateSheet()
    {
        return dateSheet;
    }

    public void setDateSheet(ArrayList<DateSheet> dateSheet)
    {
        this.dateSheet = dateSheet;
    }

}
