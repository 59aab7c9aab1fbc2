/*
 * Logistics tracking screen. It shows the receiver name, phone and address passed in the intent
 * above a list of tracking entries. initData fills the receiver views, wires the RecyclerView and
 * calls loadLogisInfo. That call sends the expressCode and goodsStr extras to the logis endpoint,
 * and handleLogis either fills the shared dataList and refreshes the adapter or shows tvEmpty. The
 * injected views come from LogisInfoActivity_ViewBinding, so they can be used only after binding.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.LogisBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LogisInfoActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.root_address)
    LinearLayout rootAddress;
    @BindView(R.id.rv_logis)
    RecyclerView rvLogis;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * The adapter keeps this same list instance, so handleLogis changes it in place and then
     * notifies the adapter rather than assigning a new list.
     */
    ArrayList<LogisBean.DataBean> dataList = new ArrayList<>();
    LogisAdapter adapter = new LogisAdapter(dataList);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logis_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this)
                .setTitle("物流信息")
                .setTitleColor(getColorById(R.color.tv_black_333333))
                .setBackgroundColor(getColorById(R.color.white))
                .build();
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");

        // The three texts are set when at least one extra is non-null. For example, with only
        // phone given, name and address are set to null text and phone is shown. With none given,
        // the views keep their layout defaults.
        if (name != null || phone != null || address != null) {
            tvName.setText(name);
            tvAddress.setText(address);
            tvPhone.setText(phone);
        }
        rvLogis.setLayoutManager(new LinearLayoutManager(context));
        // Attached before loadLogisInfo so the response has an adapter to notify.
        rvLogis.setAdapter(adapter);
        loadLogisInfo();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Both extras are read at call time and passed as-is, even if null. The WrapperObserver
     * returns results through the callback. Success hands the body to handleLogis, and both error
     * paths show the message as a toast without changing the list.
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
                        // The result is cast to LogisBean, so the logis call must deliver that
                        // type.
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

    private void handleLogis(LogisBean bean, String message) {
        // The list is cleared first so a second load replaces the entries rather than appending to
        // them.
        dataList.clear();
        // A non-null, non-empty data list shows the RecyclerView. A null or empty one hides it and
        // shows tvEmpty with the message from the response body. The adapter is notified only in
        // the filled case.
        if (bean.data != null && bean.data.size() > 0) {
            dataList.addAll(bean.data);
            rvLogis.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rvLogis.setVisibility(View.GONE);
            tvEmpty.setText(bean.message);
        }

    }
}
