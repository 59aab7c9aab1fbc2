/*
 * Binds NormalSearchActivity's fields to views in its layout and sends taps on the cancel text,
 * the search area and the delete icon to the activity's onViewClicked. The three clickable views
 * are kept in fields so unbind can detach their listeners after clearing every bound field.
 * Calling unbind twice fails because target is nulled the first time.
 */
package com.example.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.example.home.R;

public class NormalSearchActivity_ViewBinding implements Unbinder {
  private NormalSearchActivity target;

  /**
   * Held only so that unbind can remove the listeners set in the constructor.
   */
  private View cancelView;
  private View searchView;
  private View deleteView;

  public NormalSearchActivity_ViewBinding(NormalSearchActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    View view;
    // findRequiredView fails with the given description if the id is missing; castView then checks
    // the view's type before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before passing the
    // view to onViewClicked, which tells the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_search, "field 'relativeSearch' and method 'onViewClicked'");
    target.relativeSearch = Utils.castView(view, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.autoLableHistory = Utils.findRequiredViewAsType(source, R.id.autoLableHistory, "field 'autoLableHistory'", AutoLabelUI.class);
    target.relativeHistory = Utils.findRequiredViewAsType(source, R.id.relative_history, "field 'relativeHistory'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relative_empty = Utils.findRequiredViewAsType(source, R.id.relative_empty, "field 'relative_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NormalSearchActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.relativeSearch = null;
    target.ivDelete = null;
    target.autoLableHistory = null;
    target.relativeHistory = null;
    target.recyclerView = null;
    target.relative_empty = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captures through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
