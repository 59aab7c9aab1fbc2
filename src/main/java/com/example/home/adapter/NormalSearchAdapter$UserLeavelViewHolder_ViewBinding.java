/*
 * Binds the message row's title, date and count text views into the holder when it is created and
 * releases them on unbind; it reads the same three ids as the question-and-answer binding.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class NormalSearchAdapter$UserLeavelViewHolder_ViewBinding implements Unbinder {
  private NormalSearchAdapter.UserLeavelViewHolder target;

  public NormalSearchAdapter$UserLeavelViewHolder_ViewBinding(NormalSearchAdapter.UserLeavelViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalSearchAdapter.UserLeavelViewHolder target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tv_number = null;
  }
}
