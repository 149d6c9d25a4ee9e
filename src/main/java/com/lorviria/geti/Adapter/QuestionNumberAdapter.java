/*
 * Shows a question palette grouped under headers: each row prints its group's header and hosts a
 * nested list that lays out that group's questions five per line through QuestionStatusAdapter.
 * The outer list is used as given, and a null list counts as zero rows.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;

import java.util.List;

public class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.ViewHolder> {
    private Context context;
    private final List<QuestionBankDbModel.QuestionBankDbModelWithHead> questionBankDbModelList;

    public QuestionNumberAdapter(Context context, List<QuestionBankDbModel.QuestionBankDbModelWithHead> questionBankDbModelList) {
        this.context = context;
        this.questionBankDbModelList = questionBankDbModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_number, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final
    ViewHolder holder, int position) {

        holder.tv_marks.setText(questionBankDbModelList.get(position).getHeader());
        // Each bind sets a fresh grid manager and a fresh inner adapter, because a recycled row
        // may still hold another group's questions; a group of 12 questions forms lines of 5, 5
        // and 2.
        holder.rvQuestionStatus.setLayoutManager(new GridLayoutManager(context,5));
        QuestionStatusAdapter adapter=new QuestionStatusAdapter(context,questionBankDbModelList.get(position).getQuestionBankDbModel());
        holder.rvQuestionStatus.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return questionBankDbModelList == null ? 0 : questionBankDbModelList.size();
    }

    /**
     * Holds the header text and the inner grid that every bind repopulates.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvQuestionStatus;
        private final TextView tv_marks;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rvQuestionStatus=itemView.findViewById(R.id.rv_question);
            tv_marks = itemView.findViewById(R.id.tv_marks);

        }
    }


}
