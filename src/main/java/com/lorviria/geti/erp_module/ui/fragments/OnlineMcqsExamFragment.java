/*
 * Drives the MCQ exam landing screen, which has to be hosted by MyExamDetailContainer because
 * results are cast to it to show and hide loading. The binding handed over by BaseFragment is used
 * to wire clicks, then an ExamViewsModel is obtained, its landing-page LiveData is observed with
 * the view lifecycle, and the load is started. Each result updates the explore binding and fills
 * today's exam list in place, so the one horizontal adapter only needs to be notified. The score
 * board opens exam schedules in the child frame, nested inside this fragment.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorviria.geti.Adapter.OnlineExamExploreAdapter;
import com.lorviria.geti.Adapter.TodayOnlineExamAdapter;
import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.Ui.fragments.MyCampusOnlineExamSchedules;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.databinding.FragmentOnlineMcqsExamBinding;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.dto.remote.McqExamLandingPageDetailResponse;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.view_models.ExamViewsModel;

import java.util.ArrayList;

public class OnlineMcqsExamFragment extends BaseFragment implements View.OnClickListener {

    private FragmentOnlineMcqsExamBinding binding;
    private Context context;
    private ExamViewsModel mViewModel;
    /**
     * The adapter holds this exact list instance, which is why results clear it and refill it
     * instead of replacing it.
     */
    private ArrayList<TodayExam> todaysExamList = new ArrayList<>();
    private TodayOnlineExamAdapter onlineExamAdapter;

    public OnlineMcqsExamFragment() {

    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_mcqs_exam;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding binder, View view) {
        // The binder is cast to FragmentOnlineMcqsExamBinding, which assumes it was inflated from
        // the layout returned by getLayoutId.
        binding = (FragmentOnlineMcqsExamBinding) binder;

        binding.ivBack.setOnClickListener(this);
        binding.exploreSection.rlScoreBoard.setOnClickListener(this);

        mViewModel = ExamViewsModel.getExamViewModel(requireContext());
        initObserver();
        // The observer is registered before the load starts, so the states that
        // loadExamLandingPage publishes reach handleLandingPageResult.
        mViewModel.loadExamLandingPage();

        setTodayExamAdapter();

        // Tapping tvClearDb hands the context to CommonUtils.clearDb.
        binding.tvClearDb.setOnClickListener(view1 -> CommonUtils.clearDb(requireContext()));
    }

    private void initObserver() {
        mViewModel.getExamLandingPageResponseObserver().observe(getViewLifecycleOwner(), this::handleLandingPageResult);
    }

    private void handleLandingPageResult(ApiResponse<McqExamLandingPageDetailResponse> response) {
        // Each status toggles the host's loading indicator. Any status other than LOADING, SUCCESS
        // or ERROR throws an IllegalStateException.
        switch (response.getStatus()) {

            case LOADING:
                ((MyExamDetailContainer) requireContext()).showLoading();
                break;

            case SUCCESS:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                // On a valid response the explore data is bound, and today's exams fill the list
                // and the heading.
                if (isValidResponse(response.getData(), false)) {

                    binding.setExploreMore(response.getData().getExplore());

                    todaysExamList.clear();
                    todaysExamList.addAll(response.getData().getData().getTodayExam());

                    // An empty list sets the heading to "No Exam Today", passing 2 and red to
                    // getSpannableText.
                    if (response.getData().getData().getTodayExam().isEmpty()) {
                        binding.tvTodayExam.setText(CommonUtils.getSpannableText("No Exam Today", 2, Color.RED));
                    } else {
                        binding.tvTodayExam.setText("Today Exam");
                    }

                    // The null check covers a result that arrives before setTodayExamAdapter has
                    // created the adapter. In that case the refilled list is shown once the
                    // adapter is attached.
                    if (onlineExamAdapter != null) {
                        onlineExamAdapter.notifyDataSetChanged();
                    }

                }
                break;

            case ERROR:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                // Joining the message to "" produces the text "null" when the error has no
                // message.
                Toast.makeText(requireContext(), "" + response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + response.getStatus());

        }
    }


    private void setExploreAdapter() {
        binding.rvExplore.setLayoutManager(new LinearLayoutManager(context));
        OnlineExamExploreAdapter adapter = new OnlineExamExploreAdapter(context);
        binding.rvExplore.setAdapter(adapter);
    }

    /**
     * A single adapter is created here and kept for the fragment's life, and later results only
     * change its backing list.
     */
    private void setTodayExamAdapter() {
        onlineExamAdapter = new TodayOnlineExamAdapter(context, todaysExamList);
        binding.rvTodayExam.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTodayExam.setAdapter(onlineExamAdapter);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                onBackPress();
                break;

            // The schedules go through getChildFragmentManager into R.id.childFrame, so they
            // appear inside this fragment's layout rather than replacing the activity's frame.
            case R.id.rlScoreBoard:
                CommonUtils.replaceFragmentWithFragManager(getChildFragmentManager(), new MyCampusOnlineExamSchedules(), R.id.childFrame, true);
                break;
        }
    }
}
