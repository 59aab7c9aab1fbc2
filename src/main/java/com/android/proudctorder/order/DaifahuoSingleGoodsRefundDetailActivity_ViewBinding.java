/*
 * View binding for the single-goods refund detail screen. The constructor finds the required
 * ll_root view in the given source and stores it as the activity's llRoot. unbind may run once,
 * after which it clears that field.
 */
package com.android.proudctorder.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class DaifahuoSingleGoodsRefundDetailActivity_ViewBinding implements Unbinder {
    private DaifahuoSingleGoodsRefundDetailActivity target;

    public DaifahuoSingleGoodsRefundDetailActivity_ViewBinding(DaifahuoSingleGoodsRefundDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if ll_root is absent from source or is not a LinearLayout.
        // The quoted field name is used in that error.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DaifahuoSingleGoodsRefundDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
    }
}
