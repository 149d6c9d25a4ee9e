/*
 * Wires the views of the objective questions attempted layout into the parent binding's fields and
 * keeps its rebind state. mapBindings scans the inflated tree into a nine-slot array, with the
 * root in slot 0 and eight id-listed views in slots 1 to 8. The private constructor then passes
 * those slots to the parent in its parameter order. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags, which is set to request a bind and cleared once the empty
 * bind runs.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class SectionObjectiveQuestionsAttemptedBindingImpl extends SectionObjectiveQuestionsAttemptedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which bindings entry each view lands in; changing one requires
        // the matching cast in the constructor to change too.
        sViewsWithIds.put(R.id.tv_question_mark_weightage, 1);
        sViewsWithIds.put(R.id.tv_question_number, 2);
        sViewsWithIds.put(R.id.tv_question, 3);
        sViewsWithIds.put(R.id.mcv_item, 4);
        sViewsWithIds.put(R.id.cl_background, 5);
        sViewsWithIds.put(R.id.iv_check, 6);
        sViewsWithIds.put(R.id.tv_option, 7);
        sViewsWithIds.put(R.id.simpleDraweeView6, 8);
    }

    private long mDirtyFlags = -1L;

    public SectionObjectiveQuestionsAttemptedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SectionObjectiveQuestionsAttemptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout comes from slot 0 and becomes rootLayoutObjectiveType.
        // tv_question_mark_weightage sits at slot 1, so bindings[1] is passed as
        // tvQuestionMarkWeightage near the end.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[7]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[3]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[1]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            );
        this.rootLayoutObjectiveType.setTag(null);
        setRootTag(root);
        // Triggers the first bind pass, which only clears the dirty flags.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
