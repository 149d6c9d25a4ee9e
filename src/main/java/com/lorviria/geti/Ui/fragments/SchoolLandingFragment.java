/*
 * Builds the school landing screen: it binds the layout's views, sets up a place-search field
 * whose lookups are debounced on a background HandlerThread, and fetches landing data with
 * Retrofit to fill three RecyclerViews and three FAQ cards. State and city come back through the
 * two bottom-sheet listener methods, which write text views. Latitude and longitude come back
 * through a geocoder handler. onClick reads all of these into the bundle for the listing screen.
 * The HandlerThread is created in onAttach and quit in onDestroy, and the text watcher posts to it
 * in between.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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

import androidx.annotation.NonNull;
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

import com.lorviria.geti.Adapter.FindSchoolsByBoardsAdapter;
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

/**
 * Acts as the click listener for every tappable view bound in setIds, and as the state and city
 * listener whose callbacks store the choices that onClick and showBottomSheetCity later read.
 */
public class SchoolLandingFragment extends Fragment implements View.OnClickListener, SelectStateBottomSheetFragment.ItemClickListener, SelectCityBottomSheetFragment.ItemClickListener {
    private LinearLayout llSearchHeader, llSearchState, llSearchCity,llFaqLanding;
    private ImageView ivBack,ivBackgroundPopularCollege;
    private AutoCompleteTextView actvSearchByLocation;
    private TextView tvHeadingToolBar,tvCount,tvHeadingExpanded,tvPopularHeading,tvFindByCoursesHeading,tvSelectState,tvSelectedCity,tvViewAllPopular,
   tvFaqQuestion1,tvFaqQuestion2,tvFaqQuestion3,tvFaqAnswer1,tvFaqAnswer2,tvFaqAnswer3;
    private SimpleDraweeView sdvBackgroundPopularCollege,sdvCategory;
private ConstraintLayout clSearchLocation,clSearchBtn;
private ImageView ivPlusMinusFaq1,ivPlusMinusFaq2,ivPlusMinusFaq3;
private MaterialCardView mcvFaq1,mcvFaq2,mcvFaq3;
    /**
     * These three lists start empty and are replaced wholesale by the response lists before the
     * adapter setters read them.
     */
    private List<PlaySchoolLandingDTO.Board>boardList=new ArrayList<>();
    private RecyclerView rvPlaySchoolCategory,rvPopularStates,rvPopularInstitutes;
    /**
     * Captured in onAttach and used for resources, toasts, adapters and the activity casts, so it
     * must be set before onCreateView runs.
     */
    private Context context;
    /**
     * orgType stays null when no arguments are passed. latitude and longitude stay null until the
     * geocoder handler answers, and are put into the search bundle either way.
     */
    private String orgType,latitude,longitude;
    private Bundle bundle;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private HandlerThread mHandlerThread;
    /**
     * Each flag tracks whether its FAQ answer is expanded, and is flipped by its card's click
     * branch.
     */
    private Boolean isFaq1Clicked=false,isFaq2Clicked=false,isFaq3Clicked=false;
    private Handler mThreadHandler;
    private PlacesClient placesClient;
    /**
     * Stays 0 until a state is picked, and that 0 is what the city bottom sheet receives as
     * stateId.
     */
    private int selectedStateId=0;
    private List<PlaySchoolLandingDTO.City>popularStateList=new ArrayList<>();
    private List<PlaySchoolLandingDTO.PopularCollege>popularCollegeList=new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The null check keeps a re-attach from starting a second thread while one exists;
        // onDestroy nulls the handler, so a later attach builds a fresh one.
        if (mThreadHandler == null) {
            //Create a thread and get Looper from that thread
            mHandlerThread = new HandlerThread("handler", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            // Bound to the background looper, so handleMessage runs on that thread, not on the
            // main thread.
            mThreadHandler = new Handler(mHandlerThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {

                    // Only message 1, sent after a debounced lookup, is acted on: a non-empty
                    // result list triggers notifyDataSetChanged, while a null or empty one
                    // triggers notifyDataSetInvalidated.
                    if (msg.what == 1){
                        if (placesAutoCompleteAdapter.resultList != null && placesAutoCompleteAdapter.resultList.size() > 0) {
                            placesAutoCompleteAdapter.notifyDataSetChanged();
                        }
                        else {
                            placesAutoCompleteAdapter.notifyDataSetInvalidated();
                        }
                    }
                }
            };
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_landing, container, false);
        // The landing layout supplies its own back button and search header, so the activity's
        // shared app bar is hidden while this screen is shown.
        MainActivity.clAppBar.setVisibility(View.GONE);
        setIds(view);
        // Arguments are optional; without them orgType stays null for the adapters and the tinted
        // placeholder below is never set.
        bundle=getArguments();
        if (bundle!=null)
        {
            orgType = bundle.getString("orgType");

            // The popular-section background drawable is tinted with the landing color and used as
            // the Fresco placeholder, stretched with FIT_XY.
            Drawable background = context.getResources().getDrawable(R.drawable.bg_popular_section_landing);
            DrawableCompat.setTint(background, ContextCompat.getColor(context,R.color.school_landing_popular_background_color));
            sdvBackgroundPopularCollege.getHierarchy().setPlaceholderImage(background, ScalingUtils.ScaleType.FIT_XY);
        }
        // Both calls need the views bound by setIds, so they must come after it.
        setPlacesAutoComplete();
        getSchoolLandingData();

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the activity's bottom navigation bar when this view is torn down.
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandlerThread != null) {
            // Quitting the looper drops any debounced lookup still waiting in the queue.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mThreadHandler = null;
    }
    /**
     * Shows the shared loader and fetches asynchronously; Retrofit on Android runs the callbacks
     * on the main thread, so they may touch views. The loader is hidden on both paths. Only a
     * successful HTTP response with a non-null body whose status equals "success" fills the
     * screen; any other outcome except a network failure leaves the sections empty with no
     * message.
     */
    private void getSchoolLandingData()
    {
        MainActivity.showLoading();
        RestClient.getClient()
                .create(API.class)
                .getSchoolLandingData().enqueue(new Callback<PlaySchoolLandingDTO>() {
            @Override
            public void onResponse(Call<PlaySchoolLandingDTO> call, Response<PlaySchoolLandingDTO> response) {
                MainActivity.hideLoading();
                if (response.isSuccessful())
                {
                    if (response.body()!=null) {
                        if (response.body().getStatus().equals("success")) {
                            // A count of 120 is shown as "120 Available".
                            tvCount.setText(response.body().getData().getCount() + " Available");
                            sdvCategory.setImageURI(response.body().getData().getIcon());
                            // The fields are assigned before the three setters run, because each
                            // setter reads its field rather than taking a parameter.
                            boardList=response.body().getData().getBoards();
                            popularStateList=response.body().getData().getCities();
                            popularCollegeList=response.body().getData().getPopularCollege();
                            setFindByBoardsAdapter();
                            setPopularStatesAdapter();
                            setPopularInstituteAdapter();
                            // The faqs object is passed straight through, and setFaqs reads from
                            // it without a null check.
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
    private void setFindByBoardsAdapter()
    {
        // Three columns, so seven boards lay out as three rows of 3, 3 and 1.
        rvPlaySchoolCategory.setLayoutManager(new GridLayoutManager(context,3));
        FindSchoolsByBoardsAdapter findSchoolsByBoardsAdapter=new FindSchoolsByBoardsAdapter(context,boardList);
        rvPlaySchoolCategory.setAdapter(findSchoolsByBoardsAdapter);
    }
    private void setPopularStatesAdapter()
    {
        // Same three-column grid, with orgType handed to the adapter as it was read from the
        // arguments.
        rvPopularStates.setLayoutManager(new GridLayoutManager(context,3));
        SchoolLandingPopularStatesAdapter schoolLandingPopularStatesAdapter=new SchoolLandingPopularStatesAdapter(context,popularStateList,orgType);
        rvPopularStates.setAdapter(schoolLandingPopularStatesAdapter);
    }
    private void setPopularInstituteAdapter()
    {
        // A horizontal list with a PagerSnapHelper, so a fling settles with a single card
        // centered.
        rvPopularInstitutes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPopularInstitutes);
        PopularSchoolLandingAdapter popularSchoolLandingAdapter=new PopularSchoolLandingAdapter(context, popularCollegeList,orgType);
        rvPopularInstitutes.setAdapter(popularSchoolLandingAdapter);
    }
    /**
     * Fills a fixed set of three question and answer pairs, passing each answer through
     * CommonUtils.stripHtml before it is shown; faqs must not be null.
     */
    private void setFaqs(PlaySchoolLandingDTO.Faqs faqs)
    {
        tvFaqQuestion1.setText(faqs.getQuestion1());
        tvFaqQuestion2.setText(faqs.getQuestion2());
        tvFaqQuestion3.setText(faqs.getQuestion3());
        tvFaqAnswer1.setText((CommonUtils.stripHtml(faqs.getAnswer1())));
        tvFaqAnswer2.setText((CommonUtils.stripHtml(faqs.getAnswer2())));
        tvFaqAnswer3.setText((CommonUtils.stripHtml(faqs.getAnswer3())));
    }
    /**
     * Looks up every view the fragment uses and routes all clickable ones to onClick. It must run
     * before anything else touches these fields.
     */
    private void setIds(View view)
    {
        sdvBackgroundPopularCollege=view.findViewById(R.id.iv_background_popular_section);
        llSearchHeader=view.findViewById(R.id.cl_search_collapsed);
        llSearchState=view.findViewById(R.id.cl_search_state);
        ivBack=view.findViewById(R.id.iv_back_university_landing);
        tvHeadingToolBar=view.findViewById(R.id.tv_toolbar_heading_expanded);
        tvCount=view.findViewById(R.id.tv_count);
        sdvCategory=view.findViewById(R.id.sdv_category);
        rvPlaySchoolCategory=view.findViewById(R.id.rv_category_landing);
        rvPopularStates=view.findViewById(R.id.rv_popular_states);
        rvPopularInstitutes=view.findViewById(R.id.rv_popular_section_landing);
        tvHeadingExpanded =view.findViewById(R.id.tv_heading_expanded);
        llSearchCity=view.findViewById(R.id.cl_search_city);
        llFaqLanding=view.findViewById(R.id.ll_faq_landing);
        clSearchLocation=view.findViewById(R.id.cl_search_location);
        clSearchBtn=view.findViewById(R.id.cl_search);
        mcvFaq1=view.findViewById(R.id.mcv_faq_1);
        mcvFaq2=view.findViewById(R.id.mcv_faq_2);
        mcvFaq3=view.findViewById(R.id.mcv_faq_3);
        ivPlusMinusFaq1=view.findViewById(R.id.iv_plus_minus_q1);
        ivPlusMinusFaq2=view.findViewById(R.id.iv_plus_minus_q2);
        ivPlusMinusFaq3=view.findViewById(R.id.iv_plus_minus_q3);
        tvFaqAnswer1=view.findViewById(R.id.tv_faq_answer_1);
        tvFaqAnswer2=view.findViewById(R.id.tv_faq_answer_2);
        tvFaqAnswer3=view.findViewById(R.id.tv_faq_answer_3);
        tvFaqQuestion1=view.findViewById(R.id.tv_faq_question_1);
        tvFaqQuestion2=view.findViewById(R.id.tv_faq_question_2);
        tvFaqQuestion3=view.findViewById(R.id.tv_faq_question_3);
        tvPopularHeading=view.findViewById(R.id.tv_popular_heading);
        tvFindByCoursesHeading=view.findViewById(R.id.tv_find_heading_courses);
        tvSelectState=view.findViewById(R.id.tv_select_state);
        tvSelectedCity=view.findViewById(R.id.tv_select_city);
        tvViewAllPopular=view.findViewById(R.id.tv_view_all_popular);
        // The search field is an AutoCompleteTextView found under this id, not a Places fragment.
        actvSearchByLocation=view.findViewById(R.id.place_autocomplete_fragment);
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
        // The search bundle is built on every click, but only the cl_search branch uses it. type 4
        // and orgType "school" are fixed, state and city are taken from their text views, and the
        // coordinates may still be null.
        Bundle bundle=new Bundle();
        bundle.putInt("type",4);
        bundle.putString("orgType","school");
        bundle.putString("stateSearch",tvSelectState.getText().toString());
        bundle.putString("citySearch",tvSelectedCity.getText().toString());
        bundle.putString("latSearch",latitude);
        bundle.putString("lngSearch",longitude);
       switch (v.getId())
       {
           case R.id.mcv_faq_1:

               // First tap shows the answer and swaps in the minus icon; the next tap hides it
               // again and restores the plus icon. The tint is the same in both states.
               if (!isFaq1Clicked)
               {
                   ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                   ivPlusMinusFaq1.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.playschool_landing_icon_color));
                   tvFaqAnswer1.setVisibility(View.VISIBLE);
                   isFaq1Clicked=true;
               }
               else
               {
                   ivPlusMinusFaq1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                   ivPlusMinusFaq1.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.playschool_landing_icon_color));
                   tvFaqAnswer1.setVisibility(View.GONE);
                   isFaq1Clicked=false;
               }
               break;
           case R.id.mcv_faq_2:

               // Same toggle as the first card, driven by its own flag and views.
               if (!isFaq2Clicked)
               {
                   ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                   ivPlusMinusFaq2.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.playschool_landing_icon_color));
                   tvFaqAnswer2.setVisibility(View.VISIBLE);
                   isFaq2Clicked=true;
               }
               else
               {
                   ivPlusMinusFaq2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                   ivPlusMinusFaq2.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.playschool_landing_icon_color));
                   tvFaqAnswer2.setVisibility(View.GONE);
                   isFaq2Clicked=false;
               }
               break;
           case R.id.mcv_faq_3:

