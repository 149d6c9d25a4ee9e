/*
 * Maps the subjective questions layout's views into the parent binding and handles its rebind
 * state. mapBindings walks the tree once into an eleven-slot array, with the root in slot 0 and
 * ten id-listed views in slots 1 to 10. The private constructor casts each slot into the parent's
 * field order. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which updates no view because no variable or observable field is bound.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class SectionSubjectiveQuestionsBindingImpl extends SectionSubjectiveQuestionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_mark_weightage, 1);
        sViewsWithIds.put(R.id.tv_question_number, 2);
        sViewsWithIds.put(R.id.tv_question, 3);
        sViewsWithIds.put(R.id.rvExamImages, 4);
        sViewsWithIds.put(R.id.tvExamSwitchFromImages, 5);
        sViewsWithIds.put(R.id.rlChooseAnswerMode, 6);
        sViewsWithIds.put(R.id.tvChoiceText, 7);
        sViewsWithIds.put(R.id.tvOr, 8);
        sViewsWithIds.put(R.id.tvChoiceImage, 9);
        sViewsWithIds.put(R.id.et_answer, 10);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x1, so the binding
     * counts as pending from creation.
     */
    private long mDirtyFlags = -1L;

    public SectionSubjectiveQuestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SectionSubjectiveQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // et_answer was mapped to slot 10, so bindings[10] is cast to EditTextMedium and passed
        // first for etAnswer; the root LinearLayout at slot 0 goes third.
        super(bindingComponent, root, 0
            , (com.lorviria.geti.custom_views.EditTextMedium) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[9]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[7]
            , (com.lorviria.geti.custom_views.RegularTextView) bindings[5]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[8]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[3]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[1]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            );
        this.rootLayoutSubjectiveType.setTag(null);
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
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the 0 field count passed to the parent: nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
