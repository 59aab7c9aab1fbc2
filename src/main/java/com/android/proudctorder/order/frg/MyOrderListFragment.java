/*
 * Loads and shows one tab of the user's orders, filtered by the OrdersState given to the
 * constructor, with refresh and load-more from the base refresh fragment. loadData turns the state
 * into a status code plus an optional keyword, requests a page of up to 100 orders, and sends the
 * result to MessageHandler. MessageHandler tags each order with a display state and passes the
 * page to setData. EventBus events for cancel, pay, delete, receive and explicit refresh requests
 * reload the list; the bus is registered in onResume and released in onDestroy.
 */
package com.android.proudctorder.order.frg;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.bus.DeleteSuccessBus;
import com.android.common.bean.bus.OrderCancleSuccessBus;
import com.android.common.bean.bus.OrderPaySuccessBus;
import com.android.common.bean.bus.ReceiveSuccessBus;
import com.android.common.bean.bus.RefreashOrderListBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.EmptyViewUtils;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderDetailActivity;
import com.android.proudctorder.order.adapter.OrderListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
@SuppressLint("ValidFragment")
public class MyOrderListFragment extends BaseRefreashFragment<OrderListBean.ListBean> {

    OrdersState ordersState;
    MessageHandler handler;
    @SuppressLint("ValidFragment")
    public MyOrderListFragment(OrdersState ordersState) {
        this.ordersState = ordersState;
    }

    /**
     * With no state set, no status branch in loadData matches, so the request carries no status
     * parameter.
     */
    public MyOrderListFragment() {
    }

    boolean searchMode = false;

    private String keyword;

    /**
     * An empty keyword hides the list instead of loading; a non-empty one loads at once with the
     * keyword added to the request.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    public void setSearchMode(boolean searchMode) {  //当设置为搜索模式，加载数据特殊处理，keyworad不为空
        this.searchMode = searchMode;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  cancleSuccess(OrderCancleSuccessBus bus) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  cancleSuccess(OrderPaySuccessBus bus) {
        refresh();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSuccessBus(DeleteSuccessBus bus) {
        refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSuccessBus(ReceiveSuccessBus bus) {

        // Only the DaiShouHuo tab reloads on a receive event; the other tabs ignore it.
        if(ordersState == OrdersState.DaiShouHuo)
        refresh();
    }


    @Override
    public void initArgs() {
        // The handler must exist before any loadData callback fires, since onSuccess and
        // onDisposable both post to it.
        handler = new MessageHandler();
        getRecyclerView().setBackgroundColor(context.getResources().getColor(R.color.kmF9F9F9));
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        OrderListAdapter adapter = new OrderListAdapter(R.layout.item_jishou_order_list, getDataList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the order from the adapter's data and opens the detail screen by tradeId,
                // turned into a string by concatenation, rather than by list index.
                List<OrderListBean.ListBean> bean = getAdapter().getData();

                OrderDetailActivity.start(context, bean.get(position).tradeId+"");
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  refreashOrderListBus(RefreashOrderListBus bus) { //刷新订单列表
        refresh();
    }

    @Override
    public void loadData() {
        // In search mode nothing is requested until search() has set a keyword, so the list is
        // never filled with unfiltered orders.
        if (searchMode && TextUtils.isEmpty(keyword)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + pageIndex);
        map.put("size", "100");
        if (ordersState == OrdersState.QuanBu) {
            map.put("status", "0");
        }

        if (ordersState == OrdersState.DaiFuKuan) {
            map.put("status", "1");
        }

        if (ordersState == OrdersState.DaiFaHuo) {
            map.put("status", "2");
        }

        if (ordersState == OrdersState.DaiShouHuo) {
            map.put("status", "3");
        }

       //订单状态 0 全部 1待付款 2待发货 3待收货 4已完成
        if (ordersState == OrdersState.YiWanCheng) {
            map.put("status", "4");
        }

        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        // Results are not applied here. onSuccess wraps the page in a what 1 message and
        // onDisposable sends what 2, so both filling the list and ending the refresh run in
        // handleMessage.
        getApiService3().orderList(map).compose(BasePresenter.<OrderListBean>getTransformer()).subscribe(new WrapperObserver<OrderListBean>(context, new WrapperObserverCallBack<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data, String msg) {
                Message message = new Message();
                message.what = 1;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void onError(String error) {
                // A transport error shows the network-error view, while a failure reported by the
                // server reloads the empty view.
                showNetError();
            }

            @Override
            public void onFailure(String error, String msg) {
                reloadEmptyView();
            }

            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        }));
    }

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    OrderListBean data = (OrderListBean) msg.obj;
                    // Response status codes are shifted from the request codes: response 0 maps to
                    // DaiFuKuan, which is requested as 1, and 2 and 3 both map to DaiShouHuo. A
                    // value outside 0 to 4, -1 and -2 leaves ordersStateType unchanged.
                    for(int i = 0;i<data.list.size();i++){
                        OrderListBean.ListBean listBean = data.list.get(i);
                        if(listBean.status == 0){
                            listBean.ordersStateType = OrdersState.DaiFuKuan;
                        }
                        if(listBean.status == 1){
                            listBean.ordersStateType = OrdersState.DaiFaHuo;
                        }
                        if(listBean.status == 2 || listBean.status == 3){
                            listBean.ordersStateType = OrdersState.DaiShouHuo;
                        }
                        if(listBean.status == 4){
                            listBean.ordersStateType = OrdersState.YiWanCheng;
                        }
                        if(listBean.status == -1){
                            listBean.ordersStateType = OrdersState.YiQuXiao;
                        }
                        if(listBean.status == -2){
                            listBean.ordersStateType = OrdersState.JIAOYIGUANBI;
                        }
                    }
                    setData(data.list, data.hasNextPage);
                    break;
                case 2:
                    finishRefresh();
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();

        // Every resume reloads the current page when a user is logged in, so changes made on other
        // screens show on return.
        if(UserUtils.isLogin()) {
            loadData();
        }
    }

    @Override
    public View createContentView(){
        return EmptyViewUtils.getCommonEmptyView(context, R.mipmap.empty_order,"暂无订单","去逛逛吧~");
    }

}
