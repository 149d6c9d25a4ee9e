/*
 * Supplies the exam screens' data. The network methods each build a one-off RestApi whose call
 * comes from the shared api and whose results go to the caller's LiveData. The question bank is
 * cached in Room through the DAO. The static fields are set only by the constructor, so an
 * instance must be created before any static method is called, and a later instance replaces them.
 * An answer is written to the database on a disk executor and, at the same moment, into the rows
 * last returned by getAllQuestionFromDb, so a screen reading those rows sees it before Room's
 * reload arrives.
 */
package com.lorviria.geti.Api.repo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.Api.RestApi;
import com.lorviria.geti.NewSchoolApp;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.AppExecutors;
import com.lorviria.geti.db.dao.QuestionBankDataAccessObject;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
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

import retrofit2.Call;

public class MyCampusRepo {

    /**
     * Static so the static request methods can reach it without an instance; assigned only in the
     * constructor.
     */
    private static API api;
    private static QuestionBankDataAccessObject questionBank;
    private NewSchoolApp application;
    private static AppDatabase db;
    /** The rows last handed to the exam screen, which it submits from. */
    private static LiveData<List<QuestionBankDbModel>> questions;

    public MyCampusRepo(Context context, API _api) {
        // The cast needs the context passed in to be the application object itself; an Activity
        // context would throw ClassCastException.
        application = (NewSchoolApp) context;
        api = _api;
        db = AppDatabase.getDatabase(application);
        questionBank = db.questionBankDao();
    }

    /**
     * Each request method follows one pattern: an anonymous RestApi whose createCallAsync returns
     * a single api call, executed at once, with the result arriving later on listener.
     */
    public static void getDateSheet(int studentId, MutableLiveData<ApiResponse<ExamDateSheetResponse>> listener) {
        new RestApi<ExamDateSheetResponse>(listener) {
            @NonNull
            @Override
            protected Call<ExamDateSheetResponse> createCallAsync() {
                return api.getDateSheet(studentId);
            }
        }.execute();
    }

    public static void getExamSchedule(int studentId, String currentMonth, MutableLiveData<ApiResponse<ApiExamSchedule>> listener) {
        new RestApi<ApiExamSchedule>(listener) {
            @NonNull
            @Override
            protected Call<ApiExamSchedule> createCallAsync() {
                return api.getAllMcqExamSchedules(studentId, currentMonth);
            }
        }.execute();
    }

    public static void getExamLanding(int studentId, MutableLiveData<ApiResponse<McqExamLandingPageDetailResponse>> listener) {
        new RestApi<McqExamLandingPageDetailResponse>(listener) {
            @NonNull
            @Override
            protected Call<McqExamLandingPageDetailResponse> createCallAsync() {
                return api.getExamLandingDetail(studentId);
            }
        }.execute();
    }

    public static void getExamDetail(int _examId, MutableLiveData<ApiResponse<McqExamDetailResponse>> listener) {
        new RestApi<McqExamDetailResponse>(listener) {
            @NonNull
            @Override
            protected Call<McqExamDetailResponse> createCallAsync() {
                // The logged-in user's id is read when the call is built, inside createCallAsync,
                // so any exception from this lookup is caught by RestApi and posted as a 500
                // error.
                return api.getMcqExamDetail(_examId, SharedPref.getLoginDetails().getId());
            }
        }.execute();
    }

    public static void getMcqExamQuestions(Integer _studentId, int _examId, String _status, final MutableLiveData<ApiResponse<MciExamQuestionsResponse>> responseLiveData) {
        new RestApi<MciExamQuestionsResponse>(responseLiveData) {
            @NonNull
            @Override
            protected Call<MciExamQuestionsResponse> createCallAsync() {
                return api.getMcqExamQuestions(_studentId, _examId, _status);
            }
        }.execute();
    }

    public static void getAllMcqExamQuestions(int _examID, final MutableLiveData<ApiResponse<MciExamQuestionsBankResponse>> responseLiveData) {
        new RestApi<MciExamQuestionsBankResponse>(responseLiveData) {
            @NonNull
            @Override
            protected Call<MciExamQuestionsBankResponse> createCallAsync() {
                return api.getAllMcqExamQuestions(_examID);
            }
        }.execute();
    }

    public static void submitExamQuestion(Integer _studentId, int _questionId, String _answer, MutableLiveData<ApiResponse<MciExamQuestionsResponse>> listener) {
        new RestApi<MciExamQuestionsResponse>(listener) {
            @NonNull
            @Override
            protected Call<MciExamQuestionsResponse> createCallAsync() {
                return api.getMcqExamSubmitQuestion(_studentId, _questionId, _answer);
            }
        }.execute();
    }

