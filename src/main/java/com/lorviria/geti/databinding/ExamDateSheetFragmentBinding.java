/*
 * Gives typed handles to the views of the exam_date_sheet_fragment layout: a toolbar back icon and
 * heading, a notice card, a RecyclerView and a LinearLayout. That LinearLayout holds an included
 * empty_view_datesheet, which is exposed as a nested EmptyViewDatesheetBinding rather than as a
 * View. The inflate overloads go through ViewDataBinding.inflateInternal with this layout, and the
 * bind overloads go through ViewDataBinding.bind. The concrete subclass supplies every field, the
 * nested binding included, through the constructor. The constructor links the nested binding to
 * this one so that rebinds of the two run together.
 */
package com.lorviria.geti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.BoldTextView;

public abstract class ExamDateSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardDateSheetNotification;

  /**
   * An included layout's binding, not a View. Its own views are reached through it, for example
   * emptyDateSheet.icBack.
   */
  @NonNull
  public final EmptyViewDatesheetBinding emptyDateSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout noExamDateSheet;

  @NonNull
  public final RelativeLayout rlExamDateSheet;

  @NonNull
  public final RecyclerView rvExamDateSheet;

  @NonNull
  public final BoldTextView tvNotice;

  @NonNull
  public final TextView tvToolbarHeading;

  protected ExamDateSheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardDateSheetNotification, EmptyViewDatesheetBinding emptyDateSheet,
      ImageView ivBack, LinearLayout noExamDateSheet, RelativeLayout rlExamDateSheet,
      RecyclerView rvExamDateSheet, BoldTextView tvNotice, TextView tvToolbarHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDateSheetNotification = cardDateSheetNotification;
    this.emptyDateSheet = emptyDateSheet;
    // Registers this binding as the container of the included one, so a rebind request raised by
    // the included binding goes through this one. Without it, the two would schedule their rebinds
    // separately.
    setContainedBinding(this.emptyDateSheet);
    this.ivBack = ivBack;
    this.noExamDateSheet = noExamDateSheet;
    this.rlExamDateSheet = rlExamDateSheet;
    this.rvExamDateSheet = rvExamDateSheet;
    this.tvNotice = tvNotice;
    this.tvToolbarHeading = tvToolbarHeading;
  }

  @NonNull
  public static ExamDateSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. The deprecated overload then inflates
    // exam_date_sheet_fragment, and the included layout's binding is built along the way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDateSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamDateSheetFragmentBinding>inflateInternal(inflater, R.layout.exam_date_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExamDateSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDateSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root. The caller, such as a
    // fragment returning getRoot(), attaches it later.
    return ViewDataBinding.<ExamDateSheetFragmentBinding>inflateInternal(inflater, R.layout.exam_date_sheet_fragment, null, false, component);
  }

  public static ExamDateSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamDateSheetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated exam_date_sheet_fragment layout. The cast narrows
    // the generic ViewDataBinding result.
    return (ExamDateSheetFragmentBinding)bind(component, view, R.layout.exam_date_sheet_fragment);
  }
}
