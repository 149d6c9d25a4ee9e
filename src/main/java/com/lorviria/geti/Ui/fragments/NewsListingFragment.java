/*
 * Shows the full list of recent news posts. It reads the type string from its arguments, fetches
 * posts with the "recent" argument through Retrofit, and on a "success" status binds them to a
 * vertical BlogListingAdapter. The back button pops back through the host activity, and a failed
 * call only shows a toast.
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
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.dto.RecentBlogsDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListingFragment extends Fragment {
    private RecyclerView rvNewsListing;
    private ImageView ivBack;
    private ConstraintLayout clSearchlayout;
    private List<RecentBlogsDTO.Data.Datum> recentNewsList = new ArrayList<>();
    private Context context;
    /**
     * Stays null when the fragment is created without arguments or without a "type" entry, and is
     * passed to the adapter as it is.
     */
    private String type;

    public NewsListingFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_listing, container, false);
        // Hides the app bar held in MainActivity's static field, as the landing screen does.
        MainActivity.clAppBar.setVisibility(View.GONE);

        setIds(view);

        // Arguments are read before the request starts, so type is already set when the callback
        // builds the adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).onBackPressed();
            }
        });

        getRecentNewsPosts();
        return view;
    }

    private void setIds(View view) {
        rvNewsListing = view.findViewById(R.id.rv_all_blog_post);
        ivBack = view.findViewById(R.id.iv_back_sample_paper_listing);
        clSearchlayout = view.findViewById(R.id.cl_search_blog_listing);
    }

    private void getRecentNewsPosts() {
        Call<RecentBlogsDTO> call = RestClient.getClient().create(API.class).getRecentNews("recent");
        call.enqueue(new Callback<RecentBlogsDTO>() {
            @Override
            public void onResponse(Call<RecentBlogsDTO> call, Response<RecentBlogsDTO> response) {
                if (response.isSuccessful()) {
                    // The layout manager and adapter are attached only after a "success" status,
                    // ignoring case. Any other reply leaves the list empty with no message.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        recentNewsList = response.body().getData().getData();

                        rvNewsListing.setLayoutManager(new LinearLayoutManager(context));
                        BlogListingAdapter adapter = new BlogListingAdapter(context, recentNewsList,type);
                        rvNewsListing.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecentBlogsDTO> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
