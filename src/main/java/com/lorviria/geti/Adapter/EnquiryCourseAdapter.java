/*
 * Shows a list of SubCategory entries as tappable rows, each with its category text and a tinted
 * initial badge, and reports a tap to the BottomSheetSelectEnquiryCourse.ItemClickListener given
 * at construction. The list and listener are stored once in the constructor and read again on
 * every bind and every click, so changes to the list are only seen after the adapter is notified.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.BottomSheetSelectEnquiryCourse;
import com.lorviria.geti.dto.enquiryForm.universityCollege.SubCategory;

import java.util.List;

public class EnquiryCourseAdapter extends RecyclerView.Adapter<EnquiryCourseAdapter.ViewHolder> {
    private Context context;
    private List<SubCategory> courseList;
    /**
     * Receives onCourseSelected with the tapped entry's category text, its category id and the
     * adapter position.
     */
    private BottomSheetSelectEnquiryCourse.ItemClickListener clickListener;

    public EnquiryCourseAdapter(Context context, List<SubCategory> courseList, BottomSheetSelectEnquiryCourse.ItemClickListener clickListener) {
        this.context = context;
        this.courseList = courseList;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_class, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tvClassName.setText(courseList.get(position).getCategory());
        // The badge tint cycles through mColors by position: position 5 gives index 5 % 4 = 1.
        // SRC_ATOP tints only the drawn pixels of the background shape, so tv_initial needs a
        // background drawable or getBackground returns nothing to tint.
        viewHolder.tvInitial.getBackground().setColorFilter(Color.parseColor(mColors[(position % 4)]), PorterDuff.Mode.SRC_ATOP);
        // A new listener replaces the one from the view's previous position on each bind, so a tap
        // reports the position captured in this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseSelected(courseList.get(position).getCategory(), courseList.get(position).getCategoryId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return courseList == null ? 0 : courseList.size();
    }

    /**
     * Exactly four entries, which the position % 4 in onBindViewHolder depends on.
     */
    public String[] mColors = {"#AFCED9", "#EFCAA6", "#C9C0FF", "#A2CDCF"};

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInitial;
        private TextView tvClassName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInitial = itemView.findViewById(R.id.tv_initial);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
