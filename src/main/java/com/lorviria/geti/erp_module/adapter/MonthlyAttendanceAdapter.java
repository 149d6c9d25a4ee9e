/*
 * Shows monthly attendance history, one row per month with attended and missed counts and a donut
 * percentage, and one placeholder row when the history is empty. getItemCount, getItemViewType and
 * onBindViewHolder each branch on an empty list and must agree. An empty list gives a count of 1,
 * view type 0, and a bind that leaves the placeholder as inflated.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.erp_module.dto.beans.AttendanceDTO;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

public class MonthlyAttendanceAdapter extends RecyclerView.Adapter<MonthlyAttendanceAdapter.ViewHolder> {

    private Context context;
    private List<AttendanceDTO.History> list;
    /**
     * onCreateViewHolder switches on the literals 0 and 1, which must stay equal to these two
     * values.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int NORMAL = 1;

    public MonthlyAttendanceAdapter(Context context, List<AttendanceDTO.History> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        switch (viewType) {
            case 0:
                Log.e("0", "empty");
                v = LayoutInflater.from(context).inflate(R.layout.empty_view_attendance, parent, false);
                return new MonthlyAttendanceAdapter.ViewHolder(v);

            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_monthly_attendance, parent, false);
                return new MonthlyAttendanceAdapter.ViewHolder(v);
            // getItemViewType returns only 0 or 1, so this branch runs only if some other type is
            // requested. It still returns a placeholder row and shows a toast.
            default:
                v = LayoutInflater.from(context).inflate(R.layout.empty_view_attendance, parent, false);
                Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
                return new MonthlyAttendanceAdapter.ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The placeholder row's holder is left without data, so its view fields are never touched.
        if (list.size() == 0) {
            Log.e("onBindView", "" + list.size());
        } else {

            holder.tvMonth.setText(list.get(position).getMonth());
            // Counts are formatted as text; for example, present "18" gives "18 Attended".
            holder.tvDaysAttended.setText(String.format("%s Attended", list.get(position).getPresent()));
            holder.tvDaysMissed.setText(String.format("%s Missed", list.get(position).getAbsent()));
            // The percentage arrives as a String; "87.5" sets progress 87.5, and text that is not
            // a number throws NumberFormatException.
            holder.dpPercentage.setProgress(Float.parseFloat(list.get(position).getPercentage()));

        }

    }

    @Override
    public int getItemViewType(int position) {
        int res;
        if (list.size() == 0) {
            Log.e("0", "ty");
            res = VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        } else {
            Log.e("else", "" + list.size());
            res = NORMAL;
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder row
        if (list.size() == 0) {
            // Returning 1 here together with type 0 makes RecyclerView create and bind exactly one
            // placeholder.
            return 1;
        } else {
            Log.e("size", "" + list.size());
            return list.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMonth, tvDaysAttended, tvDaysMissed;
        private DonutProgress dpPercentage;

        /**
         * Both layouts go through this constructor; for ids absent from the placeholder layout,
         * findViewById returns null, which is harmless because binding skips that row.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tvMonth = (TextView) itemView.findViewById(R.id.avenirRegularTextView43);
            tvDaysAttended = (TextView) itemView.findViewById(R.id.avenirRegularTextView44);
            tvDaysMissed = (TextView) itemView.findViewById(R.id.avenirRegularTextView57);
            dpPercentage = (DonutProgress) itemView.findViewById(R.id.dp_attendance_percentage);


        }
    }
}
