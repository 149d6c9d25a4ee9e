/*
 * Runs a timed online exam screen that shows one question at a time from a locally stored question
 * list, with subjective questions answered as text or images and objective questions answered by
 * picking an option against a per-question timer. On setup it reads the instruction and exam
 * details from the arguments, starts an overall countdown and a draining progress bar, and
 * observes the view model. A database emission drives setQuestion, and an empty list triggers a
 * server fetch whose result is written to the database. Button handlers set the nextPressed or
 * previousPressed flag, save the answer, and call checkForNextPrevious, which moves
 * currentQuestion and redraws. Submitting, by hand or when the overall countdown ends, queues a
 * WorkManager upload and opens the result screen once that work ends.
 */
package com.lorviria.geti.Ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lorviria.geti.Adapter.McqOptionsAdapter;
import com.lorviria.geti.Adapter.McqUserExamImagesAdapter;
import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.NewSchoolApp;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.FilePath;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.CountDownTextView;
import com.lorviria.geti.databinding.FragmentOnlineExamSubjectiveQuestionBinding;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.AppExecutors;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.beans.Option;
import com.lorviria.geti.dto.beans.Question;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.dto.remote.MciExamQuestionsBankResponse;
import com.lorviria.geti.dto.remote.McqExamDetailResponse;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.interfaces.BaseStringListener;
import com.lorviria.geti.view_models.ExamViewsModel;
import com.lorviria.geti.work_manager.UploadExamWorker;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OnlineExamSubjectiveQuestionFragment extends BaseFragment implements BaseStringListener {

    /**
     * Stored in onAttach and used for adapters, dialogs and toasts; it is also cast to
     * MyExamDetailContainer, so the host activity must be that type.
     */
    private Context context;
    private AppDatabase db;
    /**
     * Shows objectiveOptionsList; setLastSelected marks a saved or cleared choice before
     * notifyDataSetChanged redraws it.
     */
    private McqOptionsAdapter optionsAdapter;
    private TodayExam examDetail;
    /**
     * Backing list handed to optionsAdapter once, so it is cleared and refilled in place rather
     * than replaced, keeping the adapter's reference valid.
     */
    private ArrayList<Option> objectiveOptionsList = new ArrayList<>();
    /**
     * Per-question countdown for objective questions; cancelTimer stops it before every move, so
     * at most one question timer runs.
     */
    private CountDownTimer count;
    /**
     * Seconds left on the current objective question, starting at its question time and lowered on
     * each tick to drive the dial's progress.
     */
    private int countTick;
    /**
     * Option last tapped in the options list (set through onChange); setSelectedOption saves it
     * and resets it to null.
     */
    private Option selectedOption;
    /**
     * Index into questionBankDbModels of the question on screen; kept across database re-emissions
     * so a redraw stays on the same question.
     */
    private Integer currentQuestion = 0;
    /**
     * One-shot intent flags read and then reset to false by checkForNextPrevious.
     */
    private boolean previousPressed = false;
    private boolean nextPressed = false;
    /**
     * While true, moving forward onto an objective question first shows the reminder dialog; the
     * dialog's checkbox value replaces it.
     */
    private boolean remindMeForObjectiveQuestion = true;
    /**
     * Both are recomputed by setQuestion for the current index.
     */
    private boolean previousAvailable;
    private boolean nextAvailable;
    private ObjectAnimator mAnimation;
    private FragmentOnlineExamSubjectiveQuestionBinding binding;
    private McqUserExamImagesAdapter imagesAdapter;
    /**
     * Shared with imagesAdapter, so setImageAdapter refills it in place.
     */
    private ArrayList<File> examFileList = new ArrayList<>();
    private QuestionBankDbModel currentQuestionData = new QuestionBankDbModel();
    private ExamViewsModel mViewModel;
    /**
     * Latest list emitted by the database observer; read by navigation, submission and
     * setSubjectiveTypeQuestion.
     */
    private List<QuestionBankDbModel> questionBankDbModels;
    private McqExamDetailResponse instructionDetail;
    /**
     * Milliseconds from now until the exam end time; negative if the end time has already passed.
     */
    private long examTimeLeft;
    /**
     * Non-null once a server fetch has succeeded, which stops handleDbQuestion from fetching again
     * while the database list is still empty.
     */
    private ArrayList<Question> responseData;
    private OneTimeWorkRequest workRequest;
    /**
     * Guards the completed-questions observer so it is attached once, even though handleDbQuestion
     * runs on every database emission.
     */
    private boolean completedObserverSet = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_exam_subjective_question;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding mBinding, View mRootView) {
        binding = (FragmentOnlineExamSubjectiveQuestionBinding) mBinding;
        mViewModel = ExamViewsModel.getExamViewModel(requireContext());
        // Runs before the argument checks, so the answer field blocks copy and paste even if setup
        // returns early.
        disableCopyPaste();

        // Without instructionDetail, or later without examDetail, setup stops here: no countdown,
        // observers or adapters are started.
        if (getArguments() != null && getArguments().containsKey("instructionDetail"))
            instructionDetail = getArguments().getParcelable("instructionDetail");
        else return;

        if (instructionDetail == null) return;

        binding.sdvCampus.setImageURI(instructionDetail.getData().getPartnerImage());
        if (getArguments() != null && getArguments().containsKey("examDetail")) {
            examDetail = getArguments().getParcelable("examDetail");
        } else return;


        // Example: an end time thirty minutes after now gives examTimeLeft = 1,800,000 ms; the
        // Timestamp wrappers carry the same millisecond values, so the result is a plain
        // difference.
        long timeInutcToMillis = CommonUtils.convertLocalTimeToUtcTime(instructionDetail.getData().getExam_end_time());
        long currentMillis = System.currentTimeMillis();

        Timestamp timestampEnd = new Timestamp(timeInutcToMillis);
        Timestamp timestampNow = new Timestamp(currentMillis);

        examTimeLeft = timestampEnd.getTime() - timestampNow.getTime();

        binding.tvExamTotalTime.setTimeDuration(examTimeLeft);

        // Animates the bar from 100 down to 0 over the remaining exam time; Math.max clamps a past
        // end time to a zero duration, since a negative animator duration throws
        // IllegalArgumentException.
        mAnimation = ObjectAnimator.ofInt(binding.progressBarRating, "progress", 100, 0);
        mAnimation.setDuration(Math.max(examTimeLeft, 0));
        mAnimation.setInterpolator(new DecelerateInterpolator());
        mAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The bar turns red when it reaches zero.
                binding.progressBarRating.setProgressTintList(getResources().getColorStateList(R.color.red));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimation.start();

        // Only the end callback acts: when the exam countdown reaches zero the exam is submitted
        // automatically.
        binding.tvExamTotalTime.setCountDownListener(new CountDownTextView.onCountDownBegin() {
            @Override
            public void onCountDownTick(long millisUntilFinish) {

            }

            @Override
            public void onCountDownNearlyEnd() {

            }

            @Override
            public void onCountDownEnd() {
                submitExam();
            }
        });
        binding.tvExamTotalTime.startCountDown();

        // setQuestion and setImageAdapter check the adapters for null, so a question emission
        // arriving before the adapters exist does not fail.
        setObserver();
        setListener();
        setOptionsAdapter();
        setImagesAdapter();
    }

    private void setImagesAdapter() {

        // Three-column grid of the images saved for the current subjective question.
        binding.subjectiveQuestionView.rvExamImages.setLayoutManager(new GridLayoutManager(context, 3));
        imagesAdapter = new McqUserExamImagesAdapter(context, examFileList, this, currentQuestionData);
        binding.subjectiveQuestionView.rvExamImages.setAdapter(imagesAdapter);
    }

    /**
     * Returning false from onCreateActionMode stops the selection action bar from appearing, and
     * the two setters below remove long-press and text selection on the answer field.
     */
    private void disableCopyPaste() {
        //Disabling copy - paste
        binding.subjectiveQuestionView.etAnswer.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        binding.subjectiveQuestionView.etAnswer.setLongClickable(false);
        binding.subjectiveQuestionView.etAnswer.setTextIsSelectable(false);
    }

    private void setListener() {

        // Serialises a copy of the current question list into the fragment's own arguments under
        // "questionBankDbModels" and opens the marks-wise overview in childFrame with that same
        // bundle.
        binding.ivQuestionBank.setOnClickListener(v -> {
            if (getArguments() != null) {
                getArguments().putString("questionBankDbModels", CommonUtils.serializeToJson(new ArrayList<>(this.questionBankDbModels)));
            }
            CommonUtils.addFragmentWithFragManagerBundle(getChildFragmentManager(), new AllQuestionMarkswiseFragment(), R.id.childFrame, true,
                    getArguments());
        });
    }

    private void setObserver() {
        // The exam id falls back to 0 when examDetail is missing; all three observers are bound to
        // the fragment's lifecycle.
        mViewModel.getAlQuestionBankObserver().observe(this, this::handleALlQuestionResponse);
        mViewModel
                .getAllExamQuestionsFromDb(examDetail != null ? examDetail.getId() : 0)
                .observe(this, this::handleDbQuestion);
        mViewModel.getExamSubmissionObserver().observe(this, this::handleExamSubmission);
    }

    private void handleExamSubmission(ApiGeneralResponse response) {
        Toast.makeText(context, "Morgan", Toast.LENGTH_SHORT).show();

    }

    /**
     * Fills the attempted-questions dial from the completed list: the count as text and the share
     * of all questions as a percentage.
     */
    private void completedQuestionDb(List<QuestionBankDbModel> questionBankDbModels) {
        try{
            if (questionBankDbModels != null && questionBankDbModels.size() > 0) {
                binding.dpAttemptedQuestions.setText(String.valueOf(questionBankDbModels.size()));
                // Integer percentage, truncated: 3 of 12 gives 300 / 12 = 25, and 5 of 12 gives
                // 41.
                binding.dpAttemptedQuestions.setProgress((questionBankDbModels.size() * 100) / this.questionBankDbModels.size());
            } else {
                binding.dpAttemptedQuestions.setText("0");
                binding.dpAttemptedQuestions.setProgress(0);
            }
        }catch (Exception e){

        }

    }

    /**
     * Redraws the whole screen for the question at currentQuestion and rewires the buttons, so
     * each call replaces the listeners set by the previous call.
     */
    private void setQuestion(List<QuestionBankDbModel> questionBankDbModels, int currentQuestion) {
        this.currentQuestion = currentQuestion;
        if (questionBankDbModels == null) {
            binding.tvPrevious.setEnabled(false);
            binding.tvNext.setEnabled(false);
            return;
        } else {
            binding.tvPrevious.setEnabled(true);
            binding.tvNext.setEnabled(true);
        }
        // A question with no next question type is treated as the last, which turns Next into
        // "Submit Exam" below.
        nextAvailable = questionBankDbModels.get(this.currentQuestion).getNextQuestionType() != null;

        // Any index above 0 can step back, so previousAvailable is simply currentQuestion > 0.
        if (this.currentQuestion == 0) previousAvailable = false;
        else previousAvailable = (this.currentQuestion - 1) >= 0;

        // Saves typed text when the field loses focus, only for subjective questions and only if
        // it is not blank; it reads this.currentQuestion when focus changes, not when the listener
        // is set.
        binding.subjectiveQuestionView.etAnswer.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && questionBankDbModels.get(this.currentQuestion).getQuestionType().equalsIgnoreCase("subjective")) {
                if (Objects.requireNonNull(binding.subjectiveQuestionView.etAnswer.getText()).toString().trim().length() > 0)
                    mViewModel.setQuestionAnswer(questionBankDbModels.get(this.currentQuestion).getId(),
                            binding.subjectiveQuestionView.etAnswer.getText().toString());
            }
        });

        // Previous only flags intent; checkForNextPrevious moves back only when previousAvailable
        // is true.
        binding.tvPrevious.setOnClickListener(view -> {
            previousPressed = true;
            checkForNextPrevious();
        });

        if (!nextAvailable) {

            binding.tvNext.setText("Submit Exam");
            binding.tvSubmit.setText("Submit Exam");
            binding.tvNext.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.red));
            binding.tvSubmit.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.red));
        } else {
            binding.tvNext.setText("Next");
            binding.tvSubmit.setText("Submit");
            binding.tvNext.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.teal_newanother));
            binding.tvSubmit.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.teal_newanother));
        }
        // Restores a saved answer: subjective text goes into the field, an objective answer is
        // marked in the options list; with no saved answer the text field is cleared.
        if (questionBankDbModels.get(this.currentQuestion).getAnswer() != null) {

            if (questionBankDbModels.get(this.currentQuestion).getQuestionType().equalsIgnoreCase("subjective")) {
                binding.subjectiveQuestionView.etAnswer.setText(questionBankDbModels.get(this.currentQuestion).getAnswer());
            } else {
                if (optionsAdapter != null) {
                    optionsAdapter.setLastSelected(questionBankDbModels.get(this.currentQuestion).getAnswer());
                    optionsAdapter.notifyDataSetChanged();
                }
            }
        } else {
            binding.subjectiveQuestionView.etAnswer.setText("");
        }
        if (!previousAvailable) {
            binding.tvPrevious.setEnabled(false);
        } else {
            binding.tvPrevious.setEnabled(true);
        }
        // Objective questions stop any running question timer, then show either the read-only
        // attempted layout (hiding Submit) or the live timed layout with Submit.
        if (questionBankDbModels.get(this.currentQuestion).getQuestionType().equalsIgnoreCase("objective")) {
            try {
                cancelTimer();

                if (questionBankDbModels.get(this.currentQuestion).getAttempted()) {
                    binding.objectiveQuestionView.rootLayoutObjectiveType.setVisibility(View.GONE);
                    binding.objectiveQuestionViewAttempted.rootLayoutObjectiveType.setVisibility(View.VISIBLE);
                    binding.subjectiveQuestionView.rootLayoutSubjectiveType.setVisibility(View.GONE);
                    binding.tvSubmit.setVisibility(View.GONE);
                    setCompletedObjectiveTypeQuestion(questionBankDbModels, this.currentQuestion);
                } else {
                    setObjectiveTypeQuestion(questionBankDbModels, this.currentQuestion);
                    binding.objectiveQuestionViewAttempted.rootLayoutObjectiveType.setVisibility(View.GONE);
                    binding.subjectiveQuestionView.rootLayoutSubjectiveType.setVisibility(View.GONE);
                    binding.objectiveQuestionView.rootLayoutObjectiveType.setVisibility(View.VISIBLE);
                    binding.tvSubmit.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Subjective questions hide both objective layouts and Submit, so Next is the only way
            // forward from them.
            binding.subjectiveQuestionView.rootLayoutSubjectiveType.setVisibility(View.VISIBLE);
            binding.objectiveQuestionView.rootLayoutObjectiveType.setVisibility(View.GONE);
            binding.objectiveQuestionViewAttempted.rootLayoutObjectiveType.setVisibility(View.GONE);
            binding.subjectiveQuestionView.tvExamSwitchFromImages.setVisibility(View.GONE);
            binding.tvSubmit.setVisibility(View.GONE);
            setSubjectiveTypeQuestion(questionBankDbModels, this.currentQuestion);
            // Next saves non-blank text before moving; on the last question it saves and submits;
            // if the next question is objective and reminders are on, the dialog decides the move
            // instead.
            binding.tvNext.setOnClickListener(view -> {
                nextPressed = true;
                if (!nextAvailable) {
                    if (Objects.requireNonNull(binding.subjectiveQuestionView.etAnswer.getText()).toString().trim().length() > 0)
                        mViewModel.setQuestionAnswer(questionBankDbModels.get(this.currentQuestion).getId(),
                                binding.subjectiveQuestionView.etAnswer.getText().toString());
                    submitExam();
                    return;
                }
                if (questionBankDbModels.get(this.currentQuestion).getNextQuestionType() != null
                        && questionBankDbModels.get(this.currentQuestion).getNextQuestionType().equalsIgnoreCase("objective")
                        && remindMeForObjectiveQuestion) {
                    showNextObjectiveQuestionAlert(questionBankDbModels);
                } else {
                    if (Objects.requireNonNull(binding.subjectiveQuestionView.etAnswer.getText()).toString().trim().length() > 0)
                        mViewModel.setQuestionAnswer(questionBankDbModels.get(this.currentQuestion).getId(),
                                binding.subjectiveQuestionView.etAnswer.getText().toString());
                    checkForNextPrevious();
                }
            });
        }
    }

    /**
     * Saves the picked option's answer and title when the answer is not blank, then clears the
     * selection in both the field and the adapter so the next question starts with nothing marked.
     */
    private void setSelectedOption(List<QuestionBankDbModel> questionBankDbModels) {
        if (selectedOption != null && selectedOption.getAnswer().trim().length() > 0) {
            mViewModel.setQuestionObjectiveAnswer(questionBankDbModels.get(this.currentQuestion).getId(), selectedOption.getAnswer(), selectedOption.getTitle());
        }
        selectedOption = null;

        if (optionsAdapter != null) {
            optionsAdapter.setLastSelected(null);
            optionsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks whether to attempt or skip the coming objective question. Callers set nextPressed
     * before showing it, and both buttons rely on that flag for checkForNextPrevious to advance.
     */
    private void showNextObjectiveQuestionAlert(List<QuestionBankDbModel> questionBankDbModels) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_objective_question, null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view1)
                .create();
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default panel.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Attempt saves any typed subjective text, keeps the checkbox value as the new reminder
        // setting, then advances one question.
        view1.findViewById(R.id.tvAttemptObjective).setOnClickListener(v -> {
            if (Objects.requireNonNull(binding.subjectiveQuestionView.etAnswer.getText()).toString().trim().length() > 0)
                mViewModel.setQuestionAnswer(questionBankDbModels.get(this.currentQuestion).getId(),
                        binding.subjectiveQuestionView.etAnswer.getText().toString());
            // A checked box keeps remindMeForObjectiveQuestion true, so the dialog appears again
            // before the next objective question.
            remindMeForObjectiveQuestion = ((CheckBox) view1.findViewById(R.id.remindMe)).isChecked();
            checkForNextPrevious();
            dialog.dismiss();
        });

        view1.findViewById(R.id.tvSkipObjective).setOnClickListener(v -> {
            if (Objects.requireNonNull(binding.subjectiveQuestionView.etAnswer.getText()).toString().trim().length() > 0)
                mViewModel.setQuestionAnswer(questionBankDbModels.get(this.currentQuestion).getId(),
                        binding.subjectiveQuestionView.etAnswer.getText().toString());
            remindMeForObjectiveQuestion = ((CheckBox) view1.findViewById(R.id.remindMe)).isChecked();
            // Skip advances one extra step before checkForNextPrevious advances again, so the
            // objective question is passed over (from index 2 the screen lands on index 4)
            // unless it is the last question, in which case the screen lands on it.
            if (nextAvailable && questionBankDbModels.get(currentQuestion + 1).getNextQuestionType() != null) currentQuestion += 1;
            checkForNextPrevious();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows an already answered objective question read-only, with its stored option text, e.g.
     * "Ques 3/10" and "2 Marks".
     */
    private void setCompletedObjectiveTypeQuestion(List<QuestionBankDbModel> questionBankDbModels, int currentQuestion) {
        binding.objectiveQuestionViewAttempted.tvQuestion.setText(questionBankDbModels.get(currentQuestion).getQuestionName());
        binding.objectiveQuestionViewAttempted.tvQuestionNumber.setText(String.format("Ques %s/%s",
                (currentQuestion + 1), questionBankDbModels.size()));
        binding.objectiveQuestionViewAttempted.tvQuestionMarkWeightage.setText(String.format("%s Marks",
                questionBankDbModels.get(currentQuestion).getMarks()));
        binding.objectiveQuestionViewAttempted.tvOption.setText(questionBankDbModels.get(currentQuestion).getSelectedOption());

        // Next on an attempted question follows the same three-way branch as the objective Submit:
        // submit on the last question, show the reminder dialog before an objective question,
        // otherwise advance.
        binding.tvNext.setOnClickListener(view -> {
            nextPressed = true;
            if (!nextAvailable) {
                setSelectedOption(questionBankDbModels);
                submitExam();
                return;
            }
            if (questionBankDbModels.get(currentQuestion).getNextQuestionType() != null
                    && questionBankDbModels.get(currentQuestion).getNextQuestionType().equalsIgnoreCase("objective")
                    && remindMeForObjectiveQuestion) {
                setSelectedOption(questionBankDbModels);
                showNextObjectiveQuestionAlert(questionBankDbModels);
            } else {
                setSelectedOption(questionBankDbModels);

                if (optionsAdapter != null) {
                    optionsAdapter.setLastSelected(null);
                    optionsAdapter.notifyDataSetChanged();
                }

                checkForNextPrevious();
            }
        });
    }

    /**
     * Queues the upload of the whole question list, tagged "Exam" plus the exam id. Each call
     * queues a separate request.
     */
    private void submitExam() {
        // Stopping the countdown first keeps onCountDownEnd from queuing a second submission after
        // a manual one.
        binding.tvExamTotalTime.stopCountDown();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The worker receives the exam id, the logged-in student's id and the ids of every
        // question in the current list.
        Data data = new Data.Builder()
                .putInt("exam_id", examDetail.getId())
                .putInt("student_id", SharedPref.getLoginDetails().getId())
                .putIntArray("questionBankDbModels", CommonUtils.getQuestionIds(questionBankDbModels))
                .build();

        // Linear backoff multiplies 150 s by the run attempt count, so retries wait 150 s, then
        // 300 s, then 450 s; the network constraint holds the work until a connection exists.
        workRequest = new OneTimeWorkRequest.Builder(UploadExamWorker.class)
                .setInputData(data)
                .addTag("Exam" + examDetail.getId())
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        150 * 1000,
                        TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build();

        WorkManager
                .getInstance()
                .enqueue(workRequest);

        // Watches this one request by id; FAILED and SUCCEEDED both open the result screen for the
        // exam, while every other state, including CANCELLED, changes nothing.
        WorkManager
                .getInstance()
                .getWorkInfoByIdLiveData(workRequest.getId())
                .observe(this, workInfo -> {
                    switch (workInfo.getState()) {
                        case FAILED:
                        case SUCCEEDED:
                            Bundle bundle = new Bundle();
                            bundle.putInt("ExamId", examDetail.getId());
                            CommonUtils.replaceFragmentWithFragManagerBundle(getChildFragmentManager(), new McqExamResult(), R.id.childFrame, true, bundle);
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Reads the question from the field list; in every shown call the parameter is that same list,
     * so both refer to the same question.
     */
    private void setSubjectiveTypeQuestion(List<QuestionBankDbModel> questionBankDbModels, int currentQuestion) {
        QuestionBankDbModel questionBankDbModel = this.questionBankDbModels.get(currentQuestion);
        // No attempt type yet shows the text-or-image chooser; "TEXT" shows the answer field; any
        // other value shows the image grid with a link back to text.
        if (questionBankDbModel.getSubjectiveAttemptType() == null) {
            binding.subjectiveQuestionView.rlChooseAnswerMode.setVisibility(View.VISIBLE);
            binding.subjectiveQuestionView.etAnswer.setVisibility(View.GONE);
            binding.subjectiveQuestionView.rvExamImages.setVisibility(View.GONE);
        } else {
            if (questionBankDbModel.getSubjectiveAttemptType().equalsIgnoreCase("TEXT")) {
                binding.subjectiveQuestionView.etAnswer.setVisibility(View.VISIBLE);
                binding.subjectiveQuestionView.rvExamImages.setVisibility(View.GONE);
                binding.subjectiveQuestionView.tvExamSwitchFromImages.setVisibility(View.GONE);
            } else {
                binding.subjectiveQuestionView.etAnswer.setVisibility(View.GONE);
                binding.subjectiveQuestionView.rvExamImages.setVisibility(View.VISIBLE);
                binding.subjectiveQuestionView.tvExamSwitchFromImages.setVisibility(View.VISIBLE);
                // Switching back to text records "TEXT" and deletes every image saved under the
                // folder "Exam<examId>/<questionId>" for this question.
                binding.subjectiveQuestionView.tvExamSwitchFromImages.setOnClickListener(view -> {
                    setUserChoice(questionBankDbModel.getId(), "TEXT");
                    ArrayList<File> newExamFIleList = new ArrayList<>();
                    String exampFix = "Exam" + questionBankDbModel.getExamId() + "/" + questionBankDbModel.getId();
                    CommonUtils.getAllExamFiles(FilePath.getPath(NewSchoolApp.getContext(), Uri.fromFile(CommonUtils.getExamAppFolder(exampFix))), newExamFIleList);

                    deleteImagesForThisQuestionId(newExamFIleList);
                });
                // Loads the images already saved in that same folder into the grid.
                ArrayList<File> newExamFIleList = new ArrayList<>();
                String exampFix = "Exam" + questionBankDbModel.getExamId() + "/" + questionBankDbModel.getId();
                CommonUtils.getAllExamFiles(FilePath.getPath(context, Uri.fromFile(CommonUtils.getExamAppFolder(exampFix))), newExamFIleList);

                setImageAdapter(newExamFIleList, questionBankDbModel);
            }
            binding.subjectiveQuestionView.rlChooseAnswerMode.setVisibility(View.GONE);
        }

        binding.subjectiveQuestionView.tvQuestion.setText(questionBankDbModel.getQuestionName());
        binding.subjectiveQuestionView.tvQuestionNumber.setText(String.format("Ques %s/%s", currentQuestion + 1, questionBankDbModels.size()));
        binding.subjectiveQuestionView.tvQuestionMarkWeightage.setText(String.format("%s Marks", questionBankDbModels.get(currentQuestion).getMarks()));
        // Image choice asks the host activity to capture a photo for this question and records
        // "IMAGE"; text choice reveals the field and records "TEXT".
        binding.subjectiveQuestionView.tvChoiceImage.setOnClickListener((View.OnClickListener) view -> {
            ((MyExamDetailContainer) context).captureImage(questionBankDbModels.get(currentQuestion));
            setUserChoice(questionBankDbModel.getId(), "IMAGE");
        });
        binding.subjectiveQuestionView.tvChoiceText.setOnClickListener((View.OnClickListener) view -> {
            binding.subjectiveQuestionView.etAnswer.setVisibility(View.VISIBLE);
            setUserChoice(questionBankDbModel.getId(), "TEXT");
        });
    }

    /**
     * Queues one disk-thread task per file; each task rechecks that the file exists before
     * deleting, and the outcome is only printed.
     */
    private void deleteImagesForThisQuestionId(ArrayList<File> newExamFIleList) {
        try{
            for (File file : newExamFIleList) {

                new AppExecutors().diskIO().execute(() -> {
                    if (file.exists()) {
                        if (file.delete()) {
                            System.out.println("file Deleted :");
                        } else {
                            System.out.println("file not Deleted :");
                        }
                    }
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Clears the shared list first, so a null list leaves examFileList empty; with a list, the
     * adapter also learns which question the images belong to.
     */
    private void setImageAdapter(ArrayList<File> newExamFIleList, QuestionBankDbModel questionBankDbModel) {
        examFileList.clear();
        if (newExamFIleList != null) {
            examFileList.addAll(newExamFIleList);
            if (imagesAdapter != null) {
                imagesAdapter.setCurrentQuestion(questionBankDbModel);
                imagesAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Writes the answer mode on the disk executor, because Room rejects queries on the main thread
     * by default.
     */
    private void setUserChoice(int id, String attemptType) {
        new AppExecutors().diskIO().execute(() -> AppDatabase.getDatabase(requireContext()).questionBankDao()
                .updateSubjectiveAnswerModeById(id, attemptType));
    }

    private void setObjectiveTypeQuestion(List<QuestionBankDbModel> questionBankDbModels, int currentQuestion) {
        binding.objectiveQuestionView.tvQuestion.setText(questionBankDbModels.get(currentQuestion).getQuestionName());
        binding.objectiveQuestionView.tvQuestionNumber.setText(String.format("Ques %s/%s",
                (currentQuestion + 1), questionBankDbModels.size()));
        binding.objectiveQuestionView.tvQuestionMarkWeightage.setText(String.format("%s Marks",
                questionBankDbModels.get(currentQuestion).getMarks()));
        // The dial's maximum is the question time in seconds, so its progress falls from full to
        // zero as countTick drops.
        countTick = (int) questionBankDbModels.get(currentQuestion).getQuestionTime();
        binding.objectiveQuestionView.dpQuestionTimer.setMax(countTick);
        cancelTimer();
        count = null;
        // One-second ticks over the question time; the text shows only the seconds within the
        // current minute, e.g. 75,000 ms left gives 75 - 60 = 15, shown as "15".
        count = new CountDownTimer(questionBankDbModels.get(currentQuestion).getQuestionTime() * 1000L, 1000) {
            @Override
            public void onTick(long millluntilFinished) {
                countTick--;
                binding.objectiveQuestionView.dpQuestionTimer.setText(String.format(Locale.US, "%02d", TimeUnit.MILLISECONDS.toSeconds(millluntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millluntilFinished))));
                binding.objectiveQuestionView.dpQuestionTimer.setProgress(countTick);

            }

            @Override
            public void onFinish() {

                binding.objectiveQuestionView.dpQuestionTimer.setText("");
                nextPressed = true;
                if (selectedOption == null) selectedOption = new Option("Time's Up", "Time's Up");
                setSelectedOption(questionBankDbModels);
                checkForNextPrevious();
            }
        }.start();

        // Replaces the options with the current question's, in place, so optionsAdapter sees the
        // new list.
        objectiveOptionsList.clear();
        objectiveOptionsList.addAll(questionBankDbModels.get(currentQuestion).getOptions());

        if (optionsAdapter != null)
            optionsAdapter.notifyDataSetChanged();

        // Submit needs a picked option; after that it submits on the last question, shows the
        // reminder dialog before another objective question, or advances.
        binding.tvSubmit.setOnClickListener(view -> {
            if (selectedOption == null) {
                Toast.makeText(context, "Please Select an option", Toast.LENGTH_SHORT).show();
                return;
            }

            nextPressed = true;
            if (!nextAvailable) {
                setSelectedOption(questionBankDbModels);
                submitExam();
                return;
            }

            if (questionBankDbModels.get(currentQuestion).getNextQuestionType() != null
                    && questionBankDbModels.get(currentQuestion).getNextQuestionType().equalsIgnoreCase("objective")
                    && remindMeForObjectiveQuestion) {
                setSelectedOption(questionBankDbModels);
                showNextObjectiveQuestionAlert(questionBankDbModels);
            } else {
                setSelectedOption(questionBankDbModels);
                checkForNextPrevious();
            }
        });
    }

    private void cancelTimer() {
        if (count != null)
            count.cancel();
    }

    private void setOptionsAdapter() {

        binding.objectiveQuestionView.rvMcq.setLayoutManager(new LinearLayoutManager(context));
        // Passing this makes the fragment the listener, so each tapped option reaches onChange.
        optionsAdapter = new McqOptionsAdapter(context, objectiveOptionsList, this);
        binding.objectiveQuestionView.rvMcq.setAdapter(optionsAdapter);
    }

    /**
     * Cancels the question timer, moves one step in the flagged direction if allowed, then resets
     * both flags. Next wins if both are set. Example: at index 2 with Next pressed and
     * nextAvailable true, currentQuestion becomes 3 before setQuestion redraws it.
     */
    private void checkForNextPrevious() {
        cancelTimer();

        if (nextPressed && nextAvailable) {
            if (questionBankDbModels != null) {
                setQuestion(questionBankDbModels, currentQuestion += 1);
            }

        } else if (previousPressed && previousAvailable) {
            if (questionBankDbModels != null) {
                setQuestion(questionBankDbModels, currentQuestion -= 1);
            }
        }
        previousPressed = false;
        nextPressed = false;
    }

    @Override
    public void onChange(Option option) {
        selectedOption = option;

    }

    @Override
    public void onDestroyView() {
        // Stops the countdowns and animation so their callbacks do not reach the binding after the
        // views are gone; end() fires onAnimationEnd, which still finds the binding because super
        // runs afterwards.
        binding.tvExamTotalTime.stopCountDown();
        cancelTimer();
        if(mAnimation != null && mAnimation.isRunning()) mAnimation.end();
        super.onDestroyView();
    }

    /**
     * Handles the server fetch: loading shows the host's spinner, success stores the list through
     * the view model, error shows its message, and any other status throws.
     */
    private void handleALlQuestionResponse(ApiResponse<MciExamQuestionsBankResponse> response) {
        switch (response.getStatus()) {
            case LOADING:
                ((MyExamDetailContainer) requireContext()).showLoading();
                break;
            case SUCCESS:
                ((MyExamDetailContainer) requireContext()).hideLoading();

                // The list is not drawn here; responseData records that the fetch succeeded, and
                // the questions are written to the database through the view model.
                responseData = response.getData().getQuestionArrayList();

                mViewModel.setQuestionToDb(response.getData().getQuestionArrayList());
                binding.tvSubmit.setEnabled(true);
                binding.tvNext.setEnabled(true);
                binding.tvPrevious.setEnabled(true);

                break;
            case ERROR:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                Toast.makeText(requireContext(), "" + response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + response.getStatus());
        }
    }

    /**
     * Runs on every database emission for this exam and redraws the question at the current index,
     * so saving an answer that re-emits the list keeps the position.
     */
    private void handleDbQuestion(List<QuestionBankDbModel> questionBankDbModels) {
        this.questionBankDbModels = questionBankDbModels;

        if (!completedObserverSet) {
            completedObserverSet = true;
            mViewModel
                    .getAllExamCompletedQuestionsFromDb(examDetail != null ? examDetail.getId() : 0)
                    .observe(this, this::completedQuestionDb);
        }

        // A non-empty list is shown and the total count is displayed; an empty one triggers a
        // single server fetch, skipped once responseData is set.
        if (questionBankDbModels != null && questionBankDbModels.size() > 0) {
            setQuestion(questionBankDbModels, currentQuestion);
            binding.tvSubmit.setEnabled(true);
            binding.tvNext.setEnabled(true);
            binding.tvPrevious.setEnabled(true);

            binding.dpTotalQuestions.setText(String.valueOf(questionBankDbModels.size()));

        } else {
            if (responseData == null) {
                mViewModel.getAllExamQuestionsFromServer(examDetail.getId());
            }
        }

    }
}
