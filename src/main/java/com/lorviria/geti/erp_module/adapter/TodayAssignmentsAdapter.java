/*
 * Lists assignments as rows showing the subject, title and last submission date. Tapping a row
 * replaces the content of R.id.frame with a MyAssignmentDetailFragment built from that assignment.
 * The adapter holds the caller's list and reads it at bind time, so any change to that list shows
 * only after the caller notifies the adapter.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.erp_module.dto.assignmentResponse.AssignmentsDetail;
import com.lorviria.geti.erp_module.ui.fragments.MyAssignmentDetailFragment;

import java.util.List;

public class TodayAssignmentsAdapter extends RecyclerView.Adapter<TodayAssignmentsAdapter.ViewHolder> {

    private final List<AssignmentsDetail> todaysAssignmentList;
    private Context context;

    public TodayAssignmentsAdapter(Context context, List<AssignmentsDetail> todaysAssignmentList) {
        this.context = context;
        this.todaysAssignmentList = todaysAssignmentList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_assignments, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry is captured in a local so the click listener opens the assignment bound here,
        // without reading the list again when tapped.
        AssignmentsDetail todaysAssignmentData = todaysAssignmentList.get(position);
        holder.cvSubject.setText(todaysAssignmentData.getSubject());
        holder.tvTitle.setText(todaysAssignmentData.getTitle());
        holder.tvTitle.setText(todaysAssignmentData.getTitle());
        // The date string is inserted exactly as getSubmissionDate returns it, with no parsing or
        // reformatting.
        holder.tvLastSubmissionDate.setText(String.format("Last submission Date: %s", todaysAssignmentData.getSubmissionDate()));

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The assignment reaches the fragment through its constructor, so the bundle
                // argument is null.
                CommonUtils.replaceFragmentWithBundle(context, new MyAssignmentDetailFragment(todaysAssignmentData), R.id.frame,
                        true, null);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return todaysAssignmentList != null ? todaysAssignmentList.size() : 0;
    }

    /**
     * item is the inflated root view and receives the click listener. The text views are looked up
     * once per inflation and reused when the row is recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View item;
        private MediumTextView tvTitle;
        private MediumTextView tvLastSubmissionDate;
        private MediumTextView cvSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLastSubmissionDate = itemView.findViewById(R.id.tv_last_submission_date);
            cvSubject = itemView.findViewById(R.id.cv_subject);
        }
    }
}
