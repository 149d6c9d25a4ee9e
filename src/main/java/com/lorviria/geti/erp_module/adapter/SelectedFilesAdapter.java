/*
 * Lists the files attached to a homework upload, each an UploadAssignment with a URI, an id and an
 * upload status. The status picks the row's controls: 0 shows a remove button, 1 a progress bar,
 * and 2 download and delete buttons. Remove drops the file from the list and tells the
 * SelectedFilesAdapterInterface, while delete only reports to the interface with the delete flag
 * set and leaves the list as it is. The file extension drives three matching helpers for the icon,
 * background and text color. Any exception while binding is printed and leaves that row partly
 * bound.
 */
package com.lorviria.geti.erp_module.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.beans.UploadAssignment;
import com.lorviria.geti.erp_module.ui.fragments.BottomSheetHomeworkDetails;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class SelectedFilesAdapter extends RecyclerView.Adapter<SelectedFilesAdapter.ViewHolder> {

    private Context context;
    /**
     * isDelete becomes true on the first delete tap and is never reset. Remove taps always
     * pass false to OnItemClicked.
     */
    private Boolean isDelete = false;
    /**
     * Held by reference from the constructor, and remove taps change it in place, so the caller's
     * own list also loses the removed file.
     */
    private List<UploadAssignment> filePathList;
    private Boolean isReSubmit = false;
    private SelectedFilesAdapterInterface adapterInterface;

    public SelectedFilesAdapter(Context context, List<UploadAssignment> filePathList, SelectedFilesAdapterInterface adapterInterface, boolean isReSubmit) {
        this.context = context;
        this.filePathList = filePathList;
        this.adapterInterface = adapterInterface;
        this.isReSubmit = isReSubmit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_files_to_upload, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        try {
            UploadAssignment fileDetail = filePathList.get(position);
            // java.io.File supplies the displayed name from the URI. For example,
            // "/storage/hw/notes.pdf" shows "notes.pdf", dropping everything up to the last
            // separator.
            final File file = new File(filePathList.get(position).getUri());
            String fileName = file.getName();
            // Download passes the raw URI string to CommonUtils.downloadFile.
            holder.downloadAssignment.setOnClickListener(view -> {
                CommonUtils.downloadFile(fileDetail.getUri());
            });
            holder.removeAssignment.setOnClickListener(view -> {

                // Only files with status 0 can be removed here. The callback runs before removal
                // and gets the size after it. For example, with 3 files a tap on the second calls
                // OnItemClicked(1, 2, id, false), and the list then holds 2.
                if (filePathList.get(position).getIsUploaded() == 0) {
                    adapterInterface.OnItemClicked(position, filePathList.size() - 1, filePathList.get(position).getId(), false);
                    // remove(int) shifts every later item down by one, so each later row's
                    // captured position is off by one until that row is bound again.
                    filePathList.remove(position);
                    // notifyDataSetChanged rebinds all visible rows, so their click listeners pick
                    // up the shifted positions.
                    notifyDataSetChanged();
                    notifyItemRemoved(position);
                    // The item count for this range comes from
                    // BottomSheetHomeworkDetails.filePathList, the static list in the bottom
                    // sheet, rather than from this adapter's field.
                    notifyItemRangeChanged(position, BottomSheetHomeworkDetails.filePathList.size());
                }

            });

            // Delete leaves the list untouched and passes the current size, not size minus one.
            // For example, with 3 files a tap on the first sends OnItemClicked(0, 3, id, true),
            // and the receiver decides what follows.
            holder.deleteAssignment.setOnClickListener(view -> {
                isDelete = true;
                adapterInterface.OnItemClicked(position, filePathList.size(), filePathList.get(position).getId(), isDelete);
            });

            // Each bind sets all four controls for statuses 0, 1 and 2, because a recycled row
            // keeps the previous row's visibility. Any other status matches no branch and keeps
            // whatever the recycled row last showed.
            if (filePathList.get(position).getIsUploaded() == 2) {
                holder.removeAssignment.setVisibility(View.GONE);
                holder.downloadAssignment.setVisibility(View.VISIBLE);
                holder.deleteAssignment.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            } else if (filePathList.get(position).getIsUploaded() == 0) {
                holder.removeAssignment.setVisibility(View.VISIBLE);
                holder.downloadAssignment.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.deleteAssignment.setVisibility(View.GONE);
            } else if (filePathList.get(position).getIsUploaded() == 1) {
                holder.removeAssignment.setVisibility(View.GONE);
                holder.deleteAssignment.setVisibility(View.GONE);
                holder.downloadAssignment.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            // The extension is everything after the last dot. For example, "/storage/hw/Notes.PDF"
            // gives "PDF", which the helpers lower-case to "pdf" for the blue icon, background and
            // text color. With no dot, lastIndexOf returns -1 and the whole URI is used, which
            // falls to the default image styling.
            String extension = filePathList.get(position).getUri().substring(filePathList.get(position).getUri().lastIndexOf(".") + 1);
            holder.imageDocType.setImageDrawable(getImage(extension));
            holder.assignmentBackground.setBackground(getBackgroundImage(extension));
            holder.assignmentName.setTextColor(getColor(extension));
            holder.assignmentName.setText(fileName);

            holder.assignmentName.setText(file.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return filePathList.size();
    }

    /**
     * Receives the row position, a size figure (the size after removal for remove, the current
     * size for delete), the item's id, and whether the tap was a delete.
     */
    public interface SelectedFilesAdapterInterface {
        public void OnItemClicked(int position, int pos, int assignmentID, boolean isDelete);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only caches the row's views, found
     * by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView ivImage;
        private AppCompatImageView removeAssignment;
        private final View assignmentBackground;
        private AppCompatImageView imageDocType;
        private final View downloadAssignment;
        private TextView assignmentName;
        private AppCompatImageView deleteAssignment;
        private ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            removeAssignment = (AppCompatImageView) view.findViewById(R.id.removeAssignment);
            assignmentBackground = view.findViewById(R.id.assignmentBackground);
            imageDocType = (AppCompatImageView) view.findViewById(R.id.imageDocType);
            downloadAssignment = view.findViewById(R.id.downloadAssignment);
            deleteAssignment = (AppCompatImageView) view.findViewById(R.id.deleteAssignment);
            assignmentName = (TextView) view.findViewById(R.id.assignmentName);
        }
    }

    /**
     * Maps the lower-cased extension to an icon: pdf to ic_pdf, doc and docx to ic_doc, and every
     * other value, image types included, to ic_images. The three helpers use the same cases, so a
     * row's icon, background and text color always match.
     */
    private Drawable getImage(String docType) {
        Drawable drawable;
        switch (docType.toLowerCase()) {

            case "pdf":
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_pdf);
                break;
            case "docx":
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_doc);
                break;
            case "doc":
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_doc);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_images);
                break;
        }
        return drawable;

    }

    /**
     * Uses the same cases for the background: blue for pdf, orange for doc and docx, sky for
     * everything else.
     */
    private Drawable getBackgroundImage(String docType) {
        Drawable drawable;
        switch (docType.toLowerCase()) {

            case "pdf":
                drawable = ContextCompat.getDrawable(context, R.drawable.corner_background_blue);
                break;
            case "docx":
                drawable = ContextCompat.getDrawable(context, R.drawable.corner_background_orange_);
                break;
            case "doc":
                drawable = ContextCompat.getDrawable(context, R.drawable.corner_background_orange_);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.corner_background_sky);
                break;
        }
        return drawable;

    }

    /**
     * Returns a resolved color int, not a resource id, so the result can go straight to
     * setTextColor.
     */
    private int getColor(String docType) {
        int drawable;
        switch (docType.toLowerCase()) {
            case "pdf":
                drawable = ContextCompat.getColor(context, R.color.pdf_blue);
                break;
            case "docx":
                drawable = ContextCompat.getColor(context, R.color.awaiting_orange);
                break;
            case "doc":
                drawable = ContextCompat.getColor(context, R.color.awaiting_orange);
                break;
            default:
                drawable = ContextCompat.getColor(context, R.color.images_sky);
                break;
        }
        return drawable;

    }

}
