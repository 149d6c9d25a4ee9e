/*
 * Fills cards for popular play schools with banner, name, rating, vote count and minimum fee, and
 * routes two kinds of tap. Tapping the card opens the campus info screen with the campus id.
 * Tapping apply checks the stored login flag and either swaps in the enquiry form fragment,
 * passing the campus id and the orgType given at construction, or starts mobile sign-up. The
 * university adapter inflates the same item layout but opens a different enquiry fragment and
 * carries no orgType.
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
import com.lorviria.geti.Ui.fragments.EnquiryFormFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.PlaySchoolLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PopularSchoolLandingAdapter extends RecyclerView.Adapter<PopularSchoolLandingAdapter.ViewHolder> {
    private Context context;
    private List<PlaySchoolLandingDTO.PopularCollege> popularCollegeList;
    /**
     * Put into the enquiry form's bundle as "orgType"; nothing else in the adapter reads it.
     */
    private String orgType;

    public PopularSchoolLandingAdapter(Context context, List<PlaySchoolLandingDTO.PopularCollege> popularCollegeList, String orgType) {
        this.context = context;
        this.popularCollegeList = popularCollegeList;
        this.orgType = orgType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_college_university, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sdvBanner.setImageURI(popularCollegeList.get(position).getInfoValue());
        holder.tvInstituteName.setText(popularCollegeList.get(position).getOrganizationName());
        holder.tvRating.setText(String.valueOf(popularCollegeList.get(position).getAverageRating()));
        // The vote count fills a fixed sentence, so 35 votes show as "based on 35 ratings".
        holder.tvRatingCount.setText(String.format("based on %s ratings", popularCollegeList.get(position).getVotes()));
        // The average rating arrives as text and is parsed for the star bar, so "4.5" sets a
        // rating of 4.5; text that is not a number makes Float.parseFloat throw and the bind
        // fails.
        holder.ratingBar.setRating(Float.parseFloat(popularCollegeList.get(position).getAverageRating()));
        // The minimum fee goes through CommonUtils.rupeeFormat and is prefixed with the rupee sign
        // and a space.
        holder.tvFees.setText(String.format("\u20b9 %s", CommonUtils.rupeeFormat(popularCollegeList.get(position).getMinFee())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", popularCollegeList.get(position).getId()));
            }
        });

        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enquiry form opens only when isMainAppLoggedIn returns true; otherwise
                // sign-up starts and no fragment is shown.
                if (SharedPref.isMainAppLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("campusId", popularCollegeList.get(position).getId());
                    bundle.putString("orgType", orgType);
                    // The form is placed in the container with id frame and gets the campus id
                    // under "campusId" together with orgType through the bundle.
                    CommonUtils.replaceFragmentWithBundle(context, new EnquiryFormFragment(), R.id.frame, true, bundle);
                } else {
                    context.startActivity(new Intent(context, SignUpMobileActivity.class));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return popularCollegeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRating;
        private TextView tvRatingCount;
        private TextView tvInstituteName;
        private TextView tvApply;
        private TextView tvFees;
        private RatingBar ratingBar;
        private SimpleDraweeView sdvBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvRating = itemView.findViewById(R.id.tv_rating);
            tvRatingCount = itemView.findViewById(R.id.tv_rating_count);
        tvInstituteName = itemView.findViewById(R.id.tv_institute_name);
            tvApply = itemView.findViewById(R.id.tv_apply_now);
            tvFees = itemView.findViewById(R.id.tv_fees);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            sdvBanner = itemView.findViewById(R.id.sdv_banner);
}
}
}
