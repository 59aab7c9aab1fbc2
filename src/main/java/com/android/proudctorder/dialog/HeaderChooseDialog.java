/*
 * Shows a bottom-anchored, full-width sheet whose only wired action, the new-header item, opens
 * NewBillHeaderActivity. Window placement and size are applied in onStart, after the dialog window
 * exists.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.android.proudctorder.R;
import com.android.proudctorder.bill.NewBillHeaderActivity;

@SuppressLint("ValidFragment")
public class HeaderChooseDialog extends DialogFragment {
    Activity activity;
    int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_header_choose, null);
        rootView.findViewById(R.id.tv_new_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the fragment and the dialog is not dismissed, so
                // the sheet remains when that activity finishes.
                Intent intent = new Intent(getActivity(), NewBillHeaderActivity.class);
                startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * Bottom gravity plus a transparent background lets the layout render as a bottom sheet. The
     * width is set to the display's width in pixels and the height is left at the window's current
     * value.
     */
    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        int width = dm.widthPixels;
        getDialog().getWindow().setLayout(width, window.getAttributes().height);
    }
}
