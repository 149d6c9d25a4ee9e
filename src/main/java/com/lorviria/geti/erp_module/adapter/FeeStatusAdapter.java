/*
 * Shows one row per fee tenure entry with its status, pending amount and a partial-payment badge,
 * and opens the payment screen when a row is tapped. The tenure string given to the constructor
 * chooses the row layout for every row. It also decides whether the row label is the entry's
 * tenure name or an annual caption with the year. The student, class, enrollment, partner and year
 * values pass unchanged into the bundle that PayFeeFragment receives.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.FeeTenure;
import com.lorviria.geti.erp_module.ui.fragments.PayFeeFragment;

import java.util.List;

public class FeeStatusAdapter extends RecyclerView.Adapter<FeeStatusAdapter.ViewHolder> {
    private Context context;
    private List<FeeTenure.Tenure> list;
    private SharedPref sharedPref;
    private final String MONTHLY = "monthly";
    private final String QUARTERLY = "quarterly";
    private final String HALF_YEARLY = "half yearly";
    private final String YEARLY = "yearly";
    int studentId, classId;
    private String tenure, enrollmentId, year, partnerId;
    /**
     * Holds the holder most recently made by onCreateViewHolder, which overwrites and returns it
     * on each call; binding uses its own parameter instead.
     */
    private ViewHolder viewHolder;

    /**
     * The list is stored by reference, so item count and contents follow the caller's list. The
     * tenure must not be null, because the switch on it and the equals call in binding would throw
     * NullPointerException.
     */
    public FeeStatusAdapter(Context context, List<FeeTenure.Tenure> list, int studentId, int classId, String enrollmentId, String tenure, String year,String partnerId) {
        this.context = context;
        this.list = list;
        this.studentId = studentId;
        this.classId = classId;
        this.enrollmentId = enrollmentId;
        this.tenure = tenure;
        this.year = year;
        this.partnerId=partnerId;

    }

    @Override
    public FeeStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Half-yearly tenure reuses the quarterly layout; an unknown tenure uses the monthly layout
        switch (tenure){
            // String cases match exactly and are case-sensitive, so "Monthly" or "YEARLY" falls
            // through to the default layout.
            case MONTHLY:
                View view1 = layoutInflater.inflate(R.layout.fee_status_item_layout, parent, false);
                viewHolder = new ViewHolder(view1);
                break;

            case QUARTERLY:
                View view3 = layoutInflater.inflate(R.layout.fee_status_item_layout_quarterly, parent, false);
                viewHolder = new ViewHolder(view3);
                break;
            case HALF_YEARLY:
                View view2 = layoutInflater.inflate(R.layout.fee_status_item_layout_quarterly, parent, false);
                viewHolder = new ViewHolder(view2);
                break;
            case YEARLY:
                View view4 = layoutInflater.inflate(R.layout.fee_status_item_layout_yearly, parent, false);
                viewHolder = new ViewHolder(view4);
                break;
                default:
                View viewDefault = layoutInflater.inflate(R.layout.fee_status_item_layout, parent, false);
                viewHolder = new ViewHolder(viewDefault);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeeStatusAdapter.ViewHolder holder, final int position) {
        // Yearly rows all show the same annual caption built from the year string, whatever their
        // position.
        if (tenure.equals(YEARLY)) {
            holder.tvFeeMonth.setText("Annual Fee , " + year);
        } else {
            holder.tvFeeMonth.setText(list.get(position).getTenure());
        }

        // getFeesStatus must not return null, since it is upper-cased here and compared below.
        holder.tvFeePayStatus.setText(String.valueOf(list.get(position).getFeesStatus().toUpperCase()));
        final String feeStatus = list.get(position).getFeesStatus();
        int fees = list.get(position).getTotalFees();
        int paidFee = list.get(position).getPaidFees();
        Log.e("paidFee, Total fee", " " + paidFee + " , " + fees);
        // The partial badge appears only when something has been paid but less than the total. For
        // example, 500 paid of 1500 shows it, while 0 paid, 1500 paid or 1600 paid hides it.
        if (paidFee > 0 && paidFee < fees) {
            holder.cvPartial.setVisibility(View.VISIBLE);
        } else {
            holder.cvPartial.setVisibility(View.GONE);
        }
        // Every row sets visibility in both branches, so a recycled last-row holder gets its
        // divider back when it is reused higher up.
        if (position == list.size() - 1) {
            holder.viewLineBottom.setVisibility(View.GONE);
        } else {
            holder.viewLineBottom.setVisibility(View.VISIBLE);
        }


        // The comparison ignores case. Both branches show the pending fee, converted to Float for
        // rupeeFormatter, and only the status background differs: green for paid and the primary
        // colour for anything else.
        if (feeStatus.equalsIgnoreCase("Paid")) {
            holder.tvFeeAmouunt.setText(CommonUtils.rupeeFormatter(Float.valueOf(list.get(position).getPendingFees())));
            holder.tvFeePayStatus.setBackgroundResource(R.drawable.rounded_square_corner_fill_green_600);

        } else {
            holder.tvFeeAmouunt.setText(CommonUtils.rupeeFormatter(Float.valueOf(list.get(position).getPendingFees())));
            holder.tvFeePayStatus.setBackgroundResource(R.drawable.rounded_square_corner_fill_color_primary);
        }

        // The listener reads the item at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                sharedPref = new SharedPref(context);

                Bundle bundle = new Bundle();

                // "monthlyFee" carries the pending amount for every tenure, including quarterly
                // and yearly rows.
                bundle.putString("Month", list.get(position).getTenure());
                bundle.putInt("monthlyFee", list.get(position).getPendingFees());
                bundle.putString("enrollmentId", enrollmentId);
                bundle.putInt("studentId", studentId);
                bundle.putInt("classId", classId);
                bundle.putString("partnerId", partnerId);
                bundle.putString("year", year);

                // Shows a new PayFeeFragment in the R.id.frame container with this bundle.
                CommonUtils.addFragmentWithBundle(context, new PayFeeFragment(), R.id.frame, true, bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every row layout goes through this one constructor, so each must contain these ids;
     * findViewById returns null for a missing id, and setting text on it later would throw.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFeeAmouunt, tvFeeMonth, tvFeePayStatus;
        CardView cvPartial;
        View viewLine, viewLineBottom;

        public ViewHolder(final View itemView) {

            super(itemView);

            tvFeeAmouunt = (TextView) itemView.findViewById(R.id.tv_fee_amount);
            tvFeePayStatus = (TextView) itemView.findViewById(R.id.tv_fee_pay_status);
            tvFeeMonth = (TextView) itemView.findViewById(R.id.tv_date_fee_status);
            viewLineBottom = itemView.findViewById(R.id.view_line_bottom);
            cvPartial = itemView.findViewById(R.id.cv_partial);

        }

    }
}
