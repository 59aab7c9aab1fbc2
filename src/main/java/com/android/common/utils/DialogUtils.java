/*
 * Builds and shows a small wait dialog: the dialog_waitding layout is filled with an icon and
 * message, optionally spun without end, and set as the window's content after show() on a
 * transparent, fixed-width window. The shown dialog is returned so the caller can dismiss it.
 */
package com.android.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;

public class DialogUtils {

    public static Dialog showDialog(Context mActivity, String msg, int imgRes,
                                    boolean isAnim, boolean touchcancle) {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.setCanceledOnTouchOutside(touchcancle);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View dialogView = inflater.inflate(R.layout.dialog_waitding, null);

        ImageView imgHeader = (ImageView) dialogView.findViewById(R.id.img_dialog_gg_submit);
        imgHeader.setImageResource(imgRes);

        TextView tvMsg = (TextView) dialogView
                .findViewById(R.id.tv_dialog_gg_submit);
        tvMsg.setText(msg);

        if (isAnim) {
            // From 0 to 3600 degrees is ten turns about the image centre (0.5 of its own size);
            // over 9000 ms that is 0.9 s per turn at an even, linear speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 3600,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setDuration(9000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // -1 equals Animation.INFINITE, so the spin never stops by itself.
            rotateAnimation.setRepeatCount(-1);
            imgHeader.setAnimation(rotateAnimation);
            imgHeader.startAnimation(rotateAnimation);
        }


        // The dialog installs its default content when first shown, so the custom view is set
        // afterwards to stay in place.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            // The width is whatever DkUIUtils.dip2px returns for 150; the height keeps its
            // existing setting.
            params.width = DkUIUtils.dip2px(150);
            window.setAttributes(params);

            window.setContentView(dialogView);
        }

        return dialog;

    }
}
