/*
 * Room entity for one question and the answer given to it. The question fields are set through the
 * eight-argument constructor. answer, selectedOption, subjectiveAttemptType and isAttempted start
 * null or false, and the DAO's update queries write them by id. A static helper splits a list of
 * rows into sections headed by their marks value.
 */
package com.lorviria.geti.db.db_models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lorviria.geti.dto.beans.Option;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

@Entity
public class QuestionBankDbModel {

    @PrimaryKey
    private int id;
    /**
     * Boxed, so a missing exam id is stored as NULL. Such rows never match getAll(int), whose
     * examId is never null.
     */
    @ColumnInfo(name = "exam_id")
    private Integer examId;
    @ColumnInfo(name = "question_type")
    private String questionType;
    @ColumnInfo(name = "question_name")
    private String questionName;
    /**
     * A primitive long, so the column is NOT NULL and holds 0 when unset.
     */
    @ColumnInfo(name = "question_time")
    private long questionTime;
    @ColumnInfo(name = "marks")
    private Integer marks;
    /**
     * Stored as TEXT through the registered type converters. It starts as null.
     */
    @ColumnInfo(name = "options")
    private ArrayList<Option> options=null;
    @ColumnInfo(name = "nextQuestionType")
    private String nextQuestionType;
    @ColumnInfo(name = "answer")
    private String answer;
    @ColumnInfo(name = "selectedOption")
    private String selectedOption;
    @ColumnInfo(name = "subjectiveAttemptType")
    private String subjectiveAttemptType;
    /**
     * Starts false, so a newly inserted question is returned by getAllAttempted(examId, false).
     */
    @ColumnInfo(name = "isAttempted")
    private boolean isAttempted=false;

    public QuestionBankDbModel() {
    }

    /**
     * Leaves answer, selectedOption and subjectiveAttemptType null and isAttempted false, so rows
     * built here start unanswered.
     */
    public QuestionBankDbModel(int id, Integer examId, String questionType, String questionName, long questionTime, Integer marks, ArrayList<Option> options, String nextQuestionType) {
        this.id = id;
        this.examId = examId;
        this.questionType = questionType;
        this.questionName = questionName;
        this.questionTime = questionTime;
        this.marks = marks;
        this.options = options;
        this.nextQuestionType = nextQuestionType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public long getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(long questionTime) {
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public boolean getAttempted() {
        return isAttempted;
    }

    public void setAttempted(boolean attempted) {
        isAttempted = attempted;
    }

    public String getSubjectiveAttemptType() {
        return subjectiveAttemptType;
    }

    public void setSubjectiveAttemptType(String subjectiveAttemptType) {
        this.subjectiveAttemptType = subjectiveAttemptType;
    }

    /**
     * Gives one header per distinct marks value, in order of first appearance. For example, marks
     * 2, 5, 2 give "2 Marks" holding the first and third questions, then "5 Marks" holding the
     * second. Each group rescans the whole list, so the work is the number of groups times the
     * list size. A null marks value gives a "null Marks" section that gathers the null-mark rows.
     * An empty list gives an empty result.
     */
    public static List<QuestionBankDbModel.QuestionBankDbModelWithHead> convertToHeaderList(List<QuestionBankDbModel> data){
        // LinkedHashSet drops repeated marks while keeping first-seen order, so the headers follow
        // the input order.
        LinkedHashSet<Integer> marks = new LinkedHashSet<>();
        for (QuestionBankDbModel model:data){
            marks.add(model.getMarks());
        }
        List<QuestionBankDbModel.QuestionBankDbModelWithHead> questionBankDbModelWithHeads = new ArrayList<>();

        for (Integer mark:marks){
            QuestionBankDbModel.QuestionBankDbModelWithHead questionBankDbModelWithHead = new QuestionBankDbModel.QuestionBankDbModelWithHead();
            questionBankDbModelWithHead.setHeader(String.format("%s Marks",mark));
            List<QuestionBankDbModel> questionBankDbModels=new ArrayList<>();
            for (QuestionBankDbModel question:data){
                // Objects.equals compares Integer values, so marks outside the Integer cache, such
                // as 200, still match where == would fail.
                if(Objects.equals(question.getMarks(), mark)){
                    questionBankDbModels.add(question);
                }
            }
            questionBankDbModelWithHead.setQuestionBankDbModel(questionBankDbModels);
            questionBankDbModelWithHeads.add(questionBankDbModelWithHead);
        }
        return questionBankDbModelWithHeads;
    }

    /**
     * One section: a header text and the questions that share its marks value. The list is the one
     * built in convertToHeaderList, not a copy.
     */
    public static class QuestionBankDbModelWithHead{
        private String Header;
        List<QuestionBankDbModel> questionBankDbModel;
        public QuestionBankDbModelWithHead() {
        }

        public QuestionBankDbModelWithHead(String header, List<QuestionBankDbModel> questionBankDbModel) {
            Header = header;
            this.questionBankDbModel = questionBankDbModel;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String header) {
            Header = header;
        }

        public List<QuestionBankDbModel> getQuestionBankDbModel() {
            return questionBankDbModel;
        }

        public void setQuestionBankDbModel(List<QuestionBankDbModel> questionBankDbModel) {
            this.questionBankDbModel = questionBankDbModel;
        }
    }

}
