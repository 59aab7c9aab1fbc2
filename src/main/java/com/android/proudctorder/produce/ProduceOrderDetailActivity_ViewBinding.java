/*
 * Binds the one annotated view of ProduceOrderDetailActivity by looking up ll_root in the source
 * view, requiring that it exists and is a LinearLayout. unbind clears the field and the stored
 * target.
 */
package com.android.proudctorder.produce;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class ProduceOrderDetailActivity_ViewBinding implements Unbinder {
  private ProduceOrderDetailActivity target;

  public ProduceOrderDetailActivity_ViewBinding(ProduceOrderDetailActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProduceOrderDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}
