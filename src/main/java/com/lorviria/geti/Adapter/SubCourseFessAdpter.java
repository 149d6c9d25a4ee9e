/*
 * Lists a college's sub-course categories. Each row shows the full name and category text above a
 * horizontally paged list of that category's course fees. Each bind builds a FeesOvereviewAdapter
 * for the row's fee list and passes it collegeId and the nested RecyclerView. A PagerSnapHelper
 * makes the nested list snap one page at a time. With the two-argument constructor, collegeId
 * keeps its default of 0.
 */
package com.lorviria.geti.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegeDetailModel;

import java.util.List;

public class SubCourseFessAdpter extends RecyclerView.Adapter<SubCourseFessAdpter.MyViewHolder> {

    private Context context;
    List<GetCollegeDetailModel.SubCategory> list;
    private boolean horizontal;
    /**
     * Passed to every inner fee adapter; it is 0 unless the three-argument constructor was used.
     */
    int collegeId;


    public SubCourseFessAdpter(Context context, List<GetCollegeDetailModel.SubCategory> list, int collegeId) {
        this.context = context;
        this.list = list;
        this.collegeId = collegeId;
    }
    public SubCourseFessAdpter(Context context, List<GetCollegeDetailModel.SubCategory> list) {
        this.context = context;
        this.list = list;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_coursefee_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.subCourseName.setText("" + list.get(position).getCategoryFullName());
        // The "seats" view shows the category value, and a null value shows as "null" because of
        // the empty-string prefix.
        holder.seats.setText("" + list.get(position).getCategory());
          // The nested list gets a new horizontal layout manager on every bind.
          holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // attachToRecyclerView throws IllegalStateException if an OnFlingListener is already set,
        // so the null check keeps a rebound holder from attaching a second snap helper.
        if (holder.recyclerView.getOnFlingListener() == null)
            new PagerSnapHelper().attachToRecyclerView(holder.recyclerView);
        // A fresh fee adapter per bind, so a recycled row shows this category's fees.
        FeesOvereviewAdapter adapter= new FeesOvereviewAdapter(context,list.get(position).getCourseFee(),collegeId,holder.recyclerView);
        holder.recyclerView.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView subCourseName, fee, duration,seats;
       RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            subCourseName = itemView.findViewById(R.id.fullCourseName);
            seats=itemView.findViewById(R.id.CourseNameSeats);
            recyclerView = itemView.findViewById(R.id.recylersubcategory);

        }
    }

}
