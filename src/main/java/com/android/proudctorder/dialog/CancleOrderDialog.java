/*
 * Shows a bottom sheet with four fixed cancel reasons as single-choice rows. Confirming with one
 * of them checked sends the trade id and that reason to the cancel-order call. The reasons list is
 * shared by the row-click handler, which keeps exactly one row checked, and the confirm handler,
 * which looks for the checked row. Build the dialog with the trade id and call setTitle and the
 * listener setter before it is shown, because onCreateView reads them.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.ChooseBean;
import com.android.common.bean.bus.OrderCancleSuccessBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.choose.ChooseAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Cancels an unpaid order with a chosen reason. On success an OrderCancleSuccessBus refreshes the
 * order lists, the listener gets the reason and the dialog closes.
 */
@SuppressLint("ValidFragment")
public class CancleOrderDialog extends DialogFragment {
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    String tradeId;
    /**
     * Starts empty, so a dialog shown without setTitle has a blank heading.
     */
    String title = "";
    OnOrderCancelListener listener;
    /**
     * Rebuilt on every onCreateView, and read later by both click handlers, so it must be the same
     * list the adapter was given.
     */
    ArrayList<ChooseBean> reasons = new ArrayList<>();

    public CancleOrderDialog() {
    }

    public CancleOrderDialog(String tradeId) {
        super();
        this.tradeId = tradeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnOrderCancelListener(OnOrderCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_cancle_order, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        // Clearing first keeps a recreated view from listing the four reasons twice.
        reasons.clear();
        for (String value : new String[]{"我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因"}) {
            ChooseBean reason = new ChooseBean();
            reason.value = value;
            reasons.add(reason);
        }
        ChooseAdapter adapter = new ChooseAdapter(R.layout.item_choose, reasons);
        // Single choice: every row is unchecked and then the tapped one is checked. For example,
        // tapping row 2 after row 0 leaves only row 2 checked, and the whole list redraws.
        adapter.setOnItemClickListener((a, view, position) -> {
            for (ChooseBean reason : reasons) {
                reason.isCheck = false;
            }
            reasons.get(position).isCheck = true;
            adapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The first checked reason is sent. With none checked, a toast asks for a reason and
            // no request is made.
            for (ChooseBean reason : reasons) {
                if (reason.isCheck) {
                    cancelOrder(reason.value);
                    return;
                }
            }
            DkToastUtils.showToast("请选择取消原因");
        });
        return rootView;
    }

    private void cancelOrder(String reason) {
        // The call goes through the shared transformer and WrapperObserver, which report back
        // through the four callbacks below.
        RetrofitHelper.getInstance().getApiService().cancleOrder(tradeId, reason).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(getActivity(), new WrapperObserverCallBack<Object>() {
            @Override
            public void onDisposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(Object output, String message) {
                // The bus event is posted even when no listener is set, so order lists refresh
                // either way. The listener then receives the exact reason that was sent.
                EventBus.getDefault().post(new OrderCancleSuccessBus());
                dismiss();
                if (listener != null) {
                    listener.onOrderCancel(reason);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // On a refusal the dialog stays open with its selection kept, so the user can
                // confirm again.
                DkToastUtils.showToast(message);
            }

            @Override
            public void onError(String message) {
            }
        }));
    }

    public interface OnOrderCancelListener {
        void onOrderCancel(String reason);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists only once the dialog is shown. The
        // window is anchored to the bottom, given a transparent background and stretched to the
        // full screen width, while its height stays as the layout gives it.
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
    }
}
