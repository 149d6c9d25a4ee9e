/*
 * Concrete binding for the subjective-question exam screen: it locates the views of the inflated
 * tree, hands them to its abstract parent, and keeps three included section bindings in step with
 * itself. The constructor fills a 17-slot array through mapBindings, using the include table and
 * the id table built in the static block, then calls invalidateAll. mDirtyFlags, guarded by this
 * object's lock, has one bit per section (0x1 objective, 0x2 subjective, 0x4 attempted) and 0x8
 * for a full invalidation; onFieldChange sets the section bits, hasPendingBindings reads them, and
 * executeBindings clears them. Rebinding means running each section binding in turn.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorviria.geti.BR;
import com.lorviria.geti.R;

public class FragmentOnlineExamSubjectiveQuestionBindingImpl extends FragmentOnlineExamSubjectiveQuestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 the root frame, 1 the constraint layout, 2 to 4 the three includes in the
        // order listed, and 5 to 16 the views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // All three includes live inside the view at slot 1; names, slots and layouts are matched
        // by position, so the three arrays must keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"section_subjective_questions", "section_objective_questions", "section_objective_questions_attempted"},
            new int[] {2, 3, 4},
            new int[] {R.layout.section_subjective_questions, R.layout.section_objective_questions,
                R.layout.section_objective_questions_attempted});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sdv_bg_top, 5);
        sViewsWithIds.put(R.id.progress_bar_rating, 6);
        sViewsWithIds.put(R.id.tv_time_leftHead, 7);
        sViewsWithIds.put(R.id.tvExamTotalTime, 8);
        sViewsWithIds.put(R.id.sdv_campus, 9);
        sViewsWithIds.put(R.id.dp_total_questions, 10);
        sViewsWithIds.put(R.id.dp_attempted_questions, 11);
        sViewsWithIds.put(R.id.view_bottom_bar, 12);
        sViewsWithIds.put(R.id.iv_question_bank, 13);
        sViewsWithIds.put(R.id.tv_previous, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
        sViewsWithIds.put(R.id.tvSubmit, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentOnlineExamSubjectiveQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineExamSubjectiveQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields; onFieldChange maps local field 0 to the objective section,
        // 1 to subjective and 2 to attempted, which differs from their slot order 3, 2, 4.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[11]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.lorviria.geti.databinding.SectionObjectiveQuestionsBinding) bindings[3]
            , (com.lorviria.geti.databinding.SectionObjectiveQuestionsAttemptedBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.lorviria.geti.databinding.SectionSubjectiveQuestionsBinding) bindings[2]
            , (com.lorviria.geti.custom_views.CountDownTextView) bindings[8]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[15]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[14]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[16]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.childFrame.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Last step, because invalidateAll calls into all three section bindings, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x8 alone; the sections are then invalidated
                // directly, so a dropped section bit loses nothing.
                mDirtyFlags = 0x8L;
        }
        // Each section is invalidated as well, so the next executeBindings pass reruns all three.
        subjectiveQuestionView.invalidateAll();
        objectiveQuestionView.invalidateAll();
        objectiveQuestionViewAttempted.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each section in the order executeBindings runs
            // them; any one with work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subjectiveQuestionView.hasPendingBindings()) {
            return true;
        }
        if (objectiveQuestionView.hasPendingBindings()) {
            return true;
        }
        if (objectiveQuestionViewAttempted.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding first and then to each section, so all four share it.
        super.setLifecycleOwner(lifecycleOwner);
        subjectiveQuestionView.setLifecycleOwner(lifecycleOwner);
        objectiveQuestionView.setLifecycleOwner(lifecycleOwner);
        objectiveQuestionViewAttempted.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other localFieldId falls through to false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeObjectiveQuestionView((com.lorviria.geti.databinding.SectionObjectiveQuestionsBinding) object, fieldId);
            case 1 :
                return onChangeSubjectiveQuestionView((com.lorviria.geti.databinding.SectionSubjectiveQuestionsBinding) object, fieldId);
            case 2 :
                return onChangeObjectiveQuestionViewAttempted((com.lorviria.geti.databinding.SectionObjectiveQuestionsAttemptedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjectiveQuestionView(com.lorviria.geti.databinding.SectionObjectiveQuestionsBinding ObjectiveQuestionView, int fieldId) {
        // Example: a BR._all change on the objective section ORs in 0x1; if flags were 0 they
        // become 0x1, hasPendingBindings then returns true, and this returns true. Other fieldIds
        // return false and leave the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubjectiveQuestionView(com.lorviria.geti.databinding.SectionSubjectiveQuestionsBinding SubjectiveQuestionView, int fieldId) {
        // Same rule with bit 0x2 for the subjective section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjectiveQuestionViewAttempted(com.lorviria.geti.databinding.SectionObjectiveQuestionsAttemptedBinding ObjectiveQuestionViewAttempted, int fieldId) {
        // Same rule with bit 0x4 for the attempted section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before the sections run, so a section change during
            // the run sets its bit anew instead of being lost.
            mDirtyFlags = 0;
        }
        // Sections run in the order subjective, objective, attempted.
        executeBindingsOn(subjectiveQuestionView);
        executeBindingsOn(objectiveQuestionView);
        executeBindingsOn(objectiveQuestionViewAttempted);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): objectiveQuestionView
        flag 1 (0x2L): subjectiveQuestionView
        flag 2 (0x4L): objectiveQuestionViewAttempted
        flag 3 (0x8L): null
    flag mapping end*/
}
