/*
 * Gson reads the reply's "data" array straight into an ArrayList of Question, alongside whatever
 * ApiGeneralResponse maps.
 */
package com.lorviria.geti.dto.remote;

import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.beans.Question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * All questions of an exam, stored in the local question bank.
 */
public class MciExamQuestionsBankResponse extends ApiGeneralResponse
{

    /**
     * Null when the reply has no "data" array, so check before use.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Question> questionArrayList = null;

    public ArrayList<Question> getQuestionArrayList()
    {
        return questionArrayList;
    }

    public void setQuestionArrayList(ArrayList<Question> questionArrayList)
    {
        this.questionArrayList = questionArrayList;
    }
}
