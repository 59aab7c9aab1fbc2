/*
 * Extends the support AlertDialog builder so that showing a dialog also greys its positive and
 * negative buttons, and keeps the shown dialog for a later dismiss().
 */
package com.android.common.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.android.common.R;

/**
 * @describe : 弹框工具类
 */
public class DkAlterDialogUtil extends AlertDialog.Builder {

    private AlertDialog alertDialog;
    private Context context;

    public DkAlterDialogUtil(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog show() {
        alertDialog = create();
        alertDialog.show();
        // The buttons exist only once the dialog is shown, hence recolouring here.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.tv_grey));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.tv_grey));
        return alertDialog;
    }

    /**
     * Call only after show(), where alertDialog is assigned.
     */
    public AlertDialog  dismiss(){
        if (alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        return alertDialog;
    }

}
