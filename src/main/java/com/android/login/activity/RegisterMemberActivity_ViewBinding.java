/*
 * Binds the member registration screen's views into the target activity's fields and sends clicks
 * on five of those views to the activity's single onViewClicked handler. The constructor looks
 * each view up by id in the source view, casts it to the field's type and stores it on the target.
 * Each clickable view is also kept in a field of this binding. unbind clears the activity's
 * fields, then removes the five listeners through those kept references; a second unbind throws
 * IllegalStateException.
 */
package com.android.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.login.R;

public class RegisterMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks the bindings as already
   * released.
   */
  private RegisterMemberActivity target;

  /**
   * The clickable views are kept here as well as on the activity because unbind nulls the
   * activity's fields first and still needs these to detach the listeners.
   */
  private View viewTvNeedCode;

  private View viewTvRegister;

  private View viewRelativeBumen;

  private View viewRelativeType;

  private View viewRelativeBirthday;

  /**
   * A required lookup fails when the id is missing or the view has the wrong type, and the quoted
   * description names the field in that failure, so every id listed here must exist in the
   * inflated layout.
   */
  public RegisterMemberActivity_ViewBinding(final RegisterMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    // Found as a plain View first, because the same object is both cast into the field and used as
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_needCode, "field 'tvNeedCode' and method 'onViewClicked'");
    target.tvNeedCode = Utils.castView(view, R.id.tv_needCode, "field 'tvNeedCode'", TextView.class);
    viewTvNeedCode = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity tells the clicked view apart by
        // its id.
        target.onViewClicked(v);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    target.tvSurePassword = Utils.findRequiredViewAsType(source, R.id.tv_sure_password, "field 'tvSurePassword'", EditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on that have no listener are bound only so the activity can read or
    // change them.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.relative_company_name = Utils.findRequiredViewAsType(source, R.id.relative_company_name, "field 'relative_company_name'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_bumen, "field 'relative_bumen' and method 'onViewClicked'");
    target.relative_bumen = Utils.castView(view, R.id.relative_bumen, "field 'relative_bumen'", RelativeLayout.class);
    viewRelativeBumen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_type, "field 'relative_type' and method 'onViewClicked'");
    target.relative_type = Utils.castView(view, R.id.relative_type, "field 'relative_type'", RelativeLayout.class);
    viewRelativeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_company_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_company_nike_name, "field 'tv_company_nike_name'", EditText.class);
    target.tv_company_bumen_name = Utils.findRequiredViewAsType(source, R.id.tv_company_bumen_name, "field 'tv_company_bumen_name'", TextView.class);
    target.tv_company_type_name = Utils.findRequiredViewAsType(source, R.id.tv_company_type_name, "field 'tv_company_type_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_birthday, "field 'relative_birthday' and method 'onViewClicked'");
    target.relative_birthday = Utils.castView(view, R.id.relative_birthday, "field 'relative_birthday'", RelativeLayout.class);
    viewRelativeBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_company_birthday_name = Utils.findRequiredViewAsType(source, R.id.tv_company_birthday_name, "field 'tv_company_birthday_name'", TextView.class);
    target.relative_password = Utils.findRequiredViewAsType(source, R.id.relative_password, "field 'relative_password'", RelativeLayout.class);
    target.relative_sure_password = Utils.findRequiredViewAsType(source, R.id.relative_sure_password, "field 'relative_sure_password'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is cleared next, and the activity's view fields are still
    // nulled through this reference.
    RegisterMemberActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvNeedCode = null;
    target.tvPassword = null;
    target.tvSurePassword = null;
    target.tvCompanyName = null;
    target.tvRegister = null;
    target.tvCompany = null;
    target.relative_company_name = null;
    target.relative_bumen = null;
    target.relative_type = null;
    target.tv_company_nike_name = null;
    target.tv_company_bumen_name = null;
    target.tv_company_type_name = null;
    target.relative_birthday = null;
    target.tv_company_birthday_name = null;
    target.relative_password = null;
    target.relative_sure_password = null;

    // The listeners are removed through this binding's own references, since the activity's fields
    // were just set to null.
    viewTvNeedCode.setOnClickListener(null);
    viewTvNeedCode = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewRelativeBumen.setOnClickListener(null);
    viewRelativeBumen = null;
    viewRelativeType.setOnClickListener(null);
    viewRelativeType = null;
    viewRelativeBirthday.setOnClickListener(null);
    viewRelativeBirthday = null;
  }
}
