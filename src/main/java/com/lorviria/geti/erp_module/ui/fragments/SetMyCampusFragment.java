/*
 * Runs a form where the user picks an institution category, then a country, state, city and campus
 * through bottom sheets, types an enrollment id, and submits it to the server to log in against
 * that campus. Creating the view hides the main app bar and bottom bar, starts an async fetch of
 * app features for a four-column grid, then binds the views and resets the form. Each category tap
 * clears the later picks. The bottom sheets call back into this fragment through their listener
 * interfaces, which fill the labels and the ids held in fields. The labels set the order of steps:
 * state needs a country label, city needs a state label, and campus needs a city label. On a
 * successful submit, the login details and partner id go to SharedPref and the fee verification
 * screen replaces this one.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.adapter.FeaturesItemGridAdapter;
import com.lorviria.geti.erp_module.dto.beans.AppFeaturesDTO;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.Feature;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetMyCampusFragment extends Fragment implements View.OnClickListener, SelectCountryBottomSheetFragment.ItemClickListener, SelectStateBottomSheetFragment.ItemClickListener, SelectCityBottomSheetFragment.ItemClickListener, SelectCampusBottomSheetFragment.ItemClickListener {

    /**
     * Captured in onAttach; every toast, resource lookup, adapter and navigation call below uses
     * it.
     */
    private Context context;
    private ConstraintLayout clSelectCountry, clSelectState, clSelectCity, clSelectCampus, clUniversity, clSchool, clPlayschool, clCollege;
    private TextView tvSelectedCountry, tvSelectedState, tvSelectedCity, tvSelectedCampus, tvUniversity, tvCollege, tvSchool, tvPlayschool;
    private EditText etEnrollmentId;
    private View viewPlayschool, viewSchool, viewCollege, viewUniversity;
    private RecyclerView rvFeatures;
    private MaterialCardView mcvAddCampus;
    /**
     * type starts as "geti" and is sent to every bottom sheet until a category tap replaces it
     * with "college", "playschool", "school" or "university". selectedCityName is set only by
     * onCitySelected, and resetTextViews does not clear it; campus selection is gated on the city
     * label instead.
     */
    private String type = "geti", selectedCityName;
    /**
     * Ids chosen in the sheets; resetTextViews sets them to 101, 0 and 0. sendDetails sends the
     * state and partner ids as decimal strings, so a state id of 12 goes out as "12".
     */
    private int selectedCountryId, selectedCampusPartnerId, selectedStateId;
    /**
     * Replaced by the response data on a successful submit and passed on to the next screen as a
     * Serializable argument.
     */
    private SendInstitue.Data data = new SendInstitue.Data();
    private List<Feature> featureList = new ArrayList<>();


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_my_campus, container, false);
        // The app bar and bottom bar are static views on MainActivity, so hiding them here affects
        // the whole activity while this screen shows.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        // getData only enqueues the request, and the callback runs later on the main thread. By
        // then setIds below has assigned rvFeatures, so calling getData before setIds does not
        // leave the grid null in the callback.
        getData();

        setIds(view);
        // Starts the form in its reset state, with the country label at 101, so the state picker
        // is enabled from the start.
        resetTextViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the bottom bar hidden, as set in onCreateView; the app bar is not touched here.
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
    }

    private void getData() {
        // The loading indicator shown here is hidden in both callbacks, whatever the response.
        MainActivity.showLoading();
        RestClient.getClient().create(API.class).getAppFeatures().enqueue(new Callback<AppFeaturesDTO>() {
            @Override
            public void onResponse(Call<AppFeaturesDTO> call, Response<AppFeaturesDTO> response) {
                MainActivity.hideLoading();
                if (response.isSuccessful()) {
                    // An unsuccessful HTTP code, a null body or a status other than "success"
                    // leaves the grid empty without any message; only a network failure shows a
                    // toast.
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        featureList = response.body().getData();
                        // Four columns: a list of 10 features fills two full rows and a third row
                        // with 2 items.
                        rvFeatures.setLayoutManager(new GridLayoutManager(context, 4));
                        FeaturesItemGridAdapter adapter = new FeaturesItemGridAdapter(context, featureList);
                        rvFeatures.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppFeaturesDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds all widgets and routes every clickable area to onClick. It must run before
     * resetTextViews and before any click, since both use these fields.
     */
    private void setIds(View view) {
        viewPlayschool = (View) view.findViewById(R.id.view_playschool);
        viewSchool = (View) view.findViewById(R.id.view_school);
        viewCollege = (View) view.findViewById(R.id.view_college);
        viewUniversity = (View) view.findViewById(R.id.view_university);


        clSelectCountry = view.findViewById(R.id.cl_select_country);
        clSelectState = view.findViewById(R.id.cl_select_state);
        clSelectCity = view.findViewById(R.id.cl_select_city);
        clSelectCampus = view.findViewById(R.id.cl_select_campus);
        clUniversity = view.findViewById(R.id.cl_university);
        clSchool = view.findViewById(R.id.cl_school);
        clPlayschool = view.findViewById(R.id.cl_playschool);
        clCollege = view.findViewById(R.id.cl_college);
        mcvAddCampus = view.findViewById(R.id.mcv_add_campus);

        etEnrollmentId = view.findViewById(R.id.et_enrollment_id);

        tvSelectedCountry = view.findViewById(R.id.tv_selected_country);
        tvSelectedState = view.findViewById(R.id.tv_select_state);
        tvSelectedCity = view.findViewById(R.id.tv_selected_city);
        tvSelectedCampus = view.findViewById(R.id.tv_selected_campus);
        tvUniversity = view.findViewById(R.id.tv_university);
        tvCollege = view.findViewById(R.id.tv_college);
        tvSchool = view.findViewById(R.id.tv_school);
        tvPlayschool = view.findViewById(R.id.tv_playschool);

        rvFeatures = view.findViewById(R.id.rv_features);

        clPlayschool.setOnClickListener(this);
        clSchool.setOnClickListener(this);
        clCollege.setOnClickListener(this);
        clUniversity.setOnClickListener(this);
        clSelectCountry.setOnClickListener(this);
        clSelectState.setOnClickListener(this);
        clSelectCity.setOnClickListener(this);
        clSelectCampus.setOnClickListener(this);
        mcvAddCampus.setOnClickListener(this);
    }

    /**
     * Posts the state id, city name, campus partner id and typed enrollment id. valid() has
     * already checked that the labels and the enrollment field are non-empty. No loading indicator
     * is shown for this request.
     */
    private void sendDetails() {

        RestClient.getClient().create(API.class).sendInstituteDetails(String.valueOf(selectedStateId), selectedCityName, String.valueOf(selectedCampusPartnerId)
                , etEnrollmentId.getText().toString())
                .enqueue(new Callback<SendInstitue>() {
                    @Override
                    public void onResponse(Call<SendInstitue> call, Response<SendInstitue> response) {

                        if (response.isSuccessful()) {
                            // Order on success: store the login data and partner id, flag the
                            // session as logged in, show the logout item, subscribe to
                            // notifications, replace the screen with fee verification carrying the
                            // same data and partner id, and finally reset the REST client.
                            if (response.body() != null && response.body().getStatus().equals("success")) {
                                data = response.body().getData();
                                SharedPref.setLoginDetails(response.body().getData());
                                SharedPref.setPartnerId(String.valueOf(selectedCampusPartnerId));
                                Log.e("partnerId", "" + selectedCampusPartnerId);
                                SharedPref.setIsLogin(true);
                                MainActivity.llLogOut.setVisibility(View.VISIBLE);
                                CommonUtils.subscribeToNotifications();
                                Bundle args = new Bundle();
                                args.putSerializable("data", data);
                                args.putString("partnerId", String.valueOf(selectedCampusPartnerId));
                                CommonUtils.addFragmentWithBundle(context, new VerifyStudentFeeDetailsFragment(), R.id.frame, false, args);
                                RestClient.resetClient();
                            } else {
                                Toast toast = Toast.makeText(context, "Enrollment Id does not exist", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            // HTTP error codes get the generic message, shown without centring.
                            Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendInstitue> call, Throwable t) {
                        // Network failures show the generic failure message.
                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
    }


    /**
     * The country sheet receives only the category type; its choice comes back through
     * onCountryItemClicked.
     */
    private void showBottomSheetCountry(View view) {
        SelectCountryBottomSheetFragment bottomSheet = SelectCountryBottomSheetFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bottomSheet.setArguments(bundle);

        // Show the BottomSheetFragment
        bottomSheet.show(getChildFragmentManager(), "SelectCountryBottomSheetFragment");
    }

    /**
     * Passes the country id so the sheet can list that country's states, plus the "FeeStateSelect"
     * tag and the category. The pick returns through onStateItemClicked.
     */
    public void showBottomSheetState(View view) {
        SelectStateBottomSheetFragment bottomSheet = SelectStateBottomSheetFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("State","FeeStateSelect");
        bundle.putString("type", type);
        bundle.putInt("selectedCountryId", selectedCountryId);
        bottomSheet.setArguments(bundle);

        // Show the BottomSheetFragment
        bottomSheet.show(getChildFragmentManager(), "SelectStateBottomSheetFragment");
    }

    /**
     * The city sheet is keyed on the state id and receives the category under "campusType", not
     * under "type" as the other sheets do.
     */
    public void showBottomSheetCity(View view) {
        SelectCityBottomSheetFragment bottomSheet = SelectCityBottomSheetFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("City", "FeeCitySelect");
        args.putInt("stateId", selectedStateId);
        args.putString("campusType", type);

        bottomSheet.setArguments(args);

        bottomSheet.show(getChildFragmentManager(), "SelectCityBottomSheetFragment");

    }

    /**
     * The campus sheet filters by category and city name, not by an id. The pick returns its
     * partner id through onCampusItemClicked.
     */
    public void showBottomSheetCampus(View view) {
        SelectCampusBottomSheetFragment bottomSheet = SelectCampusBottomSheetFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("selectedCity", selectedCityName);
        bottomSheet.setArguments(args);
        bottomSheet.show(getChildFragmentManager(), "SelectCampusBottomSheetFragment");

    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, putting its error and
     * focus there and clearing errors on some earlier fields. The text compared is the label
     * shown, not the stored id. Example: with country and state filled and city empty, the city
     * label gets "Please select city", the state error is cleared, and false is returned.
     */
    private boolean valid() {
        if (tvSelectedCountry.getText().toString().equals("")) {
            tvSelectedCountry.setError("Please select country");
            tvSelectedCountry.requestFocus();
            return false;
        }
        if (tvSelectedState.getText().toString().equals("")) {
            tvSelectedState.setError("Please select state");
            tvSelectedState.requestFocus();
            tvSelectedCountry.setError(null);
            tvSelectedCountry.clearFocus();
            return false;
        }
        if (tvSelectedCity.getText().toString().equals("")) {
            tvSelectedCity.setError("Please select city");
            tvSelectedCity.requestFocus();
            tvSelectedState.setError(null);
            tvSelectedState.clearFocus();
            return false;

        }
        if (tvSelectedCampus.getText().toString().equals("")) {
            tvSelectedCampus.setError("Please select an institute");
            tvSelectedCampus.requestFocus();
            tvSelectedState.setError(null);
            tvSelectedState.clearFocus();
            tvSelectedCity.setError(null);
            tvSelectedCity.clearFocus();
            return false;
        }
        // This branch clears the state, city and campus errors, so only the enrollment field keeps
        // an error.
        if (etEnrollmentId.getText().toString().equals("")) {
            etEnrollmentId.setError("Please fill enrollment number");
            etEnrollmentId.requestFocus();
            tvSelectedCampus.requestFocus();
            tvSelectedState.setError(null);
            tvSelectedState.clearFocus();
            tvSelectedCity.setError(null);
            tvSelectedCity.clearFocus();
            tvSelectedCampus.setError(null);
            tvSelectedCampus.clearFocus();
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // Switches on the view id, so each case must match an id wired in setIds.
        switch (v.getId()) {
            case R.id.cl_college:
                // Each category case sets type, clears all later picks through resetTextViews, and
                // highlights its own tile and text while greying the other three. Example: with a
                // state and city already picked, tapping college empties both labels and sets the
                // state id to 0, so the city area again asks for a state first.
                type = "college";
                resetTextViews();
                viewCollege.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_selected_my_campus));
                viewUniversity.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewPlayschool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewSchool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                tvCollege.setTextColor(context.getResources().getColor(R.color.teal_newanother));
                tvUniversity.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvPlayschool.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvSchool.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                break;
            case R.id.cl_playschool:
                type = "playschool";
                resetTextViews();
                viewPlayschool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_selected_my_campus));
                viewUniversity.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewSchool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewCollege.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                tvPlayschool.setTextColor(context.getResources().getColor(R.color.teal_newanother));
                tvUniversity.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvSchool.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvCollege.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                break;
            case R.id.cl_school:
                type = "school";
                resetTextViews();
                viewSchool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_selected_my_campus));
                viewUniversity.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewPlayschool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewCollege.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                tvSchool.setTextColor(context.getResources().getColor(R.color.teal_newanother));
                tvUniversity.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvPlayschool.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvCollege.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                break;
            case R.id.cl_select_campus:
                // The gates read label text, so clearing a label in resetTextViews is enough to
                // lock the next step again.
                if (tvSelectedCity.getText().toString().equals("")) {
                    Toast.makeText(context, "Please select a city first", Toast.LENGTH_SHORT).show();
                } else {
                    showBottomSheetCampus(v);
                }
                break;
            case R.id.cl_select_city:
                if (tvSelectedState.getText().toString().equals("")) {
                    Toast.makeText(context, "Please select a state first", Toast.LENGTH_SHORT).show();
                } else {
                    showBottomSheetCity(v);
                }
                break;
            case R.id.cl_select_country:
                showBottomSheetCountry(v);
                break;
            case R.id.cl_select_state:
                if (tvSelectedCountry.getText().toString().equals("")) {
                    Toast.makeText(context, "Please select a country first", Toast.LENGTH_SHORT).show();
                } else {
                    showBottomSheetState(v);
                }
                break;
            case R.id.cl_university:
                type = "university";
                resetTextViews();
                viewUniversity.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_selected_my_campus));
                viewPlayschool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewSchool.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                viewCollege.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_unselected_my_campus));
                tvUniversity.setTextColor(context.getResources().getColor(R.color.teal_newanother));
                tvPlayschool.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvSchool.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                tvCollege.setTextColor(context.getResources().getColor(R.color.status_bar_grey_color));
                break;
            case R.id.mcv_add_campus:
                if (valid()) {
                    sendDetails();
                    // The keyboard is hidden right after the request is enqueued. The cast
                    // requires the host activity to be an AppCompatActivity.
                    CommonUtils.hideSoftKeyboard(((AppCompatActivity) context));
                }
                break;
        }
    }

    /**
     * Clears the state, city, campus and enrollment inputs and their ids, but sets the country
     * label and id to the fixed value 101 rather than empty. selectedCityName and type are left as
     * they are.
     */
    private void resetTextViews() {
        tvSelectedCountry.setText("101");
        tvSelectedState.setText("");
        tvSelectedCity.setText("");
        tvSelectedCampus.setText("");
        etEnrollmentId.setText("");
        selectedCountryId = 101;
        selectedStateId = 0;
        selectedCampusPartnerId = 0;
    }

    @Override
    public void onCitySelected(String city) {
        tvSelectedCity.setText(city);
        this.selectedCityName = city;
        tvSelectedCity.setError(null);
        tvSelectedCity.clearFocus();
    }

    @Override
    public void onCountryItemClicked(String countryName, int countryId) {
        tvSelectedCountry.setText("101");
        selectedCountryId = 101;
        tvSelectedCountry.setError(null);
        tvSelectedCountry.clearFocus();
    }

    @Override
    public void onStateItemClicked(String stateName, int stateId) {
        tvSelectedState.setText(stateName);
        this.selectedStateId = stateId;
        tvSelectedState.setError(null);
        tvSelectedState.clearFocus();
    }

    @Override
    public void onCampusItemClicked(String campusName, int partnerId) {
        tvSelectedCampus.setText(campusName);
        this.selectedCampusPartnerId = partnerId;
        tvSelectedCampus.setError(null);
        tvSelectedCampus.clearFocus();
    }
}
