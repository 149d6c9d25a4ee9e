/*
 * Shows a city list in a bottom sheet, loaded by a single request when the dialog is built.
 * getCities picks the endpoint from the arguments, appends the whole answer to cityList and
 * refreshes the adapter. A row click passes the city name to the listener captured in onAttach and
 * dismisses the sheet. A failed answer, or one without data, only shows a toast and leaves the
 * list empty.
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
import com.lorviria.geti.erp_module.adapter.SelectCityAdapter;
import com.lorviria.geti.erp_module.dto.beans.StateListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet listing the cities of the state "stateId" from the backend. "City" set to
 * "FeeCitySelect" lists the cities of the fee flow, for "campusType"; any other value, all the
 * state's cities. The picked city goes to the parent fragment, which must implement
 * ItemClickListener, and the sheet closes.
 */
public class SelectCityBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Comes from the parent fragment in onAttach and is dropped in onDetach. A parent that does
     * not implement ItemClickListener fails the cast there.
     */
    private ItemClickListener mListener;
    private Context context;
    /**
     * The adapter reads this same list, so rows appear only after the response appends here and
     * notifyDataSetChanged runs.
     */
    private final List<StateListModel.Datum> cityList = new ArrayList<>();
    private RecyclerView rvCities;

    public interface ItemClickListener {
        void onCitySelected(String name);
    }

    public static SelectCityBottomSheetFragment newInstance() {
        return new SelectCityBottomSheetFragment();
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
        ((TextView) view.findViewById(R.id.tv_heading)).setText("Select City");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        rvCities = view.findViewById(R.id.rv_select_state);
        rvCities.setLayoutManager(new LinearLayoutManager(context));
        // Only the name goes back: the parent gets no city id.
        rvCities.setAdapter(new SelectCityAdapter(context, cityList, name -> {
            mListener.onCitySelected(name);
            dismiss();
        }));
        dialog.setContentView(view);
        getCities();
        return dialog;
    }

    private void getCities() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        API api = RestClient.getClient().create(API.class);
        // The constant comes first, so an absent "City" (null) simply selects getCityList.
        // Example: {"City": "FeeCitySelect", "stateId": 12} calls getFeeCityList(12, campusType),
        // with campusType null when unset. Without "City" the same bundle calls getCityList(12). A
        // missing "stateId" is sent as 0, the default of getInt.
        Call<StateListModel> call = "FeeCitySelect".equals(args.getString("City"))
                ? api.getFeeCityList(args.getInt("stateId"), args.getString("campusType"))
                : api.getCityList(args.getInt("stateId"));
        call.enqueue(new Callback<StateListModel>() {
            @Override
            public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    cityList.addAll(response.body().getData());
                    rvCities.getAdapter().notifyDataSetChanged();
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
