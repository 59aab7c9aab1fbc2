/*
 * Connects UseLeaveMessageDetailActivity's ten @BindView fields to the views with matching ids
 * inside the given root, and clears them in unbind(). The constructor must run before unbind(),
 * which may be called only once. unbind() drops the target first, so a repeat call throws instead
 * of clearing again.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class UseLeaveMessageDetailActivity_ViewBinding implements Unbinder {
  private UseLeaveMessageDetailActivity target;

  public UseLeaveMessageDetailActivity_ViewBinding(UseLeaveMessageDetailActivity target,
      View source) {
    this.target = target;

    // If an id is missing from source, or its view is of another class, the lookup throws with the
    // quoted field in its message. The layout must therefore contain all ten ids.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvQuesTitle = Utils.findRequiredViewAsType(source, R.id.tv_ques_title, "field 'tvQuesTitle'", TextView.class);
    target.tvQuesDate = Utils.findRequiredViewAsType(source, R.id.tv_ques_date, "field 'tvQuesDate'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.linear_answer_root = Utils.findRequiredViewAsType(source, R.id.linear_answer_root, "field 'linear_answer_root'", LinearLayout.class);
    target.scroll_linear_root = Utils.findRequiredViewAsType(source, R.id.scroll_linear_root, "field 'scroll_linear_root'", ScrollView.class);
    target.ll_show_bitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'll_show_bitmap'", LinearLayout.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    UseLeaveMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this field to null before clearing the views is what the guard above checks on later
    // calls.
    this.target = null;

    target.tvSubTitle = null;
    target.tvQuesTitle = null;
    target.tvQuesDate = null;
    target.tv_empty = null;
    target.linear_answer_root = null;
    target.scroll_linear_root = null;
    target.ll_show_bitmap = null;
    target.tv_warn = null;
    target.tv_line = null;
    target.tv_edit = null;
  }
}
