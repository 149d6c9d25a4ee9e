/*
 * Shows news entries from GetCollegeDetailModel.News, each with an image, a headline and content
 * flattened from HTML to plain text. A divider view is hidden on the last row, so it appears only
 * between items. Both view types inflate the same layout; they only split rows into separate
 * recycling pools by even or odd position. Tapping a row builds a Bundle holding the news id and
 * image URL.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.DashboardViewHolder> {



    List<GetCollegeDetailModel.News> dashboardViewsModelList;
    Context context;

    LayoutInflater layoutInflater;


    DashboardViewHolder dashboardViewHolder;

    public NewsAdapter(Context context, List<GetCollegeDetailModel.News> dashboardViewsModelList) {

        this.context = context;
        // The inflater is created once here and reused by onCreateViewHolder instead of being
        // looked up for each row.
        this.layoutInflater = LayoutInflater.from(context);
        this.dashboardViewsModelList = dashboardViewsModelList;


    }


    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View v = layoutInflater.inflate(R.layout.dashbaord_latest_news, parent, false);

        return new DashboardViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, final int position) {

        // Compares against size - 1, so with 4 items only position 3 hides the divider. The else
        // branch restores the divider on recycled holders.
        if (dashboardViewsModelList.size() - 1 == position) {
            holder.viewNews.setVisibility(View.GONE);

        } else {
            holder.viewNews.setVisibility(View.VISIBLE);
        }


        // The content is HTML and is flattened to plain text, dropping the markup. When content is
        // null, the text view is cleared.
        if (dashboardViewsModelList.get(position).getContent() != null) {
            String text = Html.fromHtml(dashboardViewsModelList.get(position).getContent()).toString();
            holder.textView.setText(text);
        } else {
            holder.textView.setText("");
        }


        holder.tvHeadline.setText(dashboardViewsModelList.get(position).getTitle());

        // SimpleDraweeView loads the image from the URL string that getImageUrl returns.
        holder.draweeView.setImageURI(dashboardViewsModelList.get(position).getImageUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both values are stored as strings; the id goes through String.valueOf, so an id
                // of 42 becomes "42".
                bundle.putString("newsId", String.valueOf(dashboardViewsModelList.get(position).getId()));
                bundle.putString("imageUri", dashboardViewsModelList.get(position).getImageUrl());
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give 0 and odd positions give 2; for example, position 3 gives (3 % 2) *
        // 2 = 2. onCreateViewHolder ignores the type, so both use the same layout and differ only
        // in their recycling pool.
        return (position % 2) * 2;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DashboardViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public int getItemCount() {
        // The list has to be non-null, because size is read directly with no null check.
        return dashboardViewsModelList.size();
    }


    class DashboardViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView draweeView;
        /**
         * The divider that onBindViewHolder hides on the last row and shows on every other row.
         */
        private final View viewNews;
        private final View view;

        public DashboardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.viewImg);
            textView = (TextView) itemView.findViewById(R.id.viewText);
            viewNews = itemView.findViewById(R.id.view_news);
            tvHeadline = itemView.findViewById(R.id.viewHeadline);


        }



        private TextView textView;
        private TextView tvHeadline;


    }


}
