/*
 * Shows news items as rows with an image, plain text taken from HTML content, a headline, a date
 * and a view count. Each optional field is cleared first and set only when the item has a value,
 * so a recycled row never carries over another item's data. The list given to the constructor is
 * held by reference and gives the item count.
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
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolNewsAdapter extends RecyclerView.Adapter<SchoolNewsAdapter.DashboardViewHolder> {
    DashboardViewHolder dashboardViewHolder;
    List<GetPlaySchoolDetail.NewsItem> dashboardViewsModelList;
    LayoutInflater layoutInflater;
    Context context;

    public SchoolNewsAdapter(Context context, List<GetPlaySchoolDetail.NewsItem> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dashboardViewsModelList = list;
    }


    public DashboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates through the inflater made from the constructor's context, using the same layout
        // for every view type.
        View inflate = this.layoutInflater.inflate(R.layout.dashbaord_latest_news, viewGroup, false);

        return new DashboardViewHolder(inflate);
    }

    public void onBindViewHolder(@NonNull DashboardViewHolder dashboardViewHolder2, final int i) {

        dashboardViewHolder2.textView.setText("");
        if (dashboardViewsModelList.get(i).getContent() != null) {

            // Html.fromHtml parses the content and toString keeps only its text, so tags are
            // dropped from the displayed snippet.
            String strFromHtml = Html.fromHtml(dashboardViewsModelList.get(i).getContent()).toString();
            dashboardViewHolder2.textView.setText(strFromHtml);

        }
        // The cast selects the String overload of setImageURI. Passing null clears any image a
        // recycled holder still shows.
        dashboardViewHolder2.draweeView.setImageURI((String) null);
        if (dashboardViewsModelList.get(i).getImageUrl() != null) {

            dashboardViewHolder2.draweeView.setImageURI(dashboardViewsModelList.get(i).getImageUrl());

        }
        dashboardViewHolder2.tvNewsDate.setText("");
        if (dashboardViewsModelList.get(i).getCreatedAt() != null) {

            String newsDate = dashboardViewsModelList.get(i).getCreatedAt();
            // Only the part before the first space is shown, so "X Y" becomes "X". A value without
            // a space leaves the date view empty.
            if (newsDate.contains(" ")) {
                int posSpaceIndex = newsDate.indexOf(" ");
                String getTrulyDate = newsDate.substring(0, posSpaceIndex);
                dashboardViewHolder2.tvNewsDate.setText(getTrulyDate);
            }
        }
        // The headline is set without a null check, so it is replaced on every bind.
        dashboardViewHolder2.tvHeadLine.setText(dashboardViewsModelList.get(i).getTitle());
        // A view total of 12 reads "12 views"; a null total leaves the view empty.
        dashboardViewHolder2.tvNewsViews.setText("");
        if (dashboardViewsModelList.get(i).getViewTotal() != null) {
            dashboardViewHolder2.tvNewsViews.setText(dashboardViewsModelList.get(i).getViewTotal() + " views");
        }


        // On tap, a bundle is built with the item's id converted to a String and its image URL,
        // read at the position captured when the row was bound.
        dashboardViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("newsId", String.valueOf(dashboardViewsModelList.get(i).getId()));
                bundle.putString("imageUri", dashboardViewsModelList.get(i).getImageUrl());

            }
        });
    }

    public void onViewAttachedToWindow(@NonNull DashboardViewHolder dashboardViewHolder) {
        super.onViewAttachedToWindow(dashboardViewHolder);
    }

    /**
     * Even positions return 0 and odd ones return 2; for example, position 3 gives (3 % 2) * 2 =
     * 2. RecyclerView keeps holders of different types in separate recycle pools, although
     * onCreateViewHolder inflates the same layout for both.
     */
    public int getItemViewType(int i) {
        return (i % 2) * 2;
    }

    public int getItemCount() {
        return this.dashboardViewsModelList.size();
    }

    /**
     * Looks up the row's image, text, headline, date and view-count views once, when the holder is
     * created.
     */
    class DashboardViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final SimpleDraweeView draweeView;
        private TextView textView;
        private TextView tvHeadLine;
        private TextView tvNewsDate;
        private TextView tvNewsViews;

        public DashboardViewHolder(View view2) {
            super(view2);
            this.view = view2;
            this.draweeView = view2.findViewById(R.id.viewImg);
            this.textView = view2.findViewById(R.id.viewText);
            this.tvHeadLine = view2.findViewById(R.id.viewHeadline);
            this.tvNewsDate = view2.findViewById(R.id.tv_news_date);
            this.tvNewsViews = view2.findViewById(R.id.tv_news_views);

        }
    }
}
