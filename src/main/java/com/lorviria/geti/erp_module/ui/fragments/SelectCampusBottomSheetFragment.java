/*
 * Shows campuses in a bottom sheet and fills the list from the fee-registered-school endpoint, one
 * page per request. onCreateDialog builds the view and starts the chain at page 1. Each successful
 * page is appended to campusList and the adapter is refreshed; the next page is then requested
 * while pages remain. A row click hands the name and partner id to the listener captured in
 * onAttach, then dismisses the sheet.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.CollegeResponseSuccessModel;
import com.lorviria.geti.erp_module.adapter.SelectSchoolAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet listing the campuses registered for fees of the "type" argument in the city
 * "selectedCity". The picked campus (its name and partner id) goes to the parent fragment, which
 * must implement ItemClickListener, and the sheet closes.
 */
public class SelectCampusBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach from the parent fragment and cleared in onDetach, so the sheet keeps no
     * reference to its parent once detached.
     */
    private ItemClickListener mListener;
    private Context context;
    /**
     * The adapter holds this same list and it is never replaced: responses append here, and
     * notifyDataSetChanged makes the rows show.
     */
    private final List<CollegeResponseSuccessModel.DataItem> campusList = new ArrayList<>();
    private RecyclerView rvCampuses;

    public interface ItemClickListener {
        void onCampusItemClicked(String campusName, int partnerId);
    }

    public static SelectCampusBottomSheetFragment newInstance() {
        return new SelectCampusBottomSheetFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A parent fragment that does not implement ItemClickListener makes this cast throw at
        // attach.
        mListener = (ItemClickListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_select_state_bottom_sheet, null);
        ((TextView) view.findViewById(R.id.tv_heading)).setText("Select Campus");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        rvCampuses = view.findViewById(R.id.rv_select_state);
        rvCampuses.setLayoutManager(new LinearLayoutManager(context));
        rvCampuses.setAdapter(new SelectSchoolAdapter(context, campusList, (name, partnerId) -> {
            mListener.onCampusItemClicked(name, partnerId);
            dismiss();
        }));
        dialog.setContentView(view);
        // Loading starts as soon as the dialog exists. Rows arrive later through the Retrofit
        // callback on the main thread.
        getCampuses(1);
        return dialog;
    }

    /** Loads a page of campuses, then the next, until the last page. */
    private void getCampuses(int page) {
        // Missing arguments become an empty bundle, so "type" and "selectedCity" are sent as null
        // instead of failing here.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        RestClient.getClient().create(API.class).getFeeRegisteredSchool(args.getString("type"), page, args.getString("selectedCity"), null)
                .enqueue(new Callback<CollegeResponseSuccessModel>() {
                    @Override
                    public void onResponse(Call<CollegeResponseSuccessModel> call, Response<CollegeResponseSuccessModel> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            campusList.addAll(response.body().getData().getData());
                            rvCampuses.getAdapter().notifyDataSetChanged();
                            // Pages load one after another. With lastPage 3, page 1's answer
                            // requests page 2, and page 2's answer requests page 3, which ends the
                            // chain. A failed page shows a toast and stops the chain, leaving the
                            // earlier pages listed.
                            if (page < response.body().getData().getLastPage()) {
                                getCampuses(page + 1);
                            }
                        } else {
                            Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CollegeResponseSuccessModel> call, Throwable t) {
                        Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
