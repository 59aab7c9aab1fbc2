/*
 * Fills every view field of InquiryDetailView from the inflated layout and clears them again on
 * unbind. It attaches no listeners and keeps no views of its own, because InquiryDetailView sets
 * its click listeners itself in bindListeners.
 */
package com.android.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class InquiryDetailView_ViewBinding implements Unbinder {
  private InquiryDetailView target;

  /**
   * Each lookup needs the view to exist with the given type; otherwise ButterKnife throws with the
   * quoted field name in the message. A layout change that drops or retypes one of these ids
   * therefore fails at construction.
   */
  public InquiryDetailView_ViewBinding(InquiryDetailView target, View source) {
    this.target = target;

    target.tvLinearName = Utils.findRequiredViewAsType(source, R.id.tv_linear_name, "field 'tvLinearName'", TextView.class);
    target.tvLinearDelete = Utils.findRequiredViewAsType(source, R.id.tv_linear_delete, "field 'tvLinearDelete'", TextView.class);
    // This id is bound as a TextView while the other iv_ ids are ImageViews, so the layout and the
    // field type must change together.
    target.ivProductName = Utils.findRequiredViewAsType(source, R.id.iv_product_name, "field 'ivProductName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.edProductName = Utils.findRequiredViewAsType(source, R.id.ed_product_name, "field 'edProductName'", EditText.class);
    target.ivNameType = Utils.findRequiredViewAsType(source, R.id.iv_name_type, "field 'ivNameType'", ImageView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.edNameType = Utils.findRequiredViewAsType(source, R.id.ed_name_type, "field 'edNameType'", EditText.class);
    target.ivNameNumber = Utils.findRequiredViewAsType(source, R.id.iv_name_number, "field 'ivNameNumber'", ImageView.class);
    target.tvNameNumber = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tvNameNumber'", TextView.class);
    target.edNameNumber = Utils.findRequiredViewAsType(source, R.id.ed_name_number, "field 'edNameNumber'", EditText.class);
    target.ivNamePrice = Utils.findRequiredViewAsType(source, R.id.iv_name_price, "field 'ivNamePrice'", ImageView.class);
    target.tvNamePrice = Utils.findRequiredViewAsType(source, R.id.tv_name_price, "field 'tvNamePrice'", TextView.class);
    target.edNamePrice = Utils.findRequiredViewAsType(source, R.id.ed_name_price, "field 'edNamePrice'", EditText.class);
    target.ivNameDes = Utils.findRequiredViewAsType(source, R.id.iv_name_des, "field 'ivNameDes'", ImageView.class);
    target.tvNameDes = Utils.findRequiredViewAsType(source, R.id.tv_name_des, "field 'tvNameDes'", TextView.class);
    target.edNameDes = Utils.findRequiredViewAsType(source, R.id.ed_name_des, "field 'edNameDes'", EditText.class);
    // tvAdd and relativeAdd are separate lookups: bindListeners listens on tvAdd, while
    // disableEditing hides relativeAdd.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.relativeAdd = Utils.findRequiredViewAsType(source, R.id.relative_add, "field 'relativeAdd'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // relative_delete is the row disableEditing hides, separate from tvLinearDelete, which
    // setPosition shows or hides.
    target.relative_delete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relative_delete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InquiryDetailView target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the view references. The click listeners from
    // bindListeners stay on those views, because this class did not add them.
    target.tvLinearName = null;
    target.tvLinearDelete = null;
    target.ivProductName = null;
    target.tvProductName = null;
    target.edProductName = null;
    target.ivNameType = null;
    target.tvNameType = null;
    target.edNameType = null;
    target.ivNameNumber = null;
    target.tvNameNumber = null;
    target.edNameNumber = null;
    target.ivNamePrice = null;
    target.tvNamePrice = null;
    target.edNamePrice = null;
    target.ivNameDes = null;
    target.tvNameDes = null;
    target.edNameDes = null;
    target.tvAdd = null;
    target.relativeAdd = null;
    target.rootView = null;
    target.relative_delete = null;
  }
}
