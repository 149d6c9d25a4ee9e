/*
 * Lists exam date sheets with date, title and class name, offers a download button for entries
 * that have a file, and reports taps on a row to the caller. Each holder keeps its own
 * data-binding object and does all its binding in its onBind method, to which the adapter's
 * onBindViewHolder simply forwards.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.databinding.ItemExamDateSheetBinding;
import com.lorviria.geti.erp_module.dto.beans.DateSheet;

import java.util.ArrayList;

public class ExamDateSheetAdapter extends RecyclerView.Adapter<ExamDateSheetAdapter.ExamDateSheetViewHolder> {
    private ArrayList<DateSheet> examDateSheetList;
    /**
     * Overwritten with each newly inflated row; each holder keeps its own binding, so this field
     * only ever points at the latest one.
     */
    private ViewDataBinding binding;
    private Context context;
    private final ExamDateSheetAdapter.OnExamDateSheetCLick onExamDateSheetCLick;

    public ExamDateSheetAdapter(Context context, ArrayList<DateSheet> examDateSheetList, ExamDateSheetAdapter.OnExamDateSheetCLick onExamDateSheetCLick) {
        this.context = context;
        this.examDateSheetList = examDateSheetList;
        this.onExamDateSheetCLick = onExamDateSheetCLick;
    }


    public interface OnExamDateSheetCLick {
        /**
         * Called with the full DateSheet of the tapped row.
         */
        void onDateSheetDetailRequest(DateSheet item);

    }

    @NonNull
    @Override
    public ExamDateSheetAdapter.ExamDateSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_exam_date_sheet,
                parent,
                false
        );
        return new ExamDateSheetAdapter.ExamDateSheetViewHolder((ItemExamDateSheetBinding) binding);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return examDateSheetList != null ? examDateSheetList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ExamDateSheetAdapter.ExamDateSheetViewHolder holder, int position) {
        holder.onBind(position);

    }

    public class ExamDateSheetViewHolder extends RecyclerView.ViewHolder {
        private ItemExamDateSheetBinding itemBinding;

        public ExamDateSheetViewHolder(ItemExamDateSheetBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public void onBind(int position) {
            final DateSheet data = examDateSheetList.get(position);
            if (position != RecyclerView.NO_POSITION) {
                itemBinding.tvDate.setText(data.getDate());
                itemBinding.tvTitle.setText(data.getTitle());
                itemBinding.tvDesc.setText(data.getClassName());

                // The listener is attached even when no file exists; the visibility check below
                // hides the button in that case, and a GONE view takes no taps.
                itemBinding.ivDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.downloadFile(data.getFile());
                    }
                });

                // A null or empty file value hides the button, e.g. "" gives GONE, while any
                // non-empty value shows it; visibility is set on every bind because holders are
                // reused.
                if (data.getFile() == null || data.getFile().isEmpty())
                    itemBinding.ivDownload.setVisibility(View.GONE);
                else
                    itemBinding.ivDownload.setVisibility(View.VISIBLE);

                // A tap anywhere on the row's root passes the whole DateSheet object, not its
                // position, to the caller.
                itemBinding.rlExamDateSheetRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onExamDateSheetCLick.onDateSheetDetailRequest(data);
                    }
                });
            }
        }
    }
}
