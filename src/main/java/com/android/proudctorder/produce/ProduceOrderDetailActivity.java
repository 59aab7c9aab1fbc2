/*
 * Shows one production order. initData reads the order id and refund flag from the launching
 * Intent, finds the views and calls loadDetail, which requests the detail from the API. On success
 * the callback does the following in order: it sets the status label, builds the milestone
 * progress list, builds material columns whose content depends on the user's limitedType, calls
 * bindOrderDetail for the address and info rows, and adds a single contact button to the footer.
 * All the views it fills are fields looked up in initData before the request starts. The response
 * bean is kept in detailBean for bindOrderDetail.
 */
package com.android.proudctorder.produce;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderFooterBean;
import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.R2;
import com.android.proudctorder.view.OrderViewFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生产订单详情
 */
@Route(path = "/proudctorder/ProduceOrderDetailActivity")
public class ProduceOrderDetailActivity extends BaseActivity {
    LinearLayout footerLayout;
    TextView stateText;
    TextView addressName;
    TextView addressPhone;
    TextView addressDetail;
    RecyclerView stateRecycler;
    LinearLayout proItemLayout;
    LinearLayout orderDetailLayout;
    LinearLayout deliveryLayout;
    LinearLayout returnLayout;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    LinearLayout returnTicketLayout;
    ImageView guideImage;
    TextView desText;
    TextView priceText;
    /**
     * Order id from the Intent. It is sent as the request's only parameter and passed to the three
     * linked document screens.
     */
    String orderId;
    /**
     * When true, loadDetail returns before sending any request, so no view is filled from data.
     */
    boolean isRefund;
    /**
     * Bean from the last successful response. bindOrderDetail reads it, so it must be assigned
     * before that call.
     */
    ProduceOrderDetailBean detailBean;
    boolean isSalesUser = true;

    /**
     * Launches this screen. initData reads the extras "id" and "isRefund" back, and isRefund
     * defaults to false when absent.
     */
    public static void start(Context context, String id, boolean isRefund) {
        Intent intent = new Intent(context, ProduceOrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isRefund", isRefund);
        context.startActivity(intent);
    }


    /**
     * Builds the request map with the single id entry and subscribes through a WrapperObserver. A
     * successful result is routed through onSuccess to onDetailLoaded. If isRefund is true it
     * returns before the request, so the screen keeps what the layout defines.
     */
    private void loadDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        if (isRefund) {
            return;
        }
        getApiService2().prodDetail(map).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
            // Fills the whole screen from one response. Every step sits inside one try block, so
            // any exception, such as a null recordList, prints the stack trace and skips the
            // remaining steps, while views already set keep their new content.
            public void onDetailLoaded(ProduceOrderDetailBean data, String message) {
                try {
                    // Assigned first so that bindOrderDetail, called later in this method, reads
                    // this same bean.
                    detailBean = data;

                    //发货单
                    deliveryLayout.setOnClickListener(v -> {
                        // These three listeners are attached only once the detail arrives, and
                        // each passes orderId rather than a field of the bean. Concatenating with
                        // "" turns a null id into the text null.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/HTConstractFhDetailActivity").withString("id", orderId + "").navigation();
                    });
                    returnLayout.setOnClickListener(v -> {
                        //退货单
                        HTConstractThDetailActivity.start(context,orderId);
                    });
                    //退票
                    returnTicketLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //退票
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/proudctorder/ProduceDetailTPiaoActivity").withString("id", orderId).navigation();

                        }
                    });

                    // Statuses 1 to 9 each select one label. Any other value leaves the label text
                    // from the layout. The checks are separate ifs, but at most one can match.
                    int status = data.status;
                    if (status == 1) {
                        stateText.setText("订单确认");

                    }
                    if (status == 2) {
                        stateText.setText("物料准备");


                    }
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
                    if (status == 7) {
                        stateText.setText("仓库发货");
                    }
                    if (status == 8) {
                        stateText.setText("已完成");

                    }
                    if (status == 9) {
                        stateText.setText("已收货");


                    }


                    stateRecycler.setLayoutManager(new LinearLayoutManager(context));
                    List<ProduceOrderDetailBean.RecordListBean> recordList = detailBean.recordList;

                    List<ProduceOrderDetailBean.RecordListBean> newList = new ArrayList<>();

                    // Keeps only the milestone statuses 1, 3, 7, 8 and 9 from recordList, in their
                    // original order, and drops the others from the progress list.
                    for (int i = 0; i < recordList.size(); i++) {

                        ProduceOrderDetailBean.RecordListBean recordListBean = recordList.get(i);
                        //订单确认，排期生产，仓库发货，已完成，已收货
                        if (recordListBean.status == 1 || recordListBean.status == 3 || recordListBean.status == 7 || recordListBean.status == 8 || recordListBean.status == 9) {
                            newList.add(recordListBean);

                        }
                    }

