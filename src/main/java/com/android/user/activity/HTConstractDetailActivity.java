/*
 * Shows one contract's details. The "id" extra is kept in contractId and sent as the "id" entry of
 * a parameter map to getConstractDetailInfo. The returned bean fills a column of labelled text
 * views on the main thread, and the files card is hidden when the bean has no files text. Tapping
 * the shipping row opens HTConstractFhDetailActivity with the same id. The failure and error
 * callbacks are empty, so fields keep their layout text when a request fails.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.bean.HtConstractDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@Route(path = "/user/HTConstractDetailActivity")
public class HTConstractDetailActivity extends BaseActivity {


    @BindView(R2.id.card_mid)
    CardView cardMid;
    @BindView(R2.id.card_files)
    CardView card_files;
    @BindView(R2.id.tv_right_name)
    TextView tvRightName;
    @BindView(R2.id.tv_right_bianhao)
    TextView tvRightBianhao;
    @BindView(R2.id.tv_right_one)
    TextView tvRightOne;
    @BindView(R2.id.tv_right_date)
    TextView tvRightDate;
    @BindView(R2.id.tv_right_address)
    TextView tvRightAddress;
    @BindView(R2.id.tv_right_price)
    TextView tvRightPrice;
    @BindView(R2.id.tv_right_gydw)
    TextView tvRightGydw;
    @BindView(R2.id.tv_right_xqdw)
    TextView tvRightXqdw;
    @BindView(R2.id.tv_right_qiandan)
    TextView tvRightQiandan;
    @BindView(R2.id.tv_right_start_date)
    TextView tvRightStartDate;
    @BindView(R2.id.tv_right_end_date)
    TextView tvRightEndDate;
    @BindView(R2.id.tv_right_zhibao)
    TextView tvRightZhibao;
    @BindView(R2.id.tv_right_type)
    TextView tvRightType;
    @BindView(R2.id.ll_show_bitmap)
    LinearLayout llShowBitmap;

    /**
     * Read once in initData and used by both the detail request and the shipping-row click; null
     * when the extra is absent.
     */
    String contractId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ht_constract_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /**
         * 标题栏
         */
        TitleBarBuilder
                .with(this)
                .setTitle("合同详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color
                        .white))
                .build();

        contractId = getIntent().getStringExtra("id");

        loadContractDetail();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    public void loadContractDetail() {
        // The id travels as an entry of this map, not as a direct argument. A null contractId is
        // stored as a null value, which HashMap accepts.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", contractId);
        RetrofitHelper.getInstance().getApiService().getConstractDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<HtConstractDetailBean>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HtConstractDetailBean htConstractDetailBean, String msg) {
                        showDetail(htConstractDetailBean,msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    // Numeric fields are joined with "" so that setText gets a String; a null
                    // value shows as "null". The dates are shown as yyyy-MM-dd.
                    public void showDetail(HtConstractDetailBean bean, String msg) {
                        tvRightName.setText(bean.title);
                        tvRightBianhao.setText(bean.number);
                        tvRightDate.setText(NumberUtils.getTimeNYR(bean.signTime));
                        tvRightAddress.setText(bean.signAddress);
                        // Both price fields are shown with Java's default string conversion, with
                        // no rounding, grouping or currency applied.
                        tvRightPrice.setText(bean.totalPrice + "");
                        tvRightXqdw.setText(bean.demandCompany);
                        tvRightGydw.setText(bean.supplyCompany);
                        tvRightQiandan.setText(bean.signName);
                        tvRightStartDate.setText(NumberUtils.getTimeNYR(bean.startTime));
                        tvRightEndDate.setText(NumberUtils.getTimeNYR(bean.deliveryTime));
                        tvRightZhibao.setText(bean.qualityPrice + "");
                        tvRightType.setText(bean.productCategory);
                        // TextUtils.isEmpty treats null and "" alike. This branch only hides the
                        // card; when files has text, the card's visibility is left as the layout
                        // sets it.
                        if (TextUtils.isEmpty(bean.files)) {
                            card_files.setVisibility(View.GONE);
                        }
                    }
                }));
    }


    /**
     * Only relative_fahuo is bound here. The binding class routes its clicks to this method
     * through a debouncing listener.
     */
    @OnClick({R2.id.relative_fahuo})
    public void onViewClicked() {
        // The "id" key matches the one HTConstractFhDetailActivity reads in initData; renaming it
        // on one side alone would give that screen a null id.
        Intent intent = new Intent(this, HTConstractFhDetailActivity.class);
        intent.putExtra("id",contractId);
        startActivity(intent);
    }
}
