/*
 * A binding class for a layout whose root is a single CheckBox. The inflate overloads inflate the
 * layout, and bind wraps a view already inflated from it; all of them end up in ViewDataBinding
 * and return the generated subclass as this type.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

/**
 * Typed holder for R.layout.item_checkbox, whose only view is its root CheckBox.
 */
public abstract class ItemCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxView;

  protected ItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Holds the same CheckBox object as the binding's root view.
    this.checkboxView = checkboxView;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemCheckboxBinding>inflateInternal(inflater, R.layout.item_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the CheckBox comes back unattached and without parent layout params.
    return ViewDataBinding.<ItemCheckboxBinding>inflateInternal(inflater, R.layout.item_checkbox, null, false, component);
  }

  public static ItemCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.item_checkbox, or no matching binding is
    // produced for it.
    return (ItemCheckboxBinding)bind(component, view, R.layout.item_checkbox);
  }
}
