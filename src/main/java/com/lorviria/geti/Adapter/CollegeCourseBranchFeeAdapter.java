/*
 * Renders course-branch fee cards for one campus in a RecyclerView, each card 70% of the screen
 * width, showing branch name, fee, duration, seats and an Apply/Applied button. Binding sets the
 * button's tint and label from the CourseFee's applied flag, and the click handler reads that
 * label back, acting only when it says "Apply". A logged-in user is sent to MainActivity with the
 * campus and branch as extras; anyone else goes to the sign-up screen. The context must be an
 * Activity, because binding casts it to read the display metrics.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import java.util.List;

public class CollegeCourseBranchFeeAdapter extends RecyclerView.Adapter<CollegeCourseBranchFeeAdapter.ViewHolder> {

    private Context context;
    private List<CourseFee> list;
    /**
     * Sent as the "campusId" extra with every apply launch from these cards.
     */
    private int campusId;

    public CollegeCourseBranchFeeAdapter(Context context, List<CourseFee> list, int campusId) {
        this.context = context;
        this.list = list;
        this.campusId = campusId;
    }

    @NonNull
    @Override
    public CollegeCourseBranchFeeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_college_course_branch_fee, parent, false);
        return new CollegeCourseBranchFeeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollegeCourseBranchFeeAdapter.ViewHolder holder, int position) {

        // Display metrics are read again on every bind, and the cast throws ClassCastException if
        // the context is not an Activity. For example, a 1080px-wide screen gives (int)(1080 *
        // 0.7) = 756px per card.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        holder.itemView.getLayoutParams().width = (int) (displayMetrics.widthPixels * IMAGE_SCREEN_WIDTH_RATIO);

        holder.tvBranchName.setText(list.get(position).getName());
        // An empty fee hides the fee view; any other fee gets a rupee prefix, so "45000" shows as
        // "₹ 45000". Because equals is called on the fee, a null fee throws here.
        if (!list.get(position).getFee().equals("")) {
            holder.tvFee.setVisibility(View.VISIBLE);
            holder.tvFee.setText(String.format("₹ %s", list.get(position).getFee()));
        } else
            holder.tvFee.setVisibility(View.GONE);
        // An empty duration shows "-". Seats use a null check instead, so null seats show "-"
        // while empty seats show an empty label.
        if (!list.get(position).getDuration().equals("")) {
            holder.tvDuration.setText(list.get(position).getDuration());
        } else
            holder.tvDuration.setText("-");
        if(list.get(position).getSeat()!=null) {
            holder.tvSeats.setText(list.get(position).getSeat());
        } else
            holder.tvSeats.setText("-");

        // applied == 1 gives a green "Applied" button, and every other value gives a
        // primary-coloured "Apply". Both branches set the tint and the text, so a recycled holder
        // never keeps the previous row's state.
        if(list.get(position).getApplied() == 1){
            holder.tvApply.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.md_green_500));
            holder.tvApply.setText("Applied");
        }else {
            holder.tvApply.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.colorPrimary));
            holder.tvApply.setText("Apply");
        }

        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label set during binding acts as the gate, so tapping "Applied" does
                // nothing.
                if(holder.tvApply.getText().equals("Apply")) {

                    if (SharedPref.isMainAppLoggedIn()) {

                        // MainActivity receives campusId, selectedBranch (the branch name) and
                        // selectedBranchId (from getCourseId), all taken at the position captured
                        // when the row was bound.
                        Bundle bundle = new Bundle();
                        bundle.putInt("campusId",campusId);
                        bundle.putString("selectedBranch", list.get(position).getName());
                        bundle.putInt("selectedBranchId", list.get(position).getCourseId());

                        context.startActivity(new Intent(context, MainActivity.class).putExtras(bundle));
                    } else {
                        // The sign-up screen gets no branch extras, so the chosen branch is not
                        // carried through sign-up.
                        context.startActivity(new Intent(context, SignUpMobileActivity.class));
                    }

                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBranchName, tvFee, tvDuration, tvSeats, tvApply;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBranchName = itemView.findViewById(R.id.tv_class_name);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvDuration = itemView.findViewById(R.id.tv_course_duration);
            tvSeats = itemView.findViewById(R.id.tv_seats);
            tvApply = itemView.findViewById(R.id.tv_apply);

        }
    }


    /**
     * The share of screen width that each fee card takes in the onBindViewHolder width
     * calculation.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO = 0.7f;


}
