/*
 * Lists subjects with their assignment counts as RecyclerView rows, each showing the subject name,
 * an icon, the total topics and the pending count. Binding reads one Assignment per position and
 * shows either the pending number or a completed icon. Tapping a row replaces the R.id.frame
 * container with a topics fragment built from that Assignment.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.erp_module.dto.assignmentResponse.Assignment;
import com.lorviria.geti.erp_module.ui.fragments.SubjectAssignmentTopicsFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SubjectWiseAssignmentTopicsAdapter extends RecyclerView.Adapter<SubjectWiseAssignmentTopicsAdapter.ViewHolder> {
    private final List<Assignment> assignmentList;
    private Context context;

    public SubjectWiseAssignmentTopicsAdapter(Context context, List<Assignment> assignmentList) {
        this.context = context;
        this.assignmentList = assignmentList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subjectwise_assignment_topics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the Assignment of this row.
        final Assignment assignmentData = assignmentList.get(position);
        holder.tvSubjectName.setText(assignmentData.getSubject());
        holder.tvAssignmentTopics.setText(String.valueOf(assignmentData.getPending()));
        // getAssignments is formatted with %s, so a value of 5 shows "5 Topics".
        holder.tvTopics.setText(String.format("%s Topics", assignmentData.getAssignments()));
        // The Fresco drawee view loads the icon from the address returned by getIcon.
        holder.simpleDraweeView.setImageURI(assignmentData.getIcon());
        // The two visibility calls are exclusive. A pending count of 0 shows the completed icon
        // and hides the count, while a pending count of 3 shows "3" and hides the icon. Both are
        // set on every bind, so a recycled row never keeps the state of the previous subject.
        holder.ivAssignmentComplete.setVisibility(assignmentData.getPending() == 0 ? View.VISIBLE : View.GONE);
        holder.tvAssignmentTopics.setVisibility(assignmentData.getPending() == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.replaceFragment(context, new SubjectAssignmentTopicsFragment(assignmentData), R.id.frame, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return assignmentList != null ? assignmentList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simpleDraweeView;
        private MediumTextView tvSubjectName;
        private MediumTextView tvTopics;
        private MediumTextView tvAssignmentTopics;
        private AppCompatImageView ivAssignmentComplete;

        public ViewHolder(View view) {
            super(view);
            simpleDraweeView = view.findViewById(R.id.simpleDraweeView);
            tvSubjectName = view.findViewById(R.id.tv_subject_name);
            tvTopics = view.findViewById(R.id.tv_topics);
            tvAssignmentTopics = view.findViewById(R.id.tv_assignment_topics);
            ivAssignmentComplete = view.findViewById(R.id.iv_assignment_complete);
        }
    }
}
