/*
 * Assigns the four views of the message detail layout to the activity's fields at construction and
 * nulls them in unbind. No click listeners are attached, so there is nothing else to release.
 */
package com.example.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class InfoMationDetailActivity_ViewBinding implements Unbinder {
  private InfoMationDetailActivity target;

  public InfoMationDetailActivity_ViewBinding(InfoMationDetailActivity target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_show_bitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'll_show_bitmap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoMationDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_title = null;
    target.tv_date = null;
    target.ll_show_bitmap = null;
  }
}
