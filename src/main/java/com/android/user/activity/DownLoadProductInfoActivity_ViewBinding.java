/*
 * Wires DownLoadProductInfoActivity to its layout. The email field and submit view are found by
 * id, and the submit view gets a click listener that calls onViewClicked. unbind clears both
 * fields and detaches that listener, and it can run only once.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class DownLoadProductInfoActivity_ViewBinding implements Unbinder {
  private DownLoadProductInfoActivity target;

  /**
   * Kept only so unbind can reach the submit view and remove its listener, which still refers to
   * the activity.
   */
  private View submitView;

  public DownLoadProductInfoActivity_ViewBinding(final DownLoadProductInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that come in quick succession after one
    // it has just handled, so a rapid double tap starts one email intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadProductInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.tvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
