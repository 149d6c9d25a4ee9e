/*
 * Lists placement companies as cards in a RecyclerView, each 42% of the screen width, showing the
 * logo and name from the DataItem at that position. The context must be an Activity, because
 * binding casts it to read the display width.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegePlacements;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollegePlacementAdapter extends RecyclerView.Adapter<CollegePlacementAdapter.MyViewHolder> {

    private Context context;
    private List<GetCollegePlacements.DataItem> list;

    public CollegePlacementAdapter(Context context, List<GetCollegePlacements.DataItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_campus_placement, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The width is recomputed on every bind. For example, a 1080px-wide screen gives
        // (int)(1080 * 0.42) = 453px, so about two and a third cards fit across.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        holder.itemView.getLayoutParams().width = (int) (displayMetrics.widthPixels * IMAGE_SCREEN_WIDTH_RATIO);

        // The logo string is parsed into a Uri, which the drawee then loads through Fresco.
        Uri imageUri = Uri.parse(list.get(position).getLogo());
        if (imageUri != null) {
            holder.sdvCompanyLogo.setImageURI(imageUri);
        }
        holder.tvCompanyName.setText(list.get(position).getName());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards instead of a crash.
        return list == null?0:list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvCompanyLogo;
        TextView tvCompanyName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvCompanyLogo=itemView.findViewById(R.id.sdv_company);
            tvCompanyName=itemView.findViewById(R.id.tv_company_name);
        }
    }

    /**
     * The share of screen width that each company card takes.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO = .42f;

}
