/*
 * Builds a DialogFragment from a layout: subclasses supply the layout, theme, gravity and view
 * binding, and the base applies them over the fragment lifecycle. The theme is set in onCreate,
 * and the layout is inflated and passed to bindView in onCreateView. The window's size, gravity
 * and dim are set in onStart, once the dialog window exists. showDialog and dismiss wrap the
 * fragment transactions and catch any exception, so a failed show or close gives the caller no
 * error.
 */
package com.android.common.basedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog的基类
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public abstract int getThemeStyle();

    public abstract int getGravity();

    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * 控制可否消失
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Dialog的Tag
     */
    public String getDialogTag() {
        return "base_bottom_dialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or the theme does not take
        // effect.
        setStyle(STYLE_NO_TITLE, getThemeStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // The container is passed as the parent but not attached, so the layout's params resolve
        // while the fragment adds the view itself.
        View contentView = inflater.inflate(getLayoutRes(), container, false);
        bindView(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = getDimAmount();
            // Only positive pixel sizes pass through unchanged. The default MATCH_PARENT (-1) from
            // getHeight becomes WRAP_CONTENT, and a non-positive width becomes MATCH_PARENT.
            attributes.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = getWidth() > 0 ? getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = getGravity();
            window.setAttributes(attributes);
        }
    }

    public void showDialog(FragmentManager manager) {
        if (manager != null)
            try {
                FragmentTransaction mFragmentTransaction = manager.beginTransaction();
                if (mFragmentTransaction != null)
                    mFragmentTransaction.remove(this).commit();
                // The instance is removed first, so a fragment that was already added can be shown
                // again under the same tag.
                show(manager, getDialogTag());
            } catch (Exception e) {
            }
    }

    @Override
    public void dismiss() {
        // 只在有FragmentManager时关闭，忽略状态异常
        try {
            if (getFragmentManager() != null && getFragmentManager().beginTransaction() != null)
                super.dismiss();
        } catch (Exception e) {

        }
    }
}
