/*
 * Shows a landing screen with school boards in a horizontally paged two-row grid, dot indicators
 * below it, and a vertical list of latest news. onCreateView inflates the layout, hides the shared
 * app bar and shows the bottom bar through MainActivity's static views, binds the views, starts
 * the fetch, and recolors the toolbar as the app bar collapses. When the response status is
 * "success", getData replaces both lists and builds both adapters. Building the board adapter also
 * adds the dots and a scroll listener that lights the dot for the snapped column.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.lorviria.geti.Adapter.SchoolBoardsLandingAdapter;
import com.lorviria.geti.Adapter.SchoolBoardsLandingNewsAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.schoolBoards.landing.Borad;
import com.lorviria.geti.dto.schoolBoards.landing.LatestNews;
import com.lorviria.geti.dto.schoolBoards.landing.SelectSchoolBoardDTO;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolBoardsLandingFragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach and used later by the network callbacks for toasts and adapters, so it is
     * null until the fragment is attached.
     */
    private Context context;
    private RecyclerView rvBoards,rvLatestNews;
    private TextView tvDownload;
    private ImageView ivBack;
    private LinearLayout llCarousel;
    private AppBarLayout appBarLayout;

    /**
     * Both lists start empty and are replaced by the response's lists rather than filled in place.
     */
    private List<Borad> boradList=new ArrayList<>();
    private List<LatestNews> latestNewsList=new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_school_boards_landing, container, false);
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.VISIBLE);

        // Must run before getData and before the listener below, because appBarLayout and both
        // RecyclerViews are first assigned here.
        setIds(view);
        getData();


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when fully expanded and grows negative while collapsing,
                // so its absolute value equals the scroll range only when fully collapsed. Every
                // offset other than zero gets the teal color, so only the fully expanded state is
                // transparent.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //  Collapsed
                    view.findViewById(R.id.toolbar_detail).setBackgroundColor(getResources().getColor(R.color.teal_newanother));

                } else if (verticalOffset == 0) {
                    //  Expanded
                    view.findViewById(R.id.toolbar_detail).setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    //  Somewhere in between
                    view.findViewById(R.id.toolbar_detail).setBackgroundColor(getResources().getColor(R.color.teal_newanother));
                }
            }
        });

        return view;
    }

    private void getData(){
        // Each path of the callback calls hideLoading, so the indicator is cleared on success,
        // HTTP error and network failure alike.
        MainActivity.showLoading();
        Call<SelectSchoolBoardDTO> call= RestClient.getClient().create(API.class).getSchoolBoardWiseData();
        call.enqueue(new Callback<SelectSchoolBoardDTO>() {
            @Override
            public void onResponse(Call<SelectSchoolBoardDTO> call, Response<SelectSchoolBoardDTO> response) {
                MainActivity.hideLoading();
                // Only a non-2xx response shows a toast. A 2xx response with a null body or a
                // status other than "success" changes nothing, and both lists keep their earlier
                // contents.
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        if(response.body().getStatus().equals("success")){
                            boradList=response.body().getData().getBorads();
                            latestNewsList=response.body().getData().getLatestNews();
                            setBoardAdapter();
                            setLatestNewsAdapter();
                        }
                    }
                } else {
                    Toast.makeText(context,context.getResources().getString(R.string.failure_message),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SelectSchoolBoardDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context,context.getResources().getString(R.string.failure_message),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setLatestNewsAdapter(){
     SchoolBoardsLandingNewsAdapter mAdapter=new SchoolBoardsLandingNewsAdapter(context,latestNewsList);
     // A new layout manager is created on each call, replacing any earlier one.
     rvLatestNews.setLayoutManager(new LinearLayoutManager(context));
     rvLatestNews.setAdapter(mAdapter);
    }

    private void setBoardAdapter(){

        SchoolBoardsLandingAdapter mAdapter=new SchoolBoardsLandingAdapter(context,boradList);
        // With two spans laid out horizontally, items fill each column top to bottom, so positions
        // 0 and 1 form the first column and 2 and 3 the second.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        rvBoards.setLayoutManager(mLayoutManager);

        // PagerSnapHelper settles scrolling on a single item, and findSnapView later returns the
        // item nearest the center.
        SnapHelper snapHelper=new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvBoards);
        rvBoards.setAdapter(mAdapter);

        // Dots are built only after boradList holds the response data, because the dot count is
        // derived from its size.
        setUpCarouselIndicators();

        rvBoards.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView =  snapHelper.findSnapView(mLayoutManager);
                    int pos = mLayoutManager.getPosition(centerView);
                    Log.e("Snapped Item Position:",""+pos);
                    // With two rows per column, adapter position divided by 2 gives the 0-based column,
                    // and adding 1 matches the 1-based indicator, so positions 4 and 5 map to 3.
                    setUpActiveDotIndicator(pos/2+1);
                    // Logs the zero-based column, one less than the index passed to the indicator
                    // above.
                    Log.e("Carousel Position:",""+pos/2);
                }
            }
        });
    }

    private void setUpCarouselIndicators() {
        // Integer division drops any remainder, so 7 boards give 2 dots and 2 boards give none.
        int dotsCount = boradList.size()/3;
        ImageView[] dots = new ImageView[dotsCount];

        // One params object is shared by every dot, so each dot gets the same 15-pixel left and
        // right margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(15,0, 15, 0);

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.board_carousel_dot_inactive));
            dots[i].setLayoutParams(params);
            llCarousel.addView(dots[i]);
        }
        // Highlights the first dot; with zero dots the loop in setUpActiveDotIndicator runs no
        // times and nothing changes.
        setUpActiveDotIndicator(1);
    }
    /**
     * index is 1-based and compared with i + 1. An index past the last dot, such as 3 with only 2
     * dots, leaves every dot inactive.
     */
    private void setUpActiveDotIndicator(int index) {

        int childCount = llCarousel.getChildCount();
        Log.e("index : ",""+index);
        for (int i = 0; i < childCount; i++) {
            // The cast assumes every child of llCarousel is an ImageView, which holds while
            // setUpCarouselIndicators is the only code adding children.
            ImageView imageView = (ImageView) llCarousel.getChildAt(i);
            if (i == index-1) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.board_carousel_dot_active));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.board_carousel_dot_inactive));
            }
        }
    }

    private void setIds(View view) {
        rvBoards=view.findViewById(R.id.rv_boards);
        rvLatestNews=view.findViewById(R.id.rv_latest_news);
        tvDownload=view.findViewById(R.id.tv_download);
        ivBack=view.findViewById(R.id.iv_back);
        llCarousel=view.findViewById(R.id.ll_carousel);
        appBarLayout=view.findViewById(R.id.app_bar_campus_info);

        // The fragment itself handles both taps, and onClick tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ((AppCompatActivity)context).onBackPressed();
                break;
            case R.id.tv_download:
                Bundle mBundle = new Bundle();
                // The "Schools" category travels in the bundle handed to the new
                // SamplePaperListingFragment, which is placed into the container R.id.frame.
                mBundle.putString("category", "Schools");
                CommonUtils.replaceFragmentWithBundle(context, new SamplePaperListingFragment(), R.id.frame, true,mBundle);
                break;
        }

    }
}
