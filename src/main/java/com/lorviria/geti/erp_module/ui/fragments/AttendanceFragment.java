/*
 * Loads and shows one student's attendance summary and monthly history, fetched from the
 * attendance endpoint for a partner id and an enrollment id. onAttach keeps the Context.
 * onCreateView sets up MainActivity's shared static app-bar views, reads both ids from the
 * arguments, binds the views in getIds and then calls getData. getData must come after getIds
 * because its callbacks write to the bound views. While the Retrofit call is pending a shimmer
 * placeholder is shown; the callback hides it and then either fills the summary and list or shows
 * a toast.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.erp_module.adapter.MonthlyAttendanceAdapter;
import com.lorviria.geti.erp_module.dto.beans.AttendanceDTO;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment {

    private RecyclerView rvMonthlyAttendance;
    private Context context;

    /**
     * Starts empty and is replaced as a whole by the response's history list, which is then handed
     * to the adapter.
     */
    private List<AttendanceDTO.History> attendanceList = new ArrayList<>();
    private TextView tvName,tvMonth,tvTodaysAttendance,tvLeaves,tvHolidayTakenPointer;
    private ProgressBar progressBar;
    private TextView tvTodaysAttendancePointer;
    private DonutProgress dpAttendance;
    private String enrollmentId;
    private String partnerId;
    private ShimmerFrameLayout shimmer;



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for the network callbacks, which use it for toasts, drawables and the layout
        // manager after the view has been created.
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attendance, container, false);


        //appbar
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);

        MainActivity.tvToolbarHeading.setText("Attendance");
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);

        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_white_1000)));


        // Without arguments both ids stay null and are still passed to the request.
        if (getArguments() != null) {
            Bundle args = getArguments();
            partnerId = args.getString("partnerId");
            enrollmentId = args.getString("enrollment_id");

        }

        // Must run before getData, since the callbacks dereference these fields.
        getIds(view);

        getData();


        return view;
    }

    private void getData() {

        // The shimmer is the only loading indicator; the progress bar is kept hidden here and in
        // every callback branch.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse/onFailure on the main thread, so the views can be touched directly.
        Call<AttendanceDTO> call = RestClient.getClient().create(API.class).getAttendanceDetails(partnerId,enrollmentId);
        call.enqueue(new Callback<AttendanceDTO>() {
            @Override
            public void onResponse(Call<AttendanceDTO> call, Response<AttendanceDTO> response) {
                // A non-2xx reply, an empty body or any status other than "success"
                // (case-insensitive) all end in the same "Failure" toast in the else branch.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);

                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {

                        attendanceList = response.body().getData().getHistory();
                        // The percentage arrives as a string and is parsed to a float for the
                        // donut, e.g. "87.5" gives progress 87.5.
                        dpAttendance.setProgress(Float.parseFloat(response.body().getData().getPercentage()));
                        tvName.setText(response.body().getData().getName());
                        tvLeaves.setText(response.body().getData().getAbsent());
                        // The response's year value is what goes into tvMonth.
                        tvMonth.setText(response.body().getData().getYear());
                        String todaysAttendance = response.body().getData().getToday();

                        // The summary views are made visible only when there is at least one
                        // history entry; with an empty list they keep whatever visibility the
                        // layout gives them.
                        if (attendanceList.size() != 0){
                            tvHolidayTakenPointer.setVisibility(View.VISIBLE);
                            tvTodaysAttendancePointer.setVisibility(View.VISIBLE);
                            tvTodaysAttendance.setVisibility(View.VISIBLE);
                            tvLeaves.setVisibility(View.VISIBLE);
                            dpAttendance.setVisibility(View.VISIBLE);
                        }

                        // Today's status maps to a letter and a coloured circle: holiday → H
                        // orange, present → P bluish grey, absent → A primary colour. Any other
                        // value leaves the text and background unchanged.
                        if (todaysAttendance.equalsIgnoreCase("holiday")) {
                            tvTodaysAttendance.setText("H");
                            tvTodaysAttendance.setBackground(context.getResources().getDrawable(R.drawable.circle_filled_orange));
                        } else if (todaysAttendance.equalsIgnoreCase("present")) {
                            tvTodaysAttendance.setText("P");
                            tvTodaysAttendance.setBackground(context.getResources().getDrawable(R.drawable.circle_filled_bluish_grey));
                        } else if (todaysAttendance.equalsIgnoreCase("absent")) {
                            tvTodaysAttendance.setText("A");
                            tvTodaysAttendance.setBackground(context.getResources().getDrawable(R.drawable.circle_filled_color_primary));
                        }

                        // A new layout manager and adapter are set on each successful response, so
                        // the list always shows exactly the latest history.
                        rvMonthlyAttendance.setLayoutManager(new LinearLayoutManager(context));
                        MonthlyAttendanceAdapter monthlyAttendanceAdapter = new MonthlyAttendanceAdapter(context, attendanceList);
                        rvMonthlyAttendance.setAdapter(monthlyAttendanceAdapter);

                    } else {
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }

            }

            // Reached when the request could not complete, such as a network error or an
            // unreadable response, and gives a different message from the HTTP/status failure.
            @Override
            public void onFailure(Call<AttendanceDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);

                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Every view the callbacks write to is looked up here, so each id must exist in
     * fragment_attendance, or the later setText/setVisibility calls throw NullPointerException.
     */
    private void getIds(View view) {

        rvMonthlyAttendance = view.findViewById(R.id.rv_monthly_attendance);
        tvName = view.findViewById(R.id.avenirBlackTextView16);
        tvMonth = view.findViewById(R.id.avenirRegularTextView40);
        tvHolidayTakenPointer = view.findViewById(R.id.tv_holiday_taken_holder);
        tvTodaysAttendancePointer = view.findViewById(R.id.tv_todays_attendance_holder);
        tvLeaves = view.findViewById(R.id.avenirBlackTextView17);
        dpAttendance = view.findViewById(R.id.arcProgress);
        tvTodaysAttendance = view.findViewById(R.id.imageView32);
        progressBar = view.findViewById(R.id.pb_attendance);

        shimmer = view.findViewById(R.id.shimmer_view_container);
    }
}
