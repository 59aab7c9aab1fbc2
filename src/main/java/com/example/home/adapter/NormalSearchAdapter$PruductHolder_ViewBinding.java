/*
 * Fills the product row holder's image and three text fields by looking them up in the inflated
 * row when ButterKnife.bind runs, and empties them again on unbind.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class NormalSearchAdapter$PruductHolder_ViewBinding implements Unbinder {
  private NormalSearchAdapter.PruductHolder target;

  public NormalSearchAdapter$PruductHolder_ViewBinding(NormalSearchAdapter.PruductHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the call throw and
    // name the quoted field.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvRightOne = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightOne'", TextView.class);
    target.tvRightTwo = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
    target.tvRightThree = Utils.findRequiredViewAsType(source, R.id.tv_right_three, "field 'tvRightThree'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalSearchAdapter.PruductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use.
    this.target = null;

    target.ivType = null;
    target.tvRightOne = null;
    target.tvRightTwo = null;
    target.tvRightThree = null;
  }
}
