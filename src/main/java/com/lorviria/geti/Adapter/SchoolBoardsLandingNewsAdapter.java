/*
 * Lists the latest school-board news as cards showing a thumbnail, board name, title, view count
 * and a relative publish time. Tapping a card opens the blog detail screen for that news item,
 * with type "news" and newsType "schoolBoards" sent alongside its id.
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
import com.lorviria.geti.dto.schoolBoards.landing.LatestNews;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolBoardsLandingNewsAdapter extends RecyclerView.Adapter<SchoolBoardsLandingNewsAdapter.VieHolder> {

    private Context context;
    private List<LatestNews> latestNewsList;

    public SchoolBoardsLandingNewsAdapter(Context context, List<LatestNews> latestNewsList) {
        this.context = context;
        this.latestNewsList = latestNewsList;
    }

    @Override
    public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_board_news, parent, false);
        return new VieHolder(view);
    }

    @Override
    public void onBindViewHolder(VieHolder holder, int position) {
        holder.sdvNews.setImageURI(latestNewsList.get(position).getThumbnail());
        holder.tvBoard.setText(latestNewsList.get(position).getBoard());
        holder.tvNewsTitle.setText(latestNewsList.get(position).getTitle());
        // Formats the count with %s, so the value from getViews is shown as it comes: 120 becomes
        // "120 Views".
        holder.tvViewCount.setText(String.format(("%s Views"), latestNewsList.get(position).getViews()));
        // CommonUtils turns the createdAt value into a relative age, using the context.
        holder.tvTimeAgo.setText(CommonUtils.getTimeAgo(latestNewsList.get(position).getCreatedAt(), context));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BlogsDetailActivity.class);
                // The id is read at tap time, using the position this bind received.
                intent.putExtra("id", latestNewsList.get(position).getId());
                intent.putExtra("type", "news");
                intent.putExtra("newsType", "schoolBoards");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return latestNewsList == null ? 0 : latestNewsList.size();
    }

    public class VieHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvNews;
        private TextView tvBoard;
        private TextView tvNewsTitle;
        private TextView tvTimeAgo;
        private TextView tvViewCount;

        /**
         * Looks up the five child views once per inflated card, so binding only sets their
         * contents.
         */
        public VieHolder(View itemView) {
            super(itemView);

            sdvNews = itemView.findViewById(R.id.sdv_news);
            tvBoard = itemView.findViewById(R.id.tv_board_name);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            tvTimeAgo = itemView.findViewById(R.id.tv_time_ago);
            tvViewCount = itemView.findViewById(R.id.tv_views);
        }
    }
}
