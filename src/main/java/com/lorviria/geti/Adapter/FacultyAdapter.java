/*
 * Shows a college's faculty members, one row each with a photo, name, designation and
 * qualification. Rows are bound straight from the CollegeFaculty list given to the constructor.
 * Nothing is cached between binds, so every view is set again each time a recycled row is reused.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FacultyAdapter extends RecyclerView.Adapter<FacultyAdapter.FacultyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<GetCollegeDetailModel.CollegeFaculty> list;

    public FacultyAdapter(Context context, List<GetCollegeDetailModel.CollegeFaculty> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public FacultyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faculty_listlyout, parent, false);

        return new FacultyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FacultyAdapter.FacultyViewHolder holder, int position) {
        // The "" prefix prints a null designation or name as "null".
        holder.specilization.setText("" + list.get(position).getFacultyDesignation());
        holder.name.setText("" + list.get(position).getFacultyName());
        // A missing qualification shows as empty text rather than the "null" the concatenation
        // below would print. Setting the text in both branches also clears what the row showed for
        // its previous item.
        if (list.get(position).getFacultyQualification() == null) {
            holder.qualification.setText("");

        } else {
            holder.qualification.setText("" + list.get(position).getFacultyQualification());
        }
        // Fresco loads the photo from the faculty image URI string.
        holder.facilityImg.setImageURI(list.get(position).getFacultyImage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FacultyViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView facilityImg, check;
        TextView name, specilization, qualification;

        public FacultyViewHolder(View view) {
            super(view);
            // Holds the faculty member's photo, which is set in onBindViewHolder.
            facilityImg = (SimpleDraweeView) view.findViewById(R.id.facilityImag);
            name = (TextView) view.findViewById(R.id.facilityName);
            specilization = (TextView) view.findViewById(R.id.facultySpeclization);
            qualification = (TextView) view.findViewById(R.id.facultyQualification);
        }
    }
}
