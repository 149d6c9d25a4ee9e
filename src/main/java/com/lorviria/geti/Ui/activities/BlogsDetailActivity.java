/*
 * Shows one blog post or news item by numeric id. onCreate reads id, type and an optional newsType
 * from the intent and picks one of three fetches: type "blogs" uses getData, newsType
 * "schoolBoards" uses getSchoolBoardNewsDetails, and anything else uses getNewsDetails. Each fetch
 * shows the loading overlay and calls its endpoint. On a "success" status it fills the same image,
 * title, content, category, views and time views; the blog path strips the HTML, while the news
 * paths render it. A collapsing app bar listener swaps between an expanded header and a collapsed
 * toolbar as the user scrolls.
 */
package com.lorviria.geti.Ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.BlogDetailsDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogsDetailActivity extends AppCompatActivity {
    /**
     * Defaults to 0 when the intent carries no id.
     */
    private int id;
    private String type;
    /**
     * Starts as an empty string so the newsType check in onCreate works when the extra is absent.
     */
    private String newsType="";
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private TextView tvHeading;
    private LinearLayout llCollapsed;
    private LinearLayout llExapnded;
    private LinearLayout clToolBar;
    private TextView tvHeadingCollapsed;
    private TextView tvCategory;
    private TextView tvViews;
    private TextView tvTimeUpdated;
    private TextView tvContent;
    private SimpleDraweeView sdvExpanded;
  private   FrameLayout loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs_detail);
         Intent intent = getIntent();
        id = intent.getIntExtra("id",0);
        type = intent.getStringExtra("type");
        if(intent.hasExtra("newsType")){
            newsType = intent.getStringExtra("newsType");
        }
        // Views must be bound before any fetch starts, since each fetch shows loadingAnimation
        // straight away.
        setIds();
        // type is compared first, so an item of type "blogs" ignores newsType.
        if (type.equals("blogs")){
            getData();
        }
        else if (newsType.equals("schoolBoards"))
        {
            getSchoolBoardNewsDetails();
        }
        else
        {
            getNewsDetails();
        }

        // setSupportActionBar must run first, or getSupportActionBar on the next line returns
        // null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the bar is fully expanded down to minus the
                // scroll range when it is fully collapsed. Example: with a range of 300, an offset
                // of -300 shows the collapsed toolbar on a dark bar, and 0 shows the expanded
                // header on a transparent bar. At -150 the expanded header shows, while clToolBar
                // and the bar colour stay as the last full state set them.
                if(Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()){
                    clToolBar.setVisibility(View.VISIBLE);
                    llExapnded.setVisibility(View.GONE);
                    llCollapsed.setVisibility(View.VISIBLE);
                    BlogsDetailActivity.this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.status_bar_dark_grey_color)));
                }
                else if (verticalOffset == 0)
                {
                    clToolBar.setVisibility(View.GONE);
                    llExapnded.setVisibility(View.VISIBLE);
                    llCollapsed.setVisibility(View.GONE);
                    BlogsDetailActivity.this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

                }
                else
                {
                    llExapnded.setVisibility(View.VISIBLE);
                    llCollapsed.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches a school board news item by id. The results land in the same views that the other
     * two fetches fill.
     */
    private void getSchoolBoardNewsDetails() {


        loadingAnimation.setVisibility(View.VISIBLE);
        API restApi = RestClient.getClient().create(API.class);
        restApi.getSchoolBoardNewsDetails(id).enqueue(new Callback<BlogDetailsDTO>() {
            @Override
            public void onResponse(Call<BlogDetailsDTO> call, Response<BlogDetailsDTO> response) {
                if (response.isSuccessful())
                {
                    // A 2xx response hides the loader here. Other status codes hide it in the
                    // else branch below and put up a toast.
                    loadingAnimation.setVisibility(View.GONE);

                    // The status match ignores case, so "Success" also passes. The lines below
                    // then expect non-null data. An empty tag list leaves the category blank.
                    if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("success"))
                    {
                        // Each line re-reads response.body().getData(). Html.fromHtml below turns
                        // the post's HTML into styled text.
                        sdvExpanded.setImageURI(response.body().getData().getImageUrl());
                    tvHeading.setText(response.body().getData().getTitle());
                    tvContent.setText(Html.fromHtml(response.body().getData().getPostContent()));
                    tvCategory.setText(response.body().getData().getTags().isEmpty() ? "" : response.body().getData().getTags().get(0));
                    // The views value is inserted as text, so 120 becomes "120 views".
                    tvViews.setText(String.format("%s views",response.body().getData().getViews()));
                    tvTimeUpdated.setText(CommonUtils.getTimeAgo(response.body().getData().getPostTime(),BlogsDetailActivity.this));

                    }
                }
                else
                {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(BlogsDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlogDetailsDTO> call, Throwable t) {
                // A network or parsing failure ends the same way as a non-2xx status: the overlay
                // is hidden and a toast is shown.
                loadingAnimation.setVisibility(View.GONE);

                Toast.makeText(BlogsDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the same flow as getSchoolBoardNewsDetails, but against the general news endpoint.
     */
    private void getNewsDetails() {
        loadingAnimation.setVisibility(View.VISIBLE);

        API restApi = RestClient.getClient().create(API.class);
        restApi.getNewsDetails(id).enqueue(new Callback<BlogDetailsDTO>() {
            @Override
            public void onResponse(Call<BlogDetailsDTO> call, Response<BlogDetailsDTO> response) {
                if (response.isSuccessful())
                {
                    loadingAnimation.setVisibility(View.GONE);
                    // A 2xx body whose status is anything but "success" hides the loader and
                    // leaves the views unfilled, with no toast.
                    if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("success"))
                    {
                        sdvExpanded.setImageURI(response.body().getData().getImageUrl());
                        tvHeading.setText(response.body().getData().getTitle());
                        // Renders the HTML into styled text, unlike getData, which strips the tags
                        // to plain text.
                        tvContent.setText(Html.fromHtml(response.body().getData().getPostContent()));
                        tvCategory.setText(response.body().getData().getTags().isEmpty() ? "" : response.body().getData().getTags().get(0));
                        tvViews.setText(String.format("%s views",response.body().getData().getViews()));
                        tvTimeUpdated.setText(CommonUtils.getTimeAgo(response.body().getData().getPostTime(),BlogsDetailActivity.this));

                    }
                }
                else
                {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(BlogsDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlogDetailsDTO> call, Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(BlogsDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches a blog post by id. It differs from the news fetches only in its endpoint and in
     * stripping the HTML from the content.
     */
    private void getData() {
        loadingAnimation.setVisibility(View.VISIBLE);
        API restApi = RestClient.getClient().create(API.class);
        restApi.getBlogDetails(id).enqueue(new Callback<BlogDetailsDTO>() {
            @Override
            public void onResponse(Call<BlogDetailsDTO> call, Response<BlogDetailsDTO> response) {
                if (response.isSuccessful())
                {
                    loadingAnimation.setVisibility(View.GONE);
                    if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("success"))
                    {
                        sdvExpanded.setImageURI(response.body().getData().getImageUrl());
                        tvHeading.setText(response.body().getData().getTitle());
                        tvContent.setText(CommonUtils.stripHtml(response.body().getData().getPostContent()));
                        tvCategory.setText(response.body().getData().getTags().isEmpty() ? "" : response.body().getData().getTags().get(0));
                        tvViews.setText(String.format("%s views",response.body().getData().getViews()));
                        tvTimeUpdated.setText(CommonUtils.getTimeAgo(response.body().getData().getPostTime(),BlogsDetailActivity.this));

                    }
                }
                else
                {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(BlogsDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlogDetailsDTO> call, Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(BlogsDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds every view that the fetches and the app bar listener touch. onCreate calls it before
     * either of them is used.
     */
    private void setIds() {
        toolbar = findViewById(R.id.toolbar_blog_detail);
        appBarLayout= findViewById(R.id.app_bar_blog_detail);
        clToolBar= findViewById(R.id.ll_toolbar_blog_details);
        llCollapsed = findViewById(R.id.ll_collapsed);
        llExapnded = findViewById(R.id.ll_expanded);
         tvHeading = findViewById(R.id.tv_blog_heading);
        tvContent = findViewById(R.id.tv_content);
        sdvExpanded = findViewById(R.id.sdv_sample_paper);
        tvCategory = findViewById(R.id.tv_category_name);
        tvTimeUpdated = findViewById(R.id.tv_blog_update_time);
        tvViews = findViewById(R.id.tv_view);
         loadingAnimation = findViewById(R.id.loadingAnimation);
    }
}
