/*
 * Attaches the loading row holder's progress bar by finding it in the inflated row view, and
 * detaches it again on unbind.
 */
package com.lorviria.geti.Adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorviria.geti.R;

public class CollegeUniversityListingAdapter$ProgressHolder_ViewBinding implements Unbinder {
  private CollegeUniversityListingAdapter.ProgressHolder target;

  public CollegeUniversityListingAdapter$ProgressHolder_ViewBinding(
      CollegeUniversityListingAdapter.ProgressHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CollegeUniversityListingAdapter.ProgressHolder target = this.target;
    // The target is nulled before the field is cleared, so a second unbind call fails here instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
