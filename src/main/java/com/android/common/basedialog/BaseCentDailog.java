/*
 * Base for dialogs centred on screen. It supplies the centre-dialog theme and CENTER gravity that
 * BaseDialog applies.
 */
package com.android.common.basedialog;

import android.view.Gravity;

import com.android.common.R;

public abstract class BaseCentDailog extends BaseDialog {

    @Override
    public int getThemeStyle() {
        return R.style.CenterDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
