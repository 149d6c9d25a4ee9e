/*
 * Lists the classes of one school board, each shown as a tinted class-key badge beside the class
 * name. Badge colours cycle by position through three tints. Tapping any row opens the sample
 * paper detail screen with category "schools" and the board id given to the constructor.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.SamplePaperDetailActivity;
import com.lorviria.geti.dto.schoolBoards.listing.BoardClass;

import java.util.List;

public class SchoolBoardClassesAdapter extends RecyclerView.Adapter<SchoolBoardClassesAdapter.ViewHolder> {

    /**
     * Badge tints are chosen by position modulo 3. Adding a colour here also needs the 3 in
     * onBindViewHolder changed, or the new colour is never used.
     */
    public String[] mColors = {"#AFCED9", "#C9C0FF", "#EFCAA6"};
    private Context context;
    private List<BoardClass> boardClassList;
    /**
     * A single id shared by all rows, so the click extras are the same whichever class is tapped.
     */
    private int id;

    public SchoolBoardClassesAdapter(Context context, List<BoardClass> boardClassList, int id) {
        this.context = context;
        this.boardClassList = boardClassList;
        this.id = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schoolboard_wise_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tints the badge's existing background drawable with SRC_ATOP, which keeps its shape;
        // position 4 gives 4 % 3 = 1, so "#C9C0FF". The layout must give the badge a background,
        // or getBackground returns null.
        holder.tvClassNumber.getBackground().setColorFilter(Color.parseColor(mColors[position % 3]), PorterDuff.Mode.SRC_ATOP);
        holder.tvClassNumber.setText(boardClassList.get(position).getClassKey());
        holder.tvClassName.setText(boardClassList.get(position).getClassName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("category", "schools");
                bundle.putInt("id", id);
                // Uses the same "category" and "id" keys that the sample-paper listing sends as
                // separate extras, here packed into one Bundle.
                context.startActivity(new Intent(context, SamplePaperDetailActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return boardClassList == null ? 0 : boardClassList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvClassName;
        private TextView tvClassNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvClassNumber = itemView.findViewById(R.id.tv_class_number);
        }
    }
}
