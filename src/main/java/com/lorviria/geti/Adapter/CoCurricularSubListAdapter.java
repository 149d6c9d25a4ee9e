/*
 * Shows co-curricular activities in a RecyclerView, one row per entry with its caption and an
 * image loaded from the entry's URI string. The adapter keeps the caller's list by reference, so
 * the row count and contents match whatever that list holds when RecyclerView asks.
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
import com.lorviria.geti.dto.CoCurricularModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CoCurricularSubListAdapter extends RecyclerView.Adapter<CoCurricularSubListAdapter.ViewHolder> {

    private Context context;
    /**
     * getItemCount calls size() on this list with no null check, so it must be non-null before the
     * first layout.
     */
    private List<CoCurricularModel.Activity> activityList;

    public CoCurricularSubListAdapter(Context context, List<CoCurricularModel.Activity> activityList) {
        this.context = context;
        this.activityList = activityList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cocurricular_sublist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoCurricularSubListAdapter.ViewHolder holder, int position) {

        holder.tvSubHeading.setText(activityList.get(position).getActivity());
        // SimpleDraweeView loads the image asynchronously through Fresco, starting from the
        // entry's image string.
        holder.sdvItem.setImageURI(activityList.get(position).getImage());

    }


    @Override
    public int getItemCount() {
        return activityList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubHeading;
        SimpleDraweeView sdvItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSubHeading = itemView.findViewById(R.id.tv_sub_heading);
            sdvItem = itemView.findViewById(R.id.sdv_sub_heading);

        }
    }

}
