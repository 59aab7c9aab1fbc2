/*
 * Looks up each view field of HtConstractFhItemView in the inflated layout. Taps on the address
 * and invoice views go to the same onViewClicked, which tells them apart by view id. unbind clears
 * the fields and both listeners and works only once.
 */
package com.android.user.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class HtConstractFhItemView_ViewBinding implements Unbinder {
  private HtConstractFhItemView target;

  /**
   * The two tappable views are kept so unbind can detach their listeners.
   */
  private View viewAddressDetail;

  private View viewNeedFapiao;

  public HtConstractFhItemView_ViewBinding(final HtConstractFhItemView target, View source) {
    this.target = target;

    View view;
    target.tvRightOne = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightOne'", TextView.class);
    target.linearChildRoot = Utils.findRequiredViewAsType(source, R.id.linear_child_root, "field 'linearChildRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail' and method 'onViewClicked'");
    target.tvAddressDetail = Utils.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    viewAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view must also exist as a TextView; if it is missing or of another type, the lookup
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_need_fapiao, "field 'tvNeedFapiao' and method 'onViewClicked'");
    target.tvNeedFapiao = Utils.castView(view, R.id.tv_need_fapiao, "field 'tvNeedFapiao'", TextView.class);
    viewNeedFapiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cdViewOne and tv_number are bound without listeners.
    target.cdViewOne = Utils.findRequiredViewAsType(source, R.id.cd_view_one, "field 'cdViewOne'", CardView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    HtConstractFhItemView target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightOne = null;
    target.linearChildRoot = null;
    target.tvAddressDetail = null;
    target.tvNeedFapiao = null;
    target.cdViewOne = null;
    target.tv_number = null;

    // Removing the listeners drops their reference to the target view.
    viewAddressDetail.setOnClickListener(null);
    viewAddressDetail = null;
    viewNeedFapiao.setOnClickListener(null);
    viewNeedFapiao = null;
  }
}
