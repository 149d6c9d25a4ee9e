/*
 * Lists FeesCourse departments as rows with an icon loaded from a URI string, the category name
 * and a count of its subcategories. A tap passes the department's category, id and position to the
 * BottomSheetSelectEnquiryDepartment.ItemClickListener. The list and listener are fixed at
 * construction, and each bind reads the entry at the given position.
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
import com.lorviria.geti.Ui.fragments.BottomSheetSelectEnquiryDepartment;
import com.lorviria.geti.dto.enquiryForm.universityCollege.FeesCourse;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EnquiryDepartmentAdapter extends RecyclerView.Adapter<EnquiryDepartmentAdapter.ViewHolder> {
    private Context context;
    private List<FeesCourse> feesCourseList;
    private BottomSheetSelectEnquiryDepartment.ItemClickListener clickListener;

    public EnquiryDepartmentAdapter(Context context, List<FeesCourse> list, BottomSheetSelectEnquiryDepartment.ItemClickListener listener) {
        this.context = context;
        this.feesCourseList = list;
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_enquiry_department, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // setImageURI on the SimpleDraweeView starts loading the icon string as a URI, replacing
        // whatever image the recycled view showed before.
        viewHolder.sdvDepartment.setImageURI(feesCourseList.get(position).getIcon());
        viewHolder.tvDepartmentName.setText(feesCourseList.get(position).getCategory());
        // Chooses singular or plural: size 3 gives "3 Courses", size 1 gives "1 Course", and size
        // 0 also takes the else branch, giving "0 Course". getSubCategory must return a non-null
        // list here. The size is concatenated with "" so it fills the %s placeholder as a string.
        if (feesCourseList.get(position).getSubCategory().size() > 1) {
            viewHolder.tvCourseCount.setText(String.format("%s Courses", feesCourseList.get(position).getSubCategory().size() + ""));
        } else {
            viewHolder.tvCourseCount.setText(String.format("%s Course", feesCourseList.get(position).getSubCategory().size() + ""));
        }
        // Replaced on every bind so the callback reports the position bound here, not that of the
        // view's earlier row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDepartmentSelected(feesCourseList.get(position).getCategory(), feesCourseList.get(position).getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return feesCourseList == null ? 0 : feesCourseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvDepartment;
        private TextView tvDepartmentName;
        private TextView tvCourseCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvDepartment = itemView.findViewById(R.id.sdv_department);
            tvDepartmentName = itemView.findViewById(R.id.tv_department);
            tvCourseCount = itemView.findViewById(R.id.tv_class_count);
        }
    }
}
