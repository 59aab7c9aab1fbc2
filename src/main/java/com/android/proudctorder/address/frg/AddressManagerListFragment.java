/*
 * Shows the user's addresses in a pull-to-refresh list with no paging and reloads them from the
 * server each time the fragment resumes. The host activity's isChoose extra switches row taps
 * between two modes: in choose mode the tapped address is posted on the default EventBus and the
 * activity closes; otherwise, like the edit button, the tap opens the edit screen with the address
 * id as a string. The adapter is built on the fragment's own data list, so positions from either
 * click index getDataList() directly.
 */
package com.android.proudctorder.address.frg;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.baserefresh.BaseRefreashFragment;
import com.android.common.bean.AddressListBean;
import com.android.common.bean.bus.AddressSelectBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.EmptyViewUtils;
import com.android.proudctorder.ActivityLauncher;
import com.android.proudctorder.R;
import com.android.proudctorder.address.adapter.AddressListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class AddressManagerListFragment extends BaseRefreashFragment<AddressListBean> implements AddressListAdapter.EditClickListener{
    @Override
    public void onEditClick(int position) {
        int id = getDataList().get(position).id ;
        ActivityLauncher.startAddressEdit(context,id+"");
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Defaults to false, so the list opens in edit mode when the activity has no intent or no
     * isChoose extra.
     */
    boolean chooseMode = false ;
    @Override
    public void initArgs() {
        hideToolbar();
        Intent intent = getActivity().getIntent();
        if(intent!=null){
            chooseMode = intent.getBooleanExtra("isChoose",false);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        final AddressListAdapter adapter = new AddressListAdapter(context, getDataList()) ;
        adapter.setEditClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if(chooseMode){
                    AddressSelectBus addressSelectBus = new AddressSelectBus();
                    addressSelectBus.addressListBean = adapter.getData().get(position);
                    EventBus.getDefault().post(addressSelectBus);

                    // The activity closes right after posting, so the chosen address leaves this
                    // screen only as the event.
                    getActivity().finish();
                }else{

                    int id = getDataList().get(position).id ;
                    ActivityLauncher.startAddressEdit(context,id+"");
                }
            }
        });
        // The refresh view is set up here, inside createAdapter, and a pull simply reruns
        // loadData.
        swipeRefreash.setColorSchemeColors(getResources().getColor(R.color.tv_grey));
        swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return DkUIUtils.getDecoration1(context);
    }

    @Override
    public View createContentView() {
        return EmptyViewUtils.getNormalEmptyview(context) ;
    }

    @Override
    public void loadData() {
        // One request returns the list that replaces the shown data; with load-more off there is
        // no second page to fetch.
        getApiService3().getAddressList("")
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context,new WrapperObserverCallBack<ArrayList<AddressListBean>>(){
                    @Override
                    public void onDisposable(Disposable d) {
                        // The refresh spinner is stopped from onDisposable, the only callback
                        // besides onSuccess that does anything; onError and onFailure leave the
                        // current list as it is.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(ArrayList<AddressListBean> data, String msg) {
                        setData(data,false);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                })
                ) ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the edit screen once the user returns
        // to this list.
        loadData();
    }
}
