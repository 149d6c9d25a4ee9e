/*
 * Binds campus facilities to a RecyclerView, one row per facility showing an image loaded from its
 * URI and its name.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.Facility;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CampusFacilitiesAdapter extends RecyclerView.Adapter<CampusFacilitiesAdapter.ViewHolder> {

    private static final float IMAGE_SCREEN_WIDTH_RATIO = 0.33f;
    private Context context;
    private List<Facility> facilityList;

    public CampusFacilitiesAdapter(Context context, List<Facility> facilityList) {
        this.context = context;
        this.facilityList = facilityList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_campus_faclities, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows are read from the list by position each time a holder is bound or rebound.
        holder.sdvIcon.setImageURI(facilityList.get(position).getImage());
        holder.tvName.setText(facilityList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return facilityList == null ? 0 : facilityList.size();
    }


    /**
     * Looks up the icon and name views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvIcon;
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvIcon = itemView.findViewById(R.id.sdv_icon);
            tvName = itemView.findViewById(R.id.tv_facility_name);
        }
    }
}
