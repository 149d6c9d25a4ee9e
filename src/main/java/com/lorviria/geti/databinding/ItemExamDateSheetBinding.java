/*
 * A binding class for one row of the exam date sheet. It exposes the row's root RelativeLayout,
 * the date, title and description text views, and the download icon as final fields set once by
 * the constructor. Callers get an instance from inflate, which builds the row from
 * R.layout.item_exam_date_sheet, or from bind, which wraps a row already inflated. The concrete
 * subclass fills the fields from its slot array.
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

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;
import com.lorviria.geti.custom_views.MediumTextView;
import com.lorviria.geti.custom_views.RegularTextView;

/**
 * Typed holder for R.layout.item_exam_date_sheet, one row of the exam date sheet.
 */
public abstract class ItemExamDateSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownload;

  /**
   * The root view of the row, the same object as the binding's root.
   */
  @NonNull
  public final RelativeLayout rlExamDateSheetRoot;

  @NonNull
  public final BoldTextView tvDate;

  @NonNull
  public final RegularTextView tvDesc;

  @NonNull
  public final MediumTextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The views arrive in
   * alphabetical field order, not slot order.
   */
  protected ItemExamDateSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDownload, RelativeLayout rlExamDateSheetRoot, BoldTextView tvDate,
      RegularTextView tvDesc, MediumTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.rlExamDateSheetRoot = rlExamDateSheetRoot;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemExamDateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent to the deprecated overload, which does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamDateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. Adapters usually pass the
    // RecyclerView this way.
    return ViewDataBinding.<ItemExamDateSheetBinding>inflateInternal(inflater, R.layout.item_exam_date_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamDateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamDateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent, so root-relative layout params are not applied.
    return ViewDataBinding.<ItemExamDateSheetBinding>inflateInternal(inflater, R.layout.item_exam_date_sheet, null, false, component);
  }

  public static ItemExamDateSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamDateSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.item_exam_date_sheet. The result is cast to this abstract
    // type.
    return (ItemExamDateSheetBinding)bind(component, view, R.layout.item_exam_date_sheet);
  }
}
