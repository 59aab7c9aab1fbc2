/*
 * Paged list screen: a RecyclerView with a BaseQuickAdapter inside a SwipeRefreshLayout, where
 * subclasses supply the adapter, the empty view and the request in loadData. initData reads the
 * refresh and load-more flags, installs the listeners and starts the first load. Pull-to-refresh
 * and refresh() reset pageIndex to 1, while reaching the list end increments it before calling
 * loadData. Results come back through setData, which uses pageIndex to decide between replacing
 * and appending, then sets the adapter's load-more state from hasNextPage.
 */
package com.android.common.baserefresh;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.R;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRefreashFragment<T> extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreash)
    public SwipeRefreshLayout swipeRefreash;
    @BindView(R.id.ll_toolbar)
    public LinearLayout llToolbar;
    @BindView(R.id.ll_header)
    public FrameLayout llHeader;

    // 开启下拉刷新功能
    boolean refreshEnabled = true;
    // 空的视图
    View emptyView;
    // RecycleView的适配器
    public BaseQuickAdapter adapter;
    // 开启加载更多
    boolean loadMoreEnabled = true;

    // 要加载第几页的数据
    public int pageIndex = 1;
    // 总共有几页
    public int totalPages = 0;

    //    下拉刷新监听
    RefreshListener refreshListener;
    /**
     * Called at the start of every setData, before the spinner stops or the list changes.
     */
    LoadListener loadListener;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refreash_activtity;
    }

    /**
     * Added as a footer once the last page arrives; when null, no footer is added.
     */
    View footerView;

    // 已经加载了多少条
    public int loadCount = 0;
    // 要显示的数据源
    List<T> dataList = new ArrayList<T>();

    /**
     * The view from createContentView is kept as the empty view, not as page content.
     * createItemDecoration is called twice, once for the null check and again for the instance
     * that is added.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        View contentView = createContentView();
        refreshEnabled = isRefreshEnabled();
        loadMoreEnabled = isLoadMoreEnabled();
        initArgs();
        emptyView = contentView;
        adapter = createAdapter();
        swipeRefreash.setEnabled(refreshEnabled);
        swipeRefreash.setColorSchemeColors(getResources().getColor(R.color.tv_grey));
        adapter.setEnableLoadMore(loadMoreEnabled);

        if (refreshEnabled) {
            swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                    // The listener is notified before the reset, so it still sees the old
                    // pageIndex.
                    pageIndex = 1;
                    swipeRefreash.setRefreshing(true);
                    loadData();
                }
            });
        }

        if (loadMoreEnabled) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Incremented before loadData so the request targets the next page; for
                    // example, after page 2 loads, pageIndex becomes 3.
                    pageIndex++;
                    loadData();
                }
            });
        }
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * The listener and spinner are handled first on every call. On page 1 with an empty result,
     * the old items are cleared and the empty view is shown. On page 3 with hasNextPage false, the
     * items are appended, the footer is added once and load-more is ended.
     */
    public void setData(List<T> data, boolean hasNextPage) {
        if (loadListener != null) {
            loadListener.onDataLoaded();
        }
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        if (refreshEnabled || loadMoreEnabled) {
            if (getPageIndex() == 1) {
                dataList.clear();
                dataList.addAll(data);
                if (dataList.size() == 0) {
                    showEmptyView();
                }
            } else {
                dataList.addAll(data);
            }
            if (loadMoreEnabled) {
                if (!hasNextPage) {
                    // The footer-count check keeps the footer from being added twice if the last
                    // page is reported again.
                    if (footerView != null && getAdapter().getFooterLayoutCount() == 0) {
                        getAdapter().addFooterView(footerView);
                    }
                    getAdapter().setEnableLoadMore(false);
                    getAdapter().loadMoreEnd(true);
                } else {
                    // Before the last page the footer, if present, is removed.
                    if (getAdapter().getFooterLayoutCount() != 0)
                        getAdapter().removeAllFooterView();
                    // More pages follow (also after a refresh back to page 1 once the end was
                    // reached), so paging is on again and waits to be reached.
                    getAdapter().setEnableLoadMore(true);
                    getAdapter().loadMoreComplete();
                }
            }
        } else {
            // Without refresh or load-more enabled, every call replaces the whole list regardless of the page.
            dataList.clear();
            dataList.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    public abstract boolean isRefreshEnabled();

    public abstract boolean isLoadMoreEnabled();

    public abstract void initArgs();

    public abstract BaseQuickAdapter createAdapter();

    /*加载item装饰器*/
    public abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract void loadData();

    /**
     * Does nothing until both the adapter and emptyView have been assigned in initData.
     */
    public void showEmptyView() {
        if (getAdapter() != null) {
            if (emptyView != null) {
                getAdapter().setEmptyView(emptyView);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void hideToolbar() {
        llToolbar.setVisibility(View.GONE);
    }


    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Same reset as pull-to-refresh, but it neither notifies refreshListener nor checks
     * refreshEnabled.
     */
    public void refresh() {
        pageIndex = 1;
        swipeRefreash.setRefreshing(true);
        loadData();
    }

    public void reloadEmptyView() {
        showEmptyView();
    }

    /**
     * Ends both loading indicators without touching dataList. loadMoreComplete is posted to a
     * later pass of the UI thread queue instead of running inside this call.
     */
    public void finishRefresh() {
        if (refreshEnabled) {
            swipeRefreash.setRefreshing(false);
        }
        if (loadMoreEnabled) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getAdapter().loadMoreComplete();
                }
            });
        }
    }

    public void showNetError() {
        DkToastUtils.showToast(NetConstant.ERROR_NET);
    }

    public abstract View createContentView();

    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadListener {
        void onDataLoaded();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 注册相关事件
     */
    public void registerEventBus() {
        //把本类注入到EventBus中
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered because EventBus throws when the same subscriber registers
            // twice.
            EventBus.getDefault().register(this);
        }
    }

    //取消相关事件
    public void unregisterEventBus() {
        // Guarded so a fragment that never registered can call this without effect.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
