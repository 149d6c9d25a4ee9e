/*
 * Shows campus search results as rows that hold only the organization name. The city/state and
 * catering views in search_recyler_layout are hidden on every bind. The category passed to the
 * constructor is stored with the list. Each row gets a click listener whose body is empty.
 */
package com.lorviria.geti.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCampussearchModel;

import java.util.List;

public class SetCampusSearchAdapter extends RecyclerView.Adapter<SetCampusSearchAdapter.MyViewHolder> {

    private Context context;
    private List<GetCampussearchModel.DataItem> list;
    private String category;

    public SetCampusSearchAdapter(Context context, List<GetCampussearchModel.DataItem> list, String category) {
        this.context = context;
        this.list = list;
        this.category = category;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recyler_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The empty-string prefix shows a null name as "null" instead of passing null to setText.
        holder.collegeName.setText("" + list.get(position).getOrganizationName());

        // Both extra views are hidden on every bind, so any recycled row shows only the name.
        holder.catering.setVisibility(View.GONE);
        holder.stateCity.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView collegeName, stateCity, catering;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // All three views are looked up so that bind can hide the two it does not fill.
            catering=itemView.findViewById(R.id.collegeCatering);
            collegeName = itemView.findViewById(R.id.collegeName);
            stateCity = itemView.findViewById(R.id.collegeCityState);
        }
    }
}
