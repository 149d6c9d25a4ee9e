/*
 * Declares the binding type for the scrolling_content_online_exam_instruction layout and exposes
 * seventeen of its views. These are the exam subject, class, duration, marks, question count and
 * start time texts, the instruction text and list, a timer area with a CountDownTextView, and
 * three image views. It declares no binding variables, so content reaches these views only through
 * the fields. Static inflate and bind overloads forward to their component-taking versions with
 * DataBindingUtil's default component, and those hand the layout id to ViewDataBinding to create
 * the concrete subclass.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.CountDownTextView;
import com.lorviria.geti.custom_views.MediumTextView;

public abstract class ScrollingContentOnlineExamInstructionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView41;

  @NonNull
  public final AppCompatImageView appCompatImageView42;

  @NonNull
  public final AppCompatImageView appCompatImageView43;

  @NonNull
  public final ConstraintLayout clExamDetails;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final AppCompatImageView ivCountdown;

  @NonNull
  public final MediumTextView mediumTextView53;

  @NonNull
  public final MediumTextView mediumTextView64;

  @NonNull
  public final RecyclerView rvInstructions;

  @NonNull
  public final MediumTextView tvClass;

  @NonNull
  public final MediumTextView tvExamDuration;

  @NonNull
  public final MediumTextView tvExamStartTime;

  @NonNull
  public final MediumTextView tvExamSubject;

  @NonNull
  public final MediumTextView tvMaximumMarks;

  @NonNull
  public final MediumTextView tvStartExamInstruction;

  /**
   * tvTimer is typed CountDownTextView, unlike the other text fields, so callers reach that
   * class's methods without a cast.
   */
  @NonNull
  public final CountDownTextView tvTimer;

  @NonNull
  public final MediumTextView tvTotalQuestion;

  /**
   * Parameters follow the alphabetical order of the field names rather than layout order, and
   * several share a type. Swapping two MediumTextView arguments in a subclass therefore still
   * compiles but wires the wrong view.
   */
  protected ScrollingContentOnlineExamInstructionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView41,
      AppCompatImageView appCompatImageView42, AppCompatImageView appCompatImageView43,
      ConstraintLayout clExamDetails, ConstraintLayout clTimer, AppCompatImageView ivCountdown,
      MediumTextView mediumTextView53, MediumTextView mediumTextView64, RecyclerView rvInstructions,
      MediumTextView tvClass, MediumTextView tvExamDuration, MediumTextView tvExamStartTime,
      MediumTextView tvExamSubject, MediumTextView tvMaximumMarks,
      MediumTextView tvStartExamInstruction, CountDownTextView tvTimer,
      MediumTextView tvTotalQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView41 = appCompatImageView41;
    this.appCompatImageView42 = appCompatImageView42;
    this.appCompatImageView43 = appCompatImageView43;
    this.clExamDetails = clExamDetails;
    this.clTimer = clTimer;
    this.ivCountdown = ivCountdown;
    this.mediumTextView53 = mediumTextView53;
    this.mediumTextView64 = mediumTextView64;
    this.rvInstructions = rvInstructions;
    this.tvClass = tvClass;
    this.tvExamDuration = tvExamDuration;
    this.tvExamStartTime = tvExamStartTime;
    this.tvExamSubject = tvExamSubject;
    this.tvMaximumMarks = tvMaximumMarks;
    this.tvStartExamInstruction = tvStartExamInstruction;
    this.tvTimer = tvTimer;
    this.tvTotalQuestion = tvTotalQuestion;
  }

  @NonNull
  public static ScrollingContentOnlineExamInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated scroll view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollingContentOnlineExamInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component, which may be null; inflateInternal inflates the layout by id
    // and returns its binding.
    return ViewDataBinding.<ScrollingContentOnlineExamInstructionBinding>inflateInternal(inflater, R.layout.scrolling_content_online_exam_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ScrollingContentOnlineExamInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollingContentOnlineExamInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ScrollingContentOnlineExamInstructionBinding>inflateInternal(inflater, R.layout.scrolling_content_online_exam_instruction, null, false, component);
  }

  public static ScrollingContentOnlineExamInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollingContentOnlineExamInstructionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast means view must be the root of this layout, since bind builds the binding for that
    // layout id.
    return (ScrollingContentOnlineExamInstructionBinding)bind(component, view, R.layout.scrolling_content_online_exam_instruction);
  }
}
