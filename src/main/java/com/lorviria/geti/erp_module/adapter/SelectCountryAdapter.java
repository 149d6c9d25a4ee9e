/*
 * Lists countries from StateListModel.Datum rows in the shared item_state_list layout. On a tap it
 * passes that row's name and id to the SelectCountryBottomSheetFragment listener's
 * onCountryItemClicked. A null list counts as empty, and any exception raised while handling a tap
 * is printed and swallowed, so it never reaches the click dispatch.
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
import com.lorviria.geti.erp_module.ui.fragments.SelectCountryBottomSheetFragment;

import java.util.List;

public class SelectCountryAdapter extends RecyclerView.Adapter<SelectCountryAdapter.ViewHolder> {

    private Context context;
    private List<StateListModel.Datum> countryList;
    private SelectCountryBottomSheetFragment.ItemClickListener itemClickListener;

    public SelectCountryAdapter(Context context, List<StateListModel.Datum> countryList, SelectCountryBottomSheetFragment.ItemClickListener itemClickListener) {
        this.context = context;
        this.countryList = countryList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.item_state_list,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvItemName.setText(countryList.get(position).getName());

        // The position is captured when the row is bound, so the lookups below use the index the
        // row had at its last bind.
        holder.itemView.setOnClickListener(v -> {
            // An out-of-range index, or an exception thrown inside the listener, lands in the
            // catch and is only logged with printStackTrace.
            try {
                itemClickListener.onCountryItemClicked(countryList.get(position).getName(), countryList.get(position).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the adapter can be attached before the data arrives.
        return countryList == null ? 0 : countryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemName=itemView.findViewById(R.id.tv_state_name);

        }
    }

}
