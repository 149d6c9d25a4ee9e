/*
 * Shows the detail page of one playschool or school, built from the data object held in
 * AbroadCollegeInfoActivity.playschoolData rather than from a network call. onCreateView picks the
 * layout from the "type" argument, binds views in getIDs and asks for the map. Only when
 * onMapReady fires does getPLaySchoolDetail fill the sections, so the marker is placed on a ready
 * map. Each section setter hides its layout and heading when its data is empty; setTabsDynamic
 * then turns the tags of the headings still visible into tabs, and each tab scrolls the
 * NestedScrollView to the view carrying the same tag. Long about and principal texts are cut to
 * eight lines with a Read More link that opens ExamDetailsBottomDialogFragment with the full text,
 * and the brochure button posts a request through Retrofit.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorviria.geti.Adapter.ListHeadingDetailAdapter;
import com.lorviria.geti.Adapter.PlayschooFeeAdapter;
import com.lorviria.geti.Adapter.PlayschoolCourseFeesAdapter;
import com.lorviria.geti.Adapter.ReviewPlayschoolAdapter;
import com.lorviria.geti.Adapter.SchoolFaciltiesAdapter;
import com.lorviria.geti.Adapter.SchoolFacultyAdapter;
import com.lorviria.geti.Adapter.SchoolNewsAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.AbroadCollegeInfoActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.GetImageUrlPath;
import com.lorviria.geti.Utils.OnScrollVisible;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.HeadingTextView;
import com.lorviria.geti.dto.DownloadBrochureSuccessModel;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the tab, scroll-visibility, click and map-ready callbacks itself, so this one
 * instance is registered as the listener for each of them.
 */
public class PlaySchoolDetailPageFragment extends Fragment implements TabLayout.OnTabSelectedListener, OnScrollVisible, View.OnClickListener, OnMapReadyCallback {

    private static final String TAG = "COMPARE_CLASS_TAG";
    private static final int REQUEST = 112;
    RecyclerView achievementREcyler, collegeRating;
    private View view;
    private ImageView callbutton;
    private int position;
    private TextView writeReview;
    private TextView averageRatingComment;
    RecyclerView cocuriculerRecyler;
    private HeadingTextView htv_about_college;
    private LinearLayout aboutLay;
    private TextView applyBtn;
    private RatingBar ratingBar;
    private LinearLayout enterenceLay;
    RecyclerView enterenceRecyler;
    private HeadingTextView newsHeading, enterceHeading, jobHeading, achievementHeading,
            feesHeading, facultyHeading, chairmanMsgHeading;
    private Context context;
    /**
     * Organisation id parsed from the "id" argument; it is sent with the brochure request and
     * passed to both fee adapters. Stays 0 when the argument is absent.
     */
    int collegeid;
    private TextView averageRating;
    private TextView averageRatingReviewCount;
    RecyclerView postJob, mRvLatestNews;
    private TextView followOraganization;
    private CheckBox compare;

    private TextView tvStartingFee;
    ImageView heartImg;
    private LinearLayout googlemap;
    /**
     * Detail data copied from AbroadCollegeInfoActivity.playschoolData in getPLaySchoolDetail;
     * every section setter reads it, so none of them may run before that assignment.
     */
    GetPlaySchoolDetail.Data playData;
    RecyclerView rvCocuricularAchievement;
    private TextView collegeAddress;
    private LinearLayout addressLay;
    private TextView detailAddress;
    private ScrollView mainScrollView;
    private NestedScrollView mNestedScrollView;
    /**
     * False until the first tab selection, which TabLayout fires on its own when the first tab is
     * added; onTabSelected swallows that one so building the tabs does not scroll the page.
     */
    boolean tabscrool = false;
    /**
     * Next tab index handed out by setTabsDynamic; it is never reset, so it counts every tab added
     * during the fragment's life.
     */
    int headCount = 0;
    private GoogleMap mMap;
    private LinearLayout llMap;
    /**
     * Value of the "type" argument: "school" selects the school layout and course-fee adapter,
     * "playschool" the playschool fee adapter, and any other value leaves the fee section hidden.
     */
    String type = "";
    private TextView detailAbout, callnowButton;
    private CardView applyBottom, callnowBottom;
    private TextView brochureLay;
    ImageView transparentImageView;
    private HeadingTextView facilityHeading;
    private HeadingTextView reviewHeading;
    private SupportMapFragment mapFragment;
    private LinearLayout dotsLayout;
    /**
     * Maps each visible heading's tag to its tab index; filled by setTabsDynamic and read only for
     * logging in visibleToUser.
     */
    private HashMap<String, Integer> headings = new HashMap<String, Integer>();
    private TextView organization_chairman_message;
    private SimpleDraweeView organization_chairman_logo;
    private LinearLayout cllnowTop;
    private TextView collegeName;
    private LinearLayout orgCategory;
    private TextView orgSave;
    private LinearLayout orgRatingLay;
    private LinearLayout websiteLay;
    private TextView orgMobile_no;
    private TextView orgEmail;
    private TextView orgWebsite;
    private TextView orgBottomAddress;
    private LinearLayout mobileLay;
    private LinearLayout emailLay;
    private LinearLayout orgAchievementLay;
    private LinearLayout orgChairmanLay;
    private HeadingTextView orgRatingHeading;
    private SimpleDraweeView sdvPlaySchool;

