/*
 * Concrete binding for the exam date-sheet row. The constructor collects the root and four id
 * views into five slots and passes them to ItemExamDateSheetBinding in its parameter order. No
 * data expressions are bound, so a binding pass only clears the dirty flag that invalidateAll
 * sets.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class ItemExamDateSheetBindingImpl extends ItemExamDateSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root row; 1 to 4 are the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDate, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.ivDownload, 4);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemExamDateSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemExamDateSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the super constructor's parameter order: slot 4, 0, 1, 3, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[1]
            , (com.lorviria.geti.custom_views.RegularTextView) bindings[3]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            );
        // The root's layout tag is cleared so setRootTag can attach this binding to it.
        this.rlExamDateSheetRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. hasPendingBindings stays true until executeBindings sets
                // it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the variable, since the layout declares none
        // to bind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
