/*
 * Shows a bottom sheet dialog for one campus category, such as scholarships, co-curricular
 * activities, achievements or events, chosen by the "heading" argument. onCreateDialog reads the
 * campus id, icon URI, colours and heading, binds the views and applies the colours. A switch on
 * the heading then calls exactly one loader, and each loader sets the title and description,
 * fetches its list through Retrofit and fills the shared RecyclerView with the matching adapter.
 * onStart expands the sheet fully, and the close icon only dismisses it.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.AchievementsListAdapter;
import com.lorviria.geti.Adapter.CampusEventsAdapter;
import com.lorviria.geti.Adapter.CoCurricularAdapter;
import com.lorviria.geti.Adapter.ScholarshipAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.AchievementsModel;
import com.lorviria.geti.dto.CampusEvents;
import com.lorviria.geti.dto.CoCurricularModel;
import com.lorviria.geti.dto.Scholarship;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetCampusScholarships extends BottomSheetDialogFragment {
    public static final String TAG = "BottomSheetCampusScholarships";
    /**
     * Set in onAttach and used by every loader callback for layout managers, adapters and toasts.
     */
    private Context context;
    /**
     * Assigned in onCreateDialog before onStart runs.
     */
    private BottomSheetBehavior mBehavior;
    private AppCompatImageView ivClose;
    private int campusId;
    /**
     * bgColor and headingColor are colour strings passed to Color.parseColor, such as "#RRGGBB".
     * heading selects the loader and must match one of the switch labels exactly.
     */
    private String iconUri, bgColor, headingColor, heading;
    private RecyclerView rvScholarships;
    private TextView tvHeading, tvDescription;
    /**
     * Each of the four lists belongs to one loader. Because a single instance runs only one
     * loader, at most one of them is ever filled.
     */
    private List<Scholarship.Datum> scholarshipList = new ArrayList<>();
    private List<CoCurricularModel.Datum> activityList = new ArrayList<>();
    private List<AchievementsModel.Datum> achievementList = new ArrayList<>();
    private List<CampusEvents.Datum> eventList = new ArrayList<>();
    private SimpleDraweeView sdvCategory;
    private ConstraintLayout clParent;
    private FrameLayout loadingAnimation;

    public BottomSheetCampusScholarships() {
        // Required empty public constructor
    }

    public static BottomSheetCampusScholarships newInstance() {
        return new BottomSheetCampusScholarships();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated with no parent because setContentView below supplies the container.
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_campus_scholarships, null);

        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // Without arguments, campusId stays 0 and the string fields stay null; the colours and
            // heading are needed by the lines below.
            campusId = mArgs.getInt("campusId", 0);
            iconUri = mArgs.getString("iconUri", null);
            bgColor = mArgs.getString("bgColor", null);
            headingColor = mArgs.getString("headingColor", null);
            heading = mArgs.getString("heading", null);
        }
        // Must run before the listener, image, colour and switch code, all of which use the bound
        // views.
        getIds(view);
        dialog.setContentView(view);

        // The content view has a parent only after setContentView, so this line has to follow it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sdvCategory.setImageURI(iconUri);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // colour arguments must be in a form it accepts.
        tvHeading.setTextColor(Color.parseColor(headingColor));
        clParent.setBackgroundColor(Color.parseColor(bgColor));

        // The match is exact and case-sensitive. Any other heading starts no request, so the sheet
        // shows the layout's default texts and an empty list with no spinner.
        switch (heading) {
            case "Scholarships":
                getScholarshipData();
                break;

            case "Cocurricular Activities":
                getCoCurricularActivityData();
                break;

            case "Achievements":
                getAchievementData();
                break;

            case "Events":
                getEventsData();
                break;
        }

        return dialog;
    }

    private void getEventsData() {
        // The title is a fixed string here, not the heading argument. The same holds for the
        // achievements and activities loaders.
        tvHeading.setText("Events");
        tvDescription.setText(R.string.campus_events_description);
        loadingAnimation.setVisibility(View.VISIBLE);
        API apiService = RestClient.getClient().create(API.class);
        Call<CampusEvents> call = apiService.getCampusEvents(campusId);
        call.enqueue(new Callback<CampusEvents>() {
            @Override
            public void onResponse(@NonNull Call<CampusEvents> call, @NonNull Response<CampusEvents> response) {
                // Any 2xx status is accepted here, unlike the scholarship loader, which also
                // requires 200.
                if (response.isSuccessful()) {
                    loadingAnimation.setVisibility(View.GONE);
                    if (response.body() != null) {
                        eventList = response.body().getData();
                        // All four loaders share rvScholarships, so only the adapter and the list
                        // type differ between categories.
                        rvScholarships.setLayoutManager(new LinearLayoutManager(context));
                        CampusEventsAdapter eventsAdapter = new CampusEventsAdapter(context, eventList, iconUri);
                        rvScholarships.setAdapter(eventsAdapter);

                        // An empty list hides the description and the icon, while the list itself
                        // stays visible but empty; this layout has no separate empty-state panel.
                        if (eventList.size() == 0) {
                            tvDescription.setVisibility(View.GONE);
                            sdvCategory.setVisibility(View.GONE);
                        } else {
                            tvDescription.setVisibility(View.VISIBLE);
                            sdvCategory.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-2xx status hides the spinner and shows a generic toast, and the list
                    // stays unset.
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CampusEvents> call, @NonNull Throwable t) {
                // Called on network or conversion failure, with the same handling as a bad status.
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getAchievementData() {
        tvHeading.setText("Achievements");
        tvDescription.setText(R.string.campus_achievemnts_description);
        loadingAnimation.setVisibility(View.VISIBLE);
        API apiService = RestClient.getClient().create(API.class);
        // Fetches achievements for campusId, using 0 when no arguments were given.
        Call<AchievementsModel> call = apiService.getAchievments(campusId);
        call.enqueue(new Callback<AchievementsModel>() {
            @Override
            public void onResponse(@NonNull Call<AchievementsModel> call, @NonNull Response<AchievementsModel> response) {
                if (response.isSuccessful()) {
                    loadingAnimation.setVisibility(View.GONE);
                    if (response.body() != null) {
                        // Replaces the field with the response list, which the adapter below
                        // receives together with the shared icon URI.
                        achievementList = response.body().getData();
                        rvScholarships.setLayoutManager(new LinearLayoutManager(context));
                        AchievementsListAdapter achievementsListAdapter = new AchievementsListAdapter(context, achievementList, iconUri);
                        rvScholarships.setAdapter(achievementsListAdapter);

                        if (achievementList.size() == 0) {
                            tvDescription.setVisibility(View.GONE);
                            sdvCategory.setVisibility(View.GONE);
                        } else {
                            tvDescription.setVisibility(View.VISIBLE);
                            sdvCategory.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AchievementsModel> call, @NonNull Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCoCurricularActivityData() {
        // The shown title is "Activities", while the switch label that selects this loader is
        // "Cocurricular Activities".
        tvHeading.setText("Activities");
        tvDescription.setText(R.string.campus_activities_description);
        loadingAnimation.setVisibility(View.VISIBLE);
        API apiService = RestClient.getClient().create(API.class);
        // Follows the same request, spinner and visibility steps as the events loader, only with
        // the activities endpoint and adapter.
        Call<CoCurricularModel> call = apiService.getCocurricularList(campusId);
        call.enqueue(new Callback<CoCurricularModel>() {
            @Override
            public void onResponse(@NonNull Call<CoCurricularModel> call, @NonNull Response<CoCurricularModel> response) {
                if (response.isSuccessful()) {
                    loadingAnimation.setVisibility(View.GONE);
                    if (response.body() != null) {
                        activityList = response.body().getData();
                        rvScholarships.setLayoutManager(new LinearLayoutManager(context));
                        CoCurricularAdapter coCurricularAdapter = new CoCurricularAdapter(context, activityList, iconUri);
                        rvScholarships.setAdapter(coCurricularAdapter);

                        if (activityList.size() == 0) {
                            tvDescription.setVisibility(View.GONE);
                            sdvCategory.setVisibility(View.GONE);
                        } else {
                            tvDescription.setVisibility(View.VISIBLE);
                            sdvCategory.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CoCurricularModel> call, @NonNull Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void getScholarshipData() {
        // Only this loader shows the heading argument itself as the title, which is always
        // "Scholarships" when this loader runs.
        tvHeading.setText(heading);
        tvDescription.setText(R.string.campus_scholarship_description);
        loadingAnimation.setVisibility(View.VISIBLE);
        API apiService = RestClient.getClient().create(API.class);
        Call<Scholarship> call = apiService.getScholarshipList(campusId);
        call.enqueue(new Callback<Scholarship>() {
            @Override
            public void onResponse(@NonNull Call<Scholarship> call, @NonNull Response<Scholarship> response) {
                if (response.isSuccessful()) {
                    loadingAnimation.setVisibility(View.GONE);
                    // A 2xx status other than 200, or a missing body, hides the spinner without a
                    // toast and leaves the list unset.
                    if (response.body() != null && response.code() == 200) {
                        scholarshipList = response.body().getData();
                        // The visibility is set before the adapter here; for example, an empty
                        // result hides the description and icon, then attaches an adapter with no
                        // rows.
                        if (scholarshipList.size() == 0) {
                            tvDescription.setVisibility(View.GONE);
                            sdvCategory.setVisibility(View.GONE);
                        } else {
                            tvDescription.setVisibility(View.VISIBLE);
                            sdvCategory.setVisibility(View.VISIBLE);
                        }
                        rvScholarships.setLayoutManager(new LinearLayoutManager(context));
                        ScholarshipAdapter scholarshipAdapter = new ScholarshipAdapter(context, scholarshipList, iconUri);
                        rvScholarships.setAdapter(scholarshipAdapter);
                    }
                } else {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Scholarship> call, @NonNull Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each id must exist in the inflated layout, or the matching field stays null.
     */
    private void getIds(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        sdvCategory = view.findViewById(R.id.sdv_category);
        rvScholarships = view.findViewById(R.id.rv_scholarships);
        tvDescription = view.findViewById(R.id.tv_description);
        tvHeading = view.findViewById(R.id.tv_heading);
        clParent = view.findViewById(R.id.cl_parent);
        loadingAnimation = view.findViewById(R.id.loadingAnimation);
    }
}
