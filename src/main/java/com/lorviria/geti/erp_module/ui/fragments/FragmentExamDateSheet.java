/*
 * Lists exam date-sheet entries together with an optional notice. When BaseFragment reports its
 * views are ready, the fragment obtains ExamViewsModel, observes its date-sheet data, builds the
 * adapter over a list it owns, and then asks the view model to load. Each ApiResponse status
 * drives the host activity's loading indicator, the notice card, the empty-state view and the list
 * contents. Tapping an entry opens a reused bottom sheet with that entry passed as a parcelable
 * argument.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.ApiResponse;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseFragment;
import com.lorviria.geti.databinding.ExamDateSheetFragmentBinding;
import com.lorviria.geti.dto.remote.ExamDateSheetResponse;
import com.lorviria.geti.erp_module.adapter.ExamDateSheetAdapter;
import com.lorviria.geti.erp_module.dto.beans.DateSheet;
import com.lorviria.geti.erp_module.ui.activities.MyCampusDetailContainer;
import com.lorviria.geti.view_models.ExamViewsModel;

import java.util.ArrayList;

public class FragmentExamDateSheet extends BaseFragment implements View.OnClickListener {

    private ExamViewsModel mViewModel;
    /**
     * The single list instance shared with the adapter. It is only changed in place, never
     * reassigned.
     */
    private ArrayList<DateSheet> dateSheetList = new ArrayList<>();
    private ExamDateSheetAdapter adapter;
    private RecyclerView rvExamDateSheet;
    private ExamDateSheetFragmentBinding binding;
    /**
     * Created once per view initialization and reused for every tap. Its arguments are replaced
     * before each show.
     */
    private BottomSheetExamDateSheetDetail bottomSheetExamDate;

    public static FragmentExamDateSheet create() {
        return new FragmentExamDateSheet();
    }

    private void initObserver() {

        // Uses the view lifecycle owner, so updates stop once the view is destroyed.
        mViewModel.getDateSheet().observe(getViewLifecycleOwner(), this::handleDateSheet);

    }

    /**
     * Casts the context to MyCampusDetailContainer, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private void handleDateSheet(ApiResponse<ExamDateSheetResponse> response) {

        switch (response.getStatus()) {

            case LOADING:
                ((MyCampusDetailContainer) requireContext()).showLoading();
                break;
            case SUCCESS:
                ((MyCampusDetailContainer) requireContext()).hideLoading();
                if (isValidResponse(response.getData(), false)) {
                    binding.tvNotice.setText(response.getData().getNotice());
                    // Appended to the same list instance the adapter was built with, so
                    // notifyDataSetChanged is enough. The list is cleared first.
                    dateSheetList.clear();
                    dateSheetList.addAll(response.getData().getDateSheet());

                  // INVISIBLE rather than GONE, so the notice card keeps its space in the layout
                  // when there is no notice.
                  if (response.getData().getNotice() == null || response.getData().getNotice().isEmpty()){
                      binding.cardDateSheetNotification.setVisibility(View.INVISIBLE);
                  }else {
                      binding.cardDateSheetNotification.setVisibility(View.VISIBLE);
                  }


                    // The empty view appears only when there are no entries and no notice. Zero
                    // entries with a notice shows the notice card and hides the empty view.
                    if (dateSheetList != null && dateSheetList.size() == 0 && (response.getData().getNotice() == null || response.getData().getNotice().isEmpty())) {

                        binding.noExamDateSheet.setVisibility(View.VISIBLE);

                    } else {
                        binding.noExamDateSheet.setVisibility(View.GONE);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case ERROR:
                ((MyCampusDetailContainer) requireContext()).hideLoading();
                // Concatenating with "" turns a null error message into the text "null" instead of
                // failing.
                Toast.makeText(requireContext(), "" + response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any status other than LOADING, SUCCESS or ERROR throws.
                throw new IllegalStateException("Unexpected value: " + response.getStatus());
        }

    }

    /**
     * Runs the setup in order: observer, adapter, listeners, and then loadExamDateSheet last, so
     * results can be rendered once they arrive.
     */
    @Override
    public void onViewsInitialized(ViewDataBinding viewDataBinding, View rootView) {

        binding = (ExamDateSheetFragmentBinding) viewDataBinding;
        mViewModel = ViewModelProviders.of(this).get(ExamViewsModel.class);
        bottomSheetExamDate =  BottomSheetExamDateSheetDetail.newInstance();
        initObserver();
        setAdapter();
        setListener();
        mViewModel.loadExamDateSheet();

    }

    private void setListener() {
        binding.ivBack.setOnClickListener(this);
        binding.emptyDateSheet.icBack.setOnClickListener(this);
    }

    private void setAdapter() {

        binding.rvExamDateSheet.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The click lambda shows the one shared bottom sheet under its TAG in the child fragment
        // manager.
        adapter = new ExamDateSheetAdapter(requireContext(), dateSheetList, dateSheet -> {

            Bundle bundle = new Bundle();
            bundle.putParcelable("dateSheet", dateSheet);
            bottomSheetExamDate.setArguments(bundle);
            bottomSheetExamDate.show(getChildFragmentManager(),BottomSheetExamDateSheetDetail.TAG);

        });
        binding.rvExamDateSheet.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Both back icons share one path. No break is needed because this is the last case.
            case R.id.icBack:
            case R.id.ivBack:
                onBackPress();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_date_sheet_fragment;
    }
}
