/*
 * Gives typed access to the nine views of the section_objective_questions_attempted layout: a
 * MaterialCardView, a ConstraintLayout, an AppCompatImageView, a SimpleDraweeView, four
 * MediumTextView labels and the LinearLayout held in rootLayoutObjectiveType. inflate builds a
 * fresh tree from that layout and bind wraps one already inflated. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which do the work
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor only stores the
 * views a subclass passes in.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.MediumTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public abstract class SectionObjectiveQuestionsAttemptedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final MaterialCardView mcvItem;

  @NonNull
  public final LinearLayout rootLayoutObjectiveType;

  @NonNull
  public final SimpleDraweeView simpleDraweeView6;

  @NonNull
  public final MediumTextView tvOption;

  @NonNull
  public final MediumTextView tvQuestion;

  @NonNull
  public final MediumTextView tvQuestionMarkWeightage;

  @NonNull
  public final MediumTextView tvQuestionNumber;

  /**
   * Every view parameter goes into a final field that is never reassigned, so swapping a view
   * means building a new binding.
   */
  protected SectionObjectiveQuestionsAttemptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBackground, AppCompatImageView ivCheck,
      MaterialCardView mcvItem, LinearLayout rootLayoutObjectiveType,
      SimpleDraweeView simpleDraweeView6, MediumTextView tvOption, MediumTextView tvQuestion,
      MediumTextView tvQuestionMarkWeightage, MediumTextView tvQuestionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.mcvItem = mcvItem;
    this.rootLayoutObjectiveType = rootLayoutObjectiveType;
    this.simpleDraweeView6 = simpleDraweeView6;
    this.tvOption = tvOption;
    this.tvQuestion = tvQuestion;
    this.tvQuestionMarkWeightage = tvQuestionMarkWeightage;
    this.tvQuestionNumber = tvQuestionNumber;
  }

  @NonNull
  public static SectionObjectiveQuestionsAttemptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout parameters
    // and leaves attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionObjectiveQuestionsAttemptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionObjectiveQuestionsAttemptedBinding>inflateInternal(inflater, R.layout.section_objective_questions_attempted, root, attachToRoot, component);
  }

  @NonNull
  public static SectionObjectiveQuestionsAttemptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false, as the overload below
    // shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionObjectiveQuestionsAttemptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionObjectiveQuestionsAttemptedBinding>inflateInternal(inflater, R.layout.section_objective_questions_attempted, null, false, component);
  }

  public static SectionObjectiveQuestionsAttemptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionObjectiveQuestionsAttemptedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of section_objective_questions_attempted, since
    // that layout id selects the binding class that is built.
    return (SectionObjectiveQuestionsAttemptedBinding)bind(component, view, R.layout.section_objective_questions_attempted);
  }
}
