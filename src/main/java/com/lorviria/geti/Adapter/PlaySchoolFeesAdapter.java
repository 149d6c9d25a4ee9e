/*
 * Lists a play school's class-wise fees as rows with alternating colours and an apply button. The
 * constructor keeps only the sub-categories of the first fee course it is given. Each row shows
 * the name and fee of its sub-category's first course fee, and shows as applied when the server
 * flag is 1. A tap on a row that is not yet applied opens the main app with campus, class and
 * organisation type for logged-in users, or the mobile sign-up screen for everyone else.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.campusDetailResponse.CourseFee;
import com.lorviria.geti.dto.campusDetailResponse.FeesCourse;
import com.lorviria.geti.dto.campusDetailResponse.SubCategory;

import java.util.List;

public class PlaySchoolFeesAdapter extends RecyclerView.Adapter<PlaySchoolFeesAdapter.ViewHolder> {

    private Context context;
    /**
     * Null when the constructor got a null or empty list, which getItemCount turns into zero rows.
     */
    private List<SubCategory> feeList;
    private int campusId;
    private String orgType;

    /**
     * orgId is stored as campusId and later handed to MainActivity under the key campusId.
     */
    public PlaySchoolFeesAdapter(Context context, List<FeesCourse> feeList, int orgId, String orgType) {
        this.context = context;
        if (feeList != null && feeList.size() >= 1) {
            this.feeList = feeList.get(0).getSubCategory();
        }

        campusId = orgId;
        this.orgType = orgType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playschool_fee, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A sub-category with an empty course-fee list throws on get(0). The catch prints it and
        // clears the row's class and fee labels and its apply tap.
        try {
            SubCategory feeData = feeList.get(position);
            // Even positions get the blue drawable and odd ones pink, so rows 0, 1, 2 come out
            // blue, pink, blue.
            if (position % 2 == 0)
                holder.viewBackground.setBackgroundResource(R.drawable.round_corner_start_two_sides_colour_blue);
            else
                holder.viewBackground.setBackgroundResource(R.drawable.round_corner_start_two_sides_colour_pink);
            holder.tvClass.setText(((CourseFee) feeData.getCourseFee().get(0)).getName());
            // The fee goes through %s after a rupee sign, so a fee of 1500 shows as ₹ 1500 without
            // digit grouping.
            holder.tvFee.setText(String.format("₹ %s", ((CourseFee) feeData.getCourseFee().get(0)).getFee()));

            //set ui as per applied status
            if (((CourseFee) feeData.getCourseFee().get(0)).getApplied() == 1) {
                holder.tvApply.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_green_500));
                holder.tvApply.setText("Applied");
            } else {
                holder.tvApply.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                holder.tvApply.setText("Apply");
            }

            //apply button click
            holder.tvApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because the handler compares the label text, taps on rows labelled Applied
                    // do nothing.
                    if (holder.tvApply.getText().equals("Apply")) {
                        // Logged-in users go to MainActivity with the bundle built below; everyone
                        // else is sent to the mobile sign-up screen with no extras.
                        if (SharedPref.isMainAppLoggedIn()) {
                            //if user is logged in main app
                            Bundle bundle = new Bundle();
                            bundle.putInt("campusId", campusId);
                            bundle.putString("selectedClass", ((CourseFee) feeData.getCourseFee().get(0)).getName());
                            bundle.putString("orgType", orgType);
                            context.startActivity(new Intent(context, MainActivity.class).putExtras(bundle));
                        } else {
                            //if user is not logged in main app redirect to its login flow
                            context.startActivity(new Intent(context, SignUpMobileActivity.class));
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvClass.setText("");
            holder.tvFee.setText("");
            holder.tvApply.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return feeList == null ? 0 : feeList.size();
    }

    /**
     * Looks up the four views once per inflated row so that binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvClass;
        private TextView tvFee;
        private TextView tvApply;
        View viewBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewBackground = itemView.findViewById(R.id.view_background);
            tvClass = itemView.findViewById(R.id.tv_class_name);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvApply = itemView.findViewById(R.id.tv_apply);
        }
    }
}
