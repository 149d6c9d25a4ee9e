/*
 * Shows two fixed sections of question numbers, each a nested vertical list driven by its own
 * QuestionNumberAdapter. Position 0 lists the non-completed question-bank entries and position 1
 * the completed ones, both taken from the lists given to the constructor. The
 * onUserChooseQuestionFromQuestionBank interface declares a callback taking a Question; this
 * adapter holds no instance of it.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.beans.Question;

import java.util.List;

public class OnlineExamQuestionsAdapter extends RecyclerView.Adapter<OnlineExamQuestionsAdapter.ViewHolder> {

    private Context context;
    private final List<QuestionBankDbModel.QuestionBankDbModelWithHead> completedQuestionBankDbModels,
                                                                        nonCompletedQuestionBankDbModels;

    public OnlineExamQuestionsAdapter(Context context, List<QuestionBankDbModel.QuestionBankDbModelWithHead> completedQuestionBankDbModels,
                                      List<QuestionBankDbModel.QuestionBankDbModelWithHead> nonCompletedQuestionBankDbModels) {
        this.context = context;
        this.completedQuestionBankDbModels = completedQuestionBankDbModels;
        this.nonCompletedQuestionBankDbModels = nonCompletedQuestionBankDbModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_question_marks, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind, so a recycled section always gets a fresh layout manager before its
        // adapter is attached.
        holder.rvMarksWeightage.setLayoutManager(new LinearLayoutManager(context));
        // Any position other than 0 falls to the completed list; with getItemCount fixed at 2,
        // that is only position 1.
        if (position == 0) {
            QuestionNumberAdapter questionNumberAdapter = new QuestionNumberAdapter(context, nonCompletedQuestionBankDbModels);
            holder.rvMarksWeightage.setAdapter(questionNumberAdapter);
        } else {
            QuestionNumberAdapter questionNumberAdapter = new QuestionNumberAdapter(context, completedQuestionBankDbModels);
            holder.rvMarksWeightage.setAdapter(questionNumberAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // Always two sections, even when either list is empty.
        return 2;
    }

    public interface onUserChooseQuestionFromQuestionBank {
        void onQuestionSelected(Question question);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvMarksWeightage;

        public ViewHolder(View itemView) {
            super(itemView);

            // The nested list that each section fills with a QuestionNumberAdapter in
            // onBindViewHolder.
            rvMarksWeightage = itemView.findViewById(R.id.rv_marks_weightage);
        }
    }
}
