/*
 * View binding for the logistics info screen. The constructor finds six required views in the
 * given source and assigns them to the activity's fields. unbind works once, clearing every one of
 * those fields, and throws if called again.
 */
package com.android.proudctorder.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.proudctorder.R;

public class LogisInfoActivity_ViewBinding implements Unbinder {
    private LogisInfoActivity target;

    public LogisInfoActivity_ViewBinding(LogisInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // the layout must contain all six ids.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // rootAddress is looked up with the root_address id and cast to LinearLayout.
        target.rootAddress = Utils.findRequiredViewAsType(source, R.id.root_address, "field 'rootAddress'", LinearLayout.class);
        // rvLogis is looked up by the rv_logis id and must be a RecyclerView there.
        target.rvLogis = Utils.findRequiredViewAsType(source, R.id.rv_logis, "field 'rvLogis'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        LogisInfoActivity target = this.target;
        // target becomes null after the first unbind, so a repeat call throws here before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.rootAddress = null;
        target.rvLogis = null;
        target.tvEmpty = null;
    }
}