               // Same toggle for the third card.
               if (!isFaq3Clicked)
               {
                   ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                   ivPlusMinusFaq3.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.playschool_landing_icon_color));
                   tvFaqAnswer3.setVisibility(View.VISIBLE);
                   isFaq3Clicked=true;
               }
               else
               {
                   ivPlusMinusFaq3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                   ivPlusMinusFaq3.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.playschool_landing_icon_color));
                   tvFaqAnswer3.setVisibility(View.GONE);
                   isFaq3Clicked=false;
               }
               break;
               case R.id.iv_back_university_landing:
               ((AppCompatActivity)context).onBackPressed();
               break;
           case R.id.cl_search_state:
               // The chosen state arrives later through onStateItemClicked, not as a return value.
               showBottomSheetState(v);
           break;
           case R.id.cl_search_city:
              showBottomSheetCity(v);
               break;

           case R.id.cl_search:
               // Navigates only if at least one of state, city or location text is filled in; the
               // listing fragment replaces the contents of R.id.frame and the swap is added to the
               // back stack.
               if (validSchoolSearch()) {
                   CommonUtils.replaceFragmentWithBundle(context, new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle);
               }
               else
               {
                   Toast.makeText(context, "Please select atleast one field", Toast.LENGTH_SHORT).show();
               }

               break;
           case R.id.tv_view_all_popular:
               // View all uses a separate bundle holding only type 4 and the viewAll marker, so no
               // state, city or coordinates are passed on.
               Bundle bundle1=new Bundle();
               bundle1.putInt("type",4);
               bundle1.putString("viewAll","viewAll");
               CommonUtils.replaceFragmentWithBundle(context,new SchoolPlayschoolListingFragment(),R.id.frame,true,bundle1);
               break;

       }
    }
    /**
     * Shows the state picker as a child bottom sheet, with "school" as its type; the View
     * parameter is not read.
     */
    public void showBottomSheetState(View v) {
        SelectStateBottomSheetFragment selectStateBottomSheetFragment = SelectStateBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("State","State");
        bundle.putString("type","school");
        selectStateBottomSheetFragment.setArguments(bundle);
        selectStateBottomSheetFragment.show(getChildFragmentManager(),"SelectStateBottomSheetFragment");
    }
    public void showBottomSheetCity(View v) {
        // Shows the city picker as a child bottom sheet.
        SelectCityBottomSheetFragment selectCityBottomSheetFragment = SelectCityBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("City", "City");
        bundle.putString("campusType","school");
        // Passes the last chosen state id, which is 0 if no state has been picked yet.
        bundle.putInt("stateId",selectedStateId);
        selectCityBottomSheetFragment.setArguments(bundle);
        selectCityBottomSheetFragment.show(getChildFragmentManager(), "SelectCityBottomSheetFragment");
    }
    /**
     * Initializes the Places SDK once per process with the maps key resource, creates a client,
     * and wires the item-click and text-change listeners on the search field.
     */
    private void setPlacesAutoComplete()
    {
        if (!Places.isInitialized())
        {
            Places.initialize(context,context.getResources().getString(R.string.google_maps_key));
        }
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(context,
                R.layout.item_places_autocomplete);
        placesClient = Places.createClient(context);
        actvSearchByLocation.setAdapter(new PlacesAutoCompleteAdapter(context,
                R.layout.item_places_autocomplete));
        actvSearchByLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // The picked item is cast to String and geocoded. The GeocoderHandler is built
                // here on the main thread, so its results are handled on the main looper.
                String str = (String) adapterView.getItemAtPosition(position);
                GeocodingLocation locationAddress = new GeocodingLocation();
                locationAddress.getAddressFromLocation(str, context, new GeocoderHandler());
                // Closes the keyboard after a pick, which again needs context to be an
                // AppCompatActivity.
                CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
            }
        });
        actvSearchByLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is copied into a final local so the delayed runnable looks up exactly
                // this value.
                final String value = s.toString();
                // Debounce: only the latest text is looked up, after 500 ms
                mThreadHandler.removeCallbacksAndMessages(null);
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the background thread. When there are results, a "footer"
                            // entry is appended, so 3 suggestions become 4 entries. If
                            // autocomplete throws, the exception is swallowed and message 1 is
                            // never sent.
                            placesAutoCompleteAdapter.resultList = placesAutoCompleteAdapter.mPlaceAPI.autocomplete(value);
                            if (placesAutoCompleteAdapter.resultList.size() > 0) {
                                placesAutoCompleteAdapter.resultList.add("footer");
                            }
                            // Hands control to the thread handler's message 1 branch to notify the
                            // adapter.
                            mThreadHandler.sendEmptyMessage(1);
                        }
                        catch (Exception e) { }
                    }
                }, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCitySelected(String city) {
        // Only the displayed text is stored, and it becomes citySearch in the search bundle.
        tvSelectedCity.setText(city);
    }

    @Override
    public void onStateItemClicked(String state, int stateId) {
        // Sets the state text and remembers the id for the next city sheet; a previously chosen
        // city's text is not cleared.
        tvSelectState.setText(state);
      selectedStateId=stateId;
    }

    /**
     * Handles the geocoder's reply, storing latitude and longitude as strings. A missing key
     * becomes "" rather than null, so after a reply the search bundle carries empty strings, not
     * nulls.
     */
    @SuppressLint("HandlerLeak")
    private class GeocoderHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1){
                Bundle bundle = message.getData();
                if (bundle.getString("latitude") != null) {
                    latitude = bundle.getString("latitude");
                } else {
                    latitude ="";
                }

                if (bundle.getString("longitude") != null) {
                    longitude = bundle.getString("longitude");
                } else {
                    longitude ="";
                }
                // The address string is read from the reply but not stored anywhere.
                String address = bundle.getString("address");
            }

            // Logs on every message, including ones other than 1, so before any reply it prints
            // "null null".
            Log.e("lat",latitude+" "+longitude);
        }
    }
    /**
     * Comparing with "" ignoring case is just an emptiness test. Location text alone passes even
     * if the geocoder has not answered yet, in which case the bundle's coordinates are still null.
     */
    private boolean validSchoolSearch() {
        return (!tvSelectState.getText().toString().equalsIgnoreCase("")
                || !tvSelectedCity.getText().toString().equalsIgnoreCase("")
                || !actvSearchByLocation.getText().toString().equalsIgnoreCase(""));
    }

}
