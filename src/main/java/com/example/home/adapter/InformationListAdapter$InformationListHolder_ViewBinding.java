/*
 * Finds the title and time TextViews in an information row and stores them in the holder. Unbind
 * clears both.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class InformationListAdapter$InformationListHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.InformationListHolder target;

  public InformationListAdapter$InformationListHolder_ViewBinding(
      InformationListAdapter.InformationListHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, fails with an error naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationListAdapter.InformationListHolder target = this.target;
    // Only the first unbind succeeds; target is nulled, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
