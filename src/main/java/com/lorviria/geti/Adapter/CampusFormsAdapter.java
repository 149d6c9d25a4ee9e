/*
 * Lists form documents in a RecyclerView. Each row's look is chosen from the file extension at the
 * end of its URI, and tapping the download icon opens that URI through
 * UrlToIntentUtility.showPDFUrl. The three private helpers share one mapping, compared in lower
 * case: "pdf", then "doc" or "docx", then everything else. They supply the icon, the row
 * background and the name colour. Exceptions are caught inside each bind, so one bad entry only
 * blanks its own row.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.UrlToIntentUtility;
import com.lorviria.geti.custom_views.RegularTextView;
import com.lorviria.geti.dto.campusDetailResponse.FormsApplication;

import java.util.List;

public class CampusFormsAdapter extends RecyclerView.Adapter<CampusFormsAdapter.ViewHolder> {


    private Context context;
    private List<FormsApplication> formsList;

    public CampusFormsAdapter(Context context, List<FormsApplication> formsList) {
        this.context = context;
        this.formsList = formsList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_assignment_listing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Copied to a final local so the click listener below can use it.
            final int pos = position;

            // The extension is the text after the last dot, so ".../admission.PDF" gives "PDF",
            // which the helpers lower-case to "pdf". With no dot, lastIndexOf returns -1, the
            // whole URI is taken, and the default style applies.
            String extension = formsList.get(position).getUri().substring(formsList.get(position).getUri().lastIndexOf(".") + 1);
            holder.imageDocType.setImageDrawable(getImage(extension));
            holder.assignmentBackground.setBackground(getBackgroundImage(extension));
            holder.assignmentName.setTextColor(getColor(extension));
            // The displayed name is the text after the last slash, such as "admission.PDF"; with
            // no slash the full URI is shown.
            holder.assignmentName.setText(formsList.get(position).getUri().substring(formsList.get(position).getUri().lastIndexOf("/") + 1));
            holder.downloadAssignment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Failures while opening the document are printed and swallowed, so a tap does
                    // not propagate an exception.
                    try {
                        UrlToIntentUtility.showPDFUrl(context,formsList.get(pos).getUri());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // A null URI throws above; the row's name and tap handler are cleared.
            e.printStackTrace();
            holder.assignmentName.setText("");
            holder.downloadAssignment.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return formsList == null ? 0 : formsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageDocType, downloadAssignment;
        private TextView assignmentName;
        private RegularTextView assignmentDateTime;
        private View assignmentBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            imageDocType = itemView.findViewById(R.id.imageDocType);
            assignmentBackground = itemView.findViewById(R.id.assignmentBackground);
            assignmentName = itemView.findViewById(R.id.assignmentName);
            downloadAssignment = itemView.findViewById(R.id.downloadAssignment);
            assignmentDateTime = itemView.findViewById(R.id.assignmentDateTime);
        }
    }

    /**
     * Document icon for the extension; unknown types fall back to the images icon.
     */
    private Drawable getImage(String extension) {
        switch (extension.toLowerCase()) {
            case "pdf":
                return ContextCompat.getDrawable(context, R.mipmap.ic_pdf);
            case "doc":
            case "docx":
                return ContextCompat.getDrawable(context, R.mipmap.ic_doc);
            default:
                return ContextCompat.getDrawable(context, R.mipmap.ic_images);
        }
    }

    /**
     * Row background for the same extension groups as getImage.
     */
    private Drawable getBackgroundImage(String extension) {
        switch (extension.toLowerCase()) {
            case "pdf":
                return ContextCompat.getDrawable(context, R.drawable.corner_background_blue);
            case "doc":
            case "docx":
                return ContextCompat.getDrawable(context, R.drawable.corner_background_orange_);
            default:
                return ContextCompat.getDrawable(context, R.drawable.corner_background_sky);
        }
    }

    /**
     * Name text colour for the same extension groups; returns a resolved colour int, not a
     * resource id.
     */
    private int getColor(String extension) {
        switch (extension.toLowerCase()) {
            case "pdf":
                return ContextCompat.getColor(context, R.color.pdf_blue);
            case "doc":
            case "docx":
                return ContextCompat.getColor(context, R.color.awaiting_orange);
            default:
                return ContextCompat.getColor(context, R.color.images_sky);
        }
    }

}
