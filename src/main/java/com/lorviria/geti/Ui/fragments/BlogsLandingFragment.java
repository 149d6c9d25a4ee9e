/*
 * Blog landing screen that hides the main activity's app bar and fills two lists from two
 * independent Retrofit requests: trending posts in a horizontal row that snaps one item at a time,
 * and recent posts in a vertical list. One shimmer is started by both requests and hidden by
 * whichever finishes first. Clicks on the back icon and on "view all" go through a single onClick,
 * which switches on the view id. "View all" opens BlogListingFragment with the fixed type "blogs".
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
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogsLandingFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private ImageView ivBack;
    private RecyclerView rvBlogsTop, rvRecentPost;
    /**
     * Shared by both requests, so the first response to arrive, success or failure, hides it while
     * the other request may still be loading.
     */
    private ShimmerFrameLayout shimmer;
    /**
     * Fixed at "blogs" and never changed; it goes to both adapters here and, as the "type"
     * argument, to BlogListingFragment.
     */
    private String type = "blogs";
    private TextView tvViewAll;
    private List<TrendingBlogsDTO.Datum> trendingBlogsList = new ArrayList<>();
    private List<RecentBlogsDTO.Data.Datum> recentBlogList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blogs_landing, container, false);
        // clAppBar is read as a static field of MainActivity, so that view must already be set
        // when this screen opens.
        MainActivity.clAppBar.setVisibility(View.GONE);
        setIds(v);
        // Both requests run at the same time, and their responses can arrive in either order; each
        // fills only its own RecyclerView.
        getTrendingBlog();
        getRecentBlogPosts();
        return v;
    }

    @Override
    public void onClick(View view) {
        // Only the back icon and the "view all" text register this listener, in setIds; any other
        // id falls through the switch.
        switch (view.getId()) {
            case R.id.iv_back_sample_paper_landing:
                ((AppCompatActivity) context).onBackPressed();
                break;
            case R.id.tv_view_all_blogs:
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                Log.e("type", type);
                // The listing reads this value back with getString("type") and passes it to its
                // adapter.
                CommonUtils.replaceFragmentWithBundle(context, new BlogListingFragment(), R.id.frame, true, bundle);
                break;
        }

    }

    private void setIds(View v) {
        rvBlogsTop = v.findViewById(R.id.rv_blogs_landing_top);
        rvRecentPost = v.findViewById(R.id.rv_recent_post);
        tvViewAll = v.findViewById(R.id.tv_view_all_blogs);
        ivBack = v.findViewById(R.id.iv_back_sample_paper_landing);
        shimmer = v.findViewById(R.id.shimmer_view_container);
        ivBack.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
    }

    private void getRecentBlogPosts() {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        API api = RestClient.getClient().create(API.class);
        // Passes null as the kind, whereas the listing screen passes "recent" to the same call.
        Call<RecentBlogsDTO> call = api.getRecentBlog(null);
        call.enqueue(new Callback<RecentBlogsDTO>() {
            @Override
            public void onResponse(Call<RecentBlogsDTO> call, Response<RecentBlogsDTO> response) {
                // The shimmer stops on any HTTP status. A non-successful status also shows a
                // toast.
                if (response.isSuccessful()) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    // A body whose status is not "success" (case ignored) leaves the recent list
                    // blank without a toast.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        recentBlogList = response.body().getData().getData();
                        rvRecentPost.setLayoutManager(new LinearLayoutManager(context));
                        RecentBlogsLandingAdapter blogListingAdapter = new RecentBlogsLandingAdapter(context, recentBlogList,type);
                        rvRecentPost.setAdapter(blogListingAdapter);
                    }
                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RecentBlogsDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the recent response, whose posts sit one level deeper under getData().getData(), this
     * body's getData returns the list directly.
     */
    private void getTrendingBlog() {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        API api = RestClient.getClient().create(API.class);
        Call<TrendingBlogsDTO> call = api.getTrendingBlogs();
        call.enqueue(new Callback<TrendingBlogsDTO>() {
            @Override
            public void onResponse(Call<TrendingBlogsDTO> call, Response<TrendingBlogsDTO> response) {
                // Same handling as the recent-posts request: any status stops the shimmer.
                if (response.isSuccessful()) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        trendingBlogsList = response.body().getData();
                        // PagerSnapHelper makes a fling or drag stop with a single item centred,
                        // so the row moves one post at a time.
                        rvBlogsTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(rvBlogsTop);
                        PopularBlogsLandingAdapter trendingBlogsAdapter = new PopularBlogsLandingAdapter(context, trendingBlogsList,type);
                        rvBlogsTop.setAdapter(trendingBlogsAdapter);
                    }
                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TrendingBlogsDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
