/*
 * ButterKnife binding for ChooseTabView: the constructor looks up the two required child views in
 * source and assigns them, and unbind clears them.
 */
package com.android.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;
import com.dpizarro.autolabel.library.AutoLabelUI;

public class ChooseTabView_ViewBinding implements Unbinder {
    private ChooseTabView target;

    public ChooseTabView_ViewBinding(ChooseTabView target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.autoLabel = Utils.findRequiredViewAsType(source, R.id.auto_label, "field 'autoLabel'", AutoLabelUI.class);
    }

    @Override
    public void unbind() {
        ChooseTabView target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.autoLabel = null;
    }
}
