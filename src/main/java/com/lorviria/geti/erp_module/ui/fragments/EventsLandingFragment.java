/*
 * Shows a partner's events for one month and lets the user switch months. onCreateView binds the
 * views, sets currentMonth to today, restyles the shared toolbar held in MainActivity's static
 * fields, reads partnerId and calls getData. getData asks the API for events by partnerId and
 * currentMonth, then fills the count label and both lists from the reply. Tapping a month in the
 * month list stores it in currentMonth and calls getData again, which rebuilds both adapters.
 * onDestroyView puts back the toolbar colours and onDestroy shows the logout button again.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.erp_module.adapter.EventMonthsAdapter;
import com.lorviria.geti.erp_module.adapter.EventsAdapter;
import com.lorviria.geti.erp_module.dto.beans.EventListDTO;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsLandingFragment extends Fragment {

    private Context context;
    private RecyclerView rvEvents, rvMonths;
    private TextView tvMonth, tvEventCount;
    private LinearLayout llMonthSelected;
    /**
     * Both lists are replaced outright by each successful reply rather than merged, so they always
     * mirror the last fetched month.
     */
    private List<EventListDTO.Datum> eventList = new ArrayList<>();
    private List<String> monthsList = new ArrayList<>();
    /**
     * currentMonth is sent as the month query and is overwritten when a month is picked from
     * rvMonths.
     */
    private String partnerId, currentMonth;
    /**
     * True while the month list is hidden, so the next tap on the month bar shows it and flips the
     * flag.
     */
    private boolean isMonthClicked = true;
    private EventMonthsAdapter.EventMonthsAdapterInterface monthsAdapterInterface;
    private ShimmerFrameLayout shimmer;

    public EventsLandingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_landing, container, false);
        setIds(view);
        // Must run before getData, which sends currentMonth; setIds must also run first because
        // getData starts the shimmer.
        getCurrentMonth();

        // These toolbar views are static fields shared with the host activity, so this screen
        // switches them to white with black text and back icon, and onDestroyView switches them
        // back.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setText("Events");
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_black_1000));
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                R.color.md_black_1000)));

        // Without arguments partnerId stays null and is sent to the API as is.
        if (getArguments() != null) {
            partnerId = getArguments().getString("partnerId");
        }

        getData();

        llMonthSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMonthClicked) {
                    rvMonths.setVisibility(View.VISIBLE);
                    isMonthClicked = false;
                } else {
                    rvMonths.setVisibility(View.GONE);
                    isMonthClicked = true;
                }
            }
        });

        return view;
    }

    private void getCurrentMonth() {

        // Locale.ENGLISH keeps the month name in English whatever the device language, giving text
        // such as the full month name, a hyphen, then the four-digit year.
        DateFormat dateFormat = new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        currentMonth = dateFormat.format(date);
    }

    private void getData() {

        // The shimmer runs for every fetch, including refetches after a month pick, and each
        // callback branch stops and hides it.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);

        API apiInterface = RestClient.getClient().create(API.class);
        Call<EventListDTO> call = apiInterface.getEventList(partnerId, currentMonth);

        call.enqueue(new Callback<EventListDTO>() {
            @Override
            public void onResponse(Call<EventListDTO> call, Response<EventListDTO> response) {

                // The status check ignores case, so "Success" and "SUCCESS" are both accepted.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    if (response.body() != null) {
                        eventList = response.body().getData().getData();
                        monthsList = response.body().getMonths();

                        // The label is singular or plural by size: one item shows "1 Event", three
                        // show "3 Events", and an empty list hides the label.
                        if (eventList.size() != 0) {
                            tvEventCount.setVisibility(View.VISIBLE);
                            if (eventList.size() > 1) {
                                tvEventCount.setText(String.format("%s Events", eventList.size()));
                            } else {
                                tvEventCount.setText(String.format("%s Event", eventList.size()));
                            }
                        } else {
                            tvEventCount.setVisibility(View.GONE);
                        }

                        // A new layout manager and adapter are set on every successful reply, so
                        // any earlier month's adapter is discarded.
                        rvEvents.setLayoutManager(new LinearLayoutManager(context));
                        EventsAdapter eventsAdapter = new EventsAdapter(context, eventList);
                        rvEvents.setAdapter(eventsAdapter);

                        rvMonths.setLayoutManager(new LinearLayoutManager(context));
                        // The month callback is recreated with each reply and, when a month is
                        // picked, refetches data for that month.
                        monthsAdapterInterface = new EventMonthsAdapter.EventMonthsAdapterInterface() {
                            @Override
                            public void OnItemClicked(String month) {
                                currentMonth = month;
                                rvMonths.setVisibility(View.GONE);
                                // Shows only the text before the first hyphen, so the year part of
                                // the month label is dropped from the heading.
                                tvMonth.setText(month.substring(0, month.indexOf("-")));
                                getData();
                            }
                        };
                        EventMonthsAdapter monthsAdapter = new EventMonthsAdapter(context, monthsList,
                                monthsAdapterInterface);
                        rvMonths.setAdapter(monthsAdapter);
                    }
                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    // A non-2xx reply, an empty body or a status other than success all end here,
                    // leaving the lists as they were.
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EventListDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                Toast.makeText(context, "Sometging Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setIds(View view) {
        rvEvents = view.findViewById(R.id.rv_events);
        rvMonths = view.findViewById(R.id.rv_months);
        tvMonth = view.findViewById(R.id.tv_month);
        llMonthSelected = view.findViewById(R.id.ll_month);
        tvEventCount = view.findViewById(R.id.tv_event_count);
        shimmer = view.findViewById(R.id.shimmer_view_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.llLogOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the primary-coloured toolbar with white heading and back icon that this screen
        // changed in onCreateView.
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                R.color.md_white_1000)));
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_white_1000));
    }
}
