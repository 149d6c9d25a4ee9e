/*
 * Binds job openings to a RecyclerView, showing the title, the city, a labelled qualification and
 * how long ago each job was created.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.campusDetailResponse.Job;

import java.util.List;

public class CampusJobOpeningsAdapter extends RecyclerView.Adapter<CampusJobOpeningsAdapter.ViewHolder> {


    private Context context;
    private List<Job> jobList;

    public CampusJobOpeningsAdapter(Context context, List<Job> jobList) {
        this.context = context;
        this.jobList = jobList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_job_opening, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvTitle.setText(jobList.get(position).getTitle());
        holder.tvCity.setText(jobList.get(position).getCity());
        // The number 16 equals the length of the "Qualification : " prefix passed to
        // CommonUtils.getSpannableText along with a grey colour, so the two must change together
        // if the label changes.
        holder.tvQualification.setText(CommonUtils.getSpannableText("Qualification : " + jobList.get(position).getQualification(),
                16, ContextCompat.getColor(context, R.color.status_bar_grey_color)));
        // getCreatedAt() must not be null, since longValue() is called on it directly; the
        // resulting long goes to CommonUtils.getTimeAgo for the relative-time text.
        holder.tvTimeAgo.setText(CommonUtils.getTimeAgo(jobList.get(position).getCreatedAt().longValue(), context));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return jobList == null ? 0 : jobList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvQualification, tvTimeAgo, tvCity;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_job_title);
            tvQualification = itemView.findViewById(R.id.tv_qualification);
            tvTimeAgo = itemView.findViewById(R.id.tv_time_ago);
            tvCity = itemView.findViewById(R.id.tv_city);
        }
    }
}
