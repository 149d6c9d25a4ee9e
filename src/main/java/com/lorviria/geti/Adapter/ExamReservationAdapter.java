/*
 * Shows reservation rows of a category and its reservation value, reusing exam_overview_layout.
 * Card backgrounds alternate by position and the last row's value is drawn in colorBlack. The
 * holder saves the card color and text colors from the freshly inflated layout so each bind can
 * put them back.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.ExamDetailResponse;

import java.util.List;

public class ExamReservationAdapter extends RecyclerView.Adapter<ExamReservationAdapter.MyviewHolder>{

   private Context context;
   private List<ExamDetailResponse.ReservationItem> list;

    public ExamReservationAdapter(Context context,List<ExamDetailResponse.ReservationItem> list)
    {
     this.context=context;
     this.list=list;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as ExamOverviewAdapter, which is why the ids below have exam overview names.
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_overview_layout, parent, false);
        return new MyviewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int i) {
        // Only odd positions (1, 3, 5) set background1. Even positions get the card's original
        // color back during this bind.
        if(i%2==1)
        {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.background1));
        }
        else
        {
            holder.cardView.setCardBackgroundColor(holder.defaultCardColor);
        }
        // Heading shows getCategory and data shows getReservation.
        holder.heading.setText(list.get(i).getCategory());
        holder.data.setText(list.get(i).getReservation());
        // Only the final position gets black text: with 3 rows only i == 2 does; the rest get the
        // saved default colors.
        if(i==list.size()-1)
        {
            holder.data.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        else
        {
            holder.data.setTextColor(holder.defaultDataColor);
        }
    }

    @Override
    public int getItemCount() {
       // list must be non-null, since size() is called on it directly.
       return list.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        private TextView heading,data;
        private CardView cardView;
        private ColorStateList defaultCardColor, defaultDataColor;

        public MyviewHolder(View card) {
            super(card);
            this.heading = card.findViewById(R.id.examOverviewHeadingtext);
            this.data = card.findViewById(R.id.examOverviewDatatext);
            this.cardView = card.findViewById(R.id.examOverviewCardview);
            // Both values are read before any bind, so they are the layout's own card and text
            // colors, restored on even rows and on rows that are not last.
            this.defaultCardColor = cardView.getCardBackgroundColor();
            this.defaultDataColor = data.getTextColors();
        }

    }

}
