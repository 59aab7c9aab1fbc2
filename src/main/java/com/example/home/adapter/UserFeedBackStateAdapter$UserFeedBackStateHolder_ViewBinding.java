/*
 * Finds the fourteen views of a feedback-state row in the inflated item view, assigns them to the
 * holder's fields, and nulls them all on unbind. Lookups run in the constructor. A row layout
 * missing any of these ids, or holding a view of another class under one, therefore fails as soon
 * as the holder is built, with the field named in the message.
 */
package com.example.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class UserFeedBackStateAdapter$UserFeedBackStateHolder_ViewBinding implements Unbinder {
  private UserFeedBackStateAdapter.UserFeedBackStateHolder target;

  public UserFeedBackStateAdapter$UserFeedBackStateHolder_ViewBinding(UserFeedBackStateAdapter.UserFeedBackStateHolder target,
      View source) {
    this.target = target;

    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvFbId = Utils.findRequiredViewAsType(source, R.id.tv_fb_id, "field 'tvFbId'", TextView.class);
    target.tvFbTime = Utils.findRequiredViewAsType(source, R.id.tv_fb_time, "field 'tvFbTime'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'tvTypeContent'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvProductContent = Utils.findRequiredViewAsType(source, R.id.tv_product_content, "field 'tvProductContent'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFbData = Utils.findRequiredViewAsType(source, R.id.tv_fb_data, "field 'tvFbData'", TextView.class);
    target.tvFeedbackState = Utils.findRequiredViewAsType(source, R.id.tv_feedback_state, "field 'tvFeedbackState'", TextView.class);
    target.tvFbPerson = Utils.findRequiredViewAsType(source, R.id.tv_fb_person, "field 'tvFbPerson'", TextView.class);
    target.tvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'tvDivide'", TextView.class);
    // rootView is cast to ConstraintLayout, so the root_view id in the row layout must point at a
    // view of that class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserFeedBackStateAdapter.UserFeedBackStateHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference. The holder's
    // fields are nulled after this check, so a failed second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be released even while the holder object itself is
    // still referenced.
    target.tvOne = null;
    target.tvFbId = null;
    target.tvFbTime = null;
    target.tvLine = null;
    target.tvType = null;
    target.tvTypeContent = null;
    target.tvProduct = null;
    target.tvProductContent = null;
    target.tvThree = null;
    target.tvFbData = null;
    target.tvFeedbackState = null;
    target.tvFbPerson = null;
    target.tvDivide = null;
    target.rootView = null;
  }
}
