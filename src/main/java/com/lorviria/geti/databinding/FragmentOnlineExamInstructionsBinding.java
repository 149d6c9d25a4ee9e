/*
 * Holds typed references for the online exam instructions layout: an AppBarLayout with a Toolbar,
 * two SimpleDraweeView image views, text views and one included layout exposed as
 * ScrollingContentOnlineExamInstructionBinding. The protected constructor stores each reference
 * and registers the included binding with setContainedBinding, so this parent drives it. The
 * static inflate and bind overloads all pass the fragment_online_exam_instructions layout id to
 * ViewDataBinding. That call creates the concrete subclass, which calls this constructor.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.MediumTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentOnlineExamInstructionsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarExamInstruction;

    @NonNull
    public final FrameLayout childFrame;

    @NonNull
    public final AppCompatImageView ivBackExpand;

    /**
     * A child binding rather than a view; callers reach the included layout's views through it.
     */
    @NonNull
    public final ScrollingContentOnlineExamInstructionBinding scrollLayout;

    /**
     * SimpleDraweeView comes from Fresco, which must be initialized before these views are
     * inflated.
     */
    @NonNull
    public final SimpleDraweeView sdvCampus;

    @NonNull
    public final SimpleDraweeView sdvSubjectImage;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MediumTextView tvBranch;

    @NonNull
    public final MediumTextView tvCampusName;

    @NonNull
    public final View view27;

    /**
     * Parameters follow alphabetical field order, and the subclass supplies them by position. The
     * two SimpleDraweeView and two MediumTextView parameters must therefore stay in matching
     * order.
     */
    protected FragmentOnlineExamInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    AppBarLayout appBarExamInstruction, FrameLayout childFrame,
                                                    AppCompatImageView ivBackExpand,
                                                    ScrollingContentOnlineExamInstructionBinding scrollLayout,
                                                    SimpleDraweeView sdvCampus, SimpleDraweeView sdvSubjectImage,
                                                    Toolbar toolbar, MediumTextView tvBranch,
                                                    MediumTextView tvCampusName, View view27) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarExamInstruction = appBarExamInstruction;
        this.childFrame = childFrame;
        this.ivBackExpand = ivBackExpand;
        this.scrollLayout = scrollLayout;
        // Ties the included binding to this parent, so its rebinds are routed through this
        // binding.
        setContainedBinding(this.scrollLayout);
        this.sdvCampus = sdvCampus;
        this.sdvSubjectImage = sdvSubjectImage;
        this.toolbar = toolbar;
        this.tvBranch = tvBranch;
        this.tvCampusName = tvCampusName;
        this.view27 = view27;
    }

    @NonNull
    public static FragmentOnlineExamInstructionsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; root and attachToRoot follow
        // LayoutInflater semantics.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnlineExamInstructionsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                                @Nullable Object component) {
        return ViewDataBinding.<FragmentOnlineExamInstructionsBinding>inflateInternal(inflater, R.layout.fragment_online_exam_instructions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOnlineExamInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnlineExamInstructionsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Null parent and no attach, so the root has no container layout parameters yet.
        return ViewDataBinding.<FragmentOnlineExamInstructionsBinding>inflateInternal(inflater, R.layout.fragment_online_exam_instructions, null, false, component);
    }

    public static FragmentOnlineExamInstructionsBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnlineExamInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects the concrete binding class for this layout.
        return (FragmentOnlineExamInstructionsBinding)bind(component, view, R.layout.fragment_online_exam_instructions);
    }
}
