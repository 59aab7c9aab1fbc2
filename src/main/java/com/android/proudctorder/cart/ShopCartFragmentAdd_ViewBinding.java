/*
 * Connects ShopCartFragmentAdd's view fields to views found by id under a root view, and routes
 * clicks on five views to the fragment's onViewClicked. The constructor does all lookups and
 * listener setup, and unbind undoes them and may run only once. The five clickable views are kept
 * in fields so unbind can detach their listeners. This includes ll_all and tv_to_look, which have
 * no field on the fragment.
 */
package com.android.proudctorder.cart;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;

public class ShopCartFragmentAdd_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShopCartFragmentAdd target;
    /**
     * These view references are kept only so unbind can clear each click listener.
     */
    private View                commitView;
    private View                failDeleteView;
    private View                editView;
    private View                selectAllView;
    private View                toLookView;

    /**
     * Uses R ids, the same constants that onViewClicked compares against. findRequiredViewAsType
     * and findRequiredView throw an exception quoting the description string when a view is
     * missing or has the wrong type, so the layout must contain every id looked up here.
     */
    public ShopCartFragmentAdd_ViewBinding(ShopCartFragmentAdd target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", RelativeLayout.class);
        // Each clickable view is found once, cast for its field, saved for unbind and given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
        // reset has run. It then passes the clicked view to onViewClicked, whose id selects the
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", SwitchView.class);
        target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
        target.linear_warn = Utils.findRequiredViewAsType(source, R.id.linear_warn, "field 'linear_warn'", LinearLayout.class);
        target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
        target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
        target.linear_fail_good = Utils.findRequiredViewAsType(source, R.id.linear_fail_good, "field 'linear_fail_good'", LinearLayout.class);
        target.relative_fail = Utils.findRequiredViewAsType(source, R.id.relative_fail, "field 'relative_fail'", RelativeLayout.class);
        target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.tv_fail_delete, "field 'tv_fail_delete' and method 'onViewClicked'");
        target.tv_fail_delete = Utils.castView(view2, R.id.tv_fail_delete, "field 'tv_fail_delete'", TextView.class);
        failDeleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.ll_edit, "field 'll_edit' and method 'onViewClicked'");
        target.ll_edit = Utils.castView(view3, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
        editView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.card_fail_view = Utils.findRequiredViewAsType(source, R.id.card_fail_view, "field 'card_fail_view'", CardView.class);
        View view4;
        // ll_all has no matching field, so only its listener and saved reference are set up; the
        // same holds for tv_to_look below.
        view4 = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
        selectAllView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5;
        view5 = Utils.findRequiredView(source, R.id.tv_to_look, "method 'onViewClicked'");
        toLookView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCartFragmentAdd target = this.target;
        // The target reference is cleared before anything else, so a second unbind call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment stops holding the old view tree; fragment code
        // that touches these fields after unbind would find null.
        target.tvMoney = null;
        target.tv_title = null;
        target.tv_edit = null;
        target.relative_title = null;
        target.ll_pay = null;
        target.tv_commit = null;
        target.ll_bg = null;
        target.iv_all = null;
        target.ll_goods = null;
        target.linear_warn = null;
        target.linear_empty = null;
        target.linear_bottom = null;
        target.swip = null;
        target.linear_fail_good = null;
        target.relative_fail = null;
        target.tv_fail = null;
        target.tv_fail_delete = null;
        target.ll_edit = null;
        target.card_fail_view = null;

        // Each saved clickable view drops its listener, so a late click can no longer reach the
        // fragment through this object.
        commitView.setOnClickListener(null);
        commitView = null;
        failDeleteView.setOnClickListener(null);
        failDeleteView = null;
        editView.setOnClickListener(null);
        editView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        toLookView.setOnClickListener(null);
        toLookView = null;
    }
}
