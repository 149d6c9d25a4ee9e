/*
 * A binding class for a layout whose root is one RadioButton. Callers use inflate to create the
 * button from R.layout.item_radiobox, or bind to wrap a view already inflated from it. Both paths
 * go through ViewDataBinding and return this type.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;

/**
 * Typed holder for R.layout.item_radiobox, whose only view is its root RadioButton.
 */
public abstract class ItemRadioboxBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButtonView;

  protected ItemRadioboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is the root view itself, since the button is the layout's only view.
    this.radioButtonView = radioButtonView;
  }

  @NonNull
  public static ItemRadioboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRadioboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the button is not added to root, and root only provides layout
    // params.
    return ViewDataBinding.<ItemRadioboxBinding>inflateInternal(inflater, R.layout.item_radiobox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRadioboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRadioboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the button to a group
    // itself.
    return ViewDataBinding.<ItemRadioboxBinding>inflateInternal(inflater, R.layout.item_radiobox, null, false, component);
  }

  public static ItemRadioboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for views inflated from R.layout.item_radiobox, and casts the result to this
    // type.
    return (ItemRadioboxBinding)bind(component, view, R.layout.item_radiobox);
  }
}
