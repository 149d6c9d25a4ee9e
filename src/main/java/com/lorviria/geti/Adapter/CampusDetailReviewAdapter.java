/*
 * Binds campus reviews into rows showing the reviewer's picture, name, city, review text, a star
 * rating, and the month and year the review was written. The rating is the plain mean of four
 * per-category scores held as strings. The date is cut from the creation timestamp and reformatted
 * through CommonUtils.parseDate.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.campusDetailResponse.Review;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CampusDetailReviewAdapter extends RecyclerView.Adapter<CampusDetailReviewAdapter.ViewHolder> {


    private Context context;
    private List<Review> reviewList;

    public CampusDetailReviewAdapter(Context context, List<Review> reviewList) {
        this.context = context;
        this.reviewList = reviewList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_campus_reviews, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sdvUser.setImageURI(reviewList.get(position).getUserImage());
        holder.tvName.setText(reviewList.get(position).getUserName());
        holder.tvLocation.setText(reviewList.get(position).getUserCity());
        holder.tvReview.setText(reviewList.get(position).getReview());
        // The rating is averaged only when all four scores are present, else cleared. Each must parse as a float or
        // binding throws.
        if (reviewList.get(position).getFaculty() !=null && reviewList.get(position).getFacility() !=null
        && reviewList.get(position).getFee() !=null && reviewList.get(position).getEducation() !=null){

            // Example: scores "4", "3", "5" and "4" add up to 16, and dividing by 4 gives a rating
            // of 4.0.
            float review = (Float.parseFloat(reviewList.get(position).getFaculty())+Float.parseFloat(reviewList.get(position).getFacility())
            +Float.parseFloat(reviewList.get(position).getEducation())+Float.parseFloat(reviewList.get(position).getFee()))/4;
            holder.rbReview.setRating(review);
        } else {
            // Set to 0 explicitly because a recycled holder may still show the previous row's
            // rating.
            holder.rbReview.setRating(0);
        }
        String dateResult = reviewList.get(position).getCreatedAt();
        // Keeps the text before the first space, so createdAt needs a space after the date; with
        // none, indexOf returns -1 and substring throws.
        dateResult = dateResult.substring(0,dateResult.indexOf(" "));
        // The date part is read as year-month-day and written as the full month name, a comma and
        // the year, always in English whatever the device locale; month 03 becomes March.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        holder.tvDate.setText(CommonUtils.parseDate(dateResult,simpleDateFormat1,simpleDateFormat));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no reviews.
        return reviewList == null ? 0 : reviewList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvUser;
        private TextView tvName,tvDate,tvReview,tvLocation;
        private RatingBar rbReview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sdvUser = itemView.findViewById(R.id.sdv_user);

            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvReview = itemView.findViewById(R.id.tv_review);
            tvLocation = itemView.findViewById(R.id.tv_location);

            rbReview = itemView.findViewById(R.id.rating_bar_reviews);
        }
    }
}
