/*
 * Shows search results as rows in a RecyclerView, one row per DataItem, with the organization name
 * above a "city,state" line. Rows are inflated once per holder and filled in onBindViewHolder from
 * the list given to the constructor. Tapping a row opens CampusInfoActivity with the item's id as
 * the "id" extra. The list is kept as passed, so the caller must notify the adapter after changing
 * it.
 */
package com.lorviria.geti.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.CampusInfoActivity;
import com.lorviria.geti.dto.SearchSuccessResponse;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private Context context;
    private List<SearchSuccessResponse.DataItem> list;
    /**
     * Set only by the three-argument constructor; with the two-argument constructor it stays null.
     */
    private String type;

    public SearchAdapter(Context context, List<SearchSuccessResponse.DataItem> list) {
        this.context = context;
        this.list = list;
    }
    public SearchAdapter(Context context, List<SearchSuccessResponse.DataItem> list, String type) {
        this.context = context;
        this.list = list;
        this.type=type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The empty-string prefix makes a null name show as the text "null" instead of passing
        // null to setText.
        holder.collegeName.setText("" + list.get(position).getOrganizationName());
        // Example: city "Pune" and state "Goa" show as "Pune,Goa", with no space after the comma.
        holder.stateCity.setText(list.get(position).getCity() + "," + list.get(position).getState());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(list.get(position).getId()));
                bundle.putString("searched","1");
                bundle.putString("type",type);
                // The id goes into the Intent under the "id" key, in whatever type getId returns.
                context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the count is always its current size.
        return list.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView collegeName, stateCity, catering;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            collegeName = itemView.findViewById(R.id.collegeName);
            stateCity = itemView.findViewById(R.id.collegeCityState);
        }
    }
}
