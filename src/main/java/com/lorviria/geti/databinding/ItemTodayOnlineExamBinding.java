/*
 * Declares the binding type for the item_today_online_exam layout, holding its exam icon, name,
 * time and live views as final fields set once by the protected constructor. Each static inflate
 * or bind overload without a component forwards to the matching one with DataBindingUtil's default
 * component. Those call ViewDataBinding.inflateInternal or bind with the layout id to build the
 * concrete subclass.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.lorviria.geti.custom_views.MediumTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemTodayOnlineExamBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sdvExamIcon;

  @NonNull
  public final MediumTextView tvExamName;

  @NonNull
  public final MediumTextView tvExamTime;

  @NonNull
  public final BoldTextView tvLive;

  /**
   * Views are stored exactly as passed, so the subclass must supply them in this parameter order.
   */
  protected ItemTodayOnlineExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sdvExamIcon, MediumTextView tvExamName, MediumTextView tvExamTime,
      BoldTextView tvLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdvExamIcon = sdvExamIcon;
    this.tvExamName = tvExamName;
    this.tvExamTime = tvExamTime;
    this.tvLive = tvLive;
  }

  @NonNull
  public static ItemTodayOnlineExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayOnlineExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTodayOnlineExamBinding>inflateInternal(inflater, R.layout.item_today_online_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodayOnlineExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayOnlineExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view detached and without parent layout parameters.
    return ViewDataBinding.<ItemTodayOnlineExamBinding>inflateInternal(inflater, R.layout.item_today_online_exam, null, false, component);
  }

  public static ItemTodayOnlineExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayOnlineExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an item_today_online_exam
    // layout.
    return (ItemTodayOnlineExamBinding)bind(component, view, R.layout.item_today_online_exam);
  }
}
