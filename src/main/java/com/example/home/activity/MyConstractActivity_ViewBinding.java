/*
 * Links the two view fields of MyConstractActivity by id, throwing a descriptive exception if
 * either is missing or has the wrong type, and nulls them on unbind.
 */
package com.example.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class MyConstractActivity_ViewBinding implements Unbinder {
  private MyConstractActivity target;

  public MyConstractActivity_ViewBinding(MyConstractActivity target, View source) {
    this.target = target;

    target.linearRoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linearRoot'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyConstractActivity target = this.target;
    // A second unbind throws instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearRoot = null;
    target.tv_empty = null;
  }
}
