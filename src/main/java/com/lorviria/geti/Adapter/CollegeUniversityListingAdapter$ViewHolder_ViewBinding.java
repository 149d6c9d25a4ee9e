/*
 * Fills the listing row holder's twelve view fields from the inflated row by resource id and sets
 * them all back to null on unbind, so the holder stops referencing the row's views once cleared.
 * Binding happens once in the constructor, and each binding can be unbound only once.
 */
package com.lorviria.geti.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorviria.geti.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollegeUniversityListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollegeUniversityListingAdapter.ViewHolder target;

  public CollegeUniversityListingAdapter$ViewHolder_ViewBinding(
      CollegeUniversityListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id, checks its type and stops with an exception naming the
    // field if the id is absent, so a layout change that drops one of these ids fails when the
    // holder is created rather than later at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_listing_name, "field 'name'", TextView.class);
    target.fees = Utils.findRequiredViewAsType(source, R.id.tv_listing_fee, "field 'fees'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvVotes = Utils.findRequiredViewAsType(source, R.id.tv_rating_count, "field 'tvVotes'", TextView.class);
    target.tvApprovedHolder = Utils.findRequiredViewAsType(source, R.id.tv_approved_by_holder, "field 'tvApprovedHolder'", TextView.class);
    target.tvApprovedBy = Utils.findRequiredViewAsType(source, R.id.tv_approved_by, "field 'tvApprovedBy'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.tv_state_city, "field 'stateText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.sdv_listing, "field 'imageView'", SimpleDraweeView.class);
    target.cvListing = Utils.findRequiredViewAsType(source, R.id.cl_listing, "field 'cvListing'", ConstraintLayout.class);
    target.tvFeeHolder = Utils.findRequiredViewAsType(source, R.id.regularTextView13, "field 'tvFeeHolder'", TextView.class);
    target.clRating = Utils.findRequiredViewAsType(source, R.id.cl_rating, "field 'clRating'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CollegeUniversityListingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field matters: a field left set here would keep its view reachable from the
    // holder after unbind.
    target.name = null;
    target.fees = null;
    target.ivMap = null;
    target.tvRating = null;
    target.tvVotes = null;
    target.tvApprovedHolder = null;
    target.tvApprovedBy = null;
    target.stateText = null;
    target.imageView = null;
    target.cvListing = null;
    target.tvFeeHolder = null;
    target.clRating = null;
  }
}
