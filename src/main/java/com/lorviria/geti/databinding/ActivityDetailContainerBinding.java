/*
 * Gives typed handles to the two views of the activity_detail_container layout and offers static
 * ways to get an instance. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout. Every bind overload ends in ViewDataBinding.bind on a view that already exists. The
 * concrete subclass finds the views and passes them to the protected constructor.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityDetailContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LottieAnimationView loader;

  /**
   * The fields are final, so the subclass must supply both views here. _localFieldCount tells the
   * superclass how many observed objects it has to track.
   */
  protected ActivityDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LottieAnimationView loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.loader = loader;
  }

  @NonNull
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() so that callers of this overload need no
    // component. The component-taking overload it calls is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailContainerBinding>inflateInternal(inflater, R.layout.activity_detail_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached. Its layout_
    // attributes are not resolved into parent LayoutParams until the caller adds it to a parent.
    return ViewDataBinding.<ActivityDetailContainerBinding>inflateInternal(inflater, R.layout.activity_detail_container, null, false, component);
  }

  public static ActivityDetailContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_detail_container layout. The
    // cast narrows the plain ViewDataBinding the superclass returns.
    return (ActivityDetailContainerBinding)bind(component, view, R.layout.activity_detail_container);
  }
}
