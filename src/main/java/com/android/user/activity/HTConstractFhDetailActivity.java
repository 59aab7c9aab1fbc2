/*
 * Lists the shipments of one contract. The "id" extra, as sent by HTConstractDetailActivity,
 * becomes contractId and is posted as the "id" parameter to getHtFhConstractData. On success, old
 * rows in linear_root are removed and one HtConstractFhItemView is added per returned bean. An
 * empty or null list instead shows tv_empty with a no-shipments message. A failure reply shows
 * tv_empty with its layout text, while an error callback changes nothing.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.HtConstractFhDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.view.HtConstractFhItemView;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@Route(path = "/user/HTConstractFhDetailActivity")
public class HTConstractFhDetailActivity extends BaseActivity {


    @BindView(R2.id.linear_root)
    LinearLayout linear_root;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;

    /**
     * Kept in a field because both the request parameters and every item view receive it.
     */
    String contractId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ht_constract_fhdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /**
         * 标题栏
         */
        TitleBarBuilder
                .with(this)
                .setTitle("发货详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();

        contractId = getIntent().getStringExtra("id");

        loadFhDetails();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    public void loadFhDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", contractId);
        RetrofitHelper.getInstance().getApiService().getHtFhConstractData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<List<HtConstractFhDetailBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<HtConstractFhDetailBean> htConstractFhDetailBeans, String msg) {
                        showDetails(htConstractFhDetailBeans, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    public void showDetails(List<HtConstractFhDetailBean> beans, String msg) {
                        // Clearing happens before the emptiness check. Unlike the customer list, a
                        // reload that returns zero beans leaves only the message, with no stale
                        // rows.
                        linear_root.removeAllViews();
                        if (beans != null && beans.size() > 0) {
                            for (int i = 0; i < beans.size(); i++) {
                                HtConstractFhItemView htConstractFhItemView = new HtConstractFhItemView(HTConstractFhDetailActivity.this);
                                // The contract id is set on each item before the item is given its
                                // bean.
                                htConstractFhItemView.setStringId(contractId);
                                htConstractFhItemView.showDetail(beans.get(i));
                                linear_root.addView(htConstractFhItemView);
                            }
                        } else {
                            // Replaces the layout's text for tv_empty. The failure path keeps the
                            // layout text, so the two cases can show different wording.
                            tv_empty.setText("暂无发货信息~");
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }
}
