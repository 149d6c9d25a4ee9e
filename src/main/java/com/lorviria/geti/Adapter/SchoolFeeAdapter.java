/*
 * Shows fee groups as expandable rows, each with an icon, a category name and a class count.
 * Tapping a row shows or hides a horizontal, page-snapping list of that group's sub-categories,
 * filled by a SchoolClassWiseFeeAdapter built with the campus id and organisation type given to
 * this adapter. The collapsed or expanded state lives only in the row's views, so every bind
 * resets the row to collapsed.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.FeesCourse;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolFeeAdapter extends RecyclerView.Adapter<SchoolFeeAdapter.ViewHolder> {

    private Context context;
    private List<FeesCourse> feeList;
    /**
     * Not shown in the row; passed, together with orgType, to each SchoolClassWiseFeeAdapter
     * created on a tap.
     */
    private int campusId;
    private String orgType;

    public SchoolFeeAdapter(Context context, List<FeesCourse> feeList, int campusId, String orgType) {
        this.context = context;
        this.feeList = feeList;
        this.campusId=campusId;
        this.orgType=orgType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_fees, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.rvClassWiseFee.setLayoutManager(new
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // A PagerSnapHelper installs itself as the fling listener, and attaching one to a
        // RecyclerView that already has a fling listener throws. A recycled holder that already
        // has a snap helper therefore skips this step.
        if (holder.rvClassWiseFee.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(holder.rvClassWiseFee);
        }
        // Because holders are recycled, the nested list is emptied and hidden, the background
        // removed and the arrow turned to 270 degrees. Otherwise a row could open showing another
        // group's fees.
        holder.rvClassWiseFee.setAdapter(null);
        holder.rvClassWiseFee.setVisibility(View.GONE);
        holder.clBackground.setBackgroundResource(0);
        holder.ivArrow.setRotation(270);
        holder.sdvLogo.setImageURI(feeList.get(position).getIcon());
        holder.tvClassName.setText(feeList.get(position).getCategory());
        // A count of 5 reads "5 Classes".
        holder.tvClassCount.setText(String.format("%s Classes", feeList.get(position).getCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding turns the arrow to 0 degrees and puts a grey, top-rounded background
                // behind the row. Collapsing restores the same state that bind sets.
                if (holder.rvClassWiseFee.getVisibility() == View.VISIBLE) {
                    holder.rvClassWiseFee.setVisibility(View.GONE);
                    holder.clBackground.setBackgroundResource(0);
                    holder.ivArrow.setRotation(270);
                } else {
                    holder.ivArrow.setRotation(0);
                    holder.clBackground.setBackgroundResource(R.drawable.top_two_round_corner_rectangle_fill_grey);
                    holder.rvClassWiseFee.setVisibility(View.VISIBLE);
                }
                // A new adapter is set on every tap, whether expanding or collapsing, using the
                // position captured when the row was bound.
                SchoolClassWiseFeeAdapter adapter = new SchoolClassWiseFeeAdapter(context,
                        feeList.get(position).getSubCategory(),campusId,orgType);
                holder.rvClassWiseFee.setAdapter(adapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null fee list gives zero rows instead of throwing.
        return feeList == null ? 0 : feeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivArrow;
        private SimpleDraweeView sdvLogo;
        private TextView tvClassCount, tvClassName;
        private ConstraintLayout clBackground;
        private RecyclerView rvClassWiseFee;

        public ViewHolder(@NonNull View view) {
            super(view);
            rvClassWiseFee = view.findViewById(R.id.rv_class_wise_fee);
            clBackground = view.findViewById(R.id.cl_background_select);
            ivArrow = view.findViewById(R.id.iv_arrow);
            tvClassName = view.findViewById(R.id.tv_class);
            tvClassCount = view.findViewById(R.id.tv_class_count);
            sdvLogo = view.findViewById(R.id.sdv_logo);
        }
    }
}
