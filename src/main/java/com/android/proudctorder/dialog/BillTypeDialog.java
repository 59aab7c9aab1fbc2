/*
 * Bottom sheet offering two invoice types as a single choice. On open it reads the host's
 * tv_bill_type text to pre-check the matching type; clicking a row checks only that row, and the
 * commit button writes the checked value back into tv_bill_type and closes, or toasts when none is
 * checked. onStart pins the window to the bottom at full screen width with a transparent
 * background.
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
import android.widget.TextView;

import com.android.common.bean.ChooseBean;
import com.android.common.utils.DkToastUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.choose.ChooseAdapter;

import java.util.ArrayList;

/**
 * 发票类型: the invoice type choice of the invoice request form (BillApplyActivity). The chosen
 * type is written into the form's tv_bill_type.
 */
@SuppressLint("ValidFragment")
public class BillTypeDialog extends DialogFragment {
    /**
     * Set in onStart and used there only for resources.
     */
    Activity activity;
    ArrayList<ChooseBean> types = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) View.inflate(getActivity(), R.layout.layout_bill_type, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Looked up in the host activity, so the host layout must contain tv_bill_type; otherwise
        // this is null and the comparison below throws.
        TextView billTypeText = (TextView) getActivity().findViewById(R.id.tv_bill_type);
        // Cleared because onCreateView can run again for the same fragment instance; without it
        // the rows would double.
        types.clear();
        for (String value : new String[]{"增值税普通发票", "增值税专用发票"}) {
            ChooseBean type = new ChooseBean();
            type.value = value;
            // For example, a field reading "增值税专用发票" starts the second row checked; any other
            // text, including empty, checks none.
            type.isCheck = value.contentEquals(billTypeText.getText());
            types.add(type);
        }
        final ChooseAdapter adapter = new ChooseAdapter(R.layout.item_choose, types);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Clicking position 1 sets row 0 false and row 1 true, so at most one row is ever
            // checked.
            for (int i = 0; i < types.size(); i++) {
                types.get(i).isCheck = i == position;
            }
            adapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // The first checked row is written back; with the single-choice rule there is at most
            // one.
            for (ChooseBean type : types) {
                if (type.isCheck) {
                    billTypeText.setText(type.value);
                    dismiss();
                    return;
                }
            }
            DkToastUtils.showToast("请选择发票类型");
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        int width = dm.widthPixels;
        // Width comes from the display metrics; the height already in the window attributes is
        // kept.
        getDialog().getWindow().setLayout(width, window.getAttributes().height);
    }
}
