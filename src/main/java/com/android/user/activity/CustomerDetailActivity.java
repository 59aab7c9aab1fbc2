/*
 * Shows one customer-service answer. The id from the launching intent's "id" extra is sent to
 * getCustomerDetail. On success, the question goes into tvQuesTitle and the answer is rendered
 * from HTML into tvContent. The failure and error callbacks are empty, so when a request fails
 * both views keep whatever text the layout gives them.
 */
package com.android.user.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.CustomerBean;
import com.android.common.bean.MyImageGetter;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CustomerDetailActivity extends BaseActivity {


    @BindView(R2.id.tv_ques_title)
    TextView tvQuesTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /**
         * 标题栏
         */
        TitleBarBuilder
                .with(this)
                .setTitle("解决方案")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();


        // A missing extra gives null here, and that null is passed to getCustomerDetail unchanged.
        String id = getIntent().getStringExtra("id");
        // The request runs on the io scheduler and results arrive on the
        // main thread; the callbacks touch views, so that observe step must stay in
        // place.
        RetrofitHelper.getInstance().getApiService().getCustomerDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<CustomerBean>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CustomerBean customerBean, String msg) {
                        showDetail(customerBean,msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    // Html.fromHtml asks the MyImageGetter for a Drawable for each img tag in the
                    // answer. The null third argument means no custom tag handler, so unknown tags
                    // get Html's default treatment.
                    public void showDetail(CustomerBean bean, String msg) {
                        tvQuesTitle.setText(bean.question);
                        tvContent.setText(Html.fromHtml(bean.answer,new MyImageGetter(tvContent,context),null));
                    }
                }));
    }

    /**
     * No presenter is used: the request goes straight through RetrofitHelper and its results are
     * handled by the anonymous callback.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
