/*
 * Shows the ticket-return list for one trade, and is reachable through the ARouter path on the
 * class. initData builds the title bar, finds the row container and the empty label, reads the
 * trade id from the "id" extra, then calls loadTicketList. That method posts tradeId to
 * getProduceTPData on an IO thread and handles the reply on the main thread. On success it
 * rebuilds the container with one ProduceDetailTpItemView per entry, giving each row the trade id
 * and its bean. A null or empty list shows the empty label instead.
 */
package com.android.proudctorder.produce;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.ProduceDetailTPBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.view.ProduceDetailTpItemView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

@Route(path = "/proudctorder/ProduceDetailTPiaoActivity")
public class ProduceDetailTPiaoActivity extends BaseActivity {

    LinearLayout rootLayout;
    TextView emptyView;
    String tradeId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_detail_tpiao;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.create(this)
                .setTitle("退票列表")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();
        rootLayout = (LinearLayout) findViewById(R.id.linear_root);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        // If the extra is absent this is null, and HashMap then stores a null value for tradeId.
        tradeId = getIntent().getStringExtra("id");
        loadTicketList();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Public, so it can be called again to reload; each success clears the container first, which
     * keeps repeated calls from duplicating rows.
     */
    public void loadTicketList() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("tradeId", tradeId);
        RetrofitHelper.getInstance().getApiService()
                .getProduceTPData(paramMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<List<ProduceDetailTPBean>>(this, new WrapperObserverCallBack<List<ProduceDetailTPBean>>() {
                    @Override
                    public void onSuccess(List<ProduceDetailTPBean> o, String msg) {
                        rootLayout.removeAllViews();
                        if (o != null && o.size() > 0) {
                            // Entries are added in list order, so the rows appear in the order the
                            // server returned them.
                            for (int i = 0; i < o.size(); i++) {
                                ProduceDetailTpItemView view = new ProduceDetailTpItemView(ProduceDetailTPiaoActivity.this);
                                view.setmId(tradeId);
                                view.setData(o.get(i));
                                rootLayout.addView(view);
                            }
                        } else {
                            // The label text is set only on this path; a failure shows the label
                            // with whatever text the layout gives it.
                            emptyView.setText("暂无退票信息~");
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onFailure(String message, String stateCode) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }));
    }


}
