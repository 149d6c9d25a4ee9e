/*
 * Lists a college's facilities for the compare overview, one row per facility with an image and a
 * name. Each bind reads the facility at that position from the list passed to the constructor.
 * That list is kept by reference, so the row count always follows its current size.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FacilityOverviewAdapter extends RecyclerView.Adapter<FacilityOverviewAdapter.FacilityViewHolder> {
    private List<GetCollegeDetailModel.Facility> facilityList;
    Context context;
    LayoutInflater layoutInflater;

    public FacilityOverviewAdapter(Context context, List<GetCollegeDetailModel.Facility> facilityList) {
        this.context = context;
        this.facilityList = facilityList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FacilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compare_overview_facility, parent, false);

        return new FacilityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final FacilityOverviewAdapter.FacilityViewHolder holder, final int position) {
        // The image value is a URI string passed to Fresco's SimpleDraweeView, which loads the
        // picture itself. Each bind replaces the image a recycled row showed before.
        holder.imageView.setImageURI(facilityList.get(position).getImage());
        holder.name.setText(facilityList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return facilityList.size();
    }

    public class FacilityViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView name;

        public FacilityViewHolder(View view) {
            super(view);
            // Both ids must exist in compare_overview_facility, otherwise findViewById returns
            // null and the first bind throws.
            imageView = (SimpleDraweeView) view.findViewById(R.id.image_overview_compare);
            name = (TextView) view.findViewById(R.id.facility_name);
        }
    }
}
