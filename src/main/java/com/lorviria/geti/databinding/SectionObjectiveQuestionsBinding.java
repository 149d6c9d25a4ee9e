/*
 * Gives typed access to the six views of the section_objective_questions layout: a DonutProgress,
 * a RecyclerView, three MediumTextView labels and the root LinearLayout. inflate overloads build
 * that layout and return a binding, and bind overloads wrap an existing tree. The overloads
 * lacking a component use DataBindingUtil's default one. The abstract constructor stores the views
 * supplied by a subclass.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.MediumTextView;
import com.github.lzyzsd.circleprogress.DonutProgress;

public abstract class SectionObjectiveQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final DonutProgress dpQuestionTimer;

  @NonNull
  public final LinearLayout rootLayoutObjectiveType;

  @NonNull
  public final RecyclerView rvMcq;

  @NonNull
  public final MediumTextView tvQuestion;

  @NonNull
  public final MediumTextView tvQuestionMarkWeightage;

  @NonNull
  public final MediumTextView tvQuestionNumber;

  /**
   * Parameters come in alphabetical field order, which is why the subclass passes bindings slots
   * out of sequence.
   */
  protected SectionObjectiveQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DonutProgress dpQuestionTimer, LinearLayout rootLayoutObjectiveType,
      RecyclerView rvMcq, MediumTextView tvQuestion, MediumTextView tvQuestionMarkWeightage,
      MediumTextView tvQuestionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dpQuestionTimer = dpQuestionTimer;
    this.rootLayoutObjectiveType = rootLayoutObjectiveType;
    this.rvMcq = rvMcq;
    this.tvQuestion = tvQuestion;
    this.tvQuestionMarkWeightage = tvQuestionMarkWeightage;
    this.tvQuestionNumber = tvQuestionNumber;
  }

  @NonNull
  public static SectionObjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionObjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionObjectiveQuestionsBinding>inflateInternal(inflater, R.layout.section_objective_questions, root, attachToRoot, component);
  }

  @NonNull
  public static SectionObjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionObjectiveQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree starts detached and the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<SectionObjectiveQuestionsBinding>inflateInternal(inflater, R.layout.section_objective_questions, null, false, component);
  }

  public static SectionObjectiveQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionObjectiveQuestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result matches this type only when view is the root of section_objective_questions,
    // since that layout id picks the binding class.
    return (SectionObjectiveQuestionsBinding)bind(component, view, R.layout.section_objective_questions);
  }
}
