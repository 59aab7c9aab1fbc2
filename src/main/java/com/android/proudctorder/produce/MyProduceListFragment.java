/*
 * Paged, pull-to-refresh list of production orders for one status code, built on
 * BaseRefreashFragment. loadData chooses the endpoint: status 9 calls getBackMoneyList, and any
 * other status calls prodList with the status included. Both requests send page, a size of 10 and
 * keyword, then pass the list and hasNextPage to setData. onResume registers for the event bus and
 * reloads from page 1 when a user is logged in, and cancel or pay events trigger refresh(). In
 * search mode nothing is requested until setKeyword supplies a non-empty keyword.
 */
package com.android.proudctorder.produce;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.ProduceOrderListBean;
import com.android.common.bean.bus.OrderCancleSuccessBus;
import com.android.common.bean.bus.OrderPaySuccessBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.EmptyViewUtils;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyProduceListFragment extends BaseRefreashFragment<ProduceOrderListBean.ListBean> {

    /**
     * Leaves status at 0, so an instance made this way lists with status 0.
     */
    public MyProduceListFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyProduceListFragment(int status) {
        this.status = status;
    }

    int status;

    /**
     * Starts empty, so ""+keyword sends an empty keyword outside search mode.
     */
    public String keyword="";
    boolean searchMode=false;

    /**
     * The recycler view must already exist before this is called. An empty keyword only hides the
     * list (INVISIBLE keeps its space) and skips loading; any other keyword shows it and loads the
     * current pageIndex.
     */
    public void setKeyword(String keyword){
        this.keyword=keyword;
        if(TextUtils.isEmpty(keyword)){
            recyclerView.setVisibility(View.INVISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * When true, loadData refuses to run while keyword is empty.
     */
    public void setSearchMode(boolean searchMode){
        this.searchMode=searchMode;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The two handlers share a name but differ in event type, which is what EventBus dispatches
     * on; both run on the main thread and reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleSuccess(OrderCancleSuccessBus testBean) {
        refresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleSuccess(OrderPaySuccessBus testBean) {
        refresh();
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
        // The adapter also gets status, so rows can differ per tab.
        ProduceOrderListAdapter orderAdapter = new ProduceOrderListAdapter(R.layout.item_produce_order_list, getDataList(),status);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data at click time, so the position matches what was
                // loaded through setData.
                List<ProduceOrderListBean.ListBean> listBeans= (List<ProduceOrderListBean.ListBean>) getAdapter().getData();
                // Rows in the status 9 tab open the refund detail screen; every other tab opens
                // the order detail screen with false. The numeric id is turned into a string by
                // appending "".
                if(status==9){
                    ProduceRefundDetailActivity.start(context,listBeans.get(position).id+"");
                }else {
                    ProduceOrderDetailActivity.start(context, listBeans.get(position).id+"" ,false);
                }
            }
        });
        return orderAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void loadData() {
        // Guard for search mode: with keyword "" this returns before any request, so an empty
        // search never loads the full list.
        if(searchMode&&TextUtils.isEmpty(keyword)){
            return ;
        }
        Observable<BaseResponseBean<ProduceOrderListBean>> dataObservable = null;
        WrapperObserver wrapperObserver=null;
        if(status==9){
            HashMap<String, String> paramMap = new HashMap<>();
            // pageIndex comes from the base class; for example, page 1 with size 10 asks for the
            // first ten rows.
            paramMap.put("page", "" + pageIndex);
            paramMap.put("size", "10");
            paramMap.put("keyword",""+keyword);
            // This request carries no status parameter, since the status 9 tab uses its own
            // endpoint.
            dataObservable = getApiService3().getBackMoneyList(paramMap).compose(BasePresenter.getTransformer());
            wrapperObserver= new WrapperObserver<ProduceOrderListBean>(context, new WrapperObserverCallBack<ProduceOrderListBean>() {
                @Override
                public void onSuccess(ProduceOrderListBean data, String msg) {
                    // hasNextPage tells the base class whether load-more may ask for another page.
                    setData(data.list, data.hasNextPage);
                }

                @Override
                public void onDisposable(Disposable d) {
                    finishRefresh();
                }

                // On this branch an error leaves the view unchanged, while the other branch shows
                // the network error view.
                @Override
                public void onError(String errorMsg) {

                }

                @Override
                public void onFailure(String message, String stateCode) {
                    // A failure reply swaps in the empty view built by createContentView.
                    reloadEmptyView();
                }
            });
        }else{
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("page", "" + pageIndex);
            paramMap.put("size", "10");
            paramMap.put("status", ""+this.status);
            paramMap.put("keyword", ""+keyword);
            dataObservable = getApiService3().prodList(paramMap).compose(BasePresenter.getTransformer());
            wrapperObserver= new WrapperObserver<ProduceOrderListBean>(context, new WrapperObserverCallBack<ProduceOrderListBean>() {
                @Override
                public void onSuccess(ProduceOrderListBean data, String msg) {
                    setData(data.list, data.hasNextPage);
                }

                @Override
                public void onDisposable(Disposable d) {
                    finishRefresh();
                }

                @Override
                public void onError(String errorMsg) {
                    showNetError();
                }

                @Override
                public void onFailure(String message, String stateCode) {
                    reloadEmptyView();
                }
            });
        }
        // Both branches assign dataObservable and wrapperObserver, so neither is null here.
        dataObservable.subscribe(wrapperObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, while registration happens in onResume.
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
        if ( UserUtils.isLogin()) {
            // Each return to the screen starts again from the first page, so the whole list is
            // reloaded.
            pageIndex = 1;
            loadData();
        }
    }


    @Override
    public View createContentView() {

        // Content shown when the list is empty: an order icon with two short lines of text.
        return EmptyViewUtils.getCommonEmptyView(context, R.mipmap.empty_order, "暂无订单", "去逛逛吧~");
    }


}
