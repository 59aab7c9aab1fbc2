/*
 * Binds the view with id ll_root in the given source view to RefundDetailDaiFaHuoActivity's llRoot
 * field through ButterKnife, and clears that field again on unbind.
 */
package com.android.proudctorder.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class RefundDetailDaiFaHuoActivity_ViewBinding implements Unbinder {
  private RefundDetailDaiFaHuoActivity target;

  public RefundDetailDaiFaHuoActivity_ViewBinding(RefundDetailDaiFaHuoActivity target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundDetailDaiFaHuoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}
