/*
 * Binds UserMessageActivity's linearRoot field to the LinearLayout with id linear_root_view inside
 * a source view; unbind releases target and clears the field, and a second call throws
 * IllegalStateException.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not a LinearLayout.
    target.linearRoot = Utils.findRequiredViewAsType(source, R.id.linear_root_view, "field 'linearRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearRoot = null;
  }
}
