/*
 * Lists the landing-page sections of a college detail screen, each row showing the heading, an
 * image and a short subtitle chosen from the heading text. Tapping a row replaces the fragment in
 * R.id.compareFrame with CocuricularActivityListFragment, passing the college id given at
 * construction and the tapped heading as the "category" argument. Each holder keeps its layout's
 * original subtitle text so rows with other headings can be reset when views are recycled.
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
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ListHeadingCollegeDetailAdapter extends RecyclerView.Adapter<ListHeadingCollegeDetailAdapter.ViewHolder> {

    private Context context;
    private List<GetCollegeDetailModel.Data.LandingPage> list;
    /**
     * Set only inside the click handler, to the heading of the row tapped most recently.
     */
    private String category;
    private String collegeID;

    public ListHeadingCollegeDetailAdapter(Context context, List<GetCollegeDetailModel.Data.LandingPage> list,String collegeID) {
        this.context = context;
        this.list = list;
        this.collegeID = collegeID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_heading_list_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvHeading.setText(list.get(position).getHeading1());
        holder.sdvItem.setImageURI(list.get(position).getImage());
        // Headings are matched case-insensitively and must not be null. "Events", for example,
        // gives "View all events". Headings other than the four named here show tvCount's layout text.
        if(list.get(position).getHeading1().equalsIgnoreCase("Scholarships")){
            holder.tvCount.setText("View available " + list.get(position).getHeading1().toLowerCase());
        }
        else if(list.get(position).getHeading1().equalsIgnoreCase("Achievements")){
            holder.tvCount.setText("Tap to view " + list.get(position).getHeading1().toLowerCase());
        }
        else if(list.get(position).getHeading1().equalsIgnoreCase("Placements")){
            holder.tvCount.setText("Tap to view " + list.get(position).getHeading1().toLowerCase());
        }
        else if(list.get(position).getHeading1().equalsIgnoreCase("Events")){
            holder.tvCount.setText("View all " + list.get(position).getHeading1().toLowerCase());
        }
        else {
            // Restores the layout's own text, so a recycled holder that showed, say, "Tap to view
            // placements" does not keep it for an unrelated heading.
            holder.tvCount.setText(holder.defaultCount);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the heading at tap time for the position captured when the row was bound.
                category = list.get(position).getHeading1();
                Bundle b = new Bundle();
                b.putString("collegeId",collegeID);
                b.putString("category",category);
                CommonUtils.replaceFragmentWithBundle(context,new CocuricularActivityListFragment(),R.id.compareFrame,true,b);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeading,tvCount;
        private SimpleDraweeView sdvItem;
        private CharSequence defaultCount;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvHeading = itemView.findViewById(R.id.htv_item_heading);
            tvCount = itemView.findViewById(R.id.tv_count);
            // Captured before any bind, so it holds the text from the layout file rather than a
            // subtitle set for an earlier row.
            defaultCount = tvCount.getText();
            sdvItem = itemView.findViewById(R.id.sdv_item);


        }
    }
}
