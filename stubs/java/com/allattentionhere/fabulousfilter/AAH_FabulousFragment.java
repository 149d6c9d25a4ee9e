package com.allattentionhere.fabulousfilter;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stand-in for fabulousfilter's AAH_FabulousFragment (not served): a bottom sheet that shows the
 * content view it is given at the given peek height and fades its main view in over the animation
 * duration; the static view group stays as it is. Only the members the app calls.
 */
public class AAH_FabulousFragment extends BottomSheetDialogFragment {

    private int animationDuration;
    private int peekHeight;
    private View viewMain;
    private View mainContentView;

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    /** In dp. */
    public void setPeekHeight(int height) {
        peekHeight = height;
    }

    /** The group that stays as it is while the main view fades in: nothing is done to it. */
    public void setViewgroupStatic(View view) {
    }

    public void setViewMain(View view) {
        viewMain = view;
    }

    public void setMainContentView(View view) {
        mainContentView = view;
    }

    /** Subclasses set their views first, then call this to lay them out in the sheet. */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setContentView(mainContentView);
        float density = mainContentView.getResources().getDisplayMetrics().density;
        ((BottomSheetDialog) dialog).getBehavior().setPeekHeight(Math.round(peekHeight * density));
        viewMain.setAlpha(0f);
        viewMain.animate().alpha(1f).setDuration(animationDuration);
    }
}
