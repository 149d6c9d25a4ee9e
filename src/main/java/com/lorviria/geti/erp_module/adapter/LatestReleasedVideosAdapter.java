/*
 * Shows recently released class videos, each row with start and end time, title, a relative upload
 * time and a thumbnail loaded by Fresco's SimpleDraweeView. Tapping a row starts ExoPlayerActivity
 * and passes the item's join URL as the "video_uri" extra.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.OnlineClassLandingDTO;
import com.lorviria.geti.erp_module.ui.activities.ExoPlayerActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LatestReleasedVideosAdapter extends RecyclerView.Adapter<LatestReleasedVideosAdapter.ViewHolder>{

    private Context context;
    private List<OnlineClassLandingDTO.ScheduledClass> latestVideoList;

    /**
     * The list is stored by reference; the item count follows later changes to it.
     */
    public LatestReleasedVideosAdapter(Context context, List<OnlineClassLandingDTO.ScheduledClass> latestVideoList) {
        this.context = context;
        this.latestVideoList = latestVideoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_latest_relased_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvStartTime.setText(latestVideoList.get(position).getStartTime());
        holder.tvEndTime.setText(latestVideoList.get(position).getEndTime());
        holder.tvSubject.setText(latestVideoList.get(position).getTitle());
        // getCreatedAt returns a boxed number; longValue throws NullPointerException if it is
        // null. CommonUtils.getTimeAgo turns the value into relative text.
        holder.tvTimeUploaded.setText(CommonUtils.getTimeAgo(latestVideoList.get(position).getCreatedAt().longValue(),context));
        // The icon string is handed to SimpleDraweeView, which loads the image from that URI.
        holder.sdvThumbnail.setImageURI(latestVideoList.get(position).getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener uses the position captured at bind time, and the adapter's context
                // starts the player.
                Intent intent=new Intent(context, ExoPlayerActivity.class);
                intent.putExtra("video_uri",latestVideoList.get(position).getJoinUrl());
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return latestVideoList.size();
    }

    /**
     * Caches the four text views and the thumbnail view so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStartTime, tvEndTime, tvSubject, tvTimeUploaded;
        private SimpleDraweeView sdvThumbnail;
        public ViewHolder(View itemView) {
            super(itemView);
            tvStartTime=itemView.findViewById(R.id.tv_start_time);
            tvEndTime=itemView.findViewById(R.id.tv_end_time);
            tvSubject=itemView.findViewById(R.id.tv_subject);
            tvTimeUploaded=itemView.findViewById(R.id.tv_time_stamp);
            sdvThumbnail=itemView.findViewById(R.id.sdv_video);
        }
    }
}
