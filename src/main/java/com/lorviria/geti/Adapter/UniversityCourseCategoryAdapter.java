/*
 * Lists course sub-categories by short and full name and highlights one selected row in teal. A
 * tap passes the row's position and its course-fee list to the host's callback, stores the
 * position in last_selected and rebinds every row, so the highlight moves to the tapped row.
 * Before any tap, the first bind of row 0 selects it by default through the firstSelect flag.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegeDetailModel;

import java.util.List;

public class UniversityCourseCategoryAdapter extends RecyclerView.Adapter<UniversityCourseCategoryAdapter.MyViewHolder> {

    private List<GetCollegeDetailModel.SubCategory> list;
    private Context context;
    private UniversityCourseCategoryAdapterInterface adapterInterface;

    /**
     * -1 means nothing is selected; the first bind of row 0 replaces it with 0.
     */
    private int last_selected = -1;
    /**
     * Stays true until row 0 has been bound once, so the default selection happens once and
     * doesn't override a later tap.
     */
    private boolean firstSelect=true;

    public UniversityCourseCategoryAdapter(Context context, List<GetCollegeDetailModel.SubCategory> list, UniversityCourseCategoryAdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;
        this.adapterInterface = adapterInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_course_selected, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvCourseName.setText(list.get(position).getCategory());
        holder.tvCourseFullName.setText(list.get(position).getCategoryFullName());
        // The last_selected check below sets the colours of every row after this block, so what
        // row 0 finally shows comes from that check.
        if (position == 0) {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.teal_newanother));
            holder.viewSelected.setBackgroundResource(R.color.teal_newanother);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, and the callback gets that row's fee
                // list before the highlight moves.
                adapterInterface.OnItemClicked(position, list.get(position).getCourseFee());
                last_selected = position;
                // Rebinding every row lets the old selected row fall back to black text with the
                // dark indicator.
                notifyDataSetChanged();
            }
        });


        // For example, after a tap on row 2 last_selected is 2, so row 2 shows teal text and
        // indicator while rows 0, 1, 3… show black text and the dark indicator.
        if (last_selected == position) {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.teal_newanother));
            holder.viewSelected.setBackgroundResource(R.color.teal_newanother);
        } else {
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.md_black_1000));
            holder.viewSelected.setBackgroundResource(R.color.sekhriBlack);
        }

        // Runs only on the first bind of row 0 and records it in last_selected, so row 0 stays
        // teal until another row is tapped.
        if (position == 0 && firstSelect==true) {
            firstSelect=false;
            last_selected = position;
            holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.teal_newanother));
            holder.viewSelected.setBackgroundResource(R.color.teal_newanother);
        }
    }

    @Override
    public int getItemCount() {

        // The list must be non-null; unlike the other adapters there is no null check.
        return list.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCourseFullName, tvCourseName;
        View viewSelected;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCourseFullName = (TextView) itemView.findViewById(R.id.course_full_name);
            tvCourseName = (TextView) itemView.findViewById(R.id.course_name);
            viewSelected = (View) itemView.findViewById(R.id.view_course_selected);
        }
    }

    /**
     * Implemented by the host to react to a tapped sub-category and its fees.
     */
    public interface UniversityCourseCategoryAdapterInterface {
        void OnItemClicked(int position, List<GetCollegeDetailModel.CourseFee> courseFeeList);
    }

}
