/*
 * Shows school boards as square image tiles with the board name below, sized from the current
 * screen width. Binding reads the display metrics through the Activity behind the context, sizes
 * the tile, and then loads the board image and name. Tapping a tile uses CommonUtils to replace
 * the fragment in R.id.frame with a SchoolBoardWiseFragment whose bundle carries the board's id.
 */
package com.lorviria.geti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.SchoolBoardWiseFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.schoolBoards.landing.Borad;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolBoardsLandingAdapter extends RecyclerView.Adapter<SchoolBoardsLandingAdapter.ViewHolder> {

    /**
     * Share of the usable width (screen minus start_margin) given to each tile; three tiles
     * together take 96% of it.
     */
    private static final float IMAGE_SCREEN_WIDTH_RATIO = 0.32f;

    private Context context;
    private List<Borad> boardList;

    public SchoolBoardsLandingAdapter(Context context, List<Borad> boardList) {
        this.context = context;
        this.boardList = boardList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_board_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The context must be an Activity, because it is cast to reach the window manager; an
        // application context would throw ClassCastException here.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width and height use the same formula, so the tile stays square. For example, 1080 px
        // wide with a 48 px start_margin gives (1080 − 48) × 0.32 = 330.24, truncated to 330 px.
        holder.sdvBoard.getLayoutParams().width = (int) (((displayMetrics.widthPixels) - context.getResources().getDimensionPixelSize(R.dimen.start_margin)) * IMAGE_SCREEN_WIDTH_RATIO);
        holder.sdvBoard.getLayoutParams().height = (int) (((displayMetrics.widthPixels) - context.getResources().getDimensionPixelSize(R.dimen.start_margin)) * IMAGE_SCREEN_WIDTH_RATIO);

        holder.sdvBoard.setImageURI(boardList.get(position).getImage());
        holder.tvBoardName.setText(boardList.get(position).getBoard());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only the board id goes into the bundle, under the key "id".
                bundle.putInt("id", boardList.get(position).getId());
                CommonUtils.replaceFragmentWithBundle(context, new SchoolBoardWiseFragment(), R.id.frame, true, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles instead of throwing.
        return boardList == null ? 0 : boardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvBoard;
        private TextView tvBoardName;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvBoard = itemView.findViewById(R.id.sdv_board);
            tvBoardName = itemView.findViewById(R.id.tv_board_name);
        }
    }
}
