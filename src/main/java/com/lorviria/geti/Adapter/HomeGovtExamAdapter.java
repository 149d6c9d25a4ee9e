/*
 * Shows government exams in the exam card layout, each card 82% of the display width, and opens
 * ExamDetailActivity with the tapped exam's id. The icon is loaded through a Fresco controller
 * built on each bind rather than through setImageURI. That controller takes over the holder's
 * previous controller and lets a failed image be retried by tapping it. The context is cast to
 * Activity to read the display width, so it must be one.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.dto.HomeDTO;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeGovtExamAdapter extends RecyclerView.Adapter<HomeGovtExamAdapter.ViewHolder> {

    private Context context;
    private List<HomeDTO.GovtExam> govtExamList;
    /**
     * Fraction of the display width given to each card.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO=0.82F;

    public HomeGovtExamAdapter(Context context, List<HomeDTO.GovtExam> govtExamList) {
        this.context=context;
        this.govtExamList=govtExamList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_exam_list_home,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setOldController hands Fresco the controller already attached to this recycled view so
        // it can reuse it instead of creating a new one each bind; setTapToRetryEnabled lets a
        // failed download be retried by tapping the image.
        AbstractDraweeController controller=Fresco.newDraweeControllerBuilder()
                .setUri(govtExamList.get(position).getIcon())
                .setTapToRetryEnabled(true)
                .setOldController(holder.sdvExamIcon.getController())
                .build();

        // Width example: a 720px display gives 720 × 0.82 = 590.4, truncated to 590px; the cast
        // throws ClassCastException unless the context is an Activity.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        holder.itemView.getLayoutParams().width= (int)(displaymetrics.widthPixels*IMAGE_SCREEN_WIDTH_RATIO);

        // The controller built above has no effect until it is attached here.
        holder.sdvExamIcon.setController(controller);
        holder.tvExamShortName.setText(govtExamList.get(position).getExamTitle());
        holder.tvExamFullName.setText(govtExamList.get(position).getExamFullName());
        holder.tvCategory.setText(govtExamList.get(position).getExamType());
        holder.tvApplicationDate.setText(govtExamList.get(position).getApllicationDate());
        holder.tvExamDate.setText(govtExamList.get(position).getExamDate());
        holder.tvResultDate.setText(govtExamList.get(position).getResult());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ExamDetailActivity.class);
                // The id is converted to a string and sent as examId, the key ExamDetailActivity
                // is given.
                intent.putExtra("examId",String.valueOf(govtExamList.get(position).getId()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return govtExamList.size();
    }

    /**
     * Caches the icon and text views of one exam card, looked up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvExamShortName;
        private TextView tvExamFullName;
        private TextView tvCategory;
        private TextView tvExamDate;
        private TextView tvApplicationDate;
        private TextView tvResultDate;
        private SimpleDraweeView sdvExamIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            tvExamShortName=itemView.findViewById(R.id.tv_exam_short_name);
            tvExamFullName=itemView.findViewById(R.id.tv_exam_full_name);
            tvCategory=itemView.findViewById(R.id.tv_category);
            tvExamDate=itemView.findViewById(R.id.tv_exam_date);
            tvApplicationDate=itemView.findViewById(R.id.tv_application_date);
            tvResultDate=itemView.findViewById(R.id.tv_result_date);
            sdvExamIcon=itemView.findViewById(R.id.sdv_exam_icon);

        }
    }
}
