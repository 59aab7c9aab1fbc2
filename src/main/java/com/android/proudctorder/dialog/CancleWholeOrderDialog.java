/*
 * Shows a centered confirm dialog. Tapping confirm sends the stored id through cancelRequest; on
 * success it shows the server's message, dismisses and calls the listener. cancelRequest is
 * package-private and overridable, so a subclass changes which call is made while keeping this
 * whole flow.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.android.common.net.BaseResponseBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.proudctorder.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Withdraws the refund requests of a whole order (by trade id); the listener runs after the
 * server accepts, so the caller can reload.
 */
@SuppressLint("ValidFragment")
public class CancleWholeOrderDialog extends DialogFragment {
    /**
     * Holds a trade id here, or a refund id in CancleSingleOrderDialog; it is null when the
     * no-argument constructor was used.
     */
    String id;
    OnCancelSuccessListener listener;

    public CancleWholeOrderDialog() {
    }

    public CancleWholeOrderDialog(String tradeId) {
        super();
        this.id = tradeId;
    }

    public void setOnCancelSuccessListener(OnCancelSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * The only step a subclass overrides; it is invoked once for each confirm tap.
     */
    Observable<BaseResponseBean<Object>> cancelRequest(String id) {
        return RetrofitHelper.getInstance().getApiService().orderCancelWhole(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_cancle_refund, null);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The Observable is built inside the click handler, so the id and the overridden request
        // are read at tap time rather than when the view is created.
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> cancelRequest(id).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(getActivity(), new WrapperObserverCallBack<Object>() {
            @Override
            public void onDisposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(Object output, String message) {
                // The toast shows the server's own success text. The dialog is dismissed before
                // the listener runs, so the caller reloads with the dialog already gone.
                DkToastUtils.showToast(message);
                dismiss();
                if (listener != null) {
                    listener.onCancelSuccess();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A refusal shows the server's message and leaves the dialog open.
                DkToastUtils.showToast(message);
            }

            @Override
            public void onError(String message) {
            }
        })));
        return rootView;
    }

    public interface OnCancelSuccessListener {
        void onCancelSuccess();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same sizing as the cancel-order sheet but centered: full screen width, with the
        // height the layout gives.
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
    }
}
