/*
 * A bottom dialog for picking between two sex options. The value passed to setSex decides which
 * option starts highlighted. A tap reports the choice to the listener, moves the highlight and
 * closes the dialog.
 */
package com.android.user.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.common.basedialog.BaseBottomDialog;
import com.android.user.R;

/**
 * 性别对话框
 */
public class SexDialog extends BaseBottomDialog {

    TextView boyText;
    TextView girlText;
    OnSexSelectedListener listener;
    /**
     * Read only in bindView to pick the starting highlight, so setSex must come before it; any
     * value other than the two option strings keeps the layout's default colors.
     */
    String sex;

    public void setListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sex;
    }

    @Override
    public void bindView(View v) {
        boyText = (TextView) v.findViewById(R.id.tv_boy);
        girlText = (TextView) v.findViewById(R.id.tv_girl);
        // An empty or null sex skips the highlighting.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("男")) {
                boyText.setTextColor(getResources().getColor(R.color.c_F6902A));
                girlText.setTextColor(getResources().getColor(R.color.tv_black_333333));
            } else if (sex.equals("女")) {
                girlText.setTextColor(getResources().getColor(R.color.c_F6902A));
                boyText.setTextColor(getResources().getColor(R.color.tv_black_333333));
            }
        }

        boyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, the tap neither records the choice nor recolors; it only
                // closes the dialog.
                if (listener != null) {
                    listener.onSexSelected("男");
                    sex = "男";
                    boyText.setTextColor(getResources().getColor(R.color.c_F6902A));
                    girlText.setTextColor(getResources().getColor(R.color.tv_black_333333));
                }
                dismiss();
            }
        });
        girlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the other option: the listener hears the choice first, then the field
                // and the colors follow.
                if (listener != null) {
                    listener.onSexSelected("女");
                    sex = "女";
                    girlText.setTextColor(getResources().getColor(R.color.c_F6902A));
                    boyText.setTextColor(getResources().getColor(R.color.tv_black_333333));
                }
                dismiss();
            }
        });
    }

    public interface OnSexSelectedListener {
        void onSexSelected(String sex);
    }

}
