/*
 * Declares the typed view holder for the online MCQ exam screen layout: one final field per view
 * with an id, one nested binding for the explore section, and one bindable Explore value.
 * Instances come from the static inflate and bind methods, all keyed to
 * R.layout.fragment_online_mcqs_exam, while a concrete subclass supplies the views through the
 * protected constructor and implements setExploreMore. The view fields are set once at
 * construction; only mExploreMore is meant to change afterwards.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.dto.beans.Explore;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentOnlineMcqsExamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView37;

  @NonNull
  public final AppCompatImageView appCompatImageView38;

  @NonNull
  public final AppCompatImageView appCompatImageView39;

  @NonNull
  public final FrameLayout childFrame;

  @NonNull
  public final SectionExamExploreBinding exploreSection;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final MediumTextView mediumTextView28;

  @NonNull
  public final MediumTextView mediumTextView29;

  @NonNull
  public final MediumTextView mediumTextView33;

  @NonNull
  public final RecyclerView rvExplore;

  @NonNull
  public final RecyclerView rvTodayExam;

  @NonNull
  public final TextView tvClearDb;

  @NonNull
  public final MediumTextView tvDate;

  @NonNull
  public final MediumTextView tvTodayExam;

  @NonNull
  public final BoldTextView tvToolbarHeading;

  /**
   * Holds the Explore value read by getExploreMore; it starts as null and changes only when a
   * subclass assigns it.
   */
  @Bindable
  protected Explore mExploreMore;

  /**
   * The view arguments must be passed in this exact order; _localFieldCount goes straight to the
   * base class as the number of observed fields.
   */
  protected FragmentOnlineMcqsExamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView37,
      AppCompatImageView appCompatImageView38, AppCompatImageView appCompatImageView39,
      FrameLayout childFrame, SectionExamExploreBinding exploreSection, ImageView ivBack,
      LottieAnimationView lottieAnimationView2, MediumTextView mediumTextView28,
      MediumTextView mediumTextView29, MediumTextView mediumTextView33, RecyclerView rvExplore,
      RecyclerView rvTodayExam, TextView tvClearDb, MediumTextView tvDate,
      MediumTextView tvTodayExam, BoldTextView tvToolbarHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView37 = appCompatImageView37;
    this.appCompatImageView38 = appCompatImageView38;
    this.appCompatImageView39 = appCompatImageView39;
    this.childFrame = childFrame;
    this.exploreSection = exploreSection;
    // Links the explore section to this binding, so its rebind requests are routed through this
    // parent.
    setContainedBinding(this.exploreSection);
    this.ivBack = ivBack;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.mediumTextView28 = mediumTextView28;
    this.mediumTextView29 = mediumTextView29;
    this.mediumTextView33 = mediumTextView33;
    this.rvExplore = rvExplore;
    this.rvTodayExam = rvTodayExam;
    this.tvClearDb = tvClearDb;
    this.tvDate = tvDate;
    this.tvTodayExam = tvTodayExam;
    this.tvToolbarHeading = tvToolbarHeading;
  }

  /**
   * Left to the concrete subclass; getExploreMore reads mExploreMore, so a value shows up there
   * only if the subclass stores it in that field.
   */
  public abstract void setExploreMore(@Nullable Explore ExploreMore);

  @Nullable
  public Explore getExploreMore() {
    return mExploreMore;
  }

  @NonNull
  public static FragmentOnlineMcqsExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, and the tree is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnlineMcqsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineMcqsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each overload yields a binding for this layout only.
    return ViewDataBinding.<FragmentOnlineMcqsExamBinding>inflateInternal(inflater, R.layout.fragment_online_mcqs_exam, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineMcqsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument inflate.
    return ViewDataBinding.<FragmentOnlineMcqsExamBinding>inflateInternal(inflater, R.layout.fragment_online_mcqs_exam, null, false, component);
  }

  public static FragmentOnlineMcqsExamBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineMcqsExamBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id to this type.
    return (FragmentOnlineMcqsExamBinding)bind(component, view, R.layout.fragment_online_mcqs_exam);
  }
}
