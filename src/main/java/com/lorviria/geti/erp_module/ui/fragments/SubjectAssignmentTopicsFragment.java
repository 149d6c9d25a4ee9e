/*
 * Shows one subject's assignments as two lists, pending and completed, each with its own header
 * and tag view. onCreateView binds the views and reads the subject back from the arguments. It
 * then enqueues the request and builds one adapter over each field list. Retrofit delivers the
 * callback later on the main thread, so both adapters exist by the time it clears and refills
 * those same list objects and notifies them. The lists are therefore refilled in place and never
 * replaced. A header and its tag are hidden when their list comes back empty.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.adapter.SubjectWiseAssignmentAdapter;
import com.lorviria.geti.erp_module.dto.assignmentResponse.ApiAssignmentSubjectWiseResponse;
import com.lorviria.geti.erp_module.dto.assignmentResponse.Assignment;
import com.lorviria.geti.erp_module.dto.assignmentResponse.AssignmentsDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubjectAssignmentTopicsFragment extends Fragment {

    /**
     * Stored in onAttach and used later for layout managers, adapters and the failure toast, none
     * of which run before attach.
     */
    private Context context;

    private RecyclerView rvPendingAssignments;

    private RecyclerView rvCompletedAssignments;

    private TextView toolbarTitle;
    private TextView pendingHeader;
    private TextView completedAssignmentHeader;

    private ImageView toolbarBack;

    private View pendingTag, completedTag;

    /**
     * Created in setAdapter; the network callback only calls notifyDataSetChanged on them, so they
     * must exist before a response arrives.
     */
    private SubjectWiseAssignmentAdapter assignmentAdapterPending, assignmentAdapterCompleted;

    /**
     * Handed to the completed-list adapter; the callback clears and refills this object instead of
     * assigning a new list.
     */
    private List<AssignmentsDetail> completedAssignmentList = new ArrayList<>();

    /**
     * Same in-place contract as the completed list, for the pending adapter.
     */
    private List<AssignmentsDetail> pendingAssignmentList = new ArrayList<>();

    public SubjectAssignmentTopicsFragment() {
        // Required empty public constructor
    }

    /**
     * Set by the one-argument constructor, then overwritten from the arguments in onCreateView;
     * onResume reads it for the toolbar title.
     */
    private Assignment assignmentSubject;

    /**
     * Pass the subject through this constructor: it is kept in the arguments too, where a fragment
     * that the system makes again with the default constructor finds it.
     */
    public SubjectAssignmentTopicsFragment(Assignment subject) {
        assignmentSubject = subject;
        Bundle args = new Bundle();
        args.putSerializable("subject", subject);
        setArguments(args);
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
        View view = inflater.inflate(R.layout.fragment_subject_assignment_topics, container, false);

        setIds(view);
        // Must run before the next two calls, which both read getSubject() from it.
        assignmentSubject = (Assignment) requireArguments().getSerializable("subject");

        getAssignmentBasedOnSubject(assignmentSubject.getSubject());
        setAdapter();

        return view;
    }

    private void getAssignmentBasedOnSubject(String subject) {

        // Both callback paths hide this indicator again; an unsuccessful status or a null body
        // hides it and leaves the lists and headers as they were, with no message.
        MainActivity.showLoading();

        // The logged-in user's id is narrowed to an int and sent with the subject name.
        RestClient.getClient().create(API.class).getStudentAssignmentsSubjectWise(SharedPref.getLoginDetails().getId().intValue(), subject).enqueue(new Callback<ApiAssignmentSubjectWiseResponse>() {
            @Override
            public void onResponse(Call<ApiAssignmentSubjectWiseResponse> call, Response<ApiAssignmentSubjectWiseResponse> response) {

                MainActivity.hideLoading();

                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // Clearing first keeps a second response, for example after the view is
                        // recreated on the same instance, from appending duplicates.
                        completedAssignmentList.clear();
                        pendingAssignmentList.clear();

                        completedAssignmentList.addAll(response.body().getData().getCompleted());
                        pendingAssignmentList.addAll(response.body().getData().getPending());

                        // Only hides: nothing here makes a header or tag visible again, so a later
                        // non-empty response relies on the layout's initial visibility.
                        if (pendingAssignmentList.size() <= 0) {
                            pendingHeader.setVisibility(View.GONE);
                            pendingTag.setVisibility(View.GONE);
                        }

                        if (completedAssignmentList.size() <= 0) {
                            completedAssignmentHeader.setVisibility(View.GONE);
                            completedTag.setVisibility(View.GONE);
                        }

                        assignmentAdapterPending.notifyDataSetChanged();
                        assignmentAdapterCompleted.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiAssignmentSubjectWiseResponse> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Both adapters also receive the subject name, so assignmentSubject must already be set.
     */
    private void setAdapter() {

        rvPendingAssignments.setLayoutManager(new LinearLayoutManager(context));
        assignmentAdapterPending = new SubjectWiseAssignmentAdapter(context, pendingAssignmentList,assignmentSubject.getSubject());
        rvPendingAssignments.setAdapter(assignmentAdapterPending);

        rvCompletedAssignments.setLayoutManager(new LinearLayoutManager(context));
        assignmentAdapterCompleted = new SubjectWiseAssignmentAdapter(context, completedAssignmentList,assignmentSubject.getSubject());
        rvCompletedAssignments.setAdapter(assignmentAdapterCompleted);

    }

    private void setIds(View view) {
        rvPendingAssignments = view.findViewById(R.id.rvPendingAssignments);
        pendingHeader=view.findViewById(R.id.pending);
        completedAssignmentHeader=view.findViewById(R.id.completed);
        rvCompletedAssignments = view.findViewById(R.id.rvCompletedAssignments);
        toolbarTitle = view.findViewById(R.id.toolbarTitle);
        toolbarBack = view.findViewById(R.id.toolbarBack);
        pendingTag = view.findViewById(R.id.pendingTag);
        completedTag = view.findViewById(R.id.completedTag);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow only delegates when the host is MainActivity; under any other
                // host a click does nothing.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).onBackPressed();
                }

            }
        });
    }

    /**
     * Runs on every resume, so returning to this screen restores the subject title and hides the
     * shared MainActivity toolbar again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (assignmentSubject != null) {
            toolbarTitle.setText(assignmentSubject.getSubject());
            MainActivity.hideToolbar();
        }

    }
}
