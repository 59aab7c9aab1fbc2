/*
 * Binds UserLeaveQAActivity's tvTitle field to the toolbar's center text view inside a source
 * view; unbind clears it, and a second call throws IllegalStateException.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class UserLeaveQAActivity_ViewBinding implements Unbinder {
  private UserLeaveQAActivity target;

  public UserLeaveQAActivity_ViewBinding(UserLeaveQAActivity target, View source) {
    this.target = target;

    // The field name and the layout id differ: tvTitle is looked up from tv_toolbar_center.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLeaveQAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
