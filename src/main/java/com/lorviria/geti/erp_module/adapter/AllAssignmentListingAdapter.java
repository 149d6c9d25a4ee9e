/*
 * Lists assignment files in a RecyclerView, one row per MyAssignment. Each bind takes the text
 * after the last dot of the assignment's URL as its extension. Three helpers use that extension to
 * pick the icon, row background and name colour with the same switch: PDF, Word (doc or docx) or
 * any other type. The row shows the URL's last path segment as the name plus the creation time.
 * Its two buttons open the URL through UrlToIntentUtility or download it through CommonUtils, and
 * each button catches and prints its own exceptions.
 */
package com.lorviria.geti.erp_module.adapter;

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
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.UrlToIntentUtility;
import com.lorviria.geti.custom_views.RegularTextView;
import com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail.MyAssignment;

import java.util.List;

public class AllAssignmentListingAdapter extends RecyclerView.Adapter<AllAssignmentListingAdapter.MyViewHolder> {
    private Context context;
    private List<MyAssignment> myAssignmentList;

    public AllAssignmentListingAdapter(Context context, List<MyAssignment> myAssignmentList) {
        this.context = context;
        this.myAssignmentList = myAssignmentList;
    }

    @Override
    public AllAssignmentListingAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_assignment_listing, viewGroup, false);
        return new AllAssignmentListingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllAssignmentListingAdapter.MyViewHolder myViewHolder, int i) {
        // Any exception while binding, for example from a null URL, is printed and this row's
        // text and tap handlers are cleared.
        try {
            final MyAssignment myAssignmentData = myAssignmentList.get(i);

            // lastIndexOf returns -1 when there is no dot, so the +1 starts the substring at 0 and
            // the whole URL becomes the extension, which falls to the default branches below;
            // ".../report.PDF" gives "PDF", matched as "pdf" after lowercasing.
            String url = myAssignmentData.getUrl().substring(myAssignmentData.getUrl().lastIndexOf(".") + 1);

            myViewHolder.imageDocType.setImageDrawable(getImage(url));
            myViewHolder.assignmentBackground.setBackground(getBackgroundImage(url));
            myViewHolder.assignmentName.setTextColor(getColor(url));
            // Shows the file name, everything after the last slash: ".../uploads/report.pdf" gives
            // "report.pdf".
            myViewHolder.assignmentName.setText(myAssignmentData.getUrl().substring(myAssignmentData.getUrl().lastIndexOf("/") + 1));

            myViewHolder.assignmentDateTime.setText(myAssignmentData.getCreated_at());
            // The listener captures this row's MyAssignment object, so a tap acts on the item
            // bound here rather than looking up a position later.
            myViewHolder.shareAssignment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        UrlToIntentUtility.showPDFUrl(context, myAssignmentData.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            myViewHolder.downloadAssignment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonUtils.downloadFile(myAssignmentData.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Holders are reused across rows, so without this reset a row that failed to bind
            // would keep showing, and acting on, the previous assignment.
            myViewHolder.assignmentName.setText("");
            myViewHolder.assignmentDateTime.setText("");
            myViewHolder.shareAssignment.setOnClickListener(null);
            myViewHolder.downloadAssignment.setOnClickListener(null);
        }
    }

    /**
     * Lowercases first, so "PDF" and "Docx" match too; anything other than pdf, doc or docx,
     * including an empty extension, gets the generic images icon.
     */
    private Drawable getImage(String url) {
        Drawable drawable;
        switch (url.toLowerCase()) {
            case "pdf":
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_pdf);
                break;
            case "docx":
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
     * Uses the same three-way split as getImage, so a PDF row pairs the blue background with the
     * PDF icon and the blue text colour from getColor.
     */
    private Drawable getBackgroundImage(String url) {
        Drawable drawable;
        switch (url.toLowerCase()) {
            case "pdf":
                drawable = ContextCompat.getDrawable(context, R.drawable.corner_background_blue);
                break;
            case "docx":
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
     * Returns a resolved colour int rather than a resource id, which is what setTextColor takes.
     */
    private int getColor(String url) {
        int color;
        switch (url.toLowerCase()) {
            case "pdf":
                color = ContextCompat.getColor(context, R.color.pdf_blue);
                break;
            case "docx":
            case "doc":
                color = ContextCompat.getColor(context, R.color.awaiting_orange);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.images_sky);
                break;

        }
        return color;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return myAssignmentList == null ? 0 : myAssignmentList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageDocType;
        private View assignmentBackground;
        private TextView assignmentName;
        private ImageView downloadAssignment;
        private ImageView shareAssignment;
        private RegularTextView assignmentDateTime;


        public MyViewHolder(View view) {
            super(view);
            imageDocType = view.findViewById(R.id.imageDocType);
            assignmentBackground = view.findViewById(R.id.assignmentBackground);
            assignmentName = view.findViewById(R.id.assignmentName);
            downloadAssignment = view.findViewById(R.id.downloadAssignment);
            shareAssignment = view.findViewById(R.id.shareAssignment);
            assignmentDateTime = view.findViewById(R.id.assignmentDateTime);
        }
    }
}
