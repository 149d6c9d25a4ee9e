/*
 * Lists homework subjects for one student and opens HomeworkSubjectFragment when a subject is
 * tapped. An empty list still yields one row: getItemCount returns 1, getItemViewType reports the
 * placeholder type, onCreateViewHolder inflates empty_view_homework, and onBindViewHolder returns
 * before touching any data. With data, each row shows subject name, topic count and icon. The
 * partner, class, section and student values given to the constructor are forwarded on every tap.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.HomeworkSubjectFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.HomeworkDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.ViewHolder> {
    private Context context;
    private List<HomeworkDTO.Datum> list;
    /**
     * These values are not shown in rows; they are only copied into the bundle for the subject
     * screen.
     */
    private String partnerId, className, classSection;
    private int studentId;
    /**
     * onCreateViewHolder tests the literals 0 and 1, which must stay equal to these two constants.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int NORMAL = 1;

    public HomeworkAdapter(Context context, List<HomeworkDTO.Datum> list, String partnerId, String className, String classSection, int studentId) {

        this.context = context;
        this.list = list;
        this.partnerId = partnerId;
        this.className = className;
        this.classSection = classSection;
        this.studentId = studentId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 inflates the empty placeholder and type 1 the subject row; any other value falls
        // through to the placeholder layout plus a short error toast.
        if (viewType == 0) {
            Log.e("0", "empty");
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_homework, parent, false);
            return new ViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_subject, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_homework, parent, false);
        Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Returning early keeps the placeholder row from calling list.get(0) on an empty list,
        // which would throw IndexOutOfBoundsException.
        if (list.size() == 0) {
            Log.e("onBindView", "" + list.size());
            return;
        }
        holder.tvSubject.setText(list.get(position).getName());
        // Counts above 1 get the plural, anything else the singular, e.g. 3 gives "3 Topics" and 1
        // gives "1 Topic".
        if (list.get(position).getTopics() > 1) {
            holder.tvTopicCount.setText(list.get(position).getTopics() + " Topics");
        } else {
            holder.tvTopicCount.setText(list.get(position).getTopics() + " Topic");
        }

        holder.sdvSubjectIcon.setImageURI(list.get(position).getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle carries this row's subjectId plus the constructor's partnerId,
                // className, classSection and studentId to HomeworkSubjectFragment, which is
                // swapped into R.id.frame.
                Bundle bundle = new Bundle();
                bundle.putString("subjectId", list.get(position).getSubjectId());
                bundle.putString("partnerId", partnerId);
                bundle.putString("className", className);
                bundle.putString("classSection", classSection);
                bundle.putInt("studentId", studentId);

                CommonUtils.replaceFragmentWithBundle(context, new HomeworkSubjectFragment(), R.id.frame, true, bundle);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen from the list size, not the position, so all rows share one type.
        if (list.size() == 0) {
            Log.e("0", "ty");
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        } else {
            Log.e("else", "" + list.size());

            return NORMAL;
        }

    }

    @Override
    public int getItemCount() {
        // One row is reported for an empty list so the placeholder appears; otherwise the count
        // equals the list size.
        if (list.size() == 0) {
            return 1;
        }
        Log.e("size", "" + list.size());
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopicCount, tvSubject;
        private SimpleDraweeView sdvSubjectIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // avenirRegularTextView45 holds the topic count, avenirBlackTextView19 the subject
            // name and imageView35 the subject icon.
            tvTopicCount = itemView.findViewById(R.id.avenirRegularTextView45);
            tvSubject = itemView.findViewById(R.id.avenirBlackTextView19);
            sdvSubjectIcon = itemView.findViewById(R.id.imageView35);
        }
    }
}
