/*
 * Links each view field of MainHomeCategoryActivity to the view with the matching id in the given
 * root, and nulls those fields again on unbind. findRequiredViewAsType finds the view by id and
 * casts it to the expected class. If the id is absent or the type differs, it throws an exception
 * that names the field. unbind may be called only once per instance.
 */
package com.example.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.example.home.R;

public class MainHomeCategoryActivity_ViewBinding implements Unbinder {
  private MainHomeCategoryActivity target;

  /**
   * Every lookup must succeed before the activity can use these fields, because the activity calls
   * methods on them without null checks.
   */
  public MainHomeCategoryActivity_ViewBinding(MainHomeCategoryActivity target, View source) {
    this.target = target;

    // The quoted text appears only in the exception message when the lookup fails.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    target.linear_choice = Utils.findRequiredViewAsType(source, R.id.linear_choice, "field 'linear_choice'", LinearLayout.class);
    target.imageOpen = Utils.findRequiredViewAsType(source, R.id.image_open, "field 'imageOpen'", ImageView.class);
    target.linearLeft = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linearLeft'", LinearLayout.class);
    target.scrollLeft = Utils.findRequiredViewAsType(source, R.id.scroll_left, "field 'scrollLeft'", ScrollView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerView_right, "field 'recyclerViewRight'", RecyclerView.class);
    target.autoLabel = Utils.findRequiredViewAsType(source, R.id.auto_label, "field 'autoLabel'", AutoLabelUI.class);
    target.relativePopub = Utils.findRequiredViewAsType(source, R.id.relative_popub, "field 'relativePopub'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_popub = Utils.findRequiredViewAsType(source, R.id.tv_popub, "field 'tv_popub'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainHomeCategoryActivity target = this.target;
    // A second unbind throws instead of silently clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object is still
    // reachable.
    target.tvSearch = null;
    target.relativeSearch = null;
    target.linear_choice = null;
    target.imageOpen = null;
    target.linearLeft = null;
    target.scrollLeft = null;
    target.recyclerViewRight = null;
    target.autoLabel = null;
    target.relativePopub = null;
    target.iv_back = null;
    target.tv_popub = null;
    target.tab_layout = null;
  }
}
