/*
 * Lists rating categories as labelled horizontal bars, each with its title, a percentage text and
 * a bar filled to the rounded rating. The bar's colour drawable is picked by row position rather
 * than by title, so the first four rows get fixed styles in list order. A null list gives no rows.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.Rating;

import java.util.List;

public class RatingCategoryAdapter extends RecyclerView.Adapter<RatingCategoryAdapter.ViewHolder> {
    private Context context;
    private List<Rating> ratingList;

    public RatingCategoryAdapter(Context context, List<Rating> ratingList) {
        this.context = context;
        this.ratingList = ratingList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rating_progressbar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCategory.setText(ratingList.get(position).getTitle());
        // The rating is turned into text and a percent sign is added, so 72.5 shows as "72.5%".
        holder.tvPercentage.setText(String.format("%s%%",String.format("%s",ratingList.get(position).getRating())));
        // On API 24 and above the bar animates to its new value; older versions lack the animated
        // overload, so the value is set directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Math.round followed by the int cast gives whole steps, so 72.5 fills to 73.
            holder.progressBar.setProgress((int) Math.round(ratingList.get(position).getRating()), true);
        } else {
            holder.progressBar.setProgress((int) Math.round(ratingList.get(position).getRating()));
        }
        // Rows 0 to 3 get the education, facilities, faculty and fee drawables in that order; from
        // row 4 on no drawable is set, so the bar keeps whatever the recycled holder last had.
        switch (position){
            case 0: holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.education_horizontal_progress_bar_rounded_corner));break;
            case 1: holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.facilities_horizontal_progress_bar_rounded_corner));break;
            case 2: holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.faculty_horizontal_progress_bar_rounded_corner));break;
            case 3: holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.fee_horizontal_progress_bar_rounded_corner));break;
        }

    }

    @Override
    public int getItemCount() {
        return ratingList == null ? 0 : ratingList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private TextView tvPercentage;
        private ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar_rating);
            tvCategory = itemView.findViewById(R.id.tv_rating_category);
            tvPercentage = itemView.findViewById(R.id.tv_percentage_progress);
        }
    }
}
