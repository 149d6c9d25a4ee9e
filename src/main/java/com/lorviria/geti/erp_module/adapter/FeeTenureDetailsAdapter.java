/*
 * Lists the fee components of one payment. Each component is either fixed, with status "check" and
 * a checked marker, or toggleable with a Remove/Add button. A toggle flips the item's status
 * between "pending" and "paid" and rebuilds the static paymentResponseList from the non-"check"
 * items. It then sends the signed fee change and that list to the caller through
 * FeeTenureDetailsAdapterInterface. Each bind also refreshes the "including" caption on
 * PayFeeFragment's static text view. Status strings are compared ignoring case, and items are
 * changed in place.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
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
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.FeeTenureDetails;
import com.lorviria.geti.erp_module.dto.beans.PaymentResponseStatus;
import com.lorviria.geti.erp_module.ui.fragments.PayFeeFragment;

import java.util.ArrayList;
import java.util.List;

public class FeeTenureDetailsAdapter extends RecyclerView.Adapter<FeeTenureDetailsAdapter.ViewHolder> {
    private Context context;
    private List<FeeTenureDetails.Feese> list;

    /**
     * Static, so every instance shares it and other classes can read it. addList clears and
     * refills it on each bind and toggle, so it holds what the last writing adapter put there.
     */
    public static ArrayList<PaymentResponseStatus> paymentResponseList=new ArrayList<>();
    private FeeTenureDetailsAdapterInterface adapterInterface;
    /**
     * Reusable buffer for addIncludingText, cleared at the start of each call.
     */
    private ArrayList<String> includingTextList=new ArrayList<>();

    /**
     * The list is kept by reference, so setStatus calls in the click handler change the caller's
     * own item objects.
     */
    public FeeTenureDetailsAdapter(Context context, List<FeeTenureDetails.Feese> list, FeeTenureDetailsAdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;
        this.adapterInterface=adapterInterface;
    }

    @Override
    public FeeTenureDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_fee_tenure_details, parent, false);
        return new FeeTenureDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FeeTenureDetailsAdapter.ViewHolder viewHolder, final int position) {
        // Both lists are rebuilt from the whole list on every row bind, so the caption and static
        // list match current statuses before the row is drawn.
        addIncludingText();
        addList();

        Log.e("check",paymentResponseList.toString());
        // Fees arrive as a String and are parsed with Float.valueOf; text that is not a number
        // throws NumberFormatException here and in the click handler.
        viewHolder.tvFee.setText(CommonUtils.rupeeFormatter(Float.valueOf(list.get(position).getFees())));
        viewHolder.tvFeeType.setText(list.get(position).getFeeType());
        // "check" rows hide the button, so they cannot be toggled; any other status shows it.
        if (list.get(position).getStatus().equalsIgnoreCase("check")) {
            viewHolder.llchecked.setVisibility(View.VISIBLE);
            viewHolder.llRemove.setVisibility(View.GONE);
        } else {
            viewHolder.llchecked.setVisibility(View.GONE);
            viewHolder.llRemove.setVisibility(View.VISIBLE);
        }
        viewHolder.llRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state comes from the item's status, not from the button's own label.
                // A freshly bound row shows whatever label its layout or a recycled holder left.
                // For a 1500 fee, removing sends -1500 and adding back sends +1500.
                if (!list.get(position).getStatus().equalsIgnoreCase("pending")) {

                    viewHolder.tvRemove.setText("Add");
                    viewHolder.tvRemove.setTextColor(context.getResources().getColor(R.color.md_green_500));
                    viewHolder.ivRemove.setImageResource(R.drawable.pluss);
                    viewHolder.ivRemove.setColorFilter(ContextCompat.getColor(context, R.color.md_green_500), android.graphics.PorterDuff.Mode.SRC_IN);
                    viewHolder.llRemove.setBackgroundResource(R.drawable.border_green_fill_white);
                    viewHolder.viewSepartor.setBackgroundResource(R.color.md_green_500);
                    // The status is set before addList, so the rebuilt list carries "pending" for
                    // this row.
                    list.get(position).setStatus("pending");

                    // The caption is not refreshed on toggle. Toggling only sets "pending" or
                    // "paid", so no row enters or leaves the "check" group the caption is built
                    // from.
                    addList();
                    Log.e("check1",paymentResponseList.toString());
                    adapterInterface.OnItemClicked(position,-(Float.parseFloat(list.get(position).getFees())),paymentResponseList);

                } else {
                    viewHolder.tvRemove.setText("Remove");
                    viewHolder.tvRemove.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    viewHolder.ivRemove.setImageResource(R.drawable.subtract);
                    viewHolder.ivRemove.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                    viewHolder.llRemove.setBackgroundResource(R.drawable.border_color_primary_fill_white);
                    viewHolder.viewSepartor.setBackgroundResource(R.color.colorPrimary);
                    // Set before addList so the rebuilt list shows this row as "paid".
                    list.get(position).setStatus("paid");

                    addList();
                    Log.e("check2",paymentResponseList.toString());
                    adapterInterface.OnItemClicked(position,(Float.parseFloat(list.get(position).getFees())),paymentResponseList);
                }

            }
        });
    }

    /**
     * Writes the fee types of all non-"check" rows, in list order, into PayFeeFragment's static
     * tvIncludingText. That view must already be assigned before binding. Types A and B give "[A,
     * B]", which the regex turns into "* including A, B". The regex removes every square bracket,
     * including any inside a type name. When no row qualifies, the text view is hidden.
     */
    private void addIncludingText() {
        includingTextList.clear();
        for (int j = 0; j < list.size(); j++) {
            if (!list.get(j).getStatus().equalsIgnoreCase("check")) {

                includingTextList.add(list.get(j).getFeeType());
            }
        }
        String convertedListToString=includingTextList.toString().replaceAll("[\\[\\]]","");
        if (includingTextList.size() != 0) {

            PayFeeFragment.tvIncludingText.setVisibility(View.VISIBLE);
            PayFeeFragment.tvIncludingText.setText("* including " + convertedListToString);

        } else {
            PayFeeFragment.tvIncludingText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds paymentResponseList in list order, with one PaymentResponseStatus per non-"check"
     * item made from its fee type, fee text and current status. If the list is empty or every item
     * is "check", the result is an empty list.
     */
    private void addList() {
        paymentResponseList.clear();
        for (int j = 0; j < list.size(); j++) {
            if (!list.get(j).getStatus().equalsIgnoreCase("check")) {

                paymentResponseList.add(new PaymentResponseStatus(list.get(j).getFeeType(),list.get(j).getFees(),list.get(j).getStatus()));

            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * viewLine_bottom, view_horizontal and the button parts are looked up once per holder and
     * restyled on each toggle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  tvFee, tvRemove, tvFeeType;
        LinearLayout llRemove ,llchecked;
        View viewLine,viewSepartor;
        ImageView ivRemove;

        public ViewHolder(final View itemView) {
            super(itemView);

            viewLine = itemView.findViewById(R.id.viewLine_bottom);
            tvFeeType = (TextView) itemView.findViewById(R.id.tv_fee_type);
            tvFee = (TextView) itemView.findViewById(R.id.tv_class_fee);
            llRemove = (LinearLayout) itemView.findViewById(R.id.ll_remove_class_fee);
            llchecked = (LinearLayout) itemView.findViewById(R.id.ll_checked);
            ivRemove = (ImageView) itemView.findViewById(R.id.iv_remove_class_fee);
            tvRemove = (TextView) itemView.findViewById(R.id.tv_remove_class_fee);
            viewSepartor = itemView.findViewById(R.id.view_horizontal);


        }
    }

    /**
     * Receives the clicked position, the signed change to the payable total (negative on remove,
     * positive on add), and the shared rebuilt list.
     */
    public interface FeeTenureDetailsAdapterInterface{

        void OnItemClicked(int position,float fees,ArrayList<PaymentResponseStatus> paymentResponseList);
    }

}
