/*
 * Lists events as cards showing title, times, weekday and date, colored by each event's expired
 * flag, and opens an event detail screen when a card is tapped. An empty list is shown as one
 * placeholder row: the item count, the view type and the binding all test the list size. A tap
 * puts the event's id in a Bundle under the key "eventId" and passes it, with a new
 * EventDetailFragment, to the shared fragment-replacing helper, which targets the frame container.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.EventDetailFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.EventListDTO;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {
    /**
     * View types from getItemViewType: 0 for the placeholder row of an empty list, 1 for an event
     * row.
     */
    private static int EMPTY_LIST_PLACEHOLDER_VIEW_TYPE = 0;
    private static int NORMAL_VIEW_TYPE = 1;
    private Context context;
    private List<EventListDTO.Datum> eventList;

    public EventsAdapter(Context context, List<EventListDTO.Datum> eventList) {
        this.context = context;
        this.eventList = eventList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder and event rows inflate different layouts, but both use the same holder
        // class.
        if (viewType == EMPTY_LIST_PLACEHOLDER_VIEW_TYPE) {
            Log.e("0", "empty");
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_events, parent, false);
            return new ViewHolder(view);
        } else if (viewType == NORMAL_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_events, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_events, parent, false);
            Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
            return new ViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding is skipped for an empty list because the single placeholder row would otherwise
        // read eventList.get(0) and throw.
        if (eventList.size() != 0) {
            holder.tvEventTitle.setText(eventList.get(position).getTitle());
            holder.tvStartTime.setText(eventList.get(position).getStartTime());
            holder.tvEndTime.setText(eventList.get(position).getEndTime());
            holder.tvDay.setText(eventList.get(position).getDay());
            holder.tvDate.setText(eventList.get(position).getDate());
            // An empty end time hides both the end-time text and the arrow between the two times,
            // leaving only the start time. The comparison calls equals on the end time, so it must
            // not be null.
            if (!eventList.get(position).getEndTime().equals("")) {
                holder.tvEndTime.setVisibility(View.VISIBLE);
                holder.ivNextArrow.setVisibility(View.VISIBLE);
            } else {
                holder.tvEndTime.setVisibility(View.GONE);
                holder.ivNextArrow.setVisibility(View.GONE);
            }
            // The expired flag picks one of three color schemes: 1 uses the expired colors and
            // shows the tick, 2 uses the current-event background with white text, and 0 uses a
            // white card with dark text. For any other value nothing here is set, so a recycled
            // holder keeps the colors and tick from whatever it showed before.
            if (eventList.get(position).getExpired() == 1) {
                holder.cvDateDay.setCardBackgroundColor(context.getResources().getColor(R.color.expired_event_background_color));
                holder.cvContent.setCardBackgroundColor(context.getResources().getColor(R.color.expired_event_background_color));
                // Only the expired scheme shows the tick; the other two hide it again, which is
                // needed because holders are reused between rows.
                holder.ivTick.setVisibility(View.VISIBLE);
                holder.tvEndTime.setTextColor(context.getResources().getColor(R.color.expired_event_text_color));
                holder.tvStartTime.setTextColor(context.getResources().getColor(R.color.expired_event_text_color));
                holder.tvDay.setTextColor(context.getResources().getColor(R.color.expired_event_text_color));
                holder.tvDate.setTextColor(context.getResources().getColor(R.color.expired_event_text_color));
                holder.tvEventTitle.setTextColor(context.getResources().getColor(R.color.expired_event_text_color));
                // The arrow is an image, so in each of the three schemes it is tinted with a color
                // filter instead of a text color.
                holder.ivNextArrow.setColorFilter(context.getResources().getColor(R.color.expired_event_text_color), PorterDuff.Mode.SRC_ATOP);
            } else if (eventList.get(position).getExpired() == 2) {
                holder.cvDateDay.setCardBackgroundColor(context.getResources().getColor(R.color.current_event_background_color));
                holder.cvContent.setCardBackgroundColor(context.getResources().getColor(R.color.current_event_background_color));
                holder.ivTick.setVisibility(View.GONE);
                holder.tvEndTime.setTextColor(context.getResources().getColor(R.color.md_white_1000));
                holder.tvStartTime.setTextColor(context.getResources().getColor(R.color.md_white_1000));
                holder.tvDay.setTextColor(context.getResources().getColor(R.color.md_white_1000));
                holder.tvDate.setTextColor(context.getResources().getColor(R.color.md_white_1000));
                holder.tvEventTitle.setTextColor(context.getResources().getColor(R.color.md_white_1000));
                holder.ivNextArrow.setColorFilter(context.getResources().getColor(R.color.md_white_1000), PorterDuff.Mode.SRC_ATOP);
            } else if (eventList.get(position).getExpired() == 0) {
                holder.cvDateDay.setCardBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
                holder.cvContent.setCardBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
                holder.ivTick.setVisibility(View.GONE);
                holder.tvEndTime.setTextColor(context.getResources().getColor(R.color.search_black));
                holder.tvStartTime.setTextColor(context.getResources().getColor(R.color.search_black));
                // In this scheme the times and the arrow use the search_black color, while
                // weekday, date and title use pure black.
                holder.tvDay.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                holder.tvDate.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                holder.tvEventTitle.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                holder.ivNextArrow.setColorFilter(context.getResources().getColor(R.color.search_black), PorterDuff.Mode.SRC_ATOP);
            }


            holder.itemView.setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The detail screen receives only the id, read from the event at the
                            // position captured when this row was bound.
                            bundle.putInt("eventId", eventList.get(position).getId());
                            CommonUtils.replaceFragmentWithBundle(context, new EventDetailFragment(), R.id.frame, true, bundle);
                        }
                    });
        } else {
            Log.e("onBindView", "" + eventList.size());
        }


    }

    @Override
    public int getItemViewType(int position) {
        if (eventList.size() == 0) {

            return EMPTY_LIST_PLACEHOLDER_VIEW_TYPE;
        } else {

            return NORMAL_VIEW_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // Reporting one row for an empty list is what lets the placeholder appear.
        if (eventList.size() == 0)
            return 1;
        else {
            return eventList.size();
        }
    }

    /**
     * Holds the card, text and image views of an event row; on a placeholder row these lookups run
     * against the placeholder layout, and binding never uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cvDateDay;
        private CardView cvContent;
        private TextView tvEventTitle;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvDay;
        private TextView tvDate;
        private ImageView ivTick;
        private ImageView ivNextArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            cvContent = (CardView) itemView.findViewById(R.id.cv_content);
            cvDateDay = (CardView) itemView.findViewById(R.id.cv_date_day);
            tvDay = (TextView) itemView.findViewById(R.id.tv_weekday);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvEventTitle = (TextView) itemView.findViewById(R.id.tv_event_heading);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            ivTick = (ImageView) itemView.findViewById(R.id.ic_tick);
            ivNextArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }
}
