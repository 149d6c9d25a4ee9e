/*
 * Shows the class timetable for one weekday, fetched from the server, above a row of seven day
 * labels that choose which day to load. onCreateView reads the partner, class, class type and
 * student id from the fragment arguments and sets up the app bar views that MainActivity shares.
 * It then binds the views in getIds and calls getData for the first load. getData sends the
 * day-wise request and shows a shimmer until the callback arrives. The callback fills the heading,
 * highlights the day label that matches the heading day, and hands the rows to a new
 * TimeTableContentAdapter. Each label click stores a new selectedDay, highlights that label and
 * calls getData again.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.adapter.TimeTableContentAdapter;
import com.lorviria.geti.erp_module.dto.beans.TimeTableDTO;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeTableFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView. It is therefore available for the toolbar
     * tint in onCreateView, and later for the colour lookups, toasts and adapter in the callbacks
     * and click handler.
     */
    private Context context;

    //Views
    private TextView tvDate,tvMonday,tvTueday,tvWednesday,tvThursday,tvFriday,tvSaturday,tvSunday,tvWeekdayName;
    private CardView cvToday;
    private RecyclerView rvTimeTable;
    private ProgressBar progressBar;
    private ShimmerFrameLayout shimmer;

    //Variables
    private String partnerId;
    private String className;
    private String classType;
    private int studentId;
    /**
     * Day name sent with each request. Only onClick assigns it, as a lowercase full name such as
     * "friday", so it is still null when onCreateView triggers the first load.
     */
    private String selectedDay;
    private String day;
    /**
     * Rows of the last response that had a body. Each response replaces the list rather than
     * adding to it, and the list is passed to the adapter built for that response.
     */
    private List<TimeTableDTO.Datum> list = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_time_table, container, false);


        // Arguments are optional. Without them partnerId, className and classType stay null and
        // studentId stays 0 for every request.
        if (getArguments() != null){

            Bundle bundle = getArguments();

            this.partnerId = bundle.getString("partnerId");
            this.className = bundle.getString("className");
            this.classType = bundle.getString("classType");
            // Bundle.getInt returns 0 when the key is missing, so a missing id reaches the adapter
            // as 0.
            this.studentId = bundle.getInt("studentId");

            Log.e("sId",String.valueOf(studentId));

        }

        // These app bar views are static fields on MainActivity and every screen that uses them
        // shares them. This screen sets each one it depends on: the bar, the toolbar, the heading
        // and the back button are shown, while the bottom navigation, logout and logo are hidden.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setText("Class TimeTable");
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        // Tints the back icon white. This needs context, which onAttach has already set.
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.md_white_1000)));

        // getIds must run before getData, because getData uses shimmer and progressBar straight
        // away and would fail on unbound views.
        getIds(view);
        getData();

        return view;
    }


    /**
     * Starts an asynchronous load for selectedDay. The shimmer is the only loading indicator here,
     * since progressBar is hidden on entry and in every callback path. Overlapping calls (for
     * example quick taps on two labels) are not cancelled, so whichever callback arrives last
     * decides what is shown.
     */
    private void getData() {

        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // Sends partnerId, className, classType, the selected day and the section of the stored
        // login as the request fields. The call is queued with enqueue, so the callbacks run after
        // onCreateView has already returned the view.
        RestClient.getClient().create(API.class).getTimeTableDataDayWise(
                partnerId,
                className,
                classType,
                selectedDay,
                SharedPref.getLoginDetails().getSection()
        ).enqueue(new Callback<TimeTableDTO>() {
            @Override
            public void onResponse(Call<TimeTableDTO> call, Response<TimeTableDTO> response) {

                // Treated as success when the HTTP status is 2xx and either there is no body or
                // the body status equals "success" in any letter case; for example "SUCCESS"
                // passes. Any other case, including a 2xx reply whose status is "error", goes to
                // the else branch.
                if (response.isSuccessful() && (response.body() == null || response.body().getStatus().equalsIgnoreCase("success"))) {

                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    // With a 2xx reply that has no body, only the shimmer is stopped. The heading,
                    // labels and the list from the previous load stay as they were.
                    if (response.body() != null){

                        // A today flag of 1 shows the today card; any other value hides it.
                        if (response.body().getHeading().getToday() == 1){
                            cvToday.setVisibility(View.VISIBLE);
                        }else{
                            cvToday.setVisibility(View.GONE);
                        }

                        list = response.body().getData();

                        tvWeekdayName.setText(response.body().getHeading().getDay());
                        tvDate.setText(response.body().getHeading().getDate());

                        // The heading day decides the highlight through a case-sensitive contains
                        // check on a three-letter prefix. For example, "Wednesday" contains "Wed",
                        // so Wednesday turns md_black_1000 and the other six labels turn
                        // search_black. A day containing none of the prefixes leaves the label
                        // colours unchanged. The server's day overrides whatever label onClick
                        // highlighted.
                        String newDay = response.body().getHeading().getDay();

                        if (newDay.contains("Mon")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                        }else if (newDay.contains("Tue")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                        }else if (newDay.contains("Wed")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                        }else if (newDay.contains("Thu")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                        }else if (newDay.contains("Fri")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                        }else if (newDay.contains("Sat")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));


                        }else if (newDay.contains("Sun")){

                            tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                            tvSunday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                        }

                        //cv_Today
                        if (response.body().getHeading().getToday() == 0){
                            cvToday.setVisibility(View.GONE);
                        }else{
                            cvToday.setVisibility(View.VISIBLE);
                        }

                        rvTimeTable.setVisibility(View.VISIBLE);
                        // A new layout manager and adapter are built for each response. The
                        // adapter receives the rows, partnerId, studentId and the heading date.
                        rvTimeTable.setLayoutManager(new LinearLayoutManager(context));
                        TimeTableContentAdapter adapter = new TimeTableContentAdapter(context, list,partnerId,studentId,response.body().getHeading().getDate());
                        rvTimeTable.setAdapter(adapter);



                    }

                }else {

                    // Reached for a non-2xx status, or a body whose status is not "success". The
                    // shimmer is stopped so the screen does not stay in its loading state, and a
                    // short toast is shown.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }

            }

            // Called when the request could not complete, or its response could not be converted
            // to a TimeTableDTO. The screen keeps its previous content and only the loading state
            // is cleared.
            @Override
            public void onFailure(Call<TimeTableDTO> call, Throwable t) {

                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Binds the views from the inflated layout. All seven day labels share this fragment as their
     * click listener.
     */
    private void getIds(View view){

        tvDate = view.findViewById(R.id.tv_date_time_table);
        cvToday = view.findViewById(R.id.cv_today);
        rvTimeTable = view.findViewById(R.id.rv_timetable);

        tvWeekdayName = view.findViewById(R.id.tv_weekday_name);
        tvMonday = view.findViewById(R.id.tv_monday);
        tvTueday = view.findViewById(R.id.tv_tueday);
        tvWednesday = view.findViewById(R.id.tv_wednesday);
        tvThursday = view.findViewById(R.id.tv_thursday);
        tvFriday = view.findViewById(R.id.tv_friday);
        tvSaturday = view.findViewById(R.id.tv_saturday);
        tvSunday = view.findViewById(R.id.tv_sunday);

        progressBar = view.findViewById(R.id.pb_time_table);
        shimmer = view.findViewById(R.id.shimmer_view_container);

        tvMonday.setOnClickListener(this);
        tvTueday.setOnClickListener(this);
        tvWednesday.setOnClickListener(this);
        tvThursday.setOnClickListener(this);
        tvFriday.setOnClickListener(this);
        tvSaturday.setOnClickListener(this);
        tvSunday.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_friday:

                // The lowercase full day name is the value passed as the day field of the request.
                selectedDay = "friday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvFriday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                getData();

                break;

            case R.id.tv_monday:

                selectedDay = "monday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                getData();

                break;

            case R.id.tv_saturday:

                selectedDay = "saturday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                getData();

                break;

            case R.id.tv_sunday:

                selectedDay = "sunday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSunday.setTextColor(context.getResources().getColor(R.color.md_black_1000));

                getData();

                break;

            case R.id.tv_thursday:

                selectedDay = "thursday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvThursday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                getData();

                break;


            case R.id.tv_tueday:

                // The label id is spelled tv_tueday, while the day value sent is the full
                // "tuesday".
                selectedDay = "tuesday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvTueday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                getData();

                break;


            case R.id.tv_wednesday:

                selectedDay = "wednesday";

                tvMonday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvTueday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvWednesday.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                tvThursday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvFriday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSaturday.setTextColor(context.getResources().getColor(R.color.search_black));
                tvSunday.setTextColor(context.getResources().getColor(R.color.search_black));

                getData();

                break;
        }

    }

}
