/*
 * Shows filter categories as collapsible rows, each with a nested RecyclerView for its
 * sub-categories. Binding always draws a row collapsed. A tap opens or closes it and builds a
 * fresh FilterSubCategoriesAdapter from that row's category list, category name, nested list and
 * the SelectedItemInterface callback from CampusListFilterFragment. Because the sub-adapter is
 * rebuilt on every tap, its checked boxes start empty each time the row opens.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.CampusListFilterFragment;
import com.lorviria.geti.dto.filters.SchoolFilterData;

import java.util.List;

public class FilterCategoriesAdapter extends RecyclerView.Adapter<FilterCategoriesAdapter.ViewHolder> {

    private Context context;
    private List<SchoolFilterData> list;
    private CampusListFilterFragment.SelectedItemInterface itemInterface;
    /**
     * Name of the most recently tapped category. It is shared by all rows and overwritten on each
     * tap.
     */
    private String category;

    public FilterCategoriesAdapter(Context context, List<SchoolFilterData> list, CampusListFilterFragment.SelectedItemInterface itemInterface) {
        this.context = context;
        this.list = list;
        this.itemInterface = itemInterface;
    }

    @NonNull
    @Override
    public FilterCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_category, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterCategoriesAdapter.ViewHolder holder, int position) {

        // Each bind resets the collapsed look (arrow at 270 degrees, white background, sub-list
        // hidden), so a recycled holder never keeps another row's open state.
        holder.tvCategory.setText(list.get(position).getCategory());
        holder.ivArrow.setRotation(270);
        holder.clBackground.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
        holder.rvSubCategory.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nested list's visibility is the only record of whether this row is open.
                if (holder.rvSubCategory.getVisibility() == View.VISIBLE) {
                    holder.ivArrow.setRotation(270);
                    holder.clBackground.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
                    holder.rvSubCategory.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setRotation(0);
                    holder.clBackground.setBackgroundColor(context.getResources().getColor(R.color.grey_transparent_80));
                    holder.rvSubCategory.setVisibility(View.VISIBLE);
                }
                category = list.get(position).getCategory();
                // A new layout manager and adapter are set on every tap, whether it opens or
                // closes the row.
                holder.rvSubCategory.setLayoutManager(new LinearLayoutManager(context));
                FilterSubCategoriesAdapter adapter =
                        new FilterSubCategoriesAdapter(context, list.get(position).getCategoryList(), category, holder.rvSubCategory, itemInterface);
                holder.rvSubCategory.setAdapter(adapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (list == null) ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCategory;
        private ImageView ivArrow;
        private ConstraintLayout clBackground;
        private RecyclerView rvSubCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            clBackground = itemView.findViewById(R.id.cl_background);
            rvSubCategory = itemView.findViewById(R.id.rv_sub_category);
        }
    }
}
