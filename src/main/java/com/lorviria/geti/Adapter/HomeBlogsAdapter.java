/*
 * Lists blog entries as cards with an image, title, first tag, relative post time and view count,
 * and opens BlogsDetailActivity for the tapped blog. onCreateViewHolder inflates the card layout
 * and ViewHolder caches its views. onBindViewHolder reads every value from the HomeDTO.Blog at the
 * position, and the relative time comes from CommonUtils.getTimeAgo using the adapter's context.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.BlogsDetailActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.HomeDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeBlogsAdapter extends RecyclerView.Adapter<HomeBlogsAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list, read by position only; it is never changed here.
     */
    private List<HomeDTO.Blog> blogsList;

    public HomeBlogsAdapter(Context context, List<HomeDTO.Blog> blogsList) {
        this.context=context;
        this.blogsList=blogsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blogs_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The view count is joined to a suffix, e.g. 120 becomes "120 Views".
        holder.tvViews.setText(blogsList.get(position).getViews()+" Views");
        holder.tvTitle.setText(blogsList.get(position).getTitle());
        // Only the first tag is shown; a blog with no tags shows no category.
        holder.tvCategory.setText(blogsList.get(position).getTags().isEmpty() ? "" : blogsList.get(position).getTags().get(0));
        // CommonUtils.getTimeAgo turns the post date into relative text and also gets the context.
        holder.tvTimeAgo.setText(CommonUtils.getTimeAgo(blogsList.get(position).getPostDate(),context));
        holder.sdvBlog.setImageURI(blogsList.get(position).getImageUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the blog's id under "id" together with the fixed type
                // string "blogs".
                Intent intent=new Intent(context, BlogsDetailActivity.class);
                intent.putExtra("id",blogsList.get(position).getId());
                intent.putExtra("type","blogs");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blogsList.size();
    }

    /**
     * Caches the image and the four text views of one blog card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvBlog;
        private TextView tvCategory;
        private TextView tvTitle;
        private TextView tvTimeAgo;
        private TextView tvViews;
        public ViewHolder(View itemView) {
            super(itemView);

            sdvBlog=itemView.findViewById(R.id.sdv_blog);
            tvCategory=itemView.findViewById(R.id.tv_category);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvTimeAgo=itemView.findViewById(R.id.tv_time_ago);
            tvViews=itemView.findViewById(R.id.tv_view_count);
        }
    }
}
