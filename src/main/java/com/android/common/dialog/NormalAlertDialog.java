/*
 * Centered confirm dialog with a message, a cancel button and an OK button whose label defaults to
 * 确定 when none is given. Message and OK text travel in the fragment arguments bundle, while the OK
 * callback is stored directly on the instance by the factory methods. Cancel runs its callback
 * then closes; OK closes then runs its callback.
 */
package com.android.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.common.BaseApplication;
import com.android.common.R;
import com.android.common.basedialog.BaseCentDailog;
import com.android.common.utils.DkUIUtils;

/**
 * 通用提示信息dialog
 */
public class NormalAlertDialog extends BaseCentDailog {
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    /**
     * @param message  提示信息
     * @param listener 确定回调
     * @return dialog实例
     */
    public static NormalAlertDialog newInstance(String message, View.OnClickListener listener) {
        // The listener is set on the instance, not in the bundle, since a click listener cannot be
        // put in arguments.
        NormalAlertDialog dialog = new NormalAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.okListener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * @param message  提示信息
     * @param ok       确定按钮文字
     * @param listener 确定回调
     * @return dialog实例
     */
    public static NormalAlertDialog newInstanceWithOk(String message, String ok, View.OnClickListener listener) {
        NormalAlertDialog dialog = new NormalAlertDialog();
        Bundle bundle = new Bundle();

        bundle.putString("message", message);
        bundle.putString("ok", ok);

        dialog.okListener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void bindView(View view) {
        TextView messageView = view.findViewById(R.id.tv_dialog_message);
        TextView cancelView = view.findViewById(R.id.btn_cancle);
        TextView okView = view.findViewById(R.id.btn_ok);

        // newInstance stores no "ok" key, so getString returns null and the label falls back to
        // 确定.
        String ok = getArguments().getString("ok");
        messageView.setText(getArguments().getString("message"));
        cancelView.setText("取消");
        okView.setText(TextUtils.isEmpty(ok) ? "确定" : ok);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel callback runs before the dialog closes.
                if (cancelListener != null) {
                    cancelListener.onClick(cancelView);
                }
                dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes first, then calls back, so the callback runs with the dialog already
                // dismissing.
                dismiss();
                if (okListener != null) {
                    okListener.onClick(okView);
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_norma_alert;
    }

    @Override
    public int getWidth() {
        // Four fifths of the screen width, e.g. 1080 px gives 864 px.
        return DkUIUtils.getWidthPixes(BaseApplication.getContext()) * 4 / 5;
    }
}
