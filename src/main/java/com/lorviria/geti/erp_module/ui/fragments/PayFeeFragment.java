/*
 * Shows the fee breakdown for one tenure or for annual charges and starts an online payment for
 * the amount the user has selected. onCreateView binds the views, reads the student, class,
 * partner and enrollment values from the fragment arguments, and then makes one of two Retrofit
 * requests that return a FeeTenureDetails. The response sets the paid/partial/unpaid status block
 * and fills the RecyclerView with an adapter. Each item click in that adapter adds its amount to
 * the shared totalFee field and replaces selectedItemList. Tapping pay now requests an order id,
 * adds a commission to totalFee and opens CCAvenueWebViewActivity with the amounts, identifiers
 * and selected items.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.GenerateOrderId;
import com.lorviria.geti.erp_module.adapter.AnnualFeeDetailsAdapter;
import com.lorviria.geti.erp_module.adapter.FeeTenureDetailsAdapter;
import com.lorviria.geti.erp_module.dto.beans.FeeTenureDetails;
import com.lorviria.geti.erp_module.dto.beans.PaymentResponseStatus;
import com.lorviria.geti.erp_module.ui.activities.CCAvenueWebViewActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, so the views registered in getIds are all handled by the
 * single onClick below.
 */
public class PayFeeFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView. The fragment uses it for SharedPref,
     * resources, toasts, layout managers, adapters and for starting the payment activity.
     */
    private Context context;
    private View viewDivider;
    /**
     * These come from the arguments bundle. tenure also decides which fee endpoint is called, and
     * it is sent again with the order request and the invoice dialog.
     */
    private String partnerId,enrollmentId,tenure;
    private SharedPref sharedPref;
    private TextView tvPayNow, tvSelectedTenure,tvTermsCondition,tvPayFeeStatus, tvDownloadInvoice, tvTotalFee, tvMonthlyFee;
    private LinearLayout llFeeStatus;
    //Api call params
    private int studentId, classId,monthlyFee,pendingFee, actualTotalFee;
    private RecyclerView rvTenureDetails;
    /**
     * Replaced by the list from the monthly/tenure response, which is then handed to
     * FeeTenureDetailsAdapter.
     */
    private List<FeeTenureDetails.Feese> list = new ArrayList<>();
    /**
     * Replaced by the list from the annual charges response, which is then handed to
     * AnnualFeeDetailsAdapter.
     */
    private List<FeeTenureDetails.Feese> annuallList = new ArrayList<>();
    private FeeTenureDetailsAdapter.FeeTenureDetailsAdapterInterface adapterInterface;
    private AnnualFeeDetailsAdapter.AnnualFeeDetailsAdapterInterface annualFeeAdapterInterface;
    /**
     * Static, so code outside this instance can reach it. Each call to getIds overwrites it with
     * the view from the latest inflated layout.
     */
    public static TextView tvIncludingText;
    private Boolean isAnnualClicked = false, isMonthlyClicked = false;
    private ProgressBar progressBar;
    /**
     * Running payable amount. It is seeded with pendingFees from the response, changed by each
     * adapter click, and used as the base amount in fetchOrderId.
     */
    private float totalFee;
    private ShimmerFrameLayout shimmer;
    /**
     * Items passed to the payment screen. It first points at the adapter's static list and is then
     * replaced on every item click.
     */
    private ArrayList<PaymentResponseStatus> selectedItemList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeping the context here lets the asynchronous callbacks below use it after onCreateView
        // has returned.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_fee, container, false);

        //make back arrow visible
        MainActivity.ivBack.setVisibility(View.VISIBLE);

        //initialize the shared Pref
        sharedPref = new SharedPref(context);

        // Views must be bound before the argument block below, because that block writes into
        // tvSelectedTenure.
        getIds(view);

        // Without arguments, the ints stay 0 and the strings stay null, and tenure is then used
        // as-is by the dispatch below.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tenure = bundle.getString("Month");
            enrollmentId = bundle.getString("enrollmentId");
            partnerId = bundle.getString("partnerId");
            studentId = bundle.getInt("studentId");
            classId = bundle.getInt("classId");
            monthlyFee=bundle.getInt("monthlyFee");
            // Stores the student id through SharedPref as well as keeping it in the field for the
            // API calls.
            sharedPref.setStudentId(studentId);
            // Matches "year" in any letter case and appends the bundle's "year" string, so the
            // label reads "Fees for <tenure> , <year>". Any other tenure shows just "Fees for
            // <tenure>".
            if (tenure.equalsIgnoreCase("year"))
                tvSelectedTenure.setText("Fees for " +tenure +" , "+ bundle.getString("year"));
            else
            tvSelectedTenure.setText("Fees for " +tenure);
        }

        // This is a case-sensitive exact match on "annual charges". Every other tenure value goes
        // to the tenure-details endpoint.
        if (tenure.equals("annual charges")) {
            getAnnualChargesDetails();
        } else {
            getTenureDetails();
        }
        return view;
    }

    /**
     * Loads the annual charges breakdown with the same shimmer, status and total handling as
     * getTenureDetails, but it uses the annual endpoint and AnnualFeeDetailsAdapter. Tenure is not
     * sent with this request.
     */
    private void getAnnualChargesDetails() {
        // The shimmer stays visible until one of the three outcomes below (success, non-success
        // response, failure) stops and hides it. The progress bar is kept hidden throughout.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Call<FeeTenureDetails> call = RestClient.getClient().create(API.class).getAnnualChargesDetails(studentId, partnerId, enrollmentId, classId);
        call.enqueue(new Callback<FeeTenureDetails>() {
            @Override
            public void onResponse(Call<FeeTenureDetails> call, Response<FeeTenureDetails> response) {
                // A response counts as usable only when HTTP succeeded, a body exists and its
                // status string equals "success". A body with any other status falls into the else
                // branch and shows a toast.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        // The status block depends on paidFees compared with total. For example,
                        // with total 12000: paid 12000 shows PAID, paid 4000 shows Partial, and
                        // paid 0 shows unpaid. If paid is negative or above total, no branch runs
                        // and the status views keep their layout state.
                        int actualPaidFee = response.body().getData().getPaidFees();
                        totalFee = response.body().getData().getPendingFees();
                        actualTotalFee = response.body().getData().getTotal();
                        pendingFee= response.body().getData().getPendingFees();
                        Log.e("pending",String.valueOf(response.body().getData().getPendingFees()));

                        // Both labels start from pendingFees. Only tvTotalFee is updated later by
                        // item clicks.
                        tvMonthlyFee.setText(CommonUtils.rupeeFormatter(
                                Float.valueOf(response.body().getData().getPendingFees())));
                        tvTotalFee.setText(CommonUtils.rupeeFormatter(
                                Float.valueOf(response.body().getData().getPendingFees())) + "**");

                        //This will run when the paid fee equals the total fee
                        if (actualPaidFee > 0 && actualPaidFee == actualTotalFee) {
                            llFeeStatus.setBackground(context.getResources().getDrawable(R.drawable.rectangle_with_border_fill_green));
                            tvPayFeeStatus.setText("PAID");
                            tvPayFeeStatus.setTextColor(context.getResources().getColor(R.color.md_green_A700));
                            tvDownloadInvoice.setVisibility(View.VISIBLE);
                            viewDivider.setVisibility(View.GONE);
                            tvPayNow.setVisibility(View.GONE);
                        }
                        //This will run when part of the total fee is paid
                        else if (actualPaidFee > 0 && actualPaidFee < actualTotalFee) {
                            llFeeStatus.setBackground(context.getResources().getDrawable(R.drawable.rectangle_with_border_fill_orange));
                            tvPayFeeStatus.setText("Partial");
                            tvPayFeeStatus.setTextColor(context.getResources().getColor(R.color.md_orange_A700));
                            tvDownloadInvoice.setVisibility(View.VISIBLE);
                            viewDivider.setVisibility(View.VISIBLE);
                            tvPayNow.setVisibility(View.VISIBLE);
                        }
                        //This will run when nothing is paid
                        else if (actualPaidFee == 0) {
                            llFeeStatus.setBackground(context.getResources().getDrawable(R.drawable.rectangle_with_border_fill_pink));
                            tvPayFeeStatus.setText("unpaid");
                            tvPayFeeStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            tvDownloadInvoice.setVisibility(View.GONE);
                            viewDivider.setVisibility(View.GONE);
                            tvPayNow.setVisibility(View.VISIBLE);
                        }
                        // list of yearly Fee details
                        annuallList = response.body().getData().getFeeses();
                        // Each item click adds its data value to totalFee and rebuilds the total
                        // label. For example, totalFee 3000 with data 500 becomes 3500. The click
                        // also keeps the adapter's current payment list as the selection.
                        annualFeeAdapterInterface = new AnnualFeeDetailsAdapter.AnnualFeeDetailsAdapterInterface() {
                            @Override
                            public void OnItemClicked(int position, float data, ArrayList<PaymentResponseStatus> mPaymentResponseStatus) {
                                selectedItemList = mPaymentResponseStatus;
                                totalFee = totalFee + data;
                                tvTotalFee.setText(
                                        CommonUtils.rupeeFormatter(Float.valueOf(totalFee)) + "**");
                                // The pay button and terms text are hidden only when the float sum
                                // is exactly 0; any other sum shows them again.
                                if(totalFee==(float)0){
                                    tvPayNow.setVisibility(View.GONE);
                                    tvTermsCondition.setVisibility(View.GONE);
                                }else {
                                    tvPayNow.setVisibility(View.VISIBLE);
                                    tvTermsCondition.setVisibility(View.VISIBLE);
                                }

                            }
                        };
                        // The layout manager and a new adapter are set on every successful
                        // response, so a repeated load replaces the previous rows.
                        rvTenureDetails.setLayoutManager(new LinearLayoutManager(context));
                        AnnualFeeDetailsAdapter annualFeeDetailsAdapter = new AnnualFeeDetailsAdapter(context, annuallList,annualFeeAdapterInterface);
                        rvTenureDetails.setAdapter(annualFeeDetailsAdapter);
                    // This captures whatever the adapter's static paymentResponseList holds right
                    // after construction, so paying without clicking any item still sends a list.
                    selectedItemList = AnnualFeeDetailsAdapter.paymentResponseList;
                    }
                }
                else {
                    // Non-success or empty responses end the loading state the same way as a
                    // network failure, so the shimmer never keeps running.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<FeeTenureDetails> call, Throwable t) {
                // Transport errors show the same generic centered toast as a non-success response.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast toast = Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });

    }

    /**
     * Loads the breakdown for the selected tenure. The flow matches getAnnualChargesDetails,
     * except that tenure is added to the request and FeeTenureDetailsAdapter shows the rows.
     */
    private void getTenureDetails() {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Call<FeeTenureDetails> call = RestClient.getClient().create(API.class).getFeeTenureDetails(studentId, partnerId, enrollmentId, classId, tenure);
        call.enqueue(new Callback<FeeTenureDetails>() {
            @Override
            public void onResponse(Call<FeeTenureDetails> call, Response<FeeTenureDetails> response) {
                // Uses the same success test as the annual request: HTTP success, non-null body
                // and status "success".
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        // The paid/partial/unpaid choice uses the same comparison of paidFees
                        // against total as the annual charges path.
                        int actualPaidFee = response.body().getData().getPaidFees();
                        totalFee = response.body().getData().getPendingFees();
                        actualTotalFee = response.body().getData().getTotal();
                        pendingFee= response.body().getData().getPendingFees();
                        Log.e("pending",String.valueOf(response.body().getData().getPendingFees()));

                        tvMonthlyFee.setText(CommonUtils.rupeeFormatter(
                                Float.valueOf(response.body().getData().getPendingFees())));
                        tvTotalFee.setText(CommonUtils.rupeeFormatter(
                                Float.valueOf(response.body().getData().getPendingFees())) + "**");

                        //This will run when the paid fee equals the total fee
                        if (actualPaidFee > 0 && actualPaidFee == actualTotalFee) {
                            llFeeStatus.setBackground(context.getResources().getDrawable(R.drawable.rectangle_with_border_fill_green));
                            tvPayFeeStatus.setText("PAID");
                            tvPayFeeStatus.setTextColor(context.getResources().getColor(R.color.md_green_A700));
                            tvDownloadInvoice.setVisibility(View.VISIBLE);
                            viewDivider.setVisibility(View.GONE);
                            tvPayNow.setVisibility(View.GONE);
                        }
                        //This will run when part of the total fee is paid
                        else if (actualPaidFee > 0 && actualPaidFee < actualTotalFee) {
                            llFeeStatus.setBackground(context.getResources().getDrawable(R.drawable.rectangle_with_border_fill_orange));
                            tvPayFeeStatus.setText("Partial");
                            tvPayFeeStatus.setTextColor(context.getResources().getColor(R.color.md_orange_A700));
                            tvDownloadInvoice.setVisibility(View.VISIBLE);
                            viewDivider.setVisibility(View.VISIBLE);
                            tvPayNow.setVisibility(View.VISIBLE);
                        }
                        //This will run when nothing is paid
                        else if (actualPaidFee == 0) {
                            llFeeStatus.setBackground(context.getResources().getDrawable(R.drawable.rectangle_with_border_fill_pink));
                            tvPayFeeStatus.setText("unpaid");
                            tvPayFeeStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            tvDownloadInvoice.setVisibility(View.GONE);
                            viewDivider.setVisibility(View.GONE);
                            tvPayNow.setVisibility(View.VISIBLE);
                        }

                        //list of monthly fee details
                        list = response.body().getData().getFeeses();
                        // Clicking a row moves totalFee by the row's data and shows the new sum. A
                        // sum of exactly 0 hides the pay button and terms text.
                        adapterInterface = new FeeTenureDetailsAdapter.FeeTenureDetailsAdapterInterface() {
                            @Override
                            public void OnItemClicked(int position, float data, ArrayList<PaymentResponseStatus> mPaymentResponseStatus) {
                                selectedItemList = mPaymentResponseStatus;
                                totalFee = totalFee + data;
                                tvTotalFee.setText(
                                        CommonUtils.rupeeFormatter(Float.valueOf(totalFee)) + "**");
                                if(totalFee==(float)0){
                                    tvPayNow.setVisibility(View.GONE);
                                    tvTermsCondition.setVisibility(View.GONE);

                                }else {
                                    tvPayNow.setVisibility(View.VISIBLE);
                                    tvTermsCondition.setVisibility(View.VISIBLE);
                                }
                            }

                        };
                        rvTenureDetails.setLayoutManager(new LinearLayoutManager(context));
                        FeeTenureDetailsAdapter tenure_adapter = new FeeTenureDetailsAdapter(context, list,adapterInterface);
                        rvTenureDetails.setAdapter(tenure_adapter);
                        // Seeds the selection from FeeTenureDetailsAdapter's static list. Later
                        // item clicks replace it with the list passed in the callback.
                        selectedItemList = FeeTenureDetailsAdapter.paymentResponseList;

                    }
                }
                else {
                    // Clears the loading state and shows a centered toast for any unusable
                    // response.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<FeeTenureDetails> call, Throwable t) {
                // On failure the shimmer is stopped and a centered toast is shown.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast toast = Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }

    /**
     * Binds every view field from the inflated layout and registers the fragment as their click
     * listener. It must run before any code touches these fields.
     */
    private void getIds(View view) {
        tvTotalFee = view.findViewById(R.id.tv_total_fee);
        tvMonthlyFee = view.findViewById(R.id.tv_monthgly_fee);
        tvSelectedTenure = view.findViewById(R.id.avenirRegularTextView26);
        tvPayNow = view.findViewById(R.id.tv_pay_now);
        tvTermsCondition  = view.findViewById(R.id.avenirLightTextView3);
        tvPayFeeStatus = view.findViewById(R.id.tv_fee_pay_status);
        rvTenureDetails = view.findViewById(R.id.rv_tenure_details);
        progressBar = view.findViewById(R.id.pb_pay_fee);
        llFeeStatus = view.findViewById(R.id.ll_fee_status);
        tvDownloadInvoice = view.findViewById(R.id.tv_download_invoice);
        viewDivider = view.findViewById(R.id.view_divider_button);
        tvIncludingText = view.findViewById(R.id.avenirRegularTextView29);
        shimmer = view.findViewById(R.id.shimmer_view_container);
        // Three views share the one onClick, which tells them apart by view id.
        tvPayNow.setOnClickListener(this);
        tvPayFeeStatus.setOnClickListener(this);
        tvDownloadInvoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Pay now starts the order request. Download invoice opens a bottom sheet that receives
        // the student id and tenure in its arguments.
        if (v.getId() == R.id.tv_pay_now) {
                fetchOrderId();
        } else if (v.getId() == R.id.tv_download_invoice) {
            DownloadInvoiceBottomFragment dialog = DownloadInvoiceBottomFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("studentId", studentId);
            bundle.putString("tenure", tenure);
            dialog.setArguments(bundle);
            // The dialog is shown only when the fragment has a fragment manager; otherwise the tap
            // does nothing.
            if (getFragmentManager() != null)
                dialog.show(getFragmentManager(), "DownloadInvoiceBottomFragment");
        }
    }

    /**
     * Requests a fresh order id and payment credentials for the student, tenure and partner, then
     * builds the payable amount from the current totalFee.
     */
    private void fetchOrderId() {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // totalFee is read when the response arrives, so any item clicks made before then are
        // included in the amount.
        Call<GenerateOrderId> orderIdCall = RestClient.getClient().create(API.class).generateOrderId(studentId, tenure, partnerId);
        orderIdCall.enqueue(new Callback<GenerateOrderId>() {
            @Override
            public void onResponse(Call<GenerateOrderId> call, Response<GenerateOrderId> response) {
                // Only a successful response with status "success" leads to the payment screen.
                // Any other outcome ends the loading state and shows a toast.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {

                        String merchantId = response.body().getData().getCcavenue().getMerchantId();
                        String accessCode = response.body().getData().getCcavenue().getAccessCode();
                        // The commission is the returned percentage of totalFee, and the payable
                        // amount is totalFee plus that commission. For example, a rate of 2 on
                        // 5000 gives a commission of 100 and a payable amount of 5100.
                        String orderId = response.body().getData().getCcavenue().getOrderId();

                        //commission amount
                        Float commission = response.body().getData().getCcavenue().getFeeCommission() * totalFee / 100;

                        //payble amount
                        Float payamount = commission + totalFee;

                        Intent intent = new Intent(context, CCAvenueWebViewActivity.class);
                        // The payable amount is sent as text (5100 becomes "5100.0"), while the
                        // commission is sent as a Float extra.
                        intent.putExtra("payableAmount", String.valueOf(payamount));
                        intent.putExtra("commissionAmount", commission);
                        intent.putExtra("merchantId", merchantId);
                        intent.putExtra("accessCode", accessCode);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("partnerId", partnerId);
                        intent.putExtra("studentId",studentId);
                        // Sends pendingFee from the fee response under the "actualTotalFee" key,
                        // not the click-adjusted totalFee.
                        intent.putExtra("actualTotalFee",pendingFee);
                        intent.putExtra("tenure",tenure);
                        // Requires selectedItemList to be an ArrayList of Parcelable
                        // PaymentResponseStatus items so they can travel in the intent.
                        intent.putParcelableArrayListExtra("selectedCategoryList",selectedItemList);
                        Log.e("Send PA , AA", totalFee + " , " + pendingFee);
                        // Started from the activity, as the fragment may be left before the order comes.
                        context.startActivity(intent);
                    }
                }
                else {
                    // A response that cannot start the payment ends the loading state the same way
                    // as a failure.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<GenerateOrderId> call, Throwable t) {
                // Network errors also clear the shimmer and show the same centered toast.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast toast = Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }
}
