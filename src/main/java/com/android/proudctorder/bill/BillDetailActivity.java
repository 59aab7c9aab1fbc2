/*
 * Shows one invoice's details: it loads the bill by the id from the intent, fills the status,
 * customer, project, contract and count fields, then builds a per-item table whose columns depend
 * on the user's limitedType, plus a footer with the item count and, where allowed, the total.
 * After the bill arrives, a second request fetches courier tracking for the bill's express code
 * and number and shows its first entry. Taps on the bottom bar open the linked order by tradeId
 * and taps on the address card open the tracking screen; both do nothing until the bill has
 * loaded, since they read billDetail.
 */
package com.android.proudctorder.bill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.BillDetailBean;
import com.android.common.bean.BillState;
import com.android.common.bean.LogisBean;
import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.order.NewWuLiuInfoActivity;
import com.android.proudctorder.produce.ProduceTextAdapter;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/proudctorder/BillDetailActivity")
public class BillDetailActivity extends BaseActivity {
    /**
     * Views are assigned with findViewById at the start of initData, before any request result can
     * touch them.
     */
    TextView tvState;
    LinearLayout llProItem;
    TextView tvLeftCenter;
    TextView tvTime;
    TextView tvExpressName;
    TextView tvExpressNumber;
    TextView tvAddress;
    TextView tvDes;
    TextView tvPrice;
    LinearLayout llAddress;
    CardView cardAddress;
    TextView edCustomerName;
    TextView edProductName;
    TextView edHetongNumber;
    TextView edDanjuValue;
    TextView edNameDes;


