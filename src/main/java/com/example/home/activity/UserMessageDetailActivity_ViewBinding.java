/*
 * Sets and clears the four view fields of a UserMessageDetailActivity through ButterKnife's
 * Utils.findRequiredViewAsType, which throws with the field name when a view is missing or of the
 * wrong type.
 */
package com.example.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class UserMessageDetailActivity_ViewBinding implements Unbinder {
  private UserMessageDetailActivity target;

  public UserMessageDetailActivity_ViewBinding(UserMessageDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields be cleared after this.target is nulled. A second
    // unbind throws.
    UserMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvDes = null;
    target.ivBg = null;
  }
}
