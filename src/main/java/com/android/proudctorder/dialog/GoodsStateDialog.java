/*
 * Presents a bottom-anchored, full-width sheet where the user picks one of two goods states and
 * then commits. One click handler serves all four views. The two option icons act as a radio pair
 * that records a state number and the option's label text. Commit hands those to the optional
 * listener and dismisses, and the close icon just dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.proudctorder.R;

@SuppressLint("ValidFragment")
public class GoodsStateDialog extends DialogFragment implements View.OnClickListener {
    Activity activity;
    int defaultState = 0;

    /**
     * Starts at 0 and becomes 1 or 2 only after an option icon is tapped. selectedValue stays null
     * until then, and commit passes both on unchanged.
     */
    public int selectedState;
    public String selectedValue;
    ImageView selectedOneIcon, selectedTwoIcon;
    TextView selectedOneText, selectedTwoText;

    public OnGoodsStateSelectedListener callback;


    public void setCallback(OnGoodsStateSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id because this fragment is the listener for every clickable view
        // wired in onCreateView.
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_selected_one) {
            // Unselecting the other icon keeps exactly one marked. For example, tapping two and
            // then one leaves state 1 with the first label.
            selectedOneIcon.setSelected(true);
            selectedTwoIcon.setSelected(false);
            selectedState = 1;
            selectedValue = selectedOneText.getText().toString();
        } else if (id == R.id.iv_selected_two) {
            selectedOneIcon.setSelected(false);
            selectedTwoIcon.setSelected(true);
            selectedState = 2;
            selectedValue = selectedTwoText.getText().toString();
        } else if (id == R.id.tv_commit) {
            if (callback != null) {
                // The listener runs before dismiss, so it receives the values while the dialog is
                // still attached.
                callback.onStateSelected(selectedState, selectedValue);
            }
            dismiss();
        }
    }

    public interface OnGoodsStateSelectedListener {
        void onStateSelected(int selectedState, String selectedValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_goods_state, null);
        ImageView closeIcon = (ImageView) rootView.findViewById(R.id.iv_close);
        // The icon and text fields must be assigned here before any click, since onClick reads
        // them.
        selectedOneIcon = (ImageView) rootView.findViewById(R.id.iv_selected_one);
        selectedTwoIcon = (ImageView) rootView.findViewById(R.id.iv_selected_two);
        TextView commitView = (TextView) rootView.findViewById(R.id.tv_commit);
        selectedOneText = (TextView) rootView.findViewById(R.id.tv_selected_one);
        selectedTwoText = (TextView) rootView.findViewById(R.id.tv_selected_two);

        closeIcon.setOnClickListener(this);
        selectedOneIcon.setOnClickListener(this);
        selectedTwoIcon.setOnClickListener(this);
        commitView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // Anchors the window at the bottom with a transparent background and full display width,
        // keeping its current height.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        int width = dm.widthPixels;
        getDialog().getWindow().setLayout(width, window.getAttributes().height);
    }
}
