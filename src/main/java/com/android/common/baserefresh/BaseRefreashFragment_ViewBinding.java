/*
 * Binds the fragment's four view fields. The constructor finds each id in source and casts it to
 * the field's type, failing if a view is missing. unbind clears the fields and may run only once,
 * because a second call finds target already null and throws.
 */
package com.android.common.baserefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class BaseRefreashFragment_ViewBinding implements Unbinder {
  private BaseRefreashFragment target;

  public BaseRefreashFragment_ViewBinding(BaseRefreashFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreash = Utils.findRequiredViewAsType(source, R.id.swipeRefreash, "field 'swipeRefreash'", SwipeRefreshLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the exception above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreash = null;
    target.llToolbar = null;
    target.llHeader = null;
  }
}
