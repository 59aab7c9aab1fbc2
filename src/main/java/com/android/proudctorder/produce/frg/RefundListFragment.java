/*
 * Shows the refunds of one production order as a refreshable list with paging turned off, built on
 * BaseRefreashFragment and rendered by RefundAdapter. loadData sends the stored id as the only
 * request parameter to produceOrderRefundList. On success, the observer replaces the list through
 * setData, with a null result turned into an empty list first.
 */
package com.android.proudctorder.produce.frg;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.RefundBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.EmptyViewUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.produce.refund.RefundAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

@SuppressLint("ValidFragment")
public class RefundListFragment extends BaseRefreashFragment<RefundBean> {

    /**
     * Defaults to empty, and only the one-argument constructor sets it, so an instance built with
     * the no-argument constructor requests with an empty id.
     */
    public String id = "";

    public RefundListFragment() {
    }

    @SuppressLint("ValidFragment")
    public RefundListFragment(String id) {
        this.id = id;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging is off, so one request returns all refunds and the whole list is set at once.
        return false;
    }

    @Override
    public void initArgs() {
        hideToolbar();
        // The list background is set here, which needs recyclerView and context to be ready when
        // initArgs runs.
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RefundAdapter(R.layout.item_view_ht_constract_th, getDataList());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void loadData() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        getApiService3().produceOrderRefundList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context,new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable d) {
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The success payload is cast to ArrayList<RefundBean> without a check, so
                        // a payload of any other type throws ClassCastException here.
                        handleList((ArrayList<RefundBean>)data,msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }

                    public void handleList(ArrayList<RefundBean> data, String msg) {
                        // Null becomes an empty list, so setData never receives null, and a failed
                        // or empty response clears earlier rows.
                        setData(data==null?new ArrayList<RefundBean>():data,false);
                    }
                }));
    }

    @Override
    public View createContentView() {
        // The view returned here is the plain empty view from EmptyViewUtils.
        return EmptyViewUtils.getNormalEmptyview(context);
    }
}
