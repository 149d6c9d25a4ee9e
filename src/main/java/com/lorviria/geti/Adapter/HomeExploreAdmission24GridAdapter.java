/*
 * Fills a grid of explore categories, each tile coloured with the item's own colour string and
 * showing an icon, name and count. Taps are handed back through SelectedExploreGridItemInterface
 * instead of opening a screen here. The adapter keeps the callback given at construction and calls
 * it with the tapped position and that item's name, count and icon. The screen that created the
 * adapter therefore decides what a tap does.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.HomeDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class HomeExploreAdmission24GridAdapter extends RecyclerView.Adapter<HomeExploreAdmission24GridAdapter.ViewHolder> {

    private Context context;
    private List<HomeDTO.ExoloreItem> exploreList;
    /**
     * Receiver of tile taps, supplied by the creator and called from each tile's click listener.
     */
    private SelectedExploreGridItemInterface gridItemInterface;

    public HomeExploreAdmission24GridAdapter(Context context, List<HomeDTO.ExoloreItem> exploreList,SelectedExploreGridItemInterface gridItemInterface) {

        this.context = context;
        this.exploreList = exploreList;
        this.gridItemInterface=gridItemInterface;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_home_explore_admission24,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The colour is a string from the data parsed by Color.parseColor, e.g. "#FFE0B2"; a
        // string it cannot parse throws IllegalArgumentException during binding.
        holder.viewBackground.setCardBackgroundColor(Color.parseColor(exploreList.get(position).getColor()));
        holder.sdvIcon.setImageURI(exploreList.get(position).getIcon());
        holder.tvCategoryName.setText(exploreList.get(position).getName());
        // Count is a string here, the same value later passed to the callback.
        holder.tvCategoryCount.setText(exploreList.get(position).getCount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tapped position plus the item's name, count and icon, so the
                // receiver needs no access to the list.
                gridItemInterface.OnItemClicked(position, exploreList.get(position).getName(), exploreList.get(position).getCount(), exploreList.get(position).getIcon());
            }
        });

    }

    @Override
    public int getItemCount() {
        return exploreList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardView viewBackground;
        private SimpleDraweeView sdvIcon;
        private TextView tvCategoryName;
        private TextView tvCategoryCount;

        public ViewHolder(View itemView) {
            super(itemView);
            viewBackground=itemView.findViewById(R.id.view_background);
            sdvIcon=itemView.findViewById(R.id.sdv_icon);
            tvCategoryName=itemView.findViewById(R.id.tv_category_name);
            tvCategoryCount=itemView.findViewById(R.id.tv_category_count);
        }
    }
    /**
     * Implemented by the owner of the grid; its method runs on the main thread once per tile tap.
     */
    public interface SelectedExploreGridItemInterface{
        void OnItemClicked(int position,String examCategoryName, String count, String icon);
    }
}
