/*
 * Shows a centered loading dialog that touching outside it cannot cancel, with a frame animation
 * from retrofit_anim_loading. The animation is loaded and started whenever window focus changes.
 * It is stopped and released on dismiss and on detach from the window.
 */
package com.android.common.net.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.common.R;

public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog mCustomProgressDialog = null;
    private Context mContext;
    private AnimationDrawable mAnimationDrawable;


    public CustomProgressDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
        init(context);
    }

    public CustomProgressDialog(Context context, int resId) {
        super(context, resId);
        init(context);
    }

    /*
     * 初始化
     */
    private void init(Context context) {
        mContext = context;
        setCanceledOnTouchOutside(false);
        // The layout must contain an ImageView with id iv_progress, which onWindowFocusChanged
        // looks up.
        setContentView(R.layout.retrofit_layout_custom_loading);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animation is stopped and cleared after the window is dismissed; the null check
        // covers a dismissal before focus ever arrived.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null && (mContext instanceof Activity) && (mCustomProgressDialog != null)) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                mCustomProgressDialog.dismiss();
            }
        }
        mCustomProgressDialog = null;
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable = null;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, each time loading a fresh drawable and starting
        // it. The cast requires the drawable resource to be an animation list.
        ImageView iv_progress = (ImageView) findViewById(R.id.iv_progress);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.retrofit_anim_loading);
        iv_progress.setImageDrawable(drawable);
        mAnimationDrawable = (AnimationDrawable) iv_progress.getDrawable();
        mAnimationDrawable.start();
    }


}
