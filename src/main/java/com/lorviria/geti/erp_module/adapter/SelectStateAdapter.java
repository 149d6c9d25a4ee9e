/*
 * Lists states from StateListModel.Datum rows in item_state_list. On a tap it records the row's id
 * and name in the adapter, then passes the same name and id to the SelectStateBottomSheetFragment
 * listener's onStateItemClicked. Each bind sets a fresh click listener tied to that bind's
 * position.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.beans.StateListModel;
import com.lorviria.geti.erp_module.ui.fragments.SelectStateBottomSheetFragment;

import java.util.List;

public class SelectStateAdapter extends RecyclerView.Adapter<SelectStateAdapter.ViewHolder> {

    private Context mContext;
    private List<StateListModel.Datum> datumList;
    private SelectStateBottomSheetFragment.ItemClickListener itemClickListener;
    /**
     * Together with stateName, holds the id of the most recently tapped state. Both are written in
     * onClick before the listener runs, so they already hold the new choice during the callback.
     */
    private int id;
    private String stateName;
    private int lastSelected = 0;

    public SelectStateAdapter(Context mContext, List<StateListModel.Datum> datumList, SelectStateBottomSheetFragment.ItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.datumList = datumList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_state_list,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvItemName.setText(datumList.get(position).getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound. The list must not
                // change without notifying the adapter, or this lookup may hit a different row.
                id=datumList.get(position).getId();
                stateName=datumList.get(position).getName();
                itemClickListener.onStateItemClicked(datumList.get(position).getName(),datumList.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return datumList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemName=itemView.findViewById(R.id.tv_state_name);

        }
    }
}
