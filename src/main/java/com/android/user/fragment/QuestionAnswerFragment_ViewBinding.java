/*
 * Binds QuestionAnswerFragment's view fields by looking up each id in the given root view and
 * casting the result. Butter Knife's findRequiredViewAsType throws if a view is missing or has a
 * different type, and quotes the field name passed here in that error. unbind nulls target before
 * clearing the fields, so a second call throws, and clearing the fields drops the fragment's
 * references to its views.
 */
package com.android.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the already-cleared check depends on that null.
   */
  private QuestionAnswerFragment target;

  public QuestionAnswerFragment_ViewBinding(QuestionAnswerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreash = Utils.findRequiredViewAsType(source, R.id.swipeRefreash, "field 'swipeRefreash'", SwipeRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.linear_second_tab = Utils.findRequiredViewAsType(source, R.id.linear_second_tab, "field 'linear_second_tab'", LinearLayout.class);
    target.tv_answerd = Utils.findRequiredViewAsType(source, R.id.tv_answerd, "field 'tv_answerd'", TextView.class);
    target.tv_unanswerd = Utils.findRequiredViewAsType(source, R.id.tv_unanswerd, "field 'tv_unanswerd'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreash = null;
    target.tv_empty = null;
    target.linear_second_tab = null;
    target.tv_answerd = null;
    target.tv_unanswerd = null;
  }
}
