/*
 * ButterKnife binding for MarketTabView: the constructor assigns the three required child views
 * from source, and unbind nulls them so the view no longer holds them.
 */
package com.android.common.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class MarketTabView_ViewBinding implements Unbinder {
    private MarketTabView target;

    public MarketTabView_ViewBinding(MarketTabView target, View source) {
        this.target = target;

        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tabTitle, "field 'tabTitle'", TextView.class);
        target.tabLine = Utils.findRequiredViewAsType(source, R.id.tabLine, "field 'tabLine'", TextView.class);
        target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MarketTabView target = this.target;
        // Guards against a second unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabTitle = null;
        target.tabLine = null;
        target.relative_root = null;
    }
}
