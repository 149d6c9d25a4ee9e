/*
 * Shows the detail screen for one campus, whose id comes from the launching intent, and reloads it
 * from the server on every resume. A successful response replaces the list fields and campusData,
 * then a fixed chain of setters fills the header texts, the banner and review pagers with their
 * dot rows, two mirrored tab bars, the map marker and the section recyclers. The map callback and
 * the network callback can arrive in either order, so both call setMapDetails, which draws only
 * once the map and both coordinates exist. Tab taps collapse the app bar and scroll the nested
 * scroll view to the section named by the tab text. App bar offset and scroll position switch
 * toolbar icons, colors and the carousel on and off.
 */
package com.lorviria.geti.Ui.activities;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorviria.geti.Adapter.CampusDetailBannerAdapter;
import com.lorviria.geti.Adapter.CampusDetailReviewAdapter;
import com.lorviria.geti.Adapter.CampusFacilitiesAdapter;
import com.lorviria.geti.Adapter.CampusFacultyAdapter;
import com.lorviria.geti.Adapter.CampusFormsAdapter;
import com.lorviria.geti.Adapter.CampusJobOpeningsAdapter;
import com.lorviria.geti.Adapter.CampusNewsAdapter;
import com.lorviria.geti.Adapter.CollegeUniversityFeeAdapter;
import com.lorviria.geti.Adapter.DetailHeadingAdapter;
import com.lorviria.geti.Adapter.PlaySchoolFeesAdapter;
import com.lorviria.geti.Adapter.RatingCategoryAdapter;
import com.lorviria.geti.Adapter.SchoolFeeAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.BottomSheetCampusPlacement;
import com.lorviria.geti.Ui.fragments.BottomSheetCampusScholarships;
import com.lorviria.geti.Ui.fragments.CampusWriteAReviewFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.dto.campusDetailResponse.CampusDetailDTO;
import com.lorviria.geti.dto.campusDetailResponse.CollegeFaculty;
import com.lorviria.geti.dto.campusDetailResponse.Data;
import com.lorviria.geti.dto.campusDetailResponse.Facility;
import com.lorviria.geti.dto.campusDetailResponse.FeesCourse;
import com.lorviria.geti.dto.campusDetailResponse.FormsApplication;
import com.lorviria.geti.dto.campusDetailResponse.Gallery;
import com.lorviria.geti.dto.campusDetailResponse.Job;
import com.lorviria.geti.dto.campusDetailResponse.LandingPage;
import com.lorviria.geti.dto.campusDetailResponse.News;
import com.lorviria.geti.dto.campusDetailResponse.Rating;
import com.lorviria.geti.dto.campusDetailResponse.Review;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampusInfoActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback,
        TabLayout.OnTabSelectedListener {
    /**
     * Each recycler gets a fresh layout manager and adapter on every successful load, built from
     * the matching list field below.
     */
    private RecyclerView rvFaculty, rvHeadings, rvForms, rvFacilities, rvJobOpenings, rvRatingCategories,
            rvCampusNews, rvCourseFee;

    /**
     * Both stay null until a non-empty coordinate string is parsed. An empty string on a later
     * load leaves the earlier value in place, and setMapDetails draws nothing while either one is
     * null.
     */
    private Double lat, lng;
    private TextView tvAdmissionProcedure, tvAboutUs, tvCampusName, tvContactNum, tvEmail, tvWebsite, tvAddress,
            tvAffiliation, tvReadMoreAboutUs, tvAboutUsHeading, tvCampusCityState, tvChairmanName, tvChairmanMessage,
            tvHeaderApprovedBy, tvRupeeSymbolStartFee, tvRateThisCampus, tvApplyNowBottom, tvHeaderStartingFee,
            tvCampusRating, tvRatingCount, tvCampusStartingFee, tvReadMoreAdmissionProcedure,
            tvReadMoreChairmanMessage;
    private ImageView ivBack;
    /**
     * Read from the "id" intent extra, falling back to 0 when it is absent. It is sent with every
     * detail request and passed on to the fee adapters and the bottom sheets.
     */
    private int campusId;
    private View viewRateThisCampus;
    private AppBarLayout appBarLayout;
    private LinearLayout llDotsReviews, llCarousel, llJobs, llFacilities, llCampusNews, llFormsApplication,
            llFeeCourses, llSeeMore, llAboutUs, llTabToolBar, llWhatsapp;
    private FrameLayout loadingAnimation;
    private RatingBar rbCampusRating;
    private TabLayout tabCategoryBlack, tabCategoryToolbar;
    private SupportMapFragment mapFragment;
    private ConstraintLayout clChairmanMessage, clAdmissionProcedure, clBottom, clFaculty, clReviews,
            clCampusLocation;

    /**
     * These lists start empty and are swapped for the response's lists on each successful load.
     * The adapters receive these references, so a list must be assigned before its setter runs.
     */
    private List<Rating> ratingList = new ArrayList<>();
    private List<String> tabHeadingList = new ArrayList<>();
    private List<CollegeFaculty> facultyList = new ArrayList<>();
    private List<LandingPage> landingPagesList = new ArrayList<>();
    private List<Facility> facilityList = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();
    private List<FormsApplication> formsList = new ArrayList<>();
    private List<Job> jobList = new ArrayList<>();
    private List<FeesCourse> feeList = new ArrayList<>();
    private List<Gallery> galleryList = new ArrayList<>();
    private List<Review> reviewList = new ArrayList<>();

    private CoordinatorLayout rootLayout;
    /**
     * Null until onMapReady. If the map fragment is not found, it stays null and no marker is ever
     * drawn.
     */
    private GoogleMap mMap;
    private SimpleDraweeView sdvChairman;
    /**
     * Assigned from the response before setCourseFeeAdapter runs in the same callback, which picks
     * the fee adapter by comparing it case-insensitively.
     */
    private String organizationType;
    private ViewPager2 vpBanner, vpReviews;
    private CampusDetailReviewAdapter detailReviewAdapter;
    private CampusDetailBannerAdapter bannerAdapter;
    /**
     * Starts as an empty Data so the field is never null before the first response. setCampusInfo
     * and setMapDetails read from it.
     */
    private Data campusData = new Data();
    /**
     * Read again from the app bar's layout params on each expand or collapse call, so it holds
     * whichever behavior was attached at that moment.
     */
    private AppBarLayout.Behavior behavior;
    private NestedScrollView nestedScrollViewMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below. Otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_campus_info);
        appBarLayout = findViewById(R.id.app_bar_campus_info);
        // An intent without the extra yields 0, and that value is still used as the campus id in
        // the request.
        campusId = getIntent().getIntExtra("id", 0);
        // This must run before the listeners below, because they dereference the view fields it
        // assigns.
        findViewByIds();
        // The global layout listener runs after every layout pass, not just once. As soon as the
        // text wraps past eight lines, the read-more label is shown. Nothing here hides it again
        // if later text is shorter.
        tvAboutUs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = tvAboutUs.getLineCount();
                if (lineCount > 8) {
                    tvReadMoreAboutUs.setVisibility(View.VISIBLE);
                }
            }
        });

        tvAdmissionProcedure.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int lineCount = tvAdmissionProcedure.getLineCount();
                        if (lineCount > 8) {
                            tvReadMoreAdmissionProcedure.setVisibility(View.VISIBLE);
                        }
                    }
                });
        tvChairmanMessage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int lineCount = tvChairmanMessage.getLineCount();
                        if (lineCount > 8) {
                            tvReadMoreChairmanMessage.setVisibility(View.VISIBLE);
                        }
                    }
                });
        tvReadMoreAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // verticalOffset is 0 when the bar is fully expanded and equals minus the total scroll
        // range when it is fully collapsed. For a scroll range of 300, an offset of -300 takes the
        // first branch, 0 takes the second, and -120 takes the last.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed: the toolbar tab row and overflow icon appear, and the carousel,
                // heart and logo are hidden.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                    findViewById(R.id.iv_three_dots).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_back_toolbar).setVisibility(View.VISIBLE);
                    tabCategoryToolbar.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_carousel).setVisibility(View.GONE);
                    findViewById(R.id.ic_heart_toolbar).setVisibility(View.GONE);
                    findViewById(R.id.iv_logo_toolbar).setVisibility(View.GONE);

                } else if (verticalOffset == 0) {
                    findViewById(R.id.iv_three_dots).setVisibility(View.GONE);
                    findViewById(R.id.ic_heart_toolbar).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_logo_toolbar).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_back_toolbar).setVisibility(View.VISIBLE);

                    findViewById(R.id.ll_carousel).setVisibility(View.VISIBLE);
                    tabCategoryToolbar.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.toolbar_detail).setBackgroundColor(getResources().getColor(R.color.transparent));
                    findViewById(R.id.ll_carousel).setVisibility(View.VISIBLE);
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23 (M). Below that, the color and
        // see-more switching below never happens and the layout's initial look stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.nestedScrollView).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // Whether view_black counts as visible is decided by CommonUtils.isViewVisible
                    // with the argument 10. When it does, the bottom bar and toolbar take
                    // jaguar_color, the toolbar icons are tinted white, and the toolbar tab row is
                    // hidden. Otherwise they switch to md_grey_75 with black icons and the tab row
                    // shown.
                    if (CommonUtils.isViewVisible(findViewById(R.id.view_black), 10)) {
                        clBottom.setBackgroundColor(getResources().getColor(R.color.jaguar_color));
                        findViewById(R.id.toolbar_detail).setBackgroundColor(
                                getResources().getColor(R.color.jaguar_color));
                        ((ImageView) findViewById(R.id.iv_back_toolbar)).setColorFilter(
                                ContextCompat.getColor(CampusInfoActivity.this, R.color.md_white_1000),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        ((ImageView) findViewById(R.id.iv_three_dots)).setColorFilter(
                                ContextCompat.getColor(CampusInfoActivity.this, R.color.md_white_1000),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        llTabToolBar.setVisibility(View.GONE);
                    } else {
                        clBottom.setBackgroundColor(getResources().getColor(R.color.md_grey_75));
                        findViewById(R.id.toolbar_detail).setBackgroundColor(
                                getResources().getColor(R.color.md_grey_75));
                        ((ImageView) findViewById(R.id.iv_back_toolbar)).setColorFilter(
                                ContextCompat.getColor(CampusInfoActivity.this, R.color.md_black_1000),
                                PorterDuff.Mode.SRC_IN);
                        ((ImageView) findViewById(R.id.iv_three_dots)).setColorFilter(
                                ContextCompat.getColor(CampusInfoActivity.this, R.color.md_black_1000),
                                PorterDuff.Mode.SRC_IN);
                        llTabToolBar.setVisibility(View.VISIBLE);
                    }
                    // The see-more row is hidden while the location section passes the same
                    // visibility check with the argument 1, and shown again once it no longer
                    // does.
                    if (CommonUtils.isViewVisible(findViewById(R.id.cl_campus_location), 1)) {
                        llSeeMore.setVisibility(View.GONE);
                    } else {
                        llSeeMore.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    private void fetchData() {
        // The loading overlay is shown for every fetch, including the reloads triggered by each
        // onResume.
        if (loadingAnimation.getVisibility() == View.GONE) {
            loadingAnimation.setVisibility(View.VISIBLE);
        }
        API api = RestClient.getClient().create(API.class);
        Call<CampusDetailDTO> call;
        // A logged-in user's id is sent as a long. When no one is logged in, -1 is sent in its
        // place.
        if (SharedPref.isMainAppLoggedIn()) {
            call = api.getCampusDetail(campusId, SharedPref.getMainLoginDetails().getId().longValue());
        } else {
            call = api.getCampusDetail(campusId, -1L);
        }
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, which is why they can touch views directly.
        call.enqueue(new Callback<CampusDetailDTO>() {
            @Override
            public void onResponse(Call<CampusDetailDTO> call, Response<CampusDetailDTO> response) {
                // Any 2xx status hides the loader. A null body or a status other than "success"
                // then renders nothing and shows no message.
                if (response.isSuccessful()) {
                    if (loadingAnimation.getVisibility() == View.VISIBLE) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    if (response.body() != null) {
                        // The status string must equal "success" exactly, case included. Any other
                        // value leaves the screen showing the previous load's data.
                        if (response.body().getStatus().equals("success")) {
                            // All fields are assigned before any setter runs, because each setter
                            // reads them rather than taking arguments.
                            campusData = response.body().getData();
                            organizationType = response.body().getData().getOrganizationType();
                            ratingList = response.body().getData().getRatings();
                            galleryList = response.body().getData().getGallery();
                            tabHeadingList = response.body().getData().getNavigation();
                            facultyList = response.body().getData().getCollegeFaculty();
                            landingPagesList = response.body().getData().getLandingPages();
                            facilityList = response.body().getData().getFacilities();
                            newsList = response.body().getData().getNews();
                            formsList = response.body().getData().getFormsApplication();
                            jobList = response.body().getData().getJobs();
                            feeList = response.body().getData().getFeesCourses();
                            reviewList = response.body().getData().getReviews();
                            // For an organization type of "School", the label reads "Rate this
                            // School".
                            tvRateThisCampus.setText(String.format("Rate this %s",
                                    response.body().getData().getOrganizationType()));
                            // setCampusInfo must come before setMapDetails because it parses lat
                            // and lng. setTabsDynamically is what makes each section visible.
                            // setCourseFeeAdapter relies on organizationType being set above.
                            setCampusInfo();
                            setBannerGallery();
                            setTabsDynamically();
                            // The marker is placed only if the map is already ready. When the
                            // response arrives first, onMapReady places it once the map is
                            // ready.
                            setMapDetails();
                            setRatingCategoriesAdapter();
                            setFacultyAdapter();
                            setHeadingsAdapter();
                            setFormsAdapter();
                            setFacilitiesAdapter();
                            setJobsAdapter();
                            setCampusNewsAdapter();
                            setCourseFeeAdapter();
                            setReviewsAdapter();

                        }
                    }

                } else {
                    // Non-2xx responses end here: the loader is hidden and a short "Failure" toast
                    // is shown, with no retry.
                    if (loadingAnimation.getVisibility() == View.VISIBLE) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    Toast.makeText(CampusInfoActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CampusDetailDTO> call, Throwable t) {
                // Reached when the request could not complete, for example no network or an
                // unparseable body. The screen keeps whatever the previous load showed.
                if (loadingAnimation.getVisibility() == View.VISIBLE) {
                    loadingAnimation.setVisibility(View.GONE);
                }
                Toast.makeText(CampusInfoActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCampusInfo() {

        // Only NumberFormatException is caught, which covers the coordinate and rating parses. A
        // bad value aborts the remaining steps. For example, a lat of "abc" leaves contact, email,
        // website, address, chairman and fee views unset for this load.
        try {
            tvCampusName.setText(campusData.getOrganizationName());
            tvCampusCityState.setText(String.format("%s, %s", campusData.getCity(), campusData.getState()));
            // The average rating arrives as a string and is shown as-is. The same string is parsed
            // again for the rating bar further down.
            tvCampusRating.setText(campusData.getAverageRating());
            tvRatingCount.setText(String.format("%s Ratings", campusData.getVotes()));
            tvAboutUs.setText(CommonUtils.stripHtml(campusData.getAboutInfo()));
            tvChairmanName.setText(campusData.getChairmanName());
            // An empty string leaves lat unchanged rather than clearing it, so a blank coordinate
            // keeps the previous load's value.
            if (! campusData.getLocation().getLat().equals("")) {
                lat = Double.valueOf(campusData.getLocation().getLat());
            }
            if (! campusData.getLocation().getLng().equals("")) {
                lng = Double.valueOf(campusData.getLocation().getLng());
            }
            // Each null check leaves the view's earlier text (the layout default or the previous
            // load) in place instead of blanking it.
            if (campusData.getLocation().getMobileNo() != null) {
                tvContactNum.setText(campusData.getLocation().getMobileNo());
            }
            if (campusData.getLocation().getEmail() != null) {
                tvEmail.setText(campusData.getLocation().getEmail());
            }
            if (campusData.getLocation().getWebsite() != null) {
                tvWebsite.setText(campusData.getLocation().getWebsite());
            }
            if (campusData.getLocation().getAddress() != null) {
                tvAddress.setText(campusData.getLocation().getAddress());
            }
            if (campusData.getChairmanMessage() != null) {
                tvChairmanMessage.setText(CommonUtils.stripHtml(campusData.getChairmanMessage()));
            }
            if (campusData.getChairmanLogo() != null) {
                sdvChairman.setImageURI(campusData.getChairmanLogo());
            }
            if (campusData.getProcedure() != null) {
                if (campusData.getProcedure().getGuidelines() != null) {
                    tvAdmissionProcedure.setText(CommonUtils.stripHtml(campusData.getProcedure().getGuidelines()));
                }
            }
            // Parsing "4.5" fills four and a half stars. A non-numeric rating throws and skips the
            // affiliation, fee and WhatsApp steps after it.
            rbCampusRating.setRating(Float.parseFloat(campusData.getAverageRating()));
            // The affiliation text and its "approved by" header are shown or hidden together, so
            // the header never appears without a value.
            if (campusData.getAffiliation() != null) {
                tvAffiliation.setText(campusData.getAffiliation());
                tvAffiliation.setVisibility(View.VISIBLE);
                tvHeaderApprovedBy.setVisibility(View.VISIBLE);
            } else {
                tvAffiliation.setVisibility(View.GONE);
                tvHeaderApprovedBy.setVisibility(View.GONE);
            }
            // The fee value, rupee symbol and fee header are toggled as one group, so a missing
            // minimum fee hides all three.
            if (campusData.getMinFee() != null) {
                tvCampusStartingFee.setVisibility(View.VISIBLE);
                tvRupeeSymbolStartFee.setVisibility(View.VISIBLE);
                tvHeaderStartingFee.setVisibility(View.VISIBLE);
                tvCampusStartingFee.setText(campusData.getMinFee());
            } else {
                tvCampusStartingFee.setVisibility(View.GONE);
                tvRupeeSymbolStartFee.setVisibility(View.GONE);
                tvHeaderStartingFee.setVisibility(View.GONE);
            }
            // Only the presence of a WhatsApp value decides whether the row is shown. The value
            // itself is not written to any view here.
            if (campusData.getLocation().getWhatsapp() != null) {
                llWhatsapp.setVisibility(View.VISIBLE);
            } else {
                llWhatsapp.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until both the map and both coordinates exist. Each call that passes replaces
     * the marker drawn by earlier calls.
     */
    private void setMapDetails() {
        if (mMap == null) {
            return;
        } else if (lat == null || lng == null) {
            return;
        } else {
            // Clearing first removes the previous load's marker, so repeated resumes do not stack
            // markers.
            mMap.clear();
            LatLng latLng = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(campusData.getLocation().getAddress());
            Marker marker = mMap.addMarker(markerOptions);
            // The camera animates to zoom level 16 centred on the campus.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            marker.showInfoWindow();
            marker.setDraggable(true);

            // Because getInfoWindow returns null, the map keeps its default info-window frame and
            // uses getInfoContents for the inside: a centred black title (the address set above)
            // over a grey snippet line.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {

                    LinearLayout info = new LinearLayout(CampusInfoActivity.this);
                    info.setOrientation(LinearLayout.VERTICAL);

                    MediumTextView title = new MediumTextView(CampusInfoActivity.this);
                    title.setTextColor(Color.BLACK);
                    title.setGravity(Gravity.CENTER);
                    title.setText(marker.getTitle());

                    TextView snippet = new TextView(CampusInfoActivity.this);
                    snippet.setTextColor(Color.GRAY);
                    snippet.setText(marker.getSnippet());

                    info.addView(title);
                    info.addView(snippet);

                    return info;
                }
            });
        }
    }

    private void setReviewsAdapter() {
        // A new adapter is created on every load, and the dot row is rebuilt after it is attached
        // so that the dot count matches getItemCount.
        detailReviewAdapter = new CampusDetailReviewAdapter(this, reviewList);
        vpReviews.setAdapter(detailReviewAdapter);
        // Each page change repaints the dots so that only the selected page's dot uses the active
        // drawable.
        vpReviews.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setUpCurrentDotIndicator(position);
            }
        });
        setUpDotIndicator();
    }

    private void setUpDotIndicator() {
        // One inactive dot is added per review, with 15-pixel side margins. For three reviews,
        // three dots are added and the first is then marked active. With no reviews, no dots are
        // added and the call with index 0 changes nothing.
        int itemCount = detailReviewAdapter.getItemCount();
        ImageView[] dots = new ImageView[itemCount];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 15, 0);
        // data is reloaded on every resume, so drop the dots of the previous load
        llDotsReviews.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.review_dot_indicator_inactive));
            dots[i].setLayoutParams(params);
            llDotsReviews.addView(dots[i]);
        }
        setUpCurrentDotIndicator(0);
    }

    private void setUpCurrentDotIndicator(int index) {
        // Dots are matched to pages by child index. An index past the last child leaves every dot
        // inactive.
        int childCount = llDotsReviews.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView view = (ImageView) llDotsReviews.getChildAt(i);
            if (i == index) {
                view.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.review_dot_indicator_active));
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.review_dot_indicator_inactive));
            }
        }
    }

    private void setBannerGallery() {
        // The indicators are built right after the adapter is set, so the first banner's tab is
        // active before any swipe.
        bannerAdapter = new CampusDetailBannerAdapter(this, galleryList);
        vpBanner.setAdapter(bannerAdapter);
        setUpBannerIndicators();
        vpBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setUpCurrentBannerIndicator(position);
            }
        });
    }

    private void setUpCurrentBannerIndicator(int index) {
        int childCount = llCarousel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView view = (ImageView) llCarousel.getChildAt(i);
            if (i == index) {
                view.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.banner_indicator_tab_active));
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.banner_indicator_tab_inactive));
            }
        }
    }

    private void setUpBannerIndicators() {
        // This builds one indicator per gallery item with 15-pixel side margins, then activates
        // the first. An empty gallery leaves the carousel row empty.
        int itemCount = bannerAdapter.getItemCount();
        ImageView[] dots = new ImageView[itemCount];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 15, 0);
        // Clearing first keeps reloads from appending a second set of indicators after the old
        // ones.
        llCarousel.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.banner_indicator_tab_inactive));
            dots[i].setLayoutParams(params);
            llCarousel.addView(dots[i]);
        }
        setUpCurrentBannerIndicator(0);
    }

    private void setCourseFeeAdapter() {
        rvCourseFee.setLayoutManager(new LinearLayoutManager(this));
        // The fee adapter is picked case-insensitively: "playschool" or "Playschool" gets the
        // play-school adapter, "school" the school adapter, and any other type, such as "College",
        // the college/university adapter, which is not given the type.
        if (organizationType.equalsIgnoreCase("Playschool")) {
            PlaySchoolFeesAdapter adapter = new PlaySchoolFeesAdapter(this
                    , feeList, campusId, organizationType);
            rvCourseFee.setAdapter(adapter);
        } else if (organizationType.equalsIgnoreCase("School")) {
            SchoolFeeAdapter adapter = new SchoolFeeAdapter(this, feeList, campusId, organizationType);
            rvCourseFee.setAdapter(adapter);
        } else {
            CollegeUniversityFeeAdapter adapter = new CollegeUniversityFeeAdapter(this, feeList, campusId
            );
            rvCourseFee.setAdapter(adapter);
        }

    }

    private void setTabsDynamically() {
        // data is reloaded on every resume, so start from empty tab bars
        tabCategoryBlack.removeOnTabSelectedListener(this);
        tabCategoryToolbar.removeOnTabSelectedListener(this);
        tabCategoryBlack.removeAllTabs();
        tabCategoryToolbar.removeAllTabs();
        // Both bars receive the same headings in the same order, so a position in one bar names
        // the same section in the other. onTabSelected depends on this.
        for (int i = 0; i < tabHeadingList.size(); i++) {
            tabCategoryBlack.addTab(tabCategoryBlack.newTab().setText(tabHeadingList.get(i)),
                    i == 0);
            tabCategoryToolbar.addTab(tabCategoryToolbar.newTab().setText(tabHeadingList.get(i)),
                    i == 0);
            // A heading makes its section visible, and "FEES & COURSES" also shows the bottom bar.
            // Sections are only ever shown here, never hidden, and the exact case-sensitive
            // strings must match those in scrollTabs. An unknown heading still gets a tab but
            // reveals nothing.
            switch (tabHeadingList.get(i)) {
                case "ABOUT US":
                    llAboutUs.setVisibility(View.VISIBLE);
                    break;
                case "FEES & COURSES":
                    llFeeCourses.setVisibility(View.VISIBLE);
                    clBottom.setVisibility(View.VISIBLE);
                    break;
                case "ADMISSION PROCEDURE":
                    clAdmissionProcedure.setVisibility(View.VISIBLE);
                    break;
                case "OUR FACULTY":
                    clFaculty.setVisibility(View.VISIBLE);
                    break;
                case "JOB OPENINGS":
                    llJobs.setVisibility(View.VISIBLE);
                    break;
                case "OUR FACILITIES":
                    llFacilities.setVisibility(View.VISIBLE);
                    break;
                case "CAMPUS NEWS":
                    llCampusNews.setVisibility(View.VISIBLE);
                    break;
                case "FORMS & APPLICATION":
                    llFormsApplication.setVisibility(View.VISIBLE);
                    break;
                case "CHAIRMAN MESSAGE":
                    clChairmanMessage.setVisibility(View.VISIBLE);
                    break;
                case "OUR LOCATION":
                    clCampusLocation.setVisibility(View.VISIBLE);
                    break;
                case "REVIEWS":
                    clReviews.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The listener is reattached only after both bars are complete, so later user taps are
        // handled.
        tabCategoryBlack.addOnTabSelectedListener(this);
        tabCategoryToolbar.addOnTabSelectedListener(this);
    }

    private void setCampusNewsAdapter() {
        rvCampusNews.setLayoutManager(new LinearLayoutManager(this));
        CampusNewsAdapter adapter = new CampusNewsAdapter(this, newsList);
        rvCampusNews.setAdapter(adapter);
    }

    private void setJobsAdapter() {
        rvJobOpenings.setLayoutManager(new LinearLayoutManager(this));
        CampusJobOpeningsAdapter adapter = new CampusJobOpeningsAdapter(this, jobList);
        rvJobOpenings.setAdapter(adapter);
    }

    private void setFacilitiesAdapter() {
        rvFacilities.setLayoutManager(new GridLayoutManager(this, 3));
        CampusFacilitiesAdapter adapter = new CampusFacilitiesAdapter(this, facilityList);
        rvFacilities.setAdapter(adapter);
    }

    private void setFormsAdapter() {
        rvForms.setLayoutManager(new LinearLayoutManager(this));
        CampusFormsAdapter adapter = new CampusFormsAdapter(this, formsList);
        rvForms.setAdapter(adapter);
    }

    private void setHeadingsAdapter() {
        rvHeadings.setLayoutManager(new LinearLayoutManager(this));
        DetailHeadingAdapter.SelectedItemInterface itemInterface;
        // Heading clicks from the adapter pass their heading, icon, background color and heading
        // color straight through to launchSelectedBottomSheet.
        itemInterface = new DetailHeadingAdapter.SelectedItemInterface() {
            @Override
            public void OnItemClicked(String heading, String iconUri, String bgColor, String headingColor) {
                launchSelectedBottomSheet(heading, iconUri, bgColor, headingColor);
            }
        };
        DetailHeadingAdapter adapter = new DetailHeadingAdapter(this, landingPagesList, itemInterface);
        rvHeadings.setAdapter(adapter);
    }

    private void launchSelectedBottomSheet(String heading, String iconUri, String bgColor, String headingColor) {
        // Every sheet receives the same bundle: the campus id plus the clicked heading's text,
        // icon and colors.
        Bundle bundle = new Bundle();
        bundle.putInt("campusId", campusId);
        bundle.putString("iconUri", iconUri);
        bundle.putString("bgColor", bgColor);
        bundle.putString("headingColor", headingColor);
        bundle.putString("heading", heading);
        // The match is exact and case-sensitive. "Placements" opens the placement sheet.
        // "Scholarships", "Cocurricular Activities", "Events" and "Achievements" all open the
        // scholarships sheet and differ only by the heading in the bundle. Any other heading opens
        // nothing.
        switch (heading) {
            case "Placements": {
                BottomSheetCampusPlacement placement = BottomSheetCampusPlacement.newInstance();
                placement.setArguments(bundle);
                placement.show(getSupportFragmentManager(), "BottomSheetCampusPlacement");
                break;
            }
            case "Scholarships": {
                BottomSheetCampusScholarships bottomSheetScholarships = BottomSheetCampusScholarships.newInstance();
                bottomSheetScholarships.setArguments(bundle);
                bottomSheetScholarships.show(getSupportFragmentManager(), "BottomSheetCampusScholarships");
                break;
            }
            case "Cocurricular Activities": {
                BottomSheetCampusScholarships bottomSheetScholarships = BottomSheetCampusScholarships.newInstance();
                bottomSheetScholarships.setArguments(bundle);
                bottomSheetScholarships.show(getSupportFragmentManager(), "BottomSheetCampusScholarships");
                break;
            }
            case "Events": {
                BottomSheetCampusScholarships bottomSheetScholarships = BottomSheetCampusScholarships.newInstance();
                bottomSheetScholarships.setArguments(bundle);
                bottomSheetScholarships.show(getSupportFragmentManager(), "BottomSheetCampusScholarships");
                break;
            }
            case "Achievements": {
                BottomSheetCampusScholarships bottomSheetScholarships = BottomSheetCampusScholarships.newInstance();
                bottomSheetScholarships.setArguments(bundle);
                bottomSheetScholarships.show(getSupportFragmentManager(), "BottomSheetCampusScholarships");
                break;
            }
        }

    }

    private void setFacultyAdapter() {
        // The faculty list scrolls horizontally in a single row.
        rvFaculty.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        CampusFacultyAdapter adapter = new CampusFacultyAdapter(this, facultyList);
        rvFaculty.setAdapter(adapter);
    }

    private void setRatingCategoriesAdapter() {
        // The rating categories also scroll horizontally in a single row.
        rvRatingCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,
                false));
        RatingCategoryAdapter adapter = new RatingCategoryAdapter(this, ratingList);
        rvRatingCategories.setAdapter(adapter);
    }

    private void scrollToView(NestedScrollView scroll, View target) {
        // The target's offset relative to the scroll view is summed up through its ancestors, and
        // the view is then smooth-scrolled so the target sits 56 pixels below the top. Example: a
        // target with top 40 inside a section with top 1200, whose parent with top 0 is the scroll
        // view's child, sums to 1240 and scrolls to 1184.
        Point childOffset = new Point();
        getDeepChildOffset(scroll, target.getParent(), target, childOffset);
        scroll.smoothScrollTo(0, childOffset.y - 56);
    }

    private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
        // Each step adds the child's left and top within its parent and stops once the parent is
        // mainParent, so the child directly under the scroll view is counted too. The target must
        // lie inside mainParent, or the walk never meets it and eventually fails on the cast or
        // equals.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    private void findViewByIds() {
        // Every id comes from activity_campus_info. A missing id leaves its field null, and the
        // first use of that field throws.
        rvRatingCategories = findViewById(R.id.rv_rating_progressbar);
        rvFaculty = findViewById(R.id.rv_faculty);
        rvHeadings = findViewById(R.id.rv_headings);
        rvForms = findViewById(R.id.rv_forms_and_application);
        rvFacilities = findViewById(R.id.rv_facilities);
        rvJobOpenings = findViewById(R.id.rv_jobs);
        rvCampusNews = findViewById(R.id.rv_campus_news);
        rvCourseFee = findViewById(R.id.rv_course_fee);
        tvAdmissionProcedure = findViewById(R.id.tv_admission_procedure);
        tvAboutUs = findViewById(R.id.tv_about_us);
        tvAboutUsHeading = findViewById(R.id.htv_about_institute);
        tvReadMoreAboutUs = findViewById(R.id.tv_read_more_about_us);
        tvReadMoreAdmissionProcedure = findViewById(R.id.tv_read_more_admission_procedure);
        tvChairmanMessage = findViewById(R.id.tv_chairman_message);
        tvReadMoreChairmanMessage = findViewById(R.id.tv_read_more_chairman_message);
        tvCampusName = findViewById(R.id.tv_institute_name);
        tvHeaderApprovedBy = findViewById(R.id.tv_header_approved_by);
        tvCampusRating = findViewById(R.id.tv_campus_rating);
        tvAffiliation = findViewById(R.id.tv_approved_by);
        tvCampusCityState = findViewById(R.id.tv_city_state);
        tvRatingCount = findViewById(R.id.tv_rating_count);
        tvCampusStartingFee = findViewById(R.id.tv_starting_fee);
        tvRupeeSymbolStartFee = findViewById(R.id.tv_rupee_symbo_starting_fee);
        tvHeaderStartingFee = findViewById(R.id.regularTextView11);
        tvContactNum = findViewById(R.id.tv_campus_contact_num);
        tvChairmanName = findViewById(R.id.tv_chairman_name);
        tvEmail = findViewById(R.id.tv_campus_email);
        tvWebsite = findViewById(R.id.tv_campus_website);
        tvAddress = findViewById(R.id.tv_campus_address);
        tvRateThisCampus = findViewById(R.id.tv_rate_this_campus);
        tvApplyNowBottom = findViewById(R.id.tv_apply_now_bottom);
        llSeeMore = findViewById(R.id.ll_see_more);
        viewRateThisCampus = findViewById(R.id.view_rate_this_campus);
        tabCategoryBlack = findViewById(R.id.tab_headings);
        tabCategoryToolbar = findViewById(R.id.tabs_toolbar);
        llTabToolBar = findViewById(R.id.ll_tab_toolbar);
        llCarousel = findViewById(R.id.ll_carousel);
        llAboutUs = findViewById(R.id.ll_about_us);
        llFeeCourses = findViewById(R.id.ll_fee_courses);
        llFormsApplication = findViewById(R.id.ll_forms_and_application);
        llFacilities = findViewById(R.id.ll_facilities);
        llJobs = findViewById(R.id.ll_job_openings);
        llCampusNews = findViewById(R.id.ll_campus_news);
        llWhatsapp = findViewById(R.id.ll_whatsapp);
        clChairmanMessage = findViewById(R.id.cl_chairman_message);
        clAdmissionProcedure = findViewById(R.id.cl_admission_procedure);
        clFaculty = findViewById(R.id.cl_campus_faculty);
        clReviews = findViewById(R.id.cl_reviews);
        clCampusLocation = findViewById(R.id.cl_campus_location);
        clBottom = findViewById(R.id.cl_bottom);
        llDotsReviews = findViewById(R.id.ll_dots_reviews);
        vpBanner = findViewById(R.id.vp2_banner);
        vpReviews = findViewById(R.id.vp_reviews);
        nestedScrollViewMain = findViewById(R.id.nestedScrollView);
        rbCampusRating = findViewById(R.id.rating_bar_campus);
        sdvChairman = findViewById(R.id.sdv_chairman);
        ivBack = findViewById(R.id.iv_back_toolbar);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        rootLayout = findViewById(R.id.rootLayout);
        // The activity is the single click listener for the back icon, the rate-this-campus view
        // and the bottom apply-now button. onClick tells them apart by id.
        ivBack.setOnClickListener(this);
        viewRateThisCampus.setOnClickListener(this);
        tvApplyNowBottom.setOnClickListener(this);
        // getMapAsync calls onMapReady later on the main thread. If the fragment is absent, no map
        // callback ever arrives.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon acts as system back, "apply now" scrolls to the fees section, and "rate
        // this campus" opens the review sheet.
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                onBackPressed();
                break;
            case R.id.tv_apply_now_bottom:
                scrollToView(nestedScrollViewMain, llFeeCourses);
                break;
            case R.id.view_rate_this_campus:
                CampusWriteAReviewFragment.newInstance().show(getSupportFragmentManager(), CampusWriteAReviewFragment.TAG);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first so that setMapDetails, called here or from the response
        // callback, can tell whether the map is ready.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // This covers the order where the response was parsed before the map finished loading.
        setMapDetails();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // tab.parent is the TabLayout that owns the tab. It is used both to decide which bar
            // to mirror and to read the tab's text.
            if (tab.parent != null) {
                if (tab.parent.getId() == R.id.tab_headings) {
                    // Selecting the matching tab in the other bar fires this method again for that
                    // bar. Its own mirror step then selects an already-selected tab, which
                    // TabLayout reports as a reselect, so the loop stops. One tap therefore runs
                    // scrollTabs twice toward the same section.
                    Objects.requireNonNull(tabCategoryToolbar.getTabAt(tab.getPosition())).select();
                } else {
                    Objects.requireNonNull(tabCategoryBlack.getTabAt(tab.getPosition())).select();
                }
                // The bar's bottom equals its height only while its top is at 0, that is, fully
                // expanded. In every other position it is animated to fully collapsed.
                if ((appBarLayout.getHeight() - appBarLayout.getBottom()) != 0) {
                    appBarLayout.setExpanded(false, true);
                }
                // The tab text is the heading string from the response, which scrollTabs matches
                // against its section names.
                scrollTabs(Objects.requireNonNull(Objects.requireNonNull(tab.parent.getTabAt(tab.getPosition()))
                        .getText()).toString());
            }
        } catch (Exception e) {
            // Any exception, including a requireNonNull failure when the other bar has no tab at
            // that position, is printed and the selection is otherwise ignored.
            e.printStackTrace();
        }
    }

    private void scrollTabs(String tabHeading) {
        // Matching is exact and case-sensitive, and a heading with no case does not scroll. "ABOUT
        // US" scrolls to the heading text rather than to the section container.
        switch (tabHeading) {
            case "ABOUT US":
                scrollToView(nestedScrollViewMain, tvAboutUsHeading);
                break;
            case "ADMISSION PROCEDURE":
                scrollToView(nestedScrollViewMain, clAdmissionProcedure);
                break;
            case "OUR FACULTY":
                scrollToView(nestedScrollViewMain, clFaculty);
                break;
            case "JOB OPENINGS":
                scrollToView(nestedScrollViewMain, llJobs);
                break;
            case "OUR FACILITIES":
                scrollToView(nestedScrollViewMain, llFacilities);
                break;
            case "CAMPUS NEWS":
                scrollToView(nestedScrollViewMain, llCampusNews);
                break;
            case "CHAIRMAN MESSAGE":
                scrollToView(nestedScrollViewMain, clChairmanMessage);
                break;
            case "FORMS & APPLICATION":
                scrollToView(nestedScrollViewMain, llFormsApplication);
                break;
            case "REVIEWS":
                scrollToView(nestedScrollViewMain, clReviews);
                break;
            case "FEES & COURSES":
                scrollToView(nestedScrollViewMain, llFeeCourses);
                break;
            case "OUR LOCATION":
                scrollToView(nestedScrollViewMain, clCampusLocation);
                break;

        }
    }

    public void expandToolbar() {
        // The app bar must be a direct child of a CoordinatorLayout for this cast to succeed.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            // The behavior's offset is reset to 0, and a 1-pixel nested pre-scroll is then fed
            // through the root layout with no target view.
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(rootLayout, appBarLayout, null, 0, 1, new int[]{0, 0});
        }
    }

    public void collapseToolbar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            // The fling passes a vertical velocity of 10000 marked as already consumed, using the
            // root layout as the coordinator and no target view.
            behavior.onNestedFling(rootLayout, appBarLayout, null, 0, 10000, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Empty. This is where the mirrored selection in onTabSelected ends, since reselecting the
     * already-selected tab in the first bar lands here.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and again on every return to the foreground. That is why the
        // dot rows, indicators and tab bars are cleared before they are rebuilt.
        fetchData();
    }
}
