/*
 * Shows an exam's fee structure as rows of a category label from getCast and an amount from
 * getFee. Backgrounds alternate by position, and the separator line is hidden under the last row
 * only.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.ExamDetailResponse;

import java.util.List;

public class ExamFeesAdapter extends RecyclerView.Adapter<ExamFeesAdapter.MyviewHolder> {

    private Context context;
    private List<ExamDetailResponse.FeeStructureItem> list;
    public ExamFeesAdapter(Context context, List<ExamDetailResponse.FeeStructureItem > list)
    {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_fee_layout, parent, false);
        return new MyviewHolder(card);

    }

    @Override

    public void onBindViewHolder(@NonNull MyviewHolder holder, int i) {
        int itemLocation = i;
        // Even positions (0, 2, 4) get "#EEF4FF" and odd positions the white color resource; both
        // branches set a color because holders are recycled between positions.
        if (itemLocation % 2 == 0) {
            holder.mainLAyout.setBackgroundColor(Color.parseColor("#EEF4FF"));
        } else {
            holder.mainLAyout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.heading.setText(list.get(i).getCast());
        holder.data.setText(list.get(i).getFee());
        // Only the last row hides lineSep: with 4 items only i == 3 does. Other rows set it
        // visible again, since a recycled holder may have been the last row before.
        if(i==list.size()-1)
        {
            holder.lineSep.setVisibility(View.GONE);
        }
        else
        {
            holder.lineSep.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        // list must be non-null, since size() is called on it directly.
        return list.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        private TextView heading, data;
        private CardView cardView;
        private ImageView lineSep;
        private LinearLayout mainLAyout;

        public MyviewHolder(View card) {
            super(card);
            this.heading = card.findViewById(R.id.examOverviewHeadingtext);
            this.data = card.findViewById(R.id.examOverviewDatatext);
            this.cardView = card.findViewById(R.id.examOverviewCardview);
            this.lineSep = card.findViewById(R.id.lineSep);
            this.mainLAyout = card.findViewById(R.id.mainLAyout);
        }

    }
}
