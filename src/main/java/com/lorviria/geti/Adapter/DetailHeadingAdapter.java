/*
 * Renders landing-page headings as colored cards, each with its own background color, text color,
 * title and icon, and reports taps to a caller-supplied SelectedItemInterface. The click hands
 * back the tapped item's heading, icon and both color strings, so the receiver can repeat the
 * card's look without needing the list.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.LandingPage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class DetailHeadingAdapter extends RecyclerView.Adapter<DetailHeadingAdapter.ViewHolder> {
    private Context context;
    private List<LandingPage> landingPageList;
    private SelectedItemInterface itemInterface;

    public DetailHeadingAdapter(Context context, List<LandingPage> landingPageList, SelectedItemInterface itemInterface) {
        this.context = context;
        this.landingPageList = landingPageList;
        this.itemInterface = itemInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_detail_heading, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, so a malformed color string in the data stops
        // binding at this row.
        holder.mcvItem.setCardBackgroundColor(Color.parseColor(landingPageList.get(position).getBgColor()));
        holder.tvCategoryName.setTextColor(Color.parseColor(landingPageList.get(position).getTextColor()));
        holder.tvCategoryName.setText(landingPageList.get(position).getHeading());
        holder.sdvCategoryicon.setImageURI(landingPageList.get(position).getIcon());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in the order heading, icon, background color, text color, matching
                // the title, icon, bgcolor, textcolor parameters of OnItemClicked.
                itemInterface.OnItemClicked(landingPageList.get(position).getHeading(), landingPageList.get(position).getIcon(), landingPageList.get(position).getBgColor(), landingPageList.get(position).getTextColor());
            }
        });


    }

    @Override
    public int getItemCount() {
        return landingPageList == null ? 0 : landingPageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCategoryName;
        private SimpleDraweeView sdvCategoryicon;
        private MaterialCardView mcvItem;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCategoryName = itemView.findViewById(R.id.tv_heading_name);
            sdvCategoryicon = itemView.findViewById(R.id.sdv_icon);

            mcvItem = itemView.findViewById(R.id.mcv_item);


        }
    }

    /**
     * The adapter calls OnItemClicked once per tap without a null check, so the constructor must
     * receive a listener.
     */
    public interface SelectedItemInterface {
        void OnItemClicked(String title, String icon, String bgcolor, String textcolor);
    }
}
