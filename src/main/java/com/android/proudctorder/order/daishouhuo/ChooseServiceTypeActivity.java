/*
 * Lets the user choose between two return options for one order: refund only, or refund with
 * goods. launch packs the order id and a JSON list of the chosen goods into the Intent. initData
 * reads both back, previews the goods when exactly one item is chosen, and wires two option rows
 * that pass the same id and JSON on to RefundActivity with a type code. ButterKnife fills the
 * preview views in onCreate.
 */
package com.android.proudctorder.order.daishouhuo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.RefundApplyBean;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.order.RefundActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ChooseServiceTypeActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_service_type;
    }

    /**
     * The extra keys "id" and "applyGoods" must match the ones initData reads, and orderListJson
     * is expected to parse into RefundApplyBean.
     */
    public static void launch(Context context, String orderId, String orderListJson){
        Intent intent = new Intent(context,ChooseServiceTypeActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("applyGoods", orderListJson);
        context.startActivity(intent);
    }
    String orderId = "";
    String applyGoodsJson = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.forActivity(this).setTitle("选择服务类型").build();
        Intent intent = this.getIntent();
        orderId = intent.getStringExtra("id");
        applyGoodsJson = intent.getStringExtra("applyGoods");

        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so a missing extra skips the preview block
        // and leaves ll_goods_one as the layout sets it.
        RefundApplyBean refundApplyBean = gson.fromJson(applyGoodsJson, RefundApplyBean.class);
        if(refundApplyBean != null) {
            ArrayList<OrderListBean.ListBean.ItemListBean> listBeans = refundApplyBean.listBeans;
            // Only a single chosen item gets the detail preview; zero or several items hide it.
            // Example: goodsAmount 3 shows as "x3", and the price text is prefixed with the yuan
            // sign.
            if (listBeans.size() == 1) {
                OrderListBean.ListBean.ItemListBean listBean = listBeans.get(0);
                llGoodsOne.setVisibility(View.VISIBLE);

                tvTitle.setText(listBean.goodsTitle);
                String image = GlideUtils.getImageUrl(listBean.goodsThumb);
                GlideUtils.loadImage(context, image, ivProduct);
                tv_goods_state2.setText(DkUIUtils.getSkuInfo(listBean.brandTitle,listBean.skuAttributesName));
                tv_price.setText("¥" + NumberUtils.getTwoNumStr2(listBean.goodsPrice));
                tv_number.setText("x" + listBean.goodsAmount);

            } else {
                llGoodsOne.setVisibility(View.GONE);
            }

        }
        // Both rows pass the raw JSON through unchanged, and both mark the order as DaiShouHuo.
        // Only the type code differs: 2 for this row and 1 for the refund-with-goods row.
        findViewById(R.id.ll_type_refund_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundActivity.start(ChooseServiceTypeActivity.this.context, orderId, applyGoodsJson,2, OrdersState.DaiShouHuo);
            }
        });

        findViewById(R.id.ll_type_refund_money_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundActivity.start(ChooseServiceTypeActivity.this.context, orderId, applyGoodsJson,1, OrdersState.DaiShouHuo);
            }
        });

    }

    /**
     * Preview container, made visible only when exactly one item was chosen; the fields below are
     * filled from that item.
     */
    @BindView(R.id.ll_goods_one) LinearLayout llGoodsOne;

    @BindView(R.id.iv_product) ImageView ivProduct;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_goods_state2) TextView tv_goods_state2;

    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_number) TextView tv_number;
    @Override
    public BasePresenter getPresenter() {
        // The screen issues no requests of its own, so no presenter is supplied.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through ChooseServiceTypeActivity_ViewBinding; a layout
        // without one of those ids fails here.
        ButterKnife.bind(this);

    }
}
