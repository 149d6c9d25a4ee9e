/*
 * Lists exam centres as rows with alternating backgrounds, showing the college name and the
 * address. Long addresses go into one text view and short ones into another, and only the used one
 * stays visible. Each branch sets both visibility and color, so a recycled row keeps nothing from
 * its previous centre.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.ExamDetailResponse;

import java.util.List;

public class ExamCentersAdapter extends RecyclerView.Adapter<ExamCentersAdapter.MyviewHolder>{

    private Context context;
    private List<ExamDetailResponse.CentersItem> list;

    public ExamCentersAdapter(Context context, List<ExamDetailResponse.CentersItem> list)
    {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_centre, parent, false);
        return new MyviewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int i) {
        // i % 2 != 1 is true for even positions, so rows 0, 2, 4 get "#EEF4FF" and rows 1, 3, 5
        // get the white color resource.
        if (i % 2 != 1) {
         holder.mainLay.setBackgroundColor(Color.parseColor("#EEF4FF"));
        } else {
            holder.mainLay.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.job.setText(list.get(i).getCollegeName());
        // An address longer than 7 characters goes to job_data; 7 or fewer go to jobTitle, so
        // "ABC" (3 characters) lands in jobTitle. getCollegeAddress must not return null, or
        // length() throws.
        if (list.get(i).getCollegeAddress().length() > 7){
            holder.job_data.setVisibility(View.VISIBLE);
            holder.job_data.setText(list.get(i).getCollegeAddress());
            holder.job_data.setTextColor(context.getResources().getColor(R.color.profile_blue));
            // The unused view is set to GONE so it takes no space in the row.
            holder.jobTitle.setVisibility(View.GONE);
        }else {
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.job_data.setVisibility(View.GONE);
            holder.jobTitle.setTextColor(context.getResources().getColor(R.color.profile_blue));
            holder.jobTitle.setText(list.get(i).getCollegeAddress());
        }
    }

    @Override
    public int getItemCount() {
        // list must be non-null, since size() is called on it directly.
        return list.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView job,jobTitle, job_data;
        LinearLayout mainLay;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.jobDescriptionCardview);
            this.job=itemView.findViewById(R.id.jobdetail_list);
            this.jobTitle=itemView.findViewById(R.id.jobtitle_jobdescription);
            this.job_data = itemView.findViewById(R.id.job_data);
            this.mainLay = itemView.findViewById(R.id.mainLay);
        }
    }
}
