/*
 * The constructor finds each view by id in the source view and stores it in the matching field of
 * the activity. Each clickable view also gets a listener that calls onViewClicked, and it is kept
 * in this binding's own fields so its listener can be removed later. unbind clears both the
 * activity's fields and those listeners, and it can run only once: a second call throws.
 */
package com.android.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.login.R;

/**
 * Binds LoginActivity's fields and sends the clicks of its nine buttons to the single
 * onViewClicked(View), which branches on the view id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View viewIdRegister;

  private View viewIvDelete;

  private View viewTvLogin;

  private View viewTvRule;

  private View viewTvCodeLogin;

  private View viewTvNeedCode;

  private View viewTvForget;

  private View viewTvWechat;

  private View viewTvQq;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or has a
    // different type, so a mismatch with the layout shows up at bind time.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // Clickable views are first found as plain Views and then cast for the field, so the same
    // instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.id_register, "field 'idRegister' and method 'onViewClicked'");
    target.idRegister = Utils.castView(view, R.id.id_register, "field 'idRegister'", TextView.class);
    viewIdRegister = view;
    // The debouncing listener ignores taps that come too soon after one it accepted, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_icon is bound without a listener, unlike the views around it.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field names with underscores are assigned just like the others; the description string
    // is used only in the error message.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onViewClicked'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onViewClicked'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    viewTvCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_needCode, "field 'tv_needCode' and method 'onViewClicked'");
    target.tv_needCode = Utils.castView(view, R.id.tv_needCode, "field 'tv_needCode'", TextView.class);
    viewTvNeedCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here rather than failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    // Setting the activity's fields to null drops its references to the views.
    target.editPhone = null;
    target.editPassword = null;
    target.idRegister = null;
    target.ivDelete = null;
    target.ivIcon = null;
    target.tvLogin = null;
    target.tv_rule = null;
    target.tv_code_login = null;
    target.tv_needCode = null;
    target.tvForget = null;
    target.tvWechat = null;
    target.tvQq = null;

    // Each listener captures the activity through target, so removing it also drops that
    // reference.
    viewIdRegister.setOnClickListener(null);
    viewIdRegister = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewTvCodeLogin.setOnClickListener(null);
    viewTvCodeLogin = null;
    viewTvNeedCode.setOnClickListener(null);
    viewTvNeedCode = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
  }
}
