/*
 * Lists customer-service entries that can be opened by the ARouter path in the annotation.
 * initData builds the title bar and calls loadCustomerInfo. That method requests the list off the
 * main thread and, back on it, fills linearRoot with one CustomerInfoView per entry. tv_empty is
 * hidden when at least one entry arrives. It is shown when the list is null or empty, or when the
 * request fails or errors.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.CustomerBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.view.CustomerInfoView;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@Route(path = "/user/CustomerInfoActivity")
public class CustomerInfoActivity extends BaseActivity {

    @BindView(R2.id.linear_root)
    LinearLayout linearRoot;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /**
         * 标题栏
         */
        TitleBarBuilder
                .with(this)
                .setTitle("客服中心")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();

        loadCustomerInfo();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Each successful non-empty reply clears linearRoot before adding rows, so calling this twice
     * leaves one set of rows, not two.
     */
    public void loadCustomerInfo() {
        RetrofitHelper.getInstance().getApiService().getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<List<CustomerBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<CustomerBean> customerBeans, String msg) {
                        showCustomers(customerBeans, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failure only shows tv_empty; rows from an earlier successful load are
                        // not removed.
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                    public void showCustomers(List<CustomerBean> customerBeans, String msg) {
                        // For example, three entries give three CustomerInfoView children in list
                        // order. An empty or null list takes the else branch, which shows tv_empty
                        // but keeps any old rows.
                        if (customerBeans != null && customerBeans.size() > 0) {
                            tv_empty.setVisibility(View.GONE);
                            linearRoot.removeAllViews();
                            for (int i = 0; i < customerBeans.size(); i++) {
                                // The qualified this is needed because plain this would be the
                                // anonymous callback, not a Context.
                                CustomerInfoView customerInfoView = new CustomerInfoView(CustomerInfoActivity.this);
                                customerInfoView.setCustomerBean(customerBeans.get(i));
                                linearRoot.addView(customerInfoView);
                            }
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }
}