    private LinearLayout orgCurrentJobLay, orgReviewLay;
    private LinearLayout orgFacultyLay;

    /**
     * Static, so it holds the review pager bound most recently in getIDs; setReviews attaches the
     * adapter and page listener to it.
     */
    public static ViewPager playSchoolReview;
    private PlayschoolCourseFeesAdapter feesCourseAdpater;
    SchoolFaciltiesAdapter facilityAdapter;
    SchoolFacultyAdapter facultyAdapter;
    private LinearLayout orgLocationLay;
    private LinearLayout orgEventsLay;
    RecyclerView eventRecyler;

    RecyclerView feesrecylerview, facilityRecylerview, facultyRecylerView;
    private LinearLayout orgFacilityLay;
    private LinearLayout orgCampusNewsLay;
    private LinearLayout orgFeeCourseLay;
    /**
     * Full plain-text about and principal messages, kept so the Read More links can show the
     * untruncated text after the TextViews have been cut.
     */
    private String about, chairmanMsg;
    /**
     * One bullet TextView per review, rebuilt by addBottomDots on every page change.
     */
    private TextView[] dots;
    private DonutProgress dpFaculty, dpFacilities, dpEducation, dpFees;

    private TabLayout tabLayout_ScrollContent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for adapters, toasts and resources used later inside callbacks.
        this.context = context;
    }

    /**
     * Inflates one of two layouts and wires the buttons; data binding waits for onMapReady. Views
     * are bound in getIDs only when the arguments hold "type", and the listener setup below relies
     * on those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            if (getArguments().containsKey("type")) {
                type = getArguments().getString("type");
                // Only the exact value "school" picks the school layout; "playschool" and every
                // other value get the playschool layout.
                if (type.equals("school")) {
                    view = inflater.inflate(R.layout.school_detail_layout, container, false);
                } else
                    view = inflater.inflate(R.layout.fragment_play_school_detail_page, container, false);
                getIDs(view);
                // The listener is added before any tab exists; tabs come later from
                // setTabsDynamic.
                tabLayout_ScrollContent.addOnTabSelectedListener(this);
                if (getArguments().containsKey("id")) {
                    // The activity's extras carry the id as a string.
                    collegeid = Integer.parseInt(getArguments().getString("id"));
                    position = getArguments().getInt("position", 0);
                }
            }
        }
        // The map lives in a child fragment of this layout; getMapAsync calls onMapReady later on
        // the main thread, and that callback starts all data binding.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Apply scrolls to the view tagged "Fees & Classes", the same text used as a heading tag
        // and tab title; nothing happens when no such view exists or the fragment has no view.
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getView() != null) {
                    View v = getView().findViewWithTag("Fees & Classes");
                    if (v != null) {
                        scrollToView((NestedScrollView) getView().findViewById(R.id.neste), v);
                    }
                }

            }
        });

        // The bottom apply card performs the same scroll as the top apply button.
        applyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getView() != null) {
                    View v = getView().findViewWithTag("Fees & Classes");
                    if (v != null) {
                        scrollToView((NestedScrollView) getView().findViewById(R.id.neste), v);
                    }
                }
            }
        });

        brochureLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadBrochure();
            }
        });

        // Handled by onClick, which opens the dialler.
        callnowBottom.setOnClickListener(this);
        return view;
    }

    /**
     * Posts three text parts: the stored user id, collegeid and the fixed type "college". The
     * thank-you toast appears only for a 2xx status; other responses and network failures show
     * nothing.
     */
    private void downloadBrochure() {
        API api = RestClient.getClient().create(API.class);
        Call<DownloadBrochureSuccessModel> call = api.postDownload(RequestBody.create(MediaType.parse("user_id"), String.valueOf(SharedPref.getUserId())),
                RequestBody.create(MediaType.parse("organization_id"), String.valueOf(collegeid)),
                RequestBody.create(MediaType.parse("type"), "college"));
        call.enqueue(new Callback<DownloadBrochureSuccessModel>() {
            @Override
            public void onResponse(Call<DownloadBrochureSuccessModel> call, Response<DownloadBrochureSuccessModel> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(context, "Thank you for showing interest . We will send you the brochure on your email shortly.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DownloadBrochureSuccessModel> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the header and about block, then each section in turn, and builds the tabs last.
     */
    private void setOrgnizationData(GetPlaySchoolDetail.Data data) {
        collegeName.setText(data.getOrganizationName());
        // Joins city and state as "City,State"; the "" + prefix turns a null value into the text
        // "null" instead of throwing.
        detailAddress.setText(String.format("%s,%s", "" + data.getCity(), "" + data.getState()));
        cocuriculerRecyler.setLayoutManager(new LinearLayoutManager(context));
        // The about block shows only when the value is non-null, non-empty and not the literal
        // text "null"; getOrganisationBasic returns "" for a missing key, so a missing key hides
        // the block.
        if (getOrganisationBasic(data.getOrganisationBasicInfo(), "organization_about_info") != null && !getOrganisationBasic(data.getOrganisationBasicInfo(), "organization_about_info").equals("") && !getOrganisationBasic(data.getOrganisationBasicInfo(), "organization_about_info").equals("null")) {

            // Html.fromHtml renders markup and entities, and "" + flattens the result to a plain
            // String without styling; the full text stays in about for the Read More sheet.
            about = "" + Html.fromHtml("" + getOrganisationBasic(data.getOrganisationBasicInfo(), "organization_about_info"));
            detailAbout.setText(about);
            TextViewResizable(detailAbout, 8, "Read More");
            // The logo is drawn as a circle with a 1-pixel black border; it is loaded only in this
            // branch, so no logo appears when there is no about text.
            RoundingParams params = RoundingParams.fromCornersRadius(7f);
            params.setRoundAsCircle(true);
            params.setBorder(context.getResources().getColor(R.color.colorBlack), 1.0f);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setRoundingParams(params)
                    .build();
            sdvPlaySchool.setHierarchy(hierarchy);
            sdvPlaySchool.setImageURI(getImageFromBasic(data.getOrganisationBasicInfo(), "organization_logo_url"));
        } else {
            aboutLay.setVisibility(View.GONE);
        }

        // A saved flag of 1 shows a filled heart and 0 an outline; any other value keeps the
        // layout's image.
        if (data.getSaved() == 1) {
            heartImg.setImageResource(R.drawable.ic_heart_filled);
        } else if (data.getSaved() == 0) {
            heartImg.setImageResource(R.drawable.ic_heart_outline);
        }
        // Each setter below hides its heading when its data is empty, so all of them must run
        // before setTabsDynamic, which makes tabs only from headings still visible.
        setOrgnizationFacility();
        setOrgnizationRating(data);
        setReviews();
        setChairmanMessage();
        setNews();
        setCollegeBottomAddress();
        setOrgnizationFaculity();
        setFeesCourses();
        setListOfHeading();
        // Tabs are built from the headings under scrollContentLay, which is walked recursively.
        viewGroup = (LinearLayout) view.findViewById(R.id.scrollContentLay);
        setTabsDynamic(viewGroup);

        // Focus goes to the name in the header once all sections are filled.
        collegeName.requestFocus();
    }

    /**
     * Lists landing pages together with the organisation id; when there are none the list stays
     * empty and its section is not hidden.
     */
    private void setListOfHeading() {
        String orgId = playData.getId();
        if (playData.getLandingPages() != null && playData.getLandingPages().size() > 0) {
            Log.e("LandingPages size", "" + playData.getLandingPages().size());
            ListHeadingDetailAdapter adapter = new ListHeadingDetailAdapter(context, playData.getLandingPages(), orgId);
            rvCocuricularAchievement.setLayoutManager(new LinearLayoutManager(context));
            rvCocuricularAchievement.setAdapter(adapter);
        }
    }

    /**
     * Rebuilds one bullet per review, all in the inactive colour chosen by currentPage, then marks
     * the current bullet active. currentPage indexes both colour arrays, so they need at least as
     * many entries as the pager has pages. Example: three reviews and page 1 give three bullets in
     * colorsInactive[1], with the second one in colorsActive[1].
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[playData.getReviews().size()];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < playData.getReviews().size(); i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the zero-review case, where there is no bullet to highlight.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Fills the review pager and its dots; with no reviews both the review block and its heading
     * are hidden, which also keeps the section out of the tabs.
     */
    private void setReviews() {

        if (playData.getReviews() != null && playData.getReviews().size() > 0) {
            ReviewPlayschoolAdapter adapter = new ReviewPlayschoolAdapter(context, playData.getReviews());
            playSchoolReview.setAdapter(adapter);
            // Starts on the first review so the dots built next match page 0.
            playSchoolReview.setCurrentItem(0);
            addBottomDots(0);
            // Each page change rebuilds the dots for the newly selected page.
            playSchoolReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    addBottomDots(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } else {
            orgReviewLay.setVisibility(View.GONE);
            reviewHeading.setVisibility(View.GONE);

        }
    }

    /**
     * Skips the whole block when there is no ratings object, leaving the layout defaults in place.
     */
    private void setOrgnizationRating(GetPlaySchoolDetail.Data data) {
        if (data.getRatings() != null) {
            averageRating.setText("" + data.getAverageRating());
            String ratingValueString = data.getAverageRating();
            // A non-numeric average leaves the rating bar untouched, while the text above still
            // shows the raw value.
            try {
                float parsedRating = Float.parseFloat(ratingValueString);
                ratingBar.setRating(parsedRating);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The count text is set twice; the second call, with getVotes, is what stays on
            // screen.
            averageRatingReviewCount.setText(data.getRatings().getTotalReview() + " votes");
            averageRatingReviewCount.setText(data.getVotes() + " votes");

            // Each category rating is cast to float and set as the progress of its own donut.
            float eduRating = (float) data.getRatings().getEducationRating();
            dpEducation.setProgress(eduRating);

            float facultyRating = (float) data.getRatings().getFacultyRating();
            dpFaculty.setProgress(facultyRating);

            float faciRating = (float) data.getRatings().getFacilityRating();
            dpFacilities.setProgress(faciRating);

            float feeRating = (float) data.getRatings().getFeeRating();
            dpFees.setProgress(feeRating);
        }
    }

    /**
     * Takes the data from the static AbroadCollegeInfoActivity.playschoolData, so that field must
     * be set before the map becomes ready; it then fills the sections and the contact rows.
     */
    private void getPLaySchoolDetail() {
        playData = AbroadCollegeInfoActivity.playschoolData;
        setOrgnizationData(playData);
        // The starting fee is shown with a rupee sign and CommonUtils.rupeeFormat; a missing or
        // empty fee shows "N.A.".
        if (playData.getMinFee() != null && !playData.getMinFee().equals("")) {
            tvStartingFee.setText("\u20b9 " + CommonUtils.rupeeFormat(playData.getMinFee()));
        } else
            tvStartingFee.setText("N.A.");
        // Each contact row is hidden when its value is null or empty, so only rows with data
        // remain.
        if (playData.getMobileNo() != null && !playData.getMobileNo().equals("")) {
            orgMobile_no.setText("" + playData.getMobileNo());
        } else
            mobileLay.setVisibility(View.GONE);
        if (playData.getEmail() != null && !playData.getEmail().equals("")) {
            orgEmail.setText("" + playData.getEmail());
        } else
            emailLay.setVisibility(View.GONE);
        if (playData.getWebsite() != null && !playData.getWebsite().equals("")) {
            orgWebsite.setText("" + playData.getWebsite());
        } else
            websiteLay.setVisibility(View.GONE);
        if (playData.getAddress() != null && !playData.getAddress().equals("")) {
            orgBottomAddress.setText("" + playData.getAddress());
        } else
            addressLay.setVisibility(View.GONE);
    }

    private void setLisner() {
        googlemap.setOnClickListener(this);
    }

    private boolean visible(HeadingTextView textView) {
        return textView.getVisibility() == View.VISIBLE;
    }

    /**
     * True only when the view lies strictly inside the scroll view's visible rectangle. getY is
     * relative to the view's own parent, so the check lines up with scroll coordinates only for
     * direct children of the scrolling content. Example: bounds 0 to 1920 and a view at y 100 with
     * height 200 give true; at y 1800 its bottom of 2000 passes the edge and gives false.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        mNestedScrollView.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getHeight();

        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Content container passed to setTabsDynamic; assigned in setOrgnizationData.
     */
    private ViewGroup viewGroup;

    /**
     * Walks the tree depth-first, so tabs follow the order of the headings in the view tree. Each
     * visible HeadingTextView adds a tab titled by its tag and records that tag's index, so every
     * visible heading needs a tag. Example: "About", a hidden "Reviews" and "Fees & Classes" give
     * tabs 0 and 1, with "Fees & Classes" mapped to 1.
     */
    public void setTabsDynamic(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof HeadingTextView) {
                HeadingTextView htv = (HeadingTextView) child;
                if (visible(htv)) {
                    // A duplicate tag adds a second tab but overwrites the map entry with the
                    // newer index.
                    headings.put(child.getTag().toString(), headCount);
                    tabLayout_ScrollContent.addTab(tabLayout_ScrollContent.newTab().setText(child.getTag().toString()));
                    headCount++;
                }
            } else if (child instanceof ViewGroup) {
                setTabsDynamic(((ViewGroup) child));
            }
        }
    }

    /**
     * Scrolls, in pixels, so the target sits 56 px below the scroll view's top. Example: a target
     * at top 300 inside a block at top 1200 gives offset 1500 and a scroll to 1444.
     */
    private void scrollToView(final NestedScrollView scrollViewParent, final View view) {
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        scrollViewParent.smoothScrollTo(0, childOffset.y - 56);
    }

    /**
     * Adds the child's left and top to the offset, then climbs one parent at a time, giving the
     * child's position within mainParent. The target must lie inside mainParent, and every
     * ancestor up to it must be a ViewGroup.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent,
                                    final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        // Stops once the parent is mainParent, so mainParent's own position is not added.
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tabscrool) {
            if (getView() != null) {
                // Looks up the view tagged with the selected tab's title, the same tag
                // setTabsDynamic used to create it, and scrolls the nested scroll view to it.
                View v = getView().findViewWithTag(tabLayout_ScrollContent.getTabAt(tab.getPosition()).getText().toString());
                scrollToView((NestedScrollView) getView().findViewById(R.id.neste), v);
            }
        } else
            tabscrool = true;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void visibleToUser(View view, Object tag) {
        // Only logs the tag and its tab index; the index prints as null for a tag that got no tab.
        Log.d("VisibleThings", tag.toString() + String.valueOf(headings.get(tag.toString())));
    }

    /**
     * Binds views from whichever layout was inflated and sets their starting state before any data
     * arrives.
     */
    private void getIDs(View view) {


        mainScrollView = (ScrollView) view.findViewById(R.id.scrolView);
        transparentImageView = (ImageView) view.findViewById(R.id.imageView123);
        enterceHeading = view.findViewById(R.id.htv_Enterence);
        cocuriculerRecyler = view.findViewById(R.id.cocuriculerRecyler);
        enterenceLay = view.findViewById(R.id.orgEnterenceLay);
        enterenceRecyler = view.findViewById(R.id.overview_Enterence);
        averageRating = view.findViewById(R.id.tv_rating_listing);
        averageRatingReviewCount = view.findViewById(R.id.textView3);
        jobHeading = view.findViewById(R.id.htv_current_jobs);
        achievementHeading = view.findViewById(R.id.htv_achievement);
        feesHeading = view.findViewById(R.id.htv_fee);
        facultyHeading = view.findViewById(R.id.htv_faculty);
        chairmanMsgHeading = view.findViewById(R.id.chairman_msg);
        newsHeading = view.findViewById(R.id.htv_campus_news);
        callnowButton = view.findViewById(R.id.callNowBtn);
        googlemap = view.findViewById(R.id.linearLayout3);
        postJob = view.findViewById(R.id.jobs_recyler);
        facilityRecylerview = view.findViewById(R.id.facility_overview);
        feesrecylerview = view.findViewById(R.id.overview_fees);
        mRvLatestNews = view.findViewById(R.id.overview_campus_news);
        facultyRecylerView = view.findViewById(R.id.overviewFacilties);
        achievementREcyler = view.findViewById(R.id.achievementrecyler_view);
        playSchoolReview = view.findViewById(R.id.playschoolReview_overview);
        tabLayout_ScrollContent = view.findViewById(R.id.tabLayout_ScrollContent);
        organization_chairman_message = view.findViewById(R.id.organization_chairman_message);
        organization_chairman_logo = view.findViewById(R.id.organization_chairman_logo);
        collegeName = view.findViewById(R.id.listingName);
        detailAddress = view.findViewById(R.id.stateText);
        detailAbout = view.findViewById(R.id.detailAbout);
        mNestedScrollView = view.findViewById(R.id.neste);
        facilityHeading = view.findViewById(R.id.htv_ourfacilities);
        orgFacilityLay = view.findViewById(R.id.orgFacilityLay);
        orgFeeCourseLay = view.findViewById(R.id.orgFeeCourseLay);
        orgCampusNewsLay = view.findViewById(R.id.orgCampusNewsLay);
        orgFacultyLay = view.findViewById(R.id.orgFacultyLay);
        orgAchievementLay = view.findViewById(R.id.orgAchievementLay);
        orgChairmanLay = view.findViewById(R.id.orgChairmanLay);
        orgCurrentJobLay = view.findViewById(R.id.orgCurrentJobLay);
        orgReviewLay = view.findViewById(R.id.orgReviewLay);
        orgLocationLay = view.findViewById(R.id.orgLocationLay);
        orgMobile_no = view.findViewById(R.id.orgMobile_no);
        orgEmail = view.findViewById(R.id.orgEmail);
        orgWebsite = view.findViewById(R.id.orgWebsite);
        orgBottomAddress = view.findViewById(R.id.orgBottomAddress);

        reviewHeading = view.findViewById(R.id.htv_college_review);
        aboutLay = view.findViewById(R.id.aboutLay);
        htv_about_college = view.findViewById(R.id.htv_about_college);
        applyBtn = view.findViewById(R.id.Follow);
        applyBottom = view.findViewById(R.id.applyBottom);
        brochureLay = view.findViewById(R.id.lisingApplyButton);
        writeReview = view.findViewById(R.id.writeReview);
        dotsLayout = view.findViewById(R.id.layoutDots);
        callnowBottom = view.findViewById(R.id.callnowBottom);
        heartImg = view.findViewById(R.id.heartImg);

        mobileLay = view.findViewById(R.id.mobileLay);
        emailLay = view.findViewById(R.id.emailLay);
        websiteLay = view.findViewById(R.id.websiteLay);
        addressLay = view.findViewById(R.id.addressLay);
        ratingBar = view.findViewById(R.id.listingRating);
        dpEducation = view.findViewById(R.id.donutProgress2);
        dpFacilities = view.findViewById(R.id.donutProgress);
        dpFaculty = view.findViewById(R.id.donutProgress3);
        dpFees = view.findViewById(R.id.donutProgress4);

        rvCocuricularAchievement = view.findViewById(R.id.rv_achievement_co_curricular);

        sdvPlaySchool = view.findViewById(R.id.sdv_about_playschool);
        tvStartingFee = view.findViewById(R.id.listingFees);
        // Fee and entrance sections start hidden; setFeesCourses shows the fee section again when
        // it has data.
        setLisner();
        orgFeeCourseLay.setVisibility(View.GONE);
        enterenceLay.setVisibility(View.GONE);

        // The outer ScrollView takes no part in nested scrolling, and as a focusable-in-touch-mode
        // group that comes before its descendants it is offered focus before any child.
        ViewCompat.setNestedScrollingEnabled(mainScrollView, false);
        mainScrollView.setFocusableInTouchMode(true);
        mainScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    /**
     * Shows news only when the list is non-empty; otherwise the block and heading are hidden and
     * get no tab.
     */
    private void setNews() {
        if (playData.getNews() != null && playData.getNews().size() > 0) {
            setFadeAnimation(mRvLatestNews);
            mRvLatestNews.setLayoutManager(new LinearLayoutManager(context));
            SchoolNewsAdapter adapter = new SchoolNewsAdapter(context, playData.getNews());
            newsHeading.setVisibility(View.VISIBLE);
            mRvLatestNews.setAdapter(adapter);
        } else {
            orgCampusNewsLay.setVisibility(View.GONE);
            newsHeading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The location row (googlemap) and the map icon scroll to the section tagged "Our
            // Location".
            case R.id.linearLayout3:
            case R.id.iv_map:
                if (getView() != null) {
                    View v = getView().findViewWithTag("Our Location");
                    if (v != null) {
                        scrollToView((NestedScrollView) getView().findViewById(R.id.neste), v);
                    }
                }
                break;
            // The call-now card opens the dialler on the playschool's number.
            case R.id.callnowBottom:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + playData.getMobileNo())));
                break;
        }
    }

    /**
     * Sets up the map, then binds all page data; doing the binding here means mMap is non-null
     * when setCollegeBottomAddress places the marker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // On down and move the outer ScrollView is told not to intercept, and returning false lets
        // the event pass on, so drags reach the map instead of scrolling the page; on up
        // interception is allowed again and the event is consumed.
        transparentImageView.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    mainScrollView.requestDisallowInterceptTouchEvent(true);
                    // Disable touch on transparent view
                    return false;

                case MotionEvent.ACTION_UP:
                    // Allow ScrollView to intercept touch events.
                    mainScrollView.requestDisallowInterceptTouchEvent(false);
                    return true;

                case MotionEvent.ACTION_MOVE:
                    mainScrollView.requestDisallowInterceptTouchEvent(true);
                    return false;

                // Other actions, such as cancel, are consumed without changing interception.
                default:
                    return true;
            }
        });
        mMap.getUiSettings().setZoomControlsEnabled(true);
        getPLaySchoolDetail();
    }

    /**
     * Runs an AlphaAnimation for 15000 ms (15 s) on the view; used on the news list as it is
     * filled.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(17, 15);
        fadeIn.setDuration(15000);
        view.startAnimation(fadeIn);
    }

    /**
     * Faculty cards scroll horizontally; with no faculty the block and heading are hidden.
     */
    private void setOrgnizationFaculity() {
        if (playData.getSchoolFaculty() != null && playData.getSchoolFaculty().size() > 0) {
            facultyRecylerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            facultyAdapter = new SchoolFacultyAdapter(context, playData.getSchoolFaculty());
            facultyRecylerView.setAdapter(facultyAdapter);
            facultyHeading.setVisibility(View.VISIBLE);
        } else {
            orgFacultyLay.setVisibility(View.GONE);
            facultyHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Playschool shows only the sub-categories of the first fee-course group, while school shows
     * every group; both adapters receive collegeid. Any other type leaves the fee section as
     * getIDs hid it.
     */
    private void setFeesCourses() {
        if (type.equals("playschool")) {
            if (playData.getFeesCourses() != null && playData.getFeesCourses().size() > 0) {
                // get(0) is reached only after the list was checked non-empty.
                PlayschooFeeAdapter playschooFeeAdapter = new PlayschooFeeAdapter(context, playData.getFeesCourses().get(0).getSubCategory(), collegeid);
                feesrecylerview.setLayoutManager(new LinearLayoutManager(context));
                feesrecylerview.setAdapter(playschooFeeAdapter);
                feesHeading.setVisibility(View.VISIBLE);
                orgFeeCourseLay.setVisibility(View.VISIBLE);
            } else {
                orgFeeCourseLay.setVisibility(View.GONE);
                feesHeading.setVisibility(View.GONE);
            }
        } else if (type.equals("school")) {
            if (playData.getFeesCourses() != null && playData.getFeesCourses().size() > 0) {
                feesCourseAdpater = new PlayschoolCourseFeesAdapter(context, playData.getFeesCourses(), collegeid);
                feesrecylerview.setLayoutManager(new LinearLayoutManager(context));
                feesrecylerview.setAdapter(feesCourseAdpater);
                feesHeading.setVisibility(View.VISIBLE);
                orgFeeCourseLay.setVisibility(View.VISIBLE);
            } else {
                orgFeeCourseLay.setVisibility(View.GONE);
                feesHeading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the about text, the literal "null" is not filtered here. The message is flattened to
     * plain text, kept in chairmanMsg and cut to eight lines with a Read More link.
     */
    private void setChairmanMessage() {
        if (getOrganisationBasic(playData.getOrganisationBasicInfo(), "organization_principal_message") != null && !getOrganisationBasic(playData.getOrganisationBasicInfo(), "organization_principal_message").equals("")) {
            chairmanMsg = "" + Html.fromHtml(getOrganisationBasic(playData.getOrganisationBasicInfo(), "organization_principal_message"));
            organization_chairman_message.setText(chairmanMsg);
            TextViewResizableChairman(organization_chairman_message, 8, "Read More");
            RoundingParams params = RoundingParams.fromCornersRadius(7f);
            params.setRoundAsCircle(true);
            params.setBorder(context.getResources().getColor(R.color.colorBlack), 1.0f);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setRoundingParams(params)
                    .build();
            organization_chairman_logo.setHierarchy(hierarchy);
            organization_chairman_logo.setImageURI(getImageFromBasic(playData.getOrganisationBasicInfo(), "organization_principal_logo"));
            Log.d("ChairmanImage", getImageFromBasic(playData.getOrganisationBasicInfo(), "organization_principal_logo"));
            chairmanMsgHeading.setVisibility(View.VISIBLE);
            // chairmanMsg comes from string concatenation and so is never null here; this branch
            // always shows the block.
            if (chairmanMsg != null) {
                chairmanMsgHeading.setVisibility(View.VISIBLE);
                orgChairmanLay.setVisibility(View.VISIBLE);
            }
        } else {
            chairmanMsgHeading.setVisibility(View.GONE);
            orgChairmanLay.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the value of the first item whose key matches case-insensitively, whether or not
     * GetImageUrlPath.isFile accepts it, and "" when no key matches. The list and every item's key
     * must be non-null.
     */
    private String getImageFromBasic(List<GetPlaySchoolDetail.OrganisationBasicInfoItem> organisationBasicInfo, String image_key) {
        for (GetPlaySchoolDetail.OrganisationBasicInfoItem item : organisationBasicInfo) {
            if (item.getInfoKey().equalsIgnoreCase(image_key)) {
                if (GetImageUrlPath.isFile(item.getInfoValue())) {
                    return item.getInfoValue();
                } else
                    return item.getInfoValue();
            }
        }
        return "";
    }

    /**
     * Case-insensitive lookup in which the first match wins among duplicates and a missing key
     * gives "". Example: "organization_about_info" matches an item keyed
     * "Organization_About_Info". The value is returned as stored and may be null, which is why
     * callers also check for null.
     */
    String getOrganisationBasic(List<GetPlaySchoolDetail.OrganisationBasicInfoItem> organisationBasicInfo, String key) {
        for (GetPlaySchoolDetail.OrganisationBasicInfoItem item : organisationBasicInfo) {
            if (item.getInfoKey().equalsIgnoreCase(key)) {
                return item.getInfoValue();
            }
        }
        return "";
    }


    /**
     * Facilities are laid out in a three-column grid; with none the block and heading are hidden.
     */
    private void setOrgnizationFacility() {
        if (playData.getFacilities() != null && playData.getFacilities().size() > 0) {
            facilityRecylerview.setLayoutManager(new GridLayoutManager(context, 3));
            facilityAdapter = new SchoolFaciltiesAdapter(context, playData.getFacilities());
            facilityRecylerview.setAdapter(facilityAdapter);
            facilityHeading.setVisibility(View.VISIBLE);
        } else {
            orgFacilityLay.setVisibility(View.GONE);
            facilityHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Places a marker when the latitude is non-empty and zooms the camera to level 16 on it. An
     * empty latitude hides the location block; a latitude or longitude that fails to parse, a
     * missing longitude ("") included, is caught and leaves the block visible with no marker.
     */
    private void setCollegeBottomAddress() {
        if (getOrganisationBasic(playData.getOrganisationBasicInfo(), "address_latitude") != null) {
            if (!getOrganisationBasic(playData.getOrganisationBasicInfo(), "address_latitude").isEmpty()) {
                try {
                    LatLng latLng = new LatLng(Double.valueOf(getOrganisationBasic(playData.getOrganisationBasicInfo(), "address_latitude")), Double.valueOf(getOrganisationBasic(playData.getOrganisationBasicInfo(), "address_longitude")));
                    if (mMap != null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.title(playData.getOrganizationName());
                        Marker marker = mMap.addMarker(markerOptions);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                        marker.showInfoWindow();
                        marker.setDraggable(true);
                        // getInfoWindow returns null so the default frame is kept and
                        // getInfoContents fills it: the bold centred title above the grey snippet.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                            // Use default InfoWindow frame
                            @Override
                            public View getInfoWindow(Marker arg0) {
                                return null;
                            }

                            // Defines the contents of the InfoWindow
                            @Override
                            public View getInfoContents(Marker arg0) {

                                LinearLayout v1 = new LinearLayout(context);
                                v1.setOrientation(LinearLayout.VERTICAL);

                                TextView tv3 = new TextView(context);
                                tv3.setTextColor(Color.BLACK);
                                tv3.setGravity(Gravity.CENTER);
                                tv3.setTypeface(null, Typeface.BOLD);
                                tv3.setText(arg0.getTitle());

                                TextView tv2 = new TextView(context);
                                tv2.setTextColor(Color.GRAY);
                                tv2.setText(arg0.getSnippet());

                                v1.addView(tv3);
                                v1.addView(tv2);

                                return v1;
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                orgLocationLay.setVisibility(View.GONE);
        }
    }

    /**
     * The full text is stored as the view's tag only on the first call. Truncation has to wait for
     * layout, because line ends are known only then.
     */
    public void TextViewResizable(final TextView tv, final int maxLine, final String expandText) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }

        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                String text;
                    /* Add Read More Button text in the text */
                if (maxLine <= 0) {
                    // The line count and line ends exist only after layout, so this runs in a
                    // one-shot layout listener that removes itself first. With maxLine 8 and "Read
                    // More" (9 chars), if line 8 ends at char 620, chars 0 to 611 are kept and "
                    // Read More" is appended. Text of at most maxLine lines is left as it is,
                    // with no link.
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);
                }
                else if (tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    // LinkMovementMethod routes taps to the ClickableSpan; without it the Read
                    // More text would draw but not respond.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The shortened string is parsed as HTML again before the span is added; this
                    // helper's span opens the about text.
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);

                }


            }
        });

    }

    /**
     * Wraps the first occurrence of spanableText in a primary-coloured, non-underlined span whose
     * tap opens the bottom sheet with the about heading and the full about text. Example: "Read
     * More" starting at 612 is spanned from 612 to 621. Text without spanableText comes back
     * unstyled, and if the body contains it earlier the span lands there.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final String spanableText) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new Spannable(context.getResources().getColor(R.color.colorPrimary), false) {
                @Override
                public void onClick(View view) {
                    showBottomSheet(view, htv_about_college.getText().toString(), about);
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }


    /**
     * Passes heading and details under the keys "heading" and "details"; nothing is shown when the
     * fragment has no fragment manager, as after it is detached.
     */
    public void showBottomSheet(View view, String heading, String details) {
        ExamDetailsBottomDialogFragment exxamDetailsBottomDialogFragment = ExamDetailsBottomDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("details", details);
        bundle.putString("heading", heading);
        exxamDetailsBottomDialogFragment.setArguments(bundle);
        if (getFragmentManager() != null) {
            exxamDetailsBottomDialogFragment.show(getFragmentManager(), "ExamDetailsBottomDialogFragment");
        }
    }

    /**
     * Same truncation as TextViewResizable, but in the over-length branch the link opens the
     * principal message; the maxLine <= 0 branch uses the about-text helper.
     */
    public void TextViewResizableChairman(final TextView tv, final int maxLine, final String expandText) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }

        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                String text;
                    /* Add Read More Button text in the text */
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);
                }
                else if (tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizableChairman(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);

                }


            }
        });

    }

    /**
     * Same as the about helper, but the sheet shows the principal heading and the full
     * chairmanMsg.
     */
    private SpannableStringBuilder addClickablePartTextViewResizableChairman(final Spanned strSpanned, final TextView tv, final String spanableText) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new Spannable(context.getResources().getColor(R.color.colorPrimary), false) {
                @Override
                public void onClick(View view) {
                    showBottomSheet(view, chairmanMsgHeading.getText().toString(), chairmanMsg);
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }

    /**
     * Clickable span whose look is set per instance; its own onClick does nothing, and the two
     * helpers above override it with the bottom-sheet call.
     */
    class Spannable extends ClickableSpan {

        private boolean isUnderline = true;
        /**
         * -1 means keep the paint's colour; since -1 is also opaque white as an ARGB int, passing
         * white leaves the colour unchanged.
         */
        private int color = -1;
        /**
         * Applied only when positive, as a paint text size in pixels.
         */
        private float fontSize = -1;

        public Spannable() {
        }

        public Spannable(float size) {
            fontSize = size;
        }

        public Spannable(int color) {
            this.color = color;
        }

        public Spannable(boolean isUnderline) {
            this.isUnderline = isUnderline;
        }

        public Spannable(int color, boolean isUnderline) {
            this.isUnderline = isUnderline;
            this.color = color;
        }

        public Spannable(int color, float size) {
            this.color = color;
            fontSize = size;
        }

        @Override
        public void onClick(View widget) {

        }

        /**
         * Replaces the default link look: colour and size change only when set, and underlining
         * follows isUnderline, which is true unless a constructor turns it off.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (color != -1) {
                ds.setColor(color);
            }
            if (fontSize > 0) {
                ds.setTextSize(fontSize);
            }
            ds.setUnderlineText(isUnderline);

        }
    }
}
