/*
 * Shows a campus's fees as one card per sub-category, each card sized to a fixed share of the
 * screen width and carrying an apply button. Each card reads only the first CourseFee of its
 * SubCategory, for the class name, the tuition, admission, transport and meal fees, and the
 * applied flag. The button's label doubles as its state. A card reading "Applied" ignores taps. A
 * card reading "Apply" opens MainActivity with the campus id, org type and class name when the
 * user is logged in, and the mobile sign-up screen otherwise. campusId and orgType are fixed per
 * adapter and shared by every card.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.campusDetailResponse.CourseFee;
import com.lorviria.geti.dto.campusDetailResponse.SubCategory;

import java.util.List;

public class SchoolClassWiseFeeAdapter extends RecyclerView.Adapter<SchoolClassWiseFeeAdapter.ViewHolder> {

    /**
     * Share of the screen width that each card takes.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO = 0.7f;

    private Context context;
    private List<SubCategory> list;
    private int campusId;
    private String orgType;

    public SchoolClassWiseFeeAdapter(Context context, List<SubCategory> list, int campusId, String orgType) {
        this.context = context;
        this.list = list;
        this.campusId = campusId;
        this.orgType = orgType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_wise_fee, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The context must be an Activity, because it is cast to reach the window manager.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Sets a fixed card width from the screen: a 1080 px screen gives 1080 × 0.7 = 756 px.
        holder.itemView.getLayoutParams().width = (int) (displayMetrics.widthPixels * IMAGE_SCREEN_WIDTH_RATIO);
        // Every SubCategory must hold at least one CourseFee, because only index 0 is read, here
        // and in every field below.
        holder.tvClassName.setText(list.get(position).getCourseFee().get(0).getName());

        // An empty tuition fee hides its view altogether; "45000" shows as "₹ 45000". The fee
        // strings must be non-null, since equals is called on them.
        if(!list.get(position).getCourseFee().get(0).getFee().equals("")){
            holder.tvFee.setVisibility(View.VISIBLE);
            holder.tvFee.setText(String.format("₹ %s", list.get(position).getCourseFee().get(0).getFee()));
        }else{
            holder.tvFee.setVisibility(View.GONE);
        }
        // Unlike tuition, empty admission, transport and meal fees stay visible and show "-".
        if(!list.get(position).getCourseFee().get(0).getAdmissionFee().equals("")){
            holder.tvAdmissionFee.setText(String.format("₹ %s", list.get(position).getCourseFee().get(0).getAdmissionFee()));
        }else{
            holder.tvAdmissionFee.setText("-");
        }
        if(!list.get(position).getCourseFee().get(0).getTransportFee().equals("")){
            holder.tvTransportFee.setText(String.format("₹ %s", list.get(position).getCourseFee().get(0).getTransportFee()));
        }else{
            holder.tvTransportFee.setText("-");
        }
        if(!list.get(position).getCourseFee().get(0).getMealFee().equals("")){
            holder.tvMealFee.setText(String.format("₹ %s", list.get(position).getCourseFee().get(0).getMealFee()));
        }else{
            holder.tvMealFee.setText("-");
        }

        // The flag is compared with 1; any other value, 0 included, shows the "Apply" state. Both
        // branches set the tint and the text because recycled cards keep the previous card's
        // values.
        if(list.get(position).getCourseFee().get(0).getApplied() == 1) {
            holder.tvApply.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_green_500));
            holder.tvApply.setText("Applied");
        } else {
            holder.tvApply.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            holder.tvApply.setText("Apply");
        }

        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is the only state checked here, so a card reading "Applied" does
                // nothing on tap.
                if (holder.tvApply.getText().equals("Apply")) {
                    // Login status is read when the button is tapped, not when the card is bound,
                    // so logging in after binding takes effect without a rebind.
                    if (SharedPref.isMainAppLoggedIn()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("campusId", campusId);
                        bundle.putString("orgType", orgType);
                        // selectedClass carries the first CourseFee's name, the same text shown in
                        // tvClassName.
                        bundle.putString("selectedClass", list.get(position).getCourseFee().get(0).getName());
                        context.startActivity(new Intent(context, MainActivity.class).putExtras(bundle));
                    } else {
                        context.startActivity(new Intent(context, SignUpMobileActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() { return list == null ? 0 : list.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvClassName;
        private TextView tvFee;
        private TextView tvAdmissionFee;
        private TextView tvTransportFee;
        private TextView tvMealFee;
        private TextView tvApply;

        public ViewHolder(View itemView) {
            super(itemView);

            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvAdmissionFee = itemView.findViewById(R.id.tv_admission_fee);
            tvTransportFee = itemView.findViewById(R.id.tv_transport_fee);
            tvMealFee = itemView.findViewById(R.id.tv_meal_fee);
            tvApply = itemView.findViewById(R.id.tv_apply);
        }
    }
}
