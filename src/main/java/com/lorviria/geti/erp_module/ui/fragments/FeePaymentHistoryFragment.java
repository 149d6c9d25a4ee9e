/*
 * Lists a student's fee payment transactions and offers their invoices through
 * DownloadInvoiceAdapter. onCreateView restyles the toolbar held in MainActivity's static fields
 * and hides the bottom bar. It then reads student_id from the arguments and calls getData with an
 * empty filter. getData sends an asynchronous API call and, on a success status, binds the
 * returned list to the recycler view. Both the shimmer and the progress bar are hidden on every
 * outcome.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.erp_module.adapter.DownloadInvoiceAdapter;
import com.lorviria.geti.erp_module.dto.beans.FeeHistoryDTO;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeePaymentHistoryFragment extends Fragment {

    /**
     * Replaced outright by the response list rather than appended to.
     */
    private List<FeeHistoryDTO.Datum> transactionList=new ArrayList<>();
    private RecyclerView rvDownloadInvoice;
    private Context mContext;
    private ProgressBar progressBar;
    private ShimmerFrameLayout shimmer;

    public FeePaymentHistoryFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_payment_history, container, false);

        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        // Only the back icon tint is set here; the toolbar background and heading colour are left
        // as other screens set them.
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext,
                R.color.md_white_1000)));
        MainActivity.tvToolbarHeading.setText("Fees History");
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        // Views are bound and data is fetched only when arguments exist, so without them the
        // layout shows and nothing loads.
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is missing, so that id would be sent to the API.
            int studentId = bundle.getInt("student_id");
            rvDownloadInvoice = view.findViewById(R.id.rv_download_invoice);
            progressBar=view.findViewById(R.id.pb_fee_history);
            shimmer=view.findViewById(R.id.shimmer_view_container);
            // An empty filter is the only value this class ever passes.
            getData(studentId,"");
        }

        return view;
    }

    private void getData(int studentId, String filter) {

        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);

        API apiInterface = RestClient.getClient().create(API.class);
        Call<FeeHistoryDTO> call = apiInterface.getFeesTransactionHistory(
                studentId,
                filter
        );
        call.enqueue(new Callback<FeeHistoryDTO>() {
            @Override
            public void onResponse(Call<FeeHistoryDTO> call, Response<FeeHistoryDTO> response) {

                // Unlike the events screen, this status comparison is case-sensitive, so only
                // lowercase "success" is accepted.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {

                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    if (response.body()!=null){
                        transactionList = response.body().getData();
                        // The layout manager and adapter are set only after data arrives, so the
                        // list has no adapter until the first success.
                        rvDownloadInvoice.setLayoutManager(new LinearLayoutManager(mContext));
                        DownloadInvoiceAdapter adapter = new DownloadInvoiceAdapter(mContext,
                                transactionList);
                        rvDownloadInvoice.setAdapter(adapter);
                    }

                } else {
                    // A non-2xx reply, an empty body or another status shows a short "Failure"
                    // toast.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeeHistoryDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the logout button again, which onCreateView hid.
        MainActivity.llLogOut.setVisibility(View.VISIBLE);
    }
}
