/*
 * Shows a student's fee summary and the payment state of the annual charges. On view creation it
 * reads the student, class, enrollment, partner and tenure values from the arguments and sets up
 * the shared toolbar through MainActivity's static views. It then requests the fee breakdown
 * through the Retrofit API. The asynchronous callback fills the due, paid and balance amounts,
 * decides whether the annual-charges card and its Paid/Pay badge appear, and binds the tenure list
 * to a RecyclerView whose layout depends on the tenure string. Tapping the annual-charges card
 * opens PayFeeFragment with the same identifiers.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.adapter.FeeStatusAdapter;
import com.lorviria.geti.erp_module.dto.beans.FeeTenure;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeesStatusFragment extends Fragment {

    /**
     * Captured in onAttach and used later for colors, layout managers, adapters and toasts,
     * including inside the network callback.
     */
    private Context context;
    private RecyclerView rvFeeStatus;
    private TextView tvFeeDue, tvFeePaid, tvBalanceFee, tvDevelopmentFee, tvDevFeePayStatus, tvHeaderDevFee;
    private CardView cvPartialDevFee, cvDevFee;
    private LinearLayout llPartialAnnual;
    /**
     * Filled from the arguments bundle. If no arguments were passed they stay 0 or null and are
     * still sent to the API and to PayFeeFragment.
     */
    private int studentId, classId;
    private String partnerId, enrollmentId;
    private View lineUnderDevFee;
    private ProgressBar progressBar;
    private ShimmerFrameLayout shimmer;
    /**
     * Replaced with the response's list rather than appended to, and a new adapter is built on
     * each response.
     */
    private List<FeeTenure.Tenure> list = new ArrayList<>();
    /**
     * Tenure name from the arguments that selects the list layout: yearly gives one column,
     * monthly a 3-column grid, and every other value a 2-column grid.
     */
    private String tenure;

    public FeesStatusFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fees_status, container, false);
        // Must run before getDetails and before the click listener is attached, because both use
        // the views looked up here.
        getIds(view);

        // The toolbar views are static fields of MainActivity. The log-out row hidden here is
        // shown again in onDestroy.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setText("Fee Status");
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_white_1000)));

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            studentId = bundle.getInt("student_id");
            classId = bundle.getInt("class_id");
            enrollmentId = bundle.getString("enrollment_id");
            partnerId = bundle.getString("partnerId");
            tenure = bundle.getString("tenure");
            Log.e("tenure",tenure);
        }
        // Called after the arguments are parsed so the request carries the student, partner,
        // enrollment and class values.
        getDetails();
        cvDevFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds PayFeeFragment's arguments with camel-case keys, which differ from the
                // snake-case keys this fragment reads from its own arguments.
                Bundle bundle = new Bundle();
                bundle.putInt("studentId", studentId);
                bundle.putInt("classId", classId);
                bundle.putString("partnerId", partnerId);
                bundle.putString("enrollmentId", enrollmentId);
                bundle.putString("Month", "annual charges");
                CommonUtils.addFragmentWithBundle(context, new PayFeeFragment(), R.id.frame, true, bundle);

            }
        });
        return view;
    }

    /**
     * Uses the shimmer as the loading indicator while keeping the progress bar hidden. Every
     * branch of onResponse and onFailure stops and hides the shimmer again.
     */
    private void getDetails() {

        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        API api = RestClient.getClient().create(API.class);
        api.getFeeTenure(studentId, partnerId, enrollmentId, classId).enqueue(new Callback<FeeTenure>() {
            @Override
            public void onResponse(Call<FeeTenure> call, Response<FeeTenure> response) {
                // A successful HTTP response with a null body or a status other than "success"
                // only hides the loader. The views keep their layout defaults and no message
                // appears.
                if (response.isSuccessful()) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            // intValue drops any fraction before formatting, so a due amount of
                            // 1250.75 would be shown as the formatted value of 1250.
                            tvFeeDue.setText(CommonUtils.rupeeFormatter(Float.valueOf(response.body().getData().getTotalDue().intValue())));
                            tvBalanceFee.setText(CommonUtils.rupeeFormatter(Float.valueOf(response.body().getData().getBalance().intValue())));
                            tvFeePaid.setText(CommonUtils.rupeeFormatter(Float.valueOf(response.body().getData().getTotalPaid().intValue())));


                            // The pending annual amount is shown only when a total exists. It
                            // passes through String.valueOf and then Float.valueOf before
                            // formatting.
                            if (response.body().getData().getAnnualCharges().getTotal() != null) {
                                tvDevelopmentFee.setText(CommonUtils.rupeeFormatter(Float.valueOf(String.valueOf(response.body().getData().getAnnualCharges().getPending()))));

                            }
                            // Missing paid or total values count as 0, so the comparisons below
                            // can use primitives.
                            int paid = response.body().getData().getAnnualCharges().getPaid() != null ? response.body().getData().getAnnualCharges().getPaid() : 0;
                            int total = response.body().getData().getAnnualCharges().getTotal() != null ? response.body().getData().getAnnualCharges().getTotal() : 0;
                            String year = response.body().getData().getAnnualCharges().getYear();
                            // This is the only place the card, badge and divider are made visible.
                            // With a total of 0 they keep the visibility the layout gives them.
                            if (total != 0) {
                                cvDevFee.setVisibility(View.VISIBLE);
                                cvPartialDevFee.setVisibility(View.VISIBLE);
                                tvDevFeePayStatus.setVisibility(View.VISIBLE);
                                lineUnderDevFee.setVisibility(View.VISIBLE);
                            }
                            // Picks the badge: paid 5000 of 5000 shows green "Paid", and paid 2000
                            // of 5000 shows "Pay". Paid 0 with total 0 also counts as equal and
                            // shows "Paid".
                            if (paid == total) {

                                tvDevFeePayStatus.setText("Paid");
                                tvDevFeePayStatus.setBackgroundResource(R.drawable.rounded_square_corner_fill_green_600);
                            } else {
                                tvDevFeePayStatus.setText("Pay");
                                tvDevFeePayStatus.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);
                            }
                            tvHeaderDevFee.setText("ANNUAL FEE , " + year);
                            // Overrides the visibility set above. The partial card shows only when
                            // part of the total is paid, for example 2000 of 5000; 0 of 5000 or
                            // 5000 of 5000 hides it.
                            if (paid > 0 && paid < total)
                                cvPartialDevFee.setVisibility(View.VISIBLE);
                            else
                                cvPartialDevFee.setVisibility(View.GONE);
                            list = response.body().getData().getTenures();
                            // Compared case-insensitively. Any name other than yearly, monthly or
                            // quarterly falls to the final branch, which uses the same 2-column
                            // grid as quarterly.
                            if (tenure.equalsIgnoreCase("yearly")){
                                rvFeeStatus.setLayoutManager(new LinearLayoutManager(context));
                                FeeStatusAdapter adapter = new FeeStatusAdapter(context, list, studentId, classId, enrollmentId, tenure, year, partnerId);
                                rvFeeStatus.setAdapter(adapter);
                            }else if(tenure.equalsIgnoreCase("monthly")){
                                FeeStatusAdapter adapter = new FeeStatusAdapter(context, list, studentId, classId, enrollmentId, tenure, year, partnerId);
                                rvFeeStatus.setAdapter(adapter);
                                rvFeeStatus.setLayoutManager(new GridLayoutManager(context, 3));
                            }else if(tenure.equalsIgnoreCase("quarterly")){
                                FeeStatusAdapter adapter = new FeeStatusAdapter(context, list, studentId, classId, enrollmentId, tenure, year, partnerId);
                                rvFeeStatus.setAdapter(adapter);
                                rvFeeStatus.setLayoutManager(new GridLayoutManager(context, 2));
                            }else {
                                Log.e("half","yearly");
                                FeeStatusAdapter adapter = new FeeStatusAdapter(context, list, studentId, classId, enrollmentId, tenure, year, partnerId);
                                rvFeeStatus.setAdapter(adapter);
                                rvFeeStatus.setLayoutManager(new GridLayoutManager(context, 2));
                            }

                        }
                    }
                } else {
                    // A non-2xx HTTP status hides the loader and shows a short "Failure" toast.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeeTenure> call, Throwable t) {
                // Network or conversion errors end up here. The loader is cleared the same way as
                // in onResponse.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Binds the view fields from the inflated layout. Every view that getDetails and the click
     * listener touch is assigned here.
     */
    private void getIds(View view) {
        rvFeeStatus = view.findViewById(R.id.rv_fee_status);
        tvFeeDue = view.findViewById(R.id.tv_due_fee);
        tvFeePaid = view.findViewById(R.id.tv_fee_paid);
        tvBalanceFee = view.findViewById(R.id.tv_balance_fee);
        tvDevelopmentFee = view.findViewById(R.id.tv_dev_fee);
        tvDevFeePayStatus = view.findViewById(R.id.tv_devfee_pay_status);
        tvHeaderDevFee = view.findViewById(R.id.tv_header_dev_fee);
        cvPartialDevFee = view.findViewById(R.id.cv_partial_devFee);
        cvDevFee = view.findViewById(R.id.cl_development_fee);
        lineUnderDevFee = view.findViewById(R.id.view_under_dev_fee);
        progressBar = view.findViewById(R.id.pb_fee_status);
        shimmer = view.findViewById(R.id.shimmer_view_container);
    }


    /**
     * Restores only the log-out row. The other toolbar changes made in onCreateView stay as they
     * were set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.llLogOut.setVisibility(View.VISIBLE);

    }
}
