/*
 * Shows fee categories as expandable cards. Each header shows an icon, the capitalised category
 * name and a course count, and tapping the header toggles two nested horizontal lists: the
 * category's sub-category tabs and the fee cards for one sub-category. On bind, the fee cards show
 * the first sub-category, and choosing another tab swaps a new FeesOvereviewAdapter into the same
 * card. Every bind resets the card to collapsed, and each toggle is reported to the Lisner with
 * the new open state and the position. courseFeeList and categoryAdapterInterface are shared by
 * all rows and reassigned on each bind.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.net.Uri;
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
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.Lisner;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.lorviria.geti.dto.GetCollegeDetailModel.FeesCourse;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CollegeFeesAdapter extends RecyclerView.Adapter<CollegeFeesAdapter.MyViewHolder> {

    private Context context;
    private List<FeesCourse> list;
    /**
     * Called after each header tap with whether the card is now open and the card's position.
     */
    Lisner clickListner;
    /** Sent with each application from the fee cards. */
    private int collegeId;
    int row_index = -1;
    boolean firstSelect = true;

    /**
     * Overwritten on every bind with a callback that captures that bind's holder. Each
     * UniversityCourseCategoryAdapter keeps the instance it was built with, so the shared field
     * only matters during a single bind.
     */
    private UniversityCourseCategoryAdapter.UniversityCourseCategoryAdapterInterface categoryAdapterInterface;
    /**
     * Holds the fee list most recently chosen by any row, either on bind or on a tab click. It is
     * not kept per card.
     */
    private List<GetCollegeDetailModel.CourseFee> courseFeeList = new ArrayList<>();

    public CollegeFeesAdapter(Context context, List<FeesCourse> list, Lisner clickListner, int collegeId) {
        this.context = context;
        this.list = list;
        this.clickListner = clickListner;
        this.collegeId = collegeId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.college_fees_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        // String concatenation turns a null icon into the text "null", so Uri.parse is never
        // passed null.
        Uri imgURI = Uri.parse("" + list.get(position).getIcon());
        if (imgURI != null) {
            myViewHolder.img.setImageURI(imgURI);
        }

        // The category is lower-cased before it goes to CommonUtils.capitalizeWord, and a null
        // category throws here.
        myViewHolder.Category.setText(CommonUtils.capitalizeWord(list.get(position).getCategory().toLowerCase()));

        // The plural is used only above one: 3 gives "3 Courses", while 1 gives "1 Course" and 0
        // gives "0 Course".
        if (list.get(position).getSubCategory().size() > 1) {
            myViewHolder.courseCount.setText(list.get(position).getSubCategory().size() + " Courses");
        } else {
            myViewHolder.courseCount.setText(list.get(position).getSubCategory().size() + " Course");
        }

        // Every bind collapses the card (lists hidden, no background, next arrow), so a recycled
        // holder never shows another category open. The open state is not stored per position, so
        // an open card that scrolls off screen comes back closed.
        myViewHolder.rvCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        myViewHolder.rvCourse.setVisibility(View.GONE);
        myViewHolder.rvCourseBranches.setVisibility(View.GONE);
        myViewHolder.clFeeCourse.setBackgroundResource(0);
        myViewHolder.downArrow.setImageResource(R.drawable.ic_next);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of rvCourse is the only record of whether the card is open. Both
                // lists, the background and the arrow are switched together to keep them in step.
                if (myViewHolder.rvCourse.getVisibility() == View.VISIBLE) {
                    myViewHolder.rvCourse.setVisibility(View.GONE);
                    myViewHolder.rvCourseBranches.setVisibility(View.GONE);
                    myViewHolder.clFeeCourse.setBackgroundResource(0);
                    myViewHolder.downArrow.setImageResource(R.drawable.ic_next);
                } else {
                    myViewHolder.downArrow.setImageResource(R.drawable.ic_arrow_down);
                    myViewHolder.clFeeCourse.setBackgroundResource(R.drawable.top_two_round_corner_rectangle_fill_grey);
                    myViewHolder.rvCourse.setVisibility(View.VISIBLE);
                    myViewHolder.rvCourseBranches.setVisibility(View.VISIBLE);
                }
                // The listener is told whether this category is now open, and its position.
                clickListner.Lisner(myViewHolder.rvCourse.getVisibility() == View.VISIBLE, position);
            }
        });

        // This callback captures this bind's holder, so a tab click replaces the fee cards in the
        // same card. Each click builds a new FeesOvereviewAdapter from the clicked sub-category's
        // fee list.
        categoryAdapterInterface = new UniversityCourseCategoryAdapter.UniversityCourseCategoryAdapterInterface() {
            @Override
            public void OnItemClicked(int i, List<GetCollegeDetailModel.CourseFee> list) {
                courseFeeList = list;
                FeesOvereviewAdapter overviewAdapter = new FeesOvereviewAdapter(context, courseFeeList, collegeId, myViewHolder.rvCourseBranches);
                myViewHolder.rvCourseBranches.setAdapter(overviewAdapter);
            }
        };

        // Fee cards start with the first sub-category; a category without sub-categories shows
        // no fee cards.
        if (list.get(position).getSubCategory().isEmpty()) {
            courseFeeList = new ArrayList<>();
        } else {
            courseFeeList = list.get(position).getSubCategory().get(0).getCourseFee();
        }

        // The sub-category tabs receive the callback created in this bind.
        UniversityCourseCategoryAdapter adapter1 = new UniversityCourseCategoryAdapter(context, list.get(position).getSubCategory(), categoryAdapterInterface);
        myViewHolder.rvCourse.setAdapter(adapter1);


        myViewHolder.rvCourseBranches.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // attachToRecyclerView throws IllegalStateException when another OnFlingListener is
        // already set, so this check stops rebinding a recycled holder from failing.
        // PagerSnapHelper makes the fee cards settle one at a time.
        if (myViewHolder.rvCourseBranches.getOnFlingListener() == null) {
            SnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(myViewHolder.rvCourseBranches);
        }

        // Shows the fee list chosen above: the first sub-category's fees, or an empty list.
        // collegeId and the target RecyclerView go to every fee adapter.
        FeesOvereviewAdapter adapter = new FeesOvereviewAdapter(context, courseFeeList, collegeId, myViewHolder.rvCourseBranches);
        myViewHolder.rvCourseBranches.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // There is no null guard, so list must be non-null before RecyclerView lays out.
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        ConstraintLayout clFeeCourse;
        TextView Category, courseCount;
        ImageView downArrow;
        RecyclerView rvCourse, rvCourseBranches;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.courseImage);
            courseCount = itemView.findViewById(R.id.courseCount);
            Category = itemView.findViewById(R.id.courseName);
            downArrow = itemView.findViewById(R.id.upDownImage);
            rvCourse = itemView.findViewById(R.id.recyler_courses);
            clFeeCourse = itemView.findViewById(R.id.cl_background_select);
            rvCourseBranches = itemView.findViewById(R.id.rv_course_branch);
        }
    }
}
