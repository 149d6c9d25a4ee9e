/*
 * Shows a searchable selection screen whose mode comes from the fragment arguments: the value
 * stored under one of several keys becomes type, which sets the toolbar heading and chooses what
 * to load. For the institute mode it maps categoryType to a request in the city passed as
 * FeeCitySelect. For the fee-city mode it loads the cities of the state saved in SharedPref and
 * then sends a new request on each search keystroke. Each request goes through Retrofit's enqueue,
 * and each callback writes its result into a shared field (list, cityList or stateList), hides
 * progressBar, and shows a toast on an error response or a failure.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.CollegeResponseSuccessModel;
import com.lorviria.geti.erp_module.dto.beans.StateListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectSchoolFragment extends Fragment {
    private ProgressBar progressBar;
    private EditText etSearch;
    private Context mContext;
    private RecyclerView rvSelectSchool;
    private ConstraintLayout clCurrentLocation;
    /**
     * Holds the items from the latest successful institute response; both the plain and the
     * filtered institute request overwrite it.
     */
    private List<CollegeResponseSuccessModel.DataItem> list;
    private int totalPageCount;
    private String city;
    private String categoryType;
    /**
     * The search text typed last in the city search box; a filtered city answer is kept only when
     * its query equals this value.
     */
    private String filteredCityName;
    private String filteredName;
    /**
     * Starts as an empty list so clear() can run before any response arrives; a successful
     * response replaces the reference rather than filling this list.
     */
    private List<StateListModel.Datum> stateList = new ArrayList<>();
    private List<StateListModel.Datum> cityList = new ArrayList<>();
    private String filteredInstituteName;

    private int nextPage = 1;

    private boolean isLastPage = false;
    private boolean isLoading = false;
    private String type;
    private SharedPref sharedPref;

    public SelectSchoolFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for SharedPref and the toasts; onAttach runs before onCreateView, so it is already
        // set when onCreateView builds SharedPref.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_school, container, false);

        progressBar = view.findViewById(R.id.pb_select_school_frag);
        // Adjusts the host activity's shared toolbar views directly: the back arrow is shown, the
        // logo hidden, and the heading shown for the titles set below.
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setVisibility(View.VISIBLE);
        sharedPref=new SharedPref(mContext);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // The keys are tested in this order and the first one present wins. type takes the
            // string stored under that key, not the key name, so a bundle mapping "City" to
            // "FeeCitySelect" shows "Select City" but later runs the fee-city load.
            if (bundle.containsKey("Institute")) {
                type = bundle.getString("Institute");
                MainActivity.tvToolbarHeading.setText("Select Institute");
            } else if (bundle.containsKey("State")) {
                type = bundle.getString("State");
                MainActivity.tvToolbarHeading.setText("Select State");

            } else if (bundle.containsKey("City")) {
                MainActivity.tvToolbarHeading.setText("Select City");
                type = bundle.getString("City");
            } else if (bundle.containsKey("Course")) {
                MainActivity.tvToolbarHeading.setText("Select Course");
                type = bundle.getString("Course");
            }else if (bundle.containsKey("FeeStateSelect")) {
                MainActivity.tvToolbarHeading.setText("Select State");
                type = bundle.getString("FeeStateSelect");
            }else if (bundle.containsKey("FeeCitySelect")) {
                MainActivity.tvToolbarHeading.setText("Select City");
                type = bundle.getString("FeeCitySelect");
            }
        }

        // Views must be bound before the dispatch below, because the loaders touch
        // clCurrentLocation, progressBar and etSearch.
        getIds(view);

        // The value is compared case-insensitively, so "institute" also selects the institute
        // path. A value matching none of the four branches, for example "Course" or "City", loads
        // nothing. type must have been set above, since it is dereferenced here.
        if (type.equalsIgnoreCase("Institute")) {
            selectInstituteAdapter();

        } else if (type.equalsIgnoreCase("FeeStateSelect")) {
            getFeeStateList();
        } else if (type.equalsIgnoreCase("FeeCitySelect")) {
            getFeeCityList();
        } else if (type.equalsIgnoreCase("State")) {
            getStateList();
        }

        return view;
    }



    /**
     * Only empties stateList; no request is sent in this mode.
     */
    private void getFeeStateList() {
        stateList.clear();
    }


    private void getFilteredFeeStateList(String s) {

        clCurrentLocation.setVisibility(View.GONE);

    }

    /**
     * Loads every city for the state id saved in SharedPref, sending type along as the second
     * value; the current-location row is hidden in this mode.
     */
    private void getFeeCityList() {

        cityList.clear();
        clCurrentLocation.setVisibility(View.GONE);
        API api = RestClient.getClient().create(API.class);
        Call<StateListModel> call = api.getFeeCityList(sharedPref.getSelectedStateId(), type);
        call.enqueue(new Callback<StateListModel>() {
            @Override
            public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                // isSuccessful() already covers codes 200 to 299, so the extra test accepts only
                // 200; a 204, for example, goes to the toast branch.
                if (response.isSuccessful() && response.code() == 200) {
                    progressBar.setVisibility(View.GONE);

                    if (response.body() != null) {
                        // Replaces the list reference with the server's list; the emptied list
                        // from above is dropped.
                        cityList = response.body().getData();
                        // Search is wired only after the first city list arrives, so typing before
                        // then sends no filtered request.
                        etSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Every keystroke sends a new filtered request; only the answer
                                // for the text typed last replaces cityList.
                                filteredCityName = etSearch.getText().toString();
                                getFilteredFeeCityList(filteredCityName);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });


                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StateListModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends one filtered city request per call, with the same state id and type as the full list
     * plus the typed text as the name.
     */
    private void getFilteredFeeCityList(String name) {

        clCurrentLocation.setVisibility(View.GONE);
        API api = RestClient.getClient().create(API.class);
        Call<StateListModel> call = api.getFeeFilteredCityList(sharedPref.getSelectedStateId(), name, type);
        call.enqueue(new Callback<StateListModel>() {
            @Override
            public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                // Stale answers return before touching progressBar or cityList. For example,
                // typing "Pu" then "Pun" fires two requests; if the "Pu" answer arrives last, it
                // finds filteredCityName equal to "Pun" and is ignored.
                if (!name.equals(filteredCityName)) {
                    return;
                }
                if (response.isSuccessful() && response.code() == 200) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        cityList = response.body().getData();

                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StateListModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * The city is read from the FeeCitySelect argument, while type came from the Institute key, so
     * city is null unless the bundle also carries FeeCitySelect.
     */
    private void selectInstituteAdapter() {

        clCurrentLocation.setVisibility(View.GONE);
        if (getArguments() != null) {
            city = getArguments().getString("FeeCitySelect");

        }

        int cond = -1;
        // A null categoryType is treated as an empty string, which matches no case and leaves cond
        // at -1, so the second switch sends no request. Each of the four known categories is
        // passed unchanged to the same loader.
        switch (categoryType == null ? "" : categoryType) {
            case "playschool":
                cond = 0;
                break;
            case "school":
                cond = 1;
                break;
            case "university":
                cond = 2;
                break;
            case "college":
                cond = 3;
                break;
        }
        switch (cond) {
            case 0:
                getPlaySchoolList(categoryType, city);
                break;
            case 1:
                getPlaySchoolList(categoryType, city);
                break;
            case 2:
                getPlaySchoolList(categoryType, city);
                break;
            case 3:
                getPlaySchoolList(categoryType, city);
                break;
        }

    }

    /**
     * Requests page 1 from getFeeRegisteredSchool for the given category and city, with
     * filteredInstituteName as the name filter; the response nests the items as body.data.data.
     */
    private void getPlaySchoolList(String instType, String city) {

        API api = RestClient.getClient().create(API.class);
        Call<CollegeResponseSuccessModel> call = api.getFeeRegisteredSchool(instType, 1, city, filteredInstituteName);
        call.enqueue(new Callback<CollegeResponseSuccessModel>() {
            @Override
            public void onResponse(Call<CollegeResponseSuccessModel> call,
                                   Response<CollegeResponseSuccessModel> response) {
                // Uses the same 200-only rule as the city request; a successful body replaces list
                // wholesale.
                if (response.isSuccessful() && response.code() == 200) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        list = response.body().getData().getData();

                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CollegeResponseSuccessModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Sends the same request as getPlaySchoolList, except that the name filter comes from the
     * argument instead of the field. The page stays fixed at 1, and there is no stale-answer
     * check, so the last answer to arrive wins.
     */
    private void getFilteredPlaySchoolList(String instType, String city, String name) {

        API api = RestClient.getClient().create(API.class);
        Call<CollegeResponseSuccessModel> call = api.getFeeRegisteredSchool(instType, 1, city, name);
        call.enqueue(new Callback<CollegeResponseSuccessModel>() {
            @Override
            public void onResponse(Call<CollegeResponseSuccessModel> call,
                                   Response<CollegeResponseSuccessModel> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        list = response.body().getData().getData();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CollegeResponseSuccessModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }


    private void getStateList() {

    }

    /**
     * Filters states by name, with an empty string as the second query value. Like the institute
     * filter it has no stale-answer check, so when calls overlap, the last response to arrive sets
     * stateList.
     */
    private void getFilteredStateList(String name) {
        clCurrentLocation.setVisibility(View.GONE);


            API api = RestClient.getClient().create(API.class);
            Call<StateListModel> call = api.getFilteredStateList(name, "");

            call.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            stateList = response.body().getData();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<StateListModel> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

    }


    /**
     * Binds the list, the current-location row and the search box; the progress bar is bound
     * separately in onCreateView.
     */
    private void getIds(View view) {
        rvSelectSchool = view.findViewById(R.id.rv_school_list);
        clCurrentLocation = view.findViewById(R.id.ll_current_location);
        etSearch = view.findViewById(R.id.et_search_list);


    }
}
