/*
 * Shows college and university listings in a RecyclerView with a trailing loading row for paged
 * lists. The item count is the list size plus one, getItemViewType marks that last slot as the
 * loading type, and each holder's onBind reads the adapter's shared collegeLists list and
 * isLoaderVisible flag. Callers grow the list with addItems and toggle the spinner with addLoading
 * and removeLoading. Listing rows fill fees, map, ratings, affiliation and location, and open the
 * campus details screen on tap.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.CampusInfoActivity;
import com.lorviria.geti.Ui.fragments.MapFragment;
import com.lorviria.geti.Utils.BaseViewHolder;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.CollegeResponseSuccessModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollegeUniversityListingAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;

    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Public and shared with both holders; addItems and clear change it in place, so it must be
     * non-null before either is called.
     */
    public List<CollegeResponseSuccessModel.DataItem> collegeLists;
    /**
     * Read by the loading row each time it is bound; changing it alone does not redraw that row.
     */
    private boolean isLoaderVisible = false;
    private boolean isSaved = true;
    private Context context;
    private String type;
    private SharedPref sharedPref;


    public CollegeUniversityListingAdapter(Context context, List<CollegeResponseSuccessModel.DataItem> collegeLists, String type) {
        this.context = context;
        this.collegeLists = collegeLists;
        this.type = type;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_listing_screen, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            holder.onBind(position);
        } else if (holder instanceof ProgressHolder) {
            holder.onBind(position);
        }
    }


    /**
     * Positions 0 through size-1 are listing rows and position size is the loading row: for 3
     * items the count is 4 and position 3 gets VIEW_TYPE_LOADING. Position 0 is always a listing
     * row, which agrees with this because a non-empty list yields at least two slots.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_NORMAL;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_LOADING;
        } else
            return VIEW_TYPE_NORMAL;

    }

    /**
     * A null or empty list gives zero, so the loading row never appears without at least one
     * listing.
     */
    @Override
    public int getItemCount() {
        // one extra slot at the end for the loading row
        return collegeLists == null || collegeLists.size() == 0 ? 0 : collegeLists.size() + 1;
    }

    /**
     * Appends to the existing list and redraws everything, so the loading row moves to the new
     * last position.
     */
    public void addItems(List<CollegeResponseSuccessModel.DataItem> postItems) {
        collegeLists.addAll(postItems);
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag; the spinner shows when the loading row is next bound, for example after
     * addItems notifies the adapter.
     */
    public void addLoading() {
        isLoaderVisible = true;
    }

    public void removeLoading() {
        isLoaderVisible = false;
    }

    /**
     * After clearing, getItemCount returns zero, so the loading row disappears along with the
     * listings.
     */
    public void clear() {
        collegeLists.clear();
        notifyDataSetChanged();
    }

    public class ProgressHolder extends BaseViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets visibility both ways on every bind, since a recycled loading row may still carry
         * its earlier visibility.
         */
        @Override
        public void onBind(int position) {
            try {
                if (isLoaderVisible) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Valid only for 0 through size-1; the loading row's position equals size and would throw
     * here.
     */
    CollegeResponseSuccessModel.DataItem getItem(int position) {
        return this.collegeLists.get(position);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_listing_name)
        TextView name;

        @BindView(R.id.tv_listing_fee)
        TextView fees;
        @BindView(R.id.regularTextView13)
        TextView tvFeeHolder;
        @BindView(R.id.iv_map)

        ImageView ivMap;

        @BindView(R.id.tv_rating)
        TextView tvRating;

        @BindView(R.id.tv_rating_count)
        TextView tvVotes;

        @BindView(R.id.tv_approved_by_holder)
        TextView tvApprovedHolder;

        @BindView(R.id.tv_approved_by)
        TextView tvApprovedBy;

        @BindView(R.id.tv_state_city)
        TextView stateText;

        @BindView(R.id.sdv_listing)
        SimpleDraweeView imageView;

        @BindView(R.id.cl_listing)
        ConstraintLayout cvListing;

        @BindView(R.id.cl_rating)
        ConstraintLayout clRating;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every optional field sets its visibility in both branches because holders are recycled,
         * and a row left with an earlier item's state would show stale fees, ratings or location.
         * Any exception while binding is printed, and the views not yet reached keep what they
         * held before.
         */
        @Override
        public void onBind(final int position) {
            super.onBind(position);
            try {
                final CollegeResponseSuccessModel.DataItem item = collegeLists.get(position);

                name.setText(item.getName());
                // A null fee hides both the label and the amount, while an empty string keeps both
                // visible with a blank amount.
                if (item.getStartingFee() != null) {
                    tvFeeHolder.setVisibility(View.VISIBLE);
                    fees.setVisibility(View.VISIBLE);
                    if (item.getStartingFee().equals("")) {
                        fees.setText("");

                    } else {
                        // Prefixes the rupee sign and a space, then shrinks those two characters
                        // to 70 percent size; a fee of "50000" becomes "₹ 50000" with only "₹ "
                        // reduced.
                        String currency = "\u20B9 ";
                        String feeStringFormat = currency + item.getStartingFee();
                        SpannableString spannableString = new SpannableString(feeStringFormat);
                        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 2, 0);
                        fees.setText(spannableString);
                    }
                } else {
                    tvFeeHolder.setVisibility(View.GONE);
                    fees.setVisibility(View.GONE);
                }


                // The map icon appears only when both coordinates are present; parsing waits until
                // the tap, and text that is not a number ends the click without opening the map.
                if (item.getLat() != null && item.getLng() != null) {
                    ivMap.setVisibility(View.VISIBLE);
                    ivMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivMap.setVisibility(View.VISIBLE);
                            String listingNameCap = CommonUtils.capitalizeWord(item.getName().toLowerCase());
                            double latitude;
                            double longitude;
                            try {
                                latitude = Double.parseDouble(item.getLat());
                                longitude = Double.parseDouble(item.getLng());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putDouble("latitude", latitude);
                            bundle.putDouble("longitude", longitude);
                            bundle.putString("listingName", listingNameCap);
                            CommonUtils.replaceFragmentWithBundle(context, new MapFragment(), R.id.frame, true, bundle);
                        }
                    });
                } else {
                    ivMap.setVisibility(View.GONE);

                }


                // Votes of 120 display as "( 120 Ratings )"; with no vote count the whole rating
                // block is hidden, not just the count.
                if (collegeLists.get(position).getVotes() != null) {
                    tvVotes.setVisibility(View.VISIBLE);
                    tvVotes.setText("( " + collegeLists.get(position).getVotes() + " Ratings )");
                    clRating.setVisibility(View.VISIBLE);
                } else {
                    tvVotes.setVisibility(View.GONE);
                    clRating.setVisibility(View.GONE);
                }


                if (collegeLists.get(position).getAffiliation() != null) {
                    tvApprovedHolder.setVisibility(View.VISIBLE);
                    tvApprovedBy.setVisibility(View.VISIBLE);
                    tvApprovedBy.setText(collegeLists.get(position).getAffiliation());
                } else {
                    // INVISIBLE rather than GONE keeps the affiliation line's space in the layout
                    // when there is no affiliation.
                    tvApprovedHolder.setVisibility(View.INVISIBLE);
                    tvApprovedBy.setVisibility(View.INVISIBLE);
                }

                String cityString = collegeLists.get(position).getCity();

                // Location reads "City,State" with no space after the comma, falls back to the
                // state alone when the city is null, and is hidden whenever the state is null even
                // if a city exists.
                if (collegeLists.get(position).getState() != null) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(cityString != null
                            ? String.format("%s,%s", cityString, collegeLists.get(position).getState())
                            : String.format("%s", collegeLists.get(position).getState()));
                } else {
                    stateText.setVisibility(View.GONE);

                }

                if (collegeLists.get(position).getRating() != null) {
                    String ratingString = collegeLists.get(position).getRating().toString();
                    double ratingValue = collegeLists.get(position).getRating().doubleValue();
                    // The rating text is cut to three characters, not rounded: 4.25 and 4.29 both
                    // show as "4.2". A null rating blanks the text, while the rating block's
                    // visibility stays governed by the vote count above.
                    if (ratingString.length() > 3) {
                        String tempRatings = ratingString.substring(0, 3);
                        tvRating.setText(tempRatings);
                    } else {
                        tvRating.setText(ratingString);
                    }

                } else {
                    tvRating.setText("");
                }
                imageView.setImageURI(item.getThumbImg() + "?w=400&h=300");

                cvListing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time picks the id, so the tap opens the
                        // item this row showed when last bound; the size check stops a tap from
                        // indexing an emptied list.
                        if (collegeLists.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", item.getId() + "");
                            bundle.putString("type", type);
                            bundle.putInt("position", position);


                            context.startActivity(new Intent(context, CampusInfoActivity.class)
                                    .putExtra("id", collegeLists.get(position).getId()));
                        }
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        @Override
        protected void clear() {

        }
    }
}
