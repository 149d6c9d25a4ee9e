/*
 * Builds the concrete binding for the exam instruction layout. A static table assigns each of
 * seventeen view ids a slot from 1 to 17. mapBindings fills an eighteen-slot array with the root
 * NestedScrollView at slot 0, and the constructor reorders the slots into the superclass's
 * alphabetical parameter list. No variables exist, so rebinding only clears the dirty flag.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorviria.geti.R;

public class ScrollingContentOnlineExamInstructionBindingImpl extends ScrollingContentOnlineExamInstructionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The table and the constructor's casts are paired only by number, so renumbering a slot
        // here requires changing the matching bindings[] index.
        sViewsWithIds.put(R.id.tv_exam_subject, 1);
        sViewsWithIds.put(R.id.tv_class, 2);
        sViewsWithIds.put(R.id.cl_exam_details, 3);
        sViewsWithIds.put(R.id.appCompatImageView41, 4);
        sViewsWithIds.put(R.id.tv_exam_duration, 5);
        sViewsWithIds.put(R.id.appCompatImageView42, 6);
        sViewsWithIds.put(R.id.tv_maximum_marks, 7);
        sViewsWithIds.put(R.id.appCompatImageView43, 8);
        sViewsWithIds.put(R.id.tv_total_question, 9);
        sViewsWithIds.put(R.id.tvExamStartTime, 10);
        sViewsWithIds.put(R.id.tv_start_exam_instruction, 11);
        sViewsWithIds.put(R.id.iv_countdown, 12);
        sViewsWithIds.put(R.id.cl_timer, 13);
        sViewsWithIds.put(R.id.mediumTextView53, 14);
        sViewsWithIds.put(R.id.tv_timer, 15);
        sViewsWithIds.put(R.id.mediumTextView64, 16);
        sViewsWithIds.put(R.id.rv_instructions, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ScrollingContentOnlineExamInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: root at 0 plus ids 1 to 17; the array must be one longer than the
        // largest slot number used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ScrollingContentOnlineExamInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tv_exam_subject has slot 1, and bindings[1] is the thirteenth argument, filling
        // tvExamSubject; appCompatImageView41's slot 4 fills the first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[14]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[5]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[10]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[1]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[7]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[11]
            , (com.lorviria.geti.custom_views.CountDownTextView) bindings[15]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[9]
            );
        // The root comes from slot 0, which the id table never assigns.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a full rebind; hasPendingBindings stays true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so this pass only resets the flag while holding the lock shared with
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
