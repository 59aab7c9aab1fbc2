/*
 * Fills and clears the view fields of a ProductLibrarySearchAct. The constructor looks up each
 * view by id in the given source view and stores it on the activity, and unbind sets them back to
 * null. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws an
 * exception naming the field when the view is missing or of the wrong type.
 */
package com.example.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class ProductLibrarySearchAct_ViewBinding implements Unbinder {
  private ProductLibrarySearchAct target;

  public ProductLibrarySearchAct_ViewBinding(ProductLibrarySearchAct target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductLibrarySearchAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tvSearch = null;
    target.tvFinish = null;
    target.relativeSearch = null;
    target.myRecyclerView = null;
  }
}
