/*
 * Loads a student's fee transaction history for one tenure and lists it in a bottom sheet.
 * onCreateView reads studentId and tenure from the arguments and starts an asynchronous Retrofit
 * call; the callback then builds DownloadInvoiceAdapter over the returned entries.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.adapter.DownloadInvoiceAdapter;
import com.lorviria.geti.erp_module.dto.beans.FeeHistoryDTO;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadInvoiceBottomFragment extends BottomSheetDialogFragment {
    public static final String TAG = "DownloadInvoiceBottomFragment";
    private Context mContext;
    private RecyclerView rvDownloadInvoice;
    /**
     * Replaced as a whole by the response list, not appended to.
     */
    private List<FeeHistoryDTO.Datum> transactionList =  new ArrayList<>();
    public DownloadInvoiceBottomFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public static DownloadInvoiceBottomFragment newInstance() {
        return new DownloadInvoiceBottomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_download_invoice_bottom, container, false);
        Bundle b = getArguments();
        // Without arguments no request is made and the list stays empty.
        if (b != null) {
            // A missing key reads as 0, which is still sent as the student id.
            int studentId = b.getInt("studentId");
            String tenure = b.getString("tenure");
            rvDownloadInvoice = view.findViewById(R.id.rv_download_invoice);
            getData(studentId,tenure);

        }
        return view;
    }

    private void getData(int studentId, String tenure) {
        API apiInterface = RestClient.getClient().create(API.class);
        Call<FeeHistoryDTO> call = apiInterface.getFeesTransactionHistory(studentId,tenure);
        call.enqueue(new Callback<FeeHistoryDTO>() {
            @Override
            public void onResponse(@NotNull Call<FeeHistoryDTO> call, @NotNull Response<FeeHistoryDTO> response) {
                // Only a successful call whose body status is "success" fills the list; other
                // responses leave the sheet empty without a message.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    if (response.body() != null) {
                        transactionList = response.body().getData();
                        // The layout manager and adapter are attached only once data arrives, so
                        // the list has neither before then.
                        rvDownloadInvoice.setLayoutManager(new LinearLayoutManager(mContext));
                        DownloadInvoiceAdapter mAdapter = new DownloadInvoiceAdapter(mContext, transactionList);
                        rvDownloadInvoice.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<FeeHistoryDTO> call, @NotNull Throwable t) {
                // Network or parsing failures show the shared failure string as a toast.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
