/*
 * Draws one cell per question in a group, showing the question's id as its number and a timer mark
 * for objective questions. QuestionNumberAdapter builds one of these for each header group, and it
 * is filled straight from the list it is given; a null list yields no cells.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;

import java.util.List;

public class QuestionStatusAdapter extends RecyclerView.Adapter<QuestionStatusAdapter.ViewHolder> {
    private Context context;
    private final List<QuestionBankDbModel> questionBankDbModel;

    public QuestionStatusAdapter(Context context, List<QuestionBankDbModel> questionBankDbModel) {
        this.context = context;
        this.questionBankDbModel = questionBankDbModel;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_status, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final
    ViewHolder holder, int position) {
        QuestionBankDbModel model=questionBankDbModel.get(position);
        // The number shown is the stored id, not the position, so cells read 7, 8, 9 when those
        // are the ids.
        holder.tv_question_num.setText(String.valueOf(model.getId()));
        // The type match ignores case, so "Objective" also shows the timer, and a null type throws
        // here. Both branches set visibility because a recycled cell may carry the previous
        // question's state.
        if(model.getQuestionType().equalsIgnoreCase("objective")){
            holder.iv_timer.setVisibility(View.VISIBLE);
        }else {
            holder.iv_timer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return questionBankDbModel == null ? 0 : questionBankDbModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {



        private final TextView tv_question_num;
        private final View iv_timer;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_question_num = itemView.findViewById(R.id.tv_question_num);
            iv_timer = itemView.findViewById(R.id.iv_timer);


        }
    }
}
