/*
 * Shows today's online exams as a list of rows, each stretched to 85% of the screen width.
 * onCreateViewHolder inflates a data-bound row layout, and ViewHolder.onBind fills in the subject,
 * the start-end time, the image and a live badge for the exam at that position. Tapping a row
 * passes the exam as a parcelable "examDetail" argument to a new OnlineExamInstructionsFragment
 * placed in R.id.frame.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.OnlineExamInstructionsFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.databinding.ItemTodayOnlineExamBinding;
import com.lorviria.geti.dto.beans.TodayExam;

import java.util.ArrayList;

public class TodayOnlineExamAdapter extends RecyclerView.Adapter<TodayOnlineExamAdapter.ViewHolder> {

    /**
     * Share of the screen width that each row takes; for example a 1080 px wide display gives rows
     * (int)(1080 * 0.85) = 918 px wide.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO = .85f;

    /**
     * Must be an Activity, because onBind casts it to read the display metrics and also passes it
     * on for the fragment transaction.
     */
    private Context context;
    private final ArrayList<TodayExam> todaysExamList;
    /**
     * Only the most recently inflated binding is kept here; each ViewHolder holds its own binding
     * for binding work.
     */
    private ViewDataBinding binding;

    public TodayOnlineExamAdapter(Context context, ArrayList<TodayExam> todaysExamList) {
        this.context = context;
        this.todaysExamList = todaysExamList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_today_online_exam, parent, false);
        return new ViewHolder((ItemTodayOnlineExamBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TodayOnlineExamAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return todaysExamList == null ? 0 : todaysExamList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemTodayOnlineExamBinding itemBinding;

        public ViewHolder(@NonNull ItemTodayOnlineExamBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public void onBind(int position) {

            TodayExam exam = todaysExamList.get(position);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            itemBinding.getRoot().getLayoutParams().width
                    = (int) (displaymetrics.widthPixels * IMAGE_SCREEN_WIDTH_RATIO);

            itemBinding.tvExamName.setText(exam.getSubject());
            // Start and end times are joined by a hyphen, e.g. "10:00" and "11:00" become
            // "10:00-11:00".
            itemBinding.tvExamTime.setText(String.format("%s-%s", exam.getStartTime(), exam.getEndTime()));
            itemBinding.sdvExamIcon.setImageURI(exam.getImage());
            // Only a live value of exactly 1 shows the badge; every other value hides it, so a
            // recycled row doesn't keep an earlier badge.
            itemBinding.tvLive.setVisibility(exam.getLive().intValue() == 1 ? View.VISIBLE : View.GONE);

            // The lambda captures this bind's exam, so a tap always opens the exam currently shown
            // in the row.
            itemBinding.getRoot().setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("examDetail", exam);
                CommonUtils.replaceFragmentWithBundle(context,
                        new OnlineExamInstructionsFragment(), R.id.frame, true,
                        bundle);
            });

        }

    }
}