    /**
     * The state is stored as its toString text under bill_type and the id as a string under
     * bill_id, the keys initData reads back.
     */
    public static void start(Context context, BillState billState,String id){
        Intent intent = new Intent(context,BillDetailActivity.class) ;
        intent.putExtra("bill_type",billState.toString());
        intent.putExtra("bill_id",id+"");
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        TitleBarBuilder.with(this)
                .setTitle("发票详情")
                .build();

        tvTime = (TextView) findViewById(R.id.tv_time);
        llProItem = (LinearLayout) findViewById(R.id.ll_pro_item);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvLeftCenter = (TextView) findViewById(R.id.tv_left_center);
        tvExpressName = (TextView) findViewById(R.id.tv_express_name);
        tvExpressNumber = (TextView) findViewById(R.id.tv_express_number);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        cardAddress = (CardView) findViewById(R.id.card_address);
        edCustomerName = (TextView) findViewById(R.id.ed_customer_name);
        edProductName = (TextView) findViewById(R.id.ed_product_name);
        edHetongNumber = (TextView) findViewById(R.id.ed_hetong_number);
        edDanjuValue = (TextView) findViewById(R.id.ed_danju_value);
        edNameDes = (TextView) findViewById(R.id.ed_name_des);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvPrice = (TextView) findViewById(R.id.tv_price);


        String billType = getIntent().getStringExtra("bill_type");
        String billID = getIntent().getStringExtra("bill_id");

        // Opens the order detail route with the bill's tradeId as a string; the null check ignores
        // taps made before loadBillDetail has succeeded.
        findViewById(R.id.ll_bottom_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(billDetail!=null){
                    ARouter
                            .getInstance()
                            .build("/proudctorder/ProduceOrderDetailActivity")
                            .withString("id",billDetail.tradeId+"")
                            .navigation();
                }

            }
        });

        // The listeners above and below read billDetail at tap time, so registering them before or
        // after this asynchronous load makes no difference.
        loadBillDetail(billID);

        cardAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(billDetail!=null){
                    // The tracking screen gets the same express code and number that loadLogis
                    // queries, with isShowAddress false.
                    Intent intent = new Intent(context, NewWuLiuInfoActivity.class) ;
                    intent.putExtra("expressCode",billDetail.expressCode);
                    intent.putExtra("goodsStr",billDetail.expressNumber);
                    intent.putExtra("isShowAddress",false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Null until the first successful load; loadLogis and both click handlers depend on it.
     */
    private BillDetailBean billDetail ;
    public void loadBillDetail(String id){
        getApiService2().billDetail(id)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context,new WrapperObserverCallBack<BillDetailBean>(){
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final BillDetailBean data, String msg) {

                        billDetail = data ;

                        // Status 1 to 5 map to a state label; only 1 and 2 hide the address card,
                        // so for 3, 4 and 5 the card keeps its layout visibility. Any other status
                        // leaves tvState unchanged.
                        if(billDetail.status==1){
                            tvState.setText("未开票");
                            cardAddress.setVisibility(View.GONE);
                        }else if(billDetail.status==2){
                            tvState.setText("已开票");
                            cardAddress.setVisibility(View.GONE);
                        }else if(billDetail.status==3){
                            tvState.setText("已邮寄");
                        }else if(billDetail.status==4){
                            tvState.setText("已取消");
                        }else if(billDetail.status==5){
                            tvState.setText("部分开票");
                        }

                        edProductName .setText(data.projectName);
                        edCustomerName .setText(data.customerName);
                        edHetongNumber.setText(data.contractSn);

                        edDanjuValue.setText(data.quantity+"");
                        // The creation time is shown both here and in tvTime below.
                        edNameDes.setText(NumberUtils.getTime(data.createTime));

                        // Called after billDetail is assigned at the top of this method, since
                        // loadLogis reads its express code and number.
                        loadLogis();

                        // tvTime first shows the bill's creation time; a tracking result later
                        // replaces it with an entry time or hides it.
                        String time = NumberUtils.getTime(data.createTime);
                        tvTime.setText(time);
                        tvExpressName.setText(data.expressName+":");
                        tvExpressNumber.setText(data.expressNumber);

                        //物料明细
                        List<ProduceOrderDetailBean.OrderListBean> productList = data.productList ;

                        // limitedType picks which columns and footer the user may see: 0 or 1
                        // gives all five columns and the total, 2 everything but quantity, 3 only
                        // number, description and quantity, 4 only number and description. Other
                        // values add no column entries and leave the footer as laid out.
                        int limit = UserUtils.getUserInfoBean().limitedType ;

                        // Sum of quantity times price over all items, added whatever the limit,
                        // but shown only for limits 0, 1 and 2.
                        double itemAll = 0 ;
                        // With a null or empty product list no columns are built and the footer is
                        // left unchanged.
                        if(productList!=null&&productList.size()!=0){

                            // One list per table column, filled in item order so row k of every
                            // shown column refers to the same item. The loop over 0 to 4 below
                            // turns them, in the order number, description, quantity, unit price,
                            // subtotal, into columns inside llProItem; a list the limit leaves
                            // empty gets no column.
                            ArrayList<String> stringList=new ArrayList<String>();
                            ArrayList<String> proDes=new ArrayList<String>();
                            ArrayList<String> danjuNumbers=new ArrayList<String>();
                            ArrayList<String> danjuPrice=new ArrayList<String>();
                            ArrayList<String> totalPrice=new ArrayList<String>();

                            for (int i = 0; i<productList.size(); i++) {

                                ProduceOrderDetailBean.OrderListBean bean = productList.get(i);
                                double quantity = bean.quantity;
                                // The quantity column shows the value rounded half up to three
                                // places, e.g. 1.23456 becomes 1.235; subtotals and itemAll use
                                // the unrounded bean.quantity.
                                BigDecimal b = new BigDecimal(quantity);
                                quantity  = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

                                if(limit==1||limit==0){
                                    stringList.add(bean.number);
                                    proDes.add(bean.description);
                                    danjuNumbers.add(quantity+"");
                                    // Unit price is the formatted price, a slash and the unit.
                                    danjuPrice.add(NumberUtils.getTwoNumStr2(bean.price)+"/"+bean.unit);
                                    totalPrice.add(NumberUtils.getTwoNumStr2(bean.quantity*bean.price));
                                }
                                if(limit==2){
                                    stringList.add(bean.number);
                                    proDes.add(bean.description);
                                    danjuPrice.add(NumberUtils.getTwoNumStr2(bean.price)+"/"+bean.unit);
                                    // For limit 2 danjuNumbers stays empty, so the quantity column
                                    // is not added.
                                    totalPrice.add(NumberUtils.getTwoNumStr2(bean.quantity*bean.price));
                                }
                                if(limit==3){
                                    stringList.add(bean.number);
                                    proDes.add(bean.description);
                                    danjuNumbers.add(quantity+"");
                                }
                                if(limit==4){
                                    stringList.add(bean.number);
                                    proDes.add(bean.description);
                                }
                                // Example: items 2 × 3.5 and 1 × 10 give itemAll 17.0, which the
                                // footer formats with getTwoNumStr2.
                                itemAll+=bean.quantity*bean.price;
                            }

                            //动态添加
                            for (int i = 0; i < 5; i++) {

                                //显示物料编号
                                if(i==0){

                                    // Each column is a label plus a vertical RecyclerView whose
                                    // rows are the list's strings.
                                    View inflate = View.inflate(context, R.layout.layout_pro_detail, null);
                                    TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                                    tv_name.setText("材料编号");

                                    RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.recycler);
                                    recycler.setLayoutManager( new LinearLayoutManager(context));
                                    ProduceTextAdapter produceTextAdapter = new ProduceTextAdapter(R.layout.layout_text_pro,stringList);
                                    recycler.setAdapter(produceTextAdapter);

                                    if(stringList.size()>0){
                                        // The view is inflated even when the list is empty but
                                        // only attached when it has entries; llProItem is only
                                        // appended to, so this build assumes one load per screen.
                                        llProItem.addView(inflate);
                                    }
                                }

                                //物料描述
                                if(i==1){
                                    // The description column uses layout_pro_detail_300 instead of
                                    // the layout_pro_detail that the other four columns share.
                                    View inflate = View.inflate(context, R.layout.layout_pro_detail_300, null);
                                    TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                                    tv_name.setText("物料描述");

                                    RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.recycler);
                                    recycler.setLayoutManager( new LinearLayoutManager(context));
                                    ProduceTextAdapter produceTextAdapter = new ProduceTextAdapter(R.layout.layout_text_pro,proDes);
                                    recycler.setAdapter(produceTextAdapter);

                                    if(proDes.size()>0){
                                        llProItem.addView(inflate);
                                    }

                                }


                                //销售数量
                                if(i==2){
                                    View inflate = View.inflate(context, R.layout.layout_pro_detail, null);
                                    TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                                    tv_name.setText("销售数量");

                                    RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.recycler);
                                    recycler.setLayoutManager( new LinearLayoutManager(context));
                                    ProduceTextAdapter produceTextAdapter = new ProduceTextAdapter(R.layout.layout_text_pro,danjuNumbers);
                                    recycler.setAdapter(produceTextAdapter);

                                    if(danjuNumbers.size()>0){
                                        llProItem.addView(inflate);
                                    }
                                }

                                //单价
                                if(i==3){
                                    View inflate = View.inflate(context, R.layout.layout_pro_detail, null);
                                    TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                                    tv_name.setText("单价");

                                    RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.recycler);
                                    recycler.setLayoutManager( new LinearLayoutManager(context));
                                    ProduceTextAdapter produceTextAdapter = new ProduceTextAdapter(R.layout.layout_text_pro,danjuPrice);
                                    recycler.setAdapter(produceTextAdapter);

                                    if(danjuPrice.size()>0){
                                        llProItem.addView(inflate);
                                    }
                                }

                                //小计
                                if(i==4){
                                    View inflate = View.inflate(context, R.layout.layout_pro_detail, null);
                                    TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                                    tv_name.setText("小计");

                                    RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.recycler);
                                    recycler.setLayoutManager( new LinearLayoutManager(context));
                                    ProduceTextAdapter produceTextAdapter = new ProduceTextAdapter(R.layout.layout_text_pro,totalPrice);
                                    recycler.setAdapter(produceTextAdapter);

                                    if(totalPrice.size()>0){
                                        llProItem.addView(inflate);
                                    }

                                }
                            }

                        }

                        // Footer: for limits 0, 1 and 2 tvDes reads e.g. 共3种类型商品 合计： for three
                        // items and tvPrice gets ¥ plus the formatted itemAll; for 3 and 4 the 合计
                        // label is dropped and tvPrice is cleared.
                        if(productList!=null&&productList.size()>0){

                            if((limit==1||limit==0)&&productList.size()>0){
                                tvDes.setText(String.format("共%s种类型商品 合计：",productList.size()+""));
                                tvPrice.setText("¥"+NumberUtils.getTwoNumStr2(itemAll));
                            }

                            if(limit==2&&productList.size()>0){
                                tvDes.setText(String.format("共%s种类型商品 合计：",productList.size()+""));
                                tvPrice.setText("¥"+NumberUtils.getTwoNumStr2(itemAll));
                            }

                            if(limit==3&&productList.size()>0){
                                tvDes.setText(String.format("共%s种类型商品",productList.size()+""));
                                tvPrice.setText("");
                            }

                            if(limit==4&&productList.size()>0){
                                tvDes.setText(String.format("共%s种类型商品",productList.size()+""));
                                tvPrice.setText("");
                            }

                        }

                    }

                    // A failed load leaves billDetail null, so both tap handlers stay inert and
                    // the fields keep their layout text.
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                })) ;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views of this class are looked up by hand in initData rather than through annotated
        // bindings.
        ButterKnife.bind(this);
    }


    /**
     * Precondition: billDetail must be set, as it is read without a null check; loadBillDetail
     * calls this only after assigning it.
     */
    public void loadLogis(){
        getApiService2().logis(billDetail.expressCode,billDetail.expressNumber)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context,new WrapperObserverCallBack<LogisBean>(){
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LogisBean data, String msg) {

                        List<LogisBean.DataBean> resultList = data.data ;
                        // With no tracking entries the response message goes in the address line
                        // and the time line is hidden.
                        if(resultList==null||resultList.size()==0){
                            tvAddress.setText(data.message);
                            tvTime.setVisibility(View.GONE);
                        }else{
                            // Only the first tracking entry is shown, its text in tvAddress and
                            // its ftime replacing the creation time in tvTime.
                            LogisBean.DataBean dataBean = resultList.get(0);
                            tvAddress.setText(dataBean.context);
                            tvTime.setText(dataBean.ftime);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                })) ;
    }

}
