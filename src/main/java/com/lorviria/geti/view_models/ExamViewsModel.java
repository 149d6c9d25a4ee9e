/*
 * Holds the LiveData channels for the exam screens and forwards each load or submit request to
 * MyCampusRepo, passing along the matching channel for the repository to fill. Each channel field
 * starts null, and its getter creates it on first use. A load method passes its field as it
 * stands, so the getter must run first, for example when an observer is attached, or the
 * repository receives null. The database methods return the repository's own LiveData or write
 * through it, and keep nothing in this class.
 */
package com.lorviria.geti.view_models;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.Api.repo.MyCampusRepo;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.beans.Question;
import com.lorviria.geti.dto.remote.ApiExamSchedule;
import com.lorviria.geti.dto.remote.ApiExamSubmission;
import com.lorviria.geti.dto.remote.ExamDateSheetResponse;
import com.lorviria.geti.dto.remote.MciExamQuestionsBankResponse;
import com.lorviria.geti.dto.remote.MciExamQuestionsResponse;
import com.lorviria.geti.dto.remote.McqExamDetailResponse;
import com.lorviria.geti.dto.remote.McqExamLandingPageDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class ExamViewsModel extends ViewModel {

    /**
     * Receives the server's question bank for one applied exam, requested through
     * getAllExamQuestionsFromServer.
     */
    private MutableLiveData<ApiResponse<MciExamQuestionsBankResponse>> examAllQuestionsBankResponse;

    private MutableLiveData<ApiResponse<ExamDateSheetResponse>> dateSheetResponse;
    private MutableLiveData<ApiGeneralResponse> examSubmitResponse;
    private MutableLiveData<ApiResponse<ApiExamSubmission>> examResultResponse;
    private MutableLiveData<ApiResponse<McqExamDetailResponse>> examDetailResponse;
    private MutableLiveData<ApiResponse<MciExamQuestionsResponse>> submitExamQuestionResponse;

    private MutableLiveData<ApiResponse<MciExamQuestionsResponse>> examQuestionsResponse;
    private MutableLiveData<ApiResponse<McqExamLandingPageDetailResponse>> examLandingPageResponse;
    private MutableLiveData<ApiResponse<ApiExamSchedule>> examScheduleResponse;
    private MutableLiveData<ApiResponse<MciExamQuestionsResponse>> questionStatusResponse;
    /**
     * The context must be a FragmentActivity or the cast throws ClassCastException; the model is
     * scoped to that activity, so its fragments calling this share one instance and its LiveData.
     */
    public static ExamViewsModel getExamViewModel(Context context) {
        return ViewModelProviders.of((FragmentActivity) context).get(ExamViewsModel.class);
    }
    /**
     * Like every getter below, this creates the LiveData on the first call and then returns the
     * same object, so observers and later repository updates meet on one instance.
     */
    public MutableLiveData<ApiGeneralResponse> getExamSubmissionObserver() {
        if (examSubmitResponse == null) {
            examSubmitResponse = new MutableLiveData<>();
        }
        return examSubmitResponse;
    }

    public MutableLiveData<ApiResponse<ExamDateSheetResponse>> getDateSheet() {
        if (dateSheetResponse == null) {
            dateSheetResponse = new MutableLiveData<>();
        }
        return dateSheetResponse;
    }
    public MutableLiveData<ApiResponse<ApiExamSubmission>> getExamResultResponseObserver() {
        if (examResultResponse == null) {
            examResultResponse = new MutableLiveData<>();
        }
        return examResultResponse;
    }
    public MutableLiveData<ApiResponse<McqExamDetailResponse>> getExamDetailResponseObserver() {
        if (examDetailResponse == null) {
            examDetailResponse = new MutableLiveData<>();
        }
        return examDetailResponse;
    }
    public MutableLiveData<ApiResponse<MciExamQuestionsResponse>> getSubmitExamQuestionResponseObserver() {
        if (submitExamQuestionResponse == null) {
            submitExamQuestionResponse = new MutableLiveData<>();
        }
        return submitExamQuestionResponse;
    }
    public MutableLiveData<ApiResponse<MciExamQuestionsResponse>> getExamQuestionsResponseObserver() {
        if (examQuestionsResponse == null) {
            examQuestionsResponse = new MutableLiveData<>();
        }
        return examQuestionsResponse;
    }

    public MutableLiveData<ApiResponse<McqExamLandingPageDetailResponse>> getExamLandingPageResponseObserver() {
        if (examLandingPageResponse == null) {
            examLandingPageResponse = new MutableLiveData<>();
        }
        return examLandingPageResponse;
    }
    public MutableLiveData<ApiResponse<MciExamQuestionsResponse>> getQuestionStatusObserver() {
        if (questionStatusResponse == null) {
            questionStatusResponse = new MutableLiveData<>();
        }
        return questionStatusResponse;
    }
    public MutableLiveData<ApiResponse<MciExamQuestionsBankResponse>> getAlQuestionBankObserver() {
        if (examAllQuestionsBankResponse == null) {
            examAllQuestionsBankResponse = new MutableLiveData<>();

        }
        return examAllQuestionsBankResponse;
    }

    public MutableLiveData<ApiResponse<ApiExamSchedule>> getExamScheduleResponseObserver() {
        if (examScheduleResponse == null) {
            examScheduleResponse = new MutableLiveData<>();

        }
        return examScheduleResponse;
    }

    /**
     * Sends the id from SharedPref's login details; dateSheetResponse is still null here unless
     * getDateSheet ran first.
     */
    public void loadExamDateSheet() {
        MyCampusRepo.getDateSheet(SharedPref.getLoginDetails().getId(), dateSheetResponse);
    }
    public void loadExamLandingPage() {
        MyCampusRepo.getExamLanding(SharedPref.getLoginDetails().getId(), examLandingPageResponse);
    }
    /**
     * The date string goes to the repository unchanged, along with the login id.
     */
    public void loadExamSchedule(String date) {
        MyCampusRepo.getExamSchedule(SharedPref.getLoginDetails().getId(),date, examScheduleResponse);
    }
    /**
     * Unlike the other loaders, this sends only the exam id, with no login id.
     */
    public void getExamDetail(int examId){
        MyCampusRepo.getExamDetail(examId, examDetailResponse);
    }
    public void getExamResult(int examId){
        MyCampusRepo.getExamResult(SharedPref.getLoginDetails().getId(),examId, examResultResponse);
    }
    /**
     * Requests the questions for one section of the exam, with the login id; the reply is
     * delivered on examQuestionsResponse.
     */
    public void getExamQuestions(int examId,String sectionId) {
        MyCampusRepo.getMcqExamQuestions(SharedPref.getLoginDetails().getId(), examId,sectionId,examQuestionsResponse);
    }
    /**
     * The result string goes to the repository as given, and its reply arrives on
     * submitExamQuestionResponse.
     */
    public void submitExamQuestions(int examId,String  result){
        MyCampusRepo.submitExamQuestion(SharedPref.getLoginDetails().getId(), examId,result, submitExamQuestionResponse);
    }
    /**
     * Makes the same repository call and uses the same channel as submitExamQuestions.
     */
    public void submitExam(int examId,String  result){
        MyCampusRepo.submitExamQuestion(SharedPref.getLoginDetails().getId(), examId,result, submitExamQuestionResponse);
    }
    /**
     * Keyed by applyExamId, the same key that the question-bank and database methods below use.
     */
    public void getQuestionStatus(int  applyExamId){
        MyCampusRepo.getQuestionStatus(SharedPref.getLoginDetails().getId(), applyExamId, questionStatusResponse);
    }

    /**
     * Hands the questions to the repository for local storage; nothing is returned or observed
     * here.
     */
    public void setQuestionToDb(ArrayList<Question> questions){
        MyCampusRepo.setAllQuestionToDb(questions);
    }

    public void getAllExamQuestionsFromServer(int applyExamId) {

        MyCampusRepo.getAllMcqExamQuestions(applyExamId,examAllQuestionsBankResponse);

    }
    /**
     * Returns the repository's LiveData for the stored questions of this applied exam; it is not
     * kept in a field, so callers must hold and observe the returned object themselves.
     */
    public LiveData<List<QuestionBankDbModel>> getAllExamQuestionsFromDb(int applyExamId){
        return MyCampusRepo.getAllQuestionFromDb(applyExamId);
    }

    /**
     * Returns the completed subset from the repository, in the same way as the method above.
     */
    public LiveData<List<QuestionBankDbModel>> getAllExamCompletedQuestionsFromDb(int applyExamId){
        return MyCampusRepo.getAllCompletedQuestionFromDb(applyExamId);
    }
    public LiveData<List<QuestionBankDbModel>> getAllExamNonCompletedQuestionsFromDb(int applyExamId){
        return MyCampusRepo.getAllNonCompletedQuestionFromDb(applyExamId);
    }
    /**
     * Stores a free-text answer by question id; the next method also records the chosen option id.
     */
    public void setQuestionAnswer(int questionId,String answer){
        MyCampusRepo.setQuestionResultToDb(questionId, answer);
    }

    public void setQuestionObjectiveAnswer(int questionId,String text,String opId){
        MyCampusRepo.setObjectiveQuestionResultToDb(questionId, text, opId);
    }

}
