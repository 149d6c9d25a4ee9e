/*
 * Shows popular schools and playschools on the same card layout as the college adapter, reading
 * HomeDTO.PopularSchoolplayschool entries. onBindViewHolder fills logo, name, rating text and
 * stars, rating count and rupee-formatted fees, then wires two taps. The card tap opens
 * CampusInfoActivity with the entry id. The apply tap is gated on SharedPref.isMainAppLoggedIn:
 * logged-in users get EnquiryFormFragment in R.id.frame with campus id and organization type,
 * others go to SignUpMobileActivity.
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
import com.lorviria.geti.dto.HomeDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomePopularSchoolPlayschoolAdapter extends RecyclerView.Adapter<HomePopularSchoolPlayschoolAdapter.ViewHolder> {
    private Context context;
    private List<HomeDTO.PopularSchoolplayschool> popularSchoolPlayschoolList;

    public HomePopularSchoolPlayschoolAdapter(Context context, List<HomeDTO.PopularSchoolplayschool> popularSchoolPlayschoolList) {
        this.context = context;
        this.popularSchoolPlayschoolList = popularSchoolPlayschoolList;
    }

    @NonNull
    @Override
    public HomePopularSchoolPlayschoolAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reusing item_popular_college_university means the view holder below looks up the same
        // ids as the college adapter's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_college_university, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePopularSchoolPlayschoolAdapter.ViewHolder holder, int position) {
        holder.sdvBanner.setImageURI(popularSchoolPlayschoolList.get(position).getLogo());
        holder.tvInstituteName.setText(popularSchoolPlayschoolList.get(position).getName());
        holder.tvRating.setText(String.valueOf(popularSchoolPlayschoolList.get(position).getRating()));
        // String.format puts the count into the sentence, e.g. 35 becomes "based on 35 ratings".
        holder.tvRatingCount.setText(String.format("based on %s ratings", popularSchoolPlayschoolList.get(position).getRatingCount()));
        holder.ratingBar.setRating(popularSchoolPlayschoolList.get(position).getRating());
        // The CommonUtils.rupeeFormat result is placed after the rupee sign and a space.
        holder.tvFees.setText(String.format("₹ %s", CommonUtils.rupeeFormat(popularSchoolPlayschoolList.get(position).getFees())));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the entry id is passed, under the "id" extra, to the campus screen.
                context.startActivity(new Intent(context, CampusInfoActivity.class).putExtra("id", popularSchoolPlayschoolList.get(position).getId()));
            }
        });
        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enquiry form is shown only to logged-in users; otherwise mobile sign-up
                // opens.
                if (SharedPref.isMainAppLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("campusId", popularSchoolPlayschoolList.get(position).getId());
                    // Unlike the college adapter, this also passes the organization type under
                    // "orgType", so EnquiryFormFragment learns whether the campus is a school or
                    // playschool alongside "campusId".
                    bundle.putString("orgType", popularSchoolPlayschoolList.get(position).getOrgType());
                    CommonUtils.replaceFragmentWithBundle(context, new EnquiryFormFragment(), R.id.frame, true, bundle);
                } else {
                    context.startActivity(new Intent(context, SignUpMobileActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return popularSchoolPlayschoolList.size();
    }

    /**
     * tvApply is bound to tv_apply_now, the same view the college adapter calls tvApplyNow.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRating, tvRatingCount, tvInstituteName, tvFees, tvApply;
        private RatingBar ratingBar;
        private SimpleDraweeView sdvBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRating = itemView.findViewById(R.id.tv_rating);
            tvRatingCount = itemView.findViewById(R.id.tv_rating_count);
            tvInstituteName = itemView.findViewById(R.id.tv_institute_name);
            tvFees = itemView.findViewById(R.id.tv_fees);
            tvApply = itemView.findViewById(R.id.tv_apply_now);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            sdvBanner = itemView.findViewById(R.id.sdv_banner);
        }
    }
}
