/*
 * Shows one unpaged list of logistics companies and hands back the one the user taps. loadData
 * fetches the whole list once and gives it to the base refresh fragment. Tapping a row posts that
 * LogisCompanyBean on the default EventBus and closes the hosting activity, so any subscriber to
 * that bean type receives the choice.
 */
package com.android.proudctorder.order.frg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.LogisCompanyBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.EmptyViewUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.order.adapter.LogisCompanyAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class LogisCompanyFragment  extends BaseRefreashFragment<LogisCompanyBean> {
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void  initArgs() {
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter and the click handler share getDataList(), so position indexes straight into
        // the loaded companies.
        LogisCompanyAdapter adapter = new LogisCompanyAdapter(R.layout.item_logis_select, getDataList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogisCompanyBean companyBean = getDataList().get(position);

                EventBus.getDefault().post(companyBean);

                // getActivity() is null while the fragment is detached, hence the check before
                // finishing.
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void loadData() {
        getApiService3().getLogisCompany().compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver<ArrayList<LogisCompanyBean>>(context, new WrapperObserverCallBack<ArrayList<LogisCompanyBean>>() {
            @Override
            public void onSuccess(ArrayList<LogisCompanyBean> data, String msg) {
                // false marks that no further page exists, which fits load-more being disabled.
                setData(data, false );
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String error, String msg) {

            }

            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {
                // The loading state is ended only here; onError and onFailure leave the list as it
                // was.
                finishRefresh();
            }
        }));
    }


    @Override
    public View createContentView(){
        return EmptyViewUtils.getListEmptyViewCenter(context,"暂无数据");
    }
}
