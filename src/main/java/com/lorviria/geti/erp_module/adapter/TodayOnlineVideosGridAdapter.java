/*
 * Shows a list of scheduled classes as grid cards in a RecyclerView, one card per list element,
 * each built from the same item layout. The adapter keeps the caller's list reference and reads it
 * on every bind and count, so the caller must call a notify method after changing that list.
 * onCreateViewHolder inflates a card and caches its views in a ViewHolder. onBindViewHolder then
 * fills those views from the element at the position. A tap on a card starts ExoPlayerActivity
 * with that class's join URL.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.LatestOnlineVideoDTO;
import com.lorviria.geti.erp_module.ui.activities.ExoPlayerActivity;

import java.util.List;

/**
 * The day's class videos as cards in a grid. Tapping a card plays its video in ExoPlayerActivity.
 */
public class TodayOnlineVideosGridAdapter extends RecyclerView.Adapter<TodayOnlineVideosGridAdapter.ViewHolder> {

    /**
     * Used both to inflate cards and to start the player. The intent sets no new-task flag, so
     * this is expected to be an Activity context.
     */
    private final Context context;
    private final List<LatestOnlineVideoDTO.ScheduledClass> videos;

    public TodayOnlineVideosGridAdapter(Context context, List<LatestOnlineVideoDTO.ScheduledClass> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the layout params of the item root resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_relased_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position comes from RecyclerView within 0 to getItemCount() - 1, so it indexes the list
        // directly.
        LatestOnlineVideoDTO.ScheduledClass video = videos.get(position);
        holder.tvSubject.setText(video.getTitle());
        holder.tvStartTime.setText(video.getStartTime());
        holder.tvEndTime.setText(video.getEndTime());
        // The raw created_at string goes to CommonUtils.getTimeAgo, which returns the text shown
        // as the upload time.
        holder.tvTimeUploaded.setText(CommonUtils.getTimeAgo(video.getCreatedAt(), context));
        // Fresco loads the icon URL into the thumbnail asynchronously.
        holder.sdvThumbnail.setImageURI(video.getIcon());

        // The listener is replaced on every bind and captures this element, so a recycled card
        // never opens the video of the element it showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExoPlayerActivity.class);
            // The player must read the URL under the same "video_uri" key.
            intent.putExtra("video_uri", video.getJoinUrl());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks each child view up once per inflated card, so later binds reuse the references instead
     * of searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvStartTime, tvEndTime, tvSubject, tvTimeUploaded;
        private final SimpleDraweeView sdvThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvSubject = itemView.findViewById(R.id.tv_subject);
            tvTimeUploaded = itemView.findViewById(R.id.tv_time_stamp);
            sdvThumbnail = itemView.findViewById(R.id.sdv_video);
        }
    }
}
