/*
 * Callback that hands a clicked dialog's DialogInterface back to the caller.
 */
package com.android.common.callback;

import android.content.DialogInterface;

public interface DialogClickListener {
    void onClick(DialogInterface dialogInterface);//向外部提供弹窗点击回调
}
