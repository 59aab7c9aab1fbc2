/*
 * ButterKnife-style binding for the activity: the constructor finds ll_root, looked up through
 * com.android.common.R, in the source view and assigns it to llRoot, throwing if it is missing.
 * unbind clears the field and the target, and a second call throws IllegalStateException.
 */
package com.android.proudctorder.produce;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class ProduceRefundDetailActivity_ViewBinding implements Unbinder {
    private ProduceRefundDetailActivity target;

    public ProduceRefundDetailActivity_ViewBinding(ProduceRefundDetailActivity target, View source) {
        this.target = target;


        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProduceRefundDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llRoot = null;


    }
}
