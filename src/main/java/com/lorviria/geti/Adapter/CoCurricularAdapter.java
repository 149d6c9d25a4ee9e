/*
 * Shows co-curricular categories as expandable rows, or one placeholder row with iconUri when the
 * list is empty, using the empty/normal view-type scheme of getItemCount and getItemViewType.
 * Tapping a normal row shows or hides a nested horizontal RecyclerView of that category's
 * activities and swaps the plus/minus icon. Each tap gives the nested list a fresh layout manager
 * and CoCurricularSubListAdapter, and every nested list shares the one viewPool field.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.CoCurricularModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CoCurricularAdapter extends RecyclerView.Adapter<CoCurricularAdapter.ViewHolder> {

    /**
     * onCreateViewHolder matches the literal values 0 and 1, so these constants and that switch
     * must change together.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int VIEW_TYPE_NORMAL = 1;
    private Context context;
    /**
     * One pool shared by the nested lists of all rows, so activity item views from one row can be
     * reused in another.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    private List<CoCurricularModel.Datum> coCurricularModelList;
    private String iconUri;

    public CoCurricularAdapter(Context context, List<CoCurricularModel.Datum> coCurricularModelList, String iconUri) {
        this.context = context;
        this.coCurricularModelList = coCurricularModelList;
        this.iconUri = iconUri;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        switch (viewType) {
            case 1: // VIEW_TYPE_NORMAL
                v = LayoutInflater.from(context).inflate(R.layout.item_cocurricular, parent, false);
                return new NormalViewHolder(v);
            case 0: // VIEW_TYPE_EMPTY_LIST_PLACEHOLDER
                v = LayoutInflater.from(context).inflate(R.layout.empty_state_campus_activity, parent, false);
                return new EmptyViewHolder(v);
        }
        // Reached only for a view type other than 0 or 1; a toast is shown and an empty-state
        // holder is still returned.
        Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
        v = LayoutInflater.from(context).inflate(R.layout.empty_state_campus_activity, parent, false);
        return new EmptyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        if (getItemViewType(position) == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
            ((EmptyViewHolder) viewHolder).sdvEmptyState.setImageURI(iconUri);
        } else {

            // The row is read once here for the click listener; the lines after it reset the row
            // to collapsed, since the holder may come from a row that was left expanded.
            final CoCurricularModel.Datum data = coCurricularModelList.get(position);
            ((NormalViewHolder) viewHolder).tvCategory.setText(coCurricularModelList.get(position).getCategory());
            ((NormalViewHolder) viewHolder).rvSubList.setVisibility(View.GONE);
            ((NormalViewHolder) viewHolder).ivPlusMinus.setImageResource(R.drawable.ic_plus);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The nested list's visibility is the only expand state, so the toggle reads
                    // it back from the view.
                    if (((NormalViewHolder) viewHolder).rvSubList.getVisibility() == View.GONE) {
                        ((NormalViewHolder) viewHolder).rvSubList.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) viewHolder).ivPlusMinus.setImageResource(R.drawable.ic_minus);
                    } else {

                        ((NormalViewHolder) viewHolder).rvSubList.setVisibility(View.GONE);
                        ((NormalViewHolder) viewHolder).ivPlusMinus.setImageResource(R.drawable.ic_plus);
                    }

                    // The nested list is rebuilt from this position's activities on every tap,
                    // including a tap that collapses it.
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    // Lets the nested horizontal list prefetch as many items as the category has
                    // activities when it scrolls into view; getActivities() must not be null.
                    layoutManager.setInitialPrefetchItemCount(data.getActivities().size());
                    CoCurricularSubListAdapter subListAdapter = new CoCurricularSubListAdapter(context, coCurricularModelList.get(position).getActivities());
                    ((NormalViewHolder) viewHolder).rvSubList.setLayoutManager(layoutManager);
                    ((NormalViewHolder) viewHolder).rvSubList.setAdapter(subListAdapter);
                    ((NormalViewHolder) viewHolder).rvSubList.setRecycledViewPool(viewPool);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only emptiness decides the type, so every row of a non-empty list is expandable.
        if (coCurricularModelList.size() == 0) {
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        } else return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // One slot for the placeholder when empty; the list itself must not be null.
        if (coCurricularModelList.size() == 0) {
            return 1;
        } else return coCurricularModelList.size();
    }


    /**
     * Shared base type so onCreateViewHolder can return either holder kind, which onBindViewHolder
     * casts back by view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NormalViewHolder extends ViewHolder {
        TextView tvCategory;
        RecyclerView rvSubList;
        ImageView ivPlusMinus;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvCategory = itemView.findViewById(R.id.tv_category);
            rvSubList = itemView.findViewById(R.id.rv_sub_category);
            ivPlusMinus = itemView.findViewById(R.id.iv_plus_minus);
        }
    }

    private class EmptyViewHolder extends ViewHolder {
        private SimpleDraweeView sdvEmptyState;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            sdvEmptyState = itemView.findViewById(R.id.sdv_logo);
        }
    }
}
