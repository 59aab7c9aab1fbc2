/*
 * Shows a centered, full-width confirmation dialog for moving an order to the recycle bin. Confirm
 * builds a one-entry map with the key tradeId and sends it through putToRecycler. On success a
 * DeleteSuccessBus event is posted on EventBus before the optional DeleteCallback runs. Cancel
 * just dismisses. The trade id comes from the one-argument constructor and is read from the field
 * when the request is made.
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

import com.android.common.bean.bus.DeleteSuccessBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.proudctorder.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class DeleteOrderDialog extends DialogFragment {
    Activity activity;
    String tradeId = "";
    public DeleteCallback callback;


    public DeleteOrderDialog() {
    }

    /**
     * Stores the order id as tradeId. Only this constructor sets it, so the no-argument form
     * leaves the empty default, and that empty value would be sent in the map.
     */
    public DeleteOrderDialog(String orderId) {
        super();
        this.tradeId = orderId;
    }


    /**
     * The map value is taken from the tradeId field and the orderId parameter is not read. This
     * gives the same result when called from the confirm button.
     */
    private void deleteOrder(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tradeId", tradeId);
        RetrofitHelper.getInstance().getApiService().putToRecycler(params).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(getActivity(), new WrapperObserverCallBack<Object>() {
            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(Object output, String message) {
                // Posting first means EventBus subscribers learn of the deletion whether or not a
                // callback was set. This handler leaves the dialog open.
                EventBus.getDefault().post(new DeleteSuccessBus());
                if (callback != null) {
                    callback.onDeleteSuccess();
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

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_delete_order, null);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(tradeId);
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

    /**
     * Centers the window and clears its background to transparent so the layout's own shape shows.
     * It sets the width to the full display width in pixels, while the height stays at the
     * window's current attribute.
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

    public interface DeleteCallback {
        void onDeleteSuccess();
    }
}
