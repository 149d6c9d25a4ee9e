/*
 * Feeds a RecyclerView with campus event cards, or with one placeholder row when the event list is
 * empty. getItemCount and getItemViewType look only at whether the list is empty, so an empty list
 * gives a count of 1 and view type 0. onCreateViewHolder turns that type into an EmptyViewHolder,
 * which onBindViewHolder fills with iconUri. A non-empty list gives one NormalViewHolder per
 * event, bound with its image, title, location and a two-line start date.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.CampusEvents;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CampusEventsAdapter extends RecyclerView.Adapter<CampusEventsAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder switches on their literal
     * values 0 and 1, so a change here needs the same change there.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int VIEW_TYPE_NORMAL = 1;
    private Context context;
    private List<CampusEvents.Datum> eventsList;
    /**
     * Image URI shown in the placeholder row when the list is empty.
     */
    private String iconUri;

    public CampusEventsAdapter(Context context, List<CampusEvents.Datum> eventsList, String iconUri) {
        this.context = context;
        this.eventsList = eventsList;
        this.iconUri = iconUri;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 1: // VIEW_TYPE_NORMAL
                v = LayoutInflater.from(context).inflate(R.layout.item_campus_events, parent, false);
                return new NormalViewHolder(v);
            case 0: // VIEW_TYPE_EMPTY_LIST_PLACEHOLDER
                v = LayoutInflater.from(context).inflate(R.layout.empty_state_campus_events, parent, false);
                return new EmptyViewHolder(v);
        }

        // Reached only for a view type other than 0 or 1; a toast is shown and an empty-state
        // layout is still returned, so the caller always gets a holder.
        Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
        v = LayoutInflater.from(context).inflate(R.layout.empty_state_placement, parent, false);
        return new EmptyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {

            // The casts depend on onCreateViewHolder making an EmptyViewHolder for type 0 and a
            // NormalViewHolder for type 1.
            if (getItemViewType(position) == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
                ((EmptyViewHolder) holder).sdvEmptyState.setImageURI(iconUri);
            } else {

                ((NormalViewHolder) holder).sdvEvents.setImageURI(eventsList.get(position).getImageUrl());
                ((NormalViewHolder) holder).tvTitle.setText(eventsList.get(position).getTitle());
                ((NormalViewHolder) holder).tvLocation.setText(eventsList.get(position).getLocation());
                SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // The start date is handed to CommonUtils.parseDate with both patterns; if the
                // result is "dd MMM" text such as "05 Mar", the next line turns it into "05\nMar",
                // putting day and month on separate lines.
                String input = CommonUtils.parseDate(eventsList.get(position).getStartDate(), outputDateFormat, inputDateFormat);
                input = input.replaceAll(" ", "\n");
                SpannableString ss = new SpannableString(input);
                // Indices 3 to 6 cover the month after the two-digit day and the newline, which is
                // drawn at 80% size; a result shorter than six characters makes setSpan throw, and
                // the catch below handles it.
                ss.setSpan(new RelativeSizeSpan(0.8f), 3, 6, 0); // set size
                ((NormalViewHolder) holder).tvDate.setText(ss);
            }
        } catch (Exception e) {
            // Bind failures are logged, and the date of a normal row is cleared so it does not
            // show a value from an earlier binding.
            e.printStackTrace();
            if (holder instanceof NormalViewHolder) {
                ((NormalViewHolder) holder).tvDate.setText("");
            }
        }
    }


    @Override
    public int getItemViewType(int position) {

        // eventsList must not be null, since size() is called directly; only emptiness is checked,
        // so every row of a non-empty list is a normal row.
        if (eventsList.size() == 0) {
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        } else return VIEW_TYPE_NORMAL;

    }

    @Override
    public int getItemCount() {
        // One slot for the placeholder when the list is empty.
        if (eventsList.size() == 0) {
            return 1;
        } else return eventsList.size();
    }


    private class NormalViewHolder extends ViewHolder {
        private SimpleDraweeView sdvEvents;
        private TextView tvDate, tvTitle, tvLocation;

        public NormalViewHolder(View itemView) {
            super(itemView);
            sdvEvents = itemView.findViewById(R.id.sdv_event);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLocation = itemView.findViewById(R.id.tv_location);

        }
    }

    private class EmptyViewHolder extends ViewHolder {

        private SimpleDraweeView sdvEmptyState;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            sdvEmptyState = itemView.findViewById(R.id.sdv_logo);
        }
    }

    /**
     * Common base type for the adapter's generic parameter, so onCreateViewHolder can return
     * either holder kind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
