/*
 * Shows one category of a college's information, chosen by the "category" argument, for the
 * college id given as the "collegeId" string. onCreateView finds the views, expands the host
 * activity's app bar and reads the arguments, then compares the category ignoring case to pick one
 * loader. The cocurricular, achievements and events loaders each set the heading and request data
 * by id. On a successful response with a body, they hide the shimmer placeholder and bind a
 * vertical list adapter; on a transport failure they only hide the shimmer.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.AchievementsListAdapter;
import com.lorviria.geti.Adapter.CampusEventsAdapter;
import com.lorviria.geti.Adapter.CoCurricularAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.AbroadCollegeInfoActivity;
import com.lorviria.geti.dto.AchievementsModel;
import com.lorviria.geti.dto.CampusEvents;
import com.lorviria.geti.dto.CoCurricularModel;
import com.lorviria.geti.dto.Events;
import com.lorviria.geti.dto.GetCollegePlacements;
import com.lorviria.geti.dto.Scholarship;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CocuricularActivityListFragment extends Fragment {

    RecyclerView recyclerView;

    private Toolbar toolbar;
    private ImageView ivBack;
    private ShimmerFrameLayout shimmer_view_container;
    /**
     * Parsed from the "collegeId" string argument with Integer.parseInt, which throws
     * NumberFormatException unless the value is a decimal integer.
     */
    private int id;
    /**
     * Matched ignoring case against fixed names; it picks both the loader and, for cocurricular
     * activities, the heading text.
     */
    private String category;
    private Context context;
    private TextView tvCategoryHeading;
    /**
     * Hold the data of the last response for their category; the events loader passes its data
     * straight to the adapter instead.
     */
    private List<CoCurricularModel.Datum> list=new ArrayList<>();
    private List<AchievementsModel.Datum> mList=new ArrayList<>();
    private List<GetCollegePlacements.DataItem> placementsList=new ArrayList<>();
    private List<Scholarship.Datum> scholarshipList=new ArrayList<>();
    private List<Events.Datum> eventsList=new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_cocuricular_activity_list, container, false);
        getIds(view);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the host activity's back handling, so this fragment is popped
                // like any other back action.
                getActivity().onBackPressed();
            }
        });
        // Expands AbroadCollegeInfoActivity's static app bar without animation so the heading is
        // visible when this list opens.
        AbroadCollegeInfoActivity.appBarLayoutc.setExpanded(true,false);

        if (getArguments()!=null)
        {
            id= Integer.parseInt(getArguments().getString("collegeId"));
            category=getArguments().getString("category");
        }

        recyclerView=(RecyclerView)view.findViewById(R.id.rv_cocurricular_items_heading);

        // For example, "EVENTS" or "events" both call getEventsData. A category that matches no
        // branch starts no request, so the shimmer keeps running, since it is hidden only inside
        // callbacks.
        if (category.equalsIgnoreCase("Cocurricular activities"))
        {
            getData();
            Log.e("cocurricular","cocurricular"+category);
        }
        else if (category.equalsIgnoreCase("Achievements"))
        {
            getAchievementData();
            Log.e("achievement","achievement"+category);
        }
        else if (category.equalsIgnoreCase("scholarships"))
        {
            getScholarshipData();
            Log.e("scholarships","scholarships"+category);
        }
        else if (category.equalsIgnoreCase("placements"))
        {
            getPlacementsData();
        }
        else if (category.equalsIgnoreCase("events"))
        {
            getEventsData();
        }


        return view;
    }

    private void getIds(View view) {
        tvCategoryHeading=(TextView)view.findViewById(R.id.tv_category_heading);
        toolbar=(androidx.appcompat.widget.Toolbar)view.findViewById(R.id.toolbar_cocurricular);
        ivBack=(ImageView)view.findViewById(R.id.iv_back_cocurricular);
        shimmer_view_container=(ShimmerFrameLayout)view.findViewById(R.id.shimmer_view_container);
    }

    private void getData() {
        // Shows the category argument as it was passed, whereas the other loaders set fixed
        // heading text.
        tvCategoryHeading.setText(category);
        RestClient.getClient().create(API.class).getCocurricularList(id).enqueue(new Callback<CoCurricularModel>() {
            @Override
            public void onResponse(@NonNull Call<CoCurricularModel> call, @NonNull Response<CoCurricularModel> response) {
                // An unsuccessful HTTP status or an empty body skips this block, which leaves the
                // shimmer showing and the list without an adapter.
                if (response.isSuccessful() && response.body() != null) {
                    hideShimmer();
                    list = response.body().getData();
                    // A new LinearLayoutManager and adapter are set on each response, so the list
                    // always shows only the latest data.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(new CoCurricularAdapter(context, list, null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CoCurricularModel> call, @NonNull Throwable t) {
                hideShimmer();
            }
        });
    }

    private void getAchievementData() {
        tvCategoryHeading.setText("Achievements");
        RestClient.getClient().create(API.class).getAchievments(id).enqueue(new Callback<AchievementsModel>() {
            @Override
            public void onResponse(@NonNull Call<AchievementsModel> call, @NonNull Response<AchievementsModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    hideShimmer();
                    mList = response.body().getData();
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(new AchievementsListAdapter(context, mList, null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AchievementsModel> call, @NonNull Throwable t) {
                hideShimmer();
            }
        });
    }

    private void getEventsData() {
        tvCategoryHeading.setText("Events");
        RestClient.getClient().create(API.class).getCampusEvents(id).enqueue(new Callback<CampusEvents>() {
            @Override
            public void onResponse(@NonNull Call<CampusEvents> call, @NonNull Response<CampusEvents> response) {
                if (response.isSuccessful() && response.body() != null) {
                    hideShimmer();
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // The response data goes straight to the adapter and eventsList is not
                    // updated.
                    recyclerView.setAdapter(new CampusEventsAdapter(context, response.body().getData(), null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CampusEvents> call, @NonNull Throwable t) {
                hideShimmer();
            }
        });
    }

    /**
     * Stops the animation and removes the placeholder from layout (GONE), so the RecyclerView
     * below takes its space.
     */
    private void hideShimmer() {
        shimmer_view_container.stopShimmer();
        shimmer_view_container.setVisibility(View.GONE);
    }

    /**
     * Sets a fixed "Scholarships" heading.
     */
    private void getScholarshipData() {

        tvCategoryHeading.setText("Scholarships");
    }

    /**
     * Sets a fixed "Placements" heading.
     */
    private void getPlacementsData() {

        tvCategoryHeading.setText("Placements");
    }

}
