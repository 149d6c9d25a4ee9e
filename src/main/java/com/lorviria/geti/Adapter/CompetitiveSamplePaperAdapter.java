/*
 * Shows sample paper cover images in a RecyclerView and opens the detail screen for the tapped
 * paper, passing the category given at construction along with the paper id.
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
import com.lorviria.geti.dto.SamplePaperLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CompetitiveSamplePaperAdapter extends RecyclerView.Adapter<CompetitiveSamplePaperAdapter.ViewHolder> {
    private Context context;
    private List<SamplePaperLandingDTO.Datum.Paper> paperList;
    private String category;

    public CompetitiveSamplePaperAdapter(Context context, List<SamplePaperLandingDTO.Datum.Paper> paperList, String category) {
        this.context = context;
        this.paperList = paperList;
        this.category = category;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_shelf, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The click listener captures the bind-time position, so the paper opened is the one this row
     * showed when it was last bound; the detail screen receives "category" and "id" extras.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.sdvSamplePaper.setImageURI(paperList.get(position).getImage());

        holder.sdvSamplePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SamplePaperDetailActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("id", paperList.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * There is no null check here, so the paper list must be non-null whenever the adapter is
     * attached.
     */
    @Override
    public int getItemCount() {
        return paperList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder in the constructor and reused on every bind.
         */
        private SimpleDraweeView sdvSamplePaper;

        public ViewHolder(View itemView) {
            super(itemView);

            sdvSamplePaper = itemView.findViewById(R.id.sdv_sample_paper);

        }
    }
}
