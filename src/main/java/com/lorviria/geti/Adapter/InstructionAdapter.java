/*
 * Shows instruction strings as a numbered list, one row per entry, with the row number derived
 * from the adapter position.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;

import java.util.ArrayList;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.ViewHolder> {


    private Context context;
    private ArrayList<String> instructionList;

    public InstructionAdapter(Context context, ArrayList<String> instructionList) {
        this.context = context;
        this.instructionList = instructionList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_instruction_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // String.valueOf turns a null entry into the text "null" rather than passing null to
        // setText.
        holder.textView.setText(String.valueOf(instructionList.get(position)));
        // Positions start at 0, so numbering adds 1, e.g. position 0 shows "1 .".
        holder.tvSerialNumber.setText(String.format("%s .", position + 1));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return instructionList != null ? instructionList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView, tvSerialNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tvDetail);
            tvSerialNumber = itemView.findViewById(R.id.tvSerialNumber);
        }
    }
}
