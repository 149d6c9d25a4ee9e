/*
 * Shows each online class as a card with its teacher, title, start and end times, a left-to-right
 * gradient built from the class's two color strings, and a LIVE or REC badge chosen by its live
 * value. The partner id, class name, class type and student id given to the constructor never
 * appear on the cards. They only go into the Bundle that a tap sends to a new TimeTableFragment,
 * so every row opens the timetable with the same arguments, whichever class was tapped.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.TimeTableFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.OnlineClassLandingDTO;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class OnlineTodayClassesAdapter extends RecyclerView.Adapter<OnlineTodayClassesAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to read badge colors from resources and to pass to CommonUtils for the
     * fragment switch.
     */
    private Context context;
    private List<OnlineClassLandingDTO.OnlineClass> onlineClassList;
    /**
     * Copied unchanged into every tap's Bundle under the key "partnerId". className, classType and
     * studentId below are handled the same way under their own key names.
     */
    private String partnerId;
    private String className;
    private String classType;
    private int studentId;

    public OnlineTodayClassesAdapter(Context context, List<OnlineClassLandingDTO.OnlineClass> onlineClassList, String partnerId, String className, String classType,int studentId) {
        this.context = context;
        this.onlineClassList = onlineClassList;
        this.partnerId = partnerId;
        this.className = className;
        this.classType = classType;
        this.studentId=studentId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_today_classes, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTeacherName.setText("By: " + onlineClassList.get(position).getTeacher());
        holder.tvSubject.setText(onlineClassList.get(position).getTitle());

        // The badge is shown only for live value 1 ("LIVE") and 2 ("REC"). For any other value
        // the badge is hidden.
        if (onlineClassList.get(position).getLive() == 1 || onlineClassList.get(position).getLive() == 2) {
            holder.cvLive.setVisibility(View.VISIBLE);
            if (onlineClassList.get(position).getLive() == 1) {
                holder.tvLive.setText("LIVE");
                holder.cvLive.setCardBackgroundColor(context.getResources().getColor(R.color.live_color));
            } else if (onlineClassList.get(position).getLive() == 2) {
                holder.tvLive.setText("REC");
                holder.cvLive.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            holder.cvLive.setVisibility(View.GONE);
        }

        holder.tvStartTime.setText(onlineClassList.get(position).getStartTime());
        holder.tvEndTime.setText(onlineClassList.get(position).getEndTime());

        // Color.parseColor throws IllegalArgumentException for a string it can't read as a color
        // such as "#RRGGBB" or "#AARRGGBB". Nothing here catches it, so both color fields must
        // hold valid color strings for the row to bind.
        int colors[]={Color.parseColor(onlineClassList.get(position).getStartColor()), Color.parseColor(onlineClassList.get(position).getEndColor())};
        GradientDrawable gd= new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // GradientDrawable takes the radius in pixels, so the rounding is 15 px at any screen
        // density. Setting the drawable as the item background replaces whatever background the
        // layout gave the row.
        gd.setCornerRadius(15f);
        holder.itemView.setBackground(gd);

        // Each bind sets a new listener, replacing the one left from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("partnerId",partnerId);
                bundle.putString("className",className);
                bundle.putString("classType",classType);
                bundle.putInt("studentId",studentId);
                // The bundle goes to CommonUtils.replaceFragmentWithBundle together with a new
                // TimeTableFragment and the container R.id.frame. The true flag is passed as it
                // stands.
                CommonUtils.replaceFragmentWithBundle(context, new TimeTableFragment(),R.id.frame,true,bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return onlineClassList.size();
    }

    /**
     * Looks up the badge card, the badge text and the four text views once, when a row is
     * inflated, so each bind only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private MaterialCardView cvLive;
        private TextView tvLive;
        private TextView tvSubject;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvTeacherName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cvLive = itemView.findViewById(R.id.cv_live);
            tvLive = itemView.findViewById(R.id.tv_live);
            tvSubject = itemView.findViewById(R.id.tv_subject_name);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
        }
    }

}
