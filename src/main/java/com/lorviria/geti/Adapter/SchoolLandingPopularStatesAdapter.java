/*
 * Shows popular cities as a grid whose last item is a "view all" tile, for either play schools or
 * schools as chosen by the type string. getItemViewType marks the last position as the view-all
 * type, and onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the
 * holder to that subclass, so the last-position test must stay the same in both methods. A tap
 * opens SchoolPlayschoolListingFragment in R.id.frame with a bundle holding the listing type and
 * either a city sid or a view-all flag.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.SchoolPlayschoolListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.PlaySchoolLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class SchoolLandingPopularStatesAdapter extends RecyclerView.Adapter<SchoolLandingPopularStatesAdapter.ViewHolder> {

    private List<PlaySchoolLandingDTO.City> list;
    private Context context;
    /**
     * Matched against "Play Schools" and "School". Any other value leaves the view-all tile
     * uncoloured and makes taps do nothing.
     */
    private String type;
    private static int NORMAL = 0x01;
    private static int VIEW_TYPE_VIEW_ALL = 0x00;
    /**
     * Set inside the click handler just before it is used: 3 for play schools, 4 for schools.
     */
    private int mType;

    public SchoolLandingPopularStatesAdapter(Context context, List<PlaySchoolLandingDTO.City> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // View type 0x00 is the view-all tile and 0x01 is a city. Any other value falls back to
        // the view-all layout and shows an error toast.
        switch (viewType) {
            case 0x00:
                View view = LayoutInflater.from(context).inflate(R.layout.item_view_all_states, parent, false);
                holder = new ViewAllStatesViewHolder(view);
                break;
            case 0x01:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_popular_state_grid, parent, false);
                holder = new NormalViewHolder(view2);
                break;
            default:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_view_all_states, parent, false);
                holder = new ViewAllStatesViewHolder(view1);
                Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // With a list of 5 items, position 4 is the view-all tile and positions 0 to 3 are cities.
        // The name and icon of the last list entry are not displayed.
        if (position == list.size() - 1) {
            // The view-all tile only has its card and text colours set here; its text itself is
            // not set in this method.
            switch (type) {
                case "Play Schools":
                    ((ViewAllStatesViewHolder) holder).cvViewAll.setCardBackgroundColor(context.getResources()
                            .getColor(R.color.playschool_view_all_color));
                    ((ViewAllStatesViewHolder) holder).tvName.setTextColor(context.getResources().
                            getColor(R.color.school_landing_icon_color));
                    break;
                case "School":
                    ((ViewAllStatesViewHolder) holder).cvViewAll.setCardBackgroundColor(context.getResources().
                            getColor(R.color.school_view_all_color));
                    ((ViewAllStatesViewHolder) holder).tvName.setTextColor(context.getResources().
                            getColor(R.color.playschool_landing_icon_color));
                    break;
            }
        } else {
            ((NormalViewHolder) holder).tvName.setText(list.get(position).getCity());
            ((NormalViewHolder) holder).sdvState.setImageURI(list.get(position).getIcon());
        }
        // position is captured as final at bind time. Each bind replaces the listener, so a
        // recycled view opens the city it now shows.
        holder.itemView.setOnClickListener(view -> {
            switch (type) {
                case "Play Schools":
                    mType = 3;
                    // A view-all tap sends the "viewAll" flag instead of a city sid, so the bundle
                    // has no sId key in that case.
                    if (position == list.size() - 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("viewAll", "viewAll");
                        Log.e("college", "College View All States");
                        bundle.putInt("type", mType);
                        CommonUtils.replaceFragmentWithBundle(context,
                                new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        // A city tap passes that city's sid along with the listing type.
                        bundle.putString("sId", list.get(position).getSid());
                        CommonUtils.replaceFragmentWithBundle(context,
                                new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle);
                    }
                    break;
                case "School":
                    mType = 4;
                    if (position == list.size() - 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("viewAll", "viewAll");
                        bundle.putInt("type", mType);
                        CommonUtils.replaceFragmentWithBundle(context,
                                new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        bundle.putString("sId", list.get(position).getSid());
                        CommonUtils.replaceFragmentWithBundle(context,
                                new SchoolPlayschoolListingFragment(), R.id.frame, true, bundle);
                    }
                    break;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list no position matches, and with a single item that item is the view-all
        // tile.
        return position == list.size() - 1 ? VIEW_TYPE_VIEW_ALL : NORMAL;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the view-all card and its label, which onBindViewHolder recolours according to the
     * type.
     */
    private class ViewAllStatesViewHolder extends ViewHolder {
        TextView tvName;
        MaterialCardView cvViewAll;

        public ViewAllStatesViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_view_all_states);
            cvViewAll = view.findViewById(R.id.cv_view_all);
        }
    }

    /**
     * Holds a city's icon and name, used for every position except the last.
     */
    private class NormalViewHolder extends ViewHolder {
        SimpleDraweeView sdvState;
        TextView tvName;

        public NormalViewHolder(View view) {
            super(view);
            sdvState = view.findViewById(R.id.sdv_state);
            tvName = view.findViewById(R.id.tv_state_name);
        }
    }
}