    public static void getQuestionStatus(Integer _studentId, int _examId, MutableLiveData<ApiResponse<MciExamQuestionsResponse>> listener) {
        new RestApi<MciExamQuestionsResponse>(listener) {
            @NonNull
            @Override
            protected Call<MciExamQuestionsResponse> createCallAsync() {
                return api.getMcqQuestionStatus(_studentId, _examId);
            }
        }.execute();
    }

    /**
     * Also keeps the returned LiveData in questions so later answer writes can patch the rows it
     * holds; calling this for another exam points that cache at the new exam.
     */
    public static LiveData<List<QuestionBankDbModel>> getAllQuestionFromDb(int _examId) {
        return questions = questionBank.getAll(_examId);
    }

    /**
     * Passes false as the attempted flag; the write methods below store true there only for a
     * non-empty answer.
     */
    public static LiveData<List<QuestionBankDbModel>> getAllNonCompletedQuestionFromDb(int _examId) {
        return questionBank.getAllAttempted(_examId, false);
    }

    public static LiveData<List<QuestionBankDbModel>> getAllCompletedQuestionFromDb(int _examId) {
        return questionBank.getAllAttempted(_examId, true);
    }

    public static void setAllQuestionToDb(ArrayList<Question> questions) {
        // Rows are built on the caller's thread into this separate list, so the queued lambda
        // never reads the caller's ArrayList.
        List<QuestionBankDbModel> list = new ArrayList<QuestionBankDbModel>();
        for (Question question : questions) {
            list.add(new QuestionBankDbModel(question.getId(), question.getExamId(),
                    question.getQuestionType(), question.getQuestionName(),
                    question.getQuestionTime(), question.getMarks(),
                    question.getOptions(), question.getNextQuestionType()));
        }

        // Room refuses database access on the main thread by default, so inserts are queued on the
        // disk executor; each row is its own insert call, so a failure part way leaves earlier
        // rows stored.
        AppExecutors executors = new AppExecutors();
        executors.diskIO().execute(() -> {
            for (QuestionBankDbModel item : list) {
                db.questionBankDao().insert(item);
            }
        });
    }

    public static void setQuestionResultToDb(int _questionId, String answer) {
        // The in-memory rows are patched first, synchronously, and then the database write is
        // queued; attempted is true only for a non-null, non-empty answer, so "" or null clears
        // it.
        setInShownRows(_questionId, answer, null);
        AppExecutors executors = new AppExecutors();
        executors.diskIO().execute(() ->
                db.questionBankDao().updateAnswerById(_questionId, answer,
                        (answer != null && answer.length() > 0)));
    }

    public static void setObjectiveQuestionResultToDb(int _questionId, String answer, String objectiveAnswer) {
        // Same as setQuestionResultToDb but also records the chosen option; a null objectiveAnswer
        // leaves the shown row's option unchanged, while the database call receives the null as
        // given.
        setInShownRows(_questionId, answer, objectiveAnswer);
        AppExecutors executors = new AppExecutors();
        executors.diskIO().execute(() ->
                db.questionBankDao().updateObjectiveAnswerById(_questionId, answer, objectiveAnswer,
                        (answer != null && answer.length() > 0)));
    }

    /**
     * Sets an answer on the rows the screen holds at once, as the queued write will: the last
     * question's answer is submitted from them before Room hands out the updated rows.
     */
    private static void setInShownRows(int _questionId, String answer, String selectedOption) {
        // There is nothing to patch until getAllQuestionFromDb has been called and Room has
        // delivered a first list.
        if (questions == null || questions.getValue() == null) {
            return;
        }
        for (QuestionBankDbModel row : questions.getValue()) {
            // Every row with a matching id is updated; if no row matches, the list is left as it
            // is and the database write still runs.
            if (row.getId() == _questionId) {
                row.setAnswer(answer);
                if (selectedOption != null) {
                    row.setSelectedOption(selectedOption);
                }
                row.setAttempted(answer != null && answer.length() > 0);
            }
        }
    }

    /**
     * The caller supplies the student id here, unlike getExamDetail, which reads it from the
     * stored login.
     */
    public static void getExamResult(Integer _studentId, int examId, MutableLiveData<ApiResponse<ApiExamSubmission>> _listener) {
        new RestApi<ApiExamSubmission>(_listener) {
            @NonNull
            @Override
            protected Call<ApiExamSubmission> createCallAsync() {
                return api.getExamResult(_studentId, examId);
            }
        }.execute();
    }
}
