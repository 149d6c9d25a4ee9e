/*
 * Shows the instructions page for an online exam and decides, from the exam's timing, what the
 * user can do next. Setup asks the shared ExamViewsModel for the exam detail, using the id of the
 * TodayExam passed in the arguments, and observes the reply. A successful reply refills the
 * instruction list behind the adapter and passes its data to setDetail. setDetail picks one of
 * four states: submitted or ended (a link to McqExamResult), in progress (Start Now), or upcoming.
 * An upcoming exam either waits on a CountDownTimer that re-runs setDetail or starts the on-screen
 * countdown, whose end opens OnlineExamSubjectiveQuestionFragment.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorviria.geti.Adapter.OnlineExamInstructionAdapter;
import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.custom_views.CountDownTextView;
import com.lorviria.geti.databinding.FragmentOnlineExamInstructionsBinding;
import com.lorviria.geti.dto.beans.Instructions;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.dto.remote.McqExamDetailResponse;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.view_models.ExamViewsModel;
import com.google.android.material.appbar.AppBarLayout;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OnlineExamInstructionsFragment extends BaseFragment implements CountDownTextView.onCountDownBegin {

    private FragmentOnlineExamInstructionsBinding binding;
    private Context context;
    /**
     * Shared by reference with the adapter, so it is refilled in place and the adapter is notified
     * rather than the list being replaced.
     */
    private ArrayList<Instructions> instructionList = new ArrayList<>();
    private OnlineExamInstructionAdapter instructionAdapter;
    private ExamViewsModel mViewModel;
    private TodayExam examDetail;
    /**
     * Full detail reply kept from the last successful response; it is forwarded with examDetail
     * whenever the question fragment is opened.
     */
    private McqExamDetailResponse instructionDetail;
    /**
     * One-shot timer that re-runs setDetail once an upcoming exam comes within five minutes; it
     * stays null until such an exam is seen.
     */
    private CountDownTimer checkTimerLeft;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_exam_instructions;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding binding, View root) {
        this.binding = (FragmentOnlineExamInstructionsBinding) binding;
        mViewModel = ExamViewsModel.getExamViewModel(requireContext());
        setObserver();
        // When the examDetail key is present but holds null, the request is still sent with id 0;
        // without the key no request is made.
        if (getArguments() != null) {
            if (getArguments().containsKey("examDetail")) {
                examDetail = getArguments().getParcelable("examDetail");
                mViewModel.getExamDetail(examDetail == null ? 0 : examDetail.getId());
            }
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("examDetail")) {
                examDetail = getArguments().getParcelable("examDetail");
                mViewModel.getExamDetail(examDetail == null ? 0 : examDetail.getId());
            }
        }
        setInstructionAdapter();
        setListener();
        // Kept hidden until setDetail chooses a state; the countdown state leaves it hidden.
        this.binding.scrollLayout.clExamDetails.setVisibility(View.INVISIBLE);
        // The back arrow is wired only when the host is MyExamDetailContainer.
        if (context instanceof MyExamDetailContainer)
            this.binding.ivBackExpand.setOnClickListener(v -> ((MyExamDetailContainer) context).manualBack());
    }

    /**
     * Only the end of the countdown matters here; the nearly-end and tick callbacks do nothing.
     */
    @Override
    public void onCountDownNearlyEnd() {

    }

    @Override
    public void onCountDownTick(long l) {

    }

    private void setObserver() {
        // Replies are observed against the view's lifecycle owner rather than the fragment's own.
        mViewModel.getExamDetailResponseObserver().observe(getViewLifecycleOwner(), this::handleExamDetailResult);
    }


    private void setListener() {
        // This fragment receives the timer's callbacks, and onCountDownEnd is what opens the
        // question screen.
        binding.scrollLayout.tvTimer.setCountDownListener(this);
        binding.appBarExamInstruction.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fully collapsed when the offset's magnitude equals the total scroll range, e.g. -300
            // with a range of 300; fully expanded at 0. Offsets in between leave the last colours
            // in place.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                //  Collapsed
                binding.toolbar.setBackgroundColor(context.getResources().getColor(R.color.set_my_campus));
                binding.ivBackExpand.setColorFilter(ContextCompat.getColor(context, R.color.md_black_1000), PorterDuff.Mode.SRC_IN);
            } else if (verticalOffset == 0) {
                binding.toolbar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                binding.ivBackExpand.setColorFilter(ContextCompat.getColor(context, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
            }
        });
    }

    private void setInstructionAdapter() {
        binding.scrollLayout.rvInstructions.setLayoutManager(new LinearLayoutManager(context));
        instructionAdapter = new OnlineExamInstructionAdapter(context, instructionList);
        binding.scrollLayout.rvInstructions.setAdapter(instructionAdapter);
    }

    /**
     * Fires when tvTimer finishes the countdown started in setDetail, opening the question
     * fragment in childFrame with the same two parcelables that the Start Now label passes.
     */
    @Override
    public void onCountDownEnd() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("instructionDetail", instructionDetail);
        bundle.putParcelable("examDetail", examDetail);
        CommonUtils.replaceFragmentWithFragManagerBundle(getChildFragmentManager(), new OnlineExamSubjectiveQuestionFragment(), R.id.childFrame, true, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and the re-check timer so neither can run after the view is gone.
        binding.scrollLayout.tvTimer.stopCountDown();
        if (checkTimerLeft != null)
            checkTimerLeft.cancel();
    }

    private void handleExamDetailResult(ApiResponse<McqExamDetailResponse> response) {
        switch (response.getStatus()) {
            case LOADING:
                ((MyExamDetailContainer) requireContext()).showLoading();
                break;
            case SUCCESS:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                // Only data accepted by isValidResponse updates the screen; otherwise the previous
                // state stays as it was.
                if (isValidResponse(response.getData(), false)) {
                    instructionDetail = response.getData();
                    // Clearing first makes a repeated reply replace the list rather than append to
                    // it.
                    instructionList.clear();
                    instructionList.addAll(response.getData().getData().getInstructions());
                    // An empty instruction list replaces the start-instruction text with a red No
                    // Instruction label.
                    if (instructionList == null || instructionList.size() == 0) {
                        binding.scrollLayout.tvStartExamInstruction.setText(CommonUtils.getSpannableText("No Instruction ", 2, Color.RED));
                    }
                    setDetail(response.getData().getData());
                    if (instructionAdapter != null)
                        instructionAdapter.notifyDataSetChanged();
                }
                break;
            case ERROR:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                Toast.makeText(requireContext(), "" + response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any status other than LOADING, SUCCESS or ERROR is treated as a programming
                // error.
                throw new IllegalStateException("Unexpected value: " + response.getStatus());
        }
    }

    /**
     * Called from the reply handler and again from checkTimerLeft's finish, so each call rewrites
     * the header fields and re-evaluates the timing state against the current clock.
     */
    private void setDetail(McqExamDetailResponse.Data data) {
        binding.sdvCampus.setImageURI(data.getPartnerImage());
        binding.sdvSubjectImage.setImageURI(data.getImage());
        binding.tvCampusName.setText(data.getPartnerName());
        binding.tvBranch.setText(data.getPartnerAddress());
        binding.scrollLayout.tvExamDuration.setText(String.format("Exam Duration:%s", data.getDurationText()));
        binding.scrollLayout.tvExamStartTime.setText(CommonUtils.getSpannableText(String.format("Exam starts at :%s", data.getStartTime()), Color.WHITE, 16, Color.RED));
        binding.scrollLayout.tvExamSubject.setText(data.getSubject());
        binding.scrollLayout.tvClass.setText(String.format("%s-%s", data.getClassName(), data.getSection()));
        Date date = new Date();
        // Submitted exams skip all timing checks and only offer the result screen for examDetail's
        // id.
        if (data.getSubmitted()) {
            binding.scrollLayout.clExamDetails.setVisibility(View.VISIBLE);
            binding.scrollLayout.tvExamStartTime.setText(CommonUtils.getSpannableText("Exam Already Submitted", Color.WHITE, 5, Color.RED));
            binding.scrollLayout.tvStartExamInstruction.setText("View Result");
            binding.scrollLayout.tvStartExamInstruction.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("ExamId", examDetail.getId());
                CommonUtils.replaceFragmentWithFragManagerBundle(getChildFragmentManager(), new McqExamResult(), R.id.childFrame, true, bundle);
            });
            binding.scrollLayout.tvStartExamInstruction.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Both bounds are compared as epoch milliseconds against System.currentTimeMillis.
            long startMiliSecond = CommonUtils.convertLocalTimeToUtcTime(data.getExam_start_time());
            long endTimeInMilli = CommonUtils.convertLocalTimeToUtcTime(data.getExam_end_time());
            long nowMilli = System.currentTimeMillis();
            Timestamp timestampStart = new Timestamp(startMiliSecond);
            Timestamp timestampEnd = new Timestamp(endTimeInMilli);
            Timestamp timestampNow = new Timestamp(nowMilli);
            // Negative while the exam has not started; its absolute value is the time left until
            // the start.
            long timeUntil = timestampNow.getTime() - timestampStart.getTime();
            if (timestampStart.compareTo(timestampNow) > 0) {
                // toMinutes truncates, so the waiting branch needs at least six whole minutes: 5
                // min 59 s gives 5 and goes straight to the countdown.
                if (TimeUnit.MILLISECONDS.toMinutes(Math.abs(timeUntil)) > 5) {
                    Toast.makeText(context, "More than 5", Toast.LENGTH_SHORT).show();
                    binding.scrollLayout.clExamDetails.setVisibility(View.VISIBLE);
                    // re-evaluate once the exam is five minutes away
                    if (checkTimerLeft != null)
                        checkTimerLeft.cancel();
                    // Any earlier timer was cancelled just above, so only one re-check is pending.
                    // Example: a start 20 minutes away gives 1,200,000 - 300,000 = 900,000 ms,
                    // after which setDetail finds exactly 5 minutes left and starts the countdown.
                    checkTimerLeft = new CountDownTimer(Math.abs(timeUntil) - 300000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            setDetail(data);
                        }
                    }.start();
                } else {
                    // Inside the final minutes the on-screen timer counts down the remaining
                    // milliseconds, and its end calls onCountDownEnd.
                    binding.scrollLayout.tvTimer.setTimeDuration(Math.abs(timeUntil));
                    binding.scrollLayout.clExamDetails.setVisibility(View.INVISIBLE);
                    binding.scrollLayout.tvTimer.startCountDown();
                }
            } else if (timestampEnd.compareTo(timestampNow) < 0) {
                binding.scrollLayout.clExamDetails.setVisibility(View.VISIBLE);
                binding.scrollLayout.tvExamStartTime.setText(CommonUtils.getSpannableText("Exam Ended", Color.WHITE, 5, Color.RED));
                binding.scrollLayout.tvStartExamInstruction.setText("View Result");
                binding.scrollLayout.tvStartExamInstruction.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ExamId", examDetail.getId());
                    CommonUtils.replaceFragmentWithFragManagerBundle(getChildFragmentManager(), new McqExamResult(), R.id.childFrame,true,bundle);
                });
                binding.scrollLayout.tvStartExamInstruction.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // Reached when start <= now <= end, including the exact start and end instants,
                // because neither earlier comparison matches those.
                binding.scrollLayout.clExamDetails.setVisibility(View.VISIBLE);
                binding.scrollLayout.tvExamStartTime.setText(CommonUtils.getSpannableText("Start Now", Color.WHITE, Color.RED));
                // Here the start-time label itself acts as the button, and it passes the same
                // bundle as onCountDownEnd.
                binding.scrollLayout.tvExamStartTime.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("instructionDetail", instructionDetail);
                    bundle.putParcelable("examDetail", examDetail);
                    CommonUtils.replaceFragmentWithFragManagerBundle(getChildFragmentManager(), new OnlineExamSubjectiveQuestionFragment(), R.id.childFrame, true, bundle);
                });
                binding.scrollLayout.tvStartExamInstruction.setVisibility(View.VISIBLE);
                binding.scrollLayout.tvStartExamInstruction.setText("You are already late,Start Now");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkTimerLeft != null)
            checkTimerLeft.cancel();
    }
}
