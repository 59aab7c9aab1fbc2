/*
 * Base for dialogs anchored to the bottom edge of the screen. It supplies the bottom-dialog theme
 * and BOTTOM gravity to BaseDialog.
 */
package com.android.common.basedialog;

import android.view.Gravity;

import com.android.common.R;

public abstract class BaseBottomDialog extends BaseDialog {
    @Override
    public int getThemeStyle() {
        return R.style.BaseBottomDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
