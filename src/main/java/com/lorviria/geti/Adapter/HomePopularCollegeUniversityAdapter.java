/*
 * Lists popular colleges and universities as cards showing logo, name, rating, rating count and
 * fees from HomeDTO.PopularCollegeUniversity entries. onBindViewHolder fills each card and wires
 * two taps: the card opens CampusInfoActivity with the entry id, and the apply-now text checks
 * SharedPref.isMainAppLoggedIn before either swapping EnquiryUniversityCollegeFragment into
 * R.id.frame with the campus id or opening SignUpMobileActivity. The view holder caches the card's
 * views so binding does no lookups.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.CampusInfoActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.fragments.EnquiryUniversityCollegeFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.HomeDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomePopularCollegeUniversityAdapter extends RecyclerView.Adapter<HomePopularCollegeUniversityAdapter.ViewHolder> {
    private Context context;
    private List<HomeDTO.PopularCollegeUniversity> list;

    public HomePopularCollegeUniversityAdapter(Context context, List<HomeDTO.PopularCollegeUniversity> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public HomePopularCollegeUniversityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false as the last argument lets RecyclerView attach the view itself while the
        // parent still supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_college_university, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePopularCollegeUniversityAdapter.ViewHolder holder, int position) {

        holder.sdvBanner.setImageURI(list.get(position).getLogo());
        holder.tvInstituteName.setText(list.get(position).getName());
        // The same rating value feeds both the text label and the RatingBar, so the number and the
        // stars always match.
        holder.tvRating.setText(String.valueOf(list.get(position).getRating()));
        // The count is concatenated into the sentence, e.g. 120 becomes "based on 120 ratings".
        holder.tvRatingCount.setText("based on " + list.get(position).getRatingCount() + " ratings");
        holder.ratingBar.setRating(list.get(position).getRating());
        // Fees go through CommonUtils.rupeeFormat and get a rupee sign and space in front.
        holder.tvFees.setText("₹ " + CommonUtils.rupeeFormat(list.get(position).getFees()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("id", ""+list.get(position).getId());
                bundle.putString("type", "college");
                bundle.putInt("position", position);
                // Only the entry id, as the "id" extra, goes into the Intent that opens the campus
                // screen.
                context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", list.get(position).getId()));
            }
        });

        holder.tvApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the enquiry form; anyone else is sent to mobile sign-up, and
                // the form is not shown.
                if (SharedPref.isMainAppLoggedIn()) {
                    Bundle bundle = new Bundle();
                    // The campus id goes in as an int under "campusId", which is the only value
                    // this enquiry fragment receives from here.
                    bundle.putInt("campusId", list.get(position).getId());
                    CommonUtils.replaceFragmentWithBundle(context, new EnquiryUniversityCollegeFragment(), R.id.frame, true, bundle);

                } else {
                    context.startActivity(new Intent(context, SignUpMobileActivity.class));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds the views of item_popular_college_university, the card layout that the school adapter
     * reuses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRating, tvRatingCount, tvInstituteName, tvFees, tvApplyNow;
        private RatingBar ratingBar;
        private SimpleDraweeView sdvBanner;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvRating = itemView.findViewById(R.id.tv_rating);
            tvRatingCount = itemView.findViewById(R.id.tv_rating_count);
            tvInstituteName = itemView.findViewById(R.id.tv_institute_name);
            tvFees = itemView.findViewById(R.id.tv_fees);
            tvApplyNow = itemView.findViewById(R.id.tv_apply_now);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            sdvBanner = itemView.findViewById(R.id.sdv_banner);
        }
    }
}
