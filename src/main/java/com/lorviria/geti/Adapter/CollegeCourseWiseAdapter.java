/*
 * Shows course sub-categories as a row of tabs and highlights the selected tab with teal text and
 * a teal underline, reporting each click to a callback. Two fields hold the selection: before any
 * click, isFirstItemSelected keeps row 0 highlighted, and after a click only last_selected counts.
 * Each click stores the position, rebinds every row with notifyDataSetChanged, and then passes the
 * position and the whole list to the interface.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.SubCategory;

import java.util.List;

public class CollegeCourseWiseAdapter extends RecyclerView.Adapter<CollegeCourseWiseAdapter.ViewHolder> {
    private Context context;
    private List<SubCategory> list;
    /**
     * -1 matches no position, so until a click no row is highlighted through this field.
     */
    private int last_selected = -1;
    /**
     * Lets row 0 show as selected until the first click.
     */
    private boolean isFirstItemSelected = true;
    private CollegeCourseWiseAdapterInterface adapterInterface;

    public CollegeCourseWiseAdapter(Context context, List<SubCategory> list, CollegeCourseWiseAdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;
        this.adapterInterface = adapterInterface;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_college_fee, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        holder.tvCourseName.setText(list.get(i).getCategory());
        holder.tvCourseFullName.setText(list.get(i).getCategoryFullName());

        if (i == 0) {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.teal_newanother));
            holder.viewUnderline.setBackgroundResource(R.color.teal_newanother);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstItemSelected = false;
                // i is the position captured when this row was bound. notifyDataSetChanged makes
                // every visible row rebind, which clears the old highlight and draws the new one.
                last_selected = i;
                notifyDataSetChanged();
                adapterInterface.OnItemClicked(i, list);
            }
        });


        // Both branches set the text colour and the underline, so a recycled holder never keeps
        // another row's highlight. For example, after row 2 is clicked, row 2 is teal and rows 0,
        // 1 and 3 get black text with a grey underline.
        if (last_selected == i) {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.teal_newanother));
            holder.viewUnderline.setBackgroundResource(R.color.teal_newanother);
        } else {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.md_black_1000));
            holder.viewUnderline.setBackgroundResource(R.color.md_grey_A200);
        }

        // The flag is cleared on the first click, so after that row 0 follows last_selected only.
        if (i == 0 && isFirstItemSelected) {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.teal_newanother));
            holder.viewUnderline.setBackgroundResource(R.color.teal_newanother);
        }

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCourseName, tvCourseFullName;
        private View viewUnderline;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCourseFullName = itemView.findViewById(R.id.tv_course_full_name);
            tvCourseName = itemView.findViewById(R.id.tv_course_short_name);
            viewUnderline = itemView.findViewById(R.id.view_underline);
        }
    }


    /**
     * Receives the clicked position and the same list the adapter holds, so the caller looks up
     * the SubCategory itself.
     */
    public interface CollegeCourseWiseAdapterInterface {
        void OnItemClicked(int i, List<SubCategory> list);
    }


}
