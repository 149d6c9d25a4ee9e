/*
 * Groups the exams of one day for Gson: a date label read from "date_name" and the list of
 * TodayExam entries read from "exams".
 */
package com.lorviria.geti.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Exams scheduled on one date.
 */
public class ExamScheduleDetail {

    @SerializedName("date_name")
    @Expose
    private String dateName;
    /**
     * Stays null, not empty, when the reply omits "exams".
     */
    @SerializedName("exams")
    @Expose
    private List<TodayExam> exams = null;

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public List<TodayExam> getExams() {
        return exams;
    }

    public void setExams(List<TodayExam> exams) {
        this.exams = exams;
    }

}
