/*
 * Shows a paged list of schools or playschools, picked by the integer "type" argument (4 for
 * schools, 3 for playschools), and fetches each page from the API using filter fields held on the
 * fragment. onCreateView copies the arguments into those fields and enqueues requests. It then
 * wires the RecyclerView to an adapter and a PaginationListener that asks for the next page on
 * scroll. Sort options are loaded once into sortParamList and offered in a bottom dialog. A chosen
 * sort, or a filter sent through applyFilter, resets to page 1 and fetches again, and every fetch
 * shares currentPage, totalPageCount and isLoading.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolPlayschoolListingFragment extends Fragment implements View.OnClickListener{

    private LinearLayout searchbtn,filterBtn;
    private RecyclerView recyclerView;
    private LinearLayout sortLayoutBtn;
    private CollegeUniversityListingAdapter universityListingAdapter;
    private AlertRecylerAdapter.AlertRecylerAdapterInterface sortAdapterInterface;
    private List<SortDTO.Datum> sortParamList = new ArrayList<>();
    private List<CollegeResponseSuccessModel.DataItem> schoolsLists = new ArrayList<>();
    private TextView collegeResultCount;
    private FloatingActionButton fab;
    /**
     * isLoading is set when a next page is requested and cleared in both fetch callbacks; the
     * scroll listener reads it so a second next-page request is not started while one is pending.
     */
    private boolean isLastPage=false, isLoading=false;
    /**
     * Filter values sent with every listing request; null means no argument set them, while the
     * search path (orgType) turns absent ones into empty strings instead.
     */
    private String type=null,city=null,latitude=null,
            longitude=null,radius=null,categoryId=null,
            sortValue=null,selectedClass=null,
            selectedBoard=null;
    /**
     * currentPage is the page last requested, starting at 1; totalPageCount is the server's last
     * page from the latest response and stays 0 until a response arrives; userId is always sent as
     * 0.
     */
    private int currentPage=1,totalPageCount,userId = 0,itemCount=0;
    private LottieAnimationView progressBarRecycler;
    private Context context;
    private TextView tvCampusType,tvLocality;
    private ImageView ivBack;
    /**
     * Sent as the state filter: either passed in directly as "sId" or derived from a state name as
     * a lowercase, hyphenated slug.
     */
    private String sId;
    private String state;

    @Override
    public void onAttach(@NonNull Context context) {
        // The host context is kept for onCreateView, toasts and dialogs; onAttach runs before
        // onCreateView, so it is set before any of those use it.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.layout_campus_listing, container, false);

        // The activity's shared app bar is hidden while this list is shown, since the layout has
        // its own back, search, sort and filter controls.
        MainActivity.clAppBar.setVisibility(View.GONE);

        CommonUtils.setStatusBarColor((AppCompatActivity) context,ContextCompat.getColor(context,R.color.status_bar_dark_red_color));

        // Views must be looked up first, because the branches below set tvCampusType and configure
        // recyclerView.
        getIds(view);

        // Sort options load in the background so the sort dialog has them once the user opens it.
        getSortParameters();

        // The full-screen loader stays up until the first listing callback hides it, on success or
        // failure.
        MainActivity.showLoading();

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(700); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        // With no arguments nothing is fetched and the RecyclerView never receives an adapter.
        if (getArguments() != null) {
            currentPage = 1;
            // Each argument present below sets its filter and enqueues a page-1 request with the
            // filters set so far, so several present arguments start several requests; e.g. both
            // sId and city give one request with only sId and a second with both.
            if (getArguments().getInt("type") == 4) {
                schoolsLists.clear();
                type = "school";
                tvCampusType.setText("Schools");
                if(getArguments().getString("sId") != null){
                    sId = getArguments().getString("sId");
                    getSchoolListing(currentPage,type);
                }
                if(getArguments().getString("selectedBoard") != null){
                    selectedBoard = getArguments().getString("selectedBoard");
                    getSchoolListing(currentPage,type);
                }
                if (getArguments().getString("state") != null){
                    state = getArguments().getString("state");
                    // A state name becomes a slug, e.g. "Tamil Nadu" becomes "tamil-nadu", and it
                    // replaces any sId set just above.
                    sId = state.toLowerCase().replace(" ","-");
                    getSchoolListing(currentPage,type);
                }
                if (getArguments().getString("city") != null){
                    // Only spaces are replaced and case is kept, e.g. "New Delhi" is sent as
                    // "New-Delhi".
                    city = getArguments().getString("city").replace(" ","-");
                    getSchoolListing(currentPage,type);
                }
                if (getArguments().getString("viewAll")!= null)
                {
                    getSchoolListing(currentPage,type);
                }
                if(getArguments().getString("lat") != null && getArguments().getString("lng") != null){
                    latitude = getArguments().getString("lat");
                    longitude = getArguments().getString("lng");
                    // Coordinates always come with a fixed radius of "10".
                    radius="10";
                    getSchoolListing(currentPage,type);
                }
                // Search results: absent values become empty strings and exactly one request is
                // made with the combined filters.
                if (getArguments().getString("orgType") != null){
                    if(getArguments().getString("stateSearch") != null){
                        state = getArguments().getString("stateSearch");
                        sId = state.toLowerCase().replace(" ","-");
                    }else{
                        state = "";
                    }
                    if(getArguments().getString("citySearch") != null){
                        // citySearch is sent as given, without the hyphen replacement applied to
                        // "city".
                        city = getArguments().getString("citySearch");
                    }else{
                        city = "";
                    }
                    if(getArguments().getString("latSearch") != null && getArguments().getString("lngSearch") != null){
                        latitude = getArguments().getString("latSearch");
                        longitude = getArguments().getString("lngSearch");
                        radius="10";
                    }else{
                        latitude = "";
                        longitude = "";
                        radius="";
                    }
                    getSchoolListing(currentPage,type);
                }

                // The adapter is created after the requests are enqueued; Retrofit's enqueue
                // answers later on the main thread, so the adapter exists before onResponse uses
                // it.
                final LinearLayoutManager manager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(manager);
                universityListingAdapter = new CollegeUniversityListingAdapter(context, schoolsLists, type);
                recyclerView.setAdapter(universityListingAdapter);

                recyclerView.addOnScrollListener(new PaginationListener(manager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        // currentPage is advanced before fetching, so both the request and the
                        // isLastPage check use the page now being loaded.
                        currentPage++;
                        getSchoolListing(currentPage,type);
                    }

                    @Override
                    public boolean isLastPage() {
                        // Becomes true once the page last requested equals the server's last page;
                        // e.g. with a last page of 3, after scrolling loads pages 2 and 3,
                        // currentPage is 3 and no more loads are asked for. Before any response
                        // totalPageCount is 0, so this is false.
                        return currentPage == totalPageCount;
                    }

                    @Override
                    public boolean isLoading() {
                        return isLoading;
                    }
                });

            }else if (getArguments().getInt("type") == 3)
            {
                schoolsLists.clear();
                type = "playschool";
                tvCampusType.setText("Playschools");
                if(getArguments().getString("sId") != null){
                    sId = getArguments().getString("sId");
                    getSchoolListing(currentPage,type);
                }
                if(getArguments().getString("selectedClass") != null) {
                    selectedClass = getArguments().getString("selectedClass");
                    getSchoolListing(currentPage, type);
                }
                if (getArguments().getString("state") != null){
                    state = getArguments().getString("state");
                    sId = state.toLowerCase().replace(" ","-");
                    getSchoolListing(currentPage,type);
                }
                if (getArguments().getString("city") != null){
                    city = getArguments().getString("city").replace(" ","-");
                    getSchoolListing(currentPage,type);
                }
                if (getArguments().getString("viewAll")!= null)
                {
                    getSchoolListing(currentPage,type);
                }
                if(getArguments().getString("lat") != null && getArguments().getString("lng") != null){
                    latitude = getArguments().getString("lat");
                    longitude = getArguments().getString("lng");
                    radius="10";
                    getSchoolListing(currentPage,type);
                }
                if (getArguments().getString("orgType") != null){
                    if(getArguments().getString("stateSearch") != null){
                        state = getArguments().getString("stateSearch");
                        sId = state.toLowerCase().replace(" ","-");
                    }else{
                        state = "";
                    }
                    if(getArguments().getString("citySearch") != null){
                        city = getArguments().getString("citySearch");
                    }else{
                        city = "";
                    }
                    if(getArguments().getString("latSearch") != null && getArguments().getString("lngSearch") != null){
                        latitude = getArguments().getString("latSearch");
                        longitude = getArguments().getString("lngSearch");
                        radius="10";
                    }else{
                        latitude = "";
                        longitude = "";
                        radius="";
                    }
                    getSchoolListing(currentPage,type);
                }

                final LinearLayoutManager manager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(manager);
                universityListingAdapter = new CollegeUniversityListingAdapter(context, schoolsLists, type);
                recyclerView.setAdapter(universityListingAdapter);

                recyclerView.addOnScrollListener(new PaginationListener(manager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        currentPage++;
                        getSchoolListing(currentPage,type);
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

        return view;
    }

    private void getSortParameters()
    {
        // Fetches the sort options once; the sort dialog reads whichever list the field holds when
        // it is opened.
        API service = RestClient.getClient().create(API.class);
        Call<SortDTO> sortDTOCall = service.getSortingList();
        sortDTOCall.enqueue(new Callback<SortDTO>() {
            @Override
            public void onResponse(Call<SortDTO> call, Response<SortDTO> response) {
                // The list is replaced only on status "success"; otherwise it stays the initial
                // empty list and the sort dialog shows no options.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success"))
                {
                    sortParamList = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<SortDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests one page of the given type with all current filter fields, then reports the page to
     * the adapter and updates the page count and result total.
     */
    private void getSchoolListing(int page, String type) {
        // Page 1 relies on the full-screen loader shown by the caller; later pages show the small
        // animation below the list instead.
        if (page != 1){
            progressBarRecycler.setVisibility(View.VISIBLE);
        }
        API service = RestClient.getClient().create(API.class);
        // Arguments are positional and must stay in the order the API method declares; the literal
        // 0 sits between sortValue and selectedBoard.
        Call<CollegeResponseSuccessModel> allSchoolDTOCall = service.getSchoolListPost(type,
                userId,
                page,
                sId,
                city,
                categoryId,
                latitude,
                longitude,
                radius,
                sortValue,
                0,
                selectedBoard,
                selectedClass);
        allSchoolDTOCall.enqueue(new Callback<CollegeResponseSuccessModel>() {
            @Override
            public void onResponse(Call<CollegeResponseSuccessModel> call, Response<CollegeResponseSuccessModel> response) {
                // Both loaders are hidden whatever the outcome, so a non-200 or empty response
                // still ends the loading state.
                progressBarRecycler.setVisibility(View.GONE);
                MainActivity.hideLoading();
                // Clearing isLoading in both callbacks lets scrolling request another page later;
                // if it stayed set, pagination would stop.
                isLoading=false;
                if(response.isSuccessful() && response.code() == 200)
                {
                    if (response.body() != null)
                    {
                        itemCount++;
                        // schoolsLists is pointed at the new page's items, while addItems below
                        // hands the same items to the adapter.
                        schoolsLists = response.body().getData().getData();
                        // Refreshed on every response so isLastPage compares against the server's
                        // latest last page.
                        totalPageCount = response.body().getData().getLastPage();
                        universityListingAdapter.notifyDataSetChanged();
                        // The total is shown with a suffix, e.g. a total of 120 reads "120 +
                        // Available".
                        collegeResultCount.setText(String.format("%s + Available", response.body().getData().getTotal()));
                        universityListingAdapter.addItems(response.body().getData().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollegeResponseSuccessModel> call, Throwable t) {
                progressBarRecycler.setVisibility(View.GONE);
                MainActivity.hideLoading();
                isLoading=false;
                Toast.makeText(context, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The filter sheet's Apply: the state, cities, boards and classes chosen there (null where
     * none) replace the list's own, and the list loads from page 1 again.
     */
    public void applyFilter(String state, String cities, String boards, String classes) {
        // e.g. "West Bengal" is sent as "west-bengal"; cities are sent exactly as passed, without
        // hyphenation.
        sId = state == null ? null : state.toLowerCase().replace(" ","-");
        city = cities;
        selectedBoard = boards;
        selectedClass = classes;
        // The adapter is emptied before the page-1 request so the filtered results are not added
        // after the old ones.
        universityListingAdapter.clear();
        MainActivity.showLoading();
        // Resetting to page 1 also restarts the isLastPage comparison against the new result's
        // page count.
        currentPage=1;
        getSchoolListing(currentPage,type);
    }

    private void getIds(View view)
    {
        searchbtn = view.findViewById(R.id.ll_search);
        filterBtn = view.findViewById(R.id.ll_filter);
        recyclerView = view.findViewById(R.id.collegelistingRecyler);
        recyclerView.setNestedScrollingEnabled(false);
        sortLayoutBtn = view.findViewById(R.id.ll_sort);
        collegeResultCount = view.findViewById(R.id.tv_result_count);
        fab = view.findViewById(R.id.fab);
        progressBarRecycler = view.findViewById(R.id.progressBarRecycler);
        tvCampusType = view.findViewById(R.id.tv_campus_type);
        ivBack = view.findViewById(R.id.iv_back_listing);
        // All four controls share this fragment's onClick, which switches on the view id.
        sortLayoutBtn.setOnClickListener(this);
        searchbtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Builds and shows a bottom-anchored dialog listing the sort options; picking one reloads the
     * list sorted from page 1.
     */
    private void getSchoolSortList() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        View view = this.getLayoutInflater().inflate(R.layout.alertdialog_layout, null);

        RecyclerView alertRecycler = view.findViewById(R.id.alertRecyler);

        alertRecycler.setLayoutManager(new LinearLayoutManager(context));

        alertDialog.setView(view);

        AlertDialog dialog = alertDialog.create();

        // The window attributes are taken before show and edited below, so the dialog opens at the
        // bottom with the background not dimmed.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        sortAdapterInterface = new AlertRecylerAdapter.AlertRecylerAdapterInterface() {
            @Override
            public void OnItemClicked(int position, String sortValue) {
                // The chosen sort is stored on the fragment, so later pages fetched by scrolling
                // keep the same sort.
                SchoolPlayschoolListingFragment.this.sortValue=sortValue;
                universityListingAdapter.clear();
                MainActivity.showLoading();
                currentPage=1;
                getSchoolListing(currentPage,type);
            }
        };

        // Uses whatever sortParamList holds right now; if the sort request has not answered yet,
        // the dialog lists nothing.
        AlertRecylerAdapter alertRecylerAdapter = new AlertRecylerAdapter(context, sortParamList, dialog, sortAdapterInterface);

        alertRecycler.setAdapter(alertRecylerAdapter);

        wmlp.gravity = Gravity.BOTTOM;
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }

    @Override
    public void onClick(View v) {
        // The bundle carries the listing type to the search and filter screens.
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        switch (v.getId()){
            case R.id.ll_sort:
                // Both branches open the same sort dialog, so the type does not change the sort
                // options shown.
                if(type.equals("school")) {
                    getSchoolSortList();
                }else{
                    getSchoolSortList();
                }
                break;
            case R.id.iv_back_listing:
                ((AppCompatActivity)context).onBackPressed();
                break;
            case R.id.ll_search:
                // Search replaces the content of the activity's frame container and receives the
                // type through the bundle.
                CommonUtils.replaceFragmentWithBundle(context,new SearchFragment(),R.id.frame,true,bundle);
                break;
            case R.id.ll_filter:
                CampusListFilterFragment campusListFilterFragment = CampusListFilterFragment.newInstance();
                bundle.putString("type",type);
                campusListFilterFragment.setArguments(bundle);
                // The filter sheet is shown through the child fragment manager, so it is attached
                // to this fragment rather than to the activity.
                campusListFilterFragment.show(getChildFragmentManager(),"CampusListFilterFragment");
                break;
        }
    }
}
