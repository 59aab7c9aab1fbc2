/*
 * Wires the views of a QuestionAnswerDetailActivity layout to that activity's fields, and later
 * clears them. The constructor looks up ten views by id inside the given root view and assigns
 * each one to a field of the target. unbind() releases the target and sets those same fields to
 * null. The constructor must run before unbind(), and unbind() may run only once.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class QuestionAnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value afterwards marks the binding as used up.
   */
  private QuestionAnswerDetailActivity target;

  public QuestionAnswerDetailActivity_ViewBinding(QuestionAnswerDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the given class. A layout missing any of these ten ids therefore cannot be bound.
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
    QuestionAnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
