/*
 * Connects the six view fields of ChooseServiceTypeActivity to views found under a root view, and
 * clears them again on unbind. The constructor resolves each id with findRequiredViewAsType, which
 * throws when a view is absent or has another type. unbind may run once, because it nulls target
 * and fails on a second call.
 */
package com.android.proudctorder.order.daishouhuo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.proudctorder.R;

public class ChooseServiceTypeActivity_ViewBinding implements Unbinder {
    private ChooseServiceTypeActivity target;

    public ChooseServiceTypeActivity_ViewBinding(ChooseServiceTypeActivity target, View source) {
        this.target = target;

        target.llGoodsOne = Utils.findRequiredViewAsType(source, R.id.ll_goods_one, "field 'llGoodsOne'", LinearLayout.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_goods_state2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_state2, "field 'tv_goods_state2'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseServiceTypeActivity target = this.target;
        // target doubles as a one-shot flag: nulling it before clearing the fields makes any later
        // unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoodsOne = null;
        target.ivProduct = null;
        target.tvTitle = null;
        target.tv_goods_state2 = null;
        target.tv_price = null;
        target.tv_number = null;
    }
}
