/*
 * Shows a country list in a bottom sheet, filled by one request to the ERP country endpoint as
 * soon as the dialog is built. The answer's items are appended to countryList and the adapter is
 * refreshed. A row click gives the name and country id to the listener captured in onAttach, then
 * dismisses the sheet. Failures and answers without data only show a toast.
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
import com.lorviria.geti.erp_module.adapter.SelectCountryAdapter;
import com.lorviria.geti.erp_module.dto.beans.StateListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet listing the countries that have campuses of the "type" argument. The picked
 * country goes to the parent fragment, which must implement ItemClickListener, and the sheet
 * closes.
 */
public class SelectCountryBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Taken from the parent fragment in onAttach and cleared in onDetach. The parent must
     * implement ItemClickListener or the cast fails at attach.
     */
    private ItemClickListener mListener;
    private Context context;
    /**
     * Given to the adapter by reference and only ever appended to. The response fills it, and
     * notifyDataSetChanged shows the rows.
     */
    private final List<StateListModel.Datum> countryList = new ArrayList<>();
    private RecyclerView rvCountries;

    public interface ItemClickListener {
        void onCountryItemClicked(String countryName, int countryId);
    }

    public static SelectCountryBottomSheetFragment newInstance() {
        return new SelectCountryBottomSheetFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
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
        ((TextView) view.findViewById(R.id.tv_heading)).setText("Select Country");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        rvCountries = view.findViewById(R.id.rv_select_state);
        rvCountries.setLayoutManager(new LinearLayoutManager(context));
        // The sheet closes right after the callback, so each opening yields at most one pick.
        rvCountries.setAdapter(new SelectCountryAdapter(context, countryList, (name, countryId) -> {
            mListener.onCountryItemClicked(name, countryId);
            dismiss();
        }));
        dialog.setContentView(view);
        getCountries();
        return dialog;
    }

    private void getCountries() {
        // With no arguments the request still goes out, with a null type.
        String type = getArguments() == null ? null : getArguments().getString("type");
        RestClient.getClient().create(API.class).getERPCountryList(type, null).enqueue(new Callback<StateListModel>() {
            @Override
            public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                // A body without data counts as a failure, the same as an HTTP error: the list
                // stays empty and the failure toast shows.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    countryList.addAll(response.body().getData());
                    rvCountries.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StateListModel> call, Throwable t) {
                // Network errors and bodies that fail conversion land here, with the same toast.
                Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
