package com.lorviria.geti.Ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.databinding.FragmentExamMcqResultBinding;
import com.lorviria.geti.dto.remote.ApiExamSubmission;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.view_models.ExamViewsModel;

/**
 * Shows the result for the "ExamId" argument. The casts in handleResult require the host to be
 * MyExamDetailContainer.
 */
public class McqExamResult extends BaseFragment {

    private ExamViewsModel mViewModel;
    private ApiExamSubmission.ExamSubmissionStatusData resultDetail;
    private FragmentExamMcqResultBinding binding;
    private int examId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_mcq_result;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding binding, View inflatedView) {
        this.binding = (FragmentExamMcqResultBinding) binding;
        // Without "ExamId" nothing is requested, and only the exit button is wired.
        if (getArguments()!=null && getArguments().containsKey("ExamId")){
            examId=(int)getArguments().getInt("ExamId");

            mViewModel = ExamViewsModel.getExamViewModel(requireContext());
            mViewModel.getExamResultResponseObserver()
                    .observe(this, this::handleResult);
            mViewModel.getExamResult(examId);
        }

        // Exit starts MainActivity as a new activity.
        this.binding.btnExitQuiz.setOnClickListener(view-> startActivity(new Intent(requireContext(), MainActivity.class)));
    }

    private void handleResult(ApiResponse<ApiExamSubmission> result) {
        switch (result.getStatus()) {
            case SUCCESS: {
                ((MyExamDetailContainer) requireContext()).hideLoading();

                // Read before the validity check, so on SUCCESS getData() must be non-null.
                resultDetail = result.getData().getExamSubmissionStatusData();
                if(isValidResponse(result.getData(),false)){
                    // Any exam type other than "objective/subjective" or "subjective" (any case)
                    // is treated as objective. It shows right and wrong counts, with
                    // getScoredTotal as earned coins.
                    if(!resultDetail.getExamType().equalsIgnoreCase("objective/subjective")
                    && !resultDetail.getExamType().equalsIgnoreCase("subjective")){
                        binding.llQuizResult.setVisibility(View.VISIBLE);
                        binding.tvCorrectAnswer.setText(String.format("%s",resultDetail.getRightQuestion()));
                        binding.tvInCorrectAnswer.setText(String.format("%s",resultDetail.getWrongQuestion()));
                        binding.tvEarnedCoins.setText(String.valueOf(resultDetail.getScoredTotal()));
                        binding.tvEarnedCoins.setVisibility(View.VISIBLE);

                        binding.examAnimation.playAnimation();
                        // With skipped questions, the all-correct banner and download button are
                        // hidden. For example, 3 skipped of 20 reads "3 Skipped Question out of
                        // 20".
                        if (resultDetail.getSkippedQuestion() > 0) {
                            binding.allAnswerCorrect.setVisibility(View.GONE);
                            binding.btnDownloadResult.setVisibility(View.GONE);
                            binding.skippedQuestionLayout.setVisibility(View.VISIBLE);
                            binding.tvSkippedQuestion.setText(String.format("%s Skipped Question out of %s",
                                    resultDetail.getSkippedQuestion(),
                                    resultDetail.getTotalQuestion()));
                        } else {
                            binding.allAnswerCorrect.setVisibility(View.VISIBLE);
                            binding.skippedQuestionLayout.setVisibility(View.GONE);
                            binding.tvSkippedQuestion.setVisibility(View.GONE);
                        }
                    } else {
                        // A subjective result still "unchecked" shows the awaited heading and only
                        // the skipped-question information.
                        if(resultDetail.getStatus().equalsIgnoreCase("unchecked")) {
                            binding.coinEarnedHead.setText(R.string.exam_result_awaited);
                            if (resultDetail.getSkippedQuestion() > 0) {
                                binding.allAnswerCorrect.setVisibility(View.GONE);
                                binding.btnDownloadResult.setVisibility(View.GONE);
                                binding.skippedQuestionLayout.setVisibility(View.VISIBLE);
                                binding.tvSkippedQuestion.setText(String.format("%s Skipped Question out of %s",
                                        resultDetail.getSkippedQuestion(),
                                        resultDetail.getTotalQuestion()));
                            } else {
                                binding.allAnswerCorrect.setVisibility(View.VISIBLE);
                                binding.skippedQuestionLayout.setVisibility(View.GONE);
                                binding.tvSkippedQuestion.setVisibility(View.GONE);
                            }
                        } else {
                            binding.btnDownloadResult.setVisibility(View.VISIBLE);
                            // A checked subjective result: a positive percentage such as 75 shows
                            // "75 %" (%% prints a literal percent sign). Otherwise the heading
                            // uses getScoredTotal and the value shows getTotalMarks.
                            if(resultDetail.getPercentage()>0) {
                                binding.coinEarnedHead.setText(String.format("Your Score is"));
                                binding.tvEarnedCoins.setText(String.format("%s %%", resultDetail.getPercentage()));
                            } else {
                                binding.coinEarnedHead.setText(String.format("Your Score out of %s is ", resultDetail.getScoredTotal()));
                                binding.tvEarnedCoins.setText(String.format("%s", resultDetail.getTotalMarks()));
                            }
                        }
                    }

                }

                break;
            }
            case LOADING: {
                ((MyExamDetailContainer) requireContext()).showLoading();
                break;
            }
            case ERROR: {
                ((MyExamDetailContainer) requireContext()).hideLoading();
                // The concatenation turns a null error message into the text "null".
                Toast.makeText(requireContext(), ""+result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                // Any status other than SUCCESS, LOADING or ERROR throws.
                throw new IllegalStateException("Unexpected value: " + result.getStatus());
        }
    }

}
