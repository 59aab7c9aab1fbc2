/*
 * Binds ChangeUserInfoActivity's four view fields and routes taps on the delete icon and on the
 * toolbar's right frame to onViewClicked. The tapped view is passed along so the activity can
 * branch on its id. unbind clears both the fields and the listeners.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  /**
   * Both views are held only so unbind can remove their listeners.
   */
  private View ivDeleteView;
  private View flToolbarRightView;

  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // The toolbar frame has no field in the activity, so its view is kept only here, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.fl_toobar_right, "method 'onViewClicked'");
    flToolbarRightView = view;
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a fast double tap
    // on save does not normally send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.editContent = null;
    target.ivDelete = null;
    target.tvToolbarRight = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    flToolbarRightView.setOnClickListener(null);
    flToolbarRightView = null;
  }
}
