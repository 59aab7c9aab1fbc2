/*
 * Connects CustomerDetailActivity's two TextView fields to views in an inflated layout and clears
 * them again. The constructor finds each id under source and casts it, failing if a view is
 * missing or has another type.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    target.tvQuesTitle = Utils.findRequiredViewAsType(source, R.id.tv_ques_title, "field 'tvQuesTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of touching a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuesTitle = null;
    target.tvContent = null;
  }
}
