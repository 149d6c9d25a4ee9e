/*
 * Lists the landing-page sections of a play school detail screen, each row showing a heading, an
 * image and a subtitle chosen from the heading text. Tapping a row opens
 * CocuricularActivityListFragment in R.id.compareFrame, sending the play school id and the tapped
 * heading as the category under the same bundle keys the college detail list uses.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.CocuricularActivityListFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ListHeadingDetailAdapter extends RecyclerView.Adapter<ListHeadingDetailAdapter.MyViewHolder> {
    private Context context;
    private List<GetPlaySchoolDetail.LandingPagesItem> list;
    private String playschoolId;
    private String category;

    public ListHeadingDetailAdapter(Context context, List<GetPlaySchoolDetail.LandingPagesItem> list,String playschoolId) {
        this.context = context;
        this.list = list;
        this.playschoolId = playschoolId;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_heading_list_detail,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.tvHeading.setText(list.get(position).getHeading1());
        // Headings are matched case-insensitively and must not be null; a "Cocurricular
        // activities" row with count 4 shows "4 types of cocurricular activities".
        if(list.get(position).getHeading1().equalsIgnoreCase("Cocurricular activities")){
            holder.tvCount.setText(list.get(position).getCount() +" types of "+list.get(position).getHeading1().toLowerCase());
        }
        else if(list.get(position).getHeading1().equalsIgnoreCase("Achievements")){
            holder.tvCount.setText("Tap to view " + list.get(position).getHeading1().toLowerCase());
        }
        else if(list.get(position).getHeading1().equalsIgnoreCase("Events")){
            holder.tvCount.setText("View all " + list.get(position).getHeading1().toLowerCase());
        }
        else {
            // Clears any subtitle left on a recycled holder by an earlier row.
            holder.tvCount.setText("");
        }

        holder.sdvItem.setImageURI(list.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the heading at tap time for the position captured when the row was bound.
                category = list.get(position).getHeading1();
                Bundle b = new Bundle();
                // The play school id goes under the "collegeId" key, so the listing fragment reads
                // one key for both kinds of detail screen.
                b.putString("collegeId",playschoolId);
                b.putString("category",category);
                CommonUtils.replaceFragmentWithBundle(context,new CocuricularActivityListFragment(),R.id.compareFrame,true,b);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeading,tvCount;
        private SimpleDraweeView sdvItem;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvHeading = itemView.findViewById(R.id.htv_item_heading);
            tvCount = itemView.findViewById(R.id.tv_count);
            sdvItem = itemView.findViewById(R.id.sdv_item);
        }
    }
}
