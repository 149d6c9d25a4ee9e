/*
 * Rows show a sub-category's name, its college count and a checkbox, and the checked rows are
 * tracked as positions in a set that lives only as long as this adapter. FilterCategoriesAdapter
 * creates a new instance on each tap of a category row, so the set starts empty each time. A click
 * consults the set to choose between unchecking and checking. On the checking path, the state
 * category also hands the item's name and sid to CampusListFilterFragment through
 * SelectedItemInterface.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.CampusListFilterFragment;
import com.lorviria.geti.dto.filters.CategoryList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the sub-categories of one filter category. Tapping a row checks its box, or unchecks it
 * again, and under "Select State" checking also reports the choice and hides the list.
 */
public class FilterSubCategoriesAdapter extends RecyclerView.Adapter<FilterSubCategoriesAdapter.ViewHolder> {

    private Context context;
    private List<CategoryList> subCategoryList;
    private String category;
    private CampusListFilterFragment.SelectedItemInterface itemInterface;
    /**
     * The nested list that shows these rows. The click handler sets its visibility.
     */
    private RecyclerView rvSubCategory;
    /**
     * The positions of the rows whose box is checked.
     */
    private final Set<Integer> checked = new HashSet<>();

    public FilterSubCategoriesAdapter(Context context, List<CategoryList> subCategoryList,
                                      String category, RecyclerView rvSubCategory,
                                      CampusListFilterFragment.SelectedItemInterface itemInterface) {
        this.context = context;
        this.subCategoryList = subCategoryList;
        this.category = category;
        this.rvSubCategory = rvSubCategory;
        this.itemInterface = itemInterface;
    }

    @NonNull
    @Override
    public FilterSubCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_subcategories, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterSubCategoriesAdapter.ViewHolder holder, int position) {

        holder.tvSubCategory.setText(subCategoryList.get(position).getName());
        holder.tvCount.setText(String.format("%s", subCategoryList.get(position).getColleges()));
        // Read from the set on every bind, so a recycled holder shows this position's state, not
        // the one it last displayed.
        holder.checkBox.setChecked(checked.contains(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a checked row only unchecks that row's box.
                if (checked.contains(position)) {
                    holder.checkBox.setChecked(false);
                    checked.remove(position);
                } else {
                    // An exact, case-sensitive match against the category name passed in by
                    // FilterCategoriesAdapter.
                    if (category.equals("Select State")) {
                        // The list is hidden before the callback runs. Checking a state leaves any
                        // other checked positions as they are.
                        rvSubCategory.setVisibility(View.GONE);
                        itemInterface.OnItemClicked(subCategoryList.get(position).getName(),
                                subCategoryList.get(position).getSid());
                    } else {
                        // Other categories keep the list open and report nothing through
                        // itemInterface.
                        rvSubCategory.setVisibility(View.VISIBLE);
                        List<String> listSid = new ArrayList<>();
                        listSid.add(subCategoryList.get(position).getSid());
                    }
                    holder.checkBox.setChecked(true);
                    // Keys are positions, so the set matches the right items only while
                    // subCategoryList keeps its order.
                    checked.add(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (subCategoryList == null) ? 0 : subCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSubCategory;
        private TextView tvCount;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSubCategory = itemView.findViewById(R.id.tv_subcategory);
            tvCount = itemView.findViewById(R.id.tv_count);
            checkBox = itemView.findViewById(R.id.materialCheckBox);
        }
    }
}
