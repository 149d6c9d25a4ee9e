/*
 * Builds the concrete MCQ result binding by mapping fourteen view ids to slots 1 to 14 of a
 * fifteen-slot array. Slot 0 holds the root LinearLayout, which is kept privately as mboundView0.
 * The constructor casts each slot to the type the base constructor expects, clears the root's
 * marker tag, registers itself on the root and queues an initial pass. With no variables or
 * observed fields, the dirty flag only tracks whether that pass has run, and executeBindings
 * resets it.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

public class FragmentExamMcqResultBindingImpl extends FragmentExamMcqResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollHelp, 1);
        sViewsWithIds.put(R.id.tvQuizTitle, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.examAnimation, 4);
        sViewsWithIds.put(R.id.coinEarnedHead, 5);
        sViewsWithIds.put(R.id.tvEarnedCoins, 6);
        sViewsWithIds.put(R.id.allAnswerCorrect, 7);
        sViewsWithIds.put(R.id.skippedQuestionLayout, 8);
        sViewsWithIds.put(R.id.tvSkippedQuestion, 9);
        sViewsWithIds.put(R.id.llQuizResult, 10);
        sViewsWithIds.put(R.id.tvCorrectAnswer, 11);
        sViewsWithIds.put(R.id.tvInCorrectAnswer, 12);
        sViewsWithIds.put(R.id.btnDownloadResult, 13);
        sViewsWithIds.put(R.id.btnExitQuiz, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExamMcqResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must cover the highest slot in the table, 14, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentExamMcqResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means this binding observes nothing, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // The root is kept only here, because the base class exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag for the whole binding; requestRebind then schedules
                // executeBindings rather than running it inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings clears the flag, and true again
        // after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
