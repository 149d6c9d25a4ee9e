/*
 * Shows the detail page of one college abroad inside AbroadCollegeInfoActivity, using the college
 * record held in that activity's static collegeData rather than a record of its own. onCreateView
 * binds every view in getIDs, starts the shimmer placeholder, reads the "type" and "id" arguments
 * and asks the child map fragment for its GoogleMap. The page is filled only from onMapReady,
 * which calls getCollegeDetail and then setOrgnizationData; each section setter there hides its
 * heading and layout when the record has no data for it. setTabsDynamic then builds one tab for
 * each heading still visible, using the heading's tag as the tab text. Tab taps, the map icon and
 * the brochure button scroll the NestedScrollView to the heading with the matching tag. The
 * fragment shares static state with the activity (appBarLayoutc, shimmer, collegeData) and
 * publishes its review pager through the static collegereview field.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorviria.geti.Adapter.CollegeFeesAdapter;
import com.lorviria.geti.Adapter.CollegeReviewViewPagerAdapter;
import com.lorviria.geti.Adapter.FacilityOverviewAdapter;
import com.lorviria.geti.Adapter.FacultyAdapter;
import com.lorviria.geti.Adapter.ListHeadingCollegeDetailAdapter;
import com.lorviria.geti.Adapter.NewsAdapter;
import com.lorviria.geti.Adapter.SubCourseFessAdpter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.AbroadCollegeInfoActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.GetImageUrlPath;
import com.lorviria.geti.Utils.Lisner;
import com.lorviria.geti.Utils.OnScrollVisible;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.custom_views.HeadingTextView;
import com.lorviria.geti.dto.DownloadBrochureSuccessModel;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance serves one detail screen. Its view fields are null until getIDs runs in
 * onCreateView, and the views stay empty until the map is ready and onMapReady starts the fill.
 */
public class AbroadCollegeDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener, OnScrollVisible, View.OnClickListener, OnMapReadyCallback {
    private Context context;
    /**
     * Review page indicator with one bullet TextView per review. addBottomDots replaces the array
     * and the layout's children on every page change.
     */
    private TextView[] dots;
    private DonutProgress dpFees;
    private DonutProgress dpEducation;
    private DonutProgress dpFacilities;
    private DonutProgress dpFaculty;
    private ImageView callbutton;
    private TextView votes;
    /**
     * Chairman message with its HTML markup removed. It is shown in full in the bottom sheet when
     * "Read More" is tapped under the trimmed message.
     */
    private String chairmanMsg;
    private LinearLayout linearLayout;
    private TextView collegeName;
    private RatingBar ratingBar;
    private TextView listingFees;
    private TextView collegeAddress;
    private ImageView heartImg;
    private TextView eligibilityText;
    private TextView callnowButton;
    private TextView averageRatingComment;
    private TextView averageRatingReviewCount;
    private ImageView googlemap;
    private View view;
    private ShimmerFrameLayout containerS;
    private NestedScrollView mNestedScrollView;
    private HeadingTextView htv_about_college, htv_college_location,htv_placements,htv_scholership, feesHeading, facultyHeading, newsHeading, htv_form, htv_college_review, chairmanMsgHeading, jobHeading, achievementHeading, facilityHeading, enterceHeading;
    RecyclerView scholershiprecyler_view,placementsrecyler_view;
    private LinearLayout followLay;
    TextView follow_overview;
    private LinearLayout dotsLayout;
    private TextView lestestnewsArrowText;
    FacultyAdapter facultyAdapter;
    LinearLayout orgAbout, orgReviewLay, orgLocationLay, mobileLay, addressLay;
    private LinearLayoutManager layoutManager;
    private CollegeFeesAdapter feesCourseAdpater;
    FacilityOverviewAdapter facilityAdapter;
    private SubCourseFessAdpter subCourseFessAdpter;
    LinearLayout scholershipLay;
    LinearLayout orgCampusNewsLay, orgPlacements;
    LinearLayout orgScholership;
    RecyclerView postJob, rvListHeading;
    RecyclerView eventRecyler, achievementREcyler, enterenceRecyler;
    private ConstraintLayout ivEligibiltyLay, ivGuideLinelay;
    LinearLayout orgCurrentJobLay, orgEventsLay, orgAchievementLay, orgFeeCourseLay, orgFacultyLay, orgFacilityLay, orgChairmanLay;
    LinearLayout guidlineLay, eligibiltyLay, enterenceLay;
    RecyclerView cocuriculerRecyler;
    private SimpleDraweeView ivAboutCollege;
    private ImageView ivMap;
    RecyclerView mRvLatestNews;
    private SimpleDraweeView organization_chairman_logo;
    private TextView organization_chairman_message;
    private SimpleDraweeView homeBannerImage;

    /**
     * Starts false. TabLayout selects the first tab it is given and reports that selection, so the
     * first onTabSelected only sets this flag and does not scroll while tabs are still being
     * built.
     */
    boolean tabscrool = false;
    /**
     * Index given to the next tab added by setTabsDynamic. It is never reset, so a second pass
     * over the headings would keep counting from where the first stopped.
     */
    int headCount = 0;
    RecyclerView collegeRating;
    private ImageView recylerArrow, recylerArrowBack;
    ImageView transparentImageView;
    LinearLayout orgRatingLay;
    /**
     * Maps each heading tag to the index of the tab created for it in setTabsDynamic.
     */
    private HashMap<String, Integer> headings = new HashMap<>();
    private HeadingTextView orgRatingHeading;
    RecyclerView overview_subfees;
    LinearLayout websiteLay, emailLay;
    private ScrollView mainScrollView;
    private ViewGroup viewGroup;
    private TextView detailAbout, orgMobile_no, orgEmail, orgWebsite, orgBottomAddress;
    private String about;
    RecyclerView feesrecylerview, facultyRecylerView;

    /**
     * Copied from AbroadCollegeInfoActivity.collegeData in onCreateView, not from the serialized
     * argument that newInstance stores. Every setter below reads it, so it must be set before
     * onMapReady runs.
     */
    private GetCollegeDetailModel.Data collegeData;
    private TabLayout tabLayout_ScrollContent;

    private GoogleMap mMap;

