/*
 * Reuses the whole-order dialog's layout, buttons and callbacks and replaces only the request. The
 * stored id goes to orderCancelSingle instead of orderCancelWhole.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;

import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;

import io.reactivex.Observable;

/**
 * Withdraws the refund request of one item (by refund id); otherwise as CancleWholeOrderDialog.
 */
@SuppressLint("ValidFragment")
public class CancleSingleOrderDialog extends CancleWholeOrderDialog {

    public CancleSingleOrderDialog() {
    }

    public CancleSingleOrderDialog(String refundId) {
        // The refund id is kept in the parent's id field, which the overridden cancelRequest
        // receives on confirm.
        super(refundId);
    }

    @Override
    Observable<BaseResponseBean<Object>> cancelRequest(String id) {
        return RetrofitHelper.getInstance().getApiService().orderCancelSingle(id);
    }
}
