/*
 * Shows the logged-in student's assignments: today's items in a horizontally paging strip, all
 * assignments in a vertical subject-wise list, and two donut charts for completed and pending
 * work. onCreateView looks up the views, attaches both adapters to list fields, then starts one
 * Retrofit request keyed by the stored login id. The callback refills those same lists in place,
 * notifies both adapters, and toggles the headers and the empty state. Toolbar styling is applied
 * in onResume through MainActivity's static views, so it is reapplied each time the fragment
 * resumes.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.erp_module.adapter.SubjectWiseAssignmentTopicsAdapter;
import com.lorviria.geti.erp_module.adapter.TodayAssignmentsAdapter;
import com.lorviria.geti.erp_module.dto.assignmentResponse.ApiAssignmentResponse;
import com.lorviria.geti.erp_module.dto.assignmentResponse.Assignment;
import com.lorviria.geti.erp_module.dto.assignmentResponse.AssignmentsDetail;
import com.lorviria.geti.erp_module.dto.assignmentResponse.Data;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAssignmentLandingFragment extends Fragment {

    private Context context;
    private DonutProgress dpPending, dpCompleted;
    private MediumTextView tvTodayAssignmentsHeader, tvTodayDateDay, tvSubjectWiseHeader;
    private RecyclerView rvTodayAssignments, rvSubjectWiseTopics;
    private RelativeLayout rlNoHomeWork;
    private View viewTopHeader;
    /**
     * Owned here and handed to the adapters. They are cleared and refilled, never reassigned, so
     * the adapters keep seeing the current data.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private List<AssignmentsDetail> todaysAssignmentList = new ArrayList<>();
    private SubjectWiseAssignmentTopicsAdapter subjectWiseAssignmentAdapter;
    private TodayAssignmentsAdapter todayAssignmentsAdapter;

    public MyAssignmentLandingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_assignment_landing, container, false);

        // Views are looked up and adapters created before the fetch, because the callback notifies
        // both adapters.
        initView(view);
        setTodayAssignmentAdapter();
        setSubjectWiseTopicsAdapter();
        getAssignmentsData();
        return view;
    }

    private void setSubjectWiseTopicsAdapter() {

        rvSubjectWiseTopics.setLayoutManager(new LinearLayoutManager(context));
        subjectWiseAssignmentAdapter = new SubjectWiseAssignmentTopicsAdapter(context, assignmentList);
        rvSubjectWiseTopics.setAdapter(subjectWiseAssignmentAdapter);
    }

    private void setTodayAssignmentAdapter() {

        // Makes the horizontal strip settle on one item at a time after a fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvTodayAssignments);
        rvTodayAssignments.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        todayAssignmentsAdapter = new TodayAssignmentsAdapter(context, todaysAssignmentList);
        rvTodayAssignments.setAdapter(todayAssignmentsAdapter);
    }

    private void getAssignmentsData() {

        // The loader is shown through MainActivity's static method and hidden first in both
        // callbacks.
        MainActivity.showLoading();
        API api = RestClient.getClient().create(API.class);
        // Takes the student id from the stored login details and truncates it to an int for the
        // request.
        int erpStudentId = SharedPref.getLoginDetails().getId().intValue();
        api.getStudentAssignments(erpStudentId).enqueue(new Callback<ApiAssignmentResponse>() {
            @Override
            public void onResponse(Call<ApiAssignmentResponse> call, Response<ApiAssignmentResponse> response) {
                MainActivity.hideLoading();
                // A non-2xx status or an empty body only hides the loader. The lists and views
                // stay as they were and no message appears.
                if (response.isSuccessful() && response.body() != null) {
                    Data data = response.body().getData();


                    // Clearing before addAll keeps a repeated load from duplicating entries.
                    assignmentList.clear();
                    todaysAssignmentList.clear();
                    assignmentList.addAll(data.getAssignments());
                    todaysAssignmentList.addAll(data.getToday().getAssignment());
                    subjectWiseAssignmentAdapter.notifyDataSetChanged();
                    todayAssignmentsAdapter.notifyDataSetChanged();

                    // These checks only hide headers; nothing here makes them visible again.
                    if(todaysAssignmentList.size()<=0){
                        tvTodayAssignmentsHeader.setVisibility(View.GONE);
                        tvTodayDateDay.setVisibility(View.GONE);
                    }
                    if(assignmentList.size()<=0){
                        tvSubjectWiseHeader.setVisibility(View.GONE);
                    }
                    // The no-homework view appears only when both today's list and the
                    // subject-wise list are empty.
                    if(todaysAssignmentList.size()<=0 && assignmentList.size()<=0)
                        rlNoHomeWork.setVisibility(View.VISIBLE);

                    // The day and date text is set even when its view was hidden just above.
                    tvTodayDateDay.setText(String.valueOf(data.getToday().getDayDate()));
                    // Percentages go to the donuts as strings for the progress value, and the
                    // counts are shown as the donut text.
                    dpCompleted.setDonut_progress(String.valueOf(data.getCompleted().getPercentage()));
                    dpPending.setDonut_progress(String.valueOf(data.getPending().getPercentage()));
                    dpCompleted.setText(String.valueOf(data.getCompleted().getCount()));
                    dpPending.setText(String.valueOf(data.getPending().getCount()));
                }
            }

            @Override
            public void onFailure(Call<ApiAssignmentResponse> call, Throwable t) {
                // On failure the loader is hidden and a message is shown; the lists keep
                // their previous contents.
                MainActivity.hideLoading();
                Toast.makeText(context, "Unable to load assignments. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView(View view) {

        viewTopHeader = view.findViewById(R.id.view_top_header);
        dpPending = view.findViewById(R.id.dp_pending);
        dpCompleted = view.findViewById(R.id.dp_completed);
        tvTodayAssignmentsHeader = view.findViewById(R.id.tv_today_assignments_header);
        tvTodayDateDay = view.findViewById(R.id.tv_today_date_day);
        tvSubjectWiseHeader = view.findViewById(R.id.tv_subject_wise_header);
        rvTodayAssignments = view.findViewById(R.id.rv_today_assignments);
        rvSubjectWiseTopics = view.findViewById(R.id.rv_subject_wise_topics);
        rlNoHomeWork = view.findViewById(R.id.rlNoHomeWork);
    }

    /**
     * Runs on every resume, so the black heading, assignment-colored toolbar and black back icon
     * are restored after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setText("My Assignments");
        MainActivity.tvToolbarHeading.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000));
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.my_assignments_header));
        MainActivity.tvToolbarHeading.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_black_1000)));
    }
}
