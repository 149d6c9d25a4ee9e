/*
 * Supplies the concrete binding for the exam date sheet bottom sheet. A static table maps seven
 * view ids to array slots, mapBindings walks the root view once to fill an eight-slot array, and
 * the private constructor hands those slots to the base class fields. There are no variables or
 * observed fields, so the dirty flag only records that an initial pass is due, and executeBindings
 * just clears it.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class FragmentBottomSheetExamDateSheetBindingImpl extends FragmentBottomSheetExamDateSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, which is why the ids start at 1 and mapBindings is
        // asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewDivider, 1);
        sViewsWithIds.put(R.id.tvBottomSheetHead, 2);
        sViewsWithIds.put(R.id.ll_bottom_scroll_body_layout, 3);
        sViewsWithIds.put(R.id.bottomSheetDesc, 4);
        sViewsWithIds.put(R.id.llAttachment, 5);
        sViewsWithIds.put(R.id.btnDownload, 6);
        sViewsWithIds.put(R.id.btnShare, 7);
    }

    public FragmentBottomSheetExamDateSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetExamDateSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorviria.geti.custom_views.RegularTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lorviria.geti.custom_views.RegularTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the tag the root layout carried so mapBindings could locate it; setRootTag then
        // records this binding on the root view.
        this.bottomSheetLayout.setTag(null);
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
        // Nothing is stored, and the result is true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so no change notification ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only resets the flags, which makes
        // hasPendingBindings return false afterwards.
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
