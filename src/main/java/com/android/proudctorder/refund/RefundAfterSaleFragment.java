/*
 * Fetches refund and after-sale records in one request and hands them to BaseRefreashFragment
 * through setData. The request asks for page 1 with size 100 and is sent through RetrofitHelper on
 * an IO thread, with the result handled on the main thread. Pull-to-refresh re-runs it, and
 * load-more is off. A keyword from setKeyword narrows the request; with keywordRequired set,
 * nothing is requested until a keyword exists. A null response and a network error both clear the
 * list and show a toast.
 */
package com.android.proudctorder.refund;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.RefundListBean;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.EmptyViewUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.RefundListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class RefundAfterSaleFragment extends BaseRefreashFragment<RefundListBean.ListBean> {

    /**
     * Stays null until setKeyword is called, and is only sent when it is non-empty.
     */
    private String keyword;
    /**
     * When true, loadData returns early while keyword is empty, so the list stays as it is.
     */
    private boolean keywordRequired = false;

    public RefundAfterSaleFragment() {
    }

    /**
     * An empty keyword hides the list with INVISIBLE, which keeps its space, and sends no request.
     * A non-empty keyword shows the list and reloads it. This touches recyclerView from the base
     * class, so that view must already exist.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if(TextUtils.isEmpty(keyword)){
            recyclerView.setVisibility(View.INVISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    public void setKeywordRequired(boolean keywordRequired) {
        this.keywordRequired = keywordRequired;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is disabled because the single request already asks for up to 100 rows from
        // page 1.
        return false;
    }

    @Override
    public void initArgs() {
        // The host activity builds its own title bar, so the base fragment's toolbar is hidden.
        hideToolbar();

    }

    @Override
    public BaseQuickAdapter createAdapter() {

        RefundListAdapter refundListAdapter = new RefundListAdapter(R.layout.item_refund_aftersale, getContext(), getDataList());
        refundListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 条目点击暂不处理
            }
        });

        return refundListAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        // Returning null means the rows get no divider decoration.
        return null;
    }


    @Override
    public void loadData() {
        // This guard applies only when keywordRequired is true; otherwise an empty keyword lists
        // everything.
        if(keywordRequired && TextUtils.isEmpty(keyword)){
            return;
        }

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The page and size are fixed, so any records past the first 100 are never fetched.
        stringStringHashMap.put("page", "1");
        stringStringHashMap.put("size", "100");
        if (!TextUtils.isEmpty(keyword)) {
            stringStringHashMap.put("keyword", keyword);
        }
        // subscribeOn(io) runs the call off the UI thread. observeOn(mainThread) makes setData and
        // the toasts run on the UI thread.
        RetrofitHelper.getInstance().getApiService().refundPageList(stringStringHashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseBean<RefundListBean>>() {
            @Override
            public void accept(BaseResponseBean<RefundListBean> refundListResponse) throws Exception {
                if (refundListResponse != null && refundListResponse.data != null) {
                    setData(refundListResponse.data.list,false);
                } else {
                    // Passing an empty list clears rows left from an earlier load before the toast
                    // appears.
                    setData(new ArrayList<>(),false);
                    DkToastUtils.showToast("暂无订单数据");
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any error the list is also emptied, so stale rows are not left behind the
                // failure toast.
                setData(new ArrayList<>(),false);
                DkToastUtils.showToast("加载失败");
            }
        });

    }

    @Override
    public View createContentView() {
        return EmptyViewUtils.getCommonEmptyView(context, R.mipmap.empty_order,"暂无退款售后订单","");
    }
}
