/*
 * Shows one row per sample-paper group, each row carrying three paper thumbnails that Fresco loads
 * from image URIs. Binding reads the first three papers of the datum at the row's position. Each
 * thumbnail gets its own click listener, which opens the sample paper detail screen with the
 * adapter-wide category and that paper's id. The constructor supplies the list and the category,
 * and both are only read afterwards.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.SamplePaperDetailActivity;
import com.lorviria.geti.dto.SamplePaperListingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SamplePaperListingAdapter extends RecyclerView.Adapter<SamplePaperListingAdapter.ViewHolder> {

    private Context context;
    /**
     * Each datum must hold at least three papers, because binding indexes papers 0, 1 and 2
     * directly; a shorter paper list throws IndexOutOfBoundsException.
     */
    private List<SamplePaperListingDTO.Datum> list;
    /**
     * Sent unchanged as the "category" extra on every click, whichever row or thumbnail was
     * tapped.
     */
    private String category;

    public SamplePaperListingAdapter(Context context, List<SamplePaperListingDTO.Datum> list, String category) {
        this.context = context;
        this.list = list;
        this.category = category;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_shelf_listing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every bind sets all three images and all three listeners,
        // replacing whatever the previous datum left on the holder.
        holder.sdvPaper.setImageURI(list.get(position).getPapers().get(0).getImage());
        holder.sdvPaper1.setImageURI(list.get(position).getPapers().get(1).getImage());
        holder.sdvPaper2.setImageURI(list.get(position).getPapers().get(2).getImage());

        holder.sdvPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SamplePaperDetailActivity.class);
                intent.putExtra("category", category);
                // The id is looked up when the tap happens, using the position this bind received,
                // so the first thumbnail sends papers.get(0)'s id.
                intent.putExtra("id", list.get(position).getPapers().get(0).getId());
                context.startActivity(intent);
            }
        });

        holder.sdvPaper1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SamplePaperDetailActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("id",list.get(position).getPapers().get(1).getId());
                context.startActivity(intent);
            }
        });

        holder.sdvPaper2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SamplePaperDetailActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("id",list.get(position).getPapers().get(2).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts one row per datum, not per paper: a list of 4 data shows 4 rows and 12
        // thumbnails.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvPaper;
        private SimpleDraweeView sdvPaper1;
        private SimpleDraweeView sdvPaper2;

        /**
         * Looks up the three drawee views once per inflated row, so binding never searches the
         * layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            sdvPaper = itemView.findViewById(R.id.sdv_sample_paper);
            sdvPaper1 = itemView.findViewById(R.id.sdv_sample_paper_2);
            sdvPaper2 = itemView.findViewById(R.id.sdv_sample_paper_1);
        }
    }
}
