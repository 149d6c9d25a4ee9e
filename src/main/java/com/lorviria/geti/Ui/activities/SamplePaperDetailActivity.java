/*
 * Shows the detail screen for one sample-paper category, chosen by the "category" and "id" intent
 * extras. A category of "schools" takes a two-step path: getSchoolData loads the header and a
 * horizontal class list, then getClassWiseData loads papers for the selected class. That is the
 * first class by default, and again whichever class is tapped. Any other category calls getData
 * once, which loads the header and the papers together. All three requests share the same loading
 * overlay and header views, and the collapsing app bar toggles a compact toolbar row.
 */
package com.lorviria.geti.Ui.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.SamplePaperDetailAdapter;
import com.lorviria.geti.Adapter.SchoolSamplePaperClassListAdapter;
import com.lorviria.geti.Adapter.SchoolSamplePaperDetailAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.SamplePaperDetailDTO;
import com.lorviria.geti.dto.SamplePaperDetailSchoolDTO;
import com.lorviria.geti.dto.SchoolSamplePaperClassDetailDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamplePaperDetailActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rvSamplePaperList;
    private RecyclerView rvClassList;
    private int id;
    private String category;
    private String className;
    /**
     * list, classList and schoolSamplePaperList are replaced by the response's lists on success
     * rather than filled in place, so each new adapter gets the list object from the latest
     * response.
     */
    private List<SamplePaperDetailDTO.Datum> list = new ArrayList<>();
    private List<SamplePaperDetailSchoolDTO.ClassName> classList = new ArrayList<>();
    private List<SchoolSamplePaperClassDetailDTO.Datum> schoolSamplePaperList = new ArrayList<>();
    private TextView tvHeadingCollapsed, tvHeadingExpanded, tvSamplePaperCount, tvViews;
    private LinearLayout clToolBar;
    private SimpleDraweeView sdvCollapsed;
    private AppBarLayout appBarLayout;
    private FrameLayout loadingAnimation;
    private SchoolSamplePaperClassListAdapter.SchoolSamplePaperClassListAdapterInterface adapterInterface;
    /**
     * Holds the most recent class request; both callbacks compare against it to drop replies to
     * requests that a later tap has superseded.
     */
    private Call<SchoolSamplePaperClassDetailDTO> classWiseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_paper_detail);
        // setIds must run right after setContentView, because every line after it reads the view
        // fields it assigns.
        setIds();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.md_white_1000)));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.md_black_1000), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent i = getIntent();
        category = i.getStringExtra("category");
        // A missing "id" extra becomes 0, which is then sent to the API unchanged.
        id = i.getIntExtra("id", 0);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range when fully collapsed. With a range of 300, an offset of -300 shows the
                // compact row and 0 hides it. Any offset in between, such as -150, leaves the row
                // as it was.
                if ((Math.abs(verticalOffset)) == appBarLayout.getTotalScrollRange()) {
                    clToolBar.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    clToolBar.setVisibility(View.GONE);
                }
            }
        });

        // The match ignores case, so "Schools" also takes the school path and shows the class
        // list.
        if (category.equalsIgnoreCase("schools")) {
            getSchoolData();
        } else {
            getData();
        }


    }

    private void getSchoolData() {
        loadingAnimation.setVisibility(View.VISIBLE);
        // The class list is made visible before the request, so it shows, still empty, while the
        // header and classes load.
        rvClassList.setVisibility(View.VISIBLE);
        RestClient.getClient().create(API.class).getSchoolSamplePaperDetail(id).enqueue(new Callback<SamplePaperDetailSchoolDTO>() {
            @Override
            public void onResponse(Call<SamplePaperDetailSchoolDTO> call, Response<SamplePaperDetailSchoolDTO> response) {
                loadingAnimation.setVisibility(View.GONE);
                // A successful HTTP response whose body is null or whose status is not "success"
                // leaves the screen unchanged with no toast; only HTTP errors and failures show
                // one.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            tvHeadingCollapsed.setText(response.body().getCategory().getCategory());
                            tvHeadingExpanded.setText(response.body().getCategory().getCategory());
                            tvSamplePaperCount.setText(String.format("%s Papers Available", response.body().getCategory().getCount()));
                            tvViews.setText(String.format("%s Views", response.body().getCategory().getViews()));
                            sdvCollapsed.setImageURI(response.body().getCategory().getImage());
                            classList = response.body().getData().getClassNames();
                            // With no classes the header is still filled, but no adapter is set
                            // and no paper request is made, so the paper list stays empty.
                            if (classList.isEmpty()) {
                                return;
                            }
                            // The first class is selected by default so its papers load without a
                            // tap.
                            className = classList.get(0).getClassName();

                            adapterInterface = new SchoolSamplePaperClassListAdapter.SchoolSamplePaperClassListAdapterInterface() {
                                @Override
                                public void OnItemClicked(int currentClass, String className) {
                                    // The tapped class name overwrites the field that
                                    // getClassWiseData reads, so it has to be set before that
                                    // call. currentClass is not used here.
                                    SamplePaperDetailActivity.this.className = className;
                                    getClassWiseData();
                                }
                            };

                            rvClassList.setLayoutManager(new LinearLayoutManager(SamplePaperDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            SchoolSamplePaperClassListAdapter adapter = new SchoolSamplePaperClassListAdapter(SamplePaperDetailActivity.this, classList, adapterInterface);
                            rvClassList.setAdapter(adapter);

                            // Runs after the adapter is set, using the className of the first
                            // class.
                            getClassWiseData();

                        }
                    }
                } else {
                    Toast.makeText(SamplePaperDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SamplePaperDetailSchoolDTO> call, Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(SamplePaperDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getClassWiseData() {
        loadingAnimation.setVisibility(View.VISIBLE);
        // The old list is cleared before the request; the adapter is replaced only once a matching
        // successful response arrives.
        schoolSamplePaperList.clear();
        // Assigning the new call to classWiseCall here, before enqueue, makes it the only call
        // whose callbacks are accepted.
        classWiseCall = RestClient.getClient().create(API.class).getClassWiseSamplePaper(id, className);
        classWiseCall.enqueue(new Callback<SchoolSamplePaperClassDetailDTO>() {
            @Override
            public void onResponse(Call<SchoolSamplePaperClassDetailDTO> call, Response<SchoolSamplePaperClassDetailDTO> response) {
                // Example: tapping class A and then class B sends two requests. If A's reply
                // arrives after B was sent, call is A's rather than classWiseCall, so the reply is
                // dropped and the overlay stays up until B's reply hides it.
                if (call != classWiseCall) {
                    return;
                }
                loadingAnimation.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            schoolSamplePaperList = response.body().getData();
                            // A new layout manager and adapter are set on every accepted response,
                            // replacing the previous class's papers.
                            rvSamplePaperList.setLayoutManager(new LinearLayoutManager(SamplePaperDetailActivity.this));
                            SchoolSamplePaperDetailAdapter adapter = new SchoolSamplePaperDetailAdapter(SamplePaperDetailActivity.this, schoolSamplePaperList);
                            rvSamplePaperList.setAdapter(adapter);
                        }
                    }
                } else {
                    Toast.makeText(SamplePaperDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolSamplePaperClassDetailDTO> call, Throwable t) {
                if (call != classWiseCall) {
                    return;
                }
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(SamplePaperDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getData() {
        loadingAnimation.setVisibility(View.VISIBLE);
        // The class list belongs only to the school path, so it is hidden here.
        rvClassList.setVisibility(View.GONE);
        // Unlike the school path, this single request sends both category and id and gets the
        // header and papers back together.
        RestClient.getClient().create(API.class).getSamplePaperDetail(category, id).enqueue(new Callback<SamplePaperDetailDTO>() {
            @Override
            public void onResponse(Call<SamplePaperDetailDTO> call, Response<SamplePaperDetailDTO> response) {
                loadingAnimation.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            tvHeadingCollapsed.setText(response.body().getCategory().getCategory());
                            tvHeadingExpanded.setText(response.body().getCategory().getCategory());
                            tvSamplePaperCount.setText(String.format("%s Papers Available", response.body().getCategory().getCount()));
                            tvViews.setText(String.format("%s Views", response.body().getCategory().getViews()));
                            sdvCollapsed.setImageURI(response.body().getCategory().getImage());
                            list = response.body().getData();

                            rvSamplePaperList.setLayoutManager(new LinearLayoutManager(SamplePaperDetailActivity.this));
                            SamplePaperDetailAdapter adapter = new SamplePaperDetailAdapter(SamplePaperDetailActivity.this, list);
                            rvSamplePaperList.setAdapter(adapter);
                        }
                    }
                } else {
                    Toast.makeText(SamplePaperDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SamplePaperDetailDTO> call, Throwable t) {
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(SamplePaperDetailActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the view fields from activity_sample_paper_detail; each cast assumes the id has that
     * type in this layout.
     */
    private void setIds() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_sample_paper_detail);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_sample_paper_detail);
        clToolBar = (LinearLayout) findViewById(R.id.cl_toolbar_sample_paper_details);
        rvSamplePaperList = (RecyclerView) findViewById(R.id.rv_sample_papers_list);
        rvClassList = (RecyclerView) findViewById(R.id.rv_class_list);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        tvHeadingCollapsed = (TextView) findViewById(R.id.tv_sample_paper_name_collapsed);
        tvHeadingExpanded = (TextView) findViewById(R.id.tv_sample_paper_name_expanded);
        tvSamplePaperCount = (TextView) findViewById(R.id.count_sample_papers);
        tvViews = (TextView) findViewById(R.id.tv_views_count_sample_paper);
        sdvCollapsed = (SimpleDraweeView) findViewById(R.id.sdv_sample_paper);
    }
}
