/*
 * Carries the fields sent when an exam is submitted, which Gson writes under the keys in
 * @SerializedName rather than under the Java field names. The setters fill it before it is sent;
 * if their setters are not called, exam_id and student_Id stay 0 and the question list stays null.
 */
package com.lorviria.geti.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;

import java.util.List;

/**
 * Body of submit-exam: the exam, the student and every question with its stored answer.
 */
public class SubmitExamRequest {

    @SerializedName("exam_id")
    @Expose
    private int exam_id;
    /**
     * Sent as student_id, so renaming the Java field leaves the request unchanged, while editing
     * the annotation changes it.
     */
    @SerializedName("student_id")
    @Expose
    private int student_Id;
    /**
     * Each QuestionBankDbModel goes out under the "questions" key, in whatever form Gson
     * serializes that class.
     */
    @SerializedName("questions")
    @Expose
    private List<QuestionBankDbModel> questionBankDbModel;

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public int getStudent_Id() {
        return student_Id;
    }

    public void setStudent_Id(int student_Id) {
        this.student_Id = student_Id;
    }

    public List<QuestionBankDbModel> getQuestionBankDbModel() {
        return questionBankDbModel;
    }

    public void setQuestionBankDbModel(List<QuestionBankDbModel> questionBankDbModel) {
        this.questionBankDbModel = questionBankDbModel;
    }
}
