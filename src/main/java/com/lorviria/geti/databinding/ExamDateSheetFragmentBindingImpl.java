/*
 * Concrete binding for exam_date_sheet_fragment. sIncludes tells mapBindings to build the included
 * empty_view_datesheet as a nested binding in slot 2, while sViewsWithIds places six views with
 * ids in slots 3 to 8. The nested binding is observed as local field 0. A change in it sets dirty
 * bit 0x1, while invalidateAll sets 0x2. Each of invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings forwards to the nested binding, so the two always rebind
 * together.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class ExamDateSheetFragmentBindingImpl extends ExamDateSheetFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Within the view in slot 1 (noExamDateSheet), the include tagged empty_view_datesheet
        // fills slot 2 from the empty_view_datesheet layout. Slot 2 therefore holds a binding, and
        // the constructor casts it as one.
        sIncludes.setIncludes(1, 
            new String[] {"empty_view_datesheet"},
            new int[] {2},
            new int[] { com.lorviria.geti.R.layout.empty_view_datesheet});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlExamDateSheet, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tv_toolbar_heading, 5);
        sViewsWithIds.put(R.id.cardDateSheetNotification, 6);
        sViewsWithIds.put(R.id.tvNotice, 7);
        // Slots 3 to 8 map to ids here. Slot 0 is the root FrameLayout and slot 1 is
        // noExamDateSheet; both are located by tag, not by id.
        sViewsWithIds.put(R.id.rvExamDateSheet, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings is true before the constructor's
     * invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ExamDateSheetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExamDateSheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the included binding, which
        // onFieldChange routes to onChangeEmptyDateSheet.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.lorviria.geti.databinding.EmptyViewDatesheetBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // noExamDateSheet was found through its tag, so the tag is cleared just as it is for the
        // root.
        this.noExamDateSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits one bit above 0x1, the bit for the included binding. So invalidating
                // everything and a change in the included binding remain distinct flags.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, otherwise the next executeBindings could skip its
        // views.
        emptyDateSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (emptyDateSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows the same lifecycle as this
        // one.
        emptyDateSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding reserved by the count of 1 given to the parent
            // constructor. Any other id is ignored and returns false.
            case 0 :
                return onChangeEmptyDateSheet((com.lorviria.geti.databinding.EmptyViewDatesheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyDateSheet(com.lorviria.geti.databinding.EmptyViewDatesheetBinding EmptyDateSheet, int fieldId) {
        switch (fieldId) {
            // 0 means every field of the included binding changed
            case 0: {
                synchronized(this) {
                        // Records that the included binding changed. Returning true tells the
                        // superclass to request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right after clearing this one's flags, so both
        // finish in the same pass.
        executeBindingsOn(emptyDateSheet);
    }
}