                    // A milestone is checked when its status number is at or below the order
                    // status. Example: order status 7 gives records 1, 3 and 7 checked and records
                    // 8 and 9 unchecked.
                    int s = detailBean.status;
                    for (int i = 0; i < newList.size(); i++) {
                        ProduceOrderDetailBean.RecordListBean recordListBean = newList.get(i);
                        if (recordListBean.status <= s) {
                            recordListBean.isCheck = true;

                        } else {
                            recordListBean.isCheck = false;
                        }
                    }
                    RecordStateAdapter stateAdapter = new RecordStateAdapter(R.layout.item_address_produce_detail, newList);
                    stateRecycler.setAdapter(stateAdapter);
                    List<ProduceOrderDetailBean.OrderListBean> orderList = detailBean.orderList;
                    // Material columns are built only for a non-empty orderList. Otherwise
                    // desText, priceText and proItemLayout keep their layout content.
                    if (orderList != null && orderList.size() != 0) {

                        //根据不同账套权限去显示
                        // 1全部显示，2无销售数量，3只有销售数量，4都不显示

                        int limitedType = UserUtils.getUserInfoBean().limitedType;

                        // Five parallel lists, one per column. Entry k of each comes from
                        // orderList entry k. For a given limitedType, a list gets an entry for
                        // every row or for none, so rows stay aligned across the columns that are
                        // shown.
                        ArrayList<String> wuliaoNumbers = new ArrayList<>();
                        ArrayList<String> wuliaoDesc = new ArrayList<>();

                        ArrayList<String> nums = new ArrayList<>();
                        ArrayList<String> sigles = new ArrayList<>();
                        ArrayList<String> smallNums = new ArrayList<>();
                        double totalPrice = 0;
                        for (int i = 0; i < orderList.size(); i++) {

                            ProduceOrderDetailBean.OrderListBean orderListBean = orderList.get(i);
                            //物料编号
                            //销售数量
                            double quantity = orderListBean.quantity;
                            BigDecimal orderDetailbd = new BigDecimal(quantity);
                            // Quantity is rounded to three places, half up, before display.
                            // Example: 1.2344 becomes 1.234. A whole quantity such as 2 shows as
                            // "2.0" because the double is concatenated directly.
                            double quantityReal = orderDetailbd.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                            String price2Str = NumberUtils.getTwoNumStr2(orderListBean.price);
                            // Types 0 and 1 both fill every list. A value outside 0 to 4 fills no
                            // list and sets neither text, so no column is added.
                            if (limitedType == 1 || limitedType == 0) {
                                //全部显示
                                wuliaoNumbers.add(orderListBean.number);
                                wuliaoDesc.add(orderListBean.description);
                                nums.add("" + quantityReal);
                                sigles.add(price2Str + "/" + orderListBean.unit);
                                // The subtotal uses the unrounded quantity times price, formatted
                                // by NumberUtils.getTwoNumStr2.
                                smallNums.add(NumberUtils.getTwoNumStr2(orderListBean.quantity * orderListBean.price));
                            }
                            if (limitedType == 2 ) {
                                //无销售数量
                                wuliaoNumbers.add(orderListBean.number);
                                wuliaoDesc.add(orderListBean.description);
                                sigles.add(price2Str + "/" + orderListBean.unit);
                                smallNums.add(NumberUtils.getTwoNumStr2(orderListBean.quantity * orderListBean.price));
                            }
                            if (limitedType == 3) {
                                //只有销售数量
                                wuliaoNumbers.add(orderListBean.number);
                                wuliaoDesc.add(orderListBean.description);
                                nums.add("" + quantityReal);
                            }
                            if (limitedType == 4) {
                                wuliaoNumbers.add(orderListBean.number);
                                wuliaoDesc.add(orderListBean.description);
                            }

                            // The total is summed for every row whatever limitedType is, using
                            // unrounded quantity times price. It is only displayed for types 0, 1
                            // and 2.
                            totalPrice += orderListBean.quantity * orderListBean.price;
                        }
                        // The size checks below always pass, since orderList was already found
                        // non-empty. Types 3 and 4 show the item count without the total label and
                        // clear priceText.
                        if (limitedType == 1 || limitedType == 0) {
                            if (orderList.size() > 0) {
                                desText.setText(String.format("共%s种类型商品 合计：", orderList.size() + ""));
                                priceText.setText("¥" + NumberUtils.getTwoNumStr2(totalPrice));
                            }
                        }

                        if (limitedType == 2) {
                            if (orderList.size() > 0) {
                                desText.setText(String.format("共%s种类型商品 合计：", orderList.size() + ""));
                                priceText.setText("¥" + NumberUtils.getTwoNumStr2(totalPrice));
                            }
                        }
                        if (limitedType == 3) {
                            if (orderList.size() > 0) {
                                desText.setText(String.format("共%s种类型商品", orderList.size() + ""));
                                priceText.setText("");
                            }
                        }


                        if ( limitedType == 4) {
                            //销售数量不显示
                            if (orderList.size() > 0) {
                                desText.setText(String.format("共%s种类型商品", orderList.size() + ""));
                                priceText.setText("");
                            }
                        }


                        // Builds up to five columns in a fixed order: number, description,
                        // quantity, unit price and subtotal. Each column is inflated every time
                        // but added to proItemLayout only if its list has entries, so hidden
                        // fields leave no empty column. The description column alone uses the 300
                        // layout.
                        for (int i = 0; i < 5; i++) {
                            if (i == 0) {
                                //物料编号
                                View item = View.inflate(context, R.layout.layout_pro_detail, null);
                                TextView skuNameTv = item.findViewById(R.id.tv_name);
                                skuNameTv.setText("材料编号");
                                RecyclerView rv = item.findViewById(R.id.recycler);
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                ProduceTextAdapter adapter = new ProduceTextAdapter(R.layout.layout_text_pro, wuliaoNumbers);
                                rv.setAdapter(adapter);
                                if (wuliaoNumbers.size() > 0) {
                                    proItemLayout.addView(item);
                                }


                            }
                            if (i == 1) {
                                //物料描述
                                View item = View.inflate(context, R.layout.layout_pro_detail_300, null);
                                TextView skuNameTv = item.findViewById(R.id.tv_name);
                                skuNameTv.setText("物料描述");
                                RecyclerView rv = item.findViewById(R.id.recycler);
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                ProduceTextAdapter adapter = new ProduceTextAdapter(R.layout.layout_text_pro, wuliaoDesc);
                                rv.setAdapter(adapter);
                                if (wuliaoDesc.size() > 0) {
                                    proItemLayout.addView(item);
                                }

                            }

                            if (i == 2) {
                                //销售数量
                                View item = View.inflate(context, R.layout.layout_pro_detail, null);
                                TextView skuNameTv = item.findViewById(R.id.tv_name);
                                skuNameTv.setText("销售数量");
                                RecyclerView rv = item.findViewById(R.id.recycler);
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                ProduceTextAdapter adapter = new ProduceTextAdapter(R.layout.layout_text_pro, nums);
                                rv.setAdapter(adapter);
                                if (nums.size() > 0) {
                                    proItemLayout.addView(item);
                                }
                            }

                            if (i == 3) {
                                //单价
                                View item = View.inflate(context, R.layout.layout_pro_detail, null);
                                TextView skuNameTv = item.findViewById(R.id.tv_name);
                                skuNameTv.setText("单价");
                                RecyclerView rv = item.findViewById(R.id.recycler);
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                ProduceTextAdapter adapter = new ProduceTextAdapter(R.layout.layout_text_pro, sigles);
                                rv.setAdapter(adapter);
                                if (sigles.size() > 0) {
                                    proItemLayout.addView(item);
                                }
                            }
                            if (i == 4) {
                                //小计
                                View item = View.inflate(context, R.layout.layout_pro_detail, null);
                                TextView skuNameTv = item.findViewById(R.id.tv_name);
                                skuNameTv.setText("小计");
                                RecyclerView rv = item.findViewById(R.id.recycler);
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                ProduceTextAdapter adapter = new ProduceTextAdapter(R.layout.layout_text_pro, smallNums);
                                rv.setAdapter(adapter);
                                if (smallNums.size() > 0) {
                                    proItemLayout.addView(item);
                                }
                            }
                        }
                    }

