/*
 * Connects the objective questions layout's views to the parent binding and tracks whether a bind
 * is pending. mapBindings scans the tree once into a six-slot array, root first, and the private
 * constructor casts the slots into the parent's fields. mDirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings, which set, read and clear it in turn. No view is ever
 * written during a bind.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class SectionObjectiveQuestionsBindingImpl extends SectionObjectiveQuestionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_mark_weightage, 1);
        sViewsWithIds.put(R.id.tv_question_number, 2);
        sViewsWithIds.put(R.id.dpQuestionTimer, 3);
        sViewsWithIds.put(R.id.tv_question, 4);
        sViewsWithIds.put(R.id.rv_mcq, 5);
    }

    private long mDirtyFlags = -1L;

    public SectionObjectiveQuestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionObjectiveQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds dpQuestionTimer per the map above, so bindings[3] is cast to DonutProgress
        // first; slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[4]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[1]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            );
        this.rootLayoutObjectiveType.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the rebind it requests can run.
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
        // Reads under the same lock that invalidateAll and executeBindings use, so a concurrent
        // set or clear is not half-seen.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
