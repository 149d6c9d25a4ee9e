/*
 * Binds recent blog entries to cards with image, title, first tag, view count and post date, and
 * opens the blog detail screen on tap. As in the popular blogs list, the type given at
 * construction goes with each tap as the "type" extra beside the blog id, so both lists feed the
 * same detail screen.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.BlogsDetailActivity;
import com.lorviria.geti.dto.RecentBlogsDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecentBlogsLandingAdapter extends RecyclerView.Adapter<RecentBlogsLandingAdapter.ViewHolder> {
    private Context context;
    private List<RecentBlogsDTO.Data.Datum> recentBlogList;
    /**
     * Not read here; it is only forwarded to the detail screen.
     */
    private String type;

    public RecentBlogsLandingAdapter(Context context, List<RecentBlogsDTO.Data.Datum> recentBlogList, String type) {
        this.context = context;
        this.recentBlogList = recentBlogList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_blogs_landing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sdvBlog.setImageURI(recentBlogList.get(position).getImageUrl());
        holder.tvHeading.setText(recentBlogList.get(position).getTitle());
        holder.tvHeading.setText(recentBlogList.get(position).getTitle());
        // Only the first tag is shown; a blog with no tags shows no category.
        holder.tvCategory.setText(recentBlogList.get(position).getTags().isEmpty() ? "" : recentBlogList.get(position).getTags().get(0));
        holder.tvViews.setText(recentBlogList.get(position).getViews());
        // Only the text before the first space is shown, so a post date stamped with a time keeps
        // just the date part; text without a space is shown whole.
        String[] parts = recentBlogList.get(position).getPostDate().split(" ");
        holder.tvPostTime.setText(parts[0]);
        // The click reads the id from the list at tap time, using the position captured when the
        // card was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlogsDetailActivity.class);
                intent.putExtra("id", recentBlogList.get(position).getId());
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return recentBlogList.size();
    }

    /**
     * Caches the card's five views, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvBlog;
        private TextView tvCategory;
        private TextView tvHeading;
        private TextView tvPostTime;
        private TextView tvViews;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sdvBlog = itemView.findViewById(R.id.sdv_recent_blog);
            tvCategory = itemView.findViewById(R.id.tv_blog_category);
        tvHeading = itemView.findViewById(R.id.tv_blog_heading);
            tvPostTime = itemView.findViewById(R.id.tv_blog_update_time);
        tvViews = itemView.findViewById(R.id.tv_blog_views);
}
    }
}
