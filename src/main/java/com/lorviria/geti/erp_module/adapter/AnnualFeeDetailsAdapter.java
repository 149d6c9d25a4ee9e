/*
 * Lists the fee items of a payment tenure and lets the user drop items from, or add them back to,
 * the amount being paid. Rows whose status is "check" show a checked marker and are left out of
 * everything else, while every other row gets a Remove/Add toggle. A toggle changes the item's
 * status, records its position, rebuilds the static paymentResponseList and calls the listener
 * with the fee as a signed amount. Every bind also refreshes the "including" note in
 * PayFeeFragment's static text view, so that view must be set before rows are bound.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.beans.FeeTenureDetails;
import com.lorviria.geti.erp_module.dto.beans.PaymentResponseStatus;
import com.lorviria.geti.erp_module.ui.fragments.PayFeeFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AnnualFeeDetailsAdapter extends RecyclerView.Adapter<AnnualFeeDetailsAdapter.ViewHolder> {

    private Context context;
    private List<FeeTenureDetails.Feese> list;
    private AnnualFeeDetailsAdapterInterface adapterInterface;
    private ArrayList<String> includingTextList = new ArrayList<>();
    /**
     * Positions currently left out of payment; binding reads this to restore the Add label when a
     * holder is reused, since clicks alone would not.
     */
    private HashSet<Integer> removedPositions = new HashSet<>();

    /**
     * Static, so one list is shared by every instance of this adapter; it is rebuilt from the
     * current items on each bind and click, one entry per non-"check" item with its id, fee and
     * status.
     */
    public static ArrayList<PaymentResponseStatus> paymentResponseList = new ArrayList<>();

    public AnnualFeeDetailsAdapter(Context context, List<FeeTenureDetails.Feese> list, AnnualFeeDetailsAdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;
        this.adapterInterface = adapterInterface;
    }

    @Override
    public AnnualFeeDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fee_tenure_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Both helpers rescan the whole list on each bind, so the note and payment list follow
        // status changes without a separate refresh.
        addIncludingText();
        addList();

        Log.e("annual", paymentResponseList.toString());

        viewHolder.tvFee.setText("₹ " + list.get(position).getFees());
        viewHolder.tvFeeType.setText(list.get(position).getFeeType());
        if (list.get(position).getStatus().equalsIgnoreCase("check")) {
            viewHolder.llchecked.setVisibility(View.VISIBLE);
            viewHolder.llRemove.setVisibility(View.GONE);
        } else {
            viewHolder.llchecked.setVisibility(View.GONE);
            viewHolder.llRemove.setVisibility(View.VISIBLE);
            showLabel(viewHolder, removedPositions.contains(position));
        }
        viewHolder.llRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current state is read from the label text, so the strings set in showLabel
                // ("Remove" and "Add") double as the toggle's state and must match this check.
                if (viewHolder.tvRemove.getText().toString().equalsIgnoreCase("remove")) {
                    showLabel(viewHolder, true);

                    // "pending" is not "check", so the item stays in paymentResponseList, now
                    // marked pending, rather than leaving it.
                    list.get(position).setStatus("pending");
                    removedPositions.add(position);
                    addList();
                    Log.e("add", paymentResponseList.toString() + " " + list.size());
                    // Sends the fee negated so the caller subtracts it: a fee of "1500" sends
                    // -1500.0; the fee text must parse as a float.
                    adapterInterface.OnItemClicked(position, -Float.parseFloat(list.get(position).getFees()), paymentResponseList);
                } else {
                    showLabel(viewHolder, false);

                    // Re-adding marks the item "paid" and sends the positive fee, the reverse of
                    // the remove branch.
                    list.get(position).setStatus("paid");
                    removedPositions.remove(position);
                    addList();
                    Log.e("remove", paymentResponseList.toString() + " " + list.size());
                    adapterInterface.OnItemClicked(position, Float.parseFloat(list.get(position).getFees()), paymentResponseList);
                }
            }
        });
    }

    /**
     * Shows "Add" in green for a row left out of the payment, else "Remove" in the primary colour.
     */
    private void showLabel(ViewHolder viewHolder, boolean removed) {
        int color = removed ? R.color.md_green_500 : R.color.colorPrimary;
        viewHolder.tvRemove.setText(removed ? "Add" : "Remove");
        viewHolder.tvRemove.setTextColor(context.getResources().getColor(color));
        viewHolder.ivRemove.setImageResource(removed ? R.drawable.pluss : R.drawable.subtract);
        viewHolder.ivRemove.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN);
        viewHolder.llRemove.setBackgroundResource(removed ? R.drawable.border_green_fill_white : R.drawable.border_color_primary_fill_white);
        viewHolder.viewSepartor.setBackgroundResource(color);
    }

    private void addIncludingText() {
        includingTextList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getStatus().equalsIgnoreCase("check")) {
                includingTextList.add(list.get(i).getFeeType());
            }
        }
        // Strips the brackets that List.toString adds, so ["Tuition", "Transport"] reads "*
        // including Tuition, Transport"; with no such items the note is hidden.
        String textList = includingTextList.toString().replaceAll("[\\[\\]]", "");
        if (includingTextList.size() != 0) {
            PayFeeFragment.tvIncludingText.setVisibility(View.VISIBLE);
            PayFeeFragment.tvIncludingText.setText("* including " + textList);
        } else {
            PayFeeFragment.tvIncludingText.setVisibility(View.GONE);

        }
    }

    private void addList() {
        // Clears first, so repeated calls replace the shared list instead of appending duplicates.
        paymentResponseList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getStatus().equalsIgnoreCase("check")) {
                paymentResponseList.add(new PaymentResponseStatus(String.valueOf(list.get(i).getId()), list.get(i).getFees(), list.get(i).getStatus()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFeeType, tvFee, tvRemove;
        LinearLayout llRemove, llchecked;
        ImageView ivRemove;
        View viewSepartor, viewLine;

        public ViewHolder(View view) {
            super(view);
            viewLine = view.findViewById(R.id.viewLine_bottom);
            tvFeeType = view.findViewById(R.id.tv_fee_type);
            tvFee = view.findViewById(R.id.tv_class_fee);
            llRemove = view.findViewById(R.id.ll_remove_class_fee);
            llchecked = view.findViewById(R.id.ll_checked);
            ivRemove = view.findViewById(R.id.iv_remove_class_fee);
            tvRemove = view.findViewById(R.id.tv_remove_class_fee);
            viewSepartor = view.findViewById(R.id.view_horizontal);
        }
    }

    public interface AnnualFeeDetailsAdapterInterface {
        void OnItemClicked(int position, float amount, ArrayList<PaymentResponseStatus> paymentResponseList);
    }
}
