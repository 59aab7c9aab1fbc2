/*
 * Bottom share dialog with three share targets and a close icon. Each target tap is forwarded to
 * the listener if one is set, then the dialog closes; the close icon only closes it.
 */
package com.android.common.dialog;

import android.view.View;
import android.widget.ImageView;

import com.android.common.R;
import com.android.common.basedialog.BaseBottomDialog;

/**
 * 分享弹窗：微信好友、朋友圈、QQ
 */

public class ShareWebDialog extends BaseBottomDialog implements View.OnClickListener {

    private ImageView wechatFriendView, wechatCircleView, qqView;
    private OnShareClickListener listener;

    @Override
    public void bindView(View view) {
        // Lets back press cancel the dialog.
        setCancelable(true);
        wechatFriendView = view.findViewById(R.id.iv_wechat_friend);
        wechatCircleView = view.findViewById(R.id.iv_wechat_circle);
        ImageView popupView = view.findViewById(R.id.iv_popub);
        qqView = view.findViewById(R.id.iv_qq);

        wechatFriendView.setOnClickListener(this);
        wechatCircleView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        popupView.setOnClickListener(this);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_web;
    }

    /**
     * One handler serves all four icons, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_wechat_friend) {
            if (listener != null) listener.onWechatFriendClick();
        } else if (id == R.id.iv_wechat_circle) {
            if (listener != null) listener.onWechatCircleClick();
        } else if (id == R.id.iv_qq) {
            if (listener != null) listener.onQqClick();
        } else if (id != R.id.iv_popub) {
            return;
        }

        dismiss();
    }

    public interface OnShareClickListener {
        void onWechatFriendClick();// 微信好友分享

        void onWechatCircleClick();// 微信朋友圈分享

        void onQqClick();// qq分享
    }
}
