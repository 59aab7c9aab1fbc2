/*
 * Renders one shipment of a contract: its number, invoice state, product rows and two actions,
 * tracking logistics and requesting or viewing an invoice. showDetail stores the bean and paints
 * the view, and onViewClicked and requestInvoice then read that same bean, so showDetail must run
 * before either. A successful invoice request updates the bean's isRequest flag and the button in
 * place. The result matches what showDetail draws for a requested invoice that has not been
 * issued.
 */
package com.android.user.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.HtConstractFhDetailBean;
import com.android.common.constant.NetConstant;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.ui.WebActivity;
import com.android.common.utils.DkToastUtils;
import com.android.user.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class HtConstractFhItemView extends LinearLayout {
    /**
     * Set only by showDetail; the click handler and requestInvoice dereference it.
     */
    HtConstractFhDetailBean detailBean;
    @BindView(R.id.tv_right_one)
    TextView tvRightOne;

    String stringId;

    @BindView(R.id.linear_child_root)
    LinearLayout linearChildRoot;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_need_fapiao)
    TextView tvNeedFapiao;
    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.cd_view_one)
    CardView cdViewOne;

    public HtConstractFhItemView(Context context) {
        super(context);

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_view_ht_constract_fh, this, true));


    }

    public void requestInvoice(){
        // Ids are sent as strings built by concatenation, e.g. informId 15 becomes "15".
        HashMap params = new HashMap<>();
        params.put("informId", "" + detailBean.informId);
        params.put("invoiceId", "" + detailBean.prodInvoiceId);
        // The request runs on an io thread and the result is handled on the main thread, where
        // touching the views is allowed.
        RetrofitHelper.getInstance().getApiService().getRequestFaPiao(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseBean<Object>>() {
            @Override
            public void accept(BaseResponseBean<Object> listBaseResponseBean) throws Exception {
                if (listBaseResponseBean != null) {
                    String code = listBaseResponseBean.code;
                    // Only a non-empty code equal to "OK" counts as success; any other code shows
                    // the server message instead.
                    if (!TextUtils.isEmpty(code) && code.equals("OK")) {
                        DkToastUtils.showToast("已成功索要发票~");
                        tvRightOne.setText("未开票");
                        // Marking the bean as requested keeps a later showDetail and a later tap
                        // consistent with this gray, disabled button.
                        detailBean.isRequest = true;
                        tvNeedFapiao.setText("索要发票");
                        tvNeedFapiao.setEnabled(false);
                        tvNeedFapiao.setTextColor(getContext().getResources().getColor(R.color.tv_black_transadadad));
                        tvNeedFapiao.setBackgroundResource(R.drawable.shape_gray_bg);
                    } else {
                        DkToastUtils.showToast(listBaseResponseBean.message);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Request errors end here and leave the view and bean unchanged.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public void showDetail(HtConstractFhDetailBean detailBean){
        this.detailBean = detailBean;
        tv_number.setText("发货单号：" + detailBean.informSn);
        // Statuses 1 to 4 each set the status label and button; any other value leaves both as
        // they were.
        if(detailBean.invoiceStatus == 1){//未开票
            tvRightOne.setText("未开票");
            tvNeedFapiao.setText("索要发票");
            // A requested invoice is drawn gray, the same look requestInvoice applies on success.
            if(detailBean.isRequest){
                tvNeedFapiao.setTextColor(getContext().getResources().getColor(R.color.tv_black_transadadad));
                tvNeedFapiao.setBackgroundResource(R.drawable.shape_gray_bg);
            } else {
                tvNeedFapiao.setTextColor(getContext().getResources().getColor(R.color.tv_black_666666));
                tvNeedFapiao.setBackgroundResource(R.drawable.shape_stroke_999_cornor_bg);
            }
        } else if(detailBean.invoiceStatus == 2){//已开票
            tvRightOne.setText("已开票");
            tvNeedFapiao.setText("开票详情");
            tvNeedFapiao.setTextColor(getContext().getResources().getColor(R.color.tv_black_666666));
            tvNeedFapiao.setBackgroundResource(R.drawable.shape_stroke_999_cornor_bg);
        } else if(detailBean.invoiceStatus == 3){//已邮寄
            tvRightOne.setText("已邮寄");
            tvNeedFapiao.setText("开票详情");
            tvNeedFapiao.setTextColor(getContext().getResources().getColor(R.color.tv_black_666666));
            tvNeedFapiao.setBackgroundResource(R.drawable.shape_stroke_999_cornor_bg);
        } else if(detailBean.invoiceStatus == 4){//已取消
            tvRightOne.setText("已取消");
            tvNeedFapiao.setText("开票详情");
            tvNeedFapiao.setTextColor(getContext().getResources().getColor(R.color.tv_black_666666));
            tvNeedFapiao.setBackgroundResource(R.drawable.shape_stroke_999_cornor_bg);
        }

        List<HtConstractFhDetailBean.ProductListBean> productListBeans = detailBean.productList;
        // A null or empty list skips the rebuild, so product rows already in the container stay.
        if(productListBeans != null && productListBeans.size() > 0) {
            linearChildRoot.removeAllViews();
            for(int i = 0; i < productListBeans.size(); i++){
                HtConstractFhDetailBean.ProductListBean productListBean = productListBeans.get(i);
                // Each product gets its own ContractProductItemView, added in list order.
                ContractProductItemView itemView = new ContractProductItemView(getContext());
                itemView.bindProduct(productListBean);
                linearChildRoot.addView(itemView);
            }
        }
    }

    @OnClick({R.id.tv_address_detail, R.id.tv_need_fapiao})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.tv_address_detail){
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("tagTitle", "物流详情");
            // For informId 15 the URL is PRODUCT_DETAIL_URL followed by my/sendLog/15?from=app.
            intent.putExtra("tagUrl", NetConstant.PRODUCT_DETAIL_URL + "my/sendLog/" + detailBean.informId + "?from=app");
            getContext().startActivity(intent);
        } else if (id == R.id.tv_need_fapiao) {
            // Status 1 may request an invoice. Every other status, including values showDetail
            // does not draw, opens the bill detail route with the status string as bill_type, e.g.
            // "3", and prodInvoiceId as bill_id.
            if(detailBean.invoiceStatus == 1){
                // After a successful request sets isRequest, further taps on a status-1 row do
                // nothing.
                if(!detailBean.isRequest){
                    //索要发票
                    requestInvoice();
                }
            } else {
                //开票详情
                ARouter.getInstance().build("/proudctorder/BillDetailActivity").withString("bill_type", detailBean.invoiceStatus + "")
                        .withString("bill_id", detailBean.prodInvoiceId + "")
                        .navigation();
            }
        }
    }

    public void setStringId(String stringId){
        this.stringId = stringId;
    }
}
