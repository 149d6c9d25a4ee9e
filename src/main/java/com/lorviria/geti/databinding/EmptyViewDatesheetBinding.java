/*
 * Gives typed handles to the three views of the empty_view_datesheet layout: an ImageView, a
 * SimpleDraweeView and a BoldTextView. Static inflate and bind overloads create or attach an
 * instance. The inflate overloads all go through ViewDataBinding.inflateInternal with that layout.
 * The bind overloads go through ViewDataBinding.bind. The same type also serves as the included
 * binding held by ExamDateSheetFragmentBinding in its emptyDateSheet field.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EmptyViewDatesheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBack;

  @NonNull
  public final SimpleDraweeView imageView10;

  @NonNull
  public final BoldTextView mediumTextView5;

  /**
   * The subclass must pass all three views here because the fields are final. Callers then reach
   * them without any findViewById lookups.
   */
  protected EmptyViewDatesheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icBack, SimpleDraweeView imageView10, BoldTextView mediumTextView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.imageView10 = imageView10;
    this.mediumTextView5 = mediumTextView5;
  }

  @NonNull
  public static EmptyViewDatesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller's only choices are the parent and whether
    // to attach. The component overload is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyViewDatesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyViewDatesheetBinding>inflateInternal(inflater, R.layout.empty_view_datesheet, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyViewDatesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyViewDatesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives no parent and does not attach, so the caller decides where the returned root goes.
    // Layout parameters from the root's attributes are not resolved here.
    return ViewDataBinding.<EmptyViewDatesheetBinding>inflateInternal(inflater, R.layout.empty_view_datesheet, null, false, component);
  }

  public static EmptyViewDatesheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyViewDatesheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when the view is the root of an inflated empty_view_datesheet layout. The cast
    // narrows the generic result of ViewDataBinding.bind.
    return (EmptyViewDatesheetBinding)bind(component, view, R.layout.empty_view_datesheet);
  }
}
