/*
 * Gives typed handles to ten views of the fragment_all_question_markswise layout, among them a
 * ViewPager2 and two LinearLayouts for pending and completed empty states. It also covers
 * MediumTextView labels and an image view. The root FrameLayout is itself a field, childFrame,
 * rather than a separate private view. Static inflate overloads create the views through
 * ViewDataBinding.inflateInternal with this layout. Static bind overloads wrap a view that already
 * exists through ViewDataBinding.bind. The concrete subclass finds each view and passes it to the
 * protected constructor.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.MediumTextView;

public abstract class FragmentAllQuestionMarkswiseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView40;

  /**
   * This is the layout's root view, the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout childFrame;

  @NonNull
  public final LinearLayout examEmptyStateCompleted;

  @NonNull
  public final LinearLayout examEmptyStatePending;

  @NonNull
  public final MediumTextView mediumTextView55;

  @NonNull
  public final MediumTextView submitExam;

  @NonNull
  public final MediumTextView tvCompleted;

  @NonNull
  public final MediumTextView tvPending;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view29;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * All ten views must be supplied because every field is final. The subclass passes 0 for the
   * local field count because it observes nothing.
   */
  protected FragmentAllQuestionMarkswiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView40, FrameLayout childFrame,
      LinearLayout examEmptyStateCompleted, LinearLayout examEmptyStatePending,
      MediumTextView mediumTextView55, MediumTextView submitExam, MediumTextView tvCompleted,
      MediumTextView tvPending, View view29, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView40 = appCompatImageView40;
    this.childFrame = childFrame;
    this.examEmptyStateCompleted = examEmptyStateCompleted;
    this.examEmptyStatePending = examEmptyStatePending;
    this.mediumTextView55 = mediumTextView55;
    this.submitExam = submitExam;
    this.tvCompleted = tvCompleted;
    this.tvPending = tvPending;
    this.view29 = view29;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentAllQuestionMarkswiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component. The overload it calls is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllQuestionMarkswiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllQuestionMarkswiseBinding>inflateInternal(inflater, R.layout.fragment_all_question_markswise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllQuestionMarkswiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllQuestionMarkswiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned childFrame is detached and has no parent
    // LayoutParams yet. The caller attaches it.
    return ViewDataBinding.<FragmentAllQuestionMarkswiseBinding>inflateInternal(inflater, R.layout.fragment_all_question_markswise, null, false, component);
  }

  public static FragmentAllQuestionMarkswiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllQuestionMarkswiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_all_question_markswise layout. The cast
    // narrows the generic return type.
    return (FragmentAllQuestionMarkswiseBinding)bind(component, view, R.layout.fragment_all_question_markswise);
  }
}
