/*
 * Shows a list of facility items, each as an image loaded from its URL into a Fresco
 * SimpleDraweeView with the facility name below it. The list passed to the constructor is held by
 * reference, and its size is the item count.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolFaciltiesAdapter extends RecyclerView.Adapter<SchoolFaciltiesAdapter.FacilityViewHolder> {
    private List<GetPlaySchoolDetail.FacilitiesItem> facilityList;
    LayoutInflater layoutInflater;
    Context context;

    public SchoolFaciltiesAdapter(Context context, List<GetPlaySchoolDetail.FacilitiesItem> list) {
        this.context = context;
        this.facilityList = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Every row inflates compare_overview_facility from the parent's context, with attachToRoot
     * false because RecyclerView adds the row itself.
     */
    public FacilityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FacilityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.compare_overview_facility, viewGroup, false));
    }

    /**
     * Both values are read again for position i on every bind, so a recycled holder never keeps
     * the previous row's image or name.
     */
    public void onBindViewHolder(FacilityViewHolder holder, int i) {
        holder.imageView.setImageURI(facilityList.get(i).getImage());
        holder.name.setText(facilityList.get(i).getName());
    }

    public int getItemCount() {
        return facilityList.size();
    }

    public class FacilityViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView name;

        public FacilityViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_overview_compare);
            name = itemView.findViewById(R.id.facility_name);
        }
    }
}
