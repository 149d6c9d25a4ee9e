/*
 * Binds subscription FAQ entries into RecyclerView rows. Each entry is a Policy holding a question
 * and an answer, and both are shown after passing through CommonUtils.stripHtml.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.Policy;

import java.util.List;

public class SubscriptionFaqsAdapter extends RecyclerView.Adapter<SubscriptionFaqsAdapter.ViewHolder> {

    private Context context;
    private List<Policy> faqList;

    public SubscriptionFaqsAdapter(Context context, List<Policy> faqList) {
        this.context = context;
        this.faqList = faqList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq_subscription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The answer and the question come from the same Policy at this position, and each goes
        // through stripHtml before it is set on its view.
        holder.tvAnswer.setText(CommonUtils.stripHtml(faqList.get(position).getAnswer()));
        holder.tvQuestion.setText(CommonUtils.stripHtml(faqList.get(position).getQuestion()));
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return faqList == null ? 0 : faqList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvQuestion;
        private TextView tvAnswer;

        public ViewHolder(View v) {
            super(v);
            tvQuestion = v.findViewById(R.id.tv_faq_question);
            tvAnswer = v.findViewById(R.id.tv_faq_answer);
        }
    }
}
