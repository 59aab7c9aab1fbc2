/*
 * Wires BidAddProjectActivity's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up each required view by id and stores it in the target. Taps on
 * the date field and on the submit button both go to onViewClicked through a debouncing listener.
 * unbind clears the fields and those two listeners.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class BidAddProjectActivity_ViewBinding implements Unbinder {
  private BidAddProjectActivity target;

  /**
   * These two views are kept so unbind can remove the click listeners it set on them.
   */
  private View editDateView;
  private View tvSubmitView;

  public BidAddProjectActivity_ViewBinding(final BidAddProjectActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast and stored, and the same instance gets the debounced
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_date, "field 'editDate' and method 'onViewClicked'");
    target.editDate = Utils.castView(view, R.id.edit_date, "field 'editDate'", TextView.class);
    editDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editProject = Utils.findRequiredViewAsType(source, R.id.edit_project, "field 'editProject'", EditText.class);
    target.editBland = Utils.findRequiredViewAsType(source, R.id.edit_bland, "field 'editBland'", EditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShowBitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'llShowBitmap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BidAddProjectActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDate = null;
    target.editCompany = null;
    target.editProject = null;
    target.editBland = null;
    target.editMoney = null;
    target.tvSubmit = null;
    target.llShowBitmap = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    editDateView.setOnClickListener(null);
    editDateView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
