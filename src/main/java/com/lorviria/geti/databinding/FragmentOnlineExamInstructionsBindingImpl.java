/*
 * Wires the views of the online exam instructions layout to fields, and keeps the one included
 * scrolling-content binding in step with this one. The constructor maps the inflated tree into an
 * 11-slot array, hands the slots to the base class, then calls invalidateAll, which marks this
 * binding dirty and asks the included binding to rebind too. The long mDirtyFlags is shared state
 * under this object's lock: bit 0x1 records a whole change in the included binding and bit 0x2 a
 * full invalidation. With no expressions of its own, executeBindings just clears the flags and
 * runs the included binding.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorviria.geti.BR;
import com.lorviria.geti.R;

public class FragmentOnlineExamInstructionsBindingImpl extends FragmentOnlineExamInstructionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 11 matches the bindings array: slot 0 is the root frame, 1 the coordinator,
        // 2 the include, and 3 to 10 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1 and its binding is stored in slot 2, which
        // the constructor casts to the scrolling-content binding.
        sIncludes.setIncludes(1, 
            new String[] {"scrolling_content_online_exam_instruction"},
            new int[] {2},
            new int[] {R.layout.scrolling_content_online_exam_instruction});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_exam_instruction, 3);
        sViewsWithIds.put(R.id.iv_back_expand, 4);
        sViewsWithIds.put(R.id.sdv_campus, 5);
        sViewsWithIds.put(R.id.view27, 6);
        sViewsWithIds.put(R.id.sdvSubjectImage, 7);
        sViewsWithIds.put(R.id.tv_campus_name, 8);
        sViewsWithIds.put(R.id.tv_branch, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public FragmentOnlineExamInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineExamInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included binding is local field 0,
        // which onFieldChange routes to onChangeScrollLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lorviria.geti.databinding.ScrollingContentOnlineExamInstructionBinding) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[9]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[8]
            , (android.view.View) bindings[6]
            );
        this.childFrame.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll calls into scrollLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        scrollLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller checking this
        // binding sees both.
        if (scrollLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId, whatever value is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        scrollLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScrollLayout((com.lorviria.geti.databinding.ScrollingContentOnlineExamInstructionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScrollLayout(com.lorviria.geti.databinding.ScrollingContentOnlineExamInstructionBinding ScrollLayout, int fieldId) {
        // Only a whole-binding change sets bit 0x1 and returns true; any other fieldId returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change that arrives
            // during executeBindingsOn sets its bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(scrollLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scrollLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
