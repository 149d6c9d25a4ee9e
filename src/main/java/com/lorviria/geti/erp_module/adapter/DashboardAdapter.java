/*
 * Shows a list of dashboard tiles, each with an icon loaded from a URI, a title and a lock marker,
 * and reports taps on unlocked tiles to the caller. Each item's lock flag drives both the marker
 * and what a tap does, and the callback given to the constructor is the only way a tap leaves this
 * adapter.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.beans.RecordingCredentialsDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {
    private Context context;
    private List<RecordingCredentialsDTO.Dashboard> list;

    /**
     * Set once in the constructor and called on each tap of an unlocked tile.
     */
    private SelectDashboardItemInterface dashboardItemInterface;


    public DashboardAdapter(Context context, List<RecordingCredentialsDTO.Dashboard> list, SelectDashboardItemInterface dashboardItemInterface) {
        this.context = context;
        this.list = list;
        this.dashboardItemInterface = dashboardItemInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.sdvIcon.setImageURI(list.get(position).getIcon());
        holder.tvText.setText(list.get(position).getTitle());
        // Only a lock value of exactly 1 shows the marker, but the tap handler below tests for 0,
        // so any other value hides the marker yet still gives the locked toast.
        if (list.get(position).getLock() == 1)
            holder.icLocked.setVisibility(View.VISIBLE);
        else
            holder.icLocked.setVisibility(View.GONE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener reads the item at the position captured when the row was bound, and
                // an unlocked tile passes its title, not its index, to the callback.
                if (list.get(position).getLock() == 0) {
                    dashboardItemInterface.OnItemClicked(list.get(position).getTitle());

                } else {
                    Toast.makeText(context, "Feature is locked", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText;
        private SimpleDraweeView sdvIcon;
        private AppCompatImageView icLocked;

        public ViewHolder(View itemView) {
            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.tv_category_text);
            sdvIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_category_logo);
            icLocked = (AppCompatImageView) itemView.findViewById(R.id.ic_locked);

        }
    }

    public interface SelectDashboardItemInterface {

        /**
         * Receives the title of the tapped tile; locked tiles send nothing.
         */
        public void OnItemClicked(String dashboardItemName);
    }
}
