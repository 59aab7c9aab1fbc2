/*
 * Looks up the title, date and count text views of a question-and-answer row, stores them in the
 * holder, and nulls them when unbind is called.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class NormalSearchAdapter$QuestionAnswerViewHolder_ViewBinding implements Unbinder {
  private NormalSearchAdapter.QuestionAnswerViewHolder target;

  public NormalSearchAdapter$QuestionAnswerViewHolder_ViewBinding(NormalSearchAdapter.QuestionAnswerViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalSearchAdapter.QuestionAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call stops at the null check above
    // instead of clearing twice.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tv_number = null;
  }
}
