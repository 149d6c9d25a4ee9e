/*
 * Concrete binding for empty_view_datesheet. The constructor gets a four-slot array from
 * mapBindings, holding the root ConstraintLayout in slot 0 and three views with ids in slots 1 to
 * 3. It passes those three up to the parent class, clears the root's lookup tag and marks itself
 * dirty. When used inside the exam date sheet layout, the outer binding calls this one's
 * invalidateAll, hasPendingBindings and executeBindings through its emptyDateSheet field.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class EmptyViewDatesheetBindingImpl extends EmptyViewDatesheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns the slots: icBack to 1, imageView10 to 2 and mediumTextView5 to 3. The
        // constructor reads the same indices to cast each view.
        sViewsWithIds.put(R.id.icBack, 1);
        sViewsWithIds.put(R.id.imageView10, 2);
        sViewsWithIds.put(R.id.mediumTextView5, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits start set, so a pending rebind is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public EmptyViewDatesheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the root plus the three views with ids. sIncludes is null because nothing
        // is nested inside this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmptyViewDatesheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root so that DataBindingUtil.getBinding can find it later from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since this binding observes nothing and only has to
                // record that a rebind was requested.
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
            // No view is updated, so a rebind only resets the flags. When used as an included
            // binding, the outer binding's executeBindingsOn leads here.
            mDirtyFlags = 0;
        }
    }
}
