/*
 * Binds the online-exam layout. mapBindings collects its views into 17 slots and hands them to the
 * base class, and the included explore section gets its own binding in slot 2. The one variable,
 * exploreMore, is stored by setExploreMore, marked in mDirtyFlags, and pushed into the included
 * binding on the next executeBindings. Changes in the included binding arrive through
 * onFieldChange as local field 0 and mark their own flag. Every access to mDirtyFlags is
 * synchronized on this binding, and each pass snapshots the flags and then clears them.
 */
package com.lorviria.geti.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.BR;
import com.lorviria.geti.R;

public class FragmentOnlineMcqsExamBindingImpl extends FragmentOnlineMcqsExamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The explore section is included in the view at slot 1, and its binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
            new String[] {"section_exam_explore"},
            new int[] {2},
            new int[] {R.layout.section_exam_explore});
        // Views found only by id take slots 3 to 16. Slot 0 is the root FrameLayout and slot 1 is
        // the LinearLayout that holds the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tv_toolbar_heading, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.lottieAnimationView2, 6);
        sViewsWithIds.put(R.id.tvTodayExam, 7);
        sViewsWithIds.put(R.id.rvTodayExam, 8);
        sViewsWithIds.put(R.id.appCompatImageView37, 9);
        sViewsWithIds.put(R.id.mediumTextView28, 10);
        sViewsWithIds.put(R.id.appCompatImageView38, 11);
        sViewsWithIds.put(R.id.mediumTextView29, 12);
        sViewsWithIds.put(R.id.appCompatImageView39, 13);
        sViewsWithIds.put(R.id.mediumTextView33, 14);
        sViewsWithIds.put(R.id.rvExplore, 15);
        sViewsWithIds.put(R.id.tvClearDb, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentOnlineMcqsExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, 0 to 16. It must match the array indexes used in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineMcqsExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included binding, as field 0. The
        // casts follow the super constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (com.lorviria.geti.databinding.SectionExamExploreBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[10]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[12]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[5]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[7]
            , (com.lorviria.geti.custom_views.BoldTextView) bindings[4]
            );
        // Tags on bound views are cleared, so only the root carries the binding tag that
        // setRootTag sets.
        this.childFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame runs a full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is part of the 0x6 mask in executeBindings, so
                // the first pass pushes exploreMore even if it is still null.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so both layouts rebind together.
        exploreSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while its included section is, so callers waiting on
        // pending bindings also wait for the child.
        if (exploreSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only exploreMore is accepted. Any other id returns false and nothing is stored.
        if (BR.exploreMore == variableId) {
            setExploreMore((com.lorviria.geti.dto.beans.Explore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExploreMore(@Nullable com.lorviria.geti.dto.beans.Explore ExploreMore) {
        this.mExploreMore = ExploreMore;
        synchronized(this) {
            // 0x2 marks exploreMore as changed. The field is assigned before the flag, so the next
            // pass reads the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.exploreMore);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so lifecycle-aware data in the section follows
        // this screen.
        exploreSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included explore binding, which is the only field registered here.
            case 0 :
                return onChangeExploreSection((com.lorviria.geti.databinding.SectionExamExploreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExploreSection(com.lorviria.geti.databinding.SectionExamExploreBinding ExploreSection, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1. A change to one named property of the
        // child returns false and leaves the flags alone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setExploreMore that runs during the
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorviria.geti.dto.beans.Explore exploreMore = mExploreMore;

        // Mask 0x6 covers exploreMore (0x2) and the full rebind (0x4). Example: after
        // setExploreMore the flags are 0x2, and 0x2 & 0x6 is 2, so the value is forwarded. After
        // only a child change the flags are 0x1, and 0x1 & 0x6 is 0, so forwarding is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // The landing's exploreMore is handed on to the included explore section.
            this.exploreSection.setExploreMore(exploreMore);
        }
        // Runs the child's own pending bindings in this same pass, whether or not exploreMore was
        // forwarded.
        executeBindingsOn(exploreSection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreSection
        flag 1 (0x2L): exploreMore
        flag 2 (0x4L): null
    flag mapping end*/
}
