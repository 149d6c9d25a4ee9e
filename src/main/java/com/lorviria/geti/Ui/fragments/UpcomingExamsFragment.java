/*
 * Shows a paged list of entrance exams for the category id and name passed as the "examCatID" and
 * "examCat" arguments. onCreateView sizes the layout, requests page 1 through getExamList, and
 * watches the NestedScrollView. Whenever its content is scrolled exactly to the bottom, it asks
 * for nextPage. getExamList's callback appends each page to upcomingExamList, which the adapter
 * displays, and updates the shared nextPage, isLoading and isLastPage flags that gate further
 * requests. onActivityResult resets the list after a filter screen returns JSON, and onDestroyView
 * unregisters the scroll listener.
 */
package com.lorviria.geti.Ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.UpcomingExamAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.PaginationScrollListener;
import com.lorviria.geti.dto.ExamByCategorymodel;
import com.lorviria.geti.dto.SortDTO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingExamsFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so every instance of this fragment shares one value; onCreateView sets it from the
     * arguments and the scroll listener reads it again for each later page.
     */
    private static int examID;
    /**
     * Request code that onActivityResult checks, together with RESULT_OK, before reading the
     * filter result.
     */
    private final static int FILTER_REQUEST=5425;
    private RecyclerView upcomingExams;
    private UpcomingExamAdapter upcomingExamAdapter;
    /**
     * List given to each UpcomingExamAdapter created here; getExamList appends every successful
     * page to it and then calls notifyDataSetChanged, and onCreateView and onActivityResult clear
     * it to start over.
     */
    private List<ExamByCategorymodel.DataItem> upcomingExamList = new ArrayList<>();
    /**
     * Page number the next request asks for; it starts at 1 and rises by one only after a
     * successful response, so a failed request leaves it unchanged and the next scroll to the
     * bottom retries the same page.
     */
    private int nextPage;
    /**
     * Copied from each successful response; totalPageCount is the server's last page, which
     * getExamList compares with the requested page and the filter pagination listener reports.
     */
    private int currentPage, totalPageCount;
    private Integer loadPerPage;
    private LinearLayoutManager manager;
    private View progressBar;
    private Context context;
    private NestedScrollView naste;
    /**
     * Set once the page just loaded equals the server's last page; after that the scroll listener
     * requests nothing more.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment the scroll listener starts a request until either getExamList callback
     * clears it, so repeated scroll events cannot start a second request meanwhile.
     */
    private boolean isLoading = false;
    private View progressBarMid;
    private TextView title;
    private LinearLayout highestFeesLayout;
    private LinearLayout lowestFees;
    private LinearLayout ratingLayout;
    private LinearLayout mostReviewed;
    RelativeLayout searchLayout;
    private LinearLayout alllayout,filterBtn,searchbtn,sortingLAyout,sortLayoutBtn,jobType;
    private String type = "";
    private Bundle args;
    private List<SortDTO.Datum> sortParamList = new ArrayList<>();
    private JsonObject filteredObject;
    private String  examCat="";
    private boolean filter=false;
    /**
     * Kept so that onDestroyView can remove the same listener instance that was registered.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public UpcomingExamsFragment() {
        nextPage = 1;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview=  inflater.inflate(R.layout.fragment_upcoming_exams, container, false);
        args= getArguments();
        getIds(rootview);
        manager = new LinearLayoutManager(context);
        // onCreateView can run again on the same instance when the fragment returns from the back
        // stack, so the list and paging state are reset before page 1 is requested again.
        upcomingExamList.clear();
        nextPage = 1;
        isLastPage = false;
        jobType.setVisibility(View.GONE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Full screen width and 6% of screen height, in pixels; on a 1080 by 2000 pixel display
        // the bar is 1080 by 120.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthPixels, heightPixels * 6 / 100);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        alllayout.setLayoutParams(lp);
        upcomingExams.setLayoutManager(manager);
        // Without the "examCatID" argument no request is made, no adapter is set and no scroll
        // listener is registered.
        if(args!=null && args.containsKey("examCatID")) {
            examID = args.getInt("examCatID");
            examCat=args.getString("examCat");
            // The request is queued before the adapter exists; Retrofit delivers the callback
            // later on the main thread, after this method has assigned upcomingExamAdapter, so
            // notifyDataSetChanged finds it set.
            getExamList(examID, nextPage);

            upcomingExamAdapter = new UpcomingExamAdapter(context, upcomingExamList);
            // The RecyclerView sits inside the NestedScrollView and does not scroll on its own, so
            // paging follows the outer scroll view's position rather than a RecyclerView scroll
            // listener.
            upcomingExams.setNestedScrollingEnabled(false);
            upcomingExams.setAdapter(upcomingExamAdapter);

            if(!filter) {
                // Load the next page once the scroll view reaches its bottom
                scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        View view = (View) naste.getChildAt(naste.getChildCount() - 1);
                        // Distance between the bottom of the scroll view's last child and the
                        // bottom of the visible area; with a child bottom of 3000, a height of
                        // 1800 and a scrollY of 1200 it is 0, meaning the end of the content is on
                        // screen.
                        int diff = (view.getBottom() - (naste.getHeight() + naste.getScrollY()));

                        // Only an exact bottom match loads more, and only when no request is
                        // already in flight and the last page has not been reached.
                        if (diff == 0) {
                            if (!isLastPage && !isLoading) {
                                isLoading = true;
                                progressBarMid.setVisibility(View.VISIBLE);
                                // Passes nextPage, which getExamList advances only on success.
                                getExamList(examID, nextPage);
                            }
                        }
                    }
                };
                naste.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            }


        }

        // Names that already contain "Entrance Exam" are used as they are; others get it appended,
        // so "Engineering" becomes "Engineering Entrance Exam". Without arguments examCat is still
        // "" and the header reads " Entrance Exam".
        if(examCat.contains("Entrance Exam")){
            CommonUtils.setHtmlHeader(rootview, examCat,"");
        }else{
            CommonUtils.setHtmlHeader(rootview, examCat + " Entrance Exam","");
        }

        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 80 top margin and the 10 below are not scaled by screen
        // density.
        titleLayout.setMargins(0, 80, 0, 0);
        title = rootview.findViewById(R.id.title);

        title.setGravity(Gravity.CENTER);
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        title.setLayoutParams(titleLayout);

        sortLayoutBtn.setOnClickListener(this);

        LinearLayout.LayoutParams mparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mparam.setMargins(0, 10, 0, 0);
        upcomingExams.setLayoutParams(mparam);
        searchbtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        highestFeesLayout.setOnClickListener(this);
        lowestFees.setOnClickListener(this);
        ratingLayout.setOnClickListener(this);
        mostReviewed.setOnClickListener(this);
        // Hides searchLayout; the search click handler is attached to a different view,
        // searchLayout1.
        searchLayout.setVisibility(View.GONE);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        // naste is already detached here; its listener lives in the window's ViewTreeObserver,
        // so it is removed through the decor view, which is still attached.
        if (scrollChangedListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Binds every view field; it must run before anything else in onCreateView touches those
     * fields.
     */
    private void getIds(View rootView) {
        upcomingExams = rootView.findViewById(R.id.upcomingExamRecyler);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        searchbtn = rootView.findViewById(R.id.searchLayout1);
        filterBtn = rootView.findViewById(R.id.filterLayout);
        sortLayoutBtn = rootView.findViewById(R.id.sortLayout);
        alllayout = rootView.findViewById(R.id.alllayout);
        jobType = rootView.findViewById(R.id.jobType);
        progressBar = rootView.findViewById(R.id.progressBar);
        naste = rootView.findViewById(R.id.naste);
        progressBarMid = rootView.findViewById(R.id.progressBarMid);
        highestFeesLayout = rootView.findViewById(R.id.highestFeesLayout);
        lowestFees = rootView.findViewById(R.id.lowestFees);
        ratingLayout = rootView.findViewById(R.id.ratingLayout);
        mostReviewed = rootView.findViewById(R.id.mostReviewed);
        sortingLAyout = rootView.findViewById(R.id.sortingLAyout);
    }

    /**
     * Requests one page of exams for catID and shows the full-screen progress view until the
     * answer arrives.
     */
    void getExamList(Integer catID, int pageNo) {
        progressBar.setVisibility(View.VISIBLE);
        API api = RestClient.getClient().create(API.class);
        Call<ExamByCategorymodel> call = api.getEnterenceExamByCategory(String.valueOf(catID), pageNo);
        call.enqueue(new Callback<ExamByCategorymodel>() {
            @Override
            public void onResponse(Call<ExamByCategorymodel> call, Response<ExamByCategorymodel> response) {
                response.isSuccessful();
                progressBar.setVisibility(View.GONE);
                progressBarMid.setVisibility(View.GONE);
                // Both progress views and isLoading are reset on any response, successful or not,
                // so a rejected page does not block later scroll loads.
                isLoading = false;
                // The status is compared ignoring case; a non-success response leaves the list,
                // the counters and nextPage unchanged.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    upcomingExamList.addAll(response.body().getData().getData());
                    currentPage = response.body().getData().getCurrentPage();
                    loadPerPage = response.body().getData().getPerPage();
                    totalPageCount = response.body().getData().getLastPage();
                    upcomingExamAdapter.notifyDataSetChanged();
                    // With a last page of 3, the response to page 3 sets isLastPage and the scroll
                    // listener stops asking.
                    if (pageNo == totalPageCount) {
                        isLastPage = true;
                    }
                    // Increments the stored nextPage rather than deriving it from pageNo or
                    // currentPage, so it stays in step only while one request runs at a time.
                    nextPage = nextPage + 1;
                }
            }

            @Override
            public void onFailure(Call<ExamByCategorymodel> call, Throwable t) {
                // A toast is shown and the progress views are hidden.
                progressBar.setVisibility(View.GONE);
                progressBarMid.setVisibility(View.GONE);
                isLoading = false;
                Toast.makeText(context, "failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only searchLayout1 has a case; views registered in onCreateView with other ids fall
        // through the switch without action.
        switch (view.getId()) {
            case R.id.searchLayout1:
                CommonUtils.replaceFragment(context, new ExamSearchFragment(), R.id.frame, true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Acts only on the filter request with an OK result; the JSON in the "filterSelection"
        // extra is parsed into filteredObject.
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            nextPage=1;
            String selectedFilterString = (String) data.getStringExtra("filterSelection");
            try {
                filteredObject = new JsonParser().parse(selectedFilterString)
                        .getAsJsonObject();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            // The list is emptied and a fresh adapter is set over it; no request is started here.
            upcomingExamList.clear();
            nextPage=1;
            Log.d("result",filteredObject.toString());
            upcomingExamAdapter = new UpcomingExamAdapter(context, upcomingExamList);
            upcomingExams.setAdapter(upcomingExamAdapter);
            if(filter){
                // Added only when filter is true; this listener reads totalPageCount, isLastPage
                // and isLoading from the fragment's shared fields.
                upcomingExams.addOnScrollListener(new PaginationScrollListener(manager) {
                    @Override
                    protected void loadMoreItems() {
                        isLoading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public long getTotalPageCount() {
                        return totalPageCount;
                    }

                    @Override
                    public boolean isLastPage() {
                        return isLastPage;
                    }

                    @Override
                    public boolean isLoading() {
                        return isLoading;
                    }
                });
            }
            Log.d("SelectedFilterFrag",selectedFilterString);
        }
    }

    /**
     * Fetches the sort options and replaces sortParamList with them only when the response is
     * successful, has a body, and its status equals "success" exactly, case included.
     */
    private void getSortParameters(){
        API api = RestClient.getClient().create(API.class);
        Call<SortDTO> call = api.getSortingList();
        call.enqueue(new Callback<SortDTO>() {
            @Override
            public void onResponse(Call<SortDTO> call, Response<SortDTO> response) {
                if(response.isSuccessful() && response.body()!=null){
                    if(response.body().getStatus().equals("success")){
                        sortParamList = response.body().getData();
                    }
                }
            }

            @Override
            public void onFailure(Call<SortDTO> call, Throwable t) {
                // On failure only a toast is shown, and sortParamList keeps its current contents.
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
