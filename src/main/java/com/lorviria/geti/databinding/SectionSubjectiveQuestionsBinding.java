/*
 * Gives typed access to the eleven views of the section_subjective_questions layout: an
 * EditTextMedium, a RelativeLayout, a RecyclerView, five MediumTextView labels, a RegularTextView,
 * a BoldTextView and the root LinearLayout. Static inflate overloads create the tree from that
 * layout, and bind overloads attach to one already inflated. Each overload without a component
 * forwards DataBindingUtil's default component to a deprecated overload that calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor stores the views a
 * subclass passes.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.lorviria.geti.custom_views.EditTextMedium;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.custom_views.RegularTextView;

public abstract class SectionSubjectiveQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextMedium etAnswer;

  @NonNull
  public final RelativeLayout rlChooseAnswerMode;

  @NonNull
  public final LinearLayout rootLayoutSubjectiveType;

  @NonNull
  public final RecyclerView rvExamImages;

  @NonNull
  public final MediumTextView tvChoiceImage;

  @NonNull
  public final MediumTextView tvChoiceText;

  @NonNull
  public final RegularTextView tvExamSwitchFromImages;

  @NonNull
  public final BoldTextView tvOr;

  @NonNull
  public final MediumTextView tvQuestion;

  @NonNull
  public final MediumTextView tvQuestionMarkWeightage;

  @NonNull
  public final MediumTextView tvQuestionNumber;

  /**
   * The eleven views arrive in alphabetical field order, so the subclass must line its casts up
   * with that order rather than with the slot numbers.
   */
  protected SectionSubjectiveQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextMedium etAnswer, RelativeLayout rlChooseAnswerMode,
      LinearLayout rootLayoutSubjectiveType, RecyclerView rvExamImages, MediumTextView tvChoiceImage,
      MediumTextView tvChoiceText, RegularTextView tvExamSwitchFromImages, BoldTextView tvOr,
      MediumTextView tvQuestion, MediumTextView tvQuestionMarkWeightage,
      MediumTextView tvQuestionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAnswer = etAnswer;
    this.rlChooseAnswerMode = rlChooseAnswerMode;
    this.rootLayoutSubjectiveType = rootLayoutSubjectiveType;
    this.rvExamImages = rvExamImages;
    this.tvChoiceImage = tvChoiceImage;
    this.tvChoiceText = tvChoiceText;
    this.tvExamSwitchFromImages = tvExamSwitchFromImages;
    this.tvOr = tvOr;
    this.tvQuestion = tvQuestion;
    this.tvQuestionMarkWeightage = tvQuestionMarkWeightage;
    this.tvQuestionNumber = tvQuestionNumber;
  }

  @NonNull
  public static SectionSubjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // tree later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionSubjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionSubjectiveQuestionsBinding>inflateInternal(inflater, R.layout.section_subjective_questions, root, attachToRoot, component);
  }

  @NonNull
  public static SectionSubjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionSubjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so no parent supplies layout parameters.
    return ViewDataBinding.<SectionSubjectiveQuestionsBinding>inflateInternal(inflater, R.layout.section_subjective_questions, null, false, component);
  }

  public static SectionSubjectiveQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionSubjectiveQuestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of section_subjective_questions for the cast to hold, since that
    // layout id selects the binding that is built.
    return (SectionSubjectiveQuestionsBinding)bind(component, view, R.layout.section_subjective_questions);
  }
}
