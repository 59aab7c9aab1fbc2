/*
 * Form that sends the courier and tracking number of returned goods for a refund. start passes the
 * refund id and the goods line as JSON; initData shows the goods header when that JSON parses and
 * opens LogisCompanySelectActivity for the courier. The chosen company comes back through EventBus
 * to companySelected, which needs the registration in initData paired with the one in onDestroy.
 * submit checks the company, then the number, and posts both with the refund id, closing on
 * success.
 */
package com.android.proudctorder.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.LogisCompanyBean;
import com.android.common.bean.OrderListBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.google.gson.Gson;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写退货物流: the courier comes from LogisCompanySelectActivity (posted as a LogisCompanyBean),
 * the tracking number is typed in; both go to the refund.
 */
public class WriteRefundLogisActivity extends BaseActivity {
    /**
     * Passed on to the company picker and sent in the submit map.
     */
    String refundId;
    /**
     * Null until an event arrives; submit refuses to send until then.
     */
    LogisCompanyBean company;
    TextView companyView;
    EditText deliveryNoEdit;

    public static void start(Context context, String refundId, String itemListBeanJson) {
        Intent intent = new Intent(context, WriteRefundLogisActivity.class);
        intent.putExtra("refundId", refundId);
        intent.putExtra("item", itemListBeanJson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_refund_logis;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        TitleBarBuilder.with(this).setTitle("填写物流信息").build();
        refundId = getIntent().getStringExtra("refundId");
        // A missing or unparsable extra leaves the header with its layout defaults.
        OrderListBean.ListBean.ItemListBean item = new Gson().fromJson(getIntent().getStringExtra("item"), OrderListBean.ListBean.ItemListBean.class);
        if (item != null) {
            ((TextView) findViewById(R.id.tv_goods_name)).setText(item.goodsTitle);
            ((TextView) findViewById(R.id.tv_goods_sub_title)).setText(DkUIUtils.getSkuInfo(item.brandTitle, item.skuAttributesName));
            GlideUtils.loadImage(context, GlideUtils.getImageUrl(item.goodsThumb), (ImageView) findViewById(R.id.iv));
        }
        companyView = findViewById(R.id.tv_company);
        deliveryNoEdit = findViewById(R.id.et_delivery_no);
        findViewById(R.id.ll_company).setOnClickListener(v -> LogisCompanySelectActivity.start(context, refundId));
        findViewById(R.id.tv_commit).setOnClickListener(v -> submit());
    }

    /**
     * MAIN mode runs the view update on the UI thread whatever thread posts. Any LogisCompanyBean
     * posted while this screen is registered replaces the previous choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void companySelected(LogisCompanyBean bean) {
        company = bean;
        companyView.setText(bean.expressName);
    }

    private void submit() {
        // Trimmed, so a number of only spaces counts as empty.
        String deliveryNo = deliveryNoEdit.getText().toString().trim();
        // The company is checked first; with both missing, only the company toast shows.
        if (company == null) {
            DkToastUtils.showToast("请选择物流公司");
            return;
        }
        if (TextUtils.isEmpty(deliveryNo)) {
            DkToastUtils.showToast("请输入物流单号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("refundId", refundId);
        // Code and name both come from the same picked bean.
        map.put("expressCompanyCode", company.expressCode);
        map.put("expressCompanyName", company.expressName);
        map.put("deliveryNo", deliveryNo);
        getApiService2().writeEefundExpress(map).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                DkToastUtils.showToast(msg);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                DkToastUtils.showToast(msg);
            }

            // Network errors are silent and the screen stays open.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onDisposable(Disposable d) {
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering to it.
        unregisterEventBus();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
