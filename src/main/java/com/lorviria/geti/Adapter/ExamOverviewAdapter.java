/*
 * Shows exam overview rows of an icon, a heading and a data value from ExamOverViewModel, and
 * blanks rows whose data is the text "null". The last row's data is drawn in the colorBlack
 * resource, and other rows get back the text colors the holder read from the inflated layout.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.ExamOverViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExamOverviewAdapter extends RecyclerView.Adapter<ExamOverviewAdapter.MyviewHolder> {

    private List<ExamOverViewModel> list;
    private Context context;
    private LayoutInflater layoutInflater;

    public ExamOverviewAdapter(Context mContext, List<ExamOverViewModel> list)
    {
        this.context=mContext;
        this.list=list;
        this.layoutInflater=LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_overview_layout, parent, false);
        return new MyviewHolder(card);

    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int i) {

        // the server sends the text "null" for missing values
        if (!list.get(i).getData().equals("null")){
            holder.data.setText(list.get(i).getData());
            holder.heading.setText(list.get(i).getHeading());
            holder.sdvIcon.setImageURI(list.get(i).getUrl());
        } else {
            holder.data.setText("");
            holder.heading.setText("");
            // The cast selects the String overload of setImageURI, and passing null clears the
            // image.
            holder.sdvIcon.setImageURI((String) null);
        }

        // Only the final position gets black text: with 5 rows only i == 4 does.
        if(i==list.size()-1)
        {
            holder.data.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            // Puts back the layout's own colors, which a recycled holder last bound as the final
            // row would otherwise keep as black.
            holder.data.setTextColor(holder.defaultDataColors);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        private TextView heading,data;
        private ConstraintLayout mainLay;
        SimpleDraweeView sdvIcon;
        private ColorStateList defaultDataColors;

        public MyviewHolder(View card) {
            super(card);
            this.heading = card.findViewById(R.id.examOverviewHeadingtext);
            this.data = card.findViewById(R.id.examOverviewDatatext);
            // Read in the constructor, before any bind changes the color, so it holds the value
            // from the layout.
            this.defaultDataColors = this.data.getTextColors();
            this.mainLay = card.findViewById(R.id.mainLay);
            this.sdvIcon = card.findViewById(R.id.sdv_list_icon);
        }

    }
}
