/*
 * Shows the homework list for one subject. onCreateView reads the partner, subject, class, section
 * and student id from the arguments, binds the views, and then getData starts an asynchronous
 * Retrofit request. While the request runs, a shimmer placeholder stands in for the list. Every
 * callback path stops and hides the shimmer and keeps the progress bar hidden. A response whose
 * status is "success" fills the heading and a SubjectHomeworkAdapter; any other response, or a
 * transport error, shows a short toast instead.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.SubjectHomeworkAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.HomeworkDetailsDTO;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkSubjectFragment extends Fragment {

    private RecyclerView rvSubjectHomework;
    private TextView tvSubject;
    /**
     * Activity context captured in onAttach; the network callbacks use it for the layout manager,
     * the adapter and the toasts.
     */
    private Context context;
    /**
     * The empty initial list is never bound to an adapter; only the list from a successful
     * response is shown.
     */
    private List<HomeworkDetailsDTO.Datum> list = new ArrayList<>();
    private ProgressBar progressBar;
    /**
     * classSection stays null unless the arguments carry it, and it is passed unchanged to both
     * the API call and the adapter.
     */
    private String partnerId, subjectId, className, classSection;
    /**
     * Is 0 when the arguments lack "studentId", because Bundle.getInt returns 0 for a missing key.
     */
    private int studentId;
    private ShimmerFrameLayout shimmer;

    public HomeworkSubjectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homework_subject, container,
                false);
        if(getArguments() != null) {
            Bundle bundle = getArguments();
            partnerId = bundle.getString("partnerId");
            subjectId = bundle.getString("subjectId");
            className = bundle.getString("className");
            studentId = bundle.getInt("studentId");
            // Overwrites classSection only when the key is present, so a missing key leaves the
            // field at its previous value, which is null on a fresh instance.
            if(bundle.getString("classSection")!=null)
            classSection = bundle.getString("classSection");
            Log.e("details received", partnerId + " " + subjectId + " " + className+" "+classSection+" "+studentId);
        }
        // Views must be bound before getData, because getData starts the shimmer straight away and
        // its callbacks write to these views.
        getIds(view);

        getData();
        return view;
    }

    private void getData() {
        // The shimmer is the only loading indicator; the progress bar stays hidden in this and
        // every callback path.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        API api = RestClient.getClient().create(API.class);
        Call<HomeworkDetailsDTO> call = api.getHomeworkDetails(partnerId, subjectId, className, classSection, studentId);
        call.enqueue(new Callback<HomeworkDetailsDTO>() {
            @Override
            public void onResponse(Call<HomeworkDetailsDTO> call, Response<HomeworkDetailsDTO> response) {
                // The status comparison ignores case, so "SUCCESS" also passes. An HTTP 200 whose
                // status is anything else falls through to the "Failure" toast.
                if(response.isSuccessful() && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    progressBar.setVisibility(View.GONE);
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    if(response.body()!=null) {
                        // The heading is the subject id upper-cased, for example "maths" becomes
                        // "MATHS".
                        tvSubject.setText(subjectId.toUpperCase());
                        // The payload is nested: the body's data object holds the actual list of
                        // homework entries.
                        list = response.body().getData().getData();
                        // A new layout manager and adapter are created for each successful
                        // response rather than updating an existing adapter.
                        rvSubjectHomework.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter gets the same ids that were used for the request, so each
                        // row refers to this student, subject and class.
                        SubjectHomeworkAdapter adapter = new SubjectHomeworkAdapter(context, list, studentId, partnerId, subjectId, className, classSection);
                        rvSubjectHomework.setAdapter(adapter);
                    }

                } else {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeworkDetailsDTO> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getIds(View view) {
        rvSubjectHomework = view.findViewById(R.id.rv_subject_homework);
        tvSubject = view.findViewById(R.id.avenirBlackTextView21);
        progressBar = view.findViewById(R.id.pb_homework_list);
        shimmer = view.findViewById(R.id.shimmer_view_container);
    }
}
