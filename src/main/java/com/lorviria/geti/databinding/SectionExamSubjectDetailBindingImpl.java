/*
 * Fills the parent binding's view fields and runs the rebind cycle for the exam subject detail
 * layout. The public constructor walks the inflated tree once with mapBindings, gathering the root
 * and five id-listed views into a six-slot array, and the private constructor hands those slots to
 * the parent. mDirtyFlags ties the lifecycle together: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it without changing any view.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class SectionExamSubjectDetailBindingImpl extends SectionExamSubjectDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootRelativeLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlDateTime, 1);
        sViewsWithIds.put(R.id.previousBtn, 2);
        sViewsWithIds.put(R.id.tvCurrentMonthYear, 3);
        sViewsWithIds.put(R.id.nextBtn, 4);
        sViewsWithIds.put(R.id.rvExamSchedule, 5);
    }

    public SectionExamSubjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionExamSubjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: nextBtn was given slot 4
        // above, so bindings[4] comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[3]
            );
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so no change here ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
