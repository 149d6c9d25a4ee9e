/*
 * Shows one subject's homework assignments. Each row has a title, a submission date and a circular
 * date badge split from the createdAt string. Tapping a row opens BottomSheetHomeworkDetails with
 * the assignment's fields, the student, partner, subject, class and section values set at
 * construction, and a flag for whether re-upload is allowed. The context must be an
 * AppCompatActivity, because the sheet is shown through its support fragment manager.
 */
package com.lorviria.geti.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.HomeworkDetailsDTO;
import com.lorviria.geti.erp_module.ui.fragments.BottomSheetHomeworkDetails;

import java.util.List;

public class SubjectHomeworkAdapter extends RecyclerView.Adapter<SubjectHomeworkAdapter.ViewHolder> {

    private Context context;
    private List<HomeworkDetailsDTO.Datum> list;
    private int studentId;
    /**
     * Set once at construction and copied into every row's sheet arguments, so they are the same
     * for all rows.
     */
    private String partnerId,subjectId,className,classSection;

    public SubjectHomeworkAdapter(Context context, List<HomeworkDetailsDTO.Datum> list, int studentId, String partnerId, String subjectId,String className, String classSection){
        this.context = context;
        this.list = list;
        this.studentId = studentId;
        this.partnerId = partnerId;
        this.subjectId = subjectId;
        this.className = className;
        this.classSection = classSection;
    }

    @NonNull
    @Override
    public SubjectHomeworkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subjectwise_homework, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHomeworkAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The badge background alternates by position: 0 and 2 get the primary colour, 1 and 3 get
        // blue.
        if (position % 2 == 0) {
            holder.ivDate.setBackground(context.getResources().getDrawable(R.drawable.circle_filled_color_primary));
        } else {
            holder.ivDate.setBackground(context.getResources().getDrawable(R.drawable.circle_filled_blue));
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvSubmitDate.setText(list.get(position).getSubmissionDate());

        // createdAt must be non-null and contain a comma for the split below.
        String dateString= list.get(position).getCreatedAt();

        // Example: "12,Mar" gives day "12" and month "Mar"; with "12, Mar" the month keeps its
        // leading space. With no comma, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        holder.tvDate.setText((dateString.substring(0, dateString.indexOf(","))));
        holder.tvMonth.setText(dateString.substring(dateString.indexOf(",") + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-zero reUpload value, such as 1 or 2, sets the resubmit flag; 0 clears
                // it.
                Boolean resubmitt=false;
                if (list.get(position).getReUpload()!=0){
                    resubmitt=true;
                }else {
                    resubmitt=false;
                }

                // Each tap builds a new sheet with its own argument bundle.
                BottomSheetHomeworkDetails bottomSheetHomeworkDetails =BottomSheetHomeworkDetails.newInstance();
                Bundle bundle=new Bundle();
                bundle.putString("title",list.get(position).getTitle());
                bundle.putString("content",list.get(position).getContent());
                bundle.putString("downloadUrl",list.get(position).getDocument());
                bundle.putInt("assignmentId",list.get(position).getAssignmentId());
                bundle.putInt("studentId", studentId);
                bundle.putString("partnerId",partnerId);
                bundle.putString("subjectId",subjectId);
                bundle.putString("className",className);
                bundle.putString("classSection",classSection);
                bundle.putBoolean("isReSubmit",resubmitt);
                Log.e("details send to bottom", partnerId+" "+subjectId+" "+className+" "+classSection+" "+ studentId);
                bottomSheetHomeworkDetails.setArguments(bundle);
                // The cast throws ClassCastException if the adapter was built with a context that
                // is not an AppCompatActivity; the tag names the sheet in the fragment manager.
                if (((AppCompatActivity) context).getSupportFragmentManager() != null)
                    bottomSheetHomeworkDetails.show(((AppCompatActivity) context).getSupportFragmentManager(), "BottomSheetHomeworkDetails");

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubmitDate;
        private TextView tvDate;
        private TextView tvMonth;
        private ImageView ivDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the row's five views once per inflated holder.
            tvTitle = itemView.findViewById(R.id.avenirBlackTextView22);
            tvSubmitDate = itemView.findViewById(R.id.tv_submission_date);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMonth = itemView.findViewById(R.id.tv_month);
            ivDate = itemView.findViewById(R.id.imageView36);
        }
    }
}
