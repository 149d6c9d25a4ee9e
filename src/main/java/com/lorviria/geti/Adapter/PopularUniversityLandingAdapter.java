/*
 * Fills cards for popular universities and colleges with banner, name, rating, vote count and
 * minimum fee, using the same item layout as the play school list. A card tap opens the campus
 * info screen with the campus id. An apply tap opens the university and college enquiry fragment
 * when the stored login flag is set, and the mobile sign-up screen otherwise. No organisation type
 * is carried, so the enquiry bundle holds only the campus id.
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
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PopularUniversityLandingAdapter extends RecyclerView.Adapter<PopularUniversityLandingAdapter.ViewHolder> {
    private Context context;
    private List<UniversityLandingDTO.PopularCollege> popularCollegeList;

    public PopularUniversityLandingAdapter(Context context, List<UniversityLandingDTO.PopularCollege> popularCollegeList) {
        this.context = context;
        this.popularCollegeList = popularCollegeList;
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
        // The rating text is shown as received, for example "4.2".
        holder.tvrating.setText(String.valueOf(popularCollegeList.get(position).getAverageRating()));
        // Builds "based on 120 ratings" from a vote count of 120 by plain concatenation.
        holder.tvRatingCount.setText("based on "+popularCollegeList.get(position).getVotes()+" ratings");
        // Parsing the same text sets the star bar, so "4.2" gives a rating of 4.2; non-numeric
        // text makes Float.parseFloat throw during the bind.
        holder.ratingBar.setRating(Float.parseFloat(popularCollegeList.get(position).getAverageRating()));
        holder.tvFees.setText("\u20b9 "+CommonUtils.rupeeFormat(popularCollegeList.get(position).getMinFee()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id",popularCollegeList.get(position).getId()));
            }
        });

        holder.tvApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag alone decides the route: when set, the enquiry fragment goes into
                // the frame container; when unset, sign-up starts.
                if(SharedPref.isMainAppLoggedIn()){
                    Bundle bundle=new Bundle();
                    // Only the campus id travels to the enquiry fragment, under the key
                    // "campusId".
                    bundle.putInt("campusId",popularCollegeList.get(position).getId());
                    CommonUtils.replaceFragmentWithBundle(context,new EnquiryUniversityCollegeFragment(), R.id.frame,true,bundle);
                }
                else {context.startActivity(new Intent(context, SignUpMobileActivity.class));}

            }
        });


    }

    @Override
    public int getItemCount() {
        return popularCollegeList.size();
    }

    /**
     * Caches the card's views; the ids match the play school card because both adapters inflate
     * the same layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvrating;
        private TextView tvRatingCount;
        private TextView tvInstituteName;
        private TextView tvFees;
        private TextView tvApplyNow;
        private RatingBar ratingBar;
        private SimpleDraweeView sdvBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvrating = itemView.findViewById(R.id.tv_rating);
            tvRatingCount = itemView.findViewById(R.id.tv_rating_count);
        tvInstituteName = itemView.findViewById(R.id.tv_institute_name);
            tvFees = itemView.findViewById(R.id.tv_fees);
            tvApplyNow = itemView.findViewById(R.id.tv_apply_now);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        sdvBanner = itemView.findViewById(R.id.sdv_banner);
    }
    }
}
