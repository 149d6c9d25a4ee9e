/*
 * Shows course branches as a multi-select list and reports the current selection to a listener
 * after every tap. Two parallel lists hold selected names and selected course ids; the id list
 * decides which rows show a tick when bound. Each click toggles the row, updates both lists, and
 * sends both as comma-separated strings through onBranchSelected.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.BottomSheetSelectEnquiryBranch;
import com.lorviria.geti.dto.enquiryForm.universityCollege.CourseFee;

import java.util.ArrayList;
import java.util.List;

public class EnquiryBranchAdapter extends RecyclerView.Adapter<EnquiryBranchAdapter.ViewHolder> {

    private Context context;
    private List<CourseFee> branchList;
    /**
     * Selection lives only in this adapter instance; names and ids are added and removed together
     * so their order stays aligned.
     */
    private ArrayList<String> selectedBranchList = new ArrayList<>();
    private ArrayList<String> selectedBranchIdList = new ArrayList<>();
    private BottomSheetSelectEnquiryBranch.ItemClickListener itemClickListener;
    /**
     * Row badge colors, picked by position modulo 4, so positions 0 and 4 share "#AFCED9" and
     * position 5 gets "#C9C0FF".
     */
    public String[] mColors = {
            "#AFCED9",
            "#EFCAA6",
            "#C9C0FF",
            "#A2CDCF"
    };

    public EnquiryBranchAdapter(Context context, List<CourseFee> branchList, BottomSheetSelectEnquiryBranch.ItemClickListener itemClickListener) {
        this.context = context;
        this.branchList = branchList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvClassName.setText(branchList.get(position).getName());
        // Ids are compared as strings built with "" + courseId, the same form stored on click, so
        // the tick survives recycling and scrolling.
        holder.ivTick.setVisibility(selectedBranchIdList.contains("" + branchList.get(position).getCourseId()) ? View.VISIBLE : View.GONE);
        holder.tvInitial.getBackground().setColorFilter(Color.parseColor(mColors[position % 4]), PorterDuff.Mode.SRC_ATOP);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tick's visibility mirrors whether this row is selected.
                if (holder.ivTick.getVisibility() == View.GONE) {
                    holder.ivTick.setVisibility(View.VISIBLE);
                    selectedBranchList.add(branchList.get(position).getName());
                    selectedBranchIdList.add("" + branchList.get(position).getCourseId());
                    // ArrayList.toString gives "[CSE, ECE]" and stripping the square brackets
                    // leaves "CSE, ECE"; any bracket inside a branch name is stripped as well.
                    String branchString = selectedBranchList.toString().replaceAll("[\\[\\]]", "");
                    String branchIdString = selectedBranchIdList.toString().replaceAll("[\\[\\]]", "");
                    Log.e("class add", selectedBranchList.toString() + " , " +selectedBranchIdList.toString());
                    itemClickListener.onBranchSelected(branchString,branchIdString);

                } else {
                    holder.ivTick.setVisibility(View.GONE);
                    // remove(Object) drops the first equal entry, so with duplicate branch names
                    // the order of the name list can drift from the order of the id list.
                    selectedBranchList.remove(branchList.get(position).getName());
                    selectedBranchIdList.remove("" + branchList.get(position).getCourseId());

                    String branchString = selectedBranchList.toString().replaceAll("[\\[\\]]", "");
                    String branchIdString = selectedBranchIdList.toString().replaceAll("[\\[\\]]", "");
                    Log.e("class add", selectedBranchList.toString() + " , " +selectedBranchIdList.toString());

                    itemClickListener.onBranchSelected(branchString,branchIdString);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return branchList == null ? 0 : branchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivTick;
        private TextView tvInitial, tvClassName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTick = itemView.findViewById(R.id.iv_tick);
            tvInitial = itemView.findViewById(R.id.tv_initial);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
