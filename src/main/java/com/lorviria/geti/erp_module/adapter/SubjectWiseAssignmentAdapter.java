/*
 * Shows a list of assignment details as tiles in a RecyclerView. Each tile gets the title, the
 * submission date and the created date split into two parts. The adapter holds the list, a context
 * used both to inflate rows and to swap fragments, and one subject string shared by all rows.
 * Tapping a tile opens a detail fragment for that assignment in the R.id.frame container and
 * passes the subject along in a bundle.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.erp_module.dto.assignmentResponse.AssignmentsDetail;
import com.lorviria.geti.erp_module.ui.fragments.MyAssignmentDetailFragment;

import java.util.List;

public class SubjectWiseAssignmentAdapter extends RecyclerView.Adapter<SubjectWiseAssignmentAdapter.ViewHolder> {

    /**
     * Rows are read from this list by position and it is never changed here; a null list counts as
     * zero rows.
     */
    private final List<AssignmentsDetail> assignmentsDetailList;
    private Context context;
    /**
     * One subject for the whole list, sent with the click of every tile.
     */
    private String subject;

    public SubjectWiseAssignmentAdapter(Context context, List<AssignmentsDetail> assignmentsDetailList, String subject) {
        this.assignmentsDetailList = assignmentsDetailList;
        this.context = context;
        this.subject = subject;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_assignment_tile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AssignmentsDetail assignmentsDetail = assignmentsDetailList.get(position);
        holder.assignmentTitle.setText(assignmentsDetail.getTitle());
        holder.assignmentSubmissionDate.setText(String.format("%s", assignmentsDetail.getSubmissionDate()));
        holder.tvDate.setText(String.format("%s", assignmentsDetail.getCreatedAt()));
        // createdAt must hold a space: the text before the first space goes to tvDate and
        // everything after it goes to tvMonth, so "14 Mar" gives "14" and "Mar". With no space,
        // indexOf returns -1 and substring(0, -1) throws.
        String date = assignmentsDetail.getCreatedAt();
        holder.tvDate.setText(date.substring(0, date.indexOf(" ")));
        holder.tvMonth.setText(date.substring(date.indexOf(" ") + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh bundle that carries the subject under the key "subject",
                // while the tapped assignmentsDetail goes to the fragment's constructor.
                Bundle bundle = new Bundle();
                bundle.putString("subject", subject);
                CommonUtils.replaceFragmentWithBundle(context, new MyAssignmentDetailFragment(assignmentsDetail), R.id.frame, true, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assignmentsDetailList == null ? 0 : assignmentsDetailList.size();
    }

    private void initView() {
    }

    /**
     * Looks up the tile's child views once when the holder is created, so binding only has to set
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;
        private ImageView img;
        private MediumTextView tvDate;
        private MediumTextView tvMonth;
        private MediumTextView assignmentTitle;
        private MediumTextView assignmentSubmissionDate;
        public ViewHolder(View item) {
            super(item);
            this.item = item;
            this.img = (ImageView) item.findViewById(R.id.img);
            this.tvDate = (MediumTextView) item.findViewById(R.id.tv_date);
            this.tvMonth = (MediumTextView) item.findViewById(R.id.tv_month);
            this.assignmentTitle = (MediumTextView) item.findViewById(R.id.assignmentTitle);
            this.assignmentSubmissionDate = (MediumTextView) item.findViewById(R.id.assignmentSubmissionDate);
        }
    }
}
