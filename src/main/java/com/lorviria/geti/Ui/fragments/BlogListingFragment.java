/*
 * Lists recent blog posts vertically. onCreateView inflates the layout, looks up the views, reads
 * an optional "type" argument, starts the request and wires the back button. The Retrofit call
 * runs asynchronously, with a shimmer shown while it loads. The list appears only when the HTTP
 * status is successful and the body's status is "success"; a new adapter is then built from the
 * returned posts and the type.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.BlogListingAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.RecentBlogsDTO;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogListingFragment extends Fragment {
    private Context context;
    private ImageView ivBack;
    private ConstraintLayout clSearchlayout;
    private ShimmerFrameLayout shimmer;

    private List<RecentBlogsDTO.Data.Datum> recentBlogList = new ArrayList<>();
    private RecyclerView rvBlogsListing;
    /**
     * Null when the fragment has no arguments; it is passed unchanged to BlogListingAdapter.
     */
    private  String type ;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blog_listing, container, false);
        // The views must be looked up before getRecentBlogPosts runs, since it uses shimmer at
        // once.
        setIds(v);
        Bundle bundle=getArguments();
        if(bundle!=null){
            type=bundle.getString("type");
        }
        getRecentBlogPosts();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity)context).onBackPressed();
            }
        });
        return v;
    }
    private void getRecentBlogPosts(){
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        API api = RestClient.getClient().create(API.class);
        // Asks for the "recent" kind of posts; the landing screen makes the same call with null.
        Call<RecentBlogsDTO> call = api.getRecentBlog("recent");
        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, which is why they can update views directly.
        call.enqueue(new Callback<RecentBlogsDTO>() {
            @Override
            public void onResponse(Call<RecentBlogsDTO> call, Response<RecentBlogsDTO> response) {
                // The shimmer stops on any HTTP status. A non-successful status also shows a toast.
                if (response.isSuccessful()) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    // A body whose status is not "success" (case ignored) leaves the list blank
                    // and shows no toast; getStatus must return non-null for this check.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        // The layout manager and a new adapter are installed on every successful
                        // response rather than refreshing an existing adapter.
                        recentBlogList = response.body().getData().getData();
                        rvBlogsListing.setLayoutManager(new LinearLayoutManager(context));
                        BlogListingAdapter blogListingAdapter = new BlogListingAdapter(context, recentBlogList,type);
                        rvBlogsListing.setAdapter(blogListingAdapter);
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
    private void setIds(View v){
        rvBlogsListing=v.findViewById(R.id.rv_all_blog_post);
        ivBack=v.findViewById(R.id.iv_back_sample_paper_listing);
        clSearchlayout=v.findViewById(R.id.cl_search_blog_listing);
        shimmer=v.findViewById(R.id.shimmer_view_container);

    }
}
