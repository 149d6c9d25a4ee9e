/*
 * Shows an organisation's detail page: a header gallery pager with a position counter, and a
 * detail fragment placed in the compareFrame container. onCreate reads the id, optional search
 * text and type from the launching intent and starts one network fetch: college and university go
 * to getGallery, playschool and school go to getPlaySchoolGallery. Each fetch callback hides the
 * shimmer and loader, swaps in the matching fragment and puts the fetched gallery into a new pager
 * adapter. onPageSelected then keeps the counter text in step with the page. Several views and the
 * fetched data sit in public static fields, so they are shared across instances and readable
 * without one.
 */
package com.lorviria.geti.Ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lorviria.geti.Adapter.HeadBannerPager;
import com.lorviria.geti.Adapter.PlayschoolPagerAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.AbroadCollegeDetailFragment;
import com.lorviria.geti.Ui.fragments.PlaySchoolDetailPageFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.OnScrollVisible;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbroadCollegeInfoActivity extends AppCompatActivity implements OnScrollVisible, ViewPager.OnPageChangeListener {
    /**
     * These static view and data fields are set per instance in onCreate and in the fetch
     * callbacks, so a newer instance of this activity overwrites what an older one stored.
     */
    public   static Toolbar toolbar;
    /**
     * This is the only target of visibleToUser. It is created with the activity and is a separate
     * object from the fragment that getGallery puts in the frame.
     */
    AbroadCollegeDetailFragment overview = new AbroadCollegeDetailFragment();
    private HeadBannerPager myPager;
    public static  CollapsingToolbarLayout appBarLayout;
    public static AppBarLayout appBarLayoutc;
    /**
     * This is set from the org-detail response even when that data is null; playschoolData below
     * does the same for the playschool fetch.
     */
    public static  GetCollegeDetailModel.Data collegeData ;
    private Intent intent;
    /**
     * Starts empty. getGallery replaces the reference with the response's list, and onResume and
     * onPageSelected read whichever list it holds at the time.
     */
    public List<GetCollegeDetailModel.Gallery> galleryList = new ArrayList<>();
    private String  id ;
    private String typeorg ;
    public static GetPlaySchoolDetail.Data playschoolData;
    public  List<GetPlaySchoolDetail.GalleryItem> galleryplayschoolList = new ArrayList<>();
    public  List<String> vendorgalleryList = new ArrayList<>();
    private ImageView ivHeadBanner;
    private PlayschoolPagerAdapter playschoolPagerAdapter;
    public static  RelativeLayout header;
    public static ViewPager vpHeadBanner;
    public static  TextView galleryCount;
    private ProgressBar progressBar;
    private static RelativeLayout relativeLayout;
    private ProgressBar pd_load;
     public static SimpleDraweeView sdvAppBar;
     public static ShimmerFrameLayout shimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requesting a window feature after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_abroad_college_info);
        intent = getIntent();
        vendorgalleryList.clear();
        // Binds the static views. It must run before shimmer.startShimmer and the fetches, whose
        // callbacks use shimmer, pd_load, vpHeadBanner and galleryCount.
        findViewByIDs();
        shimmer.startShimmer();
        galleryList.clear();
        if (intent.hasExtra("id")){
            // Bundle.getString with a default gives "0" when the key is present but maps to null.
            id =   intent.getExtras().getString("id", "0");
            if (intent.getExtras().getString("searched")!=null) {
                // Stays null when no search text is passed; getGallery sends it along with the id.
                recentSearched = intent.getExtras().getString("searched");
            }
           typeorg = intent.getExtras().getString("type");
            // Only four type values start a fetch. Any other type fetches nothing, and the shimmer
            // keeps running.
            if (typeorg.equals("college")){
                getGallery();
            }else  if (typeorg.equals("playschool")){
                getPlaySchoolGallery();

            }else if(typeorg.equals("school")){
                getPlaySchoolGallery();
            }
            else if(typeorg.equals("university")){
                getGallery();
            }

        }

        // The fetch is already enqueued, but Retrofit delivers its callback on the main thread
        // after onCreate returns. So the toolbar and the page listener below are in place before
        // any response is handled.
        toolbar=(Toolbar)findViewById(R.id.toolbarDashboardLatest);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Registers this activity so that onPageSelected updates the counter for whichever adapter
        // is set later.
        vpHeadBanner.setOnPageChangeListener(this);

    }

    /**
     * Fetches the playschool or school detail by id. On success it hides the loaders before the
     * null check, so a null payload ends with them hidden and no fragment placed.
     */
    private void getPlaySchoolGallery() {
        API restApi = RestClient.getClient().create(API.class);
        restApi.getPlayschoolDetail(id).enqueue(new Callback<GetPlaySchoolDetail>() {
            @Override
            public void onResponse(Call<GetPlaySchoolDetail> call, Response<GetPlaySchoolDetail> response) {
                if (response.isSuccessful()){
                    playschoolData = response.body().getData();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    pd_load.setVisibility(View.GONE);
                    if (playschoolData == null) {
                        return;
                    }
                    PlaySchoolDetailPageFragment fragment = new PlaySchoolDetailPageFragment();
                    // The fragment gets the launching intent's extras, the same ones onCreate
                    // read.
                    fragment.setArguments(intent.getExtras());
                    CommonUtils.replaceFragment(AbroadCollegeInfoActivity.this, fragment, R.id.compareFrame, false);

                    // With gallery items, the playschool adapter replaces the one onResume set.
                    // From then on onResume leaves the pager alone because playschoolPagerAdapter
                    // is non-null. Example: 4 items give "1/4".
                    if (playschoolData.getGallery() != null && playschoolData.getGallery().size() > 0) {
                            galleryplayschoolList = playschoolData.getGallery();
                            playschoolPagerAdapter = new PlayschoolPagerAdapter(AbroadCollegeInfoActivity.this, galleryplayschoolList, galleryCount);
                            vpHeadBanner.setAdapter(playschoolPagerAdapter);
                            galleryCount.setText(1 + "/" + galleryplayschoolList.size());
                    }else
                    {
                        // An empty gallery keeps the initial empty list, so the counter reads
                        // "0/0".
                        galleryCount.setText(0+"/"+galleryplayschoolList.size());

                    }
                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    pd_load.setVisibility(View.GONE);
                    Toast.makeText(AbroadCollegeInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetPlaySchoolDetail> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                pd_load.setVisibility(View.GONE);
                galleryCount.setText(0+"/"+galleryplayschoolList.size());
                Toast.makeText(AbroadCollegeInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * header and relativeLayout are both bound to the same view.
     */
    private void findViewByIDs() {
        appBarLayout = findViewById(R.id.toolbar_layout);
        appBarLayoutc = findViewById(R.id.app_bar);
        header = findViewById(R.id.header);
        vpHeadBanner = findViewById(R.id.vp_head_banner);
        galleryCount = findViewById(R.id.galleryCount);
        relativeLayout = findViewById(R.id.header);
        pd_load = findViewById(R.id.pd_load);
        shimmer = findViewById(R.id.shimmer_view_container);
        sdvAppBar = findViewById(R.id.homeBannerImage);


    }

    @Override
    public void visibleToUser(View v, Object obj) {
        overview.visibleToUser(v,obj);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen. Unless the playschool adapter is
        // set, each time it replaces the pager adapter with one built over galleryList as it
        // stands then.
        if (playschoolPagerAdapter == null) {
            myPager = new HeadBannerPager(AbroadCollegeInfoActivity.this,galleryList , galleryCount);
            vpHeadBanner.setAdapter(myPager);
        }
   }

    /**
     * Fetches college or university detail by id plus the optional search text. When the response
     * is successful but its data is null, nothing on screen changes, and the shimmer and loader
     * stay visible.
     */
    void getGallery() {
        API restApi = RestClient.getClient().create(API.class);
        restApi.getOrgDetail(id,recentSearched).enqueue(new Callback<GetCollegeDetailModel>() {
            @Override
            public void onResponse(Call<GetCollegeDetailModel> call, Response<GetCollegeDetailModel> response) {
                if (response.isSuccessful()) {
                    collegeData = response.body().getData();
                    if (collegeData != null) {

                        pd_load.setVisibility(View.GONE);
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        Fragment fragment = AbroadCollegeDetailFragment.newInstance(collegeData);
                        fragment.setArguments(intent.getExtras());
                        transaction.replace(R.id.compareFrame, fragment);
                        // commitAllowingStateLoss lets the replace go through even if the response
                        // arrives after the activity saved its state, where commit would throw.
                        transaction.commitAllowingStateLoss();

                        if (collegeData.getGallery() != null && collegeData.getGallery().size() > 0) {
                                // Replacing galleryList matters beyond this adapter, because
                                // onPageSelected and a later onResume read the field. Example: 6
                                // images give "1/6", and selecting page index 2 shows "3/6".
                                galleryList = collegeData.getGallery();
                                myPager = new HeadBannerPager(AbroadCollegeInfoActivity.this, galleryList,galleryCount);
                                vpHeadBanner.setAdapter(myPager);
                                galleryCount.setText(1 + "/" + galleryList.size());
                        } else {
                            galleryCount.setText(0+"/"+galleryList.size());
                        }
                    }


                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    pd_load.setVisibility(View.GONE);
                    Toast.makeText(AbroadCollegeInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCollegeDetailModel> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                Log.d("errorInAc",String.valueOf(t.getMessage()));
                // Prefixing "" makes a null exception message show as the text "null".
                Toast.makeText(AbroadCollegeInfoActivity.this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
                galleryCount.setText(0+"/"+galleryList.size());
                pd_load.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onPageSelected(int i) {

        // galleryList is checked first, so once it has items it decides the count. Page indexes
        // are 0-based: i = 0 of 3 shows "1/3".
        if (galleryList.size() > 0) {
            galleryCount.setText((i+1) +"/"+galleryList.size());
        } else if (galleryplayschoolList.size()>0){
            galleryCount.setText((i+1) +"/"+galleryplayschoolList.size());
        } else {
            galleryCount.setText(0+"/"+galleryList.size());
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * Although it is declared at the end, this field is initialised when the object is
     * constructed, so it is null before onCreate runs.
     */
    private String recentSearched = null;
}
