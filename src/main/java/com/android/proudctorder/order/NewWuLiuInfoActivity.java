/*
 * Logistics tracking screen that looks up its views by hand and can fetch the receiver address
 * itself. initData wires the list, then picks one of three address modes from the intent. It hides
 * the address card, shows the name/phone/address extras, or calls loadOrderDetail with the mId
 * extra when none of the three extras is given. It always finishes by calling loadLogisInfo, so
 * the order detail and tracking requests can be in flight together. dataList and adapter are
 * created in initData, so the response handlers depend on initData having run first.
 */
package com.android.proudctorder.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.LogisBean;
import com.android.common.bean.OrderDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class NewWuLiuInfoActivity extends BaseActivity {
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    CardView cardPerson;
    LinearLayout rootAddress;
    RecyclerView rvLogis;
    TextView tvEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_wu_liu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this)
                .setTitle("物流信息")
                .setTitleColor(getColorById(R.color.tv_black_333333))
                .setBackgroundColor(getColorById(R.color.white))
                .build();
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        cardPerson = (CardView) findViewById(R.id.card_person);
        rootAddress = (LinearLayout) findViewById(R.id.root_address);
        rvLogis = (RecyclerView) findViewById(R.id.rv_logis);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // The list and adapter are built here, not at declaration, so they are null until initData
        // runs.
        dataList = new ArrayList<>();
        rvLogis.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisAdapter(dataList);
        rvLogis.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {

            orderId = intent.getStringExtra("mId");
            String name = getIntent().getStringExtra("name");
            String phone = getIntent().getStringExtra("phone");
            String address = getIntent().getStringExtra("address");
            // isShowAddress defaults to true, so the card is hidden only when a caller passes
            // false explicitly.
            if (!intent.getBooleanExtra("isShowAddress", true)) {
                cardPerson.setVisibility(View.GONE);
            } else {
                cardPerson.setVisibility(View.VISIBLE);
                // The isEmpty checks add nothing once each value is also required to be null, so
                // this branch runs only when all three extras are absent. For example, name=""
                // with phone and address absent goes to the else branch and shows blank texts,
                // with no order lookup.
                if (TextUtils.isEmpty(name) && name == null && TextUtils.isEmpty(phone) && phone == null && TextUtils.isEmpty(address) && address == null) {
                    // no address passed in: load it from the order detail
                    if (orderId != null) {
                        loadOrderDetail();
                    } else {
                        // Without extras or an order id there is nothing to show, so only the
                        // address row is hidden while the card stays visible.
                        rootAddress.setVisibility(View.GONE);
                    }
                } else {
                    rootAddress.setVisibility(View.VISIBLE);
                    tvName.setText(name);
                    tvAddress.setText(address);
                    tvPhone.setText(phone);
                }
            }


        } else {
            rootAddress.setVisibility(View.GONE);
        }
        // Runs in every branch, independently of the order detail request.
        loadLogisInfo();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Same request flow as the plain logistics screen: expressCode and goodsStr are sent to the
     * logis endpoint, success goes to handleLogis, and errors become toasts.
     */
    public void loadLogisInfo() {
        String expressCode = getIntent().getStringExtra("expressCode");
        String goodsStr = getIntent().getStringExtra("goodsStr");
        getApiService2().logis(expressCode, goodsStr)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        handleLogis((LogisBean) o, message);
                    }

                    @Override
                    public void onError(String message) {
                        DkToastUtils.showToast(message);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Clears the shared list, then either refills it and notifies the adapter, or hides the list
     * and shows a fixed no-logistics-info text in tvEmpty. That text replaces any message from the
     * server.
     */
    private void handleLogis(LogisBean bean, String message) {
        dataList.clear();
        if (bean.data != null && bean.data.size() > 0) {
            dataList.addAll(bean.data);
            rvLogis.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rvLogis.setVisibility(View.GONE);
            tvEmpty.setText("暂无物流信息");
        }

    }

    /**
     * Set from the mId extra in initData and sent as tradeId in loadOrderDetail.
     */
    String orderId;
    /**
     * The order id goes under the tradeId key. Success passes an OrderDetailBean to
     * handleOrderDetail, and either error path hides the address row, so a failed lookup leaves no
     * blank address.
     */
    private void loadOrderDetail() {

        HashMap<String, String> para = new HashMap<>();
        para.put("tradeId", orderId);
        getApiService2().orderDetail(para)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        handleOrderDetail((OrderDetailBean) o, message);
                    }

                    @Override
                    public void onError(String message) {
                        rootAddress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        rootAddress.setVisibility(View.GONE);
                    }
                }));
    }

    private void handleOrderDetail(OrderDetailBean bean, String message) {
        String name = bean.receiverName;
        String phone = bean.receiverPhone;
        // Each non-null part is appended with a trailing space, and null parts are skipped. For
        // example, province "A", city null, district "B", address "C" gives "A B C ". The result
        // is empty only when all four parts are null.
        String address = (bean.receiverProvince == null ? "" : (bean.receiverProvince + " ")) +
                (bean.receiverCity == null ? "" : (bean.receiverCity + " ")) +
                (bean.receiverDistrict == null ? "" : (bean.receiverDistrict + " ")) +
                (bean.receiverAddress == null ? "" : (bean.receiverAddress + " "));
        // The row is hidden only when name and phone are null and the built address is empty. Any
        // single value is enough to show the row, and null texts show as blank.
        if (name == null && phone == null && TextUtils.isEmpty(address)) {
            rootAddress.setVisibility(View.GONE);
        } else {
            rootAddress.setVisibility(View.VISIBLE);
            tvName.setText(name);
            tvAddress.setText(address);
            tvPhone.setText(phone);
        }

    }
    LogisAdapter adapter;
    ArrayList<LogisBean.DataBean> dataList ;
}
