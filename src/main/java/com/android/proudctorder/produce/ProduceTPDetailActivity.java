/*
 * Shows one refund ticket. initData reads the "mId" extra and calls loadDetail, which fetches the
 * bill through getApiService2().billDetail using the shared transformer. On success, showDetail
 * adds label/value rows to orderDetailLayout and one item view per product line to rootLayout.
 * Failure, error and disposal callbacks do nothing, so a failed request leaves both containers as
 * the layout left them. showDetail only appends and never clears, so each call adds another full
 * set of rows.
 */
package com.android.proudctorder.produce;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.BillDetailBean;
import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.view.ProduceTPDetailItemView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 退票详情: one refund ticket (an invoice, loaded by the "mId" extra, ProduceDetailTPBean.id) with
 * its header rows and one ProduceTPDetailItemView per product line; the last line carries the
 * total.
 */
@Route(path = "/proudctorder/ProduceTPDetailActivity")
public class ProduceTPDetailActivity extends BaseActivity {

    /**
     * Holds the header rows added by addInfoRow; the product item views go to rootLayout instead.
     */
    LinearLayout orderDetailLayout;
    LinearLayout rootLayout;
    String mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_tp_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this).setTitle("退票详情").build();
        orderDetailLayout = findViewById(R.id.ll_order_detail);
        rootLayout = findViewById(R.id.linear_root);
        // A missing extra leaves mId null, and that null is passed unchanged to billDetail.
        mId = getIntent().getStringExtra("mId");
        loadDetail();
    }

    private void loadDetail() {
        getApiService2().billDetail(mId)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<BillDetailBean>() {
                    @Override
                    public void onSuccess(BillDetailBean data, String msg) {
                        showDetail(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }
                }));
    }

    private void showDetail(BillDetailBean data) {
        // Header rows appear in the order of these calls, because addInfoRow appends each one to
        // the end of orderDetailLayout.
        addInfoRow("发票号码", data.invoiceSn);
        addInfoRow("客户名称", data.customerName);
        // Appending "" turns the field into text whatever its declared type.
        addInfoRow("项目名称", data.projectName + "");
        addInfoRow("合同编号", data.contractSn + "");
        // A postingTime of zero or less shows "--" instead of a formatted date.
        addInfoRow("退票日期", data.postingTime > 0 ? NumberUtils.getTime(data.postingTime) : "--");
        // The amount is formatted by getTwoNumStr2 and prefixed with the yuan sign.
        addInfoRow("退票金额", "¥" + NumberUtils.getTwoNumStr2(data.totalPrice));

        List<ProduceOrderDetailBean.OrderListBean> productList = data.productList;
        // A null product list adds no item views, and an empty list adds none either, because the
        // loop body never runs.
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                // Only the last index counts as the bottom: with three lines, only i = 2 is true.
                boolean isBottom = i == productList.size() - 1;
                ProduceTPDetailItemView itemView = new ProduceTPDetailItemView(this);
                itemView.setItemData(isBottom, productList.get(i));
                if (isBottom) {
                    // Only the bottom item receives the whole list; the other items get just their
                    // own line through setItemData.
                    itemView.setOrderList(productList);
                }
                rootLayout.addView(itemView);
            }
        }
    }

    /**
     * Inflates layout_order_single without a parent, fills its tv_lable and tv_value, and appends
     * it, so the row takes its layout params from orderDetailLayout.
     */
    public void addInfoRow(String lable, String value) {
        View v = View.inflate(context, R.layout.layout_order_single, null);
        ((TextView) v.findViewById(R.id.tv_lable)).setText(lable);
        ((TextView) v.findViewById(R.id.tv_value)).setText(value);
        orderDetailLayout.addView(v);
    }

    @Override
    public BasePresenter getPresenter() {
        // The screen has no presenter; its only request is made directly in loadDetail.
        return null;
    }
}
