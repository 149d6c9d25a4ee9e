/*
 * Lists exam schedules grouped by date: each outer row shows a date name and holds a nested
 * vertical list of that date's exams. Binding a row builds a fresh LinearLayoutManager and a
 * MyCampusOnlineExamScheduleListAdapter over the row's getExams list. The same OnExamSelection
 * given to this adapter's constructor is passed to every nested adapter.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.beans.ExamScheduleDetail;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;

import java.util.List;

public class MyCampusOnlineExamScheduleAdapter
        extends RecyclerView.Adapter<MyCampusOnlineExamScheduleAdapter.ViewHolder> {

    private Context context;
    private List<ExamScheduleDetail> itemList;
    private final OnExamSelection onExamSelection;

    public MyCampusOnlineExamScheduleAdapter(Context context,
                                             List<ExamScheduleDetail> itemList,
                                             OnExamSelection onExamSelection) {
        this.context = context;
        this.itemList = itemList;
        this.onExamSelection = onExamSelection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_explore_date_time, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExamScheduleDetail detail = itemList.get(position);
        holder.tvDate.setText(detail.getDateName());
        // A new layout manager and a new child adapter are set on every bind. They replace
        // whatever a recycled row's inner list showed before.
        holder.rvExamDetail.setLayoutManager(new LinearLayoutManager(context));
        MyCampusOnlineExamScheduleListAdapter examScheduleListAdapter = new MyCampusOnlineExamScheduleListAdapter
                (context, detail.getExams(), onExamSelection);
        holder.rvExamDetail.setAdapter(examScheduleListAdapter);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Handed unchanged to each nested MyCampusOnlineExamScheduleListAdapter.
     */
    public interface OnExamSelection {
        void OnItemClicked(Item item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private RecyclerView rvExamDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            rvExamDetail = itemView.findViewById(R.id.rvExamDetail);
        }
    }
}
