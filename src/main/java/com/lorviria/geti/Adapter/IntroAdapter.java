/*
 * Feeds an endlessly repeating intro carousel. getItemCount reports Integer.MAX_VALUE and
 * onBindViewHolder maps each position onto the slide list by modulo, so scrolling cycles through
 * the slides. getActualItemCount gives the real slide count.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.IntroModel;

import java.util.ArrayList;
import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.ViewHolder> {
    private Context context;
    private List<IntroModel> list;

    public IntroAdapter(Context context, List<IntroModel> list) {

        this.context = context;
        this.list = list;
    }

    /**
     * A null list is replaced by an empty ArrayList here, so later calls see an empty list instead
     * of null.
     */
    public int getActualItemCount() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_slide1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty list binds null instead of taking position % 0, which would throw
        // ArithmeticException.
        if (list.size() == 0) {
            holder.bind(null);
        } else {
            // The position wraps onto the real slides, e.g. with 3 slides position 7 gives 7 % 3 =
            // 1, the second slide.
            holder.bind(list.get(position % list.size()));
        }
    }

    @Override
    public int getItemCount() {
        // The huge count lets the carousel scroll as if it were endless.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected View container;

        private ImageView ivIntro;
        private TextView tvIntro;
        private RelativeLayout relativeLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            ivIntro = itemView.findViewById(R.id.iv_intro);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            relativeLayout = itemView.findViewById(R.id.rl_intro_item);

        }

        /**
         * A null model only clears the text; the image keeps whatever it showed before.
         */
        void bind(@Nullable IntroModel model) {

            if (model != null) {
                ivIntro.setImageResource(model.getImage());
                tvIntro.setText(model.getText());

            } else {
                tvIntro.setText("");
            }
        }


    }
}
