/*
 * Wires a question row holder's title, date and answer-count text views to views found by id in
 * the row layout, and nulls them on unbind; the holder's constructor triggers this through
 * ButterKnife.bind.
 */
package com.android.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class QuestionAnswerAdapter$QuestionAnswerViewHolder_ViewBinding implements Unbinder {
  private QuestionAnswerAdapter.QuestionAnswerViewHolder target;

  public QuestionAnswerAdapter$QuestionAnswerViewHolder_ViewBinding(
      QuestionAnswerAdapter.QuestionAnswerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerAdapter.QuestionAnswerViewHolder target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tv_number = null;
  }
}
