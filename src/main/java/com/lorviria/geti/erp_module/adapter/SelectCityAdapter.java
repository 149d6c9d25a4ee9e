/*
 * Lists place names from StateListModel.Datum rows, using the same item_state_list layout as the
 * state and country pickers. A tap reports the row's name, without its id, to the
 * SelectCityBottomSheetFragment listener's onCitySelected. The list and the listener come from the
 * constructor and are not changed here.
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
import com.lorviria.geti.erp_module.ui.fragments.SelectCityBottomSheetFragment;

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ViewHolder>{

    private Context mContext;
    private List<StateListModel.Datum> datumList;
    private SelectCityBottomSheetFragment.ItemClickListener itemClickListener;
    /**
     * Holds the name of the most recently tapped row and is set just before the listener is
     * called.
     */
    private String cityName;

    public SelectCityAdapter(Context mContext, List<StateListModel.Datum> datumList, SelectCityBottomSheetFragment.ItemClickListener itemClickListener) {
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

        // The click reads the list at the position captured when the row was bound. The list must
        // therefore not change without notifying the adapter, or a tap may report another row's
        // name or go out of range.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityName=datumList.get(position).getName();
                itemClickListener.onCitySelected(cityName);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the caller must pass a list, even an empty one.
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
