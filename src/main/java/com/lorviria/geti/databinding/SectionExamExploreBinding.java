/*
 * Declares the binding type for the section_exam_explore layout, which has three groups (upcoming
 * exam, score board, earned badges), each with a container, an image and two text views. Its one
 * bindable variable holds an Explore object. The subclass's setter stores it and schedules a
 * rebind that formats the three info texts, while getExploreMore returns whatever was last set.
 * Static inflate and bind overloads pass DataBindingUtil's default component when none is given
 * and create the binding from the layout id.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.dto.beans.Explore;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SectionExamExploreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEarnedBadges;

  @NonNull
  public final ConstraintLayout rlScoreBoard;

  @NonNull
  public final RelativeLayout rlUpcomingExam;

  @NonNull
  public final SimpleDraweeView sdvEarnedBadges;

  @NonNull
  public final SimpleDraweeView sdvScoreBoard;

  @NonNull
  public final SimpleDraweeView sdvUpcomingExam;

  @NonNull
  public final MediumTextView tvEarnedBadges;

  @NonNull
  public final MediumTextView tvEarnedBadgesInfo;

  @NonNull
  public final MediumTextView tvScoreBoard;

  @NonNull
  public final MediumTextView tvScoreBoardInfo;

  @NonNull
  public final MediumTextView tvUpcomingExam;

  @NonNull
  public final MediumTextView tvUpcomingExamInfo;

  @Bindable
  protected Explore mExploreMore;

  /**
   * View arguments follow the fields' alphabetical order and are stored as given, so the subclass
   * must supply them in this order.
   */
  protected SectionExamExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlEarnedBadges, ConstraintLayout rlScoreBoard, RelativeLayout rlUpcomingExam,
      SimpleDraweeView sdvEarnedBadges, SimpleDraweeView sdvScoreBoard,
      SimpleDraweeView sdvUpcomingExam, MediumTextView tvEarnedBadges,
      MediumTextView tvEarnedBadgesInfo, MediumTextView tvScoreBoard,
      MediumTextView tvScoreBoardInfo, MediumTextView tvUpcomingExam,
      MediumTextView tvUpcomingExamInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEarnedBadges = rlEarnedBadges;
    this.rlScoreBoard = rlScoreBoard;
    this.rlUpcomingExam = rlUpcomingExam;
    this.sdvEarnedBadges = sdvEarnedBadges;
    this.sdvScoreBoard = sdvScoreBoard;
    this.sdvUpcomingExam = sdvUpcomingExam;
    this.tvEarnedBadges = tvEarnedBadges;
    this.tvEarnedBadgesInfo = tvEarnedBadgesInfo;
    this.tvScoreBoard = tvScoreBoard;
    this.tvScoreBoardInfo = tvScoreBoardInfo;
    this.tvUpcomingExam = tvUpcomingExam;
    this.tvUpcomingExamInfo = tvUpcomingExamInfo;
  }

  /**
   * Implemented by the subclass, which stores the value, flags it dirty and requests a rebind;
   * null is accepted.
   */
  public abstract void setExploreMore(@Nullable Explore exploreMore);

  @Nullable
  public Explore getExploreMore() {
    // Returns the stored reference as is, so it may be null.
    return mExploreMore;
  }

  @NonNull
  public static SectionExamExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionExamExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionExamExploreBinding>inflateInternal(inflater, R.layout.section_exam_explore, root, attachToRoot, component);
  }

  @NonNull
  public static SectionExamExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionExamExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller adds the view.
    return ViewDataBinding.<SectionExamExploreBinding>inflateInternal(inflater, R.layout.section_exam_explore, null, false, component);
  }

  public static SectionExamExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionExamExploreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a section_exam_explore layout.
    return (SectionExamExploreBinding)bind(component, view, R.layout.section_exam_explore);
  }
}
