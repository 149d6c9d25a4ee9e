/*
 * Shows a list of News items in a RecyclerView, one item_campus_news row per item.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the image and the two text views
 * once. onBindViewHolder then fills those views from the News at the row's position, and
 * getItemCount sizes the list from the same newsList.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.campusDetailResponse.News;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A campus's news, one row each with its image, headline and content as plain text.
 */
public class CampusNewsAdapter extends RecyclerView.Adapter<CampusNewsAdapter.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    private List<News> newsList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it are what
     * later binds read.
     */
    public CampusNewsAdapter(Context context, List<News> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_campus_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sdvNews.setImageURI(newsList.get(position).getImageUrl());
        holder.tvTitle.setText(newsList.get(position).getTitle());
        // The image URL and the title go to the row as received; only the content first passes
        // through CommonUtils.stripHtml.
        holder.tvContent.setText(CommonUtils.stripHtml(newsList.get(position).getContent()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Finds the three views once per inflated row, so rebinding a recycled row needs no further
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvNews;
        private TextView tvTitle, tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvNews = itemView.findViewById(R.id.sdv_news);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvContent = itemView.findViewById(R.id.tv_news_content);
        }
    }
}
