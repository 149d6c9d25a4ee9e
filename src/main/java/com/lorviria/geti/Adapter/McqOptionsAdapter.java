/*
 * Displays multiple-choice options as cards with at most one highlighted at a time, tracked by the
 * index lastSelected, where -1 means none. Tapping a card stores its position, passes its Option
 * to the listener and rebinds every row so the earlier choice loses its highlight. setLastSelected
 * restores a saved answer by looking it up among the options; it only changes the index, so the
 * rows show it on their next bind.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.beans.Option;
import com.lorviria.geti.interfaces.BaseStringListener;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class McqOptionsAdapter extends RecyclerView.Adapter<McqOptionsAdapter.ViewHolder> {
    private Context context;

    private final ArrayList<Option> objectiveOptionsList;
    private final BaseStringListener selectionListener;

    /**
     * Index into objectiveOptionsList of the highlighted option, or -1 when nothing is selected.
     */
    private int lastSelected = -1;

    public McqOptionsAdapter(Context context, ArrayList<Option> objectiveOptionsList, BaseStringListener selectionListener) {
        this.context = context;
        this.objectiveOptionsList = objectiveOptionsList;
        this.selectionListener = selectionListener;
    }

    /**
     * Matches optionSelected case-insensitively against each option's getAnswer value and keeps
     * the first hit; answers "A", "B", "C" with "b" give index 1, while null or no match gives -1.
     */
    public void setLastSelected(String optionSelected) {
        if (optionSelected == null) {
            this.lastSelected = -1;
            return;
        }

        int counter = 0;

        if (this.objectiveOptionsList != null) {
            for (Option option : this.objectiveOptionsList) {
                if (option.getAnswer().equalsIgnoreCase(optionSelected)) {
                    this.lastSelected = counter;
                    return;
                }
                counter++;
            }
        }

        this.lastSelected = -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ite_mcq_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Option selectedOption = objectiveOptionsList.get(position);

        // The position is captured at bind time and becomes the new selected index when tapped.
        holder.itemView.setOnClickListener(v -> {
            lastSelected = position;
            selectionListener.onChange(selectedOption);
            // A full rebind is needed because the previously highlighted row must be redrawn with
            // the unselected colors.
            notifyDataSetChanged();
        });

        holder.tvOption.setText(selectedOption.getTitle());

        // Both branches set all five styles, so a recycled holder never keeps the colors of its
        // previous state.
        if (lastSelected == position) {
            holder.mcvItem.setCardBackgroundColor(context.getResources().getColor(R.color.md_black_1000));
            holder.tvOption.setTextColor(context.getResources().getColor(R.color.md_white_1000));
            holder.ivCheck.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_white_1000));
            holder.clBackground.setBackground(context.getResources().getDrawable(R.drawable.rectangle_round_corner_5dp_outline_white_width_2dp_fill_transparent));
            holder.clBackground.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_black_1000));
        } else {
            holder.mcvItem.setCardBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
            holder.clBackground.setBackground(context.getResources().getDrawable(R.drawable.rectangle_round_corner_5dp_outline_white_width_2dp_fill_transparent));
            holder.clBackground.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_grey_350));
            holder.tvOption.setTextColor(context.getResources().getColor(R.color.md_black_1000));
            holder.ivCheck.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_grey_350));
        }
    }

    @Override
    public int getItemCount() {
        // A null option list shows no rows instead of failing.
        return objectiveOptionsList == null ? 0 : objectiveOptionsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCheck;
        private TextView tvOption;
        private MaterialCardView mcvItem;
        private ConstraintLayout clBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvOption = itemView.findViewById(R.id.tv_option);
            mcvItem = itemView.findViewById(R.id.mcv_item);
            clBackground = itemView.findViewById(R.id.cl_background);
        }
    }
}
