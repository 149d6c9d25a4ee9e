/*
 * Maps the exam schedule reply onto a nested shape. The outer "data" object holds a notice and an
 * ExamList object, which in turn holds the "exam_list" array of ExamScheduleDetail. Callers reach
 * the entries through getData().getExamList().getExamList() and must check each step for null,
 * since Gson leaves absent keys null.
 */
package com.lorviria.geti.dto.remote;

import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.beans.ExamScheduleDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Monthly online exam schedule with an optional notice.
 */
public class ApiExamSchedule extends ApiGeneralResponse
{

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an ApiExamSchedule instance.
     */
    public static class Data
    {

        @SerializedName("exam_list")
        @Expose
        private ExamList examList;
        @SerializedName("notice")
        @Expose
        private String notice;

        public ExamList getExamList()
        {
            return examList;
        }

        public void setExamList(ExamList examList)
        {
            this.examList = examList;
        }

        public String getNotice()
        {
            return notice;
        }

        public void setNotice(String notice)
        {
            this.notice = notice;
        }
    }

    /**
     * Wraps the inner "exam_list" key, which sits inside an outer "exam_list" object, so the key
     * appears twice in the JSON.
     */
    public static class ExamList
    {

        @SerializedName("exam_list")
        @Expose
        private List<ExamScheduleDetail> examList = null;

        public List<ExamScheduleDetail> getExamList()
        {
            return examList;
        }

        public void setExamList(List<ExamScheduleDetail> examList)
        {
            this.examList = examList;
        }
    }
}