    LinearLayout brochureLay, formApplication, viewAllNewsLay;

    private TextView tvCollegeRating, tvRatingVotes, tvDownloadBrochure, achevementText;

    RecyclerView facilityRecylerview;
    /**
     * Static so code outside this fragment can reach the review pager. onDestroyView clears it
     * only while it still points at this fragment's own pager.
     */
    public static ViewPager collegereview;
    private CollegeReviewViewPagerAdapter collegeReviewViewPagerAdapter;
    private SupportMapFragment mapFragment;
    /**
     * Parsed from the "id" argument. It is sent with the brochure request and passed to both fee
     * adapters.
     */
    int collegeid;
    LinearLayout callBtnTop;
    /**
     * Starts at 1 and is raised by one in every onCreateView. onResume hides the fragment's
     * shimmer only while this is below 1.
     */
    private int count = 1;
    private TextView detailAddress;
    /**
     * Sub-categories of the fee course currently chosen. setFeesCourses starts with course 0, and
     * the fee adapter's callback swaps in the list of another course.
     */
    private List<GetCollegeDetailModel.SubCategory> subFeelist = new ArrayList<>();

    /**
     * Stores the record under the key "fragemt". onCreateView does not read that key; it reads
     * "type" and "id" and takes the record from the activity, so a caller has to add "id" to these
     * arguments (Integer.parseInt fails without it).
     */
    public static AbroadCollegeDetailFragment newInstance(GetCollegeDetailModel.Data data) {
        AbroadCollegeDetailFragment fragment = new AbroadCollegeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("fragemt", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the host context, which is later used to build views, adapters, toasts and resources.
     * Android calls onAttach before onCreateView, so the field is set before any view is bound.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Collapses the activity's app bar with animation. It works only while the activity's static
     * appBarLayoutc is set.
     */
    public static void collapseAppBar() {
        AbroadCollegeInfoActivity.appBarLayoutc.setExpanded(false,true);
    }

    /**
     * Rebuilds every dot instead of recolouring the old ones. All dots take the inactive colour at
     * index currentPage and the current dot then takes the active colour at the same index, so
     * both colour arrays need an entry for every page. Example: 3 reviews on page 1 gives three
     * bullets in colorsInactive[1], then dot 1 in colorsActive[1].
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[collegeData.getReviews().size()];

        // Colour arrays from resources, indexed by page number rather than by dot.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < collegeData.getReviews().size(); i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }
        // Guards the empty case: with no reviews the array has length 0 and there is no current
        // dot to colour.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);

    }

    /**
     * Sends the user id from SharedPref, this college's id and the type "college" as RequestBody
     * parts. Only a successful response shows the thank-you toast; an unsuccessful response or a
     * network failure shows nothing.
     */
    private void downloadBrochure() {
        RestClient.getClient().create(API.class).postDownload(RequestBody.create(MediaType.parse("user_id"), String.valueOf(SharedPref.getUserId())),
                RequestBody.create(MediaType.parse("organization_id"), String.valueOf(collegeid)), RequestBody.create(MediaType.parse("type"), "college")).enqueue(new Callback<DownloadBrochureSuccessModel>() {
            @Override
            public void onResponse(Call<DownloadBrochureSuccessModel> call, Response<DownloadBrochureSuccessModel> response) {
                // Any 2xx response counts; the body of the model is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Thank you for showing interest . We will send you the brouchure on your email shortly.", Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are dropped without any message to the user.
            @Override
            public void onFailure(Call<DownloadBrochureSuccessModel> call, Throwable t) {

            }
        });
    }

    /**
     * Makes no network call. It fills the four contact rows from the record, hiding each row whose
     * value is null or empty, then fills every section through setOrgnizationData and finally
     * removes both shimmer placeholders. onMapReady is its only caller.
     */
    private void getCollegeDetail(GetCollegeDetailModel.Data collegeData) {
        // The "" + prefix turns the value into a String for setText; a null or empty value hides
        // the whole mobile row instead.
        if (collegeData.getMobileNo() != null && !collegeData.getMobileNo().equals("")) {
            orgMobile_no.setText("" + collegeData.getMobileNo());
        } else {
            mobileLay.setVisibility(View.GONE);
        }

        if (collegeData.getEmail() != null && !collegeData.getEmail().equals("")) {
            orgEmail.setText("" + collegeData.getEmail());
        } else {
            emailLay.setVisibility(View.GONE);
        }
        if (collegeData.getWebsite() != null && !collegeData.getWebsite().equals("")) {
            orgWebsite.setText("" + collegeData.getWebsite());
        } else {
            websiteLay.setVisibility(View.GONE);
        }

        if (collegeData.getAddress() != null && !collegeData.getAddress().equals("")) {
            orgBottomAddress.setText("" + collegeData.getAddress());
        } else {
            addressLay.setVisibility(View.GONE);
        }
        // Must run before the shimmers are removed so the placeholders stay up until the sections
        // and tabs exist.
        setOrgnizationData(collegeData);

        // Stops the activity's shimmer as well as this fragment's, since both cover the screen
        // while data is loading.
        AbroadCollegeInfoActivity.shimmer.stopShimmer();
        AbroadCollegeInfoActivity.shimmer.setVisibility(View.GONE);
        containerS.stopShimmer();
        containerS.setVisibility(View.GONE);
    }

    /**
     * Builds the view tree and the click handlers for the two procedure tabs. Content is not
     * filled here; it waits for getMapAsync to call onMapReady.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_abroad_college_detail, container, false);
        // Binds every view field. It must run before anything below touches a view.
        getIDs(view);
        // Runs until getCollegeDetail hides the placeholder after the map is ready.
        containerS.startShimmer();

        // The banner view belongs to the activity's layout, so it is found through the activity
        // rather than through this fragment's view.
        if (context instanceof AbroadCollegeInfoActivity) {
            homeBannerImage =  ((AbroadCollegeInfoActivity) context).findViewById(R.id.homeBannerImage);
            homeBannerImage.requestFocus();
        }

        count=count+1;
        if (getArguments() != null) {
            // The header becomes "About The " plus the type with only its first letter in upper
            // case. Example: "UNIVERSITY" gives "About The University". An empty type would make
            // substring(0, 1) throw.
            if (getArguments().getString("type") != null) {
                String type = getArguments().getString("type");
                htv_about_college.setHtmlHeaderView("About The " + type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase(), " ");
            }
            // The record is read from the activity's static field, so the activity must have set
            // it before this view is created.
            collegeData=AbroadCollegeInfoActivity.collegeData;
            // The activity's extras carry the college id as a string; applications and brochure
            // requests send it as the organisation.
            collegeid = Integer.parseInt(getArguments().getString("id"));
            // The listener is registered before any tab exists; tabs are added later in
            // setTabsDynamic.
            tabLayout_ScrollContent.addOnTabSelectedListener(this);
            // The map fragment is a child declared in this layout under R.id.map. getMapAsync
            // calls back onMapReady, which continues the loading path.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

        }

        // Guideline tab: shows the guideline indicator and the procedure description. When there
        // is no description, both the text and the indicator are hidden.
        guidlineLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivEligibiltyLay.setVisibility(View.GONE);
                ivGuideLinelay.setVisibility(View.VISIBLE);
                // Reads getProcedure() directly, so it expects the record to carry a procedure
                // object.
                if (collegeData.getProcedure().getDescription() != null) {
                    eligibilityText.setText(Html.fromHtml(collegeData.getProcedure().getDescription()));
                } else {
                    eligibilityText.setVisibility(View.GONE);
                    ivGuideLinelay.setVisibility(View.GONE);
                }
            }
        });

        // Eligibility tab: the counterpart of the guideline tab. It also makes the text visible
        // again in case an earlier tap hid it.
        eligibiltyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivEligibiltyLay.setVisibility(View.VISIBLE);
                ivGuideLinelay.setVisibility(View.GONE);
                if (collegeData.getProcedure().getEligibility() != null) {
                    eligibilityText.setText(Html.fromHtml(collegeData.getProcedure().getEligibility()));
                    eligibilityText.setVisibility(View.VISIBLE);
                } else {
                    eligibilityText.setVisibility(View.GONE);
                    ivEligibiltyLay.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }



    /**
     * Linear search of the basic-info list by case-insensitive key. It returns the value of the
     * first matching entry, or "" when no entry matches. Example: key "organization_about_info"
     * matches an entry stored as "ORGANIZATION_ABOUT_INFO".
     */
    String getOrganisationBasic(List<GetCollegeDetailModel.OrganisationBasicInfo> organisationBasicInfo, String key) {
        String val = "";
        for (GetCollegeDetailModel.OrganisationBasicInfo basicInfo : organisationBasicInfo) {
            // Comparison ignores case; the break keeps the first match, so a later entry with the
            // same key is ignored.
            if (basicInfo.getInfoKey().equalsIgnoreCase(key)) {
                val = basicInfo.getInfoValue();
                break;
            }
        }
        return val;
    }

    /**
     * Shows the fee courses, with the sub-categories of course 0 listed first. The Lisner passed
     * to CollegeFeesAdapter swaps the sub-category list when a course is chosen. The two arrow
     * buttons scroll the course list through layoutManager, which is created only when courses
     * exist.
     */
    private void setFeesCourses() {
        // Without any course the fee section and its heading are hidden, and layoutManager stays
        // null.
        if (collegeData.getFeesCourses() != null && collegeData.getFeesCourses().size() > 0) {
            subFeelist = collegeData.getFeesCourses().get(0).getSubCategory();
            overview_subfees.setLayoutManager(new LinearLayoutManager(context));
            subCourseFessAdpter = new SubCourseFessAdpter(context, subFeelist,collegeid);
            overview_subfees.setAdapter(subCourseFessAdpter);

            // Callback from CollegeFeesAdapter. id is an index into getFeesCourses(); status true
            // shows that course's sub-categories, and false hides the sub-category list.
            Lisner feesCourse = new Lisner() {
                @Override
                public void Lisner(boolean status, int id) {
                    if (status){
                        overview_subfees.setVisibility(View.VISIBLE);
                        // A new adapter is built for each choice instead of updating the old one
                        // in place.
                        subFeelist = collegeData.getFeesCourses().get(id).getSubCategory();
                        subCourseFessAdpter = new SubCourseFessAdpter(context, subFeelist,collegeid);
                        overview_subfees.setAdapter(subCourseFessAdpter);
                    }else {
                        overview_subfees.setVisibility(View.GONE);
                    }
                }
            };
            // The fee course list gets its own LinearLayoutManager, and the arrow handlers below
            // use that same instance.
            feesCourseAdpater = new CollegeFeesAdapter(context, collegeData.getFeesCourses(), feesCourse, collegeid);
            layoutManager = new LinearLayoutManager(context);

            feesrecylerview.setLayoutManager(layoutManager);
            feesrecylerview.setAdapter(feesCourseAdpater);
            feesHeading.setVisibility(View.VISIBLE);
        } else {
            orgFeeCourseLay.setVisibility(View.GONE);
            feesHeading.setVisibility(View.GONE);
        }
        // Forward arrow: asks the course list's layout manager to scroll two items past the last
        // visible one. Example: with item 3 the last visible, the target is item 5.
        recylerArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int totalItemCount = feesrecylerview.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // The target index comes from the course list's layout manager. The recycler view
                // passed alongside is the faculty list.
                layoutManager.smoothScrollToPosition(facultyRecylerView, null, lastVisibleItem + 2);
                {
                    layoutManager.findLastVisibleItemPosition();

                }
            }
        });
        recylerArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Example: with item 5 the first fully visible, the target is item 2; with
                    // item 2 first, Math.max clamps the target to item 0.
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Only scrolls back when the first fully visible item is past index 0. The
                    // target is three items earlier, but never before the first item.
                    if(firstVisibleItem>0){
                        Log.d("crash", firstVisibleItem + "");
                        layoutManager.smoothScrollToPosition(feesrecylerview, null, Math.max(0, firstVisibleItem - 3));
                    }


                }catch (Exception exception){
                    exception.getStackTrace();
                }
            }
        });
    }

    /**
     * Depth-first walk of the scroll content. Each visible HeadingTextView adds one tab whose text
     * is the heading's tag and records its tab index. The walk does not look inside a
     * HeadingTextView, and every visible heading must carry a tag. onTabSelected later finds the
     * heading again by looking up a view with that same tag.
     */
    public  void  setTabsDynamic(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Only the heading's own visibility is checked. The visibility of its parents is not
            // considered.
            if(child instanceof HeadingTextView){
                if(visible((HeadingTextView) child)) {
                    // The tag is the link between a heading and its tab, so a heading without a
                    // tag would fail on toString.
                    headings.put(child.getTag().toString(), headCount);
                    tabLayout_ScrollContent.addTab(tabLayout_ScrollContent.newTab().setText(child.getTag().toString()));
                    headCount++;
                }
            }else if (child instanceof ViewGroup) {
                setTabsDynamic((ViewGroup) child);
            }
        }
    }

    private boolean visible(HeadingTextView headingTextView){
        return (headingTextView.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Lists the news items vertically. With no news, both the news layout and its heading are
     * hidden, which also keeps the heading out of the tab bar.
     */
    private void setNews() {
        if (collegeData.getNews() != null && collegeData.getNews().size() > 0) {
            setFadeAnimation(mRvLatestNews);
            mRvLatestNews.setLayoutManager(new LinearLayoutManager(context));
            NewsAdapter latestNewsAdapter = new NewsAdapter(context, collegeData.getNews());
            newsHeading.setVisibility(View.VISIBLE);
            mRvLatestNews.setAdapter(latestNewsAdapter);
        } else {
            orgCampusNewsLay.setVisibility(View.GONE);
            newsHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a 15000 ms AlphaAnimation on the given view. It is called on the news list just
     * before its adapter is set.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(17.0f, 15.0f);
        anim.setDuration(15000);
        view.startAnimation(anim);
    }

    /**
     * Fills the header (name, minimum fee, rating, votes, donut ratings, city and state), the
     * about block, the eligibility text and the form section. It then calls one setter per
     * section, and each setter hides its own heading when that section is empty. setTabsDynamic
     * runs last because it makes tabs only for headings that are still visible.
     */
    private void setOrgnizationData(GetCollegeDetailModel.Data collegeData) {

        collegeName.setText(collegeData.getOrganizationName());
        // The fee is shown with a rupee sign and CommonUtils.rupeeFormat, or "N.A" when the record
        // has none.
        if (collegeData.getMinFee() != null) {
            listingFees.setText("₹ " + CommonUtils.rupeeFormat(collegeData.getMinFee()));
        } else {
            listingFees.setText("N.A");
        }

        if (collegeData.getAverageRating() != null){
            tvCollegeRating.setText(collegeData.getAverageRating());
            // The rating arrives as a string and has to parse as a float; a non-numeric value
            // throws NumberFormatException.
            ratingBar.setRating((Float.parseFloat(collegeData.getAverageRating())));
        }
        if (collegeData.getVotes() != null)
            tvRatingVotes.setText(String.format("%s votes", collegeData.getVotes()));
        if (collegeData.getRatings() != null) {
            // Each score is turned into a string and parsed back to a float for the donut progress
            // bars.
            dpEducation.setProgress(Float.parseFloat(collegeData.getRatings().getEducationRating().toString()));
            dpFees.setProgress(Float.parseFloat(collegeData.getRatings().getFeeRating().toString()));
            dpFaculty.setProgress(Float.parseFloat(collegeData.getRatings().getFacultyRating().toString()));
            dpFacilities.setProgress(Float.parseFloat(collegeData.getRatings().getFacilityRating().toString()));
        }
        // City and state are joined with a comma and no space. Example: "Toronto" and "Ontario"
        // give "Toronto,Ontario".
        detailAddress.setText(String.format("%s,%s", "" + collegeData.getCity(), "" + collegeData.getState()));
        // The about block is hidden when the value is empty or is the literal text "null". The
        // lookup is repeated for each test.
        if (getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_about_info") == null ||
                getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_about_info").equals("") || getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_about_info").equals("null")) {
            orgAbout.setVisibility(View.GONE);
        } else {
            // Html.fromHtml(...).toString() removes the markup. The plain text is kept in about
            // because the bottom sheet shows it in full.
            about = Html.fromHtml("" + getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_about_info")).toString();
            detailAbout.setText(about);
            // Trims the text to 8 lines ending in "...Read More"; tapping that phrase opens the
            // full text.
            TextViewResizable(detailAbout, 8, "...Read More");
            // The logo is drawn as a circle with a 1-pixel black border through a Fresco rounding
            // hierarchy.
            if (getOrganisationBasic(collegeData.getOrganisationBasicInfo(),"organization_logo_url")!=null){
                ivAboutCollege.setVisibility(View.VISIBLE);
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(7.0f);
                roundingParams.setRoundAsCircle(true);
                roundingParams.setBorder(context.getResources().getColor(R.color.colorBlack), 1.0f);
                ivAboutCollege.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                        .setRoundingParams(roundingParams).build());
                ivAboutCollege.setImageURI(getImageFromBasic(collegeData.getOrganisationBasicInfo(), "organization_logo_url"));

            }else {
                ivAboutCollege.setVisibility(View.GONE);
            }
        }

        // Eligibility is the text shown first. Without a procedure or an eligibility value, the
        // placements layout and the text are hidden.
        if (collegeData.getProcedure() != null && collegeData.getProcedure().getEligibility() != null) {
            eligibilityText.setText(Html.fromHtml(collegeData.getProcedure().getEligibility()));
        } else {
            orgPlacements.setVisibility(View.GONE);
            eligibilityText.setVisibility(View.GONE);
        }

        // The form section is shown whenever the record has any forms-application object, and
        // hidden when it is null.
        if (collegeData.getFormsApplication() != null) {
            formApplication.setVisibility(View.VISIBLE);
            htv_form.setVisibility(View.VISIBLE);
        } else {
            formApplication.setVisibility(View.GONE);
            htv_form.setVisibility(View.GONE);
        }
        // Each of these setters hides its own heading when its data is empty. They must all finish
        // before the tabs are built on the next call.
        setOrgnizationFacility();
        setReviews();
        setChairmanMessage();
        setNews();
        setOrgnizationFaculity();
        setFeesCourses();
        setCollegeBottomAddress();
        setListOfHeading();

        // Scans from the scroll-content root bound in getIDs.
        setTabsDynamic(viewGroup);


        // Requests focus for the college name once the content is in place.
        collegeName.requestFocus();

    }
    /**
     * Lists the record's landing pages with this college's id. With none, the list is left without
     * an adapter and nothing is hidden.
     */
    private void setListOfHeading(){
        String collegeId = collegeData.getId();
        if (collegeData.getLandingPages()!=null&&collegeData.getLandingPages().size()>0){
            ListHeadingCollegeDetailAdapter adapter=new ListHeadingCollegeDetailAdapter(context,collegeData.getLandingPages(),collegeId);
            rvListHeading.setLayoutManager(new LinearLayoutManager(context));
            rvListHeading.setAdapter(adapter);
        }
    }

    public void TextViewResizable(final TextView tv, final int maxLine, final String expandText) {

        // Only the first call stores the tag, so a later call keeps the untrimmed text from the
        // first one.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Runs after the next layout pass, when getLayout() and getLineCount() return real values.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("unused")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removes itself at once; otherwise the setText calls below would trigger another
                // layout and trim the text again.
                obs.removeGlobalOnLayoutListener(this);

                // A maxLine of 0 or less trims after the first line instead.
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0,

                            lineEndIndex - expandText.length() + 1) + " " + expandText;


                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The trimmed plain text is passed through Html.fromHtml again before the span
                    // is added. LinkMovementMethod, set just above, is what delivers taps to that
                    // ClickableSpan.
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);

                } else if (tv.getLineCount() > maxLine) {
                    // Text shorter than maxLine lines skips this branch and stays untouched.
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0,
                            lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Finds the first occurrence of spanableText and attaches a span in the primary colour without
     * underline. A tap opens the bottom sheet with the about heading and the full about text. If
     * the phrase is not found, the text is returned with no span.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                     final String spanableText) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            // The anonymous subclass overrides the empty onClick of Spannable.
            ssb.setSpan(new Spannable(AbroadCollegeDetailFragment.this.context.getResources().getColor(R.color.colorPrimary), false) {
                @Override
                public void onClick(View widget) {
                    showBottomSheet(widget, htv_about_college.getText().toString(), about);
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
        }
        return ssb;
    }

    /**
     * Passes the heading and full text to ExamDetailsBottomDialogFragment under "heading" and
     * "details". getFragmentManager() is null while the fragment is not attached, and then nothing
     * is shown.
     */
    public void showBottomSheet(View widget, String heading, String about) {
        ExamDetailsBottomDialogFragment bottomSheetDialogFragment = ExamDetailsBottomDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("details", about);
        bundle.putString("heading", heading);
        bottomSheetDialogFragment.setArguments(bundle);
        if (getFragmentManager() != null)
            bottomSheetDialogFragment.show(getFragmentManager(), "ExamDetailsBottomDialogFragment");
    }

    /**
     * Same trimming as TextViewResizable. When the text runs past maxLine, the attached span shows
     * the chairman heading and chairmanMsg instead of the about text.
     */
    public void TextViewResizableChairman(final TextView tv, final int maxLine, final String expandText) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("unused")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);

                // The 0-or-less branch attaches the span built by
                // addClickablePartTextViewResizable.
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0,

                            lineEndIndex - expandText.length() + 1) + " " + expandText;


                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);

                } else if (tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0,
                            lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(addClickablePartTextViewResizableChairman(Html.fromHtml(tv.getText().toString()), tv, expandText), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Chairman counterpart of addClickablePartTextViewResizable. The span looks the same, but a
     * tap shows the chairman heading and chairmanMsg.
     */
    private SpannableStringBuilder addClickablePartTextViewResizableChairman(final Spanned strSpanned, final TextView tv,
                                                                             final String spanableText) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            ssb.setSpan(new Spannable(AbroadCollegeDetailFragment.this.context.getResources().getColor(R.color.colorPrimary), false) {
                @Override
                public void onClick(View widget) {
                    showBottomSheet(widget, chairmanMsgHeading.getText().toString(), chairmanMsg);

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }

        return ssb;
    }

    /**
     * The same lookup as getOrganisationBasic, used for image URLs. Whatever
     * GetImageUrlPath.isFile reports, the stored value is returned as is, and "" is returned when
     * no key matches.
     */
    private String getImageFromBasic(List<GetCollegeDetailModel.OrganisationBasicInfo> organisationBasicInfo, String key) {
        String val = "";
        for (GetCollegeDetailModel.OrganisationBasicInfo basicInfo : organisationBasicInfo) {
            if (basicInfo.getInfoKey().equalsIgnoreCase(key)) {
                if (GetImageUrlPath.isFile(basicInfo.getInfoValue())) {
                    val = basicInfo.getInfoValue();
                    break;
                } else {
                    val = basicInfo.getInfoValue();
                    break;
                }
            }
        }
        return val;
    }

    /**
     * Fills the review pager and its dots. The page listener redraws the dots for each newly
     * selected page. With no reviews, the review layout and heading are hidden.
     */
    private void setReviews() {
        if (collegeData.getReviews() != null && collegeData.getReviews().size()>0){
            collegeReviewViewPagerAdapter = new CollegeReviewViewPagerAdapter(context, collegeData.getReviews());
            // Page 0 is selected before the dots are first drawn, so both start on the same page.
            collegereview.setAdapter(collegeReviewViewPagerAdapter);
            collegereview.setCurrentItem(0);
            // addBottomDots reads the review count from collegeData, so the dots match the pager's
            // item count.
            addBottomDots(0);
            collegereview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    addBottomDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }else {
            orgReviewLay.setVisibility(View.GONE);
            htv_college_review.setVisibility(View.GONE);
        }


    }

    /**
     * Places the college on the map when the basic info has a latitude. The latitude and longitude
     * are parsed as doubles, a marker titled with the college name is added, and the camera moves
     * to zoom 16. A parse failure is caught, and the section then stays visible without a marker.
     * An empty latitude hides the location section and its heading.
     */
    private void setCollegeBottomAddress() {
        // getOrganisationBasic returns "" for a missing key, so the isEmpty test on the next line
        // decides whether the section is shown.
        if(getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "address_latitude")!=null)
            if(!getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "address_latitude").isEmpty()) {
                try {
                    // A missing longitude gives "", and Double.valueOf("") throws
                    // NumberFormatException, which the catch below handles.
                    LatLng targetLatLg = new LatLng(Double.valueOf(getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "address_latitude")),
                            Double.valueOf(getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "address_longitude")));
                    // mMap is set by onMapReady, and this method is reached only from there.
                    if (mMap != null) {
                        MarkerOptions options = new MarkerOptions();
                        options.position(targetLatLg);
                        options.title(collegeData.getOrganizationName());
                        final Marker pontos_mapa = mMap.addMarker(options);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLg, 16));
                        final Marker marker = pontos_mapa;
                        // Opens the marker's info window at once, so the title shows without a
                        // tap.
                        marker.showInfoWindow();
                        marker.setDraggable(true);
                        // getInfoWindow returns null, so the map keeps its default window frame
                        // and fills it with the view from getInfoContents: a bold, centred title
                        // above the grey snippet.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                            @Override
                            public View getInfoContents(Marker clickedMarker) {
                                LinearLayout info = new LinearLayout(AbroadCollegeDetailFragment.this.context);
                                info.setOrientation(LinearLayout.VERTICAL);

                                TextView title = new TextView(AbroadCollegeDetailFragment.this.context);
                                title.setTextColor(Color.BLACK);
                                title.setGravity(Gravity.CENTER);
                                title.setTypeface(null, Typeface.BOLD);
                                title.setText(clickedMarker.getTitle());

                                TextView snippet = new TextView(AbroadCollegeDetailFragment.this.context);
                                snippet.setTextColor(Color.GRAY);
                                snippet.setText(clickedMarker.getSnippet());

                                info.addView(title);
                                info.addView(snippet);

                                return info;
                            }

                            @Override
                            public View getInfoWindow(Marker clickedMarker) {
                                return null;
                            }
                        });
                    }
                } catch (Exception e) {
                    // Only logs; the user sees the location section without a marker.
                    e.printStackTrace();
                }
            }else {
                orgLocationLay.setVisibility(View.GONE);
                htv_college_location.setVisibility(View.GONE);

            }


    }

    /**
     * Shows the chairman message, or hides its heading and layout when the value is empty or the
     * text "null" in any letter case. The message is stripped of markup, trimmed to 8 lines ending
     * in "Read More", and shown beside a round logo with a black border.
     */
    private void setChairmanMessage() {
        if (getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_chairman_message") == null ||
                getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_chairman_message").equals("") ||
                getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_chairman_message").toLowerCase().equals("null")) {
            chairmanMsgHeading.setVisibility(View.GONE);
            orgChairmanLay.setVisibility(View.GONE);
        } else {
            {
                // The "" + prefix converts the Spanned from Html.fromHtml to plain text, and that
                // text is what the bottom sheet shows later.
                chairmanMsg = "" + Html.fromHtml(getOrganisationBasic(collegeData.getOrganisationBasicInfo(), "organization_chairman_message"));
                organization_chairman_message.setText(chairmanMsg);
                TextViewResizableChairman(organization_chairman_message, 8, "Read More");
                RoundingParams roundingParamsICon = RoundingParams.fromCornersRadius(7.0f);
                roundingParamsICon.setRoundAsCircle(true);
                roundingParamsICon.setBorder(context.getResources().getColor(R.color.colorBlack), 1.0f);
                organization_chairman_logo.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                        .setRoundingParams(roundingParamsICon).build());

                // The logo URL comes from the "organization_chairman_logo" entry, or "" when there
                // is none.
                organization_chairman_logo.setImageURI(getImageFromBasic(collegeData.getOrganisationBasicInfo(), "organization_chairman_logo"));
                Log.d("ChairmanImage",getImageFromBasic(collegeData.getOrganisationBasicInfo(), "organization_chairman_logo"));
                chairmanMsgHeading.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Scrolls so that the view sits 56 pixels below the top of the scroll view. Example: a heading
     * at top 40 inside a section at top 1200 gives y = 1240, and the scroll goes to 1184. The view
     * must be a descendant of scrollViewParent.
     */
    private void scrollToView(final NestedScrollView scrollViewParent, final View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        // Starts from the view itself and its parent; the offset point begins at 0,0.
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll to child.
        scrollViewParent.smoothScrollTo(0, childOffset.y - 56);
    }

    /**
     * Adds the child's left and top to the running offset, then climbs one parent at a time until
     * it reaches mainParent. The result is the child's position in the scroll content.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child,
                                    final Point accumulatedOffset) {
        // Each parent on the path is cast to ViewGroup, which holds for every parent below the
        // scroll view.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        // Stops after adding the offset of the scroll view's direct child, so the scroll view's
        // own position is not included.
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Facilities are laid out in a grid of 3 columns. With none, the facility layout and heading
     * are hidden.
     */
    private void setOrgnizationFacility() {
        if (collegeData.getFacilities() != null && collegeData.getFacilities().size() > 0) {
            facilityRecylerview.setLayoutManager(new GridLayoutManager(context,3));
            facilityAdapter = new FacilityOverviewAdapter(context, collegeData.getFacilities());
            facilityRecylerview.setAdapter(facilityAdapter);
            facilityHeading.setVisibility(View.VISIBLE);
        } else {
            orgFacilityLay.setVisibility(View.GONE);
            facilityHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Faculty members scroll horizontally in one row. With none, the faculty layout and heading
     * are hidden.
     */
    private void setOrgnizationFaculity() {
        if (collegeData.getCollegeFaculty() != null && collegeData.getCollegeFaculty().size()>0) {
            facultyRecylerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            facultyAdapter = new FacultyAdapter( context,collegeData.getCollegeFaculty());
            facultyRecylerView.setAdapter(facultyAdapter);
            facultyHeading.setVisibility(View.VISIBLE);

        } else {
            orgFacultyLay.setVisibility(View.GONE);
            facultyHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the two views registered in getIDs: the brochure button and the map icon.
     */
    @Override
    public void onClick(View view) {
        // Views are matched by resource id.
        switch (view.getId()) {
            case R.id.lisingApplyButton:
                downloadBrochure();
                // falls through: the brochure button also scrolls to the location section
            case R.id.iv_map:
                if (getView()!=null) {
                    // Looks up the heading tagged "Our Location"; nothing scrolls if no view
                    // carries that tag.
                    View view1 = getView().findViewWithTag("Our Location");
                    if (view1 != null) {
                        scrollToView((NestedScrollView) getView().findViewById(R.id.neste), view1);

                    }
                }

                break;

        }
    }

    /**
     * Turns off nested scrolling on the NestedScrollView so content scrolling no longer moves the
     * app bar, and makes the app bar refuse drags. It expects the app bar's layout params to hold
     * an AppBarLayout.Behavior.
     */
    public void lockAppBar(){
        ViewCompat.setNestedScrollingEnabled(mNestedScrollView, false);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)AbroadCollegeInfoActivity.appBarLayoutc.getLayoutParams();
        AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) params.getBehavior();
        // canDrag returning false stops the user from dragging the app bar itself.
        appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
    }
    /**
     * Undoes lockAppBar: nested scrolling is enabled again, and the app bar accepts drags when it
     * has a behavior.
     */
    public void unLockAppBar(){
        ViewCompat.setNestedScrollingEnabled(mNestedScrollView, true);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)AbroadCollegeInfoActivity.appBarLayoutc.getLayoutParams();
        AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) params.getBehavior();
        if (appBarLayoutBehaviour != null) {
            appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }
    /**
     * Scrolls to the heading whose tag equals the tapped tab's text, the link made in
     * setTabsDynamic. The first call only sets tabscrool, because it comes from TabLayout
     * selecting the first tab as tabs are added.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tabscrool) {
            if(view!=null) {
                // Tab text and heading tag are the same string, so findViewWithTag finds the
                // heading that produced this tab.
                View view1 = view.findViewWithTag(tabLayout_ScrollContent.getTabAt(tab.getPosition()).getText().toString());
                Log.d("tag", tabLayout_ScrollContent.getTabAt(tab.getPosition()).getText().toString());
                scrollToView((NestedScrollView) view.findViewById(R.id.neste), view1);
            }
        } else tabscrool = true;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Required by OnScrollVisible; this screen takes no action on it.
     */
    @Override
    public void visibleToUser(View view, Object visible) {

    }

    /**
     * Keeps the map, sets terrain mode, wires the touch overlay and zoom controls, and then starts
     * filling the page. No section content appears before the map is ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // The transparent image lies over the map. On DOWN and MOVE it tells mainScrollView not to
        // intercept, so the map keeps the drag; on UP the scroll view may intercept again.
        // Returning false leaves the event unconsumed, so it passes on to the map underneath.
        transparentImageView.setOnTouchListener(new ImageView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Stops the parent scroll view from taking the gesture as it starts.
                    case MotionEvent.ACTION_DOWN:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;
                    // Repeated on each move so the map keeps getting the drag.
                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                }
                return true;
            }
        });
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Continues the loading path; collegeData must already be set from onCreateView.
        getCollegeDetail(collegeData);
    }

    /**
     * Binds every view field from the inflated layout and registers this fragment as click
     * listener for the map icon and the brochure button. It must run before any setter, since all
     * of them use these fields.
     */
    private void getIDs(View view) {

        transparentImageView = (ImageView) view.findViewById(R.id.imageView123);

        mainScrollView = (ScrollView) view.findViewById(R.id.scrolView);
        // Root of the scroll content; setTabsDynamic searches it for headings.
        viewGroup = (LinearLayout) view.findViewById(R.id.scrollContentLay);

        websiteLay = (LinearLayout) view.findViewById(R.id.websiteLay);
        dotsLayout = (LinearLayout) view.findViewById(R.id.layoutDots);
        eligibilityText = (TextView) view.findViewById(R.id.eligibilityText);
        listingFees = (TextView) view.findViewById(R.id.listingFees);
        // The votes label is bound to the view with id textView3.
        tvRatingVotes = (TextView) view.findViewById(R.id.textView3);
        eligibiltyLay = (LinearLayout) view.findViewById(R.id.eligibiltyLay);
        guidlineLay = (LinearLayout) view.findViewById(R.id.guidlineLay);
        formApplication = view.findViewById(R.id.formApplication);
        placementsrecyler_view=view.findViewById(R.id.placementsrecyler_view);
        scholershiprecyler_view=view.findViewById(R.id.rv_scolership);
        feesHeading = (HeadingTextView) view.findViewById(R.id.htv_fee);
        facultyHeading = (HeadingTextView) view.findViewById(R.id.htv_faculty);
        htv_scholership= view.findViewById(R.id.htv_scholership);
        chairmanMsgHeading = (HeadingTextView) view.findViewById(R.id.chairman_msg);
        newsHeading = (HeadingTextView) view.findViewById(R.id.htv_campus_news);
        htv_form = (HeadingTextView) view.findViewById(R.id.htv_form);

        facilityRecylerview = (RecyclerView) view.findViewById(R.id.facility_overview);
        feesrecylerview = (RecyclerView) view.findViewById(R.id.overview_fees);
        overview_subfees = view.findViewById(R.id.overview_subfees);
        mRvLatestNews = (RecyclerView) view.findViewById(R.id.overview_campus_news);
        facultyRecylerView = (RecyclerView) view.findViewById(R.id.overviewFacilties);
        // One list, R.id.rv_achievement_placement_scholarship, shows the landing pages set in
        // setListOfHeading.
        rvListHeading = view.findViewById(R.id.rv_achievement_placement_scholarship);

        collegereview = (ViewPager) view.findViewById(R.id.collegeReview_overview);
        tabLayout_ScrollContent = (TabLayout) view.findViewById(R.id.tabLayout_ScrollContent);

        organization_chairman_message = (TextView) view.findViewById(R.id.organization_chairman_message);
        organization_chairman_logo = (SimpleDraweeView) view.findViewById(R.id.organization_chairman_logo);
        collegeName = (TextView) view.findViewById(R.id.listingName);
        tvCollegeRating = (TextView) view.findViewById(R.id.tv_rating_listing);
        ratingBar = (RatingBar) view.findViewById(R.id.listingRating);
        dpEducation = (DonutProgress) view.findViewById(R.id.donutProgress2);
        dpFacilities = (DonutProgress) view.findViewById(R.id.donutProgress);
        dpFees = (DonutProgress) view.findViewById(R.id.donutProgress4);
        dpFaculty = (DonutProgress) view.findViewById(R.id.donutProgress3);


        detailAddress = view.findViewById(R.id.stateText);
        detailAbout = (TextView) view.findViewById(R.id.detailAbout);

        mNestedScrollView = view.findViewById(R.id.neste);
        facilityHeading = (HeadingTextView) view.findViewById(R.id.htv_ourfacilities);
        htv_college_location = view.findViewById(R.id.htv_college_location);
        orgFacilityLay = view.findViewById(R.id.orgFacilityLay);
        orgFeeCourseLay = view.findViewById(R.id.orgFeeCourseLay);
        scholershipLay =view.findViewById(R.id.scholershipLay);
        orgCampusNewsLay = view.findViewById(R.id.orgCampusNewsLay);
        addressLay = view.findViewById(R.id.addressLay);

        orgFacultyLay = view.findViewById(R.id.orgFacultyLay);
        orgChairmanLay = view.findViewById(R.id.orgChairmanLay);

        orgReviewLay = view.findViewById(R.id.orgReviewLay);

        orgLocationLay = view.findViewById(R.id.orgLocationLay);

        orgMobile_no = (TextView) view.findViewById(R.id.orgMobile_no);
        orgEmail = (TextView) view.findViewById(R.id.orgEmail);
        orgWebsite = (TextView) view.findViewById(R.id.orgWebsite);
        orgBottomAddress = (TextView) view.findViewById(R.id.orgBottomAddress);
        mobileLay = view.findViewById(R.id.mobileLay);
        emailLay = view.findViewById(R.id.emailLay);
        tvDownloadBrochure = (TextView) view.findViewById(R.id.lisingApplyButton);
        htv_college_review = view.findViewById(R.id.htv_college_review);
        htv_about_college = view.findViewById(R.id.htv_about_college);
        heartImg = (ImageView) view.findViewById(R.id.heartImg);

        containerS = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);

        recylerArrow = view.findViewById(R.id.recylerArrow);
        recylerArrowBack = view.findViewById(R.id.recylerArrowBack);
        orgAbout = view.findViewById(R.id.orgAbout);
        htv_placements = view.findViewById(R.id.htv_placements);
        orgPlacements = view.findViewById(R.id.orgPlacements);
        orgScholership =view.findViewById(R.id.scholershipLay);

        ivEligibiltyLay = view.findViewById(R.id.iv_eligibiltyLay);
        ivGuideLinelay =view.findViewById(R.id.iv_guidlineLay);
        ivAboutCollege = view.findViewById(R.id.iv_about_college);
        ivMap = view.findViewById(R.id.iv_map);

        // Nested scrolling is off for the outer ScrollView, and touch-mode focus is off so that a
        // touch does not give it focus.
        ViewCompat.setNestedScrollingEnabled(mainScrollView, false);
        mainScrollView.setFocusableInTouchMode(false);

        // Both clicks go to onClick, which tells them apart by view id.
        ivMap.setOnClickListener(this);
        tvDownloadBrochure.setOnClickListener(this);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus before any of its children.
        mainScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }





    /**
     * Clears the static pager only when it is still this view's pager, so a newer fragment that
     * has already replaced it keeps its reference.
     */
    @Override
    public void onDestroyView() {
        if (view != null && collegereview == view.findViewById(R.id.collegeReview_overview)) {
            collegereview = null;
        }
        super.onDestroyView();
    }

    /**
     * Stops the activity's shimmer on every resume. This fragment's own shimmer is stopped only
     * while count is below 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        AbroadCollegeInfoActivity.shimmer.stopShimmer();
        AbroadCollegeInfoActivity.shimmer.setVisibility(View.GONE);
        if (count < 1) {
            containerS.stopShimmer();
            containerS.setVisibility(View.GONE);
        }
    }

    /**
     * ClickableSpan with an optional colour, text size and underline. A colour of -1 and a size of
     * 0 or less leave the paint as it is, and the underline is on unless a constructor turns it
     * off. A colour whose int value is -1 (opaque white as an ARGB int) therefore counts as unset.
     */
    class Spannable extends ClickableSpan {

        /**
         * Defaults to true; the two-argument constructors used in this fragment pass false.
         */
        private boolean isUnderline = true;
        /**
         * -1 means no colour change.
         */
        private int color = -1;
        /**
         * A size of 0 or less means the paint's own size is kept.
         */
        private float fontSize = -1.0f;

        /**
         * Constructor
         */
        public Spannable() {
        }

        /**
         * Constructor
         *
         * @param isUnderline if spannable underlined.<br></br>
         *                    false is without underline, true is with underline.
         */
        public Spannable(boolean isUnderline) {
            this.isUnderline = isUnderline;
        }

        /**
         * Constructor
         *
         * @param color color of spannable text
         */
        public Spannable(int color) {
            this.color = color;
        }

        /**
         * Constructor
         *
         * @param fontSize font size of spannable text
         */
        public Spannable(float fontSize) {
            this.fontSize = fontSize;
        }

        /**
         * Constructor
         *
         * @param color       color of spannable text
         * @param isUnderline if spannable underlined
         */
        public Spannable(int color, boolean isUnderline) {
            this.isUnderline = isUnderline;
            this.color = color;
        }

        /**
         * Constructor
         *
         * @param color    color of spannable text
         * @param fontSize font size of spannable text
         */
        public Spannable(int color, float fontSize) {
            this.color = color;
            this.fontSize = fontSize;
        }

        /**
         * Does nothing; the spans created in this fragment override it.
         */
        @Override
        public void onClick(View view) {

        }

        /**
         * Called whenever the span is drawn, so these settings apply to the clickable text each
         * time it is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Only a colour that was set is applied, so an unset span keeps the paint's colour.
            if (color != -1) {
                ds.setColor(color);
            }
            // Any positive size is applied in the paint's own units.
            if (fontSize > 0) {
                ds.setTextSize(fontSize);
            }
            // Applied every time, so a span without underline removes the link underline the paint
            // would otherwise draw.
            ds.setUnderlineText(isUnderline);
        }
    }

}
