/*
 * Shows upcoming exams as cards with an icon, short and full name, type, and application, exam and
 * result dates, and opens ExamDetailActivity for the tapped exam. onBindViewHolder copies the
 * values from the HomeDTO.UpcomingExam at the position, with the dates as the strings the item
 * supplies. Each card's width is set to a fixed fraction of the display width. The context must be
 * an Activity, because it is cast to one to read the window metrics.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.dto.HomeDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeCompetitiveExamAdapter extends RecyclerView.Adapter<HomeCompetitiveExamAdapter.ViewHolder> {
    private Context context;
    private List<HomeDTO.UpcomingExam> compExamList;
    /**
     * Fraction of the display width given to each card, e.g. 0.82 on a 1080px display gives (int)
     * 885.6 = 885px.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO=0.82F;
    public HomeCompetitiveExamAdapter(Context context, List<HomeDTO.UpcomingExam> compExamList) {
        this.context=context;
        this.compExamList=compExamList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_exam_list_home,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.sdvExamIcon.setImageURI(compExamList.get(position).getIcon());
        holder.tvExamShortName.setText(compExamList.get(position).getExamTitle());
        holder.tvExamFullName.setText(compExamList.get(position).getExamFullName());
        holder.tvCategory.setText(compExamList.get(position).getExamType());
        // Dates go in exactly as the item supplies them; no parsing or formatting happens here.
        holder.tvApplicationDate.setText(compExamList.get(position).getApllicationDate());
        holder.tvExamDate.setText(compExamList.get(position).getExamDate());
        holder.tvResultDate.setText(compExamList.get(position).getResult());

        // Width is written straight into the item's existing layout params during binding; the
        // cast throws ClassCastException unless the context is an Activity.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        holder.itemView.getLayoutParams().width= (int)(displaymetrics.widthPixels*IMAGE_SCREEN_WIDTH_RATIO);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ExamDetailActivity.class);
                // The exam id is converted to a string before it is sent as examId, so
                // ExamDetailActivity receives a string extra whatever the DTO's type for it.
                intent.putExtra("examId",String.valueOf(compExamList.get(position).getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return compExamList.size();
    }

    /**
     * Caches the views of one exam card, found by id once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvExamShortName;
        private TextView tvExamFullName;
        private TextView tvCategory;
        private TextView tvExamDate;
        private TextView tvApplicationDate;
        private TextView tvResultDate;
        private SimpleDraweeView sdvExamIcon;
        private LinearLayout llSetReminder;
        private TextView tvSetReminder;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExamShortName=itemView.findViewById(R.id.tv_exam_short_name);
            tvExamFullName=itemView.findViewById(R.id.tv_exam_full_name);
            tvCategory=itemView.findViewById(R.id.tv_category);
            tvExamDate=itemView.findViewById(R.id.tv_exam_date);
            tvApplicationDate=itemView.findViewById(R.id.tv_application_date);
            tvResultDate=itemView.findViewById(R.id.tv_result_date);
            sdvExamIcon=itemView.findViewById(R.id.sdv_exam_icon);
            llSetReminder=itemView.findViewById(R.id.ll_set_reminder);
            tvSetReminder=itemView.findViewById(R.id.tv_set_reminder);
        }
    }
}
