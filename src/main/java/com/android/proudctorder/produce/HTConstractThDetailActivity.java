/*
 * Shows the returns list for one order. start() puts the order id into the intent under "id", and
 * initData reads it back. initData also builds a white title bar with a back icon, then places a
 * RefundListFragment built with that id into fl_content.
 */
package com.android.proudctorder.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.produce.frg.RefundListFragment;

public class HTConstractThDetailActivity extends BaseActivity {


    String orderId;
    /**
     * Callers must use this method, or at least the same "id" extra key, because initData reads
     * only that key to find the order.
     */
    public static void start(Context context,String id){
        Intent intent=new Intent(context,HTConstractThDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ht_constract_thdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        TitleBarBuilder.create(this)
                .setTitle("退货")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();


        orderId=getIntent().getStringExtra("id");

        // replace rather than add, so a second run of initData swaps the list instead of stacking
        // two copies; the tag lets the fragment be found by name later.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,new RefundListFragment(orderId),"RefundListFragment").commit();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used here; all loading happens in the hosted fragment.
        return null;
    }
}
