/*
 * Shows play school fee categories as collapsible rows, each holding a horizontal, page-snapping
 * list of its sub-courses built by PlaySchoolSubCourseAdapter. Rows bind collapsed. Tapping a row
 * toggles the nested list, the arrow icon and the grey header background together. The collegeId
 * given to the constructor is passed on to each nested adapter, which sends it as the organisation
 * id when applying.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlayschoolCourseFeesAdapter extends RecyclerView.Adapter<PlayschoolCourseFeesAdapter.MyViewHolder> {

    private Context context;

    List<GetPlaySchoolDetail.FeesCoursesItem> list;


    /**
     * Stays 0 with the two-argument constructor, and is then passed to the nested adapters as 0.
     */
    private int collegeId;

    public PlayschoolCourseFeesAdapter(Context context, List<GetPlaySchoolDetail.FeesCoursesItem> list) {
        this.context = context;
        this.list = list;

    }

    public PlayschoolCourseFeesAdapter(Context context, List<GetPlaySchoolDetail.FeesCoursesItem> list, int collegeId) {
        this.context = context;
        this.list = list;
        this.collegeId = collegeId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fee_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        myViewHolder.course.setText("" + list.get(position).getCategory());
        // The count is followed by the word courses, so 3 shows as 3 courses.
        myViewHolder.couseCount.setText(list.get(position).getCount() + " courses");

        // A new horizontal layout manager is set on each bind, replacing the one a recycled holder
        // carried.
        myViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
        // set, so a recycled holder that already has a snap helper skips this step.
        if (myViewHolder.recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(myViewHolder.recyclerView);
        }

        // Reset to collapsed on every bind so a recycled holder does not keep another row's
        // expanded state.
        myViewHolder.recyclerView.setVisibility(View.GONE);
        myViewHolder.rl_fee_courses.setBackgroundResource(0);
        myViewHolder.upDownArrow.setImageResource(R.drawable.ic_next);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility of the nested list decides the direction of the toggle; arrow and
                // background change together with it.
                if (myViewHolder.recyclerView.getVisibility() == View.VISIBLE) {
                    myViewHolder.recyclerView.setVisibility(View.GONE);
                    myViewHolder.rl_fee_courses.setBackgroundResource(0);
                    myViewHolder.upDownArrow.setImageResource(R.drawable.ic_next);
                } else {
                    myViewHolder.upDownArrow.setImageResource(R.drawable.ic_arrow_down);
                    myViewHolder.rl_fee_courses.setBackgroundResource(R.drawable.top_two_round_corner_rectangle_fill_grey);

                    myViewHolder.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // A fresh nested adapter is made on each bind, and getSubCategory must return a non-null
        // list because that adapter's item count reads its size.
        PlaySchoolSubCourseAdapter playSchoolsubCourseAdapter = new PlaySchoolSubCourseAdapter(context, list.get(position).getSubCategory(), collegeId);
        myViewHolder.recyclerView.setAdapter(playSchoolsubCourseAdapter);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the header views and the nested list of one category row; imageIcon is looked up here
     * but binding never sets it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView upDownArrow;
        TextView course, couseCount;
        RecyclerView recyclerView;
        ConstraintLayout rl_fee_courses;
        SimpleDraweeView imageIcon;

        public MyViewHolder(View view) {
            super(view);
            imageIcon = (SimpleDraweeView) view.findViewById(R.id.courseImage);
            course = (TextView) view.findViewById(R.id.courseName);
            couseCount = (TextView) view.findViewById(R.id.courseCount);
            upDownArrow = (ImageView) view.findViewById(R.id.upDownImage);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyler);
            rl_fee_courses = (ConstraintLayout) view.findViewById(R.id.cl_background_select);
        }
    }

}
