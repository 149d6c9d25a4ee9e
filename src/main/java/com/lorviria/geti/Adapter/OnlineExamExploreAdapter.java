/*
 * Shows exactly three static rows of the explore online-exam layout. Nothing is bound, so every
 * row looks as the layout defines it. No data list is held, only the context used for inflating.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;

public class OnlineExamExploreAdapter extends RecyclerView.Adapter<OnlineExamExploreAdapter.ViewHolder> {

    private Context context;

    public OnlineExamExploreAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_explore_online_exam, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
