/*
 * Lists sample papers for a class, one row each with a label built from the category, the title,
 * the year and a download icon. The list passed in is held by reference and gives the item count.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.SchoolSamplePaperClassDetailDTO;

import java.util.List;

public class SchoolSamplePaperDetailAdapter extends RecyclerView.Adapter<SchoolSamplePaperDetailAdapter.ViewHolder> {

    private Context context;
    private List<SchoolSamplePaperClassDetailDTO.Datum> list;


    public SchoolSamplePaperDetailAdapter(Context context, List<SchoolSamplePaperClassDetailDTO.Datum> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sample_paper_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        // For a category "Maths", the short name reads "Sample Paper - Maths".
        holder.tvShortName.setText("Sample Paper - " + list.get(i).getCategory());
        holder.tvFullName.setText(list.get(i).getTitle());
        // String.valueOf turns the year into text before it reaches setText.
        holder.tvYear.setText(String.valueOf(list.get(i).getYear()));
        // The listener is attached to the download icon only, not the whole row, and reads the
        // item at the position captured at bind time.
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.get(i).getPaper();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the year, title, short-name and download views, found once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvYear, tvFullName, tvShortName;
        ImageView ivDownload;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvYear = view.findViewById(R.id.tv_year);
            tvFullName = view.findViewById(R.id.tv_name);
            tvShortName = view.findViewById(R.id.tv_short_name);
            ivDownload = view.findViewById(R.id.ic_download_sample_paper);
        }
    }
}
