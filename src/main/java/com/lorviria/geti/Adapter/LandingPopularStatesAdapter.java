/*
 * Shows a grid of city tiles for a landing screen and uses the final adapter position for a "view
 * all" tile instead of a city. getItemViewType and onBindViewHolder both test position ==
 * list.size() - 1, so the holder type built in onCreateViewHolder always matches the cast made
 * while binding, and the last list element's city data is never displayed. The type string given
 * at construction ("Colleges" or "University") picks the view-all colors and the listing type sent
 * on tap. Each handled tap replaces the fragment in R.id.frame with
 * CollegesUniversitiesListingFragment, carrying either a "viewAll" marker or the tapped city's
 * sId.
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
import com.lorviria.geti.Ui.fragments.CollegesUniversitiesListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class LandingPopularStatesAdapter extends RecyclerView.Adapter<LandingPopularStatesAdapter.ViewHolder> {
    private Context context;
    private List<UniversityLandingDTO.City> list;
    /**
     * Compared as an exact string in two switches; only "Colleges" and "University" get colors and
     * click behavior, and a null value throws NullPointerException when a switch runs.
     */
    private String type;
    /**
     * Written just before each navigation, 1 for "Colleges" and 0 for "University", and sent as
     * the "type" bundle argument.
     */
    private  int mType;

    /**
     * onCreateViewHolder matches the literal cases 0 and 1 against these values, so changing them
     * means changing those cases too.
     */
    private static int VIEW_TYPE_VIEW_ALL =0;
    private static int NORMAL =1;

    public LandingPopularStatesAdapter(Context context, List<UniversityLandingDTO.City> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // viewType comes from getItemViewType, so only 0 or 1 are expected here.
        switch (viewType) {
            case 0:
                View viewAllView = LayoutInflater.from(context).inflate(R.layout.item_view_all_states, parent, false);
                viewHolder= new ViewAllStatesViewHolder(viewAllView);
                break;
            case 1:
                View normalView = LayoutInflater.from(context).inflate(R.layout.item_popular_state_grid, parent, false);
                viewHolder = new NormalViewHolder(normalView);

                break;

            default:
                // Unknown view type: fall back to the "view all" layout
                View def = LayoutInflater.from(context).inflate(R.layout.item_view_all_states, parent, false);
                viewHolder= new ViewAllStatesViewHolder(def);
                Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Same test as getItemViewType, so the casts below match the holder built for this
            // position; with 5 cities, positions 0 to 3 show cities and position 4 shows the
            // view-all tile.
            if (position == list.size() - 1) {
                switch (type) {
                    case "Colleges":
                        ((ViewAllStatesViewHolder) holder).cvViewAll.setCardBackgroundColor(context.getResources().getColor(R.color.college_view_all_color));
                        ((ViewAllStatesViewHolder) holder).tvName.setTextColor(context.getResources().getColor(R.color.college_landing_icon_color));
                        break;
                    case "University":
                        ((ViewAllStatesViewHolder) holder).cvViewAll.setCardBackgroundColor(context.getResources().getColor(R.color.university_view_all_color));
                        ((ViewAllStatesViewHolder) holder).tvName.setTextColor(context.getResources().getColor(R.color.university_landing_icon_color));
                        break;
                }
            } else {
                    ((NormalViewHolder) holder).tvName.setText(list.get(position).getCity());
                    ((NormalViewHolder) holder).sdvState.setImageURI(list.get(position).getIcon());
            }
        // The listener captures the position given at bind time and reads list and type only when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case "Colleges":
                        mType = 1;
                        if (position == list.size() - 1) {
                            // The view-all request carries the "viewAll" marker and the type but
                            // no sId.
                            Bundle args1 = new Bundle();
                            args1.putString("viewAll", "viewAll");
                            Log.e("college","College View All States");
                            args1.putInt("type", mType);
                            // All four branches make this same call; only the bundle contents
                            // differ.
                            CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, args1);
                        } else {
                            Bundle args = new Bundle();
                            args.putInt("type", mType);
                            // A city tap sends that city's sId in place of the "viewAll" marker.
                            args.putString("sId", list.get(position).getSid());
                            CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, args);
                        }
                        break;
                    case "University":
                        mType = 0;
                        if (position == list.size() - 1) {
                            Bundle args = new Bundle();
                            args.putString("viewAll", "viewAll");
                            args.putInt("type", mType);
                            CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, args);
                        } else {
                            Bundle args = new Bundle();
                            args.putInt("type", mType);
                            args.putString("sId", list.get(position).getSid());
                            CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, true, args);
                        }
                        break;
                }


            }
        });


        }

    @Override
    public int getItemCount() {
        // The count includes the last element, which is drawn as the view-all tile rather than as
        // a city.
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
            if (position == list.size() - 1) {
                return VIEW_TYPE_VIEW_ALL;
            } else {
                return NORMAL;
        }
    }

    /**
     * Common base type so onCreateViewHolder can return either the city holder or the view-all
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class NormalViewHolder extends LandingPopularStatesAdapter.ViewHolder {
        SimpleDraweeView sdvState;
        TextView tvName;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvState = itemView.findViewById(R.id.sdv_state);
            tvName = itemView.findViewById(R.id.tv_state_name);
        }
    }

    private class ViewAllStatesViewHolder extends LandingPopularStatesAdapter.ViewHolder {
        TextView tvName;
        MaterialCardView cvViewAll;

        public ViewAllStatesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_view_all_states);
            cvViewAll = itemView.findViewById(R.id.cv_view_all);
        }
    }
}
