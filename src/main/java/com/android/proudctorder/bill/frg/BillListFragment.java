/*
 * Shows a paged, pull-to-refresh list of invoice records filtered by the BillState given at
 * construction and by the public keyword. The base refresh fragment drives loading. loadData
 * builds the request from state, keyword and pageIndex, and the observer passes the returned
 * BillBean's list and hasNextPage flag to setData. The same state is also handed to the adapter,
 * so the filter applies to both the request and the row rendering.
 */
package com.android.proudctorder.bill.frg;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.BillBean;
import com.android.common.bean.BillState;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.EmptyViewUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.BillListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Describe: 开发票-发票管理fragment
 */
@SuppressLint("ValidFragment")
public class BillListFragment extends BaseRefreashFragment<BillBean.ListBean> {


    /**
     * Null when the no-argument constructor is used; none of the comparisons in loadData match
     * null, so no status parameter is sent.
     */
    BillState state;
    /**
     * Sent unchanged on every load and empty by default, so callers set it before triggering a
     * refresh to search.
     */
    public String keyword = "";

    public BillListFragment() {
    }

    //0-全部 1-未开票 2-已开票 3-已邮寄
    @SuppressLint("ValidFragment")
    public BillListFragment(BillState state) {
        this.state = state;
    }


    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public void initArgs() {
        getRecyclerView().setBackgroundColor(context.getResources().getColor(R.color.kmF9F9F9));
        hideToolbar();


    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter receives the same state used for the request filter.
        return new BillListAdapter(R.layout.item_bill, getDataList(), state);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void loadData() {
        //    0-全部 1-未开票 2-已开票 3-已邮寄
        Map<String, String> params = new HashMap<>();
        // Each of the four states maps to one status code, e.g. YI_KAI_PIAO sends "2"; a null
        // state leaves status out of the map.
        if (state == BillState.WEI_KAI_PIAO) params.put("status", "1");
        if (state == BillState.YI_KAI_PIAO) params.put("status", "2");
        if (state == BillState.YI_YOU_JI) params.put("status", "3");
        if (state == BillState.QUAN_BU) params.put("status", "0");
        params.put("keyword", keyword);
        // pageIndex comes from the base class and the page size is fixed at 10, so the server's
        // hasNextPage decides whether load-more continues.
        params.put("page", pageIndex + "");
        params.put("size", "10");
        getApiService3().billList(params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // Assumes the success payload is a BillBean; any other type throws on the
                        // cast.
                        onBillLoaded((BillBean) o ,msg);
                    }

                    @Override
                    public void onError(String response) {

                    }

                    @Override
                    public void onFailure(String response, String erroCode) {
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // The refresh indicator is ended from onDisposable, not from onSuccess or
                        // the error callbacks, so it stops whenever the observer invokes this
                        // callback.
                        finishRefresh();

                    }

                    public void onBillLoaded(BillBean body, String msg) {
                        setData(body.list, body.hasNextPage);
                    }

                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public View createContentView() {
        // The content view is the shared empty-state view with a ticket icon and a "no invoice
        // records" message.
        View emptyView = EmptyViewUtils.getCommonEmptyView(context,R.mipmap.empty_ticket,"你还没有开票记录","");
        return emptyView;
    }
}
