/*
 * Shows a list of entrance-exam categories loaded from one of two landing endpoints, chosen by the
 * "ExamType" argument. "Govt Exams" (any letter case) uses the government endpoint and any other
 * value uses the competitive one. onCreateView binds the views through getIds, sets the header,
 * starts the matching asynchronous request, then shows the progress bar and hides the main layout.
 * On success the callback replaces the category list with the response's categories, writes the
 * total count into the subtitle, hides the progress bar and attaches a new EntranceExamAdapter.
 * The search area and the search button both open ExamSearchFragment, and only the button passes a
 * "type" argument.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.EntranceExamAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.EnterenceExamLanding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EntranceExamFragment extends Fragment implements View.OnClickListener {

    /**
     * Saved in onAttach and used later for layout managers, adapters, toasts and fragment
     * replacement.
     */
    private Context context;

    private LinearLayout linearLayout, searchFab;
    private View progressBar;

    RelativeLayout searchLayout;
    private RecyclerView upcomingExams;
    private EntranceExamAdapter upcomingExamAdapter;
    private TextView subTitle;
    private LinearLayout jobType, sortingLAyout, trangle;
    /**
     * Each of these two lists is replaced by the response's category list rather than filled in
     * place. The adapter is built on whichever list object is current at that moment.
     */
    private List<EnterenceExamLanding.CategoriesItem> govtExamList = new ArrayList<>();
    private List<EnterenceExamLanding.CategoriesItem> upcomingExamList = new ArrayList<>();
    /**
     * Read from the "ExamType" argument and compared case-insensitively with "Govt Exams" to
     * choose the endpoint and header.
     */
    private String examType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_entrance_exam, container, false);
        // These toolbar views are static fields on MainActivity, so that activity must already
        // have created them before this fragment is shown.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        getIds(view);
        if (getArguments() != null) {
            examType = getArguments().getString("ExamType");
        }
        // For example, "govt exams" matches and loads the government list, while "Competitive"
        // falls to the else branch. jobType is hidden in both branches.
        if (examType.equalsIgnoreCase("Govt Exams")) {
            CommonUtils.setHtmlHeader(view, "Government Entrance Exams", "");
            jobType.setVisibility(View.GONE);
            getGovtExamList();
        } else {
            CommonUtils.setHtmlHeader(view, "Competitive Entrance Exams", "");
            jobType.setVisibility(View.GONE);
            getExamList();
        }
        // The requests above are only enqueued. Retrofit on Android delivers callbacks on the main
        // thread, so they run after this method returns, and progressBar is assigned by then.
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Nothing in this class makes alllayout visible again.
        linearLayout.setVisibility(View.GONE);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the search screen with no arguments. The search button in onClick opens it
                // with a "type" value instead.
                CommonUtils.replaceFragment(context, new ExamSearchFragment(), R.id.frame, true);

            }
        });


        return view;
    }

    /**
     * Fetches the government landing page. On failure the progress bar is hidden and a message is
     * shown.
     */
    private void getGovtExamList() {

        RestClient.getClient().create(API.class).getGovtEnteranceExamLanding()
                .enqueue(new Callback<EnterenceExamLanding>() {
                    @Override
                    public void onResponse(Call<EnterenceExamLanding> call, Response<EnterenceExamLanding> response) {
                        // Only HTTP 200 is handled here. Any other response leaves the progress
                        // bar visible and the list empty.
                        if (response.isSuccessful() && response.code() == 200) {

                            govtExamList.clear();
                            govtExamList = response.body().getData().getCategories();
                            // The subtitle is the count followed by " Exams"; for example, a total
                            // count of 42 gives "42 Exams".
                            subTitle.setText(response.body().getData().getTotalCount() + " Exams");
                            subTitle.setTextSize(12);
                            subTitle.requestFocus();
                            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.GONE);

                            // A new layout manager and a new adapter are set on every response,
                            // rather than notifying an existing adapter.
                            upcomingExams.setLayoutManager(new LinearLayoutManager(context));
                            upcomingExamAdapter = new EntranceExamAdapter(context, govtExamList);
                            upcomingExams.setAdapter(upcomingExamAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<EnterenceExamLanding> call, Throwable t) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Unable to load exams", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Used only by the competitive path. It hides the progress bar if visible and binds
     * upcomingExamList, which must already hold the response's list.
     */
    private void setRecyclerview() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        upcomingExams.setLayoutManager(new LinearLayoutManager(context));
        upcomingExamAdapter = new EntranceExamAdapter(context, upcomingExamList);
        upcomingExams.setAdapter(upcomingExamAdapter);
    }

    /**
     * Must run before the requests start, because the header branches and the callbacks use
     * jobType, subTitle and upcomingExams found here. It also hides the sorting row and triangle
     * and makes this fragment the searchFab click handler.
     */
    private void getIds(View view) {

        subTitle = view.findViewById(R.id.subTitle);
        upcomingExams = view.findViewById(R.id.upcomingExamRecyler);

        searchLayout = view.findViewById(R.id.searchLayout);

        linearLayout = view.findViewById(R.id.alllayout);
        jobType = view.findViewById(R.id.jobType);
        searchFab = view.findViewById(R.id.searchFab);
        trangle = view.findViewById(R.id.trangle);

        searchFab.setOnClickListener(this);

        sortingLAyout = view.findViewById(R.id.sortingLAyout);
        sortingLAyout.setVisibility(View.GONE);

        trangle.setVisibility(View.GONE);
    }


    void getExamList() {

        RestClient.getClient().create(API.class).getEnternceExamLandingPage()
                .enqueue(new Callback<EnterenceExamLanding>() {
                    @Override
                    public void onResponse(Call<EnterenceExamLanding> call, Response<EnterenceExamLanding> response) {
                        // Unlike the government request, any successful status code is accepted
                        // here.
                        if (response.isSuccessful()) {

                            upcomingExamList.clear();
                            upcomingExamList = response.body().getData().getCategories();
                            subTitle.setText(response.body().getData().getTotalCount() + " Exams");
                            subTitle.setTextSize(12);
                            subTitle.requestFocus();
                            // setRecyclerview reads upcomingExamList, so the assignment above must
                            // come first.
                            setRecyclerview();
                        }
                    }

                    @Override
                    public void onFailure(Call<EnterenceExamLanding> call, Throwable t) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Unable to load exams", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // searchFab is the only view registered with this listener, in getIds.
        if (view.getId() == R.id.searchFab) {

            Bundle bundle = new Bundle();
            bundle.putString("type", "Entrance exam by Name");
            CommonUtils.replaceFragmentWithBundle(context, new ExamSearchFragment(), R.id.frame, true, bundle);
        }
    }
}
