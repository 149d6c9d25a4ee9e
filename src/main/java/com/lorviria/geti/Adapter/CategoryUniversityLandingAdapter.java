/*
 * Shows university or college categories as icon-and-name rows. Tapping a row opens
 * CollegesUniversitiesListingFragment in the R.id.frame container and passes it, in a Bundle, the
 * adapter's type and the tapped category's id.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.CollegesUniversitiesListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CategoryUniversityLandingAdapter extends RecyclerView.Adapter<CategoryUniversityLandingAdapter.ViewHolder> {

    private Context context;
    private List<UniversityLandingDTO.Category> categoryList;
    /**
     * Passed unchanged into every row's Bundle under "type".
     */
    private int type;

    public CategoryUniversityLandingAdapter(Context context, List<UniversityLandingDTO.Category> categoryList, int type) {
        this.context = context;
        this.categoryList = categoryList;
        this.type = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_category_university_college, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.sdvCategory.setImageURI(categoryList.get(position).getIcon());
        holder.tvCategory.setText(categoryList.get(position).getName());

        // A new listener is set on each bind, so a recycled row opens the category it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                // The id is narrowed with intValue() and widened back to long, so the stored value
                // equals the id only while it fits in an int; for id 42 the Bundle gets 42L.
                bundle.putLong("category", categoryList.get(position).getId().intValue());
                CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, bundle);

            }
        });
    }

    @Override
    public int getItemCount() {
        // categoryList must not be null, since size() is called directly.
        return categoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvCategory;
        private TextView tvCategory;


        public ViewHolder(View itemView) {
            super(itemView);
            sdvCategory = itemView.findViewById(R.id.sdv_state);
            tvCategory = itemView.findViewById(R.id.tv_state_name);
        }
    }


}
