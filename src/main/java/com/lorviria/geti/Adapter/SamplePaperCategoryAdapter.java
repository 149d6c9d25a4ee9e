/*
 * Lists sample-paper categories, each row showing the name, the paper count, the view count and a
 * nested horizontal RecyclerView of that category's papers, built by
 * CompetitiveSamplePaperAdapter. onBindViewHolder maps the category name to a lowercase key for
 * the nested adapter. The "view all" link opens SamplePaperListingFragment in R.id.frame, passing
 * the category name and count, but only for three recognised category names.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.SamplePaperListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.SamplePaperLandingDTO;

import java.util.ArrayList;
import java.util.List;

public class SamplePaperCategoryAdapter extends RecyclerView.Adapter<SamplePaperCategoryAdapter.ViewHolder> {
    private Context context;
    private List<SamplePaperLandingDTO.Datum> categoryList;
    /**
     * These fields are shared by all rows and reassigned on each bind, so they reflect the most
     * recently bound row.
     */
    private List<SamplePaperLandingDTO.Datum.Paper> paperList=new ArrayList<>();
    private String categoryType,category;

    public SamplePaperCategoryAdapter(Context context, List<SamplePaperLandingDTO.Datum> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public SamplePaperCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_sample_paper, parent, false);
        return new SamplePaperCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SamplePaperCategoryAdapter.ViewHolder holder, int position) {
        holder.tvCategory.setText(categoryList.get(position).getCategory());
        holder.tvCount.setText(categoryList.get(position).getCount()+"+ Papers Available");
        holder.tvViews.setText(categoryList.get(position).getViews()+" Views");
        paperList=categoryList.get(position).getPapers();
        categoryType = categoryList.get(position).getCategory();
        // Case-sensitive substring test: "Government Exams" gives "government", "Competitive
        // Exams" gives "competitive", and any name containing "Schools" gives "schools". A name
        // matching none of these leaves category at its previous value, which is null before the
        // first match.
        if (categoryType.contains("Government")){
            category="government";
        }else if (categoryType.contains("Competitive")){
            category="competitive";
        }else if (categoryType.contains("Schools")){
            category="schools";
        }
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // shows the papers of its new category.
        holder.rvSamplePapers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CompetitiveSamplePaperAdapter adapter=new CompetitiveSamplePaperAdapter(context,paperList,category);
        holder.rvSamplePapers.setAdapter(adapter);

        holder.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at tap time from this row's position instead of using the shared field,
                // which may belong to another row by then.
                categoryType = categoryList.get(position).getCategory();
                // Case-insensitive exact matches, unlike the substring test above: "Competitive
                // Exams", "schools" and "Government Exams". Any other name does nothing on tap.
                // All three branches build the same arguments.
                if (categoryType.equalsIgnoreCase("Competitive Exams")){
                    Bundle args = new Bundle();
                    args.putString("category", categoryList.get(position).getCategory());
                    // The count is passed as a string under the key "count".
                    args.putString("count", String.valueOf(categoryList.get(position).getCount()));
                    CommonUtils.replaceFragmentWithBundle(context, new SamplePaperListingFragment(), R.id.frame, true, args);
                }else if (categoryType.equalsIgnoreCase("schools")){
                    Bundle args = new Bundle();
                    args.putString("category", categoryList.get(position).getCategory());
                    args.putString("count", String.valueOf(categoryList.get(position).getCount()));
                    CommonUtils.replaceFragmentWithBundle(context, new SamplePaperListingFragment(), R.id.frame, true, args);
                } else if (categoryType.equalsIgnoreCase("Government Exams")){
                    Bundle args = new Bundle();
                    args.putString("category", categoryList.get(position).getCategory());
                    args.putString("count", String.valueOf(categoryList.get(position).getCount()));
                    CommonUtils.replaceFragmentWithBundle(context, new SamplePaperListingFragment(), R.id.frame, true, args);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // categoryList must be non-null.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory,tvViewAll,tvCount,tvViews;
        private RecyclerView rvSamplePapers;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category_sample_paper);
            tvViewAll = itemView.findViewById(R.id.tv_view_all_sample_papers);
            tvCount = itemView.findViewById(R.id.count_sample_papers);
            tvViews = itemView.findViewById(R.id.tv_views_count_sample_paper);
            rvSamplePapers = itemView.findViewById(R.id.rv_sample_papers);
        }
    }
}
