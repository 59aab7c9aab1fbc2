/*
 * Builds a bottom-sheet dialog in code as a vertical list of three fixed-height text rows for
 * album, camera and cancel, divided by two grey strips. The constructor hands the listener to
 * setupView, which stores the context that createOptionView and dpToPx then read. Album and camera
 * rows call the listener before dismissing, and the cancel row only dismisses.
 */
package com.android.common.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;

public class PhotoPickerDialog extends BottomSheetDialog {

    /**
     * Set only in setupView and read by createOptionView, so it must be assigned before any row is
     * built.
     */
    private Context context;

    public PhotoPickerDialog(Context context,
                             PickListener listener) {
        super(context);
        setupView(context, listener);
    }

    /**
     * Scales by screen density and rounds, e.g. 50dp at density 3.0 gives 150 px and 6dp at 1.5
     * gives 9 px.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    private TextView createOptionView(String tip) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 50));
        textView.setBackgroundResource(R.color.white);
        textView.setLayoutParams(layoutParams);
        textView.setText(tip);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        return textView;
    }

    private void setupView(Context context, PickListener listener) {
        // Must come before the createOptionView calls below, which build their TextViews from this
        // field.
        this.context = context;

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(0xffffffff);

        TextView photoOption = createOptionView("从相册选择");
        TextView cameraOption = createOptionView("拍照");
        TextView cancelOption = createOptionView("取消");

        View divide = new View(context);
        // The height of 2 is raw pixels rather than dp, so this line stays thin at any density,
        // unlike the 6dp strip below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 2);
        divide.setBackgroundColor(0xffE9E9E9);
        divide.setLayoutParams(params);

        View divide2 = new View(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, dpToPx(context, 6));
        divide2.setBackgroundColor(0xffE9E9E9);
        divide2.setLayoutParams(params2);

        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the tap then only closes the dialog.
                if (listener != null) {
                    listener.onCameraClick();
                }
                dismiss();
            }
        });

        photoOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAlbumClick();
                        }
                        dismiss();
                    }
                });
        // Explicit indices fix the top-to-bottom order: album, thin divider, camera, thick
        // divider, cancel.
        linearLayout.addView(photoOption, 0);
        linearLayout.addView(divide, 1);
        linearLayout.addView(cameraOption, 2);
        linearLayout.addView(divide2, 3);
        linearLayout.addView(cancelOption, 4);

        linearLayout.setLayoutParams(layoutParams);
        setContentView(linearLayout);
    }

    /**
     * Callbacks run on the tap, before the dialog dismisses itself.
     */
    public interface PickListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
