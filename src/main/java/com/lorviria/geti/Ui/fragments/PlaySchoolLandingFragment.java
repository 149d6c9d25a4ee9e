/*
 * Shows a play-school landing screen. When the view is created it hides the activity's app bar,
 * shows the bottom bar, binds the views and fetches landing data over Retrofit. That data fills
 * three lists and three collapsible FAQ cards. A background HandlerThread, created in onAttach,
 * runs delayed place-autocomplete lookups for the location field and hands each result back to the
 * main thread to refresh the suggestions; picking a suggestion geocodes it into latitude and
 * longitude. State and city come from bottom sheets whose callbacks this fragment implements, and
 * the search button opens the listing screen once any of state, city or location text is
 * non-empty.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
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
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorviria.geti.Adapter.FindPlaySchoolByGradesAdapter;
import com.lorviria.geti.Adapter.PlacesAutoCompleteAdapter;
import com.lorviria.geti.Adapter.PopularSchoolLandingAdapter;
import com.lorviria.geti.Adapter.SchoolLandingPopularStatesAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.GeocodingLocation;
import com.lorviria.geti.dto.PlaySchoolLandingDTO;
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

public class PlaySchoolLandingFragment extends Fragment implements View.OnClickListener, SelectStateBottomSheetFragment.ItemClickListener, SelectCityBottomSheetFragment.ItemClickListener {

    private TextView tvCount, tvHeadingExpanded, tvSelectState, tvViewAllPopular, tvFindByCoursesHeading, tvHeadingToolBar;
    private TextView tvSelectedCity, tvFaqQuestion1, tvFaqQuestion2, tvFaqQuestion3, tvFaqAnswer1, tvFaqAnswer2, tvFaqAnswer3;
    private TextView tvPopularHeading;
    private ImageView ivBack, ivBackgroundPopularCollege, ivPlusMinusFaq1, ivPlusMinusFaq2, ivPlusMinusFaq3;
    private RecyclerView rvPlaySchoolCategory, rvPopularStates, rvPopularInstitutes;
    private LinearLayout llSearchCity;
    private LinearLayout llSearchState;
    private SimpleDraweeView sdvCategory, sdvBackgroundPopularCollege;
    private LinearLayout llSearchCourse, llSearchHeader, llFaqLanding;
    private ConstraintLayout clSearchLocation, clSearchBtn;
    private MaterialCardView mcvFaq1, mcvFaq2, mcvFaq3;
    /**
     * Holds the fragment arguments read in onCreateView; onClick and the bottom-sheet methods
     * declare their own local bundles with the same name.
     */
    private Bundle bundle;
    /**
     * Read from the "category" argument and handed to the popular-states adapter; stays null when
     * the fragment has no arguments.
     */
    private String category;
    private Context context;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;

    /**
     * Background thread for place lookups, paired with mThreadHandler; onAttach creates both when
     * the handler is null and onDetach quits the thread and nulls both fields.
     */
    private HandlerThread mHandlerThread;
    /**
     * Receives the delayed lookup runnables from onTextChanged and the what == 1 result messages
     * they send, all on the background looper.
     */
    private Handler mThreadHandler;
    private AutoCompleteTextView actvSearchByLocation;
    private PlacesClient placesClient;
    /**
     * Stays 0 until the state bottom sheet reports a choice; showBottomSheetCity passes it as
     * "stateId", so 0 goes out when no state was picked.
     */
    private int selectedStateId = 0;
    /**
     * Starts empty and is replaced by the response's boards before the grades adapter is built
     * from it.
     */
    private List<PlaySchoolLandingDTO.Board> gradeList = new ArrayList<>();
    /**
     * Expanded flags for the three FAQ cards, false meaning collapsed; onClick flips each one
     * independently.
     */
    private Boolean isFaq1Clicked = false;
    private Boolean isFaq2Clicked = false;
    private Boolean isFaq3Clicked = false;
    /**
     * Null until GeocoderHandler handles a result, then the geocoded string or "" when the key is
     * absent; onClick sends it as "latSearch", and longitude as "lngSearch".
     */
    private String latitude;
    private String longitude;
    private List<PlaySchoolLandingDTO.City> popularStateList = new ArrayList<>();
    private List<PlaySchoolLandingDTO.PopularCollege> popularCollegeList = new ArrayList<>();
    private String orgType = "Playschool";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The null check keeps a single lookup thread per attachment; after onDetach nulls the
        // handler, a later attach builds a fresh thread.
        if (mThreadHandler == null) {
            // Priority 10 is the Android background thread priority, so lookups run below the UI
            // thread.
            mHandlerThread = new HandlerThread("handler", 10);
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Only what == 1 messages are handled; their obj is the suggestion list built
                    // by the delayed lookup in onTextChanged.
                    if (msg.what == 1) {
                        @SuppressWarnings("unchecked")
                        final ArrayList<String> list = (ArrayList<String>) msg.obj;
                        // This handler runs on the background looper, so the adapter update is
                        // posted to the main looper, where adapter changes and their notifications
                        // must happen.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                placesAutoCompleteAdapter.resultList = list;
                                // A non-empty list redraws the dropdown; a null or empty list
                                // invalidates the data instead, so the adapter's views treat it as
                                // no longer valid.
                                if (list != null && list.size() > 0) {
                                    placesAutoCompleteAdapter.notifyDataSetChanged();
                                } else {
                                    placesAutoCompleteAdapter.notifyDataSetInvalidated();
                                }
                            }
                        });
                    }
                }
            };

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_play_school_landing, container, false);
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.VISIBLE);
        // Views must be bound before the lines below, because the placeholder, autocomplete setup
        // and response callback all write to them.
        setIds(rootView);
        bundle = getArguments();
        // Without arguments, category stays null and the popular section keeps its layout
        // placeholder with no tint.
        if (bundle != null) {
            category = bundle.getString("category");
            // The section background drawable is tinted with the play-school colour and set as the
            // Fresco placeholder, stretched with FIT_XY to fill the view.
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.bg_popular_section_landing);
            DrawableCompat.setTint(mDrawable, ContextCompat.getColor(context, R.color.playschool_landing_popular_background_color));
            sdvBackgroundPopularCollege.getHierarchy().setPlaceholderImage(mDrawable, ScalingUtils.ScaleType.FIT_XY);
        }
        setPlacesAutoComplete();
        getPlaySchoolLandingData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the bottom bar that onCreateView made visible, so other screens start with it
        // hidden.
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending lookups and undelivered messages are removed before quitting, so no queued work
        // runs on the stopped looper; the fields are nulled so onAttach recreates them.
        if (mHandlerThread != null) {
            mThreadHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
            mHandlerThread = null;
            mThreadHandler = null;
        }
    }

    private void getPlaySchoolLandingData() {
        // The loading indicator is shown before the call is queued, and both onResponse and
        // onFailure hide it.
        MainActivity.showLoading();
        API apiService = RestClient.getClient().create(API.class);
        Call<PlaySchoolLandingDTO> callRetrofit = apiService.getPlaySchoolLandingData();
        callRetrofit.enqueue(new Callback<PlaySchoolLandingDTO>() {
            @Override
            public void onResponse(Call<PlaySchoolLandingDTO> call, Response<PlaySchoolLandingDTO> response) {
                MainActivity.hideLoading();
                // A non-2xx reply, an empty body or a status other than "success" leaves the
                // screen unchanged with no message; only onFailure shows a toast.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equals("success")) {
                            // The count is formatted as text, e.g. a count of 42 becomes "42
                            // Available".
                            tvCount.setText(String.format("%s Available", response.body().getData().getCount()));
                            sdvCategory.setImageURI(response.body().getData().getIcon());
                            // Each list field is replaced before its set...Adapter call, because
                            // those methods build the adapters from the fields.
                            gradeList = response.body().getData().getBoards();
                            popularStateList = response.body().getData().getCities();
                            popularCollegeList = response.body().getData().getPopularCollege();
                            setFindByClassesAdapter();
                            setPopularStatesAdapter();
                            setPopularInstituteAdapter();
                            setFaqs(response.body().getData().getFaqs());
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<PlaySchoolLandingDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setFindByClassesAdapter() {
        // A staggered grid with one span in horizontal orientation lays the grades out as a single
        // scrolling row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rvPlaySchoolCategory.setLayoutManager(staggeredGridLayoutManager);
        FindPlaySchoolByGradesAdapter findSchoolByClassesAdapter = new FindPlaySchoolByGradesAdapter(context, gradeList);
        rvPlaySchoolCategory.setAdapter(findSchoolByClassesAdapter);
    }

    private void setPopularStatesAdapter() {
        // Three columns, so the cities wrap into rows of three.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        rvPopularStates.setLayoutManager(mLayoutManager);
        SchoolLandingPopularStatesAdapter popularStatesAdapter = new SchoolLandingPopularStatesAdapter(context, popularStateList, category);
        rvPopularStates.setAdapter(popularStatesAdapter);
    }

    private void setPopularInstituteAdapter() {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvPopularInstitutes.setLayoutManager(horizontalLayoutManager);
        // PagerSnapHelper makes each fling come to rest on one card, giving page-by-page scrolling
        // of the popular institutes.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPopularInstitutes);
        PopularSchoolLandingAdapter popularInstituteAdapter = new PopularSchoolLandingAdapter(context, popularCollegeList, orgType);
        rvPopularInstitutes.setAdapter(popularInstituteAdapter);
    }

    /**
     * Questions are shown as sent, while answers go through CommonUtils.stripHtml before display.
     */
    private void setFaqs(PlaySchoolLandingDTO.Faqs faqs) {
        tvFaqQuestion1.setText(faqs.getQuestion1());
        tvFaqQuestion2.setText(faqs.getQuestion2());
        tvFaqQuestion3.setText(faqs.getQuestion3());
        tvFaqAnswer1.setText(CommonUtils.stripHtml(faqs.getAnswer1()));
        tvFaqAnswer2.setText(CommonUtils.stripHtml(faqs.getAnswer2()));
        tvFaqAnswer3.setText(CommonUtils.stripHtml(faqs.getAnswer3()));
    }

    private void setIds(View rootView) {
        sdvBackgroundPopularCollege = rootView.findViewById(R.id.iv_background_popular_section);
        llSearchHeader = rootView.findViewById(R.id.cl_search_collapsed);
        llSearchState = rootView.findViewById(R.id.cl_search_state);
        ivBack = rootView.findViewById(R.id.iv_back_university_landing);
        tvHeadingToolBar = rootView.findViewById(R.id.tv_toolbar_heading_expanded);
        tvCount = rootView.findViewById(R.id.tv_count);
        sdvCategory = rootView.findViewById(R.id.sdv_category);
        rvPlaySchoolCategory = rootView.findViewById(R.id.rv_category_landing);
        rvPopularStates = rootView.findViewById(R.id.rv_popular_states);
        rvPopularInstitutes = rootView.findViewById(R.id.rv_popular_section_landing);
        tvHeadingExpanded = rootView.findViewById(R.id.tv_heading_expanded);
        llSearchCity = rootView.findViewById(R.id.cl_search_city);
        llFaqLanding = rootView.findViewById(R.id.ll_faq_landing);
        clSearchLocation = rootView.findViewById(R.id.cl_search_location);
        clSearchBtn = rootView.findViewById(R.id.cl_search);
        mcvFaq1 = rootView.findViewById(R.id.mcv_faq_1);
        mcvFaq2 = rootView.findViewById(R.id.mcv_faq_2);
        mcvFaq3 = rootView.findViewById(R.id.mcv_faq_3);
        ivPlusMinusFaq1 = rootView.findViewById(R.id.iv_plus_minus_q1);
        ivPlusMinusFaq2 = rootView.findViewById(R.id.iv_plus_minus_q2);
        ivPlusMinusFaq3 = rootView.findViewById(R.id.iv_plus_minus_q3);
        tvFaqAnswer1 = rootView.findViewById(R.id.tv_faq_answer_1);
        tvFaqAnswer2 = rootView.findViewById(R.id.tv_faq_answer_2);
        tvFaqAnswer3 = rootView.findViewById(R.id.tv_faq_answer_3);
        tvFaqQuestion1 = rootView.findViewById(R.id.tv_faq_question_1);
        tvFaqQuestion2 = rootView.findViewById(R.id.tv_faq_question_2);
        tvFaqQuestion3 = rootView.findViewById(R.id.tv_faq_question_3);
        tvPopularHeading = rootView.findViewById(R.id.tv_popular_heading);
        tvFindByCoursesHeading = rootView.findViewById(R.id.tv_find_heading_courses);
        tvSelectState = rootView.findViewById(R.id.tv_select_state);
        tvSelectedCity = rootView.findViewById(R.id.tv_select_city);
        tvViewAllPopular = rootView.findViewById(R.id.tv_view_all_popular);
        actvSearchByLocation = rootView.findViewById(R.id.place_autocomplete_fragment);

        // This fragment is the single click listener for nine views, and onClick tells them apart
        // by view id.
        ivBack.setOnClickListener(this);
        llSearchState.setOnClickListener(this);
        llSearchCity.setOnClickListener(this);
        clSearchBtn.setOnClickListener(this);
        clSearchLocation.setOnClickListener(this);
        mcvFaq1.setOnClickListener(this);
        mcvFaq2.setOnClickListener(this);
        mcvFaq3.setOnClickListener(this);
        tvViewAllPopular.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The search bundle is built on every click, though only the cl_search branch passes it
        // on; it carries type 3, the org type, the state and city texts and the current
        // coordinates.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putInt("type", 3);
        bundle.putString("orgType", "playSchool");
        bundle.putString("stateSearch", tvSelectState.getText().toString());
        bundle.putString("citySearch", tvSelectedCity.getText().toString());
        bundle.putString("latSearch", latitude);
        bundle.putString("lngSearch", longitude);
        switch (v.getId()) {
            case R.id.iv_back_university_landing:
                ((AppCompatActivity) context).onBackPressed();
                break;
            case R.id.cl_search_state:
                showBottomSheetState(v);
                break;
            case R.id.cl_search_city:
                showBottomSheetCity(v);
                break;
            case R.id.cl_search:
                // Navigation happens only when validSchoolSearch finds at least one filled field;
                // otherwise a toast asks for a field.
                if (validSchoolSearch()) {
                    CommonUtils.replaceFragmentWithBundle(context, new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle);
                } else {
                    Toast.makeText(context, "Please select atleast one field", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mcv_faq_1:
                // Collapsed cards switch to the minus icon and show the answer; expanded ones
                // switch back to plus and hide it. The tint is the same in both branches, and the
                // other two FAQ cards follow the same pattern.
                if (!isFaq1Clicked) {
                    ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq1.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.school_landing_icon_color));
                    tvFaqAnswer1.setVisibility(View.VISIBLE);
                    isFaq1Clicked = true;
                } else {
                    ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq1.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.school_landing_icon_color));
                    tvFaqAnswer1.setVisibility(View.GONE);
                    isFaq1Clicked = false;
                }
                break;
            case R.id.mcv_faq_2:
                if (!isFaq2Clicked) {
                    ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq2.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.school_landing_icon_color));
                    tvFaqAnswer2.setVisibility(View.VISIBLE);
                    isFaq2Clicked = true;
                } else {
                    ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq2.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.school_landing_icon_color));
                    tvFaqAnswer2.setVisibility(View.GONE);
                    isFaq2Clicked = false;
                }
                break;
            case R.id.mcv_faq_3:
                if (!isFaq3Clicked) {
                    ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq3.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.school_landing_icon_color));
                    tvFaqAnswer3.setVisibility(View.VISIBLE);
                    isFaq3Clicked = true;
                } else {
                    ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq3.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.school_landing_icon_color));
                    tvFaqAnswer3.setVisibility(View.GONE);
                    isFaq3Clicked = false;
                }
                break;
            case R.id.tv_view_all_popular:
                // View all opens the same listing fragment with a fresh bundle holding only type 3
                // and the "viewAll" marker, so no state, city or coordinates are sent.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 3);
                bundle1.putString("viewAll", "viewAll");
                CommonUtils.replaceFragmentWithBundle(context, new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle1);
                break;

        }
    }

    public void showBottomSheetState(View v) {
        // The sheet is shown on the child fragment manager with arguments naming the list it
        // shows; this fragment implements its ItemClickListener, and onStateItemClicked stores the
        // choice.
        SelectStateBottomSheetFragment stateBottomSheetDialog = SelectStateBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("State", "State");
        bundle.putString("type", "playschool");
        stateBottomSheetDialog.setArguments(bundle);
        stateBottomSheetDialog.show(getChildFragmentManager(), "SelectStateBottomSheetFragment");
    }

    public void showBottomSheetCity(View v) {
        SelectCityBottomSheetFragment cityBottomSheetFragment = SelectCityBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("City", "City");
        bundle.putString("campusType", "playschool");
        // Passes the last state id from onStateItemClicked, or 0 when none has been chosen yet.
        bundle.putInt("stateId", selectedStateId);
        cityBottomSheetFragment.setArguments(bundle);
        cityBottomSheetFragment.show(getChildFragmentManager(), "SelectCityBottomSheetFragment");
    }

    private void setPlacesAutoComplete() {
        // Places is initialized once per process with the key from resources before any client is
        // created.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getResources().getString(R.string.google_maps_key));
        }
        // This field's instance is the one whose mPlaceAPI runs the lookups and whose resultList
        // the main-thread runnable in onAttach replaces.
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete);
        placesClient = Places.createClient(context);
        actvSearchByLocation.setAdapter(new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete));
        actvSearchByLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int poistion, long idd) {
                // The chosen suggestion text is geocoded; GeocoderHandler is created here on the
                // main thread, so its results are handled on the main looper.
                String name = (String) parent.getItemAtPosition(poistion);
                GeocodingLocation location = new GeocodingLocation();
                location.getAddressFromLocation(name, context,
                        new GeocoderHandler());
                // Hides the keyboard once a suggestion is chosen.
                CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
            }
        });

        actvSearchByLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String value = charSequence.toString();
                // Debounce: only query the places API once typing pauses for 500 ms
                mThreadHandler.removeCallbacksAndMessages(null);
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This runs on the background thread, so the network lookup does not
                            // block input.
                            ArrayList<String> results = placesAutoCompleteAdapter.mPlaceAPI.autocomplete(value);
                            // The "footer" entry is added only after real results, so an empty
                            // lookup stays empty and invalidates the dropdown.
                            if (results.size() > 0)
                                results.add("footer");
                            // The list goes back to this same handler as a what == 1 message,
                            // whose branch in onAttach posts it to the main thread.
                            mThreadHandler.obtainMessage(1, results).sendToTarget();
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


    @Override
    public void onCitySelected(String item) {
        // The chosen city text is what onClick later reads as "citySearch" and validSchoolSearch
        // checks.
        tvSelectedCity.setText(item);
    }

    @Override
    public void onStateItemClicked(String s, int stateId) {
        // Stores both the displayed name and its id; the id is what the next city sheet receives.
        tvSelectState.setText(s);
        selectedStateId = stateId;
    }

    /**
     * Handles geocoding results for a picked suggestion; only what == 1 carries a bundle with
     * latitude, longitude and address.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // A missing latitude or longitude becomes "" rather than null, so the search
                    // bundle carries empty strings; other what values leave both coordinates as
                    // they were.
                    if (bundle.getString("latitude") != null)
                        latitude = bundle.getString("latitude");
                    else
                        latitude = "";
                    if (bundle.getString("longitude") != null)
                        longitude = bundle.getString("longitude");
                    else
                        longitude = "";
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            Log.e("lat", latitude + " " + longitude);
        }
    }

    /**
     * True when any one of state, city or typed location text is non-empty, e.g. a chosen state
     * with empty city and location passes; text of spaces only also counts as filled.
     */
    private boolean validSchoolSearch() {
        return !tvSelectState.getText().toString().equalsIgnoreCase("") ||
                !tvSelectedCity.getText().toString().equalsIgnoreCase("") ||
                !actvSearchByLocation.getText().toString().equalsIgnoreCase("");
    }
}
