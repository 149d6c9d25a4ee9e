/*
 * Binds a list of PlaySchoolLandingDTO.Board entries into cards that each show an icon and a
 * label, and opens a listing screen filtered by that entry's class selection when a card is
 * tapped. onCreateViewHolder inflates the card layout and ViewHolder finds its child views once.
 * onBindViewHolder then sizes each card, fills it for its position and installs the click handler.
 * The context is used both to inflate and to read window metrics, so it must be an Activity.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.SchoolPlayschoolListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.PlaySchoolLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class FindPlaySchoolByGradesAdapter extends RecyclerView.Adapter<FindPlaySchoolByGradesAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list, read only by size and by position and never changed here, so whoever changes
     * it must notify the adapter.
     */
    private List<PlaySchoolLandingDTO.Board> gradeList;
    public FindPlaySchoolByGradesAdapter(Context context, List<PlaySchoolLandingDTO.Board> gradeList) {
        this.context=context;
        this.gradeList=gradeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_find_playschool_by_grades,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each card gets one third of the display width, so three cards span the screen, e.g. a
        // 1080px wide display gives 1080/3 = 360px per card; the cast throws ClassCastException
        // unless the context is an Activity.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        holder.mcvItem.getLayoutParams().width=displaymetrics.widthPixels/3;

        // The ratio is the item's icon width divided by its icon height, so the drawee keeps the
        // image's proportions within the card's fixed width.
        holder.sdvGrades.setAspectRatio(gradeList.get(position).getIconWidth()/gradeList.get(position).getIconHeight());
        holder.sdvGrades.setImageURI(gradeList.get(position).getIcon());

        holder.tvName.setText(gradeList.get(position).getBoard());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs at error level with the class selection that is about to be sent as the
                // filter.
                Log.e("SelectClass",String.valueOf(gradeList.get(position).getSelectClasses()));
                // type 3 with selectedClass, the selection converted to a string, is the bundle
                // SchoolPlayschoolListingFragment receives; that fragment replaces whatever is
                // shown in R.id.frame.
                Bundle bundle=new Bundle();
                bundle.putInt("type",3);
                bundle.putString("selectedClass",String.valueOf(gradeList.get(position).getSelectClasses()));
                CommonUtils.replaceFragmentWithBundle(context,new SchoolPlayschoolListingFragment(),R.id.frame,true,bundle);

            }
        });

    }

    @Override
    public int getItemCount() {
        return gradeList.size();
    }

    /**
     * Caches the card's child views so each bind can use them without searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvGrades;
        private TextView tvName;
        private MaterialCardView mcvItem;
        private ConstraintLayout clItem;
        public ViewHolder(View itemView) {
            super(itemView);

            sdvGrades=itemView.findViewById(R.id.sdv_grade);
            tvName=itemView.findViewById(R.id.tv_grade);
            mcvItem=itemView.findViewById(R.id.mcv_item);
            clItem=itemView.findViewById(R.id.cl_item);
        }
    }
}
