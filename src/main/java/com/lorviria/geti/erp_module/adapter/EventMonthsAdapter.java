/*
 * Shows a row of month labels, keeps one of them highlighted and reports the tapped entry to the
 * caller. A tap stores its position in lastSelected and rebinds every row, which moves the
 * highlight, before the callback receives the full entry string.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;

import java.util.List;

public class EventMonthsAdapter extends RecyclerView.Adapter<EventMonthsAdapter.ViewHolder> {
    private Context context;
    private List<String> monthsList;
    private EventMonthsAdapterInterface adapterInterface;
    /**
     * Position of the highlighted row; starting at 0 means the first month is highlighted before
     * any tap.
     */
    private int lastSelected = 0;

    public EventMonthsAdapter(Context context, List<String> monthsList, EventMonthsAdapterInterface adapterInterface) {
        this.context = context;
        this.monthsList = monthsList;
        this.adapterInterface = adapterInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event_months, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String object = monthsList.get(position);
        // Only the text before the first hyphen is shown, e.g. "abc-def" shows "abc"; an entry
        // without a hyphen makes indexOf return -1, and substring then throws.
        String month = object.substring(0, object.indexOf("-"));
        holder.tvMonth.setText(month);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastSelected = position;
                // Rebinding all rows is what clears the old highlight, since each row's color is
                // set only in onBindViewHolder.
                EventMonthsAdapter.this.notifyDataSetChanged();
                adapterInterface.OnItemClicked(monthsList.get(position));
            }
        });

        if (lastSelected == position)
            holder.clBackground.setBackgroundColor(context.getResources().getColor(R.color.md_cyan_A100));
        else
            holder.clBackground.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
    }

    @Override
    public int getItemCount() {
        return monthsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMonth;
        private ConstraintLayout clBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month_name);
            clBackground = (ConstraintLayout) itemView.findViewById(R.id.cl_background);
        }
    }

    public interface EventMonthsAdapterInterface {

        /**
         * Receives the whole entry, hyphen and suffix included, not just the shown month text.
         */
        public void OnItemClicked(String list);
    }
}
