/*
 * Shows a class timetable as six day pages, Monday to Saturday, in a ViewPager2 tied to a
 * TabLayout, for the partner id and class name passed in the fragment arguments. When a page is
 * selected, the page callback stores that day's name in selectedDay and issues a day-wise Retrofit
 * request. The response is then routed by day index to that day's fragment. The request is built
 * from selectedDay, so each branch must set the field before calling. Creating the view sets the
 * toolbar heading and hides the logout control, and onDestroy shows it again.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorviria.geti.Adapter.TimeTableDaysAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.TimeTableDTO;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassTimeTableFragment extends Fragment {

    private TabLayout tabLayout;
    private static final int TAB_COUNT = 6;
    private ViewPager2 viewPager;
    private Context context;
    /**
     * Sent unchanged as the class-type parameter of both the full and the day-wise timetable
     * requests.
     */
    private String classType = "online";
    /**
     * partnerId and className come from the arguments and stay null when none are given; they are
     * passed as they are to the adapter and to every request. selectedDay holds the lowercase day
     * name last chosen in onPageSelected.
     */
    private String partnerId, className, selectedDay;
    private TimeTableDaysAdapter daysAdapter;
    /**
     * Replaced by each successful day-wise response, so it holds the DTO last handed to a day
     * page.
     */
    private TimeTableDTO timeTableDTO = new TimeTableDTO();

    /**
     * Tab titles by position; the mediator reads entry i for tab i, so getIds must fill the list
     * before the mediator attaches.
     */
    private List<String> tabTitleList = new ArrayList<>();
    private boolean isDataFetched = false;

    /**
     * Monday's fragment is created once with this fragment and put in the frame on every Monday
     * load; the data of the other days goes to the pager's own pages.
     */
    private MondayTimeTableFragment mondayTimeTableFragment = new MondayTimeTableFragment();


    public ClassTimeTableFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the toasts and the fragment replace that run later inside Retrofit callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_class_time_table, container, false);


        // Both are static views on MainActivity, reached without going through the host activity
        // instance.
        MainActivity.tvToolbarHeading.setText("Class Time Table");
        MainActivity.llLogOut.setVisibility(View.GONE);

        // Reads the "partnerId" and "className" keys; both must be in place before the adapter and
        // the requests below use them.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            partnerId = bundle.getString("partnerId");
            className = bundle.getString("className");
            Log.e("recieve", partnerId + " . " + className);
        }

        // Must run first: it finds viewPager and tabLayout and fills the titles that the adapter
        // setup and the mediator rely on.
        getIds(view);
        getData();
        daysAdapter = new TimeTableDaysAdapter(ClassTimeTableFragment.this, partnerId, className);
        viewPager.setAdapter(daysAdapter);

        // With autoRefresh set to false, tabs are built from the adapter's item count at attach
        // and are not rebuilt if the adapter's data later changes.
        new TabLayoutMediator(tabLayout, viewPager, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitleList.get(position));
            }
        }).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("selectedTab", String.valueOf(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The page, not the tab, drives loading: swiping or tapping a tab both end in
        // onPageSelected.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("Page scrolled", String.valueOf(position));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("Page selected", String.valueOf(position));

                // Position maps to day: for example, position 3 sets "thursday" and calls
                // getTimeTableOfSelectedDay(3), which requests Thursday and hands the result to
                // the page tagged "f3".
                switch (position) {
                    case 0:
                        selectedDay = "monday";
                        Log.e("monday", String.valueOf(daysAdapter.getItemId(position)));
                        getTimeTableOfSelectedDay((int) daysAdapter.getItemId(position));
                        getTimeTableOfSelectedDay(0);
                        break;
                    case 1:
                        selectedDay = "tuesday";
                        Log.e("tuesday", String.valueOf(daysAdapter.getItemId(position)));
                        getTimeTableOfSelectedDay(1);
                        break;
                    case 2:
                        selectedDay = "wednesday";
                        Log.e("wednesday", String.valueOf(daysAdapter.getItemId(position)));
                        getTimeTableOfSelectedDay(2);
                        break;
                    case 3:
                        Log.e("thursday", String.valueOf(daysAdapter.getItemId(position)));
                        selectedDay = "thursday";
                        getTimeTableOfSelectedDay(3);
                        break;
                    case 4:
                        Log.e("friday", String.valueOf(daysAdapter.getItemId(position)));
                        selectedDay = "friday";
                        getTimeTableOfSelectedDay(4);
                        break;
                    case 5:
                        Log.e("saturday", String.valueOf(daysAdapter.getItemId(position)));
                        selectedDay = "saturday";
                        getTimeTableOfSelectedDay(5);
                        break;
                }
                Log.e("Selected Day", selectedDay);
            }
        });

        return view;
    }

    /**
     * Finds the pager and tab views and writes the six day titles at indexes 0 to 5, matching the
     * switch positions in onPageSelected.
     */
    private void getIds(View view) {
        viewPager = view.findViewById(R.id.view_pager_time_table);
        tabLayout = view.findViewById(R.id.tabs_time_table);
        tabTitleList.add(0, "MON");
        tabTitleList.add(1, "TUE");
        tabTitleList.add(2, "WED");
        tabTitleList.add(3, "THU");
        tabTitleList.add(4, "FRI");
        tabTitleList.add(5, "SAT");


    }

    /**
     * Requests the timetable for this partner, class and class type. A response counts as a
     * success only when it is HTTP-successful, has a body and has a status equal to "success"
     * ignoring case. On success it only logs. Otherwise it shows a "Failure" toast, and a
     * transport error shows "Something went wrong".
     */
    private void getData() {
        API api = RestClient.getClient().create(API.class);
        Call<TimeTableDTO> call = api.getTimeTableData(partnerId, className, classType);
        call.enqueue(new retrofit2.Callback<TimeTableDTO>() {
            @Override
            public void onResponse(@NonNull Call<TimeTableDTO> call,
                                   @NonNull Response<TimeTableDTO> response) {

                // The body null check comes before getStatus, so the && short-circuit keeps
                // getStatus from being called on a null body.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus()
                        .equalsIgnoreCase("success")) {
                    if (response.body() != null) {
                        Log.e("response", "response");
                        response.body().getHeading().getDay();
                    }
                } else {
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeTableDTO> call, @NonNull Throwable t) {
                Toast.makeText(context, "Something went wrong",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * day is the page index from 0 to 5 and picks which fragment receives the result. The day sent
     * to the server comes from selectedDay, not from this argument.
     */
    private void getTimeTableOfSelectedDay(int day) {
        API api = RestClient.getClient().create(API.class);
        Call<TimeTableDTO> call = api.getTimeTableDataDayWise(partnerId, className, classType,
                selectedDay, "");
        call.enqueue(new retrofit2.Callback<TimeTableDTO>() {
            @Override
            public void onResponse(@NonNull Call<TimeTableDTO> call,
                                   @NonNull Response<TimeTableDTO> response) {

                if (response.isSuccessful() && response.body() != null && response.body().getStatus()
                        .equalsIgnoreCase("success")) {
                    if (response.body() != null) {
                        // The DTO is put into a Bundle under "timeTableDTO" with putSerializable,
                        // so TimeTableDTO must be Serializable; only the Monday branch uses this
                        // bundle.
                        timeTableDTO = response.body();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("timeTableDTO", timeTableDTO);
                        // Each case casts the found page to its own day class, so the class the
                        // adapter creates at a position must match the class cast to here.
                        switch (day) {
                            case 0:
                                Log.e("day", "mon");
                                // Monday gets its data through a Bundle and a fragment replace
                                // into R.id.frame. The other days receive the DTO directly through
                                // setDataFromApi, on the page that the pager shows, which
                                // ViewPager2 tags "f" plus its position.
                                CommonUtils.replaceFragmentWithBundle(context,
                                        mondayTimeTableFragment, R.id.frame, null, bundle);
                                break;
                            case 1:
                                Log.e("day", "tue");
                                ((TuesdayTimeTableFragment) getChildFragmentManager().findFragmentByTag("f1")).setDataFromApi(timeTableDTO);
                                break;
                            case 2:
                                Log.e("day", "wed");
                                ((WednesdayTimeTableFragment) getChildFragmentManager().findFragmentByTag("f2")).setDataFromApi(timeTableDTO);
                                break;
                            case 3:
                                Log.e("day", "thu");
                                ((ThursdayTimeTableFragment) getChildFragmentManager().findFragmentByTag("f3")).setDataFromApi(timeTableDTO);
                                break;
                            case 4:
                                Log.e("day", "fri");
                                ((FridayTimeTableFragment) getChildFragmentManager().findFragmentByTag("f4")).setDataFromApi(timeTableDTO);
                                break;
                            case 5:
                                Log.e("day", "sat");
                                ((SaturdayTimeTableFragment) getChildFragmentManager().findFragmentByTag("f5")).setDataFromApi(timeTableDTO);
                                break;
                        }
                    }
                } else {
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeTableDTO> call, @NonNull Throwable t) {
                Toast.makeText(context, "Something went wrong",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Restores the logout control that onCreateView hid, once this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MainActivity.llLogOut.setVisibility(View.VISIBLE);

    }

}
