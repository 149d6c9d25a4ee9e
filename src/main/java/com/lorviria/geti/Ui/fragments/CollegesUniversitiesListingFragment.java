/*
 * Shows a paged list of universities or colleges, chosen by the fragment's arguments, fetched with
 * Retrofit and shown through a RecyclerView adapter. onCreateView reads the arguments into the
 * filter fields (sId, city, categoryId, latitude, longitude, radius) and calls the matching
 * listing method, which sends them with the page number and sortValue. Each response feeds rows to
 * the adapter and sets totalPageCount, which the scroll listener checks before asking for the next
 * page. Sort options are fetched once when the view is made and fill a bottom dialog; picking one
 * clears the adapter and reloads page 1 with that sortValue. A group of location helpers turns the
 * device position into a locality name through Geocoder.
 */
package com.lorviria.geti.Ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.AlertRecylerAdapter;
import com.lorviria.geti.Adapter.CollegeUniversityListingAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.PaginationListener;
import com.lorviria.geti.dto.CollegeResponseSuccessModel;
import com.lorviria.geti.dto.SortDTO;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks: getIds registers this fragment as the listener of the sort, search,
 * filter and back views, and onClick branches on the view id.
 */
public class CollegesUniversitiesListingFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used for the adapters, dialogs, toasts, the location client and the
     * Geocoder.
     */
    private Context context;
    private LinearLayout searchbtn, filterBtn, sortLayoutBtn;
    private RecyclerView recyclerView, categoryRecyler;
    private CollegeUniversityListingAdapter universityListingAdapter;
    /**
     * The list handed to the adapter when it is built. The response handlers later point this
     * field at each page's data, while the rows themselves reach the adapter through addItems.
     */
    private List<CollegeResponseSuccessModel.DataItem> collegeLists = new ArrayList<>();
    /**
     * Filled by getSortParameters. A sort dialog opened before that response arrives is built over
     * the list the field holds at that moment, which starts empty.
     */
    private List<SortDTO.Datum> sortParamList = new ArrayList<>();
    private boolean isLastPage = false;
    /**
     * Set true before a scroll-driven page request and back to false when a listing call ends with
     * a body, a non-200 reply or a failure. The PaginationListener reads it to hold off further
     * loads.
     */
    private boolean isLoading = false;
    private TextView collegeResultCount, tvCampusType;
    private LottieAnimationView progressBarRecycler;
    private ImageView ivBack;
    /**
     * Sent as query values for every listing call. When coordinates are given, radius is "10".
     * Search hand-offs set unused filters to empty strings rather than null.
     */
    private String type = null, city = null, latitude = null, longitude = null, radius = null;
    private String categoryId = null;
    private String sortValue = null;
    /**
     * Page numbers start at 1. loadMoreItems increments this field, and a sort choice resets it to
     * 1.
     */
    private int currentPage = 1;
    /**
     * Taken from the response's last page. isLastPage compares it for equality with currentPage,
     * and it stays 0 until the first response arrives.
     */
    private int totalPageCount;
    private int userId = 0;
    /**
     * Either passed in as is or made from a state name as a lowercase, hyphenated slug, e.g. "New
     * York" becomes "new-york".
     */
    private String sId;
    /**
     * Counts listing responses that carried a body.
     */
    private int itemCount = 0;
    private boolean filter = false;
    private String state;

    /**
     * Replaced each time a sort dialog is opened, so it holds the callback of the most recently
     * built dialog.
     */
    private AlertRecylerAdapter.AlertRecylerAdapterInterface sortAdapterInterface;


    @Override
    public void onAttach(@NonNull Context context) {
        // The context is stored here so it is ready before onCreateView, where getIds and the
        // adapter need it.
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup view,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.layout_campus_listing, view, false);

        // Hides the activity's shared app bar while this list is on screen, since the layout has
        // its own header and back button.
        MainActivity.clAppBar.setVisibility(View.GONE);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);


        // getIds must run first: the listing callbacks touch progressBarRecycler and
        // collegeResultCount, which it looks up. The sort options are requested early so the list
        // is ready by the time sort is tapped.
        getIds(v);
        getSortParameters();

        // The full-screen loader stays up until a listing callback calls hideLoading, whether the
        // call succeeds, gets a non-200 reply or fails.
        MainActivity.showLoading();
        // A view made again, as after Back from a row's map or Search, lists from page 1.
        currentPage = 1;


        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "type" fall into
            // this university branch; 1 selects colleges.
            if (getArguments().getInt("type") == 0) {

                // The fragment instance and its fields outlive its view, so this clears whatever
                // list the field holds before a new adapter is built over it.
                collegeLists.clear();

                type = "university";
                tvCampusType.setText("Universities");

                // Each argument that is present sends its own request for the current page. For
                // example, with both "state" and "city" set, two requests go out, and the second
                // carries both sId and city.
                if (getArguments().getString("sId") != null) {
                    sId= getArguments().getString("sId");
                    getUniversityListing(currentPage);
                }

                if (getArguments().getString("state") != null) {
                    state = getArguments().getString("state");
                    sId = state.toLowerCase().replace(" ", "-");
                    getUniversityListing(currentPage);
                }

                if (getArguments().getString("city") != null) {
                    // Spaces become hyphens but case is kept, e.g. "New Delhi" becomes
                    // "New-Delhi", unlike the lowercased state slug above.
                    city = getArguments().getString("city").replace(" ", "-");
                    getUniversityListing(currentPage);
                }

                // getLong returns 0 for a missing key, so 0 here means no category was chosen.
                if (getArguments().getLong("category") != 0) {
                    categoryId = String.valueOf(getArguments().getLong("category"));
                    getUniversityListing(currentPage);
                }

                if (getArguments().getString("viewAll") != null) {
                    getUniversityListing(currentPage);
                }
                // A nearby search uses a fixed radius of "10". Without the "lat"/"lng" pair, the
                // coordinates are blanked to empty strings.
                if (getArguments().getString("lat") != null && getArguments().getString("lng") != null) {
                    latitude = getArguments().getString("lat");
                    longitude = getArguments().getString("lng");
                    radius = "10";
                    getUniversityListing(currentPage);
                } else {
                    latitude = "";
                    longitude = "";
                }
                // A second pair of coordinate keys. The else-if blanks the coordinates only when
                // the "lat"/"lng" pair was also incomplete, so values set just above are kept.
                if (getArguments().getString("latitude") != null && getArguments().getString("longitude") != null) {
                    latitude = getArguments().getString("latitude");
                    longitude = getArguments().getString("longitude");
                    radius = "10";
                    getUniversityListing(currentPage);
                } else if (getArguments().getString("lat") == null || getArguments().getString("lng") == null) {
                    latitude = "";
                    longitude = "";
                }
                // "orgType" marks a hand-off from the search screen. Every search field is set to
                // its value or to an empty string, then a single request goes out. For example,
                // stateSearch "Uttar Pradesh" gives sId "uttar-pradesh", while citySearch is sent
                // unhyphenated.
                if (getArguments().getString("orgType") != null) {

                    if (getArguments().getString("stateSearch") != null) {
                        state= getArguments().getString("stateSearch");
                        sId = state.toLowerCase().replace(" ", "-");
                    } else {
                        state = "";
                    }

                    if (getArguments().getString("citySearch") != null) {
                        city = getArguments().getString("citySearch");
                    } else {
                        city = "";
                    }

                    if (getArguments().getLong("categorySearch") != 0) {
                        categoryId = String.valueOf(getArguments().getLong("categorySearch"));
                    } else {
                        categoryId = "";
                    }

                    if (getArguments().getString("latSearch") != null && getArguments().getString("lngSearch") != null) {
                        latitude = getArguments().getString("latSearch");
                        longitude = getArguments().getString("lngSearch");
                        radius = "10";
                    } else {
                        latitude = "";
                        longitude = "";
                        radius = "";
                    }
                    getUniversityListing(currentPage);
                }


                // The adapter is built after the requests are queued. Retrofit delivers Android
                // callbacks on the main thread, and they cannot run until onCreateView returns, so
                // the adapter exists by then.
                LinearLayoutManager managers = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(managers);
                universityListingAdapter = new CollegeUniversityListingAdapter(context, collegeLists, type);
                recyclerView.setAdapter(universityListingAdapter);


                recyclerView.addOnScrollListener(new PaginationListener(managers) {
                    @Override
                    protected void loadMoreItems() {
                        // isLoading is raised before the page number moves, so the listener stops
                        // asking for more pages while this request is out.
                        isLoading = true;
                        currentPage++;
                        getUniversityListing(currentPage);
                    }

                    @Override
                    public boolean isLastPage() {
                        // Equality rather than <=: with a last page of 3, further loads stop once
                        // currentPage reaches 3.
                        return currentPage == totalPageCount;
                    }

                    @Override
                    public boolean isLoading() {
                        return isLoading;
                    }
                });
            } else if (getArguments().getInt("type") == 1) {

                // Mirrors the university branch but calls getCollegesListing, reads no
                // "latitude"/"longitude" pair, and leaves coordinates untouched when "lat"/"lng"
                // are missing.
                collegeLists.clear();

                type = "college";
                tvCampusType.setText("Colleges");

                if (getArguments().getString("sId") != null) {
                    sId= getArguments().getString("sId");
                    getCollegesListing(currentPage);
                }

                if (getArguments().getString("state") != null) {
                    state = getArguments().getString("state");
                    sId = state.toLowerCase().replace(" ", "-");
                    getCollegesListing(currentPage);
                }

                if (getArguments().getString("city") != null) {
                    city = getArguments().getString("city").replace(" ", "-");
                    getCollegesListing(currentPage);
                }

                if (getArguments().getLong("category") != 0) {
                    categoryId = String.valueOf(getArguments().getLong("category"));
                    getCollegesListing(currentPage);
                }

                if (getArguments().getString("viewAll") != null) {
                    getCollegesListing(currentPage);
                }
                if (getArguments().getString("lat") != null && getArguments().getString("lng") != null) {
                    latitude = getArguments().getString("lat");
                    longitude = getArguments().getString("lng");
                    radius = "10";
                    getCollegesListing(currentPage);
                }
                if (getArguments().getString("orgType") != null) {

                    if (getArguments().getString("stateSearch") != null) {
                        state = getArguments().getString("stateSearch");
                        sId = state.toLowerCase().replace(" ", "-");
                    } else {
                        state = "";
                    }

                    if (getArguments().getString("citySearch") != null) {
                        city = getArguments().getString("citySearch");
                    } else {
                        city = "";
                    }


                    // Without categorySearch, categoryId keeps any value set above, whereas the
                    // university branch blanks it.
                    if (getArguments().getLong("categorySearch") != 0) {
                        categoryId = String.valueOf(getArguments().getLong("categorySearch"));
                    }


                    if (getArguments().getString("latSearch") != null && getArguments().getString("lngSearch") != null) {
                        latitude = getArguments().getString("latSearch");
                        longitude = getArguments().getString("lngSearch");
                        radius = "10";
                    } else {
                        latitude = "";
                        longitude = "";
                        radius = "";
                    }

                    getCollegesListing(currentPage);
                }

                LinearLayoutManager managers = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(managers);
                universityListingAdapter = new CollegeUniversityListingAdapter(context, collegeLists, type);
                recyclerView.setAdapter(universityListingAdapter);


                recyclerView.addOnScrollListener(new PaginationListener(managers) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        currentPage++;
                        getCollegesListing(currentPage);
                    }

                    @Override
                    public boolean isLastPage() {
                        return currentPage == totalPageCount;
                    }

                    @Override
                    public boolean isLoading() {
                        return isLoading;
                    }
                });
            }
        }
        return v;
    }


    /**
     * The page parameter shadows the field. Page 1 relies on the full-screen loader, so the small
     * bottom progress view is shown only for later pages.
     */
    private void getCollegesListing(int currentPage) {
        isLoading = true;
        if (currentPage != 1) {
            progressBarRecycler.setVisibility(View.VISIBLE);
        }
        API api = RestClient.getClient().create(API.class);
        Call<CollegeResponseSuccessModel> call = api.getCollegelist(userId, currentPage, sId, city, categoryId, latitude, longitude, radius, sortValue);
        call.enqueue(new Callback<CollegeResponseSuccessModel>() {
            @Override
            public void onResponse(Call<CollegeResponseSuccessModel> call, Response<CollegeResponseSuccessModel> response) {
                if (universityListingAdapter != null) {
                    progressBarRecycler.setVisibility(View.GONE);
                }
                // isSuccessful covers any 2xx reply, but rows are read only for exactly 200. Other
                // codes just drop the loader and reset isLoading.
                if (response.isSuccessful() && response.code() == 200) {
                    MainActivity.hideLoading();

                    if (response.body() != null) {
                        itemCount++;
                        // The field now points at this page's data. The adapter receives the same
                        // rows through addItems below, and totalPageCount decides whether
                        // scrolling asks for more.
                        collegeLists = response.body().getData().getData();
                        totalPageCount = response.body().getData().getLastPage();
                        universityListingAdapter.notifyDataSetChanged();
                        // The server's overall total, not the rows shown so far, e.g. a total of
                        // 245 reads "245 + Available".
                        collegeResultCount.setText(response.body().getData().getTotal() + " + Available");

                        universityListingAdapter.addItems(response.body().getData().getData());

                        isLoading = false;
                    }
                } else {
                    MainActivity.hideLoading();
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<CollegeResponseSuccessModel> call, Throwable t) {
                MainActivity.hideLoading();
                progressBarRecycler.setVisibility(View.GONE);
                isLoading = false;
                Toast.makeText(context, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the college call, this method does not raise isLoading itself; scroll-driven pages
     * get it from loadMoreItems.
     */
    private void getUniversityListing(int currentPage) {

        if (currentPage != 1) {
            progressBarRecycler.setVisibility(View.VISIBLE);
        }
        API api = RestClient.getClient().create(API.class);
        Call<CollegeResponseSuccessModel> call = api.getUniversitylist(userId, currentPage, sId, city, categoryId, latitude, longitude, radius, sortValue);
        call.enqueue(new Callback<CollegeResponseSuccessModel>() {
            @Override
            public void onResponse(Call<CollegeResponseSuccessModel> call, Response<CollegeResponseSuccessModel> response) {

                if (universityListingAdapter != null) {
                    progressBarRecycler.setVisibility(View.GONE);
                    // The adapter is refreshed before the reply is checked, so this also happens
                    // on non-200 replies.
                    universityListingAdapter.notifyDataSetChanged();
                }

                if (response.isSuccessful() && response.code() == 200) {
                    MainActivity.hideLoading();

                    if (response.body() != null) {
                        itemCount++;
                        collegeLists = response.body().getData().getData();

                        totalPageCount = response.body().getData().getLastPage();


                        universityListingAdapter.notifyDataSetChanged();
                        collegeResultCount.setText(response.body().getData().getTotal() + " + Available");

                        universityListingAdapter.addItems(response.body().getData().getData());

                        isLoading = false;
                    }
                } else {
                    MainActivity.hideLoading();
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<CollegeResponseSuccessModel> call, Throwable t) {
                MainActivity.hideLoading();
                progressBarRecycler.setVisibility(View.GONE);
                isLoading = false;
                Toast.makeText(context, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Builds a bottom dialog over sortParamList; picking an entry reloads the colleges from page 1
     * with the chosen sort id.
     */
    private void getCollegeSortList() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        final View dialogView = getLayoutInflater().inflate(R.layout.alertdialog_layout, null);

        RecyclerView alertRecyclerView = dialogView.findViewById(R.id.alertRecyler);

        alertRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        alertDialog.setView(dialogView);

        final AlertDialog al = alertDialog.create();

        // Gravity and flags are changed on the window's attribute object before the dialog is
        // shown.
        WindowManager.LayoutParams params = al.getWindow().getAttributes();

        sortAdapterInterface = new AlertRecylerAdapter.AlertRecylerAdapterInterface() {
            @Override
            public void OnItemClicked(int position, String sortId) {
                sortValue = sortId;
                // Old rows are cleared so the re-sorted page 1 does not land after rows fetched in
                // the previous order.
                universityListingAdapter.clear();

                MainActivity.showLoading();

                currentPage = 1;

                getCollegesListing(currentPage);
            }
        };
        AlertRecylerAdapter alertRecylerAdapter = new AlertRecylerAdapter(context, sortParamList, al, sortAdapterInterface);
        alertRecyclerView.setAdapter(alertRecylerAdapter);

        params.gravity = Gravity.BOTTOM;
        // Removing the dim flag and using a transparent background keeps the list behind visible
        // around the bottom panel.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        al.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        al.show();
    }


    /**
     * Fetches the sort options once per view creation. The list is kept only when the reply is
     * successful, has a body and its status is "success"; otherwise the earlier list stays.
     */
    private void getSortParameters() {

        API api = RestClient.getClient().create(API.class);
        Call<SortDTO> call = api.getSortingList();
        call.enqueue(new Callback<SortDTO>() {
            @Override
            public void onResponse(Call<SortDTO> call, Response<SortDTO> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equals("success")) {
                        sortParamList = response.body().getData();
                    }
                }
            }

            @Override
            public void onFailure(Call<SortDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The university counterpart of getCollegeSortList; a choice reloads through
     * getUniversityListing.
     */
    private void getSortList() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        final View dialogView = getLayoutInflater().inflate(R.layout.alertdialog_layout, null);

        RecyclerView alertRecyclerView = dialogView.findViewById(R.id.alertRecyler);

        alertRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        alertDialog.setView(dialogView);

        final AlertDialog al = alertDialog.create();

        WindowManager.LayoutParams params = al.getWindow().getAttributes();

        sortAdapterInterface = new AlertRecylerAdapter.AlertRecylerAdapterInterface() {

            @Override
            public void OnItemClicked(int position, String sortId) {
                sortValue = sortId;
                universityListingAdapter.clear();

                MainActivity.showLoading();

                currentPage = 1;

                getUniversityListing(currentPage);
            }
        };
        AlertRecylerAdapter alertRecylerAdapter = new AlertRecylerAdapter(context, sortParamList, al, sortAdapterInterface);
        alertRecyclerView.setAdapter(alertRecylerAdapter);

        params.gravity = Gravity.BOTTOM;
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        al.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        al.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort:
                // type is "university" or "college" as set in onCreateView, so sorting reloads the
                // same kind of list that is shown.
                if (type.equals("university")) {
                    getSortList();
                } else {
                    getCollegeSortList();
                }
                break;

            case R.id.ll_search:

                // The search screen gets the current type string so it knows which kind of list to
                // search.
                Bundle bundle = new Bundle();
                bundle.putString("type", type);

                CommonUtils.replaceFragmentWithBundle(context,
                        new SearchFragment(), R.id.frame, true, bundle);
                break;

            case R.id.iv_back_listing:
                ((AppCompatActivity) context).onBackPressed();
                break;

        }
    }


    /*
    managing ids
     */
    private void getIds(View v) {
        // Looks up the views used by the listing callbacks and onClick.
        searchbtn = v.findViewById(R.id.ll_search);
        filterBtn = v.findViewById(R.id.ll_filter);
        recyclerView = v.findViewById(R.id.collegelistingRecyler);
        recyclerView.setNestedScrollingEnabled(false);
        sortLayoutBtn = v.findViewById(R.id.ll_sort);
        collegeResultCount = v.findViewById(R.id.tv_result_count);
        tvCampusType = v.findViewById(R.id.tv_campus_type);
        progressBarRecycler = v.findViewById(R.id.progressBarRecycler);
        ivBack = v.findViewById(R.id.iv_back_listing);

        sortLayoutBtn.setOnClickListener(this);
        searchbtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // The client is created here so the location helpers can ask it for a cached fix.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }


    /*
    location
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Set from the first address Geocoder returns for the device position.
     */
    private String locality;
    private Geocoder geocoder;
    /**
     * Request code sent with the permission request; since the request goes through the activity,
     * the result comes back to the activity's permission callback with this code.
     */
    private static final int PERMISSION_ID = 7;


    /**
     * Needs both location permissions, else it asks for them, and an enabled provider, else it
     * opens location settings. It then tries the cached fix and falls back to a fresh one-shot
     * request when there is none.
     */
    private void getLastLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                // The fused client reports a null location when no recent fix is
                                // cached, which is why the null case below asks for a new fix.
                                Location location = task.getResult();
                                if (location == null) {
                                    requestNewLocationData();
                                } else {
                                    Log.e("lat", "" + location.getLatitude());
                                    Log.e("long", "" + location.getLongitude());
                                    getCityStateName(location.getLatitude(), location.getLongitude());
                                }
                            }
                        }
                );
            } else {
                Toast.makeText(context, "Turn on location", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            requestPermissions();
        }
    }

    private boolean checkPermissions() {

        // Both the coarse and fine permissions must be granted; either one missing leads to a new
        // permission request.
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as location enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ID
        );
    }

    private void requestNewLocationData() {


        // A single high-accuracy update with zero interval: setNumUpdates(1) ends the request
        // after the first fix, so mLocationCallback runs once.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        // Passing the current thread's looper delivers the callback on that thread, the main
        // thread when called from the completion listener.
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }

    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Takes the newest fix in the result batch and resolves it to a locality, the same as
            // the cached-fix path.
            Location mLastLocation = locationResult.getLastLocation();
            Log.e("latitude", "" + mLastLocation.getLatitude());
            Log.e("longitude", "" + mLastLocation.getLongitude());
            getCityStateName(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        }
    };


    private void getCityStateName(double lat, double longt) {
        // The default locale makes Geocoder return place names in the device language.
        geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // At most one address is requested. The lookup is synchronous and may throw
            // IOException, which is only printed, so locality keeps its previous value.
            List<Address> addresses = geocoder.getFromLocation(lat, longt, 1);

            if (addresses.size() > 0) {
                Toast.makeText(context, "Current Location Fetched", Toast.LENGTH_SHORT).show();
                // getLocality can be null for some addresses, in which case locality becomes null
                // even though the success toast is shown.
                locality = addresses.get(0).getLocality();

            } else {
                Toast.makeText(context, "Failed to fetch your location. Please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
