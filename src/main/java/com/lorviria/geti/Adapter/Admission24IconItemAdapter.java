/*
 * Shows a list of icon-and-label items in a RecyclerView and forwards a tap on any row to the
 * OnDashboardExtraClicked callback given at construction. The list is held by reference, so
 * setItem renames an entry in the caller's own list and then redraws every row.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.Admission24IconItemsDTO;

import java.util.List;

public class Admission24IconItemAdapter extends RecyclerView.Adapter<Admission24IconItemAdapter.ViewHolder> {

    private List<Admission24IconItemsDTO> itemList;
    private Context context;
   private final OnDashboardExtraClicked onDashboardExtraClicked;

    public Admission24IconItemAdapter(Context context, List<Admission24IconItemsDTO> itemList  , OnDashboardExtraClicked onDashboardExtraClicked) {
        this.context = context;
        this.itemList = itemList;
        this.onDashboardExtraClicked = onDashboardExtraClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(context).inflate(R.layout.item_bottom_icon_admission24, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvItemName.setText(itemList.get(position).getItemName());
        holder.ivItemIcon.setImageResource(itemList.get(position).getItemIcon());
        // The lambda captures the position at bind time and looks the item up again on click, so
        // it reports whatever item sits at that index in the list when the tap happens.
        holder.itemView.setOnClickListener(view -> onDashboardExtraClicked.onClick(itemList.get(position)));
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Changes the shared item in place. notifyDataSetChanged rebinds every row, not only the one
     * at position, and a position out of range throws from List.get.
     */
    public void setItem(int position, String itemName) {
        itemList.get(position).setItemName(itemName);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItemName;
        private ImageView ivItemIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            ivItemIcon = view.findViewById(R.id.iv_item_icon);
            tvItemName = view.findViewById(R.id.tv_item_name);
        }
    }


    /**
     * Implemented by the host screen to act on the tapped item.
     */
    public interface OnDashboardExtraClicked {
        void onClick(Admission24IconItemsDTO bottomIconDTO);
    }
}
