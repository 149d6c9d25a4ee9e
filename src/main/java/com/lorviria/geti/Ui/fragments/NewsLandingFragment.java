/*
 * Builds the news landing screen, which hides the main activity's app bar and starts two
 * independent Retrofit calls, one for trending and one for recent news. Each call fills its own
 * RecyclerView only when the body's status is "success", ignoring case. Until then a list has no
 * layout manager or adapter and shows nothing. The "view all" link opens NewsListingFragment and
 * passes the same type string in a bundle.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.lorviria.geti.Adapter.PopularBlogsLandingAdapter;
import com.lorviria.geti.Adapter.RecentBlogsLandingAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.RecentBlogsDTO;
import com.lorviria.geti.dto.TrendingBlogsDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsLandingFragment extends Fragment implements View.OnClickListener {

    private RecyclerView rvTrendingNews, rvRecentNews;
    private TextView tvViewAll;
    private ImageView ivBack;
    /**
     * Kept from onAttach so the Retrofit callbacks, the adapters and the click handler can use the
     * host without calling requireContext.
     */
    private Context context;
    private List<TrendingBlogsDTO.Datum> trendingBlogsList = new ArrayList<>();
    private List<RecentBlogsDTO.Data.Datum> recentBlogList = new ArrayList<>();
    /**
     * Passed unchanged to both adapters and to the listing screen under the key "type".
     */
    private String type = "news";

    public NewsLandingFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_landing, container, false);
        // Reaches the app bar through a static field on MainActivity, so this screen assumes that
        // activity has already set it.
        MainActivity.clAppBar.setVisibility(View.GONE);

        setIds(view);
        // Both requests are sent at once, and their callbacks may finish in either order because
        // each touches only its own list and RecyclerView.
        getTrendingNews();
        getRecentNews();
        return view;
    }

    private void getRecentNews() {
        Call<RecentBlogsDTO> call = RestClient.getClient().create(API.class).getRecentNews(null);
        call.enqueue(new Callback<RecentBlogsDTO>() {
            @Override
            public void onResponse(Call<RecentBlogsDTO> call, Response<RecentBlogsDTO> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP reply whose status is anything but "success" is dropped
                    // with no message. Only a network or conversion failure reaches onFailure and
                    // shows a toast.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        recentBlogList = response.body().getData().getData();

                        rvRecentNews.setLayoutManager(new LinearLayoutManager(context));
                        RecentBlogsLandingAdapter adapter = new RecentBlogsLandingAdapter(context, recentBlogList, type);
                        rvRecentNews.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecentBlogsDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getTrendingNews() {
        Call<TrendingBlogsDTO> call = RestClient.getClient().create(API.class).getTrendingNews();
        call.enqueue(new Callback<TrendingBlogsDTO>() {
            @Override
            public void onResponse(Call<TrendingBlogsDTO> call, Response<TrendingBlogsDTO> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        trendingBlogsList = response.body().getData();

                        // The horizontal layout plus PagerSnapHelper makes each swipe settle on a
                        // single trending item instead of scrolling freely.
                        rvTrendingNews.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(rvTrendingNews);

                        PopularBlogsLandingAdapter adapter = new PopularBlogsLandingAdapter(context, trendingBlogsList, type);
                        rvTrendingNews.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TrendingBlogsDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setIds(View view) {
        rvTrendingNews = view.findViewById(R.id.rv_blogs_landing_top);
        rvRecentNews = view.findViewById(R.id.rv_recent_post);
        tvViewAll = view.findViewById(R.id.tv_view_all_blogs);
        ivBack = view.findViewById(R.id.iv_back_sample_paper_landing);

        tvViewAll.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_sample_paper_landing:
                ((AppCompatActivity) context).onBackPressed();
                break;
            case R.id.tv_view_all_blogs:
                // The bundle carries type so the listing screen can hand it to its adapter.
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                // Puts the listing screen into the R.id.frame container of the host.
                CommonUtils.replaceFragmentWithBundle(context, new NewsListingFragment(), R.id.frame, true, bundle);
                break;
        }
    }
}
