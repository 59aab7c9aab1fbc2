/*
 * Shows a centered notice that a refund succeeded. Its one button notifies the optional
 * SuccessCallback and then always dismisses.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.common.utils.DkUIUtils;
import com.android.proudctorder.R;

@SuppressLint("ValidFragment")
public class RefundSuccessDialog extends DialogFragment {
    Activity activity;
    int mode = 0;


    public SuccessCallback callback;

    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.layout_refund_success, null);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callback first, then dismiss, so the receiver runs while the dialog is still
                // showing.
                if (callback != null) {
                    callback.onSuccessConfirm();
                }
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * The transparent background lets the inflated layout's own shape show instead of the default
     * dialog frame.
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
        // This window is narrower than the other dialogs: display width minus dip2px(80). If
        // dip2px(80) returns 240 on a device, a 1080-pixel-wide display gives an 840-pixel window,
        // centered by the gravity above. The height is left at its current value.
        getDialog().getWindow().setLayout(width - DkUIUtils.dip2px(80), window.getAttributes().height);
    }

    public interface SuccessCallback {
        void onSuccessConfirm();
    }

}
