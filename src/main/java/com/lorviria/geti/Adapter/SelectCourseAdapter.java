/*
 * Lists course categories in a RecyclerView, each row showing the category's name and its icon in
 * a Fresco SimpleDraweeView. A tap passes the category's name and id to the ItemClickListener from
 * the constructor, and that listener decides what the selection means. The adapter keeps no
 * selection state of its own. Rows reuse the item_list_state_city layout.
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
import com.lorviria.geti.Ui.fragments.SelectCourseBottomSheetFragment;
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectCourseAdapter extends RecyclerView.Adapter<SelectCourseAdapter.ViewHolder>{

    private Context context;
    private List<UniversityLandingDTO.Category> courseCategoryList;
    private SelectCourseBottomSheetFragment.ItemClickListener clickListener;

    public SelectCourseAdapter(Context context, List<UniversityLandingDTO.Category> courseCategoryList, SelectCourseBottomSheetFragment.ItemClickListener clickListener){
        this.context = context;
        this.courseCategoryList = courseCategoryList;
        this.clickListener = clickListener;

    }


    @NonNull
    @Override
    public SelectCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context; attachToRoot is false because RecyclerView adds the
        // row view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_state_city, parent, false);
        return  new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCourseAdapter.ViewHolder holder, int position) {
        holder.tvItemName.setText(courseCategoryList.get(position).getName());

            // Visibility is reset to VISIBLE on every bind, so a recycled holder always shows its
            // image.
            holder.sdvImage.setVisibility(View.VISIBLE);
            // The icon value is handed to Fresco, which loads the image off the main thread.
            holder.sdvImage.setImageURI(courseCategoryList.get(position).getIcon());



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the name and id at the position captured when the row was bound.
                clickListener.onCourseSelected(courseCategoryList.get(position).getName(),courseCategoryList.get(position).getId());

            }
        });
    }

    @Override
    public int getItemCount() {
        // The category list must be non-null here.
        return courseCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName;
        SimpleDraweeView sdvImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_state_name);
            sdvImage = itemView.findViewById(R.id.sdvv_course);

        }
    }
}
