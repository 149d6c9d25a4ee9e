/*
 * Renders one date's exams as rows showing subject, time range, icon and a live badge, and opens
 * the exam instructions screen when a row is tapped. Each ViewHolder binds itself through onBind,
 * which reads the TodayExam at that index from the adapter's list. A tap passes the whole exam as
 * a Parcelable under the key "examDetail" to a new OnlineExamInstructionsFragment. The fragment is
 * placed through CommonUtils.replaceFragmentWithBundle into the container R.id.frame. onBind casts
 * the context to Activity, so the adapter must be built with an activity.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.OnlineExamInstructionsFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyCampusOnlineExamScheduleListAdapter
        extends RecyclerView.Adapter<MyCampusOnlineExamScheduleListAdapter.ViewHolder> {

    private Context context;
    private List<TodayExam> itemList;
    private final MyCampusOnlineExamScheduleAdapter.OnExamSelection onExamSelection;


    public MyCampusOnlineExamScheduleListAdapter(Context context,
                                                 List<TodayExam> itemList,
                                                 MyCampusOnlineExamScheduleAdapter.OnExamSelection onExamSelection) {
        this.context = context;
        this.itemList = itemList;
        this.onExamSelection = onExamSelection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_today_online_exam, parent, false);
        return new MyCampusOnlineExamScheduleListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding is handed to the holder, which reads itemList from the enclosing adapter.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Same shape as MyCampusOnlineExamScheduleAdapter.OnExamSelection, but this adapter's
     * constructor takes that outer interface, not this one.
     */
    public interface OnExamSelection {
        void OnItemClicked(Item item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvExamName, tvExamTime, tvLive;
        private final SimpleDraweeView sdvExamIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExamName = itemView.findViewById(R.id.tv_exam_name);
            tvExamTime = itemView.findViewById(R.id.tv_exam_time);
            sdvExamIcon = itemView.findViewById(R.id.sdvExamIcon);
            tvLive = itemView.findViewById(R.id.tv_live);
        }

        public void onBind(int i) {
            TodayExam detail = itemList.get(i);
            // The next line fills these metrics from the default display through an Activity cast,
            // which throws ClassCastException if the context is not an Activity.
            final DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            tvExamName.setText(detail.getSubject());
            // Joins start and end with a hyphen and no spaces, so start 10:00 and end 11:00 give
            // "10:00-11:00".
            tvExamTime.setText(String.format("%s-%s", detail.getStartTime(), detail.getEndTime()));
            sdvExamIcon.setImageURI(detail.getImage());
            // The live badge shows only when getLive() equals 1. Any other value, such as 0 or 2,
            // hides it and frees its space.
            tvLive.setVisibility(detail.getLive()==1? View.VISIBLE: View.GONE);
            // A new listener is set on each bind and captures this bind's detail, so a recycled
            // row opens the exam it currently shows.
            itemView.setOnClickListener(v ->{
                Bundle bundle = new Bundle();
                bundle.putParcelable("examDetail", detail);
                // The container R.id.frame and the true flag go to CommonUtils, which decides how
                // the fragment replacement is done.
                CommonUtils.replaceFragmentWithBundle(context, new OnlineExamInstructionsFragment(), R.id.frame, true, bundle);
            });
        }
    }
}
