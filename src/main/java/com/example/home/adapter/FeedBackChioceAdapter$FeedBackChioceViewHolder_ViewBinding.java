/*
 * Looks up the name TextView and selection ImageView in a row view and stores them in the holder's
 * fields. A later unbind clears those fields, and it can run only once.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class FeedBackChioceAdapter$FeedBackChioceViewHolder_ViewBinding implements Unbinder {
  private FeedBackChioceAdapter.FeedBackChioceViewHolder target;

  public FeedBackChioceAdapter$FeedBackChioceViewHolder_ViewBinding(
      FeedBackChioceAdapter.FeedBackChioceViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackChioceAdapter.FeedBackChioceViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelected = null;
  }
}
