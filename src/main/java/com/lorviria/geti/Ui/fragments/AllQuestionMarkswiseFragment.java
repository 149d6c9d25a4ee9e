/*
 * Shows one exam's questions split into a pending page and a completed page of a ViewPager2, and
 * queues a background upload of the answers when submit is tapped. The fragment's arguments supply
 * the exam, and two LiveData queries from ExamViewsModel supply the rows. Each observer refills
 * one of two header lists that the adapter was built with, updates the tab count and toggles an
 * empty-state view. Page changes recolour the two tabs and recheck emptiness against the latest
 * raw results. Submitting enqueues a network-bound WorkManager job and watches its state, opening
 * the result screen in the child frame once the job ends.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorviria.geti.Adapter.OnlineExamQuestionsAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.databinding.FragmentAllQuestionMarkswiseBinding;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.dto.remote.McqExamDetailResponse;
import com.lorviria.geti.view_models.ExamViewsModel;
import com.lorviria.geti.work_manager.UploadExamWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AllQuestionMarkswiseFragment extends BaseFragment {
    private FragmentAllQuestionMarkswiseBinding binding;
    private ExamViewsModel mViewModel;
    private Context context;
    private OnlineExamQuestionsAdapter questionsAdapter;
    /**
     * These two instances are handed to the adapter in setAdapter and are only cleared and
     * refilled afterwards, never reassigned, so the adapter keeps reading the same objects.
     */
    private List<QuestionBankDbModel.QuestionBankDbModelWithHead> completedQuestion = new ArrayList<>();
    private List<QuestionBankDbModel.QuestionBankDbModelWithHead> nonCompletedQuestion = new ArrayList<>();
    private ViewPager2 vpQuestions;
    /**
     * Index of the selected page, written by the page callback; the two observers read it for
     * their empty-state checks, with 0 being the page whose tab is tvPending.
     */
    private int currentPosition = 0;
    private OneTimeWorkRequest workRequest;
    private McqExamDetailResponse instructionDetail;
    private TodayExam examDetail;
    /**
     * questionBankDbModels is the argument list whose ids go into the upload; pending and
     * completed hold the latest raw query results, which are tested for null or empty on each page
     * change and query update.
     */
    private List<QuestionBankDbModel> questionBankDbModels, pending, completed;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_question_markswise;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding viewDataBinding, View inflatedView) {
        binding = (FragmentAllQuestionMarkswiseBinding) viewDataBinding;
        // The adapter, view model, observers and submit listener are set up only when the
        // arguments hold both instructionDetail and examDetail; otherwise only the back button is
        // wired.
        if (getArguments() != null && getArguments().containsKey("instructionDetail")) {
            instructionDetail = getArguments().getParcelable("instructionDetail");
            // This list arrives as a JSON string argument. submitExam hands the worker only its
            // question ids, and the worker uploads the rows that Room holds for them.
            questionBankDbModels = CommonUtils.deserializeFromJson(getArguments().getString("questionBankDbModels"));
            if (getArguments() != null && getArguments().containsKey("examDetail")) {
                examDetail = getArguments().getParcelable("examDetail");
                // setAdapter runs before initObserver so questionsAdapter already exists when the
                // first query results arrive.
                setAdapter();
                mViewModel = ExamViewsModel.getExamViewModel(requireContext());
                initObserver();
                binding.submitExam.setOnClickListener(v -> submitExam());
            }
        }
        binding.appCompatImageView40.setOnClickListener(v->onBackPress());
    }

    private void submitExam() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The worker receives the exam id, the logged-in student's id and the ids taken from
        // questionBankDbModels, so examDetail and the login details must be non-null here.
        Data inputData = new Data.Builder()
                .putInt("exam_id", examDetail.getId())
                .putInt("student_id", SharedPref.getLoginDetails().getId())
                .putIntArray("questionBankDbModels", CommonUtils.getQuestionIds(questionBankDbModels))
                .build();
        // The job starts only while a network connection exists; with a linear backoff each retry
        // waits 150000 ms (2.5 minutes) longer than the one before.
        workRequest = new OneTimeWorkRequest.Builder(UploadExamWorker.class)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 150000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance().enqueue(workRequest);
        // The observer is bound to this fragment's lifecycle, and each tap enqueues a fresh
        // request with its own observer. Only the terminal states FAILED and SUCCEEDED are acted
        // on; ENQUEUED, RUNNING and the others pass through untouched.
        WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.getId()).observe(this, info -> {
            if (info.getState() == WorkInfo.State.FAILED || info.getState() == WorkInfo.State.SUCCEEDED) {
                // A success opens the result screen, whether or not the worker put "WORK_RESULT"
                // in its output (an accepted exam without photos has none). A failure opens it
                // only with a non-empty value (UPLOADING_IMAGES), not after a failure with no output.
                String result = info.getOutputData().getString("WORK_RESULT");
                if (info.getState() == WorkInfo.State.SUCCEEDED || (result != null && !result.isEmpty())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ExamId", examDetail.getId());
                    CommonUtils.replaceFragmentWithFragManagerBundle(getChildFragmentManager(), new McqExamResult(), R.id.childFrame, true, bundle);
                }
            }
        });

    }

    private void initObserver() {
        // Both queries fall back to exam id 0 when examDetail is null, though initObserver is
        // reached only after examDetail has been set.
        mViewModel.getAllExamCompletedQuestionsFromDb(examDetail != null ? examDetail.getId() : 0).observe(this, this::completedQuestionDb);
        mViewModel.getAllExamNonCompletedQuestionsFromDb(examDetail != null ? examDetail.getId() : 0).observe(this, this::nonCompletedQuestionDb);
    }


    private void setAdapter() {
        questionsAdapter = new OnlineExamQuestionsAdapter(context, completedQuestion, nonCompletedQuestion);
        binding.viewPager.setAdapter(questionsAdapter);
        // Each page selection stores the new index and restyles the tabs, so the observers and the
        // tab colours follow the visible page.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                setUpCurrentIndicator(position);
            }
        });
    }

    /**
     * Position 0 paints the Pending tab teal with white text and Completed white with black text;
     * any other position swaps them. On position 0 examEmptyStateCompleted is shown when pending
     * is null or empty; on other positions examEmptyStatePending is shown when completed is null
     * or empty.
     */
    private void setUpCurrentIndicator(int position) {
        if (position == 0) {
            binding.tvPending.setBackgroundTintList(getResources().getColorStateList(R.color.teal_newanother));
            binding.tvCompleted.setBackgroundTintList(getResources().getColorStateList(R.color.white));
            binding.tvPending.setTextColor(Color.WHITE);
            binding.tvCompleted.setTextColor(Color.BLACK);
            binding.examEmptyStatePending.setVisibility(View.GONE);
            if (pending == null || pending.isEmpty()) {
                binding.examEmptyStateCompleted.setVisibility(View.VISIBLE);
            }
            else {
                binding.examEmptyStatePending.setVisibility(View.GONE);
            }
        } else {
            binding.tvPending.setBackgroundTintList(getResources().getColorStateList(R.color.white));
            binding.tvCompleted.setBackgroundTintList(getResources().getColorStateList(R.color.teal_newanother));
            binding.tvPending.setTextColor(Color.BLACK);
            binding.tvCompleted.setTextColor(Color.WHITE);
            binding.examEmptyStateCompleted.setVisibility(View.GONE);
            if (completed == null || completed.isEmpty()) {
                binding.examEmptyStatePending.setVisibility(View.VISIBLE);
            }
            else {
                binding.examEmptyStateCompleted.setVisibility(View.GONE);

            }
        }
    }


    private void completedQuestionDb(List<QuestionBankDbModel> questionBankDbModels) {
        // Reset to 0 first so a null or empty result shows "Completed(0)". A null or empty result
        // clears the previously shown items in the adapter.
        binding.tvCompleted.setText(String.format("Completed(%s)", 0));
        this.completed = questionBankDbModels;
        if (questionBankDbModels != null && questionBankDbModels.size() > 0) {
            binding.tvCompleted.setText(String.format("Completed(%s)", questionBankDbModels.size()));
            // For three completed rows the label reads Completed(3) and the adapter list receives
            // the rows after convertToHeaderList.
            setCompletedQuestion(QuestionBankDbModel.convertToHeaderList(questionBankDbModels));
        }
        else {
            setCompletedQuestion(new ArrayList<>());
            // Here the result is null or empty. examEmptyStatePending is hidden only when it is an
            // empty list and page 0 is selected; a null result, or an empty list on another page,
            // shows it.
            if (completed != null && (!completed.isEmpty() || currentPosition <= 0)) {
                binding.examEmptyStatePending.setVisibility(View.GONE);
            }
            else {
                binding.examEmptyStatePending.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Same flow as the completed observer, but the label reads Pending(n).
     */
    private void nonCompletedQuestionDb(List<QuestionBankDbModel> questionBankDbModels) {
        binding.tvPending.setText(String.format("Pending(%s)", 0));
        this.pending = questionBankDbModels;
        if (questionBankDbModels != null && questionBankDbModels.size() > 0) {
            binding.tvPending.setText(String.format("Pending(%s)", questionBankDbModels.size()));
            setNonCompletedQuestion(QuestionBankDbModel.convertToHeaderList(questionBankDbModels));
        }
        else {
            setNonCompletedQuestion(new ArrayList<>());
        }
        // Unlike the completed observer, this check runs for non-empty results too.
        // examEmptyStateCompleted is hidden when pending has rows, or is an empty list while a
        // page other than 0 is selected; a null result, or an empty list on page 0, shows it.
        if (pending != null && (!pending.isEmpty() || currentPosition != 0)) {
            binding.examEmptyStateCompleted.setVisibility(View.GONE);
        }
        else {
            binding.examEmptyStateCompleted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check covers results that arrive before setAdapter has built the adapter.
     */
    private void setCompletedQuestion(List<QuestionBankDbModel.QuestionBankDbModelWithHead> questionBankDbModels) {
        completedQuestion.clear();
        completedQuestion.addAll(questionBankDbModels);
        if (questionsAdapter != null)
            questionsAdapter.notifyDataSetChanged();
    }

    private void setNonCompletedQuestion(List<QuestionBankDbModel.QuestionBankDbModelWithHead> questionBankDbModels) {
        nonCompletedQuestion.clear();
        nonCompletedQuestion.addAll(questionBankDbModels);
        if (questionsAdapter != null )
            questionsAdapter.notifyDataSetChanged();
    }
}
