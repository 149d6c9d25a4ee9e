/*
 * Shows exam search results in a RecyclerView, one row per result, reusing the recent-search row
 * layout. Each row puts the result's short name in the college-name view and its full name in the
 * city/state view, and hides the category view. Tapping a row opens ExamDetailActivity with the
 * result's id as a string extra under "examId". The list is kept by reference, not copied, so
 * getItemCount and the click handler read whatever it holds at that moment.
 */
package com.lorviria.geti.Adapter;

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
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.dto.EnterenceExamSearchResult;

import java.util.List;

public class ExamSearchAdapter extends RecyclerView.Adapter<ExamSearchAdapter.MyViewHolder> {
    private List<EnterenceExamSearchResult.DataItem> list;
    private Context context;
    public ExamSearchAdapter(Context context, List<EnterenceExamSearchResult.DataItem> list) {
        this.context = context;
        this.list = list;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView stateCity, collegeName, catering;

        public MyViewHolder(View view) {
            super(view);
            catering = (TextView) view.findViewById(R.id.institute_Category);
            collegeName = (TextView) view.findViewById(R.id.collegeName);
            stateCity = (TextView) view.findViewById(R.id.collegeCityState);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_search_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamSearchAdapter.MyViewHolder holder, int position) {
        // Concatenating with "" prints a null short name as the text "null" instead of throwing;
        // the full name below behaves the same way.
        holder.collegeName.setText("" + list.get(position).getShortName());
        // Hidden on every bind, so no exam row ever shows the category view.
        holder.catering.setVisibility(View.GONE);
        holder.stateCity.setText("" + list.get(position).getFullName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("examId", String.valueOf(list.get(position).getId()));
                Intent intent = new Intent(context,ExamDetailActivity.class);
                // The id is sent as its String.valueOf text, so the detail screen has to read
                // "examId" as a string extra, not as a number.
                intent.putExtra("examId", String.valueOf(list.get(position).getId()) );
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
