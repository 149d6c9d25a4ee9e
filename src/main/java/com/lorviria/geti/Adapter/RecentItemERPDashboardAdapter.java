/*
 * Shows dashboard items in a RecyclerView, each row with a title, an icon loaded from the item's
 * icon URI and a padlock badge. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * fills it from the list and attaches a click handler. A tap is passed to the
 * SelectDashboardItemInterface callback only when the item's lock value is 0; any other value
 * shows a "Feature is locked" toast instead.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecentItemERPDashboardAdapter extends RecyclerView.Adapter<RecentItemERPDashboardAdapter.ViewHolder> {
    private Context context;
    private List<Item> itemList;
    /**
     * Receives the Item of a tapped row whose lock value is 0; supplied by whoever creates the
     * adapter.
     */
    private SelectDashboardItemInterface dashboardItemInterface;

    public RecentItemERPDashboardAdapter(Context context, List<Item> itemList, SelectDashboardItemInterface dashboardItemInterface) {
        this.context = context;
        this.itemList = itemList;
        this.dashboardItemInterface = dashboardItemInterface;
    }

    @NonNull
    @Override
    public RecentItemERPDashboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_student_erp_dashboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentItemERPDashboardAdapter.ViewHolder holder, int position) {
        holder.tvCategoryName.setText(itemList.get(position).getTitle());
        holder.sdvCategory.setImageURI(itemList.get(position).getIcon());
        // Only a lock value of exactly 1 shows the padlock. Any other value hides it, so a value
        // such as 2 shows no padlock, yet the click test below still treats it as locked and shows
        // the toast.
        if (itemList.get(position).getLock() == 1) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a lock value of exactly 0 reaches the callback; every other value falls
                // through to the toast.
                if (itemList.get(position).getLock()==0){
                    dashboardItemInterface.OnItemClicked(itemList.get(position));
                }else {
                    Toast.makeText(context, "Feature is locked", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return itemList == null ? 0 : itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvCategory;
        private TextView tvCategoryName;
        private AppCompatImageView ivLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvCategory = itemView.findViewById(R.id.sdv_icon);
            ivLock = itemView.findViewById(R.id.ic_locked);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);

        }
    }

    /**
     * Implemented by the host to react to a tapped unlocked item; it receives the Item at the
     * tapped position.
     */
    public interface SelectDashboardItemInterface {
        void OnItemClicked(Item myCourseDatum);
    }
}
