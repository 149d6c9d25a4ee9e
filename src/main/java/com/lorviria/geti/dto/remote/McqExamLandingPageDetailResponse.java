/*
 * Maps the MCQ exam landing page response through Gson: "data" wraps the list of today's exams in
 * a nested Data object, while "explore" sits beside it at the top level. Either may be null when
 * the JSON omits it, so callers reach today's exams through two levels that can each be null.
 */
package com.lorviria.geti.dto.remote;

import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.beans.Explore;
import com.lorviria.geti.dto.beans.TodayExam;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class McqExamLandingPageDetailResponse extends ApiGeneralResponse
{

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("explore")
    @Expose
    private Explore explore;

    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public Explore getExplore() {
        return explore;
    }

    public void setExplore(Explore explore) {
        this.explore = explore;
    }

    public static class Data
    {
        @SerializedName("today_exam")
        @Expose
        private ArrayList<TodayExam> todayExam = null;

        public ArrayList<TodayExam> getTodayExam()
        {
            return todayExam;
        }

        public void setTodayExam(ArrayList<TodayExam> todayExam)
        {
            this.todayExam = todayExam;
        }

    }
}
