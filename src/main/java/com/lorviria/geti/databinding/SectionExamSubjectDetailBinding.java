/*
 * Gives typed access to the views of the section_exam_subject_detail layout: two ImageView
 * buttons, a RelativeLayout, a RecyclerView and a MediumTextView label. The static inflate
 * overloads create the view tree and return a binding for it, while the bind overloads wrap a tree
 * that is already inflated. Each overload without a component argument delegates to the matching
 * deprecated one, passing DataBindingUtil's default component. A subclass must supply the views,
 * which the constructor stores unchanged.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.MediumTextView;

public abstract class SectionExamSubjectDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView previousBtn;

  @NonNull
  public final RelativeLayout rlDateTime;

  @NonNull
  public final RecyclerView rvExamSchedule;

  @NonNull
  public final MediumTextView tvCurrentMonthYear;

  /**
   * The local field count is passed up to ViewDataBinding as the number of observable fields to
   * watch. Each view is stored as given, so a subclass decides which inflated view fills which
   * field.
   */
  protected SectionExamSubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nextBtn, ImageView previousBtn, RelativeLayout rlDateTime, RecyclerView rvExamSchedule,
      MediumTextView tvCurrentMonthYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.rlDateTime = rlDateTime;
    this.rvExamSchedule = rvExamSchedule;
    this.tvCurrentMonthYear = tvCurrentMonthYear;
  }

  @NonNull
  public static SectionExamSubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExamSubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionExamSubjectDetailBinding>inflateInternal(inflater, R.layout.section_exam_subject_detail, root, attachToRoot, component);
  }

  @NonNull
  public static SectionExamSubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionExamSubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionExamSubjectDetailBinding>inflateInternal(inflater, R.layout.section_exam_subject_detail, null, false, component);
  }

  public static SectionExamSubjectDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionExamSubjectDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SectionExamSubjectDetailBinding)bind(component, view, R.layout.section_exam_subject_detail);
  }
}
