/*
 * Shows a list of drawable resource ids as images in a RecyclerView and reports taps by position.
 * Each row's SimpleDraweeView gets its resource id from the list at bind time. The click listener
 * forwards the bound position to the SelectedItemPositionInterface passed in the constructor,
 * which decides what a tap does.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class Admission24ListDashboardAdapter extends RecyclerView.Adapter<Admission24ListDashboardAdapter.ViewHolder> {

    private Context context;
    /**
     * Android resource ids, one per row; the row count follows this list's size.
     */
    private List<Integer> list;
    private SelectedItemPositionInterface positionInterface;

    public Admission24ListDashboardAdapter(Context context, List<Integer> list, SelectedItemPositionInterface positionInterface) {
        this.context = context;
        this.list = list;
        this.positionInterface = positionInterface;
    }

    @Override
    public Admission24ListDashboardAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_erp_dashboard_admission24, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Loads a local resource rather than a URL, so no network fetch is involved for these
        // images.
        viewHolder.sdvImage.setActualImageResource(list.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionInterface.OnItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvImage;

        public ViewHolder(View view) {
            super(view);
            sdvImage = view.findViewById(R.id.sdv_image);
        }
    }
    public interface SelectedItemPositionInterface {
        void OnItemClicked(int position);
    }
}
