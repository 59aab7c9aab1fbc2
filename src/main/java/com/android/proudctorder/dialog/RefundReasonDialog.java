/*
 * Shows a bottom sheet listing four fixed refund reasons in a RecyclerView and lets the user check
 * one. On commit it hands the checked reason's text to the optional ReasonCallback. The reasons
 * list is shared by the adapter, the item click handler and the commit handler. Each ChooseBean's
 * isCheck flag is the only selection state. Committing with nothing checked shows a toast instead.
 */
package com.android.proudctorder.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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

import com.android.common.bean.ChooseBean;
import com.android.common.utils.DkToastUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.choose.ChooseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class RefundReasonDialog extends DialogFragment {
    Activity activity;
    public ReasonCallback callback;
    public String orderId;
    /**
     * Backing list for the adapter. Items are changed in place, so the adapter must be told to
     * refresh after any change.
     */
    ArrayList<ChooseBean> reasons = new ArrayList<>();
    int selectedIndex = 0;

    public RefundReasonDialog() {
    }

    public RefundReasonDialog(String orderId) {
        super();
        this.orderId = orderId;
    }

    public void setCallback(ReasonCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_refund_reason1, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        // Cleared before refilling because onCreateView can run again on the same instance, which
        // would otherwise append a second set of four reasons.
        reasons.clear();
        ChooseBean reason1 = new ChooseBean();
        reason1.isCheck = false;
        reason1.value = "卖家缺货";
        final ChooseBean reason2 = new ChooseBean();
        reason2.isCheck = false;
        reason2.value = "我不想买了";
        final ChooseBean reason3 = new ChooseBean();
        reason3.isCheck = false;
        reason3.value = "商品信息填写错误，重新拍";
        final ChooseBean reason4 = new ChooseBean();
        reason4.isCheck = false;
        reason4.value = "其他原因";
        reasons.add(reason1);
        reasons.add(reason2);
        reasons.add(reason3);
        reasons.add(reason4);

        final ChooseAdapter adapter = new ChooseAdapter(R.layout.item_choose, reasons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseRecyclerViewAdapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one reason is
                // checked. Tapping position 1 and then 3 leaves only index 3 true.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).isCheck = false;
                }
                reasons.get(position).isCheck = true;
                // A full refresh is needed because two rows can change at once: the old choice and
                // the new one.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // Scans the whole list. Since at most one item is checked, the callback fires at most
            // once. A checked item with no callback set neither dismisses nor shows the toast.
            boolean isNothingSelected = true;
            for (int i = 0; i < reasons.size(); i++) {
                ChooseBean item = reasons.get(i);
                if(item.isCheck){
                    isNothingSelected = false;
                }
                if (item.isCheck && callback != null) {
                    callback.onReasonSelected(item.value);
                    dismiss();
                }
            }
            // Still true only when no reason was checked, for example right after the dialog
            // opens.
            if(isNothingSelected){
                DkToastUtils.showToast("请选择退款原因");
            }

        });
        return rootView;
    }


    public interface ReasonCallback {
        void onReasonSelected(String reason);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // Bottom gravity, a transparent background and full display width make the window act as a
        // bottom sheet. The height stays at the window's current value.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        int width = dm.widthPixels;
        getDialog().getWindow().setLayout(width, window.getAttributes().height);
    }
}
