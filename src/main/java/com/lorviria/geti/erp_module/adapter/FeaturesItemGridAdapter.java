/*
 * Fills a grid of subscription features, showing each one as an icon loaded from the feature's
 * icon URI together with its title. It only displays data and handles no taps.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.Feature;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FeaturesItemGridAdapter extends RecyclerView.Adapter<FeaturesItemGridAdapter.ViewHolder> {
    private Context context;
    private List<Feature> featureList;


    public FeaturesItemGridAdapter(Context context, List<Feature> featureList) {
        this.context = context;
        this.featureList= featureList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_features_subscription, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The icon value is passed as a URI string to the drawee view, which loads the image
        // itself.
        holder.sdvFeature.setImageURI(featureList.get(position).getIcon());
        holder.tvFeature.setText(featureList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder is never called on it.
        return featureList == null ? 0 : featureList.size();
    }

    /**
     * Looks up the icon and title views once per cell, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFeature;
        private SimpleDraweeView sdvFeature;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sdvFeature = itemView.findViewById(R.id.sdv_item);
            tvFeature = itemView.findViewById(R.id.tv_feature);
        }
    }

}
