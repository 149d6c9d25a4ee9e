/*
 * Shows an enquiry form for one campus, prefilled with the logged-in user's name, mobile and
 * email, and posts it once every required field is filled. On creation it hides the main
 * activity's app bar and bottom bar, reads the campus id and organisation type from the arguments,
 * loads the campus name, logo and form data, and wires address autocompletion. Typing in the
 * address box is debounced on a background HandlerThread that fetches place suggestions and
 * refreshes the adapter on the main thread. Picking a suggestion starts geocoding whose results
 * arrive through GeocoderHandler. The class is chosen in a bottom sheet that reports back through
 * onClassSelected.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.Adapter.PlacesAutoCompleteAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.GeocodingLocation;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.Data;
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.PostEnquiryDTO;
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.SchoolPlayschoolEnquiryDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EnquiryFormFragment extends Fragment implements View.OnClickListener, BottomSheetSelectMultipleClass.ItemClickListener {

    private TextView tvCampusName, tvMobileNum, tvSelectedClass, tvSubmit, tvNote;
    private ConstraintLayout clSelectClass;
    private SimpleDraweeView sdvCampus;
    private EditText etFullName, etEmail;
    /**
     * Latitude, longitude, state and city are filled by GeocoderHandler after a suggestion is
     * picked and stay null until then; address is set on pick and reset to null on every text
     * change.
     */
    private String latitude, longitude, address, state, city;
    /**
     * Stays 0 when the arguments carry no campusId, and that value is then sent to the form-data
     * request.
     */
    private int campusId = 0;
    private String orgType;
    private AutoCompleteTextView acAddress;
    private Context context;
    private PlacesClient placesClient;
    private ImageView ivDownArrow, ivBack;
    /**
     * Starts as an empty object and is replaced by the server's form data; it goes to the class
     * bottom sheet and supplies the id sent with the enquiry, so both use the empty object if
     * loading has not succeeded.
     */
    private Data data = new Data();

    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    /**
     * Background looper and its handler that run place lookups off the main thread; both are
     * created in onAttach and released in onDestroy.
     */
    private Handler mThreadHandler;
    private HandlerThread mHandlerThread;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Created only when absent, so one instance keeps a single lookup thread across repeated
        // attaches until onDestroy clears it.
        if (mThreadHandler == null) {
            mHandlerThread = new HandlerThread("handler", Thread.MAX_PRIORITY);
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    // Message 1 is sent after a lookup finishes. The adapter is notified through
                    // the main looper because views must not be touched from this background
                    // thread. A non-empty list refreshes the dropdown, and an empty or null one
                    // invalidates it.
                    switch (msg.what) {
                        case 1:
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (placesAutoCompleteAdapter.resultList != null && placesAutoCompleteAdapter.resultList.size() > 0) {
                                    placesAutoCompleteAdapter.notifyDataSetChanged();
                                } else {
                                    placesAutoCompleteAdapter.notifyDataSetInvalidated();
                                }
                            });
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting stops the looper and drops any lookup still queued; nulling both fields lets
        // onAttach build a fresh pair if the fragment attaches again.
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
            mThreadHandler = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_enquiry_form, container, false);
        // These bars are static members of MainActivity, so they are hidden for the whole activity
        // while this form is shown.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        // Must precede the argument handling below: setOnClickListener makes a view clickable, so
        // calling it after setClickable(false) would re-enable the class row.
        setIds(v);

        if (getArguments() != null) {
            campusId = getArguments().getInt("campusId", 0);
            orgType = getArguments().getString("orgType", null);

            // When the caller already fixed the class, it is shown as text, and the selector is
            // locked by hiding the arrow and making the row non-clickable.
            if (getArguments().containsKey("selectedClass")) {
                tvSelectedClass.setText(getArguments().getString("selectedClass"));
                ivDownArrow.setVisibility(View.GONE);
                clSelectClass.setClickable(false);
            }
        }
        setPlacesAutoComplete();
        getDataForSchoolPlayschool();
        initViews();

        return v;
    }

    private void initViews() {
        // Full name is the first and last name joined by one space; for example, first name Asha
        // and last name Rao give Asha Rao.
        etFullName.setText(String.format( "%s %s", SharedPref.getMainLoginDetails().getName(), SharedPref.getMainLoginDetails().getLastName()));
        tvMobileNum.setText(SharedPref.getMainLoginDetails().getMobile());
        etEmail.setText(SharedPref.getMainLoginDetails().getEmail());
    }

    //getting data of enquiry form for school or playschool
    private void getDataForSchoolPlayschool() {
        // The loading indicator shown here is hidden again in every callback branch, whether the
        // call succeeds, returns an error code or fails.
        MainActivity.showLoading();
        Retrofit retrofit = RestClient.getClient();
        API client = retrofit.create(API.class);
        client.getEnquiryFormDataSchoolPlayschool(orgType, campusId).enqueue(new Callback<SchoolPlayschoolEnquiryDTO>() {
            @Override
            public void onResponse(@NotNull Call<SchoolPlayschoolEnquiryDTO> call, @NotNull Response<SchoolPlayschoolEnquiryDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    // Only a body whose status is exactly success, compared case-sensitively,
                    // updates the header and replaces data; otherwise the form keeps the empty
                    // Data object.
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        tvCampusName.setText(response.body().getData().getOrganizationName());
                        sdvCampus.setImageURI(response.body().getData().getLogo());
                        data = response.body().getData();

                    }
                } else {
                    MainActivity.hideLoading();
                }
            }

            @Override
            public void onFailure(@NotNull Call<SchoolPlayschoolEnquiryDTO> call, @NotNull Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setPlacesAutoComplete() {
        // Places is initialised once per process with the maps key, and later fragments reuse that
        // setup.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getResources().getString(R.string.google_maps_key));
        }
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(context,R.layout.item_places_autocomplete);
        placesClient = Places.createClient(context);
        acAddress.setAdapter(new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete));
        // Picking a suggestion starts geocoding of the chosen text, with the result delivered
        // later to a new GeocoderHandler, and stores the text as address, which valid() checks.
        acAddress.setOnItemClickListener((parent, view, position, id) ->
        {
            final String selectedItem = (String) parent.getItemAtPosition(position);
            GeocodingLocation locationAddress = new GeocodingLocation();
            locationAddress.getAddressFromLocation(selectedItem,
                    context, new GeocoderHandler());
            address = (String) parent.getItemAtPosition(position);
            acAddress.setError(null);
            acAddress.clearFocus();


            // The cast requires the hosting context to be an AppCompatActivity.
            CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
        });
        acAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String value = s.toString();
                // Clearing pending callbacks debounces typing: only a change followed by 500 ms of
                // quiet runs a lookup, so typing Pune quickly searches once for Pune, not four
                // times.
                mThreadHandler.removeCallbacksAndMessages(null);
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the HandlerThread and replaces the adapter's list; a
                            // non-empty result gets a footer entry appended, so three places
                            // become four rows.
                            placesAutoCompleteAdapter.resultList = placesAutoCompleteAdapter.mPlaceAPI.autocomplete(value);

                            if (placesAutoCompleteAdapter.resultList.size() > 0) {
                                placesAutoCompleteAdapter.resultList.add("footer");
                            }
                            // Any exception in the lookup skips this message, leaving the dropdown
                            // as it was.
                            mThreadHandler.sendEmptyMessage(1);
                        } catch (Exception e) {

                        }
                    }
                }, 500);
                // Any edit clears the picked address, so valid() passes only while the text is a
                // picked suggestion.
                address =null;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    private void setIds(View v) {
        tvCampusName = v.findViewById(R.id.tv_campus_name);
        sdvCampus = v.findViewById(R.id.sdv_campus);
        etFullName = v.findViewById(R.id.et_full_name);
        tvMobileNum = v.findViewById(R.id.tv_mobile_num);
        etEmail = v.findViewById(R.id.et_email);
        clSelectClass = v.findViewById(R.id.cl_select_class);
        tvSelectedClass = v.findViewById(R.id.tv_selected_class);
        tvSubmit = v.findViewById(R.id.tv_submit);
        tvNote = v.findViewById(R.id.tv_note);
        ivDownArrow = v.findViewById(R.id.iv_down_arrow_campus);
        ivBack = v.findViewById(R.id.iv_back_expand);
        acAddress = v.findViewById(R.id.place_autocomplete_fragment);

        clSelectClass.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The class row opens the multi-class sheet with the org type and the current data, submit
        // posts only after valid() succeeds, and back defers to the activity's back handling.
        switch (v.getId()) {
            case R.id.cl_select_class:
                BottomSheetSelectMultipleClass bottomSheetSelectMultipleClass = BottomSheetSelectMultipleClass.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("type", orgType);
                bundle.putParcelable("data", data);
                bottomSheetSelectMultipleClass.setArguments(bundle);
                bottomSheetSelectMultipleClass.show(getChildFragmentManager(), "BottomSheetSelectMultipleClass");
                break;
            case R.id.tv_submit:
                if (valid()) {
                    sendDetails();
                }
                break;
            case R.id.iv_back_expand:
                ((AppCompatActivity) context).onBackPressed();
                break;
        }
    }

    private void sendDetails() {
        MainActivity.showLoading();
        Retrofit retrofit = RestClient.getClient();
        API client = retrofit.create(API.class);
        // Sends the loaded campus id and the form text. Latitude, longitude, state and city are
        // null if geocoding has not reported yet, and empty strings for any key it reported as
        // missing.
        client.sendEnquiryPlayschoolSchool(data.getId(), etFullName.getText().toString(), tvMobileNum.getText().toString(), etEmail.getText().toString(), latitude, longitude, state, city, tvSelectedClass.getText().toString()).enqueue(new Callback<PostEnquiryDTO>() {
            @Override
            public void onResponse(@NotNull Call<PostEnquiryDTO> call, @NotNull Response<PostEnquiryDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        Toast.makeText(context, "Inquiry submitted successfully", Toast.LENGTH_LONG).show();
                        // After success the screen closes: when the activity holds a preselected
                        // class the whole activity finishes, otherwise only the back stack is
                        // popped.
                        if (context instanceof MainActivity) {
                            if (((MainActivity) context).selectedClass != null) {
                                    ((MainActivity)context).finish();
                            } else
                            ((MainActivity) context).getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        Toast.makeText(context, "Please retry", Toast.LENGTH_LONG).show();
                    }
                } else {
                    MainActivity.hideLoading();
                    Toast.makeText(context, "Please retry", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<PostEnquiryDTO> call, @NotNull Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one, giving it an error
     * and focus and clearing error and focus from the earlier fields that passed. Address is
     * checked by its null state rather than the box's text, so typed text that was never picked
     * fails.
     */
    private boolean valid() {
        if (etFullName.getText().toString().equals("")) {
            etFullName.setError("Required Field");
            etFullName.requestFocus();
            return false;
        } else if (tvMobileNum.getText().toString().equals("")) {
            tvMobileNum.setError("Required Field");
            tvMobileNum.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            return false;
        } else if (etEmail.getText().toString().equals("")) {
            etEmail.setError("Required Field");
            etEmail.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            return false;
        } else if (tvSelectedClass.getText().toString().equals("")) {
            tvSelectedClass.setError("Required Field");
            tvSelectedClass.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            etEmail.setError(null);
            etEmail.clearFocus();
            return false;
        }
        else if (address == null) {
            acAddress.setError("Required Field");
            acAddress.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            etEmail.setError(null);
            etEmail.clearFocus();
            tvSelectedClass.setError(null);
            tvSelectedClass.clearFocus();
            return false;
        } else
            return true;
    }

    @Override
    public void onClassSelected(String className) {
        // An empty name only sets the hint; any text already shown stays as it is.
        if(className.equals("")){
            tvSelectedClass.setHint("Select Class");
        }
        else {
            tvSelectedClass.setText(className);
            tvSelectedClass.setError(null);
            tvSelectedClass.clearFocus();
        }
    }

    /**
     * Created in the item click listener without an explicit looper, so it handles messages on the
     * main thread. For message 1 it copies latitude, longitude, state and city from the bundle
     * into the fragment's fields, turning missing keys into empty strings.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    if (bundle.getString("latitude") != null) {
                        latitude = bundle.getString("latitude");
                    } else
                        latitude = "";
                    if (bundle.getString("longitude") != null) {
                        longitude = bundle.getString("longitude");
                    } else
                        longitude = "";
                    if (bundle.getString("state") != null) {
                        state = bundle.getString("state");
                    } else
                        state = "";
                    if (bundle.getString("city") != null) {
                        city = bundle.getString("city");
                    } else
                        city = "";
                    locationAddress = bundle.getString("address");
                    break;
                // Any other message code leaves the fragment's location fields unchanged.
                default:
                    locationAddress = null;
            }

        }
    }
}
