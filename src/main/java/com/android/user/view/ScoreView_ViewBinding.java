/*
 * Fills ScoreView's three text fields from the inflated score layout and nulls them again on
 * unbind, throwing if unbind is called a second time.
 */
package com.android.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class ScoreView_ViewBinding implements Unbinder {
  private ScoreView target;

  public ScoreView_ViewBinding(ScoreView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or not a TextView, naming the field in the
    // message.
    target.tvLeftThree = Utils.findRequiredViewAsType(source, R.id.tv_left_three, "field 'tvLeftThree'", TextView.class);
    target.tvThreeScore = Utils.findRequiredViewAsType(source, R.id.tv_three_score, "field 'tvThreeScore'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreView target = this.target;
    // The target is nulled before the fields, so a repeated unbind fails here rather than clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftThree = null;
    target.tvThreeScore = null;
    target.tv_total = null;
  }
}
