/*
 * Shows one calendar month of exam schedules at a time, starting with the current month. The
 * previous and next buttons move a month offset, relabel the header and ask ExamViewsModel to load
 * that month. Results come back through the view model's observer into handleExamScheduleResponse,
 * which refills examList in place. The adapter holds that same list, so refreshing it only needs a
 * notify.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorviria.geti.Adapter.MyCampusOnlineExamScheduleAdapter;
import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.databinding.FragmentExamScheduleBinding;
import com.lorviria.geti.dto.beans.ExamScheduleDetail;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.dto.remote.ApiExamSchedule;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.view_models.ExamViewsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCampusOnlineExamSchedules extends BaseFragment implements View.OnClickListener {
    private FragmentExamScheduleBinding binding;
    private ExamViewsModel mViewModel;
    private Context context;
    private ApiExamSchedule examScheduleDetail;
    private MyCampusOnlineExamScheduleAdapter examScheduleAdapter;
    private TodayExam examDetail;
    /**
     * Offset in months from today's month, with no bound in either direction; 0 is the current
     * month.
     */
    private int currentMonthIndex = 0;
    /**
     * Shared with the adapter, so it must only be changed in place (clear and addAll), never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ExamScheduleDetail> examList = new ArrayList<>();
    /**
     * Holds the label built by getCurrentMonth, which is also the key passed to loadExamSchedule.
     */
    private String currentMonth = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding binding, View view) {
        this.binding = (FragmentExamScheduleBinding) binding;

        mViewModel = ExamViewsModel.getExamViewModel(requireContext());

        setObserver();

        // The observer is set up before this first load is requested, so its response reaches
        // handleExamScheduleResponse.
        currentMonth = getCurrentMonth(currentMonthIndex);
        this.binding.monthSection.tvCurrentMonthYear.setText(currentMonth);
        mViewModel.loadExamSchedule(currentMonth);

        this.binding.monthSection.previousBtn.setOnClickListener(this);
        this.binding.monthSection.nextBtn.setOnClickListener(this);

        setExamScheduleAdapter();

        // The back button gets a listener only when the host is MyExamDetailContainer, because
        // manualBack is defined there.
        if (context instanceof MyExamDetailContainer) {
            this.binding.ivBack.setOnClickListener(view1 -> ((MyExamDetailContainer) context).manualBack());
        }
    }

    /**
     * Builds a "MMMM-yyyy" label, with the month spelled out in the default locale, for today
     * shifted by offset months. Calendar.add carries into the year, so an offset of 2 in November
     * gives January of the next year.
     */
    private String getCurrentMonth(int offset) {
        Calendar calendar = Calendar.getInstance();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MMMM-yyyy");
        String strDate = sdf.format(calendar.getTime());
        System.out.println(strDate);
        calendar.add(Calendar.MONTH, offset);

        return sdf.format(calendar.getTime());
    }

    private void setObserver() {
        /**Observer where we get Exam Schedule API response*/
        mViewModel.getExamScheduleResponseObserver().observe(getViewLifecycleOwner(), response -> handleExamScheduleResponse(response));
    }

    private void setExamScheduleAdapter() {
        binding.monthSection.rvExamSchedule.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is given examList itself, not a copy, which is why the response handler
        // refreshes it with notifyDataSetChanged.
        examScheduleAdapter = new MyCampusOnlineExamScheduleAdapter(context, examList, examDetail -> {

        });
        binding.monthSection.rvExamSchedule.setAdapter(examScheduleAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_schedule;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * LOADING shows the host's loader, and SUCCESS and ERROR hide it. All three cast the host to
     * MyExamDetailContainer. A SUCCESS whose data fails isValidResponse empties the shown
     * list. Any other status throws.
     */
    private void handleExamScheduleResponse(ApiResponse<ApiExamSchedule> response) {
        switch (response.getStatus()) {
            case LOADING:
                ((MyExamDetailContainer) requireContext()).showLoading();
                break;
            case SUCCESS:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                if (isValidResponse(response.getData(), false)) {
                    examScheduleDetail = response.getData();

                    // Clearing before adding replaces the previous month's exams rather than
                    // appending to them.
                    examList.clear();
                    examList.addAll(examScheduleDetail.getData().getExamList().getExamList());

                    // The notice card is shown only when the notice is non-null and non-empty.
                    // INVISIBLE hides it but keeps its space in the layout.
                    if (examScheduleDetail.getData().getNotice() != null && !examScheduleDetail.getData().getNotice().isEmpty()) {
                        binding.cardDateSheetNotification.setVisibility(View.VISIBLE);
                        binding.tvNotice.setText(examScheduleDetail.getData().getNotice());
                    } else {
                        binding.cardDateSheetNotification.setVisibility(View.INVISIBLE);
                    }

                    if (examList != null && examList.size() > 0) {

                    }

                    // Responses can arrive before setExamScheduleAdapter has run, so the adapter
                    // may still be null here.
                    if (examScheduleAdapter != null) {
                        examScheduleAdapter.notifyDataSetChanged();
                    }
                } else {
                    examList.clear();
                    if (examScheduleAdapter != null) {
                        examScheduleAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case ERROR:
                ((MyExamDetailContainer) requireContext()).hideLoading();
                Toast.makeText(requireContext(), "" + response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + response.getStatus());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextBtn:
                // Each tap moves exactly one month. For example, two taps of next from offset 0
                // give offset 2, the month after next, and that month is reloaded.
                currentMonthIndex++;
                currentMonth = getCurrentMonth(currentMonthIndex);
                binding.monthSection.tvCurrentMonthYear.setText(currentMonth);
                mViewModel.loadExamSchedule(currentMonth);

                break;

            case R.id.previousBtn:
                currentMonthIndex--;
                currentMonth = getCurrentMonth(currentMonthIndex);
                binding.monthSection.tvCurrentMonthYear.setText(currentMonth);
                mViewModel.loadExamSchedule(currentMonth);
                break;
        }

    }

}
