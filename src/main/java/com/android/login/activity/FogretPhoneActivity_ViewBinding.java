/*
 * Connects FogretPhoneActivity's fields to its views. Clicks on the code-request view and the
 * next-step view both go to the shared onViewClicked, which branches on the view id. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.android.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.login.R;

public class FogretPhoneActivity_ViewBinding implements Unbinder {
  private FogretPhoneActivity target;

  private View needCodeView;

  private View nextStepView;

  public FogretPhoneActivity_ViewBinding(final FogretPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    // This view both fills a field and takes a click. It is found once as a plain View, cast for
    // the field, and kept in needCodeView for unbind; tv_next_step below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_needCode, "field 'tvNeedCode' and method 'onViewClicked'");
    target.tvNeedCode = Utils.castView(view, R.id.tv_needCode, "field 'tvNeedCode'", TextView.class);
    needCodeView = view;
    // DebouncingOnClickListener filters quick repeated clicks, so a double tap does not fire two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_left_phone = Utils.findRequiredViewAsType(source, R.id.tv_left_phone, "field 'tv_left_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    FogretPhoneActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvNeedCode = null;
    target.tvNextStep = null;
    target.tv_left_phone = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity, which
    // they hold through target.
    needCodeView.setOnClickListener(null);
    needCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
