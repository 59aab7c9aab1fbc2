/*
 * Binds HTConstractDetailActivity's sixteen view fields and its one click handler to an inflated
 * layout. The constructor finds every id under source and casts it to the field's type, failing on
 * a missing or mismatched view. The relative_fahuo row gets no field, only a click listener that
 * calls onViewClicked. unbind reverses this once: it clears the target reference, nulls each field
 * and detaches the listener through fahuoView.
 */
package com.android.user.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class HTConstractDetailActivity_ViewBinding implements Unbinder {
  private HTConstractDetailActivity target;

  /**
   * Holds the relative_fahuo row only so unbind can remove its click listener.
   */
  private View fahuoView;

  /**
   * target is final because the anonymous listener captures it. The listener calls the activity
   * through that captured reference, not through this.target, so it would keep working after
   * unbind if it were not detached.
   */
  public HTConstractDetailActivity_ViewBinding(final HTConstractDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.tvRightBianhao = Utils.findRequiredViewAsType(source, R.id.tv_right_bianhao, "field 'tvRightBianhao'", TextView.class);
    target.tvRightOne = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightOne'", TextView.class);
    target.tvRightDate = Utils.findRequiredViewAsType(source, R.id.tv_right_date, "field 'tvRightDate'", TextView.class);
    target.tvRightAddress = Utils.findRequiredViewAsType(source, R.id.tv_right_address, "field 'tvRightAddress'", TextView.class);
    target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tvRightPrice'", TextView.class);
    target.tvRightGydw = Utils.findRequiredViewAsType(source, R.id.tv_right_gydw, "field 'tvRightGydw'", TextView.class);
    target.tvRightXqdw = Utils.findRequiredViewAsType(source, R.id.tv_right_xqdw, "field 'tvRightXqdw'", TextView.class);
    target.tvRightQiandan = Utils.findRequiredViewAsType(source, R.id.tv_right_qiandan, "field 'tvRightQiandan'", TextView.class);
    target.tvRightStartDate = Utils.findRequiredViewAsType(source, R.id.tv_right_start_date, "field 'tvRightStartDate'", TextView.class);
    target.tvRightEndDate = Utils.findRequiredViewAsType(source, R.id.tv_right_end_date, "field 'tvRightEndDate'", TextView.class);
    target.tvRightZhibao = Utils.findRequiredViewAsType(source, R.id.tv_right_zhibao, "field 'tvRightZhibao'", TextView.class);
    target.tvRightType = Utils.findRequiredViewAsType(source, R.id.tv_right_type, "field 'tvRightType'", TextView.class);
    target.cardMid = Utils.findRequiredViewAsType(source, R.id.card_mid, "field 'cardMid'", CardView.class);
    target.llShowBitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'llShowBitmap'", LinearLayout.class);
    target.card_files = Utils.findRequiredViewAsType(source, R.id.card_files, "field 'card_files'", CardView.class);
    // The description names only the method because the row is stored in no activity field.
    // ButterKnife puts this text in the exception it throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.relative_fahuo, "method 'onViewClicked'");
    fahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HTConstractDetailActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightName = null;
    target.tvRightBianhao = null;
    target.tvRightOne = null;
    target.tvRightDate = null;
    target.tvRightAddress = null;
    target.tvRightPrice = null;
    target.tvRightGydw = null;
    target.tvRightXqdw = null;
    target.tvRightQiandan = null;
    target.tvRightStartDate = null;
    target.tvRightEndDate = null;
    target.tvRightZhibao = null;
    target.tvRightType = null;
    target.cardMid = null;
    target.llShowBitmap = null;
    target.card_files = null;

    // Detaching is what releases the listener's captured activity from the row view; clearing
    // fields alone would leave that reference in place.
    fahuoView.setOnClickListener(null);
    fahuoView = null;
  }
}
