/*
 * Connects UserLeaveMessageActivity's view fields and its click handler to the views found inside
 * a source view. The constructor looks up each required view and stores it in the target's field.
 * For the three clickable views, it also attaches a listener that forwards to onViewClicked and
 * keeps that view here so unbind can detach the listener later. unbind clears every field and
 * listener and may be called only once.
 */
package com.android.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserLeaveMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private UserLeaveMessageActivity target;

  private View fragmentLeftView;

  private View tvAddView;

  private View ivSearchView;

  public UserLeaveMessageActivity_ViewBinding(final UserLeaveMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception if the id is absent from source; the text names the
    // field and method to make that error readable.
    view = Utils.findRequiredView(source, R.id.fragment_left, "field 'fragmentLeft' and method 'onViewClicked'");
    target.fragmentLeft = Utils.castView(view, R.id.fragment_left, "field 'fragmentLeft'", FrameLayout.class);
    fragmentLeftView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no listeners, so no View reference is kept for them here.
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLeaveMessageActivity target = this.target;
    // A second call fails loudly instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLeft = null;
    target.tvAdd = null;
    target.ivSearch = null;
    target.relativeTitle = null;
    target.magicIndicator = null;
    target.mViewpager = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous classes' hold on target, which lets the activity
    // be freed.
    fragmentLeftView.setOnClickListener(null);
    fragmentLeftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
