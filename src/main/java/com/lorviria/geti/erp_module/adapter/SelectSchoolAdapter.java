/*
 * Lists campuses from CollegeResponseSuccessModel.DataItem rows, each showing the campus name and
 * a thumbnail that Fresco's SimpleDraweeView loads from the item's thumbnail URI. A tap passes the
 * item's name and id to the SelectCampusBottomSheetFragment listener's onCampusItemClicked. The
 * listener keeps the selection; this adapter does not.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.CollegeResponseSuccessModel;
import com.lorviria.geti.erp_module.ui.fragments.SelectCampusBottomSheetFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectSchoolAdapter extends RecyclerView.Adapter<SelectSchoolAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<CollegeResponseSuccessModel.DataItem> list;
    private SelectCampusBottomSheetFragment.ItemClickListener itemClickListener;
    private int id;
    private String instituteName;

    public SelectSchoolAdapter(Context context, List<CollegeResponseSuccessModel.DataItem> list, SelectCampusBottomSheetFragment.ItemClickListener itemClickListener) {
        this.context = context;
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context rather than the stored one, so the row takes the
        // RecyclerView's theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_school_list_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvInstitutionName.setText(list.get(position).getName());

         // Fresco parses the string as a URI and loads the image asynchronously, so a row can
         // appear before its logo does.
         holder.sdvInstitutionImage.setImageURI(list.get(position).getThumbImg());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound. The list must stay in
                // step with adapter notifications so that this index still matches the tapped row.
                itemClickListener.onCampusItemClicked(list.get(position).getName(),list.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvInstitutionName;
        SimpleDraweeView sdvInstitutionImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvInstitutionName=itemView.findViewById(R.id.tv_school_name);
            sdvInstitutionImage=itemView.findViewById(R.id.sdv_School_logo);

        }
    }
}
