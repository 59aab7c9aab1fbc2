/*
 * Shows the detail of one refund record fetched by id: a state label, a column-wise product table
 * with totals, a list of label/value info rows, and a footer button that contacts customer
 * service. start() passes the id as the "id" extra. initData looks up the views, reads the id and
 * calls loadDetail, whose success callback fills the whole screen. The product table is built as
 * up to five side-by-side columns, each a RecyclerView over its own string list. Which columns and
 * totals appear depends on the user's limitedType. Every fill appends views rather than replacing
 * them.
 */
package com.android.proudctorder.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderFooterBean;
import com.android.common.bean.ProdeceRefundBean2;
import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.R2;
import com.android.proudctorder.view.OrderViewFactory;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProduceRefundDetailActivity extends BaseActivity {
    LinearLayout footerLayout;
    /**
     * Only this field is bound through ButterKnife; the other view fields are assigned with
     * findViewById in initData.
     */
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    TextView stateText;
    TextView addressNameText;
    TextView addressPhoneText;
    TextView addressDetailText;
    LinearLayout orderDetailLayout;
    LinearLayout deliveryLayout;
    LinearLayout returnLayout;
    RecyclerView stateRecycler;
    LinearLayout proItemLayout;

    TextView descText;
    TextView priceText;
    /**
     * Read from the "id" extra in initData; it is null when the activity is started without that
     * extra.
     */
    String refundId;
    /**
     * Assigned in onRefundLoaded; showBaseInfo reads it, so it must only run after a successful
     * load.
     */
    ProdeceRefundBean2 refundBean;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ProduceRefundDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        // Sets the status bar style as a side effect before handing back the layout id.
        setStatusBarWhite();
        return R.layout.activity_produce_refund_detail_produce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The generated binding looks up ll_root in the content view and throws if it is absent,
        // so the layout must already be set when this runs.
        ButterKnife.bind(this);


    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // All view fields must be assigned before loadDetail, because the success callback writes
        // into them.
        footerLayout = findViewById(R.id.ll_footer);
        stateText = findViewById(R.id.tv_state);
        addressNameText = findViewById(R.id.tv_address_name);
        addressPhoneText = findViewById(R.id.tv_address_phone);
        addressDetailText = findViewById(R.id.tv_address_detail);
        orderDetailLayout = findViewById(R.id.ll_order_detail);
        proItemLayout = findViewById(R.id.ll_pro_item);
        stateRecycler = findViewById(R.id.recycler_state);
        descText = findViewById(R.id.tv_des);
        priceText = findViewById(R.id.tv_price);
        // Nested scrolling is turned off so this list scrolls with its parent instead of on its
        // own.
        stateRecycler.setNestedScrollingEnabled(false);
        deliveryLayout = findViewById(R.id.ll_fahuo);
        returnLayout = findViewById(R.id.ll_tuihuo);


        TitleBarBuilder.with(this).setTitle("订单详情").build();
        refundId = getIntent().getStringExtra("id");
        loadDetail();
    }


    /**
     * Inflates one label/value row and appends it to orderDetailLayout, so the order of calls is
     * the display order.
     */
    public void addInfoRow(String lable, String value) {
        View v = View.inflate(context, R.layout.layout_order_single, null);
        ((TextView) v.findViewById(R.id.tv_lable)).setText(lable);
        ((TextView) v.findViewById(R.id.tv_value)).setText(value);
        orderDetailLayout.addView(v);
    }

    /**
     * Requests the refund detail for refundId. Only the success path changes the screen; disposal,
     * error and failure callbacks do nothing, so a failed load leaves the views as laid out.
     */
    private void loadDetail() {
        getApiService2().prodRefundDetail(
                refundId)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The payload is cast to ProdeceRefundBean2, so the service must return
                        // that type for this request.
                        onRefundLoaded((ProdeceRefundBean2) data, msg);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                    }

                    public void onRefundLoaded(ProdeceRefundBean2 bean, String msg) {
                        refundBean = bean;
                        // Statuses 3 to 6 each set a stage label; any other status keeps the
                        // layout's own text.
                        int status = refundBean.status;
                        if (status == 3) {
                            stateText.setText("排期生产");
                        }
                        if (status == 4) {
                            stateText.setText("领料生产");
                        }
                        if (status == 5) {
                            stateText.setText("质检入库");
                        }
                        if (status == 6) {
                            stateText.setText("生产入库");
                        }

                        stateRecycler.setLayoutManager(new LinearLayoutManager(context));
                        List<ProduceOrderDetailBean.OrderListBean> list = refundBean.orderList;
                        // A null or empty item list skips the table and totals entirely, but the
                        // info rows and footer below are still added.
                        if (list != null && list.size() != 0) {
                            ArrayList<String> numStrs = new ArrayList();
                            ArrayList<String> descStrs = new ArrayList();
                            ArrayList<String> countStrs = new ArrayList();
                            ArrayList<String> priceStrs = new ArrayList();
                            ArrayList<String> subPriceStrs = new ArrayList();
                            // the user's limitedType decides which columns and totals are shown
                            int limitedType = UserUtils.getUserInfoBean().limitedType;
                            // Running total of quantity times price over every item, using the
                            // unrounded quantity and ignoring limitedType. For example, 1.5 at 10
                            // plus 2 at 10 gives 35.
                            double allPriceNum = 0;
                            for (int i = 0; i < list.size(); i++) {
                                ProduceOrderDetailBean.OrderListBean orderListBean = list.get(i);

                                double quantity = orderListBean.quantity;
                                BigDecimal bigDecimal = new BigDecimal(quantity);
                                BigDecimal bigDecimalNum = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
                                double countNum = bigDecimalNum.doubleValue();
                                // The lists are filled in step, so row i of each column belongs to
                                // item i. Type 0 or 1 fills all five lists, 2 all but the count, 3
                                // number, description and count, and 4 only number and
                                // description. Any other type fills none.
                                if (limitedType == 1 || limitedType == 0) {
                                    numStrs.add(orderListBean.number);
                                    descStrs.add(orderListBean.description);
                                    countStrs.add(countNum + "");
                                    priceStrs.add(NumberUtils.getTwoNumStr2(orderListBean.price) + "/" + orderListBean.unit);
                                    // The subtotal uses the raw quantity, not the rounded countNum
                                    // shown in the count column.
                                    subPriceStrs.add(NumberUtils.getTwoNumStr2(orderListBean.quantity * orderListBean.price));
                                }
                                if (limitedType == 2) {
                                    numStrs.add(orderListBean.number);
                                    descStrs.add(orderListBean.description);
                                    priceStrs.add(NumberUtils.getTwoNumStr2(orderListBean.price) + "/" + orderListBean.unit);
                                    subPriceStrs.add(NumberUtils.getTwoNumStr2(orderListBean.quantity * orderListBean.price));
                                }
                                if (limitedType == 3) {
                                    numStrs.add(orderListBean.number);
                                    descStrs.add(orderListBean.description);
                                    countStrs.add(countNum + "");
                                }
                                if (limitedType == 4) {
                                    numStrs.add(orderListBean.number);
                                    descStrs.add(orderListBean.description);
                                }
                                allPriceNum += orderListBean.quantity * orderListBean.price;
                            }

                            // Types 0 to 2 show the item count with the price total; types 3 and 4
                            // show only the count and blank the price text.
                            if (limitedType == 1 || limitedType == 0) {
                                if (list.size() > 0) {
                                    descText.setText(String.format("共%s种类型商品 合计：", list.size() + ""));
                                    priceText.setText("¥" + NumberUtils.getTwoNumStr2(allPriceNum));
                                }
                            }
                            if (limitedType == 2) {
                                if (list.size() > 0) {
                                    descText.setText(String.format("共%s种类型商品 合计：", list.size() + ""));
                                    priceText.setText("¥" + NumberUtils.getTwoNumStr2(allPriceNum));
                                }
                            }
                            if (limitedType == 3) {
                                if (list.size() > 0) {
                                    descText.setText(String.format("共%s种类型商品", list.size() + ""));
                                    priceText.setText("");
                                }
                            }
                            if (limitedType == 4) {
                                if (list.size() > 0) {
                                    descText.setText(String.format("共%s种类型商品", list.size() + ""));
                                    priceText.setText("");
                                }
                            }
                            // The five column kinds are built in a fixed order: number,
                            // description, count, unit price, subtotal. A column is added only
                            // when its list is non-empty, so omitted columns leave no gap. The
                            // description column uses the wider layout_pro_detail_300.
                            for (int i = 0; i < 5; i++) {
                                if (i == 0) {
                                    View numberView = View.inflate(context, R.layout.layout_pro_detail, null);
                                    ((TextView) numberView.findViewById(R.id.tv_name)).setText("材料编号");
                                    RecyclerView recy = numberView.findViewById(R.id.recycler);
                                    recy.setLayoutManager(new LinearLayoutManager(context));
                                    recy.setAdapter(new ProduceTextAdapter(R.layout.layout_text_pro, numStrs));

                                    if (numStrs.size() > 0) {
                                        proItemLayout.addView(numberView);
                                    }
                                }
                                if (i == 1) {

                                    View desView = View.inflate(context, R.layout.layout_pro_detail_300, null);
                                    ((TextView) desView.findViewById(R.id.tv_name)).setText("物料描述");
                                    RecyclerView recy = desView.findViewById(R.id.recycler);
                                    recy.setLayoutManager(new LinearLayoutManager(context));
                                    recy.setAdapter(new ProduceTextAdapter(R.layout.layout_text_pro, descStrs));
                                    if (descStrs.size() > 0) {
                                        proItemLayout.addView(desView);
                                    }
                                }
                                if (i == 2) {
                                    View countView = View.inflate(context, R.layout.layout_pro_detail, null);
                                    ((TextView) countView.findViewById(R.id.tv_name)).setText("销售数量");
                                    RecyclerView recy = countView.findViewById(R.id.recycler);
                                    recy.setLayoutManager(new LinearLayoutManager(context));
                                    recy.setAdapter(new ProduceTextAdapter(R.layout.layout_text_pro, countStrs));
                                    if (countStrs.size() > 0) {
                                        proItemLayout.addView(countView);
                                    }
                                }
                                if (i == 3) {
                                    View priceView = View.inflate(context, R.layout.layout_pro_detail, null);
                                    ((TextView) priceView.findViewById(R.id.tv_name)).setText("单价");
                                    RecyclerView recy = priceView.findViewById(R.id.recycler);
                                    recy.setLayoutManager(new LinearLayoutManager(context));
                                    recy.setAdapter(new ProduceTextAdapter(R.layout.layout_text_pro, priceStrs));
                                    if (priceStrs.size() > 0) {
                                        proItemLayout.addView(priceView);
                                    }
                                }
                                if (i == 4) {
                                    View subPriceView = View.inflate(context, R.layout.layout_pro_detail, null);
                                    ((TextView) subPriceView.findViewById(R.id.tv_name)).setText("小计");
                                    RecyclerView recy = subPriceView.findViewById(R.id.recycler);
                                    recy.setLayoutManager(new LinearLayoutManager(context));
                                    recy.setAdapter(new ProduceTextAdapter(R.layout.layout_text_pro, subPriceStrs));
                                    if (subPriceStrs.size() > 0) {
                                        proItemLayout.addView(subPriceView);
                                    }
                                }


                            }
                        }
                        // Runs after refundBean is assigned, whether or not the item list was
                        // empty.
                        showBaseInfo();

                        // A single unchecked footer button whose click goes to callService.
                        OrderFooterBean f = new OrderFooterBean();
                        f.isCheck = false;
                        f.name = "联系客服";
                        f.onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callService();

                            }
                        };
                        ArrayList<OrderFooterBean> footers = new ArrayList<>();
                        footers.add(f);
                        LinearLayout footerView = OrderViewFactory.createFooterView(context, footers);
                        // Each successful load appends another footer view; nothing removes an
                        // earlier one.
                        footerLayout.addView(footerView);
                    }


                }));
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public void showBaseInfo() {
        // Nine rows are added in fixed order. Fields joined with "" show the text "null" when
        // missing. A refundTime of zero or less shows "--" instead of a formatted time.
        addInfoRow("订单编号", refundBean.refundSn);
        addInfoRow("客户名称", refundBean.customerName);
        addInfoRow("合同编号", refundBean.contractSn + "");
        addInfoRow("项目名称", refundBean.projectName + "");
        addInfoRow("项目所属地", refundBean.projectAddress + "");
        addInfoRow("下单时间", NumberUtils.getTime(refundBean.orderTime));
        addInfoRow("退货时间", refundBean.refundTime > 0 ? NumberUtils.getTime(refundBean.refundTime) : "--");
        addInfoRow("签收回单", refundBean.signReturn);
        addInfoRow("销售员", refundBean.name + "");

    }

    public void callService() {

        // Delegates entirely to IntentUtils.startToCustorme.
        IntentUtils.startToCustorme();
    }
}
