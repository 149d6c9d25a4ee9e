/*
 * Bottom sheet that shows one exam date sheet, passed as a Parcelable under the "dateSheet"
 * argument. It shows the title and description and, when the entry has a file, offers download and
 * open buttons. The base class inflates the layout returned by getLayoutId and then calls
 * onViewsInitialized with the binding. All of the content is filled in there.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseBottomSheetFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.UrlToIntentUtility;
import com.lorviria.geti.databinding.FragmentBottomSheetExamDateSheetBinding;
import com.lorviria.geti.erp_module.dto.beans.DateSheet;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionEvent;

public class BottomSheetExamDateSheetDetail extends BaseBottomSheetFragment {


    private Context context;
    /**
     * Simple class name, usable as the tag when showing this sheet through a FragmentManager.
     */
    public static final String TAG=BottomSheetExamDateSheetDetail.class.getSimpleName();
    private TextView btnContinue;
    private RecyclerView rv_instructions;
    private SubscriptionEvent eventData;
    private FragmentBottomSheetExamDateSheetBinding binding;

    /**
     * Sets no arguments, so the caller must add a "dateSheet" Parcelable before showing the sheet.
     * Otherwise only the layout's defaults appear.
     */
    public static BottomSheetExamDateSheetDetail newInstance() {
        return new BottomSheetExamDateSheetDetail();
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom_sheet_exam_date_sheet;
    }

    public void setExamDateSheet(SubscriptionEvent data) {
        this.eventData = data;
    }

    @Override
    public void onViewsInitialized(ViewDataBinding binding, View view) {
        // The cast holds only because the base inflates fragment_bottom_sheet_exam_date_sheet from
        // getLayoutId; a different layout would throw ClassCastException.
        this.binding = (FragmentBottomSheetExamDateSheetBinding) binding;
        if (getArguments() != null && getArguments().containsKey("dateSheet")) {
            DateSheet data = getArguments().getParcelable("dateSheet");
            if (data != null) {

                this.binding.tvBottomSheetHead.setText(data.getTitle());

                // A null or empty file hides the whole attachment row, so the buttons wired below
                // cannot be reached for such entries.
                if(data.getFile() ==null || data.getFile().isEmpty()) {
                    this.binding.llAttachment.setVisibility(View.GONE);
                }
                 this.binding.bottomSheetDesc.setText(data.getDescription());
                this.binding.btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The download is handed to CommonUtils with the entry's file value
                        // unchanged.
                        CommonUtils.downloadFile(data.getFile());
                    }
                });
                this.binding.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // requireContext throws IllegalStateException if the click arrives after
                        // the sheet has been detached.
                        UrlToIntentUtility.showPDFUrl(requireContext(),data.getFile());
                    }
                });


            }
        }

    }


}
