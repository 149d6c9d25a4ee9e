/*
 * Lists scholarships as expandable title-and-description rows, or shows a single placeholder row
 * with an icon when the list is empty. getItemCount and getItemViewType both depend on whether the
 * list is empty. An empty list reports one item of the placeholder type; otherwise there is one
 * normal item per datum. onCreateViewHolder inflates the layout for each type, and
 * onBindViewHolder casts the holder back to the subclass it expects, so the type codes must agree
 * across these methods. Tapping a normal row shows or hides its description and swaps the
 * plus/minus icon.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.Scholarship;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ScholarshipAdapter extends RecyclerView.Adapter<ScholarshipAdapter.MyViewolder> {

    /**
     * These are the type codes returned by getItemViewType. onCreateViewHolder switches on the
     * literal values 0 and 1, so changing these constants without changing that switch would
     * inflate the wrong layout.
     */
    private static int VIEW_TYPE_NORMAL = 1;
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private List<Scholarship.Datum> list;
    private Context context;
    /**
     * Image URI for the placeholder row; it is only used when the list is empty.
     */
    private String iconUri;

    public ScholarshipAdapter(Context context, List<Scholarship.Datum> list, String iconUri) {
        this.context = context;
        this.list = list;
        this.iconUri = iconUri;
    }

    @Override
    public MyViewolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View viewEmpty = LayoutInflater.from(context).inflate(R.layout.empty_state_placement, parent, false);
                return new EmptyViewHolder(viewEmpty);
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_scholarship_layout, parent, false);
                return new NormalViewHolder(view);
            default:
                // getItemViewType only returns 0 or 1, so this branch runs only if the codes and
                // the switch drift apart; it still returns a placeholder holder so RecyclerView
                // gets a view.
                Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
                View defaultView = LayoutInflater.from(context).inflate(R.layout.empty_state_placement, parent, false);
                return new EmptyViewHolder(defaultView);
        }
    }

    @Override
    public void onBindViewHolder(MyViewolder myViewolder, int position) {
        // The cast below holds because the placeholder type only arises for an empty list, and
        // that type is always created as an EmptyViewHolder.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
            ((EmptyViewHolder) myViewolder).sdvEmptyState.setImageURI(iconUri);
        } else {
            NormalViewHolder holder = (NormalViewHolder) myViewolder;
            holder.tvHeading.setText(list.get(position).getTitle());
            // The description is parsed as HTML, so its markup is rendered instead of being shown
            // as literal tags.
            holder.tvDetails.setText(Html.fromHtml(list.get(position).getDescription()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Visibility itself is the expanded state. GONE means collapsed, so a tap
                    // shows the details with a minus icon, and the next tap hides them and
                    // restores the plus icon.
                    if (((NormalViewHolder) myViewolder).tvDetails.getVisibility() == View.GONE) {
                        ((NormalViewHolder) myViewolder).tvDetails.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) myViewolder).ivPlusMinus.setImageResource(R.drawable.ic_minus);
                    } else {
                        ((NormalViewHolder) myViewolder).tvDetails.setVisibility(View.GONE);
                        ((NormalViewHolder) myViewolder).ivPlusMinus.setImageResource(R.drawable.ic_plus);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Reporting one item for an empty list is what makes room for the placeholder row; with 3
        // scholarships the count is simply 3.
        if (list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    private class EmptyViewHolder extends MyViewolder {

        private SimpleDraweeView sdvEmptyState;

        public EmptyViewHolder(View view) {
            super(view);
            sdvEmptyState = view.findViewById(R.id.sdv_logo);
        }
    }

    private class NormalViewHolder extends MyViewolder {
        TextView tvHeading, tvDetails;
        ImageView ivPlusMinus;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvDetails = itemView.findViewById(R.id.tv_answer);
            tvHeading = itemView.findViewById(R.id.tv_question);
            ivPlusMinus = itemView.findViewById(R.id.iv_plus_minus);
        }
    }

    /**
     * Common base type, so the adapter's single generic parameter can stand for both holder kinds.
     */
    public class MyViewolder extends RecyclerView.ViewHolder {
        public MyViewolder(View itemView) {
            super(itemView);
        }
    }
}
