/*
 * Shows the invoice-header list in a fragment built on BaseRefreashFragment, with pull-to-refresh
 * and load-more both turned off and the toolbar hidden. loadData fetches the headers from the API
 * service. On success it passes the list and its hasNextPage flag to setData, which fills the data
 * list that BillHeaderAdapter was built over in createAdapter.
 */
package com.android.proudctorder.bill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.BillHeaderBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 抬头管理列表
 */

public class BillLookupManagerFrament extends BaseRefreashFragment<BillHeaderBean.ListBean> {
    /**
     * Kept in a field so the same adapter instance, built over getDataList(), is still reachable
     * after createAdapter returns.
     */
    BillHeaderAdapter adapter2;
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void initArgs() {
        hideToolbar();
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        adapter2 = new BillHeaderAdapter(R.layout.item_bill_lookup_manager,getDataList());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return adapter2;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        // Row dividers come from DkUIUtils.getDecoration1 with this fragment's context.
        return DkUIUtils.getDecoration1(context);
    }

    @Override
    public void loadData() {
        // The request goes through BasePresenter's transformer before subscribing, and
        // WrapperObserver routes the outcome to the callback methods below.
        getApiService3().BillHeaderList()
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    // Hands the parsed list and its hasNextPage flag to the base class, which
                    // fills the list the adapter reads.
                    public void setHeaderData(BillHeaderBean billHeaders, String msg) {
                        setData(billHeaders.list,billHeaders.hasNextPage);
                    }

                    @Override
                    public void onDisposable(io.reactivex.disposables.Disposable d) {
                        finishRefresh();
                    }

                    @Override
                    public void onError(String flag) {

                    }

                    @Override
                    public void onFailure(String message, String code) {
                    }

                    @Override
                    public void onSuccess(Object obj, String message) {
                        // The result arrives as Object and is cast to BillHeaderBean, so any other
                        // type would throw ClassCastException here.
                        setHeaderData((BillHeaderBean) obj, message);
                    }
                }));
    }

}
