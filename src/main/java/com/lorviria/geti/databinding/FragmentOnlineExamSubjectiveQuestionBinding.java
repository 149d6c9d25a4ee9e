/*
 * Declares the typed view holder for the subjective-question exam screen layout: one final field
 * per view with an id, plus three nested bindings for the subjective, objective and
 * attempted-objective question sections. Instances come from the static inflate and bind methods,
 * which all end in the base class's layout-keyed inflateInternal or bind for
 * R.layout.fragment_online_exam_subjective_question. A concrete subclass locates the views and
 * passes them through the protected constructor. Every field is final and set once, so the view
 * references stay the same for the life of the binding.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.CountDownTextView;
import com.lorviria.geti.custom_views.MediumTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.circleprogress.DonutProgress;

public abstract class FragmentOnlineExamSubjectiveQuestionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout childFrame;

  @NonNull
  public final DonutProgress dpAttemptedQuestions;

  @NonNull
  public final DonutProgress dpTotalQuestions;

  @NonNull
  public final AppCompatImageView ivQuestionBank;

  @NonNull
  public final SectionObjectiveQuestionsBinding objectiveQuestionView;

  @NonNull
  public final SectionObjectiveQuestionsAttemptedBinding objectiveQuestionViewAttempted;

  @NonNull
  public final ProgressBar progressBarRating;

  @NonNull
  public final View sdvBgTop;

  @NonNull
  public final SimpleDraweeView sdvCampus;

  @NonNull
  public final SectionSubjectiveQuestionsBinding subjectiveQuestionView;

  @NonNull
  public final CountDownTextView tvExamTotalTime;

  @NonNull
  public final MediumTextView tvNext;

  @NonNull
  public final MediumTextView tvPrevious;

  @NonNull
  public final MediumTextView tvSubmit;

  @NonNull
  public final MediumTextView tvTimeLeftHead;

  @NonNull
  public final View viewBottomBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the view arguments
   * arrive in the order the subclass pulls them from its slot array, so adding a view means
   * changing both this signature and that call.
   */
  protected FragmentOnlineExamSubjectiveQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout childFrame, DonutProgress dpAttemptedQuestions,
      DonutProgress dpTotalQuestions, AppCompatImageView ivQuestionBank,
      SectionObjectiveQuestionsBinding objectiveQuestionView,
      SectionObjectiveQuestionsAttemptedBinding objectiveQuestionViewAttempted,
      ProgressBar progressBarRating, View sdvBgTop, SimpleDraweeView sdvCampus,
      SectionSubjectiveQuestionsBinding subjectiveQuestionView, CountDownTextView tvExamTotalTime,
      MediumTextView tvNext, MediumTextView tvPrevious, MediumTextView tvSubmit,
      MediumTextView tvTimeLeftHead, View viewBottomBar) {
    // Java requires this call first; it passes the root and the observed-field count to the base
    // class before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.childFrame = childFrame;
    this.dpAttemptedQuestions = dpAttemptedQuestions;
    this.dpTotalQuestions = dpTotalQuestions;
    this.ivQuestionBank = ivQuestionBank;
    this.objectiveQuestionView = objectiveQuestionView;
    // setContainedBinding links each included section to this parent binding, so a rebind
    // requested by a section is routed through this binding; the same is done for all three
    // sections.
    setContainedBinding(this.objectiveQuestionView);
    this.objectiveQuestionViewAttempted = objectiveQuestionViewAttempted;
    setContainedBinding(this.objectiveQuestionViewAttempted);
    this.progressBarRating = progressBarRating;
    this.sdvBgTop = sdvBgTop;
    this.sdvCampus = sdvCampus;
    this.subjectiveQuestionView = subjectiveQuestionView;
    setContainedBinding(this.subjectiveQuestionView);
    this.tvExamTotalTime = tvExamTotalTime;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvSubmit = tvSubmit;
    this.tvTimeLeftHead = tvTimeLeftHead;
    this.viewBottomBar = viewBottomBar;
  }

  @NonNull
  public static FragmentOnlineExamSubjectiveQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent view, so the inflated tree is not attached
    // to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnlineExamSubjectiveQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineExamSubjectiveQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces a binding for this one
    // layout.
    return ViewDataBinding.<FragmentOnlineExamSubjectiveQuestionBinding>inflateInternal(inflater, R.layout.fragment_online_exam_subjective_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineExamSubjectiveQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument inflate.
    return ViewDataBinding.<FragmentOnlineExamSubjectiveQuestionBinding>inflateInternal(inflater, R.layout.fragment_online_exam_subjective_question, null, false, component);
  }

  public static FragmentOnlineExamSubjectiveQuestionBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineExamSubjectiveQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is looked up by layout id and its result is cast to this type.
    return (FragmentOnlineExamSubjectiveQuestionBinding)bind(component, view, R.layout.fragment_online_exam_subjective_question);
  }
}
