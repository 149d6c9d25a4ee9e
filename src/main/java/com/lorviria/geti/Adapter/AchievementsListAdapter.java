/*
 * Feeds a RecyclerView with achievement descriptions, and shows a single placeholder row with an
 * image loaded from iconUri when the list is empty. getItemCount and getItemViewType both test the
 * same list for emptiness. An empty list therefore yields one row of the placeholder type, and a
 * non-empty list yields one normal row per entry. onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder casts the holder back using the same test.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.AchievementsModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AchievementsListAdapter extends RecyclerView.Adapter<AchievementsListAdapter.ViewHolder> {

    private List<AchievementsModel.Datum> achievementsList;
    private Context context;
    private String iconUri;
    /**
     * These values must match the literal case labels 0 and 1 in onCreateViewHolder, which
     * switches on the numbers rather than on these fields.
     */
    private static int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static int VIEW_TYPE_NORMAL = 1;

    public AchievementsListAdapter(Context context, List<AchievementsModel.Datum> achievementsList, String iconUri) {
        this.context = context;
        this.achievementsList = achievementsList;
        this.iconUri = iconUri;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.empty_state_achievement, parent, false);
                return new EmptyViewHolder(view);

                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.achievements_layout, parent, false);
                    return new NormalViewHolder(view);
                default:
                    break;
        }


        // Any other view type ends up here: it shows a short toast and still returns a placeholder
        // holder, because this method has to return a non-null holder.
        Toast.makeText(context, "OOPS... Something went wrong", Toast.LENGTH_SHORT).show();

        View customview = LayoutInflater.from(context).inflate(R.layout.empty_state_achievement, parent, false);
        return new EmptyViewHolder(customview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The cast holds only because getItemViewType and onCreateViewHolder pair the placeholder
        // type with EmptyViewHolder and the normal type with NormalViewHolder.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER)
            ((EmptyViewHolder) holder).sdvEmptyState.setImageURI(iconUri);
        else
            ((NormalViewHolder) holder).tvAchievement.setText(achievementsList.get(position).getAchievementDescription());
    }

    @Override
    public int getItemCount() {
        // With an empty list this reports one row, so position 0 must not index achievementsList;
        // onBindViewHolder avoids that by checking the view type first.
        if (achievementsList.size() == 0)
            return 1; // Return 1 here to show the empty placeholder
        return achievementsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (achievementsList.size() == 0) {
            return VIEW_TYPE_EMPTY_LIST_PLACEHOLDER;
        }
        return VIEW_TYPE_NORMAL;
    }




    private class EmptyViewHolder extends ViewHolder {

        private SimpleDraweeView sdvEmptyState;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            sdvEmptyState = itemView.findViewById(R.id.sdv_logo);
        }
    }

    /**
     * Common base type that lets the adapter return either concrete holder through its single
     * generic parameter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    private class NormalViewHolder extends ViewHolder {

        TextView tvAchievement;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvAchievement = itemView.findViewById(R.id.tv_achievement);
        }
    }
}
