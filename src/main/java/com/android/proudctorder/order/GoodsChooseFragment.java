/*
 * Lists the goods of a RefundApplyBean parsed from the host activity's "applyGoods" JSON extra,
 * drawn with OrderGoodsAdapter rows.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.common.BaseFragment;
import com.android.common.bean.RefundApplyBean;
import com.android.proudctorder.R;
import com.android.proudctorder.order.adapter.OrderGoodsAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The goods to choose from for a batch refund: the RefundApplyBean JSON in the host's
 * "applyGoods" extra, if any.
 */
public class GoodsChooseFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_choose;
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // Gson returns null for a missing extra, which the adapter call below turns into an empty
        // list.
        RefundApplyBean bean = new Gson().fromJson(getActivity().getIntent().getStringExtra("applyGoods"), RefundApplyBean.class);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new OrderGoodsAdapter(R.layout.item_order_list_goods,
                bean == null ? new ArrayList<>() : bean.listBeans));
    }
}
