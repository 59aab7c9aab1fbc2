/*
 * Finds five views in the given root and assigns them to the activity's fields. ButterKnife's
 * findRequiredViewAsType fails if an id is missing or has another view type. unbind clears those
 * same five fields.
 */
package com.android.proudctorder.bill;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;

public class BillLookUpManagerActivity_ViewBinding implements Unbinder {
  private BillLookUpManagerActivity target;

  public BillLookUpManagerActivity_ViewBinding(BillLookUpManagerActivity target, View source) {
    this.target = target;

    target.tvNewLookUp = Utils.findRequiredViewAsType(source, R.id.tv_new_look_up, "field 'tvNewLookUp'", TextView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.card_add = Utils.findRequiredViewAsType(source, R.id.card_add, "field 'card_add'", CardView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", SwitchView.class);
  }

  @Override
  public void unbind() {
    BillLookUpManagerActivity target = this.target;
    // unbind may run only once: target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to these views, so they are not held
    // past the layout's lifetime.
    target.tvNewLookUp = null;
    target.tv_toolbar_right = null;
    target.card_add = null;
    target.ll_delete = null;
    target.sv_all = null;
  }
}
