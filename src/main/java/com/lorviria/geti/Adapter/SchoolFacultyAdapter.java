/*
 * Renders faculty members in a RecyclerView. onCreateViewHolder inflates one row layout,
 * FacultyViewHolder caches its image and three text views, and onBindViewHolder fills them from
 * the faculty item at the given position. The list passed to the constructor is held by reference
 * and sets the item count.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolFacultyAdapter extends RecyclerView.Adapter<SchoolFacultyAdapter.FacultyViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<GetPlaySchoolDetail.SchoolFacultyItem> list;


    public SchoolFacultyAdapter(Context context, List<GetPlaySchoolDetail.SchoolFacultyItem> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public SchoolFacultyAdapter() {
    }

    @Override
    public FacultyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FacultyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.faculty_listlyout, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(FacultyViewHolder holder, int i) {

        // Concatenating with an empty string turns the value into its String form before it
        // reaches setText.
        holder.specilization.setText(list.get(i).getFacultyDesignation() + "");
        holder.name.setText(list.get(i).getFacultyName() + "");
        // A null qualification is written as empty text, so a recycled row does not keep the
        // qualification of the faculty member it showed before.
        if (list.get(i).getFacultyQualification() == null) {
            holder.qualification.setText("");

        } else {
            holder.qualification.setText(list.get(i).getFacultyQualification() + "");
        }
        // The image URL is handed to Fresco, which loads it into the drawee view.
        holder.facilityImg.setImageURI(list.get(i).getFacultyImage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FacultyViewHolder extends RecyclerView.ViewHolder {

        TextView name, specilization, qualification;
        protected SimpleDraweeView facilityImg, check;

        public FacultyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does not repeat findViewById for
            // every row.
            facilityImg = (SimpleDraweeView) itemView.findViewById(R.id.facilityImag);
            name = (TextView) itemView.findViewById(R.id.facilityName);
            specilization = (TextView) itemView.findViewById(R.id.facultySpeclization);
            qualification = (TextView) itemView.findViewById(R.id.facultyQualification);
        }
    }
}
