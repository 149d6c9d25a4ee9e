/*
 * Lists the exams of one category as rows showing the short name and the full name after " - ".
 * Tapping a row starts ExamDetailActivity with the exam id as a String extra under "examId". The
 * two-argument constructor leaves categories null, and the click handler checks for that before
 * reading it.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.dto.EnterenceExamLanding;

import java.util.List;

public class EnterenceAdapter extends RecyclerView.Adapter<EnterenceAdapter.MyViewHolder> {

    private Context context;
    private List<EnterenceExamLanding.ExamsItem> list;
    /**
     * Optional; read only in the click handler, and only when it is non-null and has an entry at
     * the row's index.
     */
    private List<EnterenceExamLanding.CategoriesItem> categories;

    public EnterenceAdapter(Context context, List<EnterenceExamLanding.ExamsItem> list) {
        this.context = context;
        this.list = list;
    }

    public EnterenceAdapter(Context context, List<EnterenceExamLanding.ExamsItem> list, List<EnterenceExamLanding.CategoriesItem> list1) {
        this.context = context;
        this.list = list;
        this.categories = list1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.enterence_layout, parent, false);
        return new MyViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        // The full name gets a leading " - "; the short name is concatenated with "", so a null
        // short name shows as the text "null" instead of throwing.
        holder.fullName.setText(" - " + list.get(i).getFullName());
        holder.nicName.setText("" + list.get(i).getShortName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("examId", String.valueOf(list.get(i).getId()));
                // The category is looked up at the exam's own row index i, and only when that
                // index exists in categories, so a missing or shorter list just leaves "examCat"
                // out.
                if (categories != null && i < categories.size()) {
                    bundle.putString("examCat", categories.get(i).getCategory());
                }
                Intent intent = new Intent(context, ExamDetailActivity.class);
                // String.valueOf turns the id into a String, so the activity receives text, not a
                // number, under "examId".
                intent.putExtra("examId", String.valueOf(list.get(i).getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must be non-null, since size() is called on it directly.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nicName, fullName;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nicName = itemView.findViewById(R.id.nicName);
            this.fullName = itemView.findViewById(R.id.fullName);

        }
    }
}
