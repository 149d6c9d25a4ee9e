/*
 * Shows a bottom sheet with the write-a-review layout, its root stretched to the screen height and
 * the sheet expanded when it starts.
 */
package com.lorviria.geti.Ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CampusWriteAReviewFragment extends BottomSheetDialogFragment {

    public static final String TAG = "BottomSheetInstructions";

    private BottomSheetBehavior mBehavior;
    private Context context;

    public static CampusWriteAReviewFragment newInstance() {
        return new CampusWriteAReviewFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior comes from onCreateDialog, which runs before onStart, so it is set by the time
        // this line runs.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_campus_write_a_review, null);

        ConstraintLayout root = view.findViewById(R.id.root);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) root.getLayoutParams();
        // Setting the root height to the screen height lets the expanded sheet fill the screen.
        layoutParams.height = CommonUtils.getScreenHeight();
        root.setLayoutParams(layoutParams);

        getIds(view);

        // The behavior on the next step is read from view.getParent(), which is only the sheet
        // container once the view has been set as content.
        dialog.setContentView(view);
        // init the bottom sheet behavior
        mBehavior = BottomSheetBehavior.from(((View) view.getParent()));

        return dialog;
    }

    private void getIds(View view) {

    }
}
