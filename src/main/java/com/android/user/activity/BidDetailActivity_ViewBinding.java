/*
 * Wires BidDetailActivity's six annotated fields to views found by id in the given layout, and
 * unbind sets them back to null. No click listeners are bound here; the thumbnails get theirs in
 * code.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class BidDetailActivity_ViewBinding implements Unbinder {
  private BidDetailActivity target;

  public BidDetailActivity_ViewBinding(BidDetailActivity target, View source) {
    this.target = target;

    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editProject = Utils.findRequiredViewAsType(source, R.id.edit_project, "field 'editProject'", EditText.class);
    target.editBland = Utils.findRequiredViewAsType(source, R.id.edit_bland, "field 'editBland'", EditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.llShowBitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'llShowBitmap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BidDetailActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDate = null;
    target.editCompany = null;
    target.editProject = null;
    target.editBland = null;
    target.editMoney = null;
    target.llShowBitmap = null;
  }
}
