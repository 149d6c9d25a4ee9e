/*
 * Lets the user pick several class names from a list. Each row shows the name and a coloured
 * initial badge, and a tap toggles a tick. Selected names are kept in selectedClassList in tap
 * order. After each toggle the whole selection goes to the ItemClickListener as one
 * comma-separated string. On a tap, the tick's visibility decides whether the row is being
 * selected or deselected, and bind rebuilds the tick from selectedClassList so recycled rows show
 * the right state.
 */
package com.lorviria.geti.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.BottomSheetSelectMultipleClass;

import java.util.ArrayList;
import java.util.List;

public class SelectMultipleClassesAdapter extends RecyclerView.Adapter<SelectMultipleClassesAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private BottomSheetSelectMultipleClass.ItemClickListener clickListener;

    /**
     * Selection is tracked by name, so two rows with the same name share one tick state when
     * rebound.
     */
    private ArrayList<String> selectedClassList=new ArrayList<>();
    /**
     * Four badge colours, cycled by position modulo 4; rows 0, 4 and 8 share the first colour.
     */
    public String[] mColors = {"#AFCED9", "#EFCAA6", "#C9C0FF", "#A2CDCF"};


    public  SelectMultipleClassesAdapter(Context context, List<String> list, BottomSheetSelectMultipleClass.ItemClickListener clickListener){
        this.context=context;
        this.list=list;
        this.clickListener=clickListener;
    }



    @NonNull
    @Override
    public SelectMultipleClassesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectMultipleClassesAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tvClassName.setText(list.get(position));
        // SRC_ATOP tints the badge background's visible pixels and keeps its shape.
        holder.tvInitial.getBackground().setColorFilter(Color.parseColor(mColors[position % 4]), PorterDuff.Mode.SRC_ATOP);
        // Recomputed on every bind because holders are reused for other positions.
        holder.ivTick.setVisibility(selectedClassList.contains(list.get(position)) ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.ivTick.getVisibility()==View.GONE){
                    holder.ivTick.setVisibility(View.VISIBLE);
                    selectedClassList.add(list.get(position));
                    // Example: the selection ["6", "7A"] prints as "[6, 7A]", and stripping the
                    // brackets gives "6, 7A"; an empty selection gives "".
                    String value = selectedClassList.toString().replaceAll("[\\[\\]]", "");
                    Log.e("class add", selectedClassList.toString());
                    clickListener.onClassSelected(value);

                }else {
                    holder.ivTick.setVisibility(View.GONE);
                    // remove(Object) drops the first entry equal to this name.
                    selectedClassList.remove(list.get(position));
                    String value = selectedClassList.toString().replaceAll("[\\[\\]]", "");
                    Log.e("class remove", selectedClassList.toString());
                    clickListener.onClassSelected(value);



                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivTick;
        private TextView tvInitial;
        private TextView tvClassName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTick=itemView.findViewById(R.id.iv_tick);
            tvInitial=itemView.findViewById(R.id.tv_initial);
            tvClassName=itemView.findViewById(R.id.tv_class_name);

        }
    }
}
