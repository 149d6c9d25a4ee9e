/*
 * Concrete binding for fragment_all_question_markswise. The constructor gets a ten-slot array from
 * mapBindings and passes the views to the parent class. It clears the tags used to find the root
 * and the two empty-state layouts, then marks itself dirty. The binding observes nothing, so its
 * dirty flag only records whether a rebind was requested, and executeBindings just clears it.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class FragmentAllQuestionMarkswiseBindingImpl extends FragmentAllQuestionMarkswiseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 9 are assigned by id. Slots 0 to 2 (childFrame, examEmptyStatePending and
        // examEmptyStateCompleted) are found through tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView40, 3);
        sViewsWithIds.put(R.id.mediumTextView55, 4);
        sViewsWithIds.put(R.id.tv_pending, 5);
        sViewsWithIds.put(R.id.tv_completed, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.view29, 8);
        sViewsWithIds.put(R.id.submitExam, 9);
    }
    /**
     * Every bit starts set, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentAllQuestionMarkswiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the three tagged views in 0 to 2 plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAllQuestionMarkswiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[4]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[9]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[6]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // The root is childFrame, so its tag is cleared here and no separate root field is kept.
        this.childFrame.setTag(null);
        this.examEmptyStateCompleted.setTag(null);
        // Clears the tags that mapBindings used to find the two empty-state layouts, since both
        // are located by tag, not by id.
        this.examEmptyStatePending.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because no observed field can set any other.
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
        // No view is written, so a rebind just resets the flag and hasPendingBindings then reports
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
