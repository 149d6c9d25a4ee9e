/*
 * Binds campus gallery images into a RecyclerView, one image per row, and each SimpleDraweeView
 * loads its image from the gallery entry's URI.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.campusDetailResponse.Gallery;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CampusDetailBannerAdapter extends RecyclerView.Adapter<CampusDetailBannerAdapter.ViewHolder> {

    private Context context;
    private List<Gallery> galleryList;

    public CampusDetailBannerAdapter(Context context, List<Gallery> galleryList) {
        this.context = context;
        this.galleryList = galleryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_campus_detaisl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sdvBanner.setImageURI(galleryList.get(position).getUri());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called against it.
        return galleryList == null ? 0 : galleryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sdvBanner = itemView.findViewById(R.id.sdv_banner);

        }
    }
}
