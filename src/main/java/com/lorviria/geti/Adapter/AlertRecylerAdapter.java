/*
 * Renders sort options inside a dialog, with a fixed icon per position and a check mark on the
 * option last chosen through this adapter. A tap reports the option's position and value to the
 * AlertRecylerAdapterInterface, rebinds the rows and dismisses the AlertDialog passed in at
 * construction. The selection lives only in lastlected, which starts at -1, so no row is checked
 * at first.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.SortDTO;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class AlertRecylerAdapter extends RecyclerView.Adapter<AlertRecylerAdapter.MyViewHolder> {
    private Context context;
    private List<SortDTO.Datum> list;
    BottomSheetDialog bottomSheetDialog;
    AlertDialog alertDialog1;
    private AlertRecylerAdapterInterface adapterInterface;
    /**
     * Index of the last tapped row, or -1 before any tap; onBindViewHolder shows the check mark
     * only on the row whose position equals it.
     */
    int lastlected = -1;



    public AlertRecylerAdapter(Context context, List<SortDTO.Datum> list, AlertDialog alertDialog1, AlertRecylerAdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;

        this.alertDialog1 = alertDialog1;
        this.adapterInterface = adapterInterface;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alertrecyler_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        try {
            if(position==list.size()){
                myViewHolder.viewLine.setVisibility(View.GONE);
            }
            myViewHolder.sortTitle.setText(list.get(position).getName());
            // Icons are chosen by position, not by the option's data: rows 0, 1 and 2 each get
            // their own drawable and every later row shares the fourth. Reordering the list
            // therefore changes which icon each option shows.
            if (position == 0) {

                myViewHolder.icon.setImageResource(R.drawable.highest_fee_first);
            } else if (position == 1) {
                myViewHolder.icon.setImageResource(R.drawable.lowest_fees_first);
            } else if (position == 2) {
                myViewHolder.icon.setImageResource(R.drawable.star_outline);
            } else {
                myViewHolder.icon.setImageResource(R.drawable.most_reviewed);

            }
            // The divider is hidden only under the final row; in a list of four, rows 0 to 2 show
            // it and row 3 does not. The VISIBLE branch matters because holders are recycled
            // between positions.
            if (position == list.size()-1) {
                myViewHolder.viewLine.setVisibility(View.GONE);
            }
            else {
                myViewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The callback receives the option's value string along with its position.
                   adapterInterface.OnItemClicked(position,list.get(position).getValue());

                    notifyDataSetChanged();
                    alertDialog1.dismiss();
                    // Stored for later binds of this adapter, which compare it with each row's
                    // position.
                    lastlected = position;


                }
            });



                // This runs on every bind, so a recycled holder drops a stale check mark when its
                // new position is not the selected one.
                if (lastlected == position) {
                    myViewHolder.check.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.check.setVisibility(View.GONE);
                }


        } catch (Exception e) {

        }
    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView sortTitle;
        private ImageView icon;
        private ImageView check;
        View viewLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.alertDilaogicon);
            sortTitle = itemView.findViewById(R.id.sortType);
            check = itemView.findViewById(R.id.alertcheck);
            viewLine=itemView.findViewById(R.id.view);
        }
    }
    /**
     * Implemented by the screen that applies the chosen sort.
     */
    public interface AlertRecylerAdapterInterface {

        void OnItemClicked(int position,String value);
    }
}
