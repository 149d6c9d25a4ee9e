/*
 * Builds the online-classes landing screen. It reads the partner, class and enrollment values from
 * the arguments and binds the views, then requests landing data whose today's classes and
 * scheduled classes fill two horizontal lists. While its view exists it restyles MainActivity's
 * shared static toolbar views, and onDestroyView puts the heading, background and tints back. Taps
 * on the cards and view-all links swap R.id.frame for the videos, attendance, Q&A or timetable
 * screen, passing each one the argument values it needs in a new Bundle.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorviria.geti.Ui.fragments.TimeTableFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.adapter.LatestReleasedVideosAdapter;
import com.lorviria.geti.erp_module.adapter.OnlineTodayClassesAdapter;
import com.lorviria.geti.erp_module.dto.beans.OnlineClassLandingDTO;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassesLandingFragment extends Fragment implements View.OnClickListener {

    public OnlineClassesLandingFragment() {
        // Required empty public constructor
    }

    private Context context;
    private MaterialCardView cvClassVideos, cvAttendance, cvQandA, cvJoinClass;
    private TextView tvViewAllTodayClasses, tvViewAllLatestRelease, tvLatestVideoReleasedHeading, tvTodayClasses, tvDayDate, tvJoinClass;
    private RecyclerView rvTodayClasses, rvLatestReleased;
    private ShimmerFrameLayout shimmer;
    /**
     * Filled from the arguments; these stay null when the fragment is created without arguments.
     */
    private String partnerId, className, classType, enrollmentId;
    /**
     * These stay 0 when no arguments were supplied.
     */
    private int studentId, classId;

    /**
     * getData replaces these lists with the response's lists instead of filling them, so
     * setTodayClassesAdapter and setLatestReleasedAdapter build fresh adapters over the new
     * references each time.
     */
    private List<OnlineClassLandingDTO.OnlineClass> todayOnlineClassList = new ArrayList<>();
    private List<OnlineClassLandingDTO.ScheduledClass> latestReleaseVideosList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_online_classes_landing, container, false);

        // Without arguments, the request in getData is still sent, using null partner and class
        // values.
        if (getArguments() != null) {
            partnerId = getArguments().getString("partnerId");
            className = getArguments().getString("className");
            classType = getArguments().getString("classType");
            enrollmentId = getArguments().getString("enrollment_id");
            studentId = getArguments().getInt("student_id");
            classId = getArguments().getInt("class_id");
        }

        // setIds has to run before getData, because getData starts the shimmer and that field is
        // only assigned in setIds.
        setIds(rootView);
        getData();

        // Shows the app bar and toolbar but hides the bottom navigation, heading and logout, and
        // gives the toolbar a light-blue background with a black back arrow.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setVisibility(View.GONE);
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.md_light_blue_75));
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_black_1000)));

        return rootView;
    }

    /**
     * The shimmer placeholder stays visible until one of the two callbacks stops it, whether the
     * result is a success, a server error or a failure.
     */
    private void getData() {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);

        // The section comes from the stored login details. The call is enqueued asynchronously,
        // and Retrofit on Android delivers callbacks on the main thread, where these views are
        // updated.
        RestClient.getClient().create(API.class).getOnlineLandingData(partnerId, className, SharedPref.getLoginDetails().getSection())
                .enqueue(new Callback<OnlineClassLandingDTO>() {
                    @Override
                    public void onResponse(Call<OnlineClassLandingDTO> call, Response<OnlineClassLandingDTO> response) {
                        // Three things must hold: an HTTP success code, a non-null body and a
                        // status of "success". A 2xx reply with any other status therefore ends in
                        // the "Server Error" toast.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            if (response.body() != null) {

                                todayOnlineClassList = response.body().getData().getOnlineClasses();
                                latestReleaseVideosList = response.body().getData().getScheduledClasses();
                                // The day and the date from the response are joined with a comma
                                // and a space, day first.
                                tvDayDate.setText(String.format("%s, %s", response.body().getData().getDay(), response.body().getData().getDate()));


                                // With no classes today, the view-all link is hidden and the
                                // heading reads "No Classes Today". The join card is relabelled
                                // "View Time Table", which matches onClick, since that card always
                                // opens TimeTableFragment.
                                if (todayOnlineClassList.size() == 0) {

                                    tvViewAllTodayClasses.setVisibility(View.GONE);

                                    SpannableString spannableString = new SpannableString("No Classes Today");

                                    // The span runs from index 0 to 2, end exclusive, so only the
                                    // characters at 0 and 1, "No", turn red.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    tvTodayClasses.setText(spannableString);

                                    tvJoinClass.setText("View Time Table");

                                } else {

                                    // Otherwise both labels are set explicitly, which also undoes
                                    // the empty-day texts if this runs again on the same view.
                                    tvJoinClass.setText("Join Class");
                                    tvTodayClasses.setText("Today Classes");

                                }
                                // No else branch re-shows these two views, so once hidden they
                                // stay hidden for the life of this view.
                                if (latestReleaseVideosList.size() == 0) {

                                    tvViewAllLatestRelease.setVisibility(View.GONE);
                                    tvLatestVideoReleasedHeading.setVisibility(View.GONE);

                                }

                                // Both adapters are built even when a list is empty, and that case
                                // shows an empty row.
                                setTodayClassesAdapter();
                                setLatestReleasedAdapter();


                            }

                        } else {
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OnlineClassLandingDTO> call, Throwable t) {
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * A new horizontal adapter is created over whatever list object latestReleaseVideosList holds
     * at the moment of the call.
     */
    private void setLatestReleasedAdapter() {
        rvLatestReleased.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        LatestReleasedVideosAdapter adapter = new LatestReleasedVideosAdapter(context, latestReleaseVideosList);
        rvLatestReleased.setAdapter(adapter);
    }

    private void setTodayClassesAdapter() {

        rvTodayClasses.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Along with the list, the today-classes adapter receives the argument values partnerId,
        // className, classType and studentId.
        OnlineTodayClassesAdapter adapter = new OnlineTodayClassesAdapter(context, todayOnlineClassList, partnerId, className, classType, studentId);
        rvTodayClasses.setAdapter(adapter);
    }

    /**
     * Looks up every view the fragment uses and routes the clicks of the two view-all links and
     * the four cards to onClick.
     */
    private void setIds(View view) {
        rvTodayClasses = view.findViewById(R.id.rv_today_classes);
        rvLatestReleased = view.findViewById(R.id.rv_latest_released_videos);
        tvViewAllTodayClasses = view.findViewById(R.id.tv_view_all_today_classes);
        tvViewAllLatestRelease = view.findViewById(R.id.tv_view_all_latest_releases);
        tvLatestVideoReleasedHeading = view.findViewById(R.id.tv_latest_video_released_heading);
        tvTodayClasses = view.findViewById(R.id.tv_today_classes);
        tvDayDate = view.findViewById(R.id.tv_today_date_day);
        tvJoinClass = view.findViewById(R.id.tv_join_class);
        cvClassVideos = view.findViewById(R.id.cv_class_videos);
        cvAttendance = view.findViewById(R.id.cv_view_attendance);
        cvQandA = view.findViewById(R.id.cv_q_and_a);
        cvJoinClass = view.findViewById(R.id.cv_join_class);
        shimmer = view.findViewById(R.id.shimmer_view_container);

        tvViewAllTodayClasses.setOnClickListener(this);
        tvViewAllLatestRelease.setOnClickListener(this);
        cvClassVideos.setOnClickListener(this);
        cvAttendance.setOnClickListener(this);
        cvQandA.setOnClickListener(this);
        cvJoinClass.setOnClickListener(this);

    }

    /**
     * Gives the shared toolbar back its primary background, its visible heading and white text and
     * tint. The visibility of the bottom navigation and the logout is not touched here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.tvToolbarHeading.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_white_1000));
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_white_1000)));
    }

    /**
     * Picks the action by view id, and ids not listed here do nothing. Each branch swaps
     * R.id.frame for a new fragment, and the true flag is passed through to CommonUtils.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.cv_class_videos:

                // The class videos screen gets only the partner and class name.
                Bundle bundle = new Bundle();
                bundle.putString("partnerId", partnerId);
                bundle.putString("className", className);
                CommonUtils.replaceFragmentWithBundle(context, new TodayOnlineVideoFragment(), R.id.frame, true, bundle);
                break;

            case R.id.cv_view_attendance:
                // Attendance receives the enrollment id under the same "enrollment_id" key it was
                // read with.
                Bundle bundleAttendance = new Bundle();
                bundleAttendance.putString("partnerId", partnerId);
                bundleAttendance.putString("enrollment_id", enrollmentId);
                CommonUtils.replaceFragmentWithBundle(context, new AttendanceFragment(), R.id.frame, true, bundleAttendance);
                break;

            case R.id.cv_q_and_a:
                // The Q&A screen is opened with no arguments.
                CommonUtils.replaceFragment(context, new OnlineClassQandAFragment(), R.id.frame, true);
                break;

            case R.id.cv_join_class:

                // Here the student id goes out under the key "studentId", whereas it was read in
                // as "student_id".
                Bundle bundleJoin = new Bundle();
                bundleJoin.putString("partnerId", partnerId);
                bundleJoin.putString("className", className);
                bundleJoin.putString("classType", classType);
                bundleJoin.putInt("studentId", studentId);
                // Writes the student id to the error log level, under the tag "joinId".
                Log.e("joinId",String.valueOf(studentId));
                CommonUtils.replaceFragmentWithBundle(context, new TimeTableFragment(), R.id.frame, true, bundleJoin);
                break;

            case R.id.tv_view_all_today_classes:

                // This builds the same bundle and opens the same destination as the join-class
                // card.
                Bundle bundleAllToday = new Bundle();
                bundleAllToday.putString("partnerId", partnerId);
                bundleAllToday.putString("className", className);
                bundleAllToday.putString("classType", classType);
                bundleAllToday.putInt("studentId", studentId);
                CommonUtils.replaceFragmentWithBundle(context, new TimeTableFragment(), R.id.frame, true, bundleAllToday);
                break;

            case R.id.tv_view_all_latest_releases:
                // This builds the same bundle and opens the same destination as the class videos
                // card.
                Bundle bundleAll = new Bundle();
                bundleAll.putString("partnerId", partnerId);
                bundleAll.putString("className", className);
                CommonUtils.replaceFragmentWithBundle(context, new TodayOnlineVideoFragment(), R.id.frame, true, bundleAll);
                break;
        }

    }
}
