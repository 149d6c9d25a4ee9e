/*
 * Shows one day's scheduled class videos in a two-column grid. It reads partnerId and className
 * from the arguments, restyles the shared MainActivity toolbar and shows its timer icon. It then
 * requests videos for that partner and class, the logged-in user's section and a day string that
 * starts empty. The response sets the weekday, a reformatted date and either the grid or the empty
 * view. A popup view is kept in a static field so it can be dismissed by tap; onDestroyView
 * releases it and restores the toolbar.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.adapter.TodayOnlineVideosGridAdapter;
import com.lorviria.geti.erp_module.dto.beans.LatestOnlineVideoDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayOnlineVideoFragment extends Fragment {

    private Context context;

    private RecyclerView rvTodayClasses;

    /**
     * day starts as the empty string for the first request and is then overwritten with the day
     * the server reports.
     */
    private String partnerId, className, day = "";

    /**
     * Replaced by the response list before setAdapter builds the grid over it.
     */
    private List<LatestOnlineVideoDTO.ScheduledClass> list = new ArrayList<>();

    private TextView tvWeekDay, tvDate;

    // empty view of fragment
    private ConstraintLayout cvEmptyView;

    /**
     * Static so it can be reached without a fragment reference. Each setIds call points it at the
     * newest instance's view, and onDestroyView clears it while it still points at this view.
     */
    public static ConstraintLayout clPopUp;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public TodayOnlineVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_online_video, container, false);

        // Without arguments, partnerId and className stay null and are sent as they are.
        Bundle bundle = getArguments();
        if (bundle != null) {
            partnerId = bundle.getString("partnerId");
            className = bundle.getString("className");
        }


        MainActivity.tvToolbarHeading.setText("Class Videos");
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_black_1000));
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_black_1000)));

        // The timer icon is hidden again in onDestroyView.
        MainActivity.ivTimer.setVisibility(View.VISIBLE);

        setIds(view);

        getData();

        return view;
    }

    private void getData() {

        RestClient.getClient().create(API.class).getLatestReleasedVideos(partnerId, className, SharedPref.getLoginDetails().getSection(), day).enqueue(new Callback<LatestOnlineVideoDTO>() {
            @Override
            public void onResponse(Call<LatestOnlineVideoDTO> call, Response<LatestOnlineVideoDTO> response) {

                // Any failed status, null body or status other than "success" ends in the "Server
                // Error" toast and leaves the screen unfilled.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    if (response.body() != null) {

                        list = response.body().getData().getScheduledClasses();

                        // Only one of the two views is made visible here and neither is hidden, so
                        // the starting state comes from the layout.
                        if (list.size() == 0) {
                            cvEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            rvTodayClasses.setVisibility(View.VISIBLE);
                        }
                        tvWeekDay.setText(response.body().getData().getDay());

                        day = (response.body().getData().getDay());

                        // The date is parsed as yyyy-MM-dd and rewritten with the full month name,
                        // a two-digit day, a comma, the year and a trailing space. Both formats
                        // use the device's default locale, and an unparsable string leaves the
                        // date text empty.
                        String datestr = (response.body().getData().getDate());
                        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date inputDate = null;
                        try {
                            inputDate = inputSdf.parse(datestr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat outputSdf =
                                new SimpleDateFormat("MMMM dd,yyyy ");
                        String outputDate = inputDate != null ? outputSdf.format(inputDate) : "";

                        tvDate.setText(outputDate);

                        setAdapter();
                    }
                } else {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LatestOnlineVideoDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Two columns; a new adapter is made on each successful response.
     */
    private void setAdapter() {
        rvTodayClasses.setLayoutManager(new GridLayoutManager(context, 2));
        TodayOnlineVideosGridAdapter todayOnlineVideosAdapter = new TodayOnlineVideosGridAdapter(context, list);
        rvTodayClasses.setAdapter(todayOnlineVideosAdapter);
    }

    private void setIds(View view) {
        rvTodayClasses = view.findViewById(R.id.rv_today_classes);
        clPopUp = view.findViewById(R.id.cl_pop_up);
        tvWeekDay = view.findViewById(R.id.tv_weekday);
        tvDate = view.findViewById(R.id.tv_date);

        cvEmptyView = view.findViewById(R.id.cv_empty_view);

        // The listener hides whatever view the static field holds when tapped, which is this view
        // unless a newer instance has rebound it.
        clPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clPopUp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The identity check runs while getView() still finds this fragment's popup, so a newer
        // instance's popup stored in the field is not cleared.
        if (clPopUp != null && getView() != null && getView().findViewById(R.id.cl_pop_up) == clPopUp) {
            clPopUp = null;
        }
        super.onDestroyView();

        // Undoes the timer icon and toolbar colours set in onCreateView.
        MainActivity.ivTimer.setVisibility(View.GONE);

        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_white_1000)));
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_white_1000));
    }

}
