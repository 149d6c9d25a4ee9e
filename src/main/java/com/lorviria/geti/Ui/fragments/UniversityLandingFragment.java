/*
 * Builds the university landing screen. On view creation it binds the views, sets up a debounced
 * place autocomplete and fetches landing data from the API; the response fills the popular states
 * grid, the popular institutes carousel, the category grid and three FAQ cards. A background
 * HandlerThread created in onAttach runs the autocomplete lookups and hands results back to the
 * main thread to refresh the adapter, and onDetach quits it. State, city and course bottom sheets
 * report picks through the listener callbacks, which store labels and ids in fields, and a picked
 * place suggestion is geocoded into the latitude and longitude fields. A search click packs all of
 * these into a Bundle and opens the listing fragment.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UniversityLandingFragment extends Fragment implements View.OnClickListener, SelectStateBottomSheetFragment.ItemClickListener,
        SelectCityBottomSheetFragment.ItemClickListener, SelectCourseBottomSheetFragment.ItemClickListener {
    private static final String TAG = UniversityLandingFragment.class.getSimpleName();
    private Context context;
    private String category;
    private ConstraintLayout clSearchBtn, clSearchLocation;
    private MaterialCardView mcvFaq1, mcvFaq2, mcvFaq3;
    private TextView tvViewALlPopular, tvCount, tvHeadingToolBar, tvHeadingExpanded;
    private TextView tvFaqQuestion1, tvFaqQuestion2, tvFaqQuestion3, tvFaqAnswer1, tvFaqAnswer2, tvFaqAnswer3;
    private AppCompatImageView ivBack, ivPlusMinusFaq1, ivPlusMinusFaq2, ivPlusMinusFaq3;
    private LinearLayout llSearchState, llSearchCity, llSearchCourse;
    private TextView tvSelectState, tvSelectedCity, tvSelectedCourse;
    private SimpleDraweeView sdvCategory;
    private RecyclerView rvPopularInstitutes, rvFindByCategory, rvPopularStates;
    /**
     * Holds the arguments in onCreateView, then each onClick overwrites it with the search Bundle
     * passed to the listing fragment.
     */
    private Bundle bundle;
    /**
     * One expand flag per FAQ card: false means the answer is hidden and the plus icon is shown.
     * The cards toggle independently.
     */
    private Boolean isFaq1Clicked = false, isFaq2Clicked = false, isFaq3Clicked = false;
    /**
     * Both stay 0 until a bottom sheet reports a pick. The state id goes to the city sheet and the
     * course id goes into the search Bundle.
     */
    private int selectedStateId = 0, selectedCourseId = 0;
    /**
     * The thread and its handler are shared between the text watcher, which posts delayed lookups,
     * and the handler's own handleMessage, which receives what 1 results. The text watcher depends
     * on onAttach having created them before onCreateView runs.
     */
    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;
    private AutoCompleteTextView actvSearchByLocation;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private PlacesClient placesClient;
    /**
     * These start empty and are replaced by the lists from a successful response before the
     * adapters are built from them.
     */
    private List<UniversityLandingDTO.City> popularStateList = new ArrayList<>();
    private List<UniversityLandingDTO.Category> categoryList = new ArrayList<>();
    private List<UniversityLandingDTO.PopularCollege> popularCollegeList = new ArrayList<>();
    /**
     * Starts as an empty DTO, so a course sheet opened before the response arrives receives that
     * empty object.
     */
    private UniversityLandingDTO universityLandingDTO = new UniversityLandingDTO();
    /**
     * Both are null until GeocoderHandler handles a what 1 message. A null value from the geocoder
     * is stored as an empty string.
     */
    private String latitude,longitude;
    /**
     * Never reassigned here, so the category adapter always receives 0.
     */
    private int type = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The null check stops a second thread from being started while one exists. onDetach nulls
        // the field, so a later attach starts a fresh thread.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("handler", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Code 1 is the only message the debounced lookup sends, whether it succeeds
                    // or fails.
                    if (msg.what == 1) {
                        final ArrayList<String> result = (ArrayList<String>) msg.obj;
                        // The list is built on the background thread, but the adapter may only be
                        // touched on the main thread, so the update is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The result replaces the adapter's list outright. An empty list,
                                // such as the one sent after a failed lookup, leads to
                                // notifyDataSetInvalidated instead of a change notification.
                                placesAutoCompleteAdapter.resultList = result;
                                ArrayList<String> arrPas = placesAutoCompleteAdapter.resultList;
                                if (arrPas != null && arrPas.size() > 0) {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_university_landing, container, false);
        // Hides the activity's shared app bar through its static field, because this layout
        // supplies its own back icon and heading.
        MainActivity.clAppBar.setVisibility(View.GONE);
        setIds(root);
        // The category argument is later handed to the popular states adapter. Without arguments
        // it stays null and the heading keeps its layout text.
        bundle = getArguments();
        if (bundle != null) {
            category = bundle.getString("category");
            tvHeadingToolBar.setText("Universities");
        }
        // Must run after setIds, because it wires listeners onto actvSearchByLocation.
        setPlacesAutoComplete();
        getUniversityLandingData();
        return root;
    }

    /**
     * Fetches the landing content. The loader is shown first and hidden on any response or
     * failure; a non-2xx response or a failure also shows the error toast.
     */
    private void getUniversityLandingData() {
        MainActivity.showLoading();
        RestClient.getClient().create(API.class).getUniversityLandingData().enqueue(new Callback<UniversityLandingDTO>() {
            @Override
            public void onResponse(Call<UniversityLandingDTO> call, Response<UniversityLandingDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    // When the body is null or its status is not "success", the loader is hidden
                    // but nothing is bound and no toast appears.
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        tvCount.setText(response.body().getData().getCount() + " Available");
                        sdvCategory.setImageURI(response.body().getData().getIcon());
                        // The whole response is kept so that showBottomSheetCourse can pass it to
                        // the course sheet.
                        universityLandingDTO = response.body();
                        popularStateList = response.body().getData().getCities();
                        categoryList = response.body().getData().getCategories();
                        popularCollegeList = response.body().getData().getPopularCollege();
                        // The lists must be assigned before these calls, because each setter
                        // builds its adapter from the current field.
                        setPopularStatesAdapter();
                        setPopularInstituteAdapter();
                        setFindByCategoryAdapter();
                        setFaqs(response.body().getData().getFaqs());
                    }
                } else {
                    MainActivity.hideLoading();
                    Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UniversityLandingDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Questions are shown as sent, while the answers go through CommonUtils.stripHtml first. The
     * answer views start out hidden or shown according to the layout, and the FAQ cards then
     * toggle them.
     */
    private void setFaqs(UniversityLandingDTO.Faqs data) {
        tvFaqQuestion1.setText(data.getQuestion1());
        tvFaqQuestion2.setText(data.getQuestion2());
        tvFaqQuestion3.setText(data.getQuestion3());
        tvFaqAnswer1.setText(CommonUtils.stripHtml(data.getAnswer1()));
        tvFaqAnswer2.setText(CommonUtils.stripHtml(data.getAnswer2()));
        tvFaqAnswer3.setText(CommonUtils.stripHtml(data.getAnswer3()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving this view hides the activity's bottom navigation bar through its static field.
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Quitting the looper discards any debounced lookup still queued. mThreadHandler keeps its
        // reference to the quit looper until the next onAttach replaces it.
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    private void setFindByCategoryAdapter() {
        // Categories are laid out three per row, so for example seven categories fill three rows,
        // with one item in the last.
        rvFindByCategory.setLayoutManager(new GridLayoutManager(context, 3));
        CategoryUniversityLandingAdapter findByCategoryLandingAdapter = new CategoryUniversityLandingAdapter(context, categoryList, type);
        rvFindByCategory.setAdapter(findByCategoryLandingAdapter);
    }

    private void setPopularInstituteAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvPopularInstitutes.setLayoutManager(layoutManager);
        // The snap helper makes the horizontal carousel settle on one institute per fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPopularInstitutes);
        PopularUniversityLandingAdapter popularUniversityLandingAdapter = new PopularUniversityLandingAdapter(context, popularCollegeList);
        rvPopularInstitutes.setAdapter(popularUniversityLandingAdapter);
    }

    private void setPopularStatesAdapter() {
        // Popular states use the same three-column grid as the categories.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvPopularStates.setLayoutManager(layoutManager);
        LandingPopularStatesAdapter landingPopularStatesAdapter = new LandingPopularStatesAdapter(context, popularStateList, category);
        rvPopularStates.setAdapter(landingPopularStatesAdapter);

    }

    /**
     * Looks up every view from the inflated root and registers this fragment as the click listener
     * for ten of them. onClick then tells the views apart by id.
     */
    private void setIds(View root) {
        ivBack = root.findViewById(R.id.iv_back_university_landing);
        tvHeadingToolBar = root.findViewById(R.id.tv_toolbar_heading_expanded);
        rvPopularStates = root.findViewById(R.id.rv_popular_states);
        rvPopularInstitutes = root.findViewById(R.id.rv_popular_section_landing);
        rvFindByCategory = root.findViewById(R.id.rv_category_landing);
        tvCount = root.findViewById(R.id.tv_count);
        tvHeadingExpanded = root.findViewById(R.id.tv_heading_expanded);
        sdvCategory = root.findViewById(R.id.sdv_category);
        llSearchState = root.findViewById(R.id.cl_search_state);
        llSearchCity = root.findViewById(R.id.cl_search_city);
        llSearchCourse = root.findViewById(R.id.cl_search_course);
        clSearchLocation = root.findViewById(R.id.cl_search_location);
        clSearchBtn = root.findViewById(R.id.cl_search);
        mcvFaq1 = root.findViewById(R.id.mcv_faq_1);
        mcvFaq2 = root.findViewById(R.id.mcv_faq_2);
        mcvFaq3 = root.findViewById(R.id.mcv_faq_3);
        ivPlusMinusFaq1 = root.findViewById(R.id.iv_plus_minus_q1);
        ivPlusMinusFaq2 = root.findViewById(R.id.iv_plus_minus_q2);
        ivPlusMinusFaq3 = root.findViewById(R.id.iv_plus_minus_q3);
        tvFaqAnswer1 = root.findViewById(R.id.tv_faq_answer_1);
        tvFaqAnswer2 = root.findViewById(R.id.tv_faq_answer_2);
        tvFaqAnswer3 = root.findViewById(R.id.tv_faq_answer_3);
        tvFaqQuestion1 = root.findViewById(R.id.tv_faq_question_1);
        tvFaqQuestion2 = root.findViewById(R.id.tv_faq_question_2);
        tvFaqQuestion3 = root.findViewById(R.id.tv_faq_question_3);
        tvSelectState = root.findViewById(R.id.tv_select_state);
        tvSelectedCity = root.findViewById(R.id.tv_select_city);
        tvSelectedCourse = root.findViewById(R.id.tv_selected_course);
        tvViewALlPopular = root.findViewById(R.id.tv_view_all_popular);
        actvSearchByLocation = root.findViewById(R.id.place_autocomplete_fragment);

        // All these clicks go through onClick, so each new clickable view needs a matching case
        // there.
        ivBack.setOnClickListener(this);
        llSearchState.setOnClickListener(this);
        llSearchCity.setOnClickListener(this);
        llSearchCourse.setOnClickListener(this);
        clSearchBtn.setOnClickListener(this);
        clSearchLocation.setOnClickListener(this);
        mcvFaq1.setOnClickListener(this);
        mcvFaq2.setOnClickListener(this);
        mcvFaq3.setOnClickListener(this);
        tvViewALlPopular.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The search Bundle is rebuilt on every click, before the switch runs. It reads the
        // current state and city labels, the geocoded coordinates (which may still be null) and
        // the course id (0 if none was picked), and stores that id as a long.
        bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("orgType", "university");
        bundle.putString("stateSearch", tvSelectState.getText().toString());
        bundle.putString("citySearch", tvSelectedCity.getText().toString());
        bundle.putString("latSearch", latitude);
        bundle.putString("lngSearch", longitude);
        bundle.putLong("categorySearch", selectedCourseId);
        switch (view.getId()) {
            case R.id.iv_back_university_landing:
                ((AppCompatActivity) context).onBackPressed();
                break;
            case R.id.cl_search_state:
                showBottomSheetState(view);
                break;
            case R.id.cl_search_city:
                showBottomSheetCity(view);
                break;
            case R.id.cl_search_course:
                showBottomSheetCourse(view);
                break;
            case R.id.cl_search:
                // The search opens the listing only if at least one of the four inputs has text.
                // Otherwise it shows a toast.
                if (validCollegeSearch())
                    CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, bundle);
                else
                    Toast.makeText(context, "Please select atleast one of the above field", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mcv_faq_1:
                // When the flag is false, the card expands: the icon becomes a minus and the
                // answer is shown. A second click reverses this. The tint is reapplied after every
                // drawable swap.
                if (!isFaq1Clicked) {
                    ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq1.setImageTintList(ContextCompat.getColorStateList(context, R.color.university_landing_icon_color));
                    tvFaqAnswer1.setVisibility(View.VISIBLE);
                    isFaq1Clicked = true;
                } else {
                    ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq1.setImageTintList(ContextCompat.getColorStateList(context, R.color.university_landing_icon_color));
                    tvFaqAnswer1.setVisibility(View.GONE);
                    isFaq1Clicked = false;
                }
                break;
            case R.id.mcv_faq_2:
                if (!isFaq2Clicked) {
                    ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq2.setImageTintList(ContextCompat.getColorStateList(context, R.color.university_landing_icon_color));
                    tvFaqAnswer2.setVisibility(View.VISIBLE);
                    isFaq2Clicked = true;
                } else {
                    ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq2.setImageTintList(ContextCompat.getColorStateList(context, R.color.university_landing_icon_color));
                    tvFaqAnswer2.setVisibility(View.GONE);
                    isFaq2Clicked = false;
                }
                break;
            case R.id.mcv_faq_3:
                if (!isFaq3Clicked) {
                    ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    ivPlusMinusFaq3.setImageTintList(ContextCompat.getColorStateList(context, R.color.university_landing_icon_color));
                    tvFaqAnswer3.setVisibility(View.VISIBLE);
                    isFaq3Clicked = true;
                } else {
                    ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    ivPlusMinusFaq3.setImageTintList(ContextCompat.getColorStateList(context, R.color.university_landing_icon_color));
                    tvFaqAnswer3.setVisibility(View.GONE);
                    isFaq3Clicked = false;
                }
                break;
            case R.id.tv_view_all_popular:
                // This local Bundle shadows the field, so "view all" sends only type and viewAll
                // and none of the search filters.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("viewAll", "viewAll");
                CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, bundle);
                break;
        }
    }

    /**
     * The sheet is shown on the child fragment manager, with marker strings identifying it as the
     * state picker for universities. Its pick comes back through onStateItemClicked.
     */
    public void showBottomSheetState(View view) {
        SelectStateBottomSheetFragment selectState = SelectStateBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("State", "State");
        bundle.putString("type", "university");
        selectState.setArguments(bundle);
        selectState.show(getChildFragmentManager(), "SelectStateBottomSheetFragment");
    }

    public void showBottomSheetCity(View view) {
        SelectCityBottomSheetFragment selectCity = SelectCityBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("City", "City");
        bundle.putString("campusType", "university");
        // Passes the last picked state id, or 0 if no state has been chosen yet.
        bundle.putInt("stateId",selectedStateId);
        selectCity.setArguments(bundle);
        selectCity.show(getChildFragmentManager(), "SelectCityBottomSheetFragment");
    }

    private void showBottomSheetCourse(View view) {
        // The course sheet gets the whole landing DTO as a Serializable, so its options come from
        // the last response.
        SelectCourseBottomSheetFragment selectCourse = SelectCourseBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("universityLandingDTO", universityLandingDTO);
        selectCourse.setArguments(bundle);
        selectCourse.show(getChildFragmentManager(), "SelectCourseBottomSheetFragment");

    }

    private void setPlacesAutoComplete(){
        // Places is initialized once per process with the maps key from resources. Later calls
        // skip initialization and only create a client.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getResources().getString(R.string.google_maps_key));
        }
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete);

        placesClient = Places.createClient(context);

        // The dropdown receives its own adapter instance, separate from placesAutoCompleteAdapter.
        actvSearchByLocation.setAdapter(new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete));
        actvSearchByLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                // Each suggestion is a plain String. Geocoding it reports its coordinates to a
                // GeocoderHandler, which is built on the main thread here and so handles its
                // messages on the main looper.
                String str = (String) parent.getItemAtPosition(position);
                GeocodingLocation locationAddress = new GeocodingLocation();
                locationAddress.getAddressFromLocation(str, context,
                        new GeocoderHandler());
                // Closes the keyboard once a suggestion is picked, so the chosen text stays
                // visible.
                CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
            }
        });

        actvSearchByLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // create a final string because we cannot use s which is a varying variable
                final String value = s.toString();

                // remove any existing callbacks from handler
                mThreadHandler.removeCallbacksAndMessages(null);

                // start search after 500 ms (debouncing)
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the background thread. A "footer" entry is added to the end
                            // of non-empty results only, so three suggestions become a list of
                            // four, and an empty result stays empty.
                            ArrayList<String> result = placesAutoCompleteAdapter.mPlaceAPI.autocomplete(value);
                            if (result.size() > 0) {
                                result.add("footer");
                            }
                            mThreadHandler.obtainMessage(1, result).sendToTarget();
                        } catch (Exception e) {
                            // Any exception is logged and an empty list is sent instead. This
                            // clears the suggestions through the same code 1 path rather than
                            // leaving the old results in place.
                            Log.e(TAG, "Place autocomplete failed", e);
                            mThreadHandler.obtainMessage(1, new ArrayList<String>()).sendToTarget();
                        }
                    }
                }, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The check is true if any one of the four fields has text; for example, a picked city alone
     * is enough. The location text counts even if geocoding has not yet filled the coordinates.
     */
    private boolean validCollegeSearch() {
        return !tvSelectState.getText().toString().equalsIgnoreCase("") ||
                !tvSelectedCity.getText().toString().equalsIgnoreCase("") ||
                !tvSelectedCourse.getText().toString().equalsIgnoreCase("") ||
                !actvSearchByLocation.getText().toString().equalsIgnoreCase("");
    }

    /**
     * Only the label and id are stored here. The label is read back from the TextView when onClick
     * builds the search Bundle.
     */
    @Override
    public void onStateItemClicked(String str, int stateId) {
        tvSelectState.setText(str);
        selectedStateId = stateId;
    }

    @Override
    public void onCourseSelected(String fetchedCourseName, int fetchedCourseId) {
        tvSelectedCourse.setText(fetchedCourseName);
        selectedCourseId = fetchedCourseId;
    }

    @Override
    public void onCitySelected(String str) {
        tvSelectedCity.setText(str);
    }

    /**
     * Receives the geocoding result. For code 1, it copies the latitude and longitude strings from
     * the message data into the fields, turning null into an empty string. Any other code leaves
     * the fields unchanged.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    if(bundle.getString("latitude")!=null)
                    latitude = bundle.getString("latitude");
                    else
                        latitude="";
                    if(bundle.getString("longitude")!=null)
                    longitude = bundle.getString("longitude");
                    else
                        longitude="";
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            // Logs the coordinates after every message, so they show as null if the first message
            // is not code 1.
            Log.e("lat",latitude+" "+longitude);
        }
    }
}
