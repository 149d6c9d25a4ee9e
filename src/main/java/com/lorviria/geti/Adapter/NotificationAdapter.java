/*
 * Lists notification titles, one text row each, reusing the achievements row layout and its
 * tv_achievement text view. A null list shows no rows.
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
import com.lorviria.geti.dto.ApiNotificationResponse;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    private List<ApiNotificationResponse.Data.Notification> notificationList;

    public NotificationAdapter(Context context, List<ApiNotificationResponse.Data.Notification> notificationAdapterList) {
        this.context = context;
        this.notificationList = notificationAdapterList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.achievements_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The title goes through String.valueOf, so a non-string title still shows as text.
        holder.textView.setText(String.valueOf(notificationList.get(i).getTitle()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return notificationList != null ? notificationList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // This id comes from the achievements layout that this adapter reuses.
            textView = itemView.findViewById(R.id.tv_achievement);
        }
    }

}
