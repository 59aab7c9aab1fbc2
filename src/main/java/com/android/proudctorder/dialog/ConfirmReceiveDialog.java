/*
 * Shows a centered, full-width confirmation dialog for marking an order as received. Tapping
 * confirm sends the order id through the orderReceive API call. On success it posts a
 * ReceiveSuccessBus event on EventBus and then notifies the optional ReceiveCallback. Cancel only
 * dismisses. The order id must be supplied through the one-argument constructor before the dialog
 * is shown, because the request reads that field.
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

import com.android.common.bean.bus.ReceiveSuccessBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.proudctorder.R;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ConfirmReceiveDialog extends DialogFragment {
    Activity activity;
    String orderId = "";
    public ReceiveCallback callback;


    public ConfirmReceiveDialog() {
    }

    /**
     * The id is kept only in this field and not in fragment arguments. An instance made with the
     * no-argument constructor therefore sends the empty default.
     */
    public ConfirmReceiveDialog(String orderId) {
        super();
        this.orderId = orderId;
    }

    private void receiveOrder(String orderId) {
        // The request uses the orderId field, not the parameter. Both carry the same value when
        // this is called from the confirm button.
        RetrofitHelper.getInstance().getApiService().orderReceive(this.orderId).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(getActivity(), new WrapperObserverCallBack<Object>() {
            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(Object output, String message) {
                // The bus event goes out before the direct callback, so subscribers are told even
                // when no callback was set. This handler does not dismiss the dialog.
                EventBus.getDefault().post(new ReceiveSuccessBus());
                if (callback != null) {
                    callback.onReceiveSuccess();
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void setCallback(ReceiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_confirm_receive_order, null);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveOrder(orderId);
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }


    public interface ReceiveCallback {
        void onReceiveSuccess();
    }

    /**
     * Runs once the dialog window exists. It centers the window and makes its background
     * transparent so only the inflated layout draws. It then stretches the window to the full
     * display width in pixels while keeping the window's current height attribute.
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
