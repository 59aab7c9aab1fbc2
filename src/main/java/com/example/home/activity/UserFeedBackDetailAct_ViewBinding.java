/*
 * Sets and clears the view fields of a UserFeedBackDetailAct. The constructor keeps the activity
 * in target and assigns each of its eighteen bound fields by looking up an id in source with
 * ButterKnife's Utils.findRequiredViewAsType. That call throws an exception naming the field if
 * the view is absent or of another type. unbind reverses this and can run only once per instance.
 */
package com.example.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class UserFeedBackDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this instance fills. It is null after unbind, which marks the bindings
   * as cleared.
   */
  private UserFeedBackDetailAct target;

  public UserFeedBackDetailAct_ViewBinding(UserFeedBackDetailAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvFbStatus = Utils.findRequiredViewAsType(source, R.id.tv_fb_status, "field 'tvFbStatus'", TextView.class);
    target.tvFbId = Utils.findRequiredViewAsType(source, R.id.tv_fb_id, "field 'tvFbId'", TextView.class);
    target.tvFbTime = Utils.findRequiredViewAsType(source, R.id.tv_fb_time, "field 'tvFbTime'", TextView.class);
    target.tvFbData = Utils.findRequiredViewAsType(source, R.id.tv_fb_data, "field 'tvFbData'", TextView.class);
    target.tvFbImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_fb_image_title, "field 'tvFbImageTitle'", TextView.class);
    // tvFbUrl is looked up as a LinearLayout, the type the activity declares for it, since the
    // activity adds image views to it.
    target.tvFbUrl = Utils.findRequiredViewAsType(source, R.id.tv_fb_url, "field 'tvFbUrl'", LinearLayout.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.tvFbResult = Utils.findRequiredViewAsType(source, R.id.tv_fb_result, "field 'tvFbResult'", TextView.class);
    target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'linearResult'", LinearLayout.class);
    target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.linearResultTime = Utils.findRequiredViewAsType(source, R.id.linear_result_time, "field 'linearResultTime'", LinearLayout.class);
    target.tvFbType = Utils.findRequiredViewAsType(source, R.id.tv_fb_type, "field 'tvFbType'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.linear_product = Utils.findRequiredViewAsType(source, R.id.linear_product, "field 'linear_product'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the views can still be cleared on it.
    // A second call then sees null and throws.
    UserFeedBackDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, dropping the activity's references
    // to its views.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvFbStatus = null;
    target.tvFbId = null;
    target.tvFbTime = null;
    target.tvFbData = null;
    target.tvFbImageTitle = null;
    target.tvFbUrl = null;
    target.tvRightText = null;
    target.linearTitle = null;
    target.tvFbResult = null;
    target.linearResult = null;
    target.tvResultTime = null;
    target.linearResultTime = null;
    target.tvFbType = null;
    target.tvProductName = null;
    target.linear_product = null;
  }
}
