/*
 * Binds RegisterSecondActivity's three option images, next button and three labels. Each of the
 * four clickable views is found, cast into its activity field, kept in this binding and given a
 * listener that calls the activity's onViewClicked. unbind nulls the activity's fields and then
 * removes those four listeners; a second call throws IllegalStateException.
 */
package com.android.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.login.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected.
   */
  private RegisterSecondActivity target;

  /**
   * The clickable views are held here too, because unbind clears the activity's fields before it
   * removes the listeners.
   */
  private View viewIvCompany;

  private View viewIvMaoyi;

  private View viewIvPerson;

  private View viewTvNext;

  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this required lookup fail, and the quoted
    // text names the field in the failure.
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onViewClicked'");
    target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    viewIvCompany = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so one tap on next opens only one member screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_maoyi, "field 'ivMaoyi' and method 'onViewClicked'");
    target.ivMaoyi = Utils.castView(view, R.id.iv_maoyi, "field 'ivMaoyi'", ImageView.class);
    viewIvMaoyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    viewIvPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The labels are bound without listeners because the activity only changes their colour.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvMaoyi = Utils.findRequiredViewAsType(source, R.id.tv_maoyi, "field 'tvMaoyi'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the activity's fields can still be nulled after the field is cleared.
    RegisterSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.ivMaoyi = null;
    target.ivPerson = null;
    target.tvNext = null;
    target.tvCompany = null;
    target.tvMaoyi = null;
    target.tvPerson = null;

    // The kept references are used here because the activity's fields were nulled just above.
    viewIvCompany.setOnClickListener(null);
    viewIvCompany = null;
    viewIvMaoyi.setOnClickListener(null);
    viewIvMaoyi = null;
    viewIvPerson.setOnClickListener(null);
    viewIvPerson = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
