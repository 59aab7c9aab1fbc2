/*
 * Shows a reusable, centered two-button prompt whose title and button labels can be overridden
 * through the four-argument constructor. Both buttons only report to the optional Callback,
 * through onConfirm or onCancel. Neither button dismisses the dialog, so closing it rests with the
 * caller. Window placement and full-width sizing are applied in onStart.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.proudctorder.R;

@SuppressLint("ValidFragment")
public class TipDialog extends DialogFragment {
    Activity activity;
    public Callback callback;
    String title = "";
    String cancelLabel = "";
    String confirmLabel = "";


    TextView cancelView, confirmView, titleView, contentView;

    public TipDialog() {
        super();
    }

    /**
     * Values are held only in fields, so an instance built with the no-argument constructor keeps
     * the empty defaults and shows the layout's own texts.
     */
    public TipDialog(Callback callback, String title, String cancelLabel, String confirmLabel) {
        super();
        this.callback = callback;
        this.title = title;
        this.cancelLabel = cancelLabel;
        this.confirmLabel = confirmLabel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_tip_dialog, null);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        // Each label replaces the layout text only when non-empty. TextUtils.isEmpty treats null
        // as empty, so passing null or an empty string keeps the default from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(confirmLabel)) {
            confirmView.setText(confirmLabel);
        }
        if (!TextUtils.isEmpty(cancelLabel)) {
            cancelView.setText(cancelLabel);
        }

        // A click with no callback set does nothing, and the dialog stays open either way.
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        return rootView;
    }


    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Centers the window, gives it a transparent background and sets its width to the display
     * width in pixels, keeping the current height attribute.
     */
    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        int width = dm.widthPixels;
        getDialog().getWindow().setLayout(width, window.getAttributes().height);
    }
}
