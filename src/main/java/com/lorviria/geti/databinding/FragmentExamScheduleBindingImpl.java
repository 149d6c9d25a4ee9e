/*
 * Supplies the concrete exam schedule binding, including two child bindings that come from include
 * tags. IncludedLayouts records that slot 1 holds an include of section_exam_subject_detail bound
 * into slot 3, and slot 2 holds empty_view_datesheet bound into slot 4. View ids fill slots 5 to
 * 9, and the root takes slot 0. Three dirty bits are kept, one per child binding and one for the
 * whole binding. Each invalidate, pending check, lifecycle change and binding pass is passed on to
 * both children.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.BR;
import com.lorviria.geti.R;

public class FragmentExamScheduleBindingImpl extends FragmentExamScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root at 0, the two include hosts at 1 and 2, the two child bindings at 3 and
        // 4, and five id-mapped views at 5 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"section_exam_subject_detail"},
            new int[] {3},
            new int[] {R.layout.section_exam_subject_detail});
        sIncludes.setIncludes(2, 
            new String[] {"empty_view_datesheet"},
            new int[] {4},
            new int[] {R.layout.empty_view_datesheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.childFrame, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tv_toolbar_heading, 7);
        sViewsWithIds.put(R.id.cardDateSheetNotification, 8);
        sViewsWithIds.put(R.id.tvNotice, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentExamScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must match the IncludedLayouts size and cover slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentExamScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields reserve ids 0 and 1 for observing the two child bindings, and
        // onFieldChange dispatches on those ids.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (com.lorviria.geti.databinding.EmptyViewDatesheetBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.lorviria.geti.databinding.SectionExamSubjectDetailBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both include hosts also carry marker tags used by mapBindings, so they are cleared like
        // the root's.
        this.noExamDateSheet.setTag(null);
        this.rlExamDateSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the whole-binding bit; the child bits are not set here because
                // each child is invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        monthSection.invalidateAll();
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
        // Children are checked after the own flags, so a pending child alone keeps this binding
        // pending.
        if (monthSection.hasPendingBindings()) {
            return true;
        }
        if (emptyDateSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included layouts observing under the same owner as the parent.
        monthSection.setLifecycleOwner(lifecycleOwner);
        emptyDateSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyDateSheet((com.lorviria.geti.databinding.EmptyViewDatesheetBinding) object, fieldId);
            case 1 :
                return onChangeMonthSection((com.lorviria.geti.databinding.SectionExamSubjectDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyDateSheet(com.lorviria.geti.databinding.EmptyViewDatesheetBinding EmptyDateSheet, int fieldId) {
        // Only a BR._all notification from the child sets bit 0x1; any narrower field id returns
        // false and leaves the flags unchanged. For example, flags of 0 become 0x1 and
        // hasPendingBindings turns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMonthSection(com.lorviria.geti.databinding.SectionExamSubjectDetailBinding MonthSection, int fieldId) {
        // Same rule, using bit 0x2 for the monthSection child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during their pass sets
            // bits again rather than being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any pending work in each child now, monthSection first and
        // emptyDateSheet second.
        executeBindingsOn(monthSection);
        executeBindingsOn(emptyDateSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyDateSheet
        flag 1 (0x2L): monthSection
        flag 2 (0x4L): null
    flag mapping end*/
}
