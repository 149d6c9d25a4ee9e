/*
 * Builds the concrete item_today_online_exam binding, which has no variables. A static table gives
 * each of the four child view ids a slot from 1 to 4, and mapBindings fills a five-slot array. The
 * root ConstraintLayout is taken from slot 0 and the children are passed to the superclass.
 * Rebinding only clears the dirty flag, so no view is changed by this class after construction.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorviria.geti.R;

public class ItemTodayOnlineExamBindingImpl extends ItemTodayOnlineExamBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers fix where each view lands in the bindings array that the constructor
        // reads; slot 0 is left for the root.
        sViewsWithIds.put(R.id.sdvExamIcon, 1);
        sViewsWithIds.put(R.id.tv_exam_name, 2);
        sViewsWithIds.put(R.id.tv_exam_time, 3);
        sViewsWithIds.put(R.id.tv_live, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTodayOnlineExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTodayOnlineExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[3]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag registers this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so executing only resets the flag under the same lock invalidateAll
        // uses.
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
