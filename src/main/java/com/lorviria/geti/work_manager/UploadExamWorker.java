/*
 * Submits a student's exam answers to the server from background work, then picks the work outcome
 * from the server's reply and whether image files are still in the exam's local folder. doWork
 * reads the exam id, student id and question ids from its input data and loads the matching
 * question rows from the local database. It then sends them in one blocking call. Both the
 * accepted and the rejected branch scan the same exam folder, upload images when files remain, and
 * show a notice when none do. uploadExam performs the same submission asynchronously, and
 * displayNotification posts every notice under one channel and one notification id.
 */
package com.lorviria.geti.work_manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.Api.SubmitExamRequest;
import com.lorviria.geti.NewSchoolApp;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.FilePath;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.remote.ApiExamSubmission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadExamWorker extends Worker {

    private final Context context;
    public static final String EXAM_ID = "exam_id";
    public static final String STUDENT_ID = "student_id";
    /**
     * The value under this key is read as an int array of question ids, not as serialized models.
     */
    public static final String QUESTION_DB_MODEL = "questionBankDbModels";

    public UploadExamWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Missing exam or student ids fall back to 0 instead of failing the work.
        int exam_id = getInputData().getInt(EXAM_ID, 0);
        int student_id = getInputData().getInt(STUDENT_ID, 0);
        List<QuestionBankDbModel> questionBankDbModels =
                AppDatabase.getDatabase(context).questionBankDao().loadAllByIds(
                        getInputData().getIntArray(QUESTION_DB_MODEL));
        // Making Api Call
        API api = RestClient.getClient().create(API.class);

        SubmitExamRequest submitExamRequest = new SubmitExamRequest();
        submitExamRequest.setExam_id(exam_id);
        submitExamRequest.setStudent_Id(student_id);
        submitExamRequest.setQuestionBankDbModel(questionBankDbModels);
        Call<ApiExamSubmission> call = api.submitExam(submitExamRequest);
        try {
            // execute blocks until the server answers, which is allowed here because Worker runs
            // doWork on a background thread.
            Response<ApiExamSubmission> response = call.execute();
            // Acceptance needs all three checks: an HTTP 2xx code, a parsed body, and a true
            // status flag inside that body.
            if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                ArrayList<File> allExamFiles = new ArrayList<>();

                // The folder name is built from the exam id, so exam 12 is looked up in "Exam12".
                File exam_folder = CommonUtils.getExamAppFolder("Exam" + exam_id);
                String folder_path = FilePath.getPath(NewSchoolApp.getContext(), Uri.fromFile(exam_folder));
                // The empty list is filled with the files found under the folder, and its size
                // then decides the branch.
                CommonUtils.getAllExamFiles(folder_path, allExamFiles);
                if (allExamFiles.size() > 0) {
                    CommonUtils.uploadExamImages(exam_id);
                    Data outputData = new Data.Builder()
                            .putString("WORK_RESULT", "UPLOADING_IMAGES")
                            .build();
                    // Submission succeeded but exam image files remain, so the images are uploaded
                    // and the work ends as failure, not retried; observers read WORK_RESULT
                    // "UPLOADING_IMAGES" to tell this apart from a failure with no output.
                    return ListenableWorker.Result.failure(outputData);
                } else {
                    displayNotification("Exam Submission", "Exam  submitted");
                    return ListenableWorker.Result.success();
                }

            } else {
                // Rejected or unparsed replies still check the exam folder, because leftover
                // images decide whether the work is retried or ends.
                ArrayList<File> allExamFiles = new ArrayList<>();

                File exam_folder = CommonUtils.getExamAppFolder("Exam" + exam_id);
                String folder_path = FilePath.getPath(NewSchoolApp.getContext(), Uri.fromFile(exam_folder));
                CommonUtils.getAllExamFiles(folder_path, allExamFiles);
                if (allExamFiles.size() > 0) {
                    CommonUtils.uploadExamImages(exam_id);
                    // Images are uploaded first, then the whole submission is rescheduled, so the
                    // answers are sent again on the next attempt.
                    return ListenableWorker.Result.retry();
                } else {
                    displayNotification("Exam Submission", "Exam  submitted");

                    Data outputData = new Data.Builder()
                            .putString("WORK_RESULT", "WORK_SUCCESS")
                            .build();
                    // Only this success carries WORK_RESULT "WORK_SUCCESS"; the accepted path with
                    // no files returns success with empty output.
                    return ListenableWorker.Result.success(outputData);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Network or conversion errors reschedule the work under the request's backoff policy.
            return ListenableWorker.Result.retry();
        }

    }


    /**
     * The reply arrives on Retrofit's callback, so nothing here reports an outcome to WorkManager.
     */
    private void uploadExam(int exam_id, int student_id, List<QuestionBankDbModel> questionBankDbModels) {
        // Making Api Call
        API api = RestClient.getClient().create(API.class);

        SubmitExamRequest submitExamRequest = new SubmitExamRequest();
        submitExamRequest.setExam_id(exam_id);
        submitExamRequest.setStudent_Id(student_id);
        submitExamRequest.setQuestionBankDbModel(questionBankDbModels);
        Call<ApiExamSubmission> call = api.submitExam(submitExamRequest);

        call.enqueue(new Callback<ApiExamSubmission>() {
            @Override
            public void onResponse(Call<ApiExamSubmission> call, Response<ApiExamSubmission> response) {
                // Uses the same three-part acceptance test as doWork, but images are uploaded
                // after the notice rather than depending on a folder scan.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                    displayNotification("Exam Submission", "Exam has been submitted");
                    CommonUtils.uploadExamImages(exam_id);
                } else {
                    // Every non-accepted reply is reported as already submitted, whatever the HTTP
                    // code was.
                    displayNotification("Exam Submission", "Exam already  submitted");
                }
            }

            // A transport failure shows no notice and schedules no retry.
            @Override
            public void onFailure(Call<ApiExamSubmission> call, Throwable t) {

            }
        });

    }


    private void displayNotification(String title, String task) {
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);


        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists leaves the existing channel in place, so calling this on every notice is
        // harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Admission24", "Admission24", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "Admission24")
                .setContentTitle(title)
                .setContentText(task)
                .setSmallIcon(R.mipmap.ic_launcher);


        // The fixed id 1 means each new notice replaces the previous one instead of stacking
        // beside it.
        manager.notify(1, mBuilder.build());
    }
}
