/*
 * Shows board entries as icon-and-name tiles and, when one is tapped, swaps in a
 * SchoolPlayschoolListingFragment filtered by that board. onCreateViewHolder inflates the tile and
 * ViewHolder caches its icon and name views, which onBindViewHolder fills from the entry at each
 * position.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.SchoolPlayschoolListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.PlaySchoolLandingDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FindSchoolsByBoardsAdapter extends RecyclerView.Adapter<FindSchoolsByBoardsAdapter.ViewHolder> {

private Context context;
/**
 * Backing list, read only by position and size; changes made elsewhere need an adapter notify call
 * to show.
 */
private List<PlaySchoolLandingDTO.Board> boardList;
    public FindSchoolsByBoardsAdapter(Context context, List<PlaySchoolLandingDTO.Board> boardList) {
        this.context=context;
        this.boardList=boardList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_find_school_by_boards,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.sdvCategory.setImageURI(boardList.get(position).getIcon());
        holder.tvCategory.setText(boardList.get(position).getBoard());
        holder.itemView.setOnClickListener((view -> {
            // type 4 marks a board filter, and the same board string the tile shows is sent as
            // selectedBoard; the listing fragment then replaces what is in R.id.frame.
            Bundle bundle=new Bundle();
            bundle.putInt("type",4);
            bundle.putString("selectedBoard", boardList.get(position).getBoard());
            CommonUtils.replaceFragmentWithBundle(context,new SchoolPlayschoolListingFragment(),R.id.frame,true,bundle);

        }));
    }

    @Override
    public int getItemCount() {
        return boardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Icon and name views of one tile, bound by onBindViewHolder.
         */
        private SimpleDraweeView sdvCategory;
        private TextView tvCategory;

        public ViewHolder(View itemView) {
            super(itemView);

            sdvCategory=itemView.findViewById(R.id.sdv_state);
            tvCategory=itemView.findViewById(R.id.tv_state_name);
        }
    }
}
