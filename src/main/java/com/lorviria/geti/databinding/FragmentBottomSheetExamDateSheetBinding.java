/*
 * Holds typed references to the views of the exam date sheet bottom-sheet layout and offers static
 * factories that produce them. Each inflate and bind overload ends in a ViewDataBinding call
 * carrying the fragment_bottom_sheet_exam_date_sheet layout id; that call inflates or scans the
 * view tree and returns the concrete binding. The concrete subclass fills the eight final view
 * fields through the protected constructor. Callers use inflate when they need new views and bind
 * when the views already exist.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.lorviria.geti.custom_views.RegularTextView;

public abstract class FragmentBottomSheetExamDateSheetBinding extends ViewDataBinding {
    @NonNull
    public final RegularTextView bottomSheetDesc;

    @NonNull
    public final LinearLayout bottomSheetLayout;

    @NonNull
    public final RegularTextView btnDownload;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final LinearLayout llAttachment;

    @NonNull
    public final LinearLayout llBottomScrollBodyLayout;

    @NonNull
    public final BoldTextView tvBottomSheetHead;

    @NonNull
    public final View viewDivider;

    /**
     * The parameter order is the contract with the subclass, which passes its array slots by
     * position. Swapping the two RegularTextView parameters or the three LinearLayout parameters
     * would still compile but would bind the wrong views.
     */
    protected FragmentBottomSheetExamDateSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      RegularTextView bottomSheetDesc, LinearLayout bottomSheetLayout,
                                                      RegularTextView btnDownload, TextView btnShare,
                                                      LinearLayout llAttachment, LinearLayout llBottomScrollBodyLayout,
                                                      BoldTextView tvBottomSheetHead, View viewDivider) {
        // _localFieldCount tells the base class how many observed fields or included bindings to
        // track; the concrete subclass passes 0 here.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetDesc = bottomSheetDesc;
        this.bottomSheetLayout = bottomSheetLayout;
        this.btnDownload = btnDownload;
        this.btnShare = btnShare;
        this.llAttachment = llAttachment;
        this.llBottomScrollBodyLayout = llBottomScrollBodyLayout;
        this.tvBottomSheetHead = tvBottomSheetHead;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static FragmentBottomSheetExamDateSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBottomSheetExamDateSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable Object component) {
        return ViewDataBinding.<FragmentBottomSheetExamDateSheetBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_exam_date_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBottomSheetExamDateSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBottomSheetExamDateSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // Passing a null parent and false means the root view gets no layout parameters from a
        // container until the caller adds it somewhere.
        return ViewDataBinding.<FragmentBottomSheetExamDateSheetBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_exam_date_sheet, null, false, component);
    }

    public static FragmentBottomSheetExamDateSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBottomSheetExamDateSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout and casts the base result to this
        // type.
        return (FragmentBottomSheetExamDateSheetBinding)bind(component, view, R.layout.fragment_bottom_sheet_exam_date_sheet);
    }
}
