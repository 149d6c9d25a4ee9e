/*
 * Shows preview tiles for the image files attached to an exam answer, followed by one extra tile
 * for adding another image. Positions below imagesList.size() are previews and the position right
 * after them is the add tile. Tapping the add tile asks the hosting MyExamDetailContainer to
 * capture an image for the current question, which can be swapped with setCurrentQuestion without
 * rebuilding the adapter.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.interfaces.BaseStringListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

public class McqUserExamImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final ArrayList<File> imagesList;
    private final BaseStringListener selectionListener;
    private QuestionBankDbModel currentQuestion;
    private static final int IMAGE_PREVIEW = 1;
    private static final int ADD_IMAGE_VIEW = 0;

    public McqUserExamImagesAdapter(Context context, ArrayList<File> imagesList, BaseStringListener selectionListener, QuestionBankDbModel currentQuestion) {
        this.context = context;
        this.imagesList = imagesList;
        this.selectionListener = selectionListener;
        this.currentQuestion = currentQuestion;
    }

    public QuestionBankDbModel getCurrentQuestion() {
        return currentQuestion;
    }

    /**
     * The add tile reads this field at tap time, so a new question takes effect on the next tap
     * without rebinding.
     */
    public void setCurrentQuestion(QuestionBankDbModel currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == IMAGE_PREVIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_exam_image_preview, parent, false);
            viewHolder = new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_exam_image_add, parent, false);
            viewHolder = new AddImageViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == ADD_IMAGE_VIEW) {
            // Only this activity type gets a tap handler; in any other context the add tile does
            // nothing when tapped.
            if (context instanceof MyExamDetailContainer) {
                holder.itemView.setOnClickListener(v -> {
                    MyExamDetailContainer activity = (MyExamDetailContainer) this.context;
                    activity.captureImage(this.currentQuestion);
                });
            }
        } else {
            // The view type guarantees position is below imagesList.size() here, so the lookup
            // stays in range.
            File selectedFile = imagesList.get(position);
            ((ImageViewHolder) holder).examPreview.setImageURI(Uri.fromFile(selectedFile));
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the "add image" tile
        return imagesList == null ? 0 : (imagesList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With two files, positions 0 and 1 are previews and position 2, equal to the size, is the
        // add tile.
        return position >= imagesList.size() ? ADD_IMAGE_VIEW : IMAGE_PREVIEW;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView examPreview;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            examPreview = itemView.findViewById(R.id.examImagePreview);
        }
    }

    public class AddImageViewHolder extends RecyclerView.ViewHolder {

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
