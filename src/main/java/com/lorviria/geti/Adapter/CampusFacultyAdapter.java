/*
 * Binds faculty members to a RecyclerView as cards with photo, name and designation. Each card is
 * resized at bind time to a fixed share of the screen width, so card width scales with the screen.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.CollegeFaculty;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CampusFacultyAdapter extends RecyclerView.Adapter<CampusFacultyAdapter.ViewHolder> {

    /**
     * Card width as a fraction of screen width: on a screen 1080 pixels wide, 1080 * 2/5 gives
     * cards 432 pixels wide.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO = (float) 2 / 5;
    private Context context;
    private List<CollegeFaculty> facultyList;

    public CampusFacultyAdapter(Context context, List<CollegeFaculty> facultyList) {
        this.context = context;
        this.facultyList = facultyList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_faculty_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The layout params are changed in place on every bind, before the row is laid out.
        holder.itemView.getLayoutParams().width = (int) (displayMetrics.widthPixels * IMAGE_SCREEN_WIDTH_RATIO);

        holder.sdvFaculty.setImageURI(facultyList.get(position).getFacultyImage());
        holder.tvName.setText(facultyList.get(position).getFacultyName());
        holder.tvDesignation.setText(facultyList.get(position).getFacultyDesignation());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return facultyList == null ? 0 : facultyList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvFaculty;
        private TextView tvName, tvDesignation;
        private AppCompatImageView ivFaculty;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvFaculty = itemView.findViewById(R.id.sdv_faculty);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesignation = itemView.findViewById(R.id.tv_designation);
        }
    }
}
