/*
 * Builds the subscription landing screen for the current partner. It restyles the shared
 * MainActivity toolbar, then fetches the landing data. The response fills a horizontal package
 * list, a four-column feature grid, a FAQ list and an optional event banner. The selected package
 * sets both planId and the pay button's label: the second package at first, then whichever one the
 * package adapter reports. Tapping pay opens the Razorpay payment activity with the current
 * planId, and onDestroyView puts the toolbar colours back.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.adapter.FeaturesItemGridAdapter;
import com.lorviria.geti.erp_module.adapter.SubscriptionFaqsAdapter;
import com.lorviria.geti.erp_module.adapter.SubscriptionPackageAdapter;
import com.lorviria.geti.erp_module.dto.subsription.packageSubscription.SubscribePackageDTO;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.Feature;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.Policy;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionEvent;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionLandingDTO;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionPackage;
import com.lorviria.geti.erp_module.ui.activities.RazorPayPaymentGatewayActivity;
import com.lorviria.geti.interfaces.SubscriptionChange;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionFragment extends Fragment {

    private Context context;

    private RecyclerView rvFeatures, rvFaqs, rvSubscriptionPackages;
    /**
     * These three lists are replaced wholesale by the response, which is why the adapters are
     * built inside the callback rather than in onCreateView.
     */
    private List<Feature> featureList = new ArrayList<>();
    private List<Policy> faqList = new ArrayList<>();
    private List<SubscriptionPackage> packageList = new ArrayList<>();
    private SubscriptionPackageAdapter subscriptionPackageAdapter;
    private SubscribePackageDTO subscribePackageDTO = new SubscribePackageDTO();

    private TextView tvPayAmount;

    private SimpleDraweeView ivEvent;
    private RelativeLayout rlEvent;
    private TextView tvEvent, tvEventDesc, tvEventDetail, tvAvailEventSubscription;

    /**
     * Stays null until a response carries at least two packages or the package adapter reports a
     * choice; sendSubscriptionDetails passes whatever it holds at tap time.
     */
    private String planId;

    /**
     * Created once per view and reused by the event button, which sets its instruction before each
     * show.
     */
    private BottomSheetInstructions bottomSheetInstructions;

    public SubscriptionFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);

        // These are static views on MainActivity, so the restyling outlasts this fragment until
        // onDestroyView reverts the colours.
        MainActivity.tvToolbarHeading.setText("");
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_black_1000)));

        setIds(view);

        bottomSheetInstructions = BottomSheetInstructions.newInstance();

        getData();

        tvPayAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSubscriptionDetails();
            }
        });

        return view;
    }

    /**
     * RazorPayPaymentGatewayActivity receives the plan under the key "planId"; this fragment does
     * not wait for a result.
     */
    private void sendSubscriptionDetails() {
        startActivity(new Intent(context, RazorPayPaymentGatewayActivity.class).putExtra("planId", planId));
    }

    private void getData() {
        MainActivity.showLoading();
        RestClient.getClient().create(API.class).getSubscriptionLandingData(SharedPref.getPartnerId()).enqueue(new Callback<SubscriptionLandingDTO>() {
            @Override
            public void onResponse(Call<SubscriptionLandingDTO> call, Response<SubscriptionLandingDTO> response) {
                MainActivity.hideLoading();
                if (response.isSuccessful()) {


                    // A status other than "success" leaves every list, label and banner untouched,
                    // though the loading indicator is already hidden.
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        faqList = response.body().getData().getPolicy();
                        featureList = response.body().getData().getFeatures();
                        packageList = response.body().getData().getSubscriptionPackage();

                        // the second package is preselected
                        if (packageList != null && packageList.size() > 1) {
                            // For example, with packages of 3 months at ₹500 and 6 months at ₹900,
                            // the label reads "get 6 months / ₹900" and planId takes the second
                            // plan's id; with fewer than two packages, neither is set.
                            tvPayAmount.setText(String.format("get %s months / ₹%s", packageList.get(1).getDuration(), packageList.get(1).getAmount()));
                            planId = packageList.get(1).getPlanId();
                        }

                        // When the event flag is false, the whole banner layout is hidden;
                        // otherwise its text, colour, image and button are filled from
                        // eventDetail.
                        if (response.body().getData().getEvent()) {

                            SubscriptionEvent evetnData = response.body().getData().getEventDetail();

                            tvEvent.setText(evetnData.getTitle());
                            tvEvent.setTextColor(ContextCompat.getColor(context, R.color.sky));
                            tvEventDesc.setText(evetnData.getMessage());
                            tvEventDetail.setText(evetnData.getConclusion());
                            ivEvent.setImageURI(evetnData.getImage());
                            tvAvailEventSubscription.setText("ACTIVATE YOUR PLAN NOW");

                            tvAvailEventSubscription.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The click reads the event object captured from this
                                    // response, so the sheet shows the event that was loaded with
                                    // this view.
                                    bottomSheetInstructions.setInstruction(evetnData);
                                    bottomSheetInstructions.show(getChildFragmentManager(),
                                            "BottomSheetInstructions");

                                }
                            });

                        } else {
                            rlEvent.setVisibility(View.GONE);
                        }

                        // Called after the list fields are reassigned; each successful response
                        // builds fresh adapters over the new lists.
                        setSubscriptionPackageAdapter();
                        setFeaturesAdapter();
                        setFaqsAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubscriptionLandingDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The layout manager is kept in a local so the change callback below can scroll it.
     */
    private void setSubscriptionPackageAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        rvSubscriptionPackages.setLayoutManager(layoutManager);
        subscriptionPackageAdapter = new SubscriptionPackageAdapter(context, packageList, new SubscriptionChange() {
            @Override
            public void onSubscriptionChange(int position, SubscriptionPackage modelso) {

                // Uses the same label format as the preselection, so a tapped package of 12 months
                // at ₹1500 shows "get 12 months / ₹1500".
                tvPayAmount.setText(String.format("get %s months / ₹%s", modelso.getDuration(), modelso.getAmount()));
                planId = modelso.getPlanId();
                // Puts the item before the chosen one at the left edge, so choosing position 3
                // scrolls item 2 to the start and leaves the chosen card second in view.
                layoutManager.scrollToPositionWithOffset(position - 1, 0);

            }
        });
        rvSubscriptionPackages.setAdapter(subscriptionPackageAdapter);
    }

    private void setFaqsAdapter() {
        rvFaqs.setLayoutManager(new LinearLayoutManager(context));
        SubscriptionFaqsAdapter subscriptionFaqsAdapter = new SubscriptionFaqsAdapter(context, faqList);
        rvFaqs.setAdapter(subscriptionFaqsAdapter);
    }

    private void setFeaturesAdapter() {
        // Features are laid out four per row.
        rvFeatures.setLayoutManager(new GridLayoutManager(context, 4));
        FeaturesItemGridAdapter featuresItemGridAdapter = new FeaturesItemGridAdapter(context, featureList);
        rvFeatures.setAdapter(featuresItemGridAdapter);
    }

    private void setIds(View view) {
        rvFeatures = view.findViewById(R.id.rv_features);
        rvFaqs = view.findViewById(R.id.rv_faqs_subscription);
        rvSubscriptionPackages = view.findViewById(R.id.rv_subscription_packages);
        tvPayAmount = view.findViewById(R.id.cv_pay_amount);

        ivEvent = view.findViewById(R.id.ivEvent);
        rlEvent = view.findViewById(R.id.rlEvent);
        tvEvent = view.findViewById(R.id.tvEvent);
        tvEventDesc = view.findViewById(R.id.tvEventDesc);
        tvEventDetail = view.findViewById(R.id.tvEventDetail);
        tvAvailEventSubscription = view.findViewById(R.id.tvAvailEventSubscription);

    }

    /**
     * Restores the toolbar background, back-icon tint and heading colour that this fragment or a
     * sibling changed, using the context kept from onAttach.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.llLogOut.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_white_1000)));
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_white_1000));
    }
}
