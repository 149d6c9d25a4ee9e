/*
 * Lists exam instructions as tappable rows, each showing one instruction's text next to a plus or
 * minus icon. Tapping a row switches its text between a two-line limit and a 100-line limit. The
 * current state is read back from the TextView's own maxLines, so the adapter keeps no separate
 * expanded flag for each row.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.beans.Instructions;

import java.util.ArrayList;

public class OnlineExamInstructionAdapter extends RecyclerView.Adapter<OnlineExamInstructionAdapter.ViewHolder> {

    private Context context;
    /**
     * getItemCount checks this list for null, so a null list shows no rows.
     */
    private final ArrayList<Instructions> instructionList;

    public OnlineExamInstructionAdapter(Context context, ArrayList<Instructions> instructionList) {
        this.context = context;
        this.instructionList = instructionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_faq_landing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Instructions instructions = instructionList.get(position);
        // Only the text is set here; the icon and the line limit start as the layout defines them.
        holder.tvFaqAnswer1.setText(instructions.getInstruction());

        // The listener reads the holder's views at click time, so it acts on whatever that holder
        // shows when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this row's text is not limited to 2 lines, the tap sets the minus icon and
                // limits it to 2 lines. Otherwise the tap sets the plus icon and allows up to 100 lines.
                if (holder.tvFaqAnswer1.getMaxLines() != 2) {
                    holder.ivPlusMinus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
                    holder.tvFaqAnswer1.setMaxLines(2);

                } else {
                    holder.ivPlusMinus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                    // 100 serves as the expanded limit; text longer than 100 lines would still be
                    // cut at that point.
                    holder.tvFaqAnswer1.setMaxLines(100);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return instructionList == null ? 0 : instructionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFaqAnswer1;
        private ImageView ivPlusMinus;


        public ViewHolder(View itemView) {
            super(itemView);

            // These ids come from the item_faq_landing layout that this adapter inflates.
            tvFaqAnswer1 = itemView.findViewById(R.id.tv_faq_question_3);
            ivPlusMinus = itemView.findViewById(R.id.iv_plus_minus_q3);
        }
    }
}
