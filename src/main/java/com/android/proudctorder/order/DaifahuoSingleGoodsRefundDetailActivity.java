/*
 * Builds a refund detail page for one goods item by adding views from OrderViewFactory into a
 * vertical container, then placing a one-button footer in a separate container. The views are
 * filled with fixed literal text. The order of the addView calls in initData is the on-screen
 * order, so moving a call moves that section. The root container is injected through the matching
 * view binding. The footer container is looked up by hand.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderFooterBean;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.view.OrderViewFactory;

import java.util.ArrayList;

/**
 * 待发货单一商品退款详情
 */

public class DaifahuoSingleGoodsRefundDetailActivity extends BaseActivity {
    /**
     * Set by DaifahuoSingleGoodsRefundDetailActivity_ViewBinding; initData adds every content
     * section to it.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Not injected. It stays null until initData looks it up, so it must not be touched before
     * then.
     */
    LinearLayout llFooter;
    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return R.layout.activity_single_goods_refund;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before the footer is added at the end of initData, or that addView would hit a
        // null field.
        llFooter= (LinearLayout) findViewById(R.id.ll_footer);
        TitleBarBuilder.with(this)
                .setTitle("退款详情")
                .build();

        String orderState=getIntent().getStringExtra("orderState");
        // Status header with a title, a time text and a background drawable. It is created here
        // but only added to llRoot further down, after the footer is built.
        FrameLayout refundHeader=OrderViewFactory.createOrderStateHeader(context,"退款成功","2019年1月10日 18:13", R.mipmap.header_bg_dai_fahuo);
        // Each createLeftGreyRightBlackView call gives a label/value row. These five rows are
        // added to llRoot later in the order reason, amount, count, apply time, refund number.
        LinearLayout reason= OrderViewFactory.createLeftGreyRightBlackView(context,"退款原因","多拍/拍错/不想要");
        LinearLayout price= OrderViewFactory.createLeftGreyRightBlackView(context,"退款金额","¥1250.00");
        LinearLayout number= OrderViewFactory.createLeftGreyRightBlackView(context,"申请件数","10");
        LinearLayout applyTime= OrderViewFactory.createLeftGreyRightBlackView(context,"申请时间","2019-01-03  13:57");
        LinearLayout refundCode= OrderViewFactory.createLeftGreyRightBlackView(context,"退款编号","223456789093112");
        // The footer holds a single unchecked button named contact customer service. Clicking it
        // only shows a toast with the same text.
        OrderFooterBean footer=new OrderFooterBean();
        footer.isCheck=false;
        footer.name="联系客服";
        footer.onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DkToastUtils.showToast("联系客服");
            }
        };
        ArrayList<OrderFooterBean>footerList=new ArrayList<>();
        footerList.add(footer);

        // createFooterView turns the bean list into one footer view. With a single bean, the
        // footer shows one button.
        LinearLayout footerView= OrderViewFactory.createFooterView(context,footerList);

        //header
        llRoot.addView(refundHeader);
        // Placed right after the status header and before the first grey divider.
        LinearLayout refundTotalAmountHeader=OrderViewFactory.createRefundTotalAmountHeader(context);
        llRoot.addView(refundTotalAmountHeader);
        // 线
        llRoot.addView(OrderViewFactory.createGreyLineView(context,false));
        //退货相关信息
        addRefundInfo();
        //goods 单商品
        String buttonName=getIntent().getStringExtra("daifahuo");
        LinearLayout goodsDetailView =OrderViewFactory.createGoodsItem(context);
        // A factory-built goods item placed between the refund info title and the second divider.
        llRoot.addView(goodsDetailView);
        // 线
        llRoot.addView(OrderViewFactory.createGreyLineView(context,true));
        //退款原因
        llRoot.addView(reason);
        llRoot.addView(price);
        llRoot.addView(number);
        llRoot.addView(applyTime);
        llRoot.addView(refundCode);
        // 线
        llRoot.addView(OrderViewFactory.createGreyLineView(context,true));

        // The footer goes into llFooter, not llRoot, so it is kept apart from the scrolling
        // content sections.
        llFooter.addView(footerView);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
    /**
     * Adds the refund info section title to llRoot. It is public and works on the current end of
     * llRoot, so where the title appears depends on when it is called; initData calls it after the
     * first divider.
     */
    public void addRefundInfo(){
        LinearLayout orderInfoTitleView=OrderViewFactory.createOrderTitleView(context,"退款信息");
        llRoot.addView(orderInfoTitleView);

    }
}
