/*
 * Shows sample-paper class names as selectable tabs, one highlighted at a time. A tap reports the
 * position and class name through SchoolSamplePaperClassListAdapterInterface, records the tab in
 * last_selected, and rebinds all rows so the previously selected tab returns to its unselected
 * look. Tab colours come from each item as colour strings parsed with Color.parseColor, which
 * throws on a string it cannot read.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.SamplePaperDetailSchoolDTO;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class SchoolSamplePaperClassListAdapter extends RecyclerView.Adapter<SchoolSamplePaperClassListAdapter.ViewHolder> {

    private List<SamplePaperDetailSchoolDTO.ClassName> list;
    private Context context;
    /**
     * -1 means no tab is highlighted yet.
     */
    private int last_selected = -1;
    private SchoolSamplePaperClassListAdapterInterface adapterInterface;
    /**
     * Cleared on the first bind of position 0, so the default highlight of the first tab is
     * applied only once per adapter instance.
     */
    private boolean firstSelect = true;

    public SchoolSamplePaperClassListAdapter(Context context, List<SamplePaperDetailSchoolDTO.ClassName> list
            , SchoolSamplePaperClassListAdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;
        this.adapterInterface = adapterInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_tab_school_sample_paper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The underline always uses the item's unselected colour, whether or not the tab is
        // selected.
        holder.viewLine.setBackgroundColor(Color.parseColor(list.get(position).getUnselectedColor()));
        holder.tvClassName.setText(list.get(position).getClassName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before last_selected changes and before the rebind, using the
                // position captured at bind time.
                adapterInterface.OnItemClicked(position, list.get(position).getClassName());
                last_selected = position;
                // A full notifyDataSetChanged is needed because both the old and the new tab
                // change appearance. For example, tapping tab 2 after tab 0 rebinds tab 0 as
                // unselected and tab 2 as selected.
                SchoolSamplePaperClassListAdapter.this.notifyDataSetChanged();
            }
        });

        // A selected tab gets white text on the item's selected colour. Other tabs get the
        // unselected colour as text on a light grey card.
        if (last_selected == position) {
            holder.tvClassName.setTextColor(context.getResources().getColor(R.color.md_white_1000));
            holder.cvClassTab.setBackgroundColor(Color.parseColor(list.get(position).getSelectedColor()));
        } else {
            holder.tvClassName.setTextColor(Color.parseColor(list.get(position).getUnselectedColor()));
            holder.cvClassTab.setBackgroundColor(context.getResources().getColor(R.color.md_grey_50));
        }

        // Before any click, the first bind of position 0 highlights it and records it in
        // last_selected, so a later rebind of that tab keeps it highlighted.
        if (position == 0 && firstSelect) {
            firstSelect = false;
            last_selected = position;
            holder.tvClassName.setTextColor(context.getResources().getColor(R.color.md_white_1000));
            holder.cvClassTab.setBackgroundColor(Color.parseColor(list.get(position).getSelectedColor()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvClassName;
        private View viewLine;
        private MaterialCardView cvClassTab;

        public ViewHolder(@NonNull View view) {
            super(view);
            viewLine = view.findViewById(R.id.view24);
            tvClassName = view.findViewById(R.id.tv_class_name);
            cvClassTab = view.findViewById(R.id.cv_class_tab);
        }
    }

    /**
     * Receives each tab tap with the tab's position and class name.
     */
    public interface SchoolSamplePaperClassListAdapterInterface {
        void OnItemClicked(int position, String className);
    }
}
