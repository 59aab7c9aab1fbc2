/*
 * Binds the first registration step's two option images, the person image, the next button and two
 * labels into RegisterOneActivity. Each of the four clickable views is found, cast into its
 * activity field, kept in this binding and given a listener that calls the activity's
 * onViewClicked. unbind nulls the activity's fields and then detaches those four listeners;
 * calling it twice throws IllegalStateException.
 */
package com.android.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.login.R;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind is detected.
   */
  private RegisterOneActivity target;

  /**
   * Each clickable view is held here as well so unbind can still reach it after the activity's
   * fields are cleared.
   */
  private View viewIvYezhu;

  private View viewIvAnCompany;

  private View viewIvPerson;

  private View viewTvNext;

  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id or the view is not an ImageView, and the quoted
    // text names the field in that failure.
    view = Utils.findRequiredView(source, R.id.iv_yezhu, "field 'ivYezhu' and method 'onViewClicked'");
    target.ivYezhu = Utils.castView(view, R.id.iv_yezhu, "field 'ivYezhu'", ImageView.class);
    viewIvYezhu = view;
    // The debouncing listener drops a repeat click that comes before the previous one is handled,
    // so a double tap on next does not open the second step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_an_company, "field 'ivAnCompany' and method 'onViewClicked'");
    target.ivAnCompany = Utils.castView(view, R.id.iv_an_company, "field 'ivAnCompany'", ImageView.class);
    viewIvAnCompany = view;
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
    // The labels get no listener; the activity only recolours them when the selection changes.
    target.tv_yezhu = Utils.findRequiredViewAsType(source, R.id.tv_yezhu, "field 'tv_yezhu'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_an_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before the field is cleared, so the activity's fields can still be nulled
    // through it.
    RegisterOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYezhu = null;
    target.ivAnCompany = null;
    target.ivPerson = null;
    target.tvNext = null;
    target.tv_yezhu = null;
    target.tvCompany = null;

    // Listeners are detached through the kept references, because the activity's fields are
    // already null at this point.
    viewIvYezhu.setOnClickListener(null);
    viewIvYezhu = null;
    viewIvAnCompany.setOnClickListener(null);
    viewIvAnCompany = null;
    viewIvPerson.setOnClickListener(null);
    viewIvPerson = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
