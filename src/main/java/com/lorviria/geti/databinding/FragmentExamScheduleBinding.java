/*
 * Gives typed access to the exam schedule layout's views and to two included layouts, each exposed
 * as its own binding object, plus factories for fragment_exam_schedule. The constructor stores the
 * references and registers each included binding with setContainedBinding, which ties it to this
 * parent. The concrete subclass then forwards invalidation, pending checks, the lifecycle owner
 * and executeBindings to both included bindings. The inflate and bind overloads all end in
 * ViewDataBinding calls carrying the fragment_exam_schedule layout id.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;

public abstract class FragmentExamScheduleBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardDateSheetNotification;

    @NonNull
    public final FrameLayout childFrame;

    /**
     * Binding of the included empty_view_datesheet layout rather than a view; its root sits inside
     * noExamDateSheet.
     */
    @NonNull
    public final EmptyViewDatesheetBinding emptyDateSheet;

    @NonNull
    public final ImageView ivBack;

    /**
     * Binding of the included section_exam_subject_detail layout, hosted inside rlExamDateSheet.
     */
    @NonNull
    public final SectionExamSubjectDetailBinding monthSection;

    @NonNull
    public final LinearLayout noExamDateSheet;

    @NonNull
    public final RelativeLayout rlExamDateSheet;

    @NonNull
    public final BoldTextView tvNotice;

    @NonNull
    public final TextView tvToolbarHeading;

    protected FragmentExamScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          CardView cardDateSheetNotification, FrameLayout childFrame,
                                          EmptyViewDatesheetBinding emptyDateSheet, ImageView ivBack,
                                          SectionExamSubjectDetailBinding monthSection, LinearLayout noExamDateSheet,
                                          RelativeLayout rlExamDateSheet, BoldTextView tvNotice,
                                          TextView tvToolbarHeading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardDateSheetNotification = cardDateSheetNotification;
        this.childFrame = childFrame;
        this.emptyDateSheet = emptyDateSheet;
        // Links the child binding to this one, so a rebind the child requests is routed through
        // this binding.
        setContainedBinding(this.emptyDateSheet);
        this.ivBack = ivBack;
        this.monthSection = monthSection;
        // Same registration for the second included binding.
        setContainedBinding(this.monthSection);
        this.noExamDateSheet = noExamDateSheet;
        this.rlExamDateSheet = rlExamDateSheet;
        this.tvNotice = tvNotice;
        this.tvToolbarHeading = tvToolbarHeading;
    }

    @NonNull
    public static FragmentExamScheduleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate: the tree is attached when
        // true, and otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamScheduleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return ViewDataBinding.<FragmentExamScheduleBinding>inflateInternal(inflater, R.layout.fragment_exam_schedule, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamScheduleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // No parent is given, so layout parameters from a container are not applied.
        return ViewDataBinding.<FragmentExamScheduleBinding>inflateInternal(inflater, R.layout.fragment_exam_schedule, null, false, component);
    }

    public static FragmentExamScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result, which is built from the view's existing tree for this layout id.
        return (FragmentExamScheduleBinding)bind(component, view, R.layout.fragment_exam_schedule);
    }
}
