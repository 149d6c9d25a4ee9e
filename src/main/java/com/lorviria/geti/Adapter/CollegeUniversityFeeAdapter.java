/*
 * Shows a campus's fee categories as expandable rows, each with an icon, a category name and a
 * course count. Tapping a row toggles two nested horizontal snapping lists: the courses in that
 * category and the branch fees of one course. Each tap rebuilds both nested adapters; the branch
 * list starts with the first course's fees and is replaced when the course adapter reports a
 * selection through the callback. The campus id is passed to every branch fee adapter.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.FeesCourse;
import com.lorviria.geti.dto.campusDetailResponse.SubCategory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollegeUniversityFeeAdapter extends RecyclerView.Adapter<CollegeUniversityFeeAdapter.ViewHolder> {

    private Context context;
    private List<FeesCourse> feeList;
    /**
     * Reassigned on every row tap, so it holds the lambda from the most recent tap.
     */
    private CollegeCourseWiseAdapter.CollegeCourseWiseAdapterInterface adapterInterface;
    private int campusId;

    public CollegeUniversityFeeAdapter(Context context, List<FeesCourse> feeList, int campusId) {
        this.context = context;
        this.feeList = feeList;
        this.campusId = campusId;
    }

    @NonNull
    @Override
    public CollegeUniversityFeeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_college_university_fee,parent,false);
        return new CollegeUniversityFeeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A PagerSnapHelper installs itself as the fling listener, so a null listener means this
        // holder has not been set up yet. Attaching a second snap helper would throw
        // IllegalStateException; recycled holders skip this block.
        if (holder.rvCourse.getOnFlingListener() == null) {
            holder.rvCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(holder.rvCourse);

            holder.rvCourseBranch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            new PagerSnapHelper().attachToRecyclerView(holder.rvCourseBranch);
        }

        // Holders are recycled, so each bind resets them to collapsed; otherwise a row could keep
        // another row's expanded state.
        holder.rvCourse.setVisibility(View.GONE);
        holder.rvCourseBranch.setVisibility(View.GONE);
        holder.clBackground.setBackgroundResource(0);
        // A rotation of 270 marks a collapsed row and 0 an expanded one.
        holder.ivArrow.setRotation(270);

        holder.sdvLogo.setImageURI(feeList.get(position).getIcon());
        holder.tvDepartment.setText(feeList.get(position).getCategory());
        // Only more than one uses the plural: 3 gives "3 Courses", while 1 or 0 give "1 Course" or
        // "0 Course". The sub-category list must be non-null.
        if(feeList.get(position).getSubCategory().size()>1) {
            holder.tvClassCount.setText(String.format("%s Courses", feeList.get(position).getSubCategory().size()));
        }
        else
        {
            holder.tvClassCount.setText(String.format("%s Course", feeList.get(position).getSubCategory().size()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The course list's visibility serves as the expanded flag, and both nested lists
                // are always toggled together.
                if(holder.rvCourse.getVisibility()==View.VISIBLE) {
                    holder.rvCourse.setVisibility(View.GONE);
                    holder.rvCourseBranch.setVisibility(View.GONE);
                    holder.clBackground.setBackgroundResource(0);
                    holder.ivArrow.setRotation(270);
                }
                else {
                    holder.ivArrow.setRotation(0);
                    holder.clBackground.setBackgroundResource(R.drawable.top_two_round_corner_rectangle_fill_grey);
                    holder.rvCourse.setVisibility(View.VISIBLE);
                    holder.rvCourseBranch.setVisibility(View.VISIBLE);
                }

                // Receives the tapped index and the course list, and swaps in a branch adapter
                // built from that course's fees.
                adapterInterface = (index, list) -> {
                    CollegeCourseBranchFeeAdapter courseBranchFeeAdapter = new CollegeCourseBranchFeeAdapter(context, list.get(index).getCourseFee(),campusId);
                    holder.rvCourseBranch.setAdapter(courseBranchFeeAdapter);
                };

                // Runs on collapse as well as expand, building fresh adapters each time.
                CollegeCourseWiseAdapter courseWiseAdapter = new CollegeCourseWiseAdapter(context, feeList.get(position).getSubCategory(),adapterInterface);
                holder.rvCourse.setAdapter(courseWiseAdapter);

                // The first sub-category's fees are shown initially, so an empty sub-category list
                // throws IndexOutOfBoundsException here.
                CollegeCourseBranchFeeAdapter courseBranchFeeAdapter = new CollegeCourseBranchFeeAdapter(context, feeList.get(position).getSubCategory().get(0).getCourseFee(),campusId);
                holder.rvCourseBranch.setAdapter(courseBranchFeeAdapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null fee list yields zero rows instead of failing.
        return (feeList == null) ? 0 : feeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rvCourse, rvCourseBranch;
        private TextView tvDepartment;
        private TextView tvClassCount;
        private SimpleDraweeView sdvLogo;
        private ImageView ivArrow;
        private ConstraintLayout clBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rvCourse = itemView.findViewById(R.id.rv_course);
            rvCourseBranch = itemView.findViewById(R.id.rv_course_branch);
            clBackground = itemView.findViewById(R.id.cl_background_select);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvDepartment = itemView.findViewById(R.id.tv_department);
            tvClassCount = itemView.findViewById(R.id.tv_class_count);
            sdvLogo = itemView.findViewById(R.id.sdv_logo);

        }
    }
}
