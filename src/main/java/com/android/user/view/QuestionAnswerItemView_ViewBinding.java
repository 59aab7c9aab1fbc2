/*
 * Binds the answer row's name, date, content, image container and image views from a source view
 * into a QuestionAnswerItemView's fields, and unbind clears those fields again.
 */
package com.android.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class QuestionAnswerItemView_ViewBinding implements Unbinder {
  private QuestionAnswerItemView target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class; the
   * quoted field name is used in that error message.
   */
  public QuestionAnswerItemView_ViewBinding(QuestionAnswerItemView target, View source) {
    this.target = target;

    target.tvAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'tvAnswerName'", TextView.class);
    target.tvAnswerDate = Utils.findRequiredViewAsType(source, R.id.tv_answer_date, "field 'tvAnswerDate'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    target.llShowBitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'llShowBitmap'", LinearLayout.class);
    target.answer_image = Utils.findRequiredViewAsType(source, R.id.answer_image, "field 'answer_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerItemView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the fields, so it keeps neither the view
    // nor its children afterwards.
    this.target = null;

    target.tvAnswerName = null;
    target.tvAnswerDate = null;
    target.tvAnswerContent = null;
    target.llShowBitmap = null;
    target.answer_image = null;
  }
}
