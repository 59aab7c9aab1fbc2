/*
 * Shows a centered, full-width confirmation for offline payment that does no work itself. Confirm
 * forwards to the optional OffPayCallback and cancel dismisses.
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
import android.widget.LinearLayout;

import com.android.proudctorder.R;

@SuppressLint("ValidFragment")
public class OffPayDialog extends DialogFragment {
    Activity activity;
    public OffPayCallback callback;


    public void setCallback(OffPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_off_pay, null);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog, so closing it is left to whoever handles
                // onConfirm. With no callback set, the tap does nothing.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Cancel only dismisses and does not notify the callback.
               dismiss();
            }
        });
        return rootView;
    }


    public interface OffPayCallback {
        void onConfirm();
    }

    /**
     * This is done in onStart because the dialog window is available there. The window is
     * centered, given a transparent background and widened to the display width in pixels, with
     * its height unchanged.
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
