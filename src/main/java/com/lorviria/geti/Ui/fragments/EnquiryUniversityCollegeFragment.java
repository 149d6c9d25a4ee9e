/*
 * Shows an enquiry form for one university or college campus and posts it to the server.
 * onCreateView reads the campus id from the arguments, wires the views, starts Places address
 * autocomplete and fetches the campus data. The resulting Data object is handed to the department,
 * course and branch bottom sheets, whose callbacks fill in the chosen names and ids in that order.
 * Picking an address suggestion geocodes it through GeocoderHandler into latitude, longitude,
 * state and city. On submit, valid() checks the fields before sendDetails() posts them.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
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
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.PostEnquiryDTO;
import com.lorviria.geti.dto.enquiryForm.universityCollege.Data;
import com.lorviria.geti.dto.enquiryForm.universityCollege.UniversityCollegeEnquiryDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The three listener interfaces give the bottom sheets opened from onClick a way to report picks
 * back through onDepartmentSelected, onCourseSelected and onBranchSelected.
 */
public class EnquiryUniversityCollegeFragment extends Fragment implements View.OnClickListener, BottomSheetSelectEnquiryDepartment.ItemClickListener, BottomSheetSelectEnquiryCourse.ItemClickListener, BottomSheetSelectEnquiryBranch.ItemClickListener {

    private Context context;
    private TextView tvCampusName;
    /**
     * Starts as an empty Data so onClick can put it into the sheet arguments before the fetch
     * returns; it is replaced only by a successful response with status "success".
     */
    private Data feesCourseData = new Data();
    private SimpleDraweeView sdvCampus;
    private EditText etFullName, etEmail;
    private AutoCompleteTextView acAddress;
    private TextView tvMobileNum, tvSelectedBranch, tvSelectedDepartment, tvSelectedCourse, tvSubmit;
    private ImageView ivBack;
    private ConstraintLayout clSelectBranch, clSelectDepartment, clSelectCourse;
    /**
     * Null means no suggestion is currently picked. It is set by the item click, reset to null on
     * every text change, and checked last in valid().
     */
    private String address = null;
    /**
     * Filled by GeocoderHandler, which stores "" for any key missing from its bundle; they stay
     * null until the first geocode message arrives, and are sent as they are.
     */
    private String latitude, longitude, state, city;
    /**
     * Read from the "campusId" argument, 0 when absent, and used only for the form-data fetch.
     */
    private int campusId = 0;
    private int selectedBranchId = 0;
    /**
     * Branch id string from onBranchSelected, passed unchanged to the enquiry request.
     */
    private String selectedBranchIds;
    private int selectedDepartmentId = 0;
    /**
     * List positions kept so the course sheet gets the department position and the branch sheet
     * gets both.
     */
    private int selectedDepartmentPosition;
    private int selectedCourseId = 0;
    private int selectedCoursePosition;
    private PlacesClient placesClient;
    /**
     * Bound to the background HandlerThread; it runs both the delayed autocomplete lookup and the
     * what-1 message that refreshes the adapter.
     */
    private Handler mThreadHandler;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private HandlerThread mHandlerThread;

    public EnquiryUniversityCollegeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        // The guard keeps one background thread per instance across repeated attaches; onDestroy
        // quits the thread and nulls the handler.
        if (mThreadHandler == null) {
            /* Background thread for loading places */

            mHandlerThread = new HandlerThread("handler", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();

            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 is sent by the lookup runnable after it replaces resultList.
                    if (msg.what == 1) {
                        // A non-empty list refreshes the rows; a null or empty one marks the data
                        // invalid so the dropdown shows nothing.
                        if (placesAutoCompleteAdapter.resultList != null && placesAutoCompleteAdapter.resultList.size() > 0) {
                            placesAutoCompleteAdapter.notifyDataSetChanged();
                        } else {
                            placesAutoCompleteAdapter.notifyDataSetInvalidated();
                        }

                    }
                };
            };
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandlerThread != null) {
            // quit() stops the looper and drops any pending delayed lookup or refresh message.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mThreadHandler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_enquiry_university_college, container, false);
        // Hides the activity's shared app bar and bottom navigation, which MainActivity exposes as
        // static views.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            campusId = bundle.getInt("campusId", 0);
            if (bundle.containsKey("selectedBranchId"))
                selectedBranchId = bundle.getInt("selectedBranchId", 0);
        }
        // setIds must run first because setPlacesAutoComplete and initViews use the view fields;
        // the fetch is asynchronous and fills the campus header later.
        setIds(root);
        setPlacesAutoComplete();
        getDataForUniversityCollege();

        initViews();
        return root;
    }

    private void initViews() {
        // Prefills the form from the stored login, joining first and last name with one space, so
        // "first" and "last" become "first last".
        etFullName.setText(String.format("%s %s", SharedPref.getMainLoginDetails().getName(), SharedPref.getMainLoginDetails().getLastName()));
        tvMobileNum.setText(SharedPref.getMainLoginDetails().getMobile());
        etEmail.setText(SharedPref.getMainLoginDetails().getEmail());
    }

    private void getDataForUniversityCollege() {
        // Each callback path calls hideLoading, so the overlay is cleared on success, HTTP error
        // and network failure alike.
        MainActivity.showLoading();
        RestClient.getClient().create(API.class).getEnquiryFormDataCollegeUniversity(campusId).enqueue(new retrofit2.Callback<UniversityCollegeEnquiryDTO>() {
            @Override
            public void onResponse(@NotNull Call<UniversityCollegeEnquiryDTO> call, @NotNull Response<UniversityCollegeEnquiryDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    if (response.body() != null) {
                        // Only a "success" status updates the header and feesCourseData; any other
                        // status leaves the empty Data in place.
                        if (response.body().getStatus().equals("success")) {
                            tvCampusName.setText(response.body().getData().getOrganizationName());
                            sdvCampus.setImageURI(response.body().getData().getLogo());
                            // Its id becomes the first field of the enquiry post, and the object
                            // is passed to every selection sheet.
                            feesCourseData = response.body().getData();
                        }
                    }
                } else {
                    MainActivity.hideLoading();
                }
            }

            @Override
            public void onFailure(@NotNull Call<UniversityCollegeEnquiryDTO> call, @NotNull Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setPlacesAutoComplete() {
        // The Places SDK keeps process-wide state, so it is initialized only once; later fragments
        // skip this.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getResources().getString(R.string.google_maps_key));
        }
        // This instance is the one whose resultList the TextWatcher replaces and that the what-1
        // handler notifies.
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete);
        placesClient = Places.createClient(context);
        acAddress.setAdapter(new PlacesAutoCompleteAdapter(context, R.layout.item_places_autocomplete));
        acAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long rowId) {
                // The clicked row is a suggestion string; the geocode result comes back later as a
                // message to GeocoderHandler.
                String str = (String) adapterView.getItemAtPosition(i);
                GeocodingLocation locationAddress = new GeocodingLocation();
                locationAddress.getAddressFromLocation(str,
                        context, new GeocoderHandler());
                // The view writes the chosen text, firing onTextChanged and nulling address,
                // before it calls this listener, so this assignment is what marks the pick as
                // valid.
                address = (String) adapterView.getItemAtPosition(i);
                acAddress.setError(null);
                acAddress.clearFocus();
                // The cast assumes the host is an AppCompatActivity.
                CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
            }
        });
        acAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String value = s.toString();
                // Debounce: dropping every pending lookup means only the last edit within 500 ms
                // is queried, so typing "a", "ab", "abc" quickly sends one autocomplete call for
                // "abc" 500 ms after the last key.
                mThreadHandler.removeCallbacksAndMessages(null);
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the background thread so the network lookup does not block
                            // the UI; resultList is replaced as a whole.
                            placesAutoCompleteAdapter.resultList = placesAutoCompleteAdapter.mPlaceAPI.autocomplete(value);
                            if (placesAutoCompleteAdapter.resultList.size() > 0) {
                                // The extra "footer" entry is added only to a non-empty list, so
                                // an empty result stays empty and takes the invalidate branch.
                                placesAutoCompleteAdapter.resultList.add("footer");
                            }
                            mThreadHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                        }
                    }
                }, 500);
                // Any edit discards the previous pick, so the user must choose a suggestion again
                // before valid() passes.
                address = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setIds(View view) {
        tvCampusName = view.findViewById(R.id.tv_campus_name);
        sdvCampus = view.findViewById(R.id.sdv_campus);
        etFullName = view.findViewById(R.id.et_full_name);
        tvMobileNum = view.findViewById(R.id.tv_mobile_num);
        ivBack = view.findViewById(R.id.iv_back_expand);
        etEmail = view.findViewById(R.id.et_email);
        clSelectBranch = view.findViewById(R.id.cl_select_branch);
        clSelectDepartment = view.findViewById(R.id.cl_select_department);
        clSelectCourse = view.findViewById(R.id.cl_select_course);
        tvSelectedBranch = view.findViewById(R.id.tv_selected_branch);
        tvSelectedDepartment = view.findViewById(R.id.tv_selected_department);
        tvSelectedCourse = view.findViewById(R.id.tv_selected_course);
        tvSubmit = view.findViewById(R.id.tv_submit);
        acAddress = view.findViewById(R.id.place_autocomplete_fragment);

        // All five click targets are handled by onClick below.
        tvSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        clSelectDepartment.setOnClickListener(this);
        clSelectCourse.setOnClickListener(this);
        clSelectBranch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // feesCourseData goes into every sheet's arguments; the branch sheet also gets the
        // department and course positions, while the course sheet gets only the department
        // position.
        Bundle bundle = new Bundle();
        bundle.putParcelable("feesCourseData", feesCourseData);
        switch (view.getId()) {
            case R.id.iv_back_expand:
                ((AppCompatActivity) context).onBackPressed();
                break;

            case R.id.cl_select_department:
                BottomSheetSelectEnquiryDepartment bottomSheetSelectEnquiryDepartment = BottomSheetSelectEnquiryDepartment.newInstance();
                bottomSheetSelectEnquiryDepartment.setArguments(bundle);
                bottomSheetSelectEnquiryDepartment.show(getChildFragmentManager(), "BottomSheetSelectEnquiryDepartment");
                break;


            case R.id.cl_select_branch:
                BottomSheetSelectEnquiryBranch bottomSheetSelectEnquiryBranch = BottomSheetSelectEnquiryBranch.newInstance();
                bundle.putInt("selectedDepartmentPosition", selectedDepartmentPosition);
                bundle.putInt("selectedCoursePosition", selectedCoursePosition);
                bottomSheetSelectEnquiryBranch.setArguments(bundle);
                bottomSheetSelectEnquiryBranch.show(getChildFragmentManager(), "BottomSheetSelectEnquiryBranch");
                break;

            case R.id.cl_select_course:
                BottomSheetSelectEnquiryCourse bottomSheetSelectEnquiryCourse = BottomSheetSelectEnquiryCourse.newInstance();
                bundle.putInt("selectedDepartmentPosition", selectedDepartmentPosition);
                bottomSheetSelectEnquiryCourse.setArguments(bundle);
                bottomSheetSelectEnquiryCourse.show(getChildFragmentManager(), "BottomSheetSelectEnquiryCourse");
                break;

            case R.id.tv_submit:
                // Nothing is posted unless every check in valid() passes.
                if (valid()) {
                    sendDetails();
                }
                break;
        }
    }

    private void sendDetails() {
        MainActivity.showLoading();
        // The location fields are null if no geocode message arrived and "" if the geocoder left a
        // key out; branch, department and course are sent both as ids and as the displayed text.
        RestClient.getClient().create(API.class).sendEnquiryCollegeUniversity(feesCourseData.getId(), etFullName.getText().toString(),
                tvMobileNum.getText().toString(), etEmail.getText().toString(), latitude, longitude,
                state, city, selectedBranchIds, tvSelectedBranch.getText().toString(),
                selectedDepartmentId, tvSelectedDepartment.getText().toString(), selectedCourseId,
                tvSelectedCourse.getText().toString()).enqueue(new retrofit2.Callback<PostEnquiryDTO>() {
            @Override
            public void onResponse(@NotNull Call<PostEnquiryDTO> call, @NotNull Response<PostEnquiryDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        Toast.makeText(context, "Inquiry submitted successfully", Toast.LENGTH_LONG).show();
                        // After success, the whole activity finishes when MainActivity holds a
                        // selectedBranch; otherwise only this fragment is popped. A host other
                        // than MainActivity stays where it is.
                        if (context instanceof MainActivity) {
                            if (((MainActivity) context).selectedBranch != null)
                                ((MainActivity) context).finish();
                            else
                                ((MainActivity) context).getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        // A null body or any status other than "success" is treated as a failed
                        // submit.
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

    private boolean valid() {
        // Checks run in a fixed order: name, mobile, email, department, course, branch, address.
        // The first empty one gets the error and focus, errors on earlier fields are cleared, and
        // false is returned at once.
        if (etFullName.getText().toString().equals("")) {
            etFullName.setError("Required Field");
            etFullName.requestFocus();
            return false;
        }
        if (tvMobileNum.getText().toString().equals("")) {
            tvMobileNum.setError("Required Field");
            tvMobileNum.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            return false;
        }
        if (etEmail.getText().toString().equals("")) {
            etEmail.setError("Required Field");
            etEmail.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            return false;
        }
        if (tvSelectedDepartment.getText().toString().equals("")) {
            tvSelectedDepartment.setError("Required Field");
            tvSelectedDepartment.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            etEmail.setError(null);
            etEmail.clearFocus();
            return false;
        }
        if (tvSelectedCourse.getText().toString().equals("")) {
            tvSelectedCourse.setError("Required Field");
            tvSelectedCourse.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            etEmail.setError(null);
            etEmail.clearFocus();
            tvSelectedDepartment.setError(null);
            tvSelectedDepartment.clearFocus();
            return false;
        } else if (tvSelectedBranch.getText().toString().equals("")) {
            tvSelectedBranch.setError("Required Field");
            tvSelectedBranch.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            etEmail.setError(null);
            etEmail.clearFocus();
            tvSelectedDepartment.setError(null);
            tvSelectedDepartment.clearFocus();
            tvSelectedCourse.setError(null);
            tvSelectedCourse.clearFocus();
            return false;
        } else if (address == null) {
            acAddress.setError("Required Field");
            acAddress.requestFocus();
            etFullName.setError(null);
            etFullName.clearFocus();
            tvMobileNum.setError(null);
            tvMobileNum.clearFocus();
            etEmail.setError(null);
            etEmail.clearFocus();
            tvSelectedDepartment.setError(null);
            tvSelectedDepartment.clearFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onDepartmentSelected(String departmentName, int departmentId, int selectedDepartmentPosition) {
        tvSelectedDepartment.setText(departmentName);
        // Picking a department reveals the course row and clears course and branch, since both
        // depend on the department.
        clSelectCourse.setVisibility(View.VISIBLE);
        tvSelectedCourse.setText("");
        tvSelectedBranch.setText("");
        selectedDepartmentId = departmentId;
        this.selectedDepartmentPosition = selectedDepartmentPosition;
        tvSelectedDepartment.setError(null);
        tvSelectedDepartment.clearFocus();
    }

    @Override
    public void onCourseSelected(String courseName, int courseId, int coursePosition) {
        tvSelectedCourse.setText(courseName);
        // Picking a course reveals the branch row and clears the branch, which depends on the
        // course.
        clSelectBranch.setVisibility(View.VISIBLE);
        tvSelectedBranch.setText("");
        selectedCourseId = courseId;
        selectedCoursePosition = coursePosition;
        tvSelectedCourse.setError(null);
        tvSelectedCourse.clearFocus();
    }

    @Override
    public void onBranchSelected(String branchName, String branchId) {
        // An empty name only resets the hint; the current branch text and selectedBranchIds are
        // left as they are.
        if (branchName.equals("")) {
            tvSelectedBranch.setHint("Select Branch");
        } else {
            tvSelectedBranch.setText(branchName);
            selectedBranchIds = branchId;
            tvSelectedBranch.setError(null);
            tvSelectedBranch.clearFocus();
        }
    }

    /**
     * Created on the main thread in the item click, so its messages run there and can write the
     * location fields that sendDetails reads.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // A what-1 message carries the geocode bundle; each missing key becomes "", so the
                // four fields are non-null after one arrives.
                case 1:
                    Bundle bundle = message.getData();
                    if (bundle.getString("latitude") != null)
                        latitude = bundle.getString("latitude");
                    else
                        latitude = "";
                    if (bundle.getString("longitude") != null)
                        longitude = bundle.getString("longitude");
                    else
                        longitude = "";
                    if (bundle.getString("state") != null)
                        state = bundle.getString("state");
                    else
                        state = "";
                    if (bundle.getString("city") != null)
                        city = bundle.getString("city");
                    else
                        city = "";
                    bundle.getString("address");
                    break;
            }
            // Logs for every message, including any with a what other than 1.
            Log.e("lat", latitude + " " + longitude);
        }
    }
}
