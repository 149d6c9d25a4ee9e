/*
 * Carries one question read by Gson: ids linking it to its exam, a type string, the question text,
 * a time value, the marks and an ArrayList of Option choices, plus the type string of the question
 * that follows. The class does no checks, so each boxed field is null when its key is missing.
 */
package com.lorviria.geti.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One online exam question as received from the question bank.
 */
public class Question {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("exam_id")
    @Expose
    private Integer examId;
    @SerializedName("question_type")
    @Expose
    private String questionType;
    @SerializedName("question_name")
    @Expose
    private String questionName;
    /**
     * Boxed Long, so a missing time stays null and unboxing it into a long would throw a
     * NullPointerException.
     */
    @SerializedName("question_time")
    @Expose
    private Long questionTime;
    @SerializedName("marks")
    @Expose
    private Integer marks;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and callers get that
     * concrete type back; null when the key is absent.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options = null;
    /**
     * Raw string in the same form as questionType; nothing here compares or validates the two.
     */
    @SerializedName("next_question_type")
    @Expose
    private String nextQuestionType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public Long getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(Long questionTime) {
        this.questionTime = questionTime;
    }

    public Integer getMarks() {
        return marks;
    }

    public void setMarks(Integer marks) {
        this.marks = marks;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public String getNextQuestionType() {
        return nextQuestionType;
    }

    public void setNextQuestionType(String nextQuestionType) {
        this.nextQuestionType = nextQuestionType;
    }

}
