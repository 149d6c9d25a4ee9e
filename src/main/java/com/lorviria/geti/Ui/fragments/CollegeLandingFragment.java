/*
 * Shows a college landing screen: it fetches landing data over Retrofit, fills three lists, the
 * FAQ answers and a count, and collects search filters that the search button passes to a listing
 * fragment in a Bundle. State, city and course come back from bottom-sheet child fragments through
 * listener callbacks. These callbacks put names in text views and ids in fields, and the city
 * sheet needs a state id first. Location text is debounced on a background HandlerThread that
 * exists from onAttach to onDestroy. Autocomplete results are posted back to the main thread, and
 * a picked suggestion is geocoded into latitude and longitude fields that onClick reads later.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.CategoryUniversityLandingAdapter;
import com.lorviria.geti.Adapter.LandingPopularStatesAdapter;
import com.lorviria.geti.Adapter.PlacesAutoCompleteAdapter;
import com.lorviria.geti.Adapter.PopularUniversityLandingAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.GeocodingLocation;
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.lorviria.geti.erp_module.ui.fragments.SelectCityBottomSheetFragment;
import com.lorviria.geti.erp_module.ui.fragments.SelectStateBottomSheetFragment;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollegeLandingFragment extends Fragment implements View.OnClickListener, SelectStateBottomSheetFragment.ItemClickListener, SelectCityBottomSheetFragment.ItemClickListener, SelectCourseBottomSheetFragment.ItemClickListener {


    private ImageView ivBack;
    private ImageView ivBackgroundPopularCollege;
    private RecyclerView rvPopularStates, rvPopularInstitutes, rvFindByCategory;
    private Bundle bundle;
    private SimpleDraweeView sdvBackgroundPopularCollege, sdvCategory;
    private ConstraintLayout clSearchLocation;
    private String orgType;
    private TextView tvHeadingToolBar, tvHeadingExpanded, tvCount, tvFindByCoursesHeading, tvPopularHeading, tvSelectState, tvSelectedCity, tvSelectedCourse, tvViewAllColleges;
    /**
     * Expansion flags for the three FAQ cards; onClick flips each one to choose between the minus
     * and plus icons and between showing and hiding the answer.
     */
    private Boolean isFaq1Clicked = false;
    private Boolean isFaq2Clicked = false;
    private Boolean isFaq3Clicked = false;
    private LinearLayout llSearchState, llSearchCity, llSearchCourse, llFaqLanding;
    private ConstraintLayout clSearchBtn;
    private ImageView ivPlusMinusFaq1, ivPlusMinusFaq2, ivPlusMinusFaq3;
    private TextView tvFaqQuestion1, tvFaqQuestion2, tvFaqQuestion3, tvFaqAnswer1, tvFaqAnswer2, tvFaqAnswer3;
    private MaterialCardView mcvFaq1, mcvFaq2, mcvFaq3;
    /**
     * Zero means no state has been picked yet; onStateItemClicked sets it, and onClick will not
     * open the city sheet while it is still 0.
     */
    private int selectedStateId = 0;
    /**
     * Set by onCourseSelected and sent to the listing as "categorySearch"; it stays 0 when no
     * course has been picked.
     */
    private int selectedCourseId = 0;
    /**
     * These three lists are replaced as a whole by the lists in a successful response, not
     * appended to, before their adapters are built.
     */
    private List<UniversityLandingDTO.City> popularStateList = new ArrayList<>();
    private List<UniversityLandingDTO.Category> categoryList = new ArrayList<>();
    private List<UniversityLandingDTO.PopularCollege> popularCollegeList = new ArrayList<>();
    private AutoCompleteTextView actvSearchByLocation;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private PlacesClient placesClient;
    private Context context;
    /**
     * The background thread and its handler do two jobs: they run the delayed autocomplete lookups
     * and they receive the message-1 results those lookups send.
     */
    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;
    /**
     * Written only by GeocoderHandler, and both are null until a suggestion has been geocoded; a
     * missing value in the geocoder bundle becomes "" instead.
     */
    private String latitude, longitude;
    /**
     * Holds the last successful response for the course sheet; until one arrives it is an empty
     * default instance.
     */
    private UniversityLandingDTO universityLandingDTO = new UniversityLandingDTO();
    /**
     * Passed to the category adapter; nothing in this class changes it from 1.
     */
    private int type = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The null check builds the thread only once per attach cycle; onDestroy nulls the
        // handler, so a later attach starts a fresh thread.
        if (mThreadHandler == null) {
            mHandlerThread = new HandlerThread("handler", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Only what == 1 carries a result list; any other message reaching this
                    // handler is ignored.
                    if (msg.what == 1) {
                        final ArrayList<String> resultList = (ArrayList<String>) msg.obj;
                        // This handler runs on the background looper, so the adapter update is
                        // posted to the main looper, because adapter notifications must happen on
                        // the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                placesAutoCompleteAdapter.resultList = resultList;
                                // A null or empty list invalidates the adapter so that the
                                // dropdown drops stale suggestions rather than showing an empty
                                // refresh.
                                if (resultList != null && resultList.size() > 0) {
                                    placesAutoCompleteAdapter.notifyDataSetChanged();
                                } else
                                    placesAutoCompleteAdapter.notifyDataSetInvalidated();
                            }
                        });
                    }

                }
            };
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops any lookups still waiting on their delay; nulling the handler
        // lets onAttach recreate it.
        mHandlerThread.quit();
        mThreadHandler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college_landing, container, false);
        // The activity's shared app bar is a static field; this screen hides it while its own
        // toolbar views are shown.
        MainActivity.clAppBar.setVisibility(View.GONE);

        // setIds must run before the argument block, because that block styles views that setIds
        // looks up.
        setIds(view);
        bundle = getArguments();

        // The colours, headings and tinted background are only applied when arguments exist;
        // without them orgType stays null and is handed on to the states adapter as null.
        if (bundle != null) {
            orgType = bundle.getString("orgType");
            tvCount.setTextColor(ContextCompat.getColorStateList(context, R.color.college_landing_count_color));
            llFaqLanding.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.college_landing_popular_background_color));
            tvPopularHeading.setText("Popular\nColleges");
            tvFindByCoursesHeading.setText("Find Colleges by Courses");
            ivPlusMinusFaq1.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
            ivPlusMinusFaq2.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
            ivPlusMinusFaq3.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));

            // The background drawable is tinted with the popular-section colour and used as the
            // drawee's placeholder, stretched with FIT_XY.
            Drawable d = context.getResources().getDrawable(R.drawable.bg_popular_section_landing);
            DrawableCompat.setTint(d, ContextCompat.getColor(context, R.color.college_landing_popular_background_color));
            sdvBackgroundPopularCollege.getHierarchy().setPlaceholderImage(d, ScalingUtils.ScaleType.FIT_XY);
        }

        // Autocomplete wiring happens before the network call, so typing works while landing data
        // is still loading.
        setPlacesAutoComplete();
        getCollegeLandingData();

        return view;
    }

    private void getCollegeLandingData() {
        // The loading indicator is hidden on any HTTP response or on failure.
        MainActivity.showLoading();
        RestClient.getClient().create(API.class)
                .getCollegeLandingData().enqueue(new Callback<UniversityLandingDTO>() {
            @Override
            public void onResponse(Call<UniversityLandingDTO> call, Response<UniversityLandingDTO> response) {
                MainActivity.hideLoading();
                // A non-2xx reply, a null body or a status other than "success" leaves every list
                // and view as it was, and no message is shown.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        // The count is shown with a suffix; for example, a count of 42 is shown as
                        // "42 Available".
                        tvCount.setText(response.body().getData().getCount() + " Available");
                        sdvCategory.setImageURI(response.body().getData().getIcon());
                        // The fields are assigned before the set*Adapter calls, because those
                        // methods build their adapters from these fields.
                        universityLandingDTO = response.body();
                        popularStateList = response.body().getData().getCities();
                        categoryList = response.body().getData().getCategories();
                        popularCollegeList = response.body().getData().getPopularCollege();
                        setPopularStatesAdapter();
                        setPopularInstituteAdapter();
                        setFindByCategoryAdapter();
                        setFaqs(response.body().getData().getFaqs());
                    }
                }
            }

            @Override
            public void onFailure(Call<UniversityLandingDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setFaqs(UniversityLandingDTO.Faqs faqs) {
        // The page always has three FAQ slots; questions are shown as they are, while answers
        // first go through CommonUtils.stripHtml.
        tvFaqQuestion1.setText(faqs.getQuestion1());
        tvFaqQuestion2.setText(faqs.getQuestion2());
        tvFaqQuestion3.setText(faqs.getQuestion3());
        tvFaqAnswer1.setText(CommonUtils.stripHtml(faqs.getAnswer1()));
        tvFaqAnswer2.setText(CommonUtils.stripHtml(faqs.getAnswer2()));
        tvFaqAnswer3.setText(CommonUtils.stripHtml(faqs.getAnswer3()));
    }

    private void setFindByCategoryAdapter() {
        // Categories are laid out in a three-column grid, and each call builds a new adapter from
        // the current categoryList.
        rvFindByCategory.setLayoutManager(new GridLayoutManager(context, 3));
        CategoryUniversityLandingAdapter categoryUniversityLandingAdapter = new CategoryUniversityLandingAdapter(context, categoryList, type);
        rvFindByCategory.setAdapter(categoryUniversityLandingAdapter);
    }

    private void setPopularInstituteAdapter() {
        rvPopularInstitutes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper makes the horizontal list of popular colleges settle on one card at a
        // time.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvPopularInstitutes);
        PopularUniversityLandingAdapter popularUniversityLandingAdapter = new PopularUniversityLandingAdapter(context, popularCollegeList);
        rvPopularInstitutes.setAdapter(popularUniversityLandingAdapter);
    }

    private void setPopularStatesAdapter() {
        // States use a three-column grid; orgType comes from the fragment arguments and may be
        // null.
        rvPopularStates.setLayoutManager(new GridLayoutManager(context, 3));
        LandingPopularStatesAdapter landingPopularStatesAdapter = new LandingPopularStatesAdapter(context, popularStateList, orgType);
        rvPopularStates.setAdapter(landingPopularStatesAdapter);
    }

    public void showBottomSheetState(View view) {
        // The sheet gets a State marker and the type "college" from getStateBundle, and its choice
        // returns through onStateItemClicked.
        SelectStateBottomSheetFragment ssbsf = SelectStateBottomSheetFragment.newInstance();
        ssbsf.setArguments(getStateBundle());
        ssbsf.show(getChildFragmentManager(), "SelectStateBottomSheetFragment");
    }

    public void showBottomSheetCity(View view) {
        // onClick only reaches this once selectedStateId is nonzero, so the city sheet always gets
        // a real state id.
        SelectCityBottomSheetFragment scbsf = SelectCityBottomSheetFragment.newInstance();
        scbsf.setArguments(getCityBundle());
        scbsf.show(getChildFragmentManager(), "SelectCityBottomSheetFragment");
    }

    private Bundle getCityBundle() {
        Bundle b = new Bundle();
        b.putString("City", "City");
        b.putString("campusType", "college");
        // The state id lets the city sheet show the cities of the state picked in
        // onStateItemClicked.
        b.putInt("stateId", selectedStateId);
        return b;
    }

    private Bundle getStateBundle() {
        Bundle b = new Bundle();
        b.putString("State", "State");
        b.putString("type", "college");
        return b;
    }

    private void showBottomSheetCourse(View view) {
        SelectCourseBottomSheetFragment scbsf = SelectCourseBottomSheetFragment.newInstance();
        scbsf.setArguments(getCourseBundle());
        scbsf.show(getChildFragmentManager(), "SelectCourseBottomSheetFragment");
    }

    private Bundle getCourseBundle() {
        Bundle b = new Bundle();
        // The course sheet gets the whole stored response; before any successful response it gets
        // the empty default instead.
        b.putSerializable("universityLandingDTO", universityLandingDTO);
        return b;
    }

    private void setIds(View view) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back_university_landing);
        sdvBackgroundPopularCollege = (SimpleDraweeView) view.findViewById(R.id.iv_background_popular_section);
        tvHeadingToolBar = (TextView) view.findViewById(R.id.tv_toolbar_heading_expanded);
        rvPopularStates = (RecyclerView) view.findViewById(R.id.rv_popular_states);
        rvPopularInstitutes = (RecyclerView) view.findViewById(R.id.rv_popular_section_landing);
        rvFindByCategory = (RecyclerView) view.findViewById(R.id.rv_category_landing);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvHeadingExpanded = (TextView) view.findViewById(R.id.tv_heading_expanded);
        sdvCategory = (SimpleDraweeView) view.findViewById(R.id.sdv_category);

        llSearchState = (LinearLayout) view.findViewById(R.id.cl_search_state);
        llSearchCity = (LinearLayout) view.findViewById(R.id.cl_search_city);
        llSearchCourse = (LinearLayout) view.findViewById(R.id.cl_search_course);
        llFaqLanding = (LinearLayout) view.findViewById(R.id.ll_faq_landing);
        clSearchLocation = (ConstraintLayout) view.findViewById(R.id.cl_search_location);
        clSearchBtn = (ConstraintLayout) view.findViewById(R.id.cl_search);

        mcvFaq1 = (MaterialCardView) view.findViewById(R.id.mcv_faq_1);
        mcvFaq2 = (MaterialCardView) view.findViewById(R.id.mcv_faq_2);
        mcvFaq3 = (MaterialCardView) view.findViewById(R.id.mcv_faq_3);

        ivPlusMinusFaq1 = (ImageView) view.findViewById(R.id.iv_plus_minus_q1);
        ivPlusMinusFaq2 = (ImageView) view.findViewById(R.id.iv_plus_minus_q2);
        ivPlusMinusFaq3 = (ImageView) view.findViewById(R.id.iv_plus_minus_q3);

        tvFaqAnswer1 = (TextView) view.findViewById(R.id.tv_faq_answer_1);
        tvFaqAnswer2 = (TextView) view.findViewById(R.id.tv_faq_answer_2);
        tvFaqAnswer3 = (TextView) view.findViewById(R.id.tv_faq_answer_3);

        tvFaqQuestion1 = (TextView) view.findViewById(R.id.tv_faq_question_1);
        tvFaqQuestion2 = (TextView) view.findViewById(R.id.tv_faq_question_2);
        tvFaqQuestion3 = (TextView) view.findViewById(R.id.tv_faq_question_3);

        tvPopularHeading = (TextView) view.findViewById(R.id.tv_popular_heading);
        tvFindByCoursesHeading = (TextView) view.findViewById(R.id.tv_find_heading_courses);
        tvSelectState = (TextView) view.findViewById(R.id.tv_select_state);
        tvSelectedCity = (TextView) view.findViewById(R.id.tv_select_city);
        tvSelectedCourse = (TextView) view.findViewById(R.id.tv_selected_course);
        tvViewAllColleges = (TextView) view.findViewById(R.id.tv_view_all_popular);

        actvSearchByLocation = (AutoCompleteTextView) view.findViewById(R.id.place_autocomplete_fragment);

        // This fragment is the one click listener for all ten views, and onClick tells them apart
        // by view id.
        ivBack.setOnClickListener(this);
        llSearchState.setOnClickListener(this);
        llSearchCity.setOnClickListener(this);
        llSearchCourse.setOnClickListener(this);
        clSearchBtn.setOnClickListener(this);
        clSearchLocation.setOnClickListener(this);
        mcvFaq1.setOnClickListener(this);
        mcvFaq2.setOnClickListener(this);
        mcvFaq3.setOnClickListener(this);
        tvViewAllColleges.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // This bundle of search filters is built on every click, but only the search button case
        // passes it on; empty filter views give "" strings, and latitude and longitude may still
        // be null.
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putString("orgType", "college");
        b.putString("stateSearch", tvSelectState.getText().toString());
        b.putString("citySearch", tvSelectedCity.getText().toString());
        b.putString("latSearch", latitude);
        b.putString("lngSearch", longitude);
        // The int course id is stored with putLong, so the listing has to read it back as a long.
        b.putLong("categorySearch", selectedCourseId);
        switch (view.getId()) {
            case R.id.iv_back_university_landing:
                ((AppCompatActivity) context).onBackPressed();
                break;

            case R.id.cl_search_state:
                showBottomSheetState(view);
                break;

            case R.id.cl_search_city:
                // With no state picked, the city sheet is not opened and a toast asks for a state
                // first.
                if (selectedStateId == 0) {
                    Toast.makeText(context, "Please select a state first", Toast.LENGTH_SHORT).show();
                } else {
                    showBottomSheetCity(view);
                }
                break;

            case R.id.cl_search_course:
                b.putString("Course", "Course");
                showBottomSheetCourse(view);
                break;

            case R.id.cl_search:
                // Navigation only happens when validCollegeSearch finds at least one filter
                // filled; the listing replaces the current fragment in R.id.frame, and the true
                // flag is passed on to CommonUtils.
                if (validCollegeSearch()) {
                    CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, b);
                } else {
                    Toast.makeText(context, "Please select atleast one of the above field", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.mcv_faq_1:
                // Opening a card shows the minus icon and its answer, and closing it shows the
                // plus icon and hides the answer; the icon tint is set again each time the
                // drawable changes.
                if (!isFaq1Clicked) {
                    ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq1.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
                    tvFaqAnswer1.setVisibility(View.VISIBLE);
                    isFaq1Clicked = true;

                } else {
                    ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq1.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
                    tvFaqAnswer1.setVisibility(View.GONE);
                    isFaq1Clicked = false;
                }
                break;

            case R.id.mcv_faq_2:
                if (!isFaq2Clicked) {
                    ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq2.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
                    tvFaqAnswer2.setVisibility(View.VISIBLE);
                    isFaq2Clicked = true;
                } else {
                    ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq2.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
                    tvFaqAnswer2.setVisibility(View.GONE);
                    isFaq2Clicked = false;
                }
                break;

            case R.id.mcv_faq_3:
                if (!isFaq3Clicked) {
                    ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq3.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
                    tvFaqAnswer3.setVisibility(View.VISIBLE);
                    isFaq3Clicked = true;

                } else {
                    ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq3.setImageTintList(ContextCompat.getColorStateList(context, R.color.college_landing_icon_color));
                    tvFaqAnswer3.setVisibility(View.GONE);
                    isFaq3Clicked = false;
                }
                break;

            case R.id.tv_view_all_popular:
                // View-all sends its own bundle with type 1 and a viewAll marker, so none of the
                // chosen filters go with it.
                Bundle b2 = new Bundle();
                b2.putInt("type", 1);
                b2.putString("viewAll", "viewAll");
                CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, b2);
                break;
        }
    }

    private void setPlacesAutoComplete() {
        // The Places SDK is initialized only once per process, using the maps key from string
        // resources.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getResources().getString(R.string.google_maps_key));
        }
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete);
        // Create a new Places client instance
        placesClient = Places.createClient(context);

        // The suggestion list for the text field is set up here; the background lookup below reads
        // its results through placesAutoCompleteAdapter.mPlaceAPI.
        actvSearchByLocation.setAdapter(new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete));
        actvSearchByLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked item is the address text; GeocodingLocation resolves it and reports
                // back to a GeocoderHandler built here on the main thread.
                String addressStr = (String) adapterView.getItemAtPosition(i);
                GeocodingLocation locationAddress = new GeocodingLocation();
                locationAddress.getAddressFromLocation(addressStr, context, new GeocoderHandler());
                // The keyboard is hidden after a pick so that the chosen address and the form
                // below it can be seen.
                CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
            }
        });
        actvSearchByLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                final String value = s.toString();
                // Debounce: only query after typing pauses for 500 ms
                mThreadHandler.removeCallbacksAndMessages(null);
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in the lookup, including a null result list, is swallowed;
                        // then no message is sent and the dropdown keeps its old suggestions.
                        try {
                            // The lookup runs on the background HandlerThread, not the UI thread.
                            // Its result travels in message 1 and is stored in the adapter's
                            // resultList on the main thread, where the adapter is told about it.
                            ArrayList<String> resultList = placesAutoCompleteAdapter.mPlaceAPI.autocomplete(value);
                            // A "footer" entry is added only to non-empty results; for example,
                            // four places become five entries with "footer" last.
                            if (resultList.size() > 0) {
                                resultList.add("footer");
                            }
                            mThreadHandler.obtainMessage(1, resultList).sendToTarget();
                        } catch (Exception e) {
                        }
                    }
                }, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private boolean validCollegeSearch() {
        // The search is refused only when all four fields are empty; any one of state, city,
        // course or typed location text is enough to pass.
        if (tvSelectState.getText().toString().equalsIgnoreCase("")
                && tvSelectedCity.getText().toString().equalsIgnoreCase("")
                && tvSelectedCourse.getText().toString().equalsIgnoreCase("")
                && actvSearchByLocation.getText().toString().equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    /**
     * Because it is built on the main thread in onItemClick, this handler runs on the main looper,
     * so writing the fields needs no synchronization.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // A missing latitude or longitude becomes "", which onClick then sends as an
                    // empty coordinate instead of null.
                    if (bundle.getString("latitude") != null) {
                        latitude = bundle.getString("latitude");
                    } else {
                        latitude = "";
                    }
                    if (bundle.getString("longitude") != null) {
                        longitude = bundle.getString("longitude");
                    } else {
                        longitude = "";
                    }
                    bundle.getString("address");
                    break;
                // Messages other than 1 leave the coordinates as they were, yet they still reach
                // the log line below.
                default:
                    break;
            }
            Log.e("lat", latitude + " " + longitude);
        }
    }

    @Override
    public void onStateItemClicked(String stateName, int selectedStateId) {
        // The state name is shown and its id is kept for getCityBundle; a city picked earlier
        // stays on screen when the state changes.
        tvSelectState.setText(stateName);
        this.selectedStateId = selectedStateId;
    }

    @Override
    public void onCitySelected(String cityName) {
        // Only the city name is kept; no city id is stored, so the search bundle sends the
        // displayed text.
        tvSelectedCity.setText(cityName);
    }

    @Override
    public void onCourseSelected(String courseName, int selectedCourseId) {
        // The course name fills the text that validCollegeSearch checks, and the id becomes
        // categorySearch in onClick.
        tvSelectedCourse.setText(courseName);
        this.selectedCourseId = selectedCourseId;
    }
}
