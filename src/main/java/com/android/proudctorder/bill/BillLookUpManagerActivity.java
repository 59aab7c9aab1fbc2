/*
 * Hosts the invoice-header list fragment and adds a manage mode and a select-all switch over it.
 * The title bar's 管理 text toggles the fragment adapter's editMode, swapping the add card for the
 * delete bar; the switch marks every loaded header checked or unchecked; the new-header text opens
 * NewBillHeaderActivity. Both toggles reach into billFragment.adapter2 directly, relying on the
 * fragment created in initData.
 */
package com.android.proudctorder.bill;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.BillHeaderBean;
import com.android.common.net.BasePresenter;
import com.android.common.widget.SwitchView;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.common.yswb.R;

import java.util.List;

public class BillLookUpManagerActivity extends BaseActivity {
    @BindView(R.id.card_add)
    CardView card_add;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.sv_all)
    SwitchView sv_all;

    @BindView(R.id.tv_new_look_up)
    TextView tvNewLookUp;

    BillLookupManagerFrament billFragment;
    /**
     * Select-all state driven by the switch; in this class only the switch handler flips it, and
     * it is not recomputed from the items' isCheck flags.
     */
    public boolean allChecked = false;

    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return com.android.proudctorder.R.layout.activity_bill_lookup_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The starting state matches non-edit mode: add card shown, delete bar hidden, switch off.
        card_add.setVisibility(View.VISIBLE);
        ll_delete.setVisibility(View.GONE);
        sv_all.setChecked(false);

        TitleBarBuilder.with(this)
                .setTitle("抬头管理")
                .setRightText("管理", new ShareClickListener() {
                    @Override
                    public void onClick() {

                        if (billFragment.adapter2.editMode) {
                            billFragment.adapter2.editMode = false;
                            card_add.setVisibility(View.VISIBLE);
                            ll_delete.setVisibility(View.GONE);
                        } else {
                            billFragment.adapter2.editMode = true;
                            card_add.setVisibility(View.GONE);
                            ll_delete.setVisibility(View.VISIBLE);
                        }

                        // editMode is a plain field, so the adapter must be told to redraw for the
                        // rows to change.
                        billFragment.adapter2.notifyDataSetChanged();
                    }
                });

        tv_toolbar_right.setTextColor(context.getResources().getColor(com.android.proudctorder.R.color.main_clolor));
        billFragment = new BillLookupManagerFrament();
        // The fragment is attached into ll_root here; its adapter2 is read only later, on taps.
        getSupportFragmentManager().beginTransaction().add(com.android.proudctorder.R.id.ll_root, billFragment).commit();

        tvNewLookUp.setOnClickListener(view -> {
            launchActivity(this,NewBillHeaderActivity.class);
        });

        sv_all.setOnClickListener(view -> {
            BillHeaderAdapter adapter2 = billFragment.adapter2;

            List<BillHeaderBean.ListBean> dataList = adapter2.getData();
            // Example: with allChecked false and three headers, a tap sets all three isCheck true
            // and allChecked true; the next tap clears them all. The switch is then set to
            // allChecked so it mirrors this flag.
            if (allChecked == true) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).isCheck = false;
                }
                allChecked = false;
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).isCheck = true;
                }
                allChecked = true;
            }
            sv_all.setChecked(allChecked);
            adapter2.notifyDataSetChanged();
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
