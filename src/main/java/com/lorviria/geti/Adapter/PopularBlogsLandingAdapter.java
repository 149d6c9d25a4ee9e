/*
 * Binds a list of trending blog entries to cards showing image, title and view count, and opens
 * the blog detail screen when a card is tapped. The type string given at construction is forwarded
 * unchanged with every tap, so the detail screen receives both the blog id and the list's type.
 * onCreateViewHolder inflates the card once per holder, and onBindViewHolder refills it for each
 * position as RecyclerView recycles holders.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.BlogsDetailActivity;
import com.lorviria.geti.dto.TrendingBlogsDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PopularBlogsLandingAdapter extends RecyclerView.Adapter<PopularBlogsLandingAdapter.ViewHolder> {
    private Context context;
    private List<TrendingBlogsDTO.Datum> list;
    /**
     * Forwarded as the "type" extra to the detail screen; the adapter itself never reads it.
     */
    private String type;

    public PopularBlogsLandingAdapter(Context context, List<TrendingBlogsDTO.Datum> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public PopularBlogsLandingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_blogs_landing, parent, false);
        return new PopularBlogsLandingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sdvBlog.setImageURI(list.get(position).getImageUrl());
        holder.tvHeading.setText(list.get(position).getTitle());
        // Appends a label to the count, so a value of 120 shows as "120 Views".
        holder.tvView.setText(list.get(position).getViews()+" Views");
        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show();
            }
        });
        // The listener captures the position given at bind time and reads the blog id from the
        // list only when the card is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlogsDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's four views once, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvBlog;
        private ImageView ivSave;
        private TextView tvHeading;
        private TextView tvView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sdvBlog = itemView.findViewById(R.id.sdv_blog);
            ivSave = itemView.findViewById(R.id.iv_save_blog);
            tvHeading = itemView.findViewById(R.id.tv_blog_heading);
            tvView = itemView.findViewById(R.id.tv_blog_views);

        }
    }
}
