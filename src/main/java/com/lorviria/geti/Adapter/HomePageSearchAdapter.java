/*
 * Shows organization search results in a RecyclerView, one row per DashboardSearchModel.DataItem,
 * and opens CampusInfoActivity when a row is tapped. onCreateViewHolder inflates the recent-search
 * row, MyViewHolder looks up its three text views once, and onBindViewHolder fills them from the
 * list entry at the bound position and attaches the click handler. The constructor stores the
 * caller's list reference, so the row count follows that list through getItemCount.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.CampusInfoActivity;
import com.lorviria.geti.dto.DashboardSearchModel;

import java.util.List;

public class HomePageSearchAdapter extends RecyclerView.Adapter<HomePageSearchAdapter.MyViewHolder> {
    private List<DashboardSearchModel.DataItem> list;
    private Context context;

    public HomePageSearchAdapter(Context context, List<DashboardSearchModel.DataItem> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // Concatenating with "" turns a null organization name into the text "null" rather than
        // passing null to setText.
        holder.collegeName.setText("" + list.get(position).getOrganizationName());
        holder.catering.setVisibility(View.VISIBLE);


        // A flag of exactly 1 shows the fixed label "University" in place of the type; any other
        // value shows the organization type, e.g. flag 0 with type "College" shows "College".
        if (list.get(position).getIsUniversity() == 1) {
            holder.stateCity.setText("University");
        } else {
            holder.stateCity.setText("" + list.get(position).getOrganizationType());
        }


        // The click compares the lowercased organization type with "school", "college" and
        // "playschool"; each match opens CampusInfoActivity with the numeric id as the "id" extra,
        // and any other type, e.g. "Coaching", makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lowercasing first makes the match case-insensitive, so "School" and "SCHOOL"
                // both take this branch.
                if (list.get(position).getOrganizationType().toLowerCase().equals("school")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", list.get(position).getOrganizationType().toLowerCase());
                    bundle.putString("id", String.valueOf(list.get(position).getId()));
                    context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", list.get(position).getId()));
                } else if (list.get(position).getOrganizationType().toLowerCase().equals("college")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(list.get(position).getId()));
                    bundle.putString("type", list.get(position).getOrganizationType().toLowerCase());
                    context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", list.get(position).getId()));
                } else if (list.get(position).getOrganizationType().toLowerCase().equals("playschool")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(list.get(position).getId()));
                    bundle.putString("type", list.get(position).getOrganizationType().toLowerCase());
                    context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", list.get(position).getId()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView collegeName, stateCity, catering;


        public MyViewHolder(final View itemView) {
            super(itemView);

            // Field names differ from the view ids: catering holds collegeCityState and stateCity
            // holds institute_Category, which receives the type or the "University" label.
            catering = itemView.findViewById(R.id.collegeCityState);
            collegeName = itemView.findViewById(R.id.collegeName);
            stateCity = itemView.findViewById(R.id.institute_Category);

        }
    }
}