                    // Relies on detailBean, assigned at the top of this method.
                    bindOrderDetail();


                    // The footer holds one button that opens customer service. OrderViewFactory
                    // builds the row from this one-entry list.
                    OrderFooterBean bean = new OrderFooterBean();
                    bean.isCheck = false;
                    bean.name = "联系客服";
                    bean.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProduceOrderDetailActivity.this.contactService();
                        }
                    };
                    ArrayList<OrderFooterBean> orderFooterBeans = new ArrayList<>();
                    orderFooterBeans.add(bean);
                    LinearLayout footerLayoutView = OrderViewFactory.createFooterView(ProduceOrderDetailActivity.this.context, orderFooterBeans);
                    // Like the material columns and info rows, the footer is appended rather than
                    // replacing earlier children, so each successful load adds to these
                    // containers.
                    footerLayout.addView(footerLayoutView);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onError(String message) {}

            @Override
            public void onFailure(String code, String message) {}

            // The observer delivers an untyped result that is cast here. The cast is outside the
            // try block in onDetailLoaded, so a result of another type throws before reaching it.
            @Override
            public void onSuccess(Object o, String message) {
                onDetailLoaded((ProduceOrderDetailBean) o, message);
            }
        }));
    }

    /**
     * Applies the white status bar style as a side effect before returning the layout id.
     */
    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return R.layout.activity_pifa_order_detail_produce;
    }

    /**
     * Views are looked up before loadDetail is called because its callback writes to them. Nested
     * scrolling is turned off on the progress list so that it does not take part in nested
     * scrolling.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        footerLayout = findViewById(R.id.ll_footer);
        stateText = findViewById(R.id.tv_state);
        addressName = findViewById(R.id.tv_address_name);
        addressPhone = findViewById(R.id.tv_address_phone);
        addressDetail = findViewById(R.id.tv_address_detail);
        orderDetailLayout = findViewById(R.id.ll_order_detail);
        proItemLayout = findViewById(R.id.ll_pro_item);
        stateRecycler = findViewById(R.id.recycler_state);
        guideImage = findViewById(R.id.iv_guid);
        desText = findViewById(R.id.tv_des);
        priceText = findViewById(R.id.tv_price);
        stateRecycler.setNestedScrollingEnabled(false);
        deliveryLayout = findViewById(R.id.ll_fahuo);
        returnLayout = findViewById(R.id.ll_tuihuo);
        returnTicketLayout = findViewById(R.id.ll_tuipiao);
        com.android.common.widget.titlebar.TitleBarBuilder.with(this).setTitle("订单详情").build();
        orderId = getIntent().getStringExtra("id");
        isRefund = getIntent().getBooleanExtra("isRefund", false);

        //判断是否是销售端
        if (UserUtils.getUserInfoBean().type == 1) {
            isSalesUser = true;
        } else {
            isSalesUser = false;
        }

        loadDetail();
    }


    /**
     * Inflates one row and appends it to orderDetailLayout, so rows appear in call order. The
     * first argument is shown as the label and the second as the value.
     */
    public void addInfoRow(String oderNum, String orderType) {
        View inflate = View.inflate(context, R.layout.layout_order_single, null);
        TextView textView = inflate.findViewById(R.id.tv_lable);
        textView.setText(oderNum);
        TextView valueTv = inflate.findViewById(R.id.tv_value);
        valueTv.setText(orderType);
        orderDetailLayout.addView(inflate);
    }

    /**
     * No presenter is used; the request goes directly through getApiService2 in loadDetail.
     */
    @Override
    public com.android.common.net.BasePresenter getPresenter() {
        return null;
    }


    /**
     * Fills the address block and the info rows from detailBean, then sets up the one-time guide
     * image. It is called from the response callback after detailBean is set.
     */
    public void bindOrderDetail() {
        //地址信息
        addressName.setText(detailBean.receiveName);
        addressPhone.setText(detailBean.receivePhone);
        addressDetail.setText(detailBean.receiveAddress);

        addInfoRow("订单编号", detailBean.prodSn);
        String brand = "--";
        // Brand types 1 to 5 map to fixed labels. Any other value, including 0, shows "--".
        int brandType = detailBean.brandType;
        if (brandType == 1) {
            brand = "星河";
        } else if (brandType == 2) {
            brand = "蓝峰";
        } else if (brandType == 3) {
            brand = "星河华中";
        } else if (brandType == 4) {
            brand = "星河华南";
        } else if (brandType == 5) {
            brand = "云启";
        }
        addInfoRow("账套信息", brand);
        addInfoRow("客户名称", detailBean.customerName);
        // Concatenating with "" shows a null field as the text null.
        addInfoRow("合同编号", detailBean.contractSn + "");
        addInfoRow("项目名称", detailBean.projectName + "");
        addInfoRow("项目所属地", detailBean.projectAddress + "");
        // Times of 0 or less show "--". Positive values are formatted by NumberUtils.getTime.
        addInfoRow("下单时间", detailBean.orderTime > 0 ? NumberUtils.getTime(detailBean.orderTime) : "--");
        addInfoRow("交货时间", detailBean.receiveTime > 0 ? NumberUtils.getTime(detailBean.receiveTime) : "--");

        addInfoRow("签收回单", detailBean.signReturn + "");

        addInfoRow("销售员", detailBean.name + "");


        // The guide image is shown until the user taps it once. The tap hides it and saves
        // guide_order_detail as true, so later loads skip it. If the flag is already true,
        // visibility is left as the layout sets it.
        if (!DkSPUtils.getBoolean(this, "guide_order_detail", false)) {
            guideImage.setVisibility(View.VISIBLE);
        }

        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideImage.setVisibility(View.GONE);
                DkSPUtils.saveBoolean(ProduceOrderDetailActivity.this, "guide_order_detail", true);
            }
        });

    }


    /**
     * Action of the footer's single contact button.
     */
    public void contactService() {
        IntentUtils.startToCustorme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
