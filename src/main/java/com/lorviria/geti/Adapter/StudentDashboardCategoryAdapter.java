/*
 * Renders the student dashboard as a vertical list of sections. Each section has a heading and a
 * nested three-column grid of its items, shown by RecentItemERPDashboardAdapter. A tap on any grid
 * item goes from the inner adapter, through a SelectDashboardItemInterface built at bind time, to
 * the SelectedItemInterface given by the caller, so one callback handles clicks from every
 * section. A null dashboard list shows nothing.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.studentDashboard.Dashboard;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;

import java.util.List;

public class StudentDashboardCategoryAdapter extends RecyclerView.Adapter<StudentDashboardCategoryAdapter.ViewHolder> {

    private Context context;
    private List<Dashboard> dashboardList;
    /**
     * Replaced on every bind by a wrapper that forwards to selectedItemInterface, so the value
     * given to the constructor is overwritten once the first row binds.
     */
    private RecentItemERPDashboardAdapter.SelectDashboardItemInterface itemInterface;
    private SelectedItemInterface selectedItemInterface;

    @NonNull
    @Override
    public StudentDashboardCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_categoty_student_dashboard, parent, false);
        return new ViewHolder(view);
    }

    public StudentDashboardCategoryAdapter(Context context, List<Dashboard> dashboardList, RecentItemERPDashboardAdapter.SelectDashboardItemInterface itemInterface,SelectedItemInterface selectedItemInterface){
        this.context=context;
        this.dashboardList=dashboardList;
        this.itemInterface=itemInterface;
        this.selectedItemInterface=selectedItemInterface;
    }




    @Override
    public void onBindViewHolder(@NonNull StudentDashboardCategoryAdapter.ViewHolder holder, int position) {

        holder.tvCategory.setText(dashboardList.get(position).getHeading());
        // A new three-span grid per bind; for example, seven items lay out as rows of 3, 3 and 1.
        holder.rvCategoryItems.setLayoutManager(new GridLayoutManager(context, 3));
         // Forwards the inner grid's clicked Item unchanged to the outer callback.
         itemInterface=new RecentItemERPDashboardAdapter.SelectDashboardItemInterface() {
            @Override
            public void OnItemClicked(Item item) {
                selectedItemInterface.OnItemClicked(item);
            }
        };
        // A fresh inner adapter per bind, so a recycled holder shows this section's items and not
        // the ones from its previous position.
        RecentItemERPDashboardAdapter adapter = new RecentItemERPDashboardAdapter(context, dashboardList.get(position).getItems(),itemInterface);
        holder.rvCategoryItems.setAdapter(adapter);


    }
    /**
     * Callback from the caller that receives whichever grid item was tapped, in any section.
     */
    public interface SelectedItemInterface{
        void OnItemClicked(Item item);
    }

    @Override
    public int getItemCount() {
        return dashboardList==null?0:dashboardList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private RecyclerView rvCategoryItems;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory=itemView.findViewById(R.id.tv_category);
            rvCategoryItems=itemView.findViewById(R.id.rv_category_item);

        }
    }
}
