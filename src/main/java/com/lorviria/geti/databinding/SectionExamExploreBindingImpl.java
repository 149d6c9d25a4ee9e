/*
 * Fills the three info text views of the explore section from an Explore object. setExploreMore,
 * or setVariable with id 1, stores the object, raises dirty bit 0x1 and requests a rebind;
 * invalidateAll raises bit 0x2 instead. executeBindings takes and clears the flags under the lock
 * and reads the earned badges, next exam and score board strings. It then puts each string into a
 * string resource format before setting the text.
 */
package com.lorviria.geti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorviria.geti.R;

public class SectionExamExploreBindingImpl extends SectionExamExploreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 12 hold the nine views with ids. Slots 1 to 3 are not in this table; the
        // constructor reads the three info text views from them and clears their tags along with
        // the root's.
        sViewsWithIds.put(R.id.rlUpcomingExam, 4);
        sViewsWithIds.put(R.id.sdvUpcomingExam, 5);
        sViewsWithIds.put(R.id.tvUpcomingExam, 6);
        sViewsWithIds.put(R.id.rlScoreBoard, 7);
        sViewsWithIds.put(R.id.sdvScoreBoard, 8);
        sViewsWithIds.put(R.id.tvScoreBoard, 9);
        sViewsWithIds.put(R.id.rlEarnedBadges, 10);
        sViewsWithIds.put(R.id.sdvEarnedBadges, 11);
        sViewsWithIds.put(R.id.tvEarnedBadges, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SectionExamExploreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: root at 0, the three info views at 1 to 3 and the nine ids at 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SectionExamExploreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[12]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[3]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[9]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[2]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[6]
            , (com.lorviria.geti.custom_views.MediumTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These three views occupy the unlisted slots and are the only ones executeBindings writes
        // text to.
        this.tvEarnedBadgesInfo.setTag(null);
        this.tvScoreBoardInfo.setTag(null);
        this.tvUpcomingExamInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; it still passes executeBindings' 0x3 test, so all
                // three texts are set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding variable id of exploreMore
        if (1 == variableId) {
            // A non-null value that is not an Explore makes this cast throw ClassCastException;
            // any other id leaves the binding unchanged and returns false.
            setExploreMore((com.lorviria.geti.dto.beans.Explore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExploreMore(@Nullable com.lorviria.geti.dto.beans.Explore ExploreMore) {
        // The field is written before the flag is raised under the lock, so a pass that sees bit
        // 0x1 also reads this value.
        this.mExploreMore = ExploreMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together means a setter called during this pass raises
            // a new flag and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorviria.geti.dto.beans.Explore exploreMore = mExploreMore;
        java.lang.String exploreMoreEarnedBadges = null;
        java.lang.String exploreMoreNextExam = null;
        java.lang.String exploreMoreScoreBoard = null;
        java.lang.String tvEarnedBadgesInfoResourcesGetStringRStringBadgesExploreMoreEarnedBadges = null;
        java.lang.String tvScoreBoardInfoResourcesGetStringRStringScoreBoardExploreMoreScoreBoard = null;
        java.lang.String tvUpcomingExamInfoResourcesGetStringRStringNextExamExploreMoreNextExam = null;

        // Example: after setExploreMore alone the flags are 0x1 and 0x1 & 0x3 is 1; after
        // invalidateAll they are 0x2 and the test gives 2; either way the texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null Explore the three getters are skipped and null is passed to each
                // format, so the texts are still set.
                if (exploreMore != null) {
                    exploreMoreEarnedBadges = exploreMore.getEarnedBadges();
                    exploreMoreNextExam = exploreMore.getNextExam();
                    exploreMoreScoreBoard = exploreMore.getScoreBoard();
                }

                // Each text comes from its view's own Resources, with the getter's string as the
                // single format argument of R.string.badges, next_exam or score_board.
                tvEarnedBadgesInfoResourcesGetStringRStringBadgesExploreMoreEarnedBadges = tvEarnedBadgesInfo.getResources().getString(R.string.badges, exploreMoreEarnedBadges);
                tvUpcomingExamInfoResourcesGetStringRStringNextExamExploreMoreNextExam = tvUpcomingExamInfo.getResources().getString(R.string.next_exam, exploreMoreNextExam);
                tvScoreBoardInfoResourcesGetStringRStringScoreBoardExploreMoreScoreBoard = tvScoreBoardInfo.getResources().getString(R.string.score_board, exploreMoreScoreBoard);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEarnedBadgesInfo, tvEarnedBadgesInfoResourcesGetStringRStringBadgesExploreMoreEarnedBadges);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScoreBoardInfo, tvScoreBoardInfoResourcesGetStringRStringScoreBoardExploreMoreScoreBoard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpcomingExamInfo, tvUpcomingExamInfoResourcesGetStringRStringNextExamExploreMoreNextExam);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreMore
        flag 1 (0x2L): null
    flag mapping end*/
}
