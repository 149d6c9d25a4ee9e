/*
 * Shows a state list in a bottom sheet, loaded by one request when the dialog is built. getStates
 * chooses the fee or the general state endpoint from the "State" argument, appends the answer to
 * stateList and refreshes the adapter. A row click passes the name and state id to the listener
 * captured in onAttach and closes the sheet. Errors and answers without data only show a toast.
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
import com.lorviria.geti.erp_module.adapter.SelectStateAdapter;
import com.lorviria.geti.erp_module.dto.beans.StateListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet listing states from the backend. "State" set to "FeeStateSelect" lists the states
 * of the fee flow (country "selectedCountryId", 101 when absent); any other value, the states of
 * country 101. Both pass "type" on. The picked state goes to the parent fragment, which must
 * implement ItemClickListener, and the sheet closes.
 */
public class SelectStateBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set from the parent fragment in onAttach and cleared in onDetach. A parent that does not
     * implement ItemClickListener fails the cast at attach.
     */
    private ItemClickListener mListener;
    private Context context;
    /**
     * The adapter shares this list, so rows show only after the response appends here and
     * notifyDataSetChanged runs.
     */
    private final List<StateListModel.Datum> stateList = new ArrayList<>();
    private RecyclerView rvStates;

    public interface ItemClickListener {
        void onStateItemClicked(String name, int stateId);
    }

    public static SelectStateBottomSheetFragment newInstance() {
        return new SelectStateBottomSheetFragment();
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
        ((TextView) view.findViewById(R.id.tv_heading)).setText("Select State");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        rvStates = view.findViewById(R.id.rv_select_state);
        rvStates.setLayoutManager(new LinearLayoutManager(context));
        // The name and the id go back together, then the sheet closes.
        rvStates.setAdapter(new SelectStateAdapter(context, stateList, (name, stateId) -> {
            mListener.onStateItemClicked(name, stateId);
            dismiss();
        }));
        dialog.setContentView(view);
        getStates();
        return dialog;
    }

    private void getStates() {
        // Absent arguments become an empty bundle, so every lookup below yields its default
        // instead of failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        API api = RestClient.getClient().create(API.class);
        // Example: {"State": "FeeStateSelect", "type": t} without "selectedCountryId" calls
        // getFeeStateList(101, t), and with it set to 5 calls getFeeStateList(5, t). An absent or
        // different "State" calls getStateList(t), which takes no country id. The type is null
        // when unset.
        Call<StateListModel> call = "FeeStateSelect".equals(args.getString("State"))
                ? api.getFeeStateList(args.getInt("selectedCountryId", 101), args.getString("type"))
                : api.getStateList(args.getString("type"));
        call.enqueue(new Callback<StateListModel>() {
            @Override
            public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    stateList.addAll(response.body().getData());
                    rvStates.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StateListModel> call, Throwable t) {
                Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
