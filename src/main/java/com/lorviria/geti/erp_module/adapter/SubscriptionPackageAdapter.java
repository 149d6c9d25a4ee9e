/*
 * Shows subscription packages as selectable RecyclerView tiles, with one highlighted tile whose
 * position is held in selectedPack. Each bind colours the tile red or grey, writes the price with
 * a small rupee sign, writes the duration with an enlarged first character, and flags best
 * sellers. A tap records the tile's position, reports that position and its package to the
 * SubscriptionChange listener, then rebinds every row so the highlight moves.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionPackage;
import com.lorviria.geti.interfaces.SubscriptionChange;

import java.util.List;

public class SubscriptionPackageAdapter extends RecyclerView.Adapter<SubscriptionPackageAdapter.ViewHolder> {

    private List<SubscriptionPackage> packageList;
    private Context context;
    /**
     * Zero-based position of the highlighted tile. Starting at 1 means the second package is
     * highlighted before any tap, and when there are fewer than two packages none is highlighted.
     */
    private int selectedPack = 1;
    private final SubscriptionChange onSubscriptionChange;
    /**
     * Scratch field rewritten on every bind, so it only keeps the tenure text of the last bound
     * row.
     */
    private String tenure;

    public SubscriptionPackageAdapter(Context context, List<SubscriptionPackage> packageList, SubscriptionChange onSubscriptionChange) {
        this.context = context;
        this.packageList = packageList;
        this.onSubscriptionChange = onSubscriptionChange;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscribe_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        final SubscriptionPackage subscriptionData = packageList.get(pos);
        // The two numbers are compared as strings, which matches only when pos equals
        // selectedPack. Both branches set the background and both text colours, so a recycled tile
        // never keeps its earlier look.
        if (String.valueOf(pos).equalsIgnoreCase(String.valueOf(selectedPack))) {
            holder.viewBackground.setBackground(context.getResources().getDrawable(R.drawable.gradient_red_vertical));
            holder.tvPackageTenure.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvPackagePrice.setTextColor(ContextCompat.getColor(context, R.color.subscribeColor));
        } else {
            holder.tvPackageTenure.setTextColor(ContextCompat.getColor(context, R.color.md_black_333));
            holder.tvPackagePrice.setTextColor(ContextCompat.getColor(context, R.color.md_black_333));
            holder.viewBackground.setBackground(context.getResources().getDrawable(R.drawable.gradient_grey_vertical));
        }
        // The first two characters are the rupee sign and a space. The span over 0 to 2 shrinks
        // them to 30%, so an amount of 499 reads as a small symbol before a full-size "499".
        SpannableString ss1 = new SpannableString("\u20B9 " + subscriptionData.getAmount());
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.3f);
        ss1.setSpan(relativeSizeSpan, 0, 2, 0);
        holder.tvPackagePrice.setText(ss1);
        // A duration of 1 gives "1\nMONTH"; any other value, such as 6, gives "6\nMONTHS".
        if (subscriptionData.getDuration() == 1) {
            tenure = String.valueOf(String.format("%s\nMONTH", subscriptionData.getDuration()));
        } else {
            tenure = String.valueOf(String.format("%s\nMONTHS", subscriptionData.getDuration()));
        }
        SpannableString spannableString = new SpannableString(tenure);
        // The span covers only index 0, the first character of the duration, and draws it at twice
        // the size.
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, 1, 0);
        holder.tvPackageTenure.setText(spannableString);
        // INVISIBLE rather than GONE keeps the tag's space in the layout even when bestSeller is
        // not 1.
        holder.tvBestSellerTag.setVisibility(subscriptionData.getBestSeller() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is the position captured at bind time. The listener runs before
                // notifyDataSetChanged, which then rebinds every tile so the old highlight turns
                // grey and this tile turns red.
                selectedPack = pos;
                onSubscriptionChange.onSubscriptionChange(pos, subscriptionData);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return packageList != null ? packageList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View viewBackground;
        private TextView tvPackageTenure;
        private TextView tvPackagePrice;
        private TextView tvBestSellerTag;

        public ViewHolder(View view) {
            super(view);
            viewBackground = view.findViewById(R.id.view_background);
            tvBestSellerTag = view.findViewById(R.id.bestSellerTag);
            tvPackageTenure = view.findViewById(R.id.tv_package_tenure);
            tvPackagePrice = view.findViewById(R.id.tv_package_price);
        }
    }
}
