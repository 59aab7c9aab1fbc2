/*
 * Links ProduceTPDetailItemView's eight TextView fields and its RelativeLayout total block to the
 * views in the inflated layout. unbind sets all nine fields and the target back to null, and a
 * second unbind throws IllegalStateException.
 */
package com.android.proudctorder.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.proudctorder.R;

/**
 * View bindings for {@link ProduceTPDetailItemView}
 * 
 * @see ProduceTPDetailItemView
 */
public class ProduceTPDetailItemView_ViewBinding implements Unbinder {
    private ProduceTPDetailItemView target;

    public ProduceTPDetailItemView_ViewBinding(ProduceTPDetailItemView target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type. The quoted string
        // must name the field so that error points to it.
        target.tvWlDesValue = Utils.findRequiredViewAsType(source, R.id.tv_wl_des_value, "field 'tvWlDesValue'", TextView.class);
        target.tv_wl_number_value = Utils.findRequiredViewAsType(source, R.id.tv_wl_number_value, "field 'tv_wl_number_value'", TextView.class);
        target.tvWlPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_wl_price_value, "field 'tvWlPriceValue'", TextView.class);
        target.tvWlQualityValue = Utils.findRequiredViewAsType(source, R.id.tv_wl_quality_value, "field 'tvWlQualityValue'", TextView.class);
        target.tvWlTotal = Utils.findRequiredViewAsType(source, R.id.tv_wl_total, "field 'tvWlTotal'", TextView.class);
        target.tvWlTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_wl_total_value, "field 'tvWlTotalValue'", TextView.class);
        target.tvWlPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_wl_price_total, "field 'tvWlPriceTotal'", TextView.class);
        target.tvWlPriceTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_wl_price_total_value, "field 'tvWlPriceTotalValue'", TextView.class);
        // The relative_total view must be a RelativeLayout in the layout, or this typed lookup
        // throws.
        target.relativeTotal = Utils.findRequiredViewAsType(source, R.id.relative_total, "field 'relativeTotal'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProduceTPDetailItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the check above
        // instead of touching fields again.
        this.target = null;

        // Nulling the fields drops this view's references to the inflated children once the
        // bindings are released.
        target.tvWlDesValue = null;
        target.tv_wl_number_value = null;
        target.tvWlPriceValue = null;
        target.tvWlQualityValue = null;
        target.tvWlTotal = null;
        target.tvWlTotalValue = null;
        target.tvWlPriceTotal = null;
        target.tvWlPriceTotalValue = null;
        target.relativeTotal = null;
    }
}
