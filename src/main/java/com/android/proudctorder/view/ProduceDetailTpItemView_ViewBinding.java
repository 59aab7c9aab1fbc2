/*
 * Links ProduceDetailTpItemView's four TextView fields to the views in the inflated layout. unbind
 * later clears those fields and the stored target.
 */
package com.android.proudctorder.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.proudctorder.R;

/**
 * View bindings for {@link ProduceDetailTpItemView}
 * 
 * @see ProduceDetailTpItemView
 */
public class ProduceDetailTpItemView_ViewBinding implements Unbinder {
    private ProduceDetailTpItemView target;

    public ProduceDetailTpItemView_ViewBinding(ProduceDetailTpItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
        // quoted field name is used in that error message.
        target.tvNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_number_value, "field 'tvNumberValue'", TextView.class);
        target.tvCustomerValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_value, "field 'tvCustomerValue'", TextView.class);
        target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDateValue'", TextView.class);
        target.tvRefundValue = Utils.findRequiredViewAsType(source, R.id.tv_refund_value, "field 'tvRefundValue'", TextView.class);
    }

    @Override
    public void unbind() {
        ProduceDetailTpItemView target = this.target;
        // A second unbind call fails here, because target is set to null right below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumberValue = null;
        target.tvCustomerValue = null;
        target.tvDateValue = null;
        target.tvRefundValue = null;
    }
}
