/*
 * Lists the user's leave messages in a RecyclerView, filtered by a tab index taken from the
 * fragment arguments, and switches to an empty view when there are none. initData builds the list,
 * adapter and layout once and then calls loadData, and onResume calls loadData as well. Each
 * response is delivered on the main thread. On success it goes to showMessages, which refills
 * messageList in place and chooses which of the two views is visible.
 */
package com.android.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.UserLevelData;
import com.android.common.bean.UserLevelMessageBean;
import com.android.common.decoration.ColorDividerDecoration;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.adapter.UserLeaveMessageAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserLeaveMessageFragment extends BaseFragment {

    @BindView(R2.id.recycler)
    RecyclerView myRecyclerView;
    @BindView(R2.id.ll_empty_view)
    LinearLayout llEmptyView;
    private UserLeaveMessageAdapter adapter;
    private List<UserLevelMessageBean> messageList;
    private LinearLayoutManager layoutManager;

    /**
     * Read from the "tabIndex" argument in initRecyclerView; loadData turns it into the status
     * parameter.
     */
    int tabIndex = 0;

    public static UserLeaveMessageFragment newInstance(int tabIndex) {
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        UserLeaveMessageFragment fragment = new UserLeaveMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects a non-null list. An empty list clears messageList and shows llEmptyView; otherwise
     * messageList is replaced with data and the recycler is shown. The adapter is notified in both
     * cases, so it always matches the list's current contents.
     */
    private void showMessages(List<UserLevelMessageBean> data) {
        if (data.size() == 0) {
            messageList.clear();
            llEmptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            myRecyclerView.setVisibility(View.GONE);
        } else {
            messageList.clear();
            messageList.addAll(data);
            adapter.notifyDataSetChanged();
            llEmptyView.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before loadData, because it reads tabIndex and creates messageList and the adapter
     * that the callbacks use.
     */
    private void initRecyclerView() {
        tabIndex = getArguments().getInt("tabIndex");
        messageList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        ColorDividerDecoration decoration = new ColorDividerDecoration(getActivity(), 1, 25, getResources().getColor(R.color.white));
        myRecyclerView.addItemDecoration(decoration);
        myRecyclerView.setLayoutManager(layoutManager);
        adapter = new UserLeaveMessageAdapter(messageList, getContext());
        myRecyclerView.setAdapter(adapter);
        // With nested scrolling turned off, the list does not start nested scrolls with an
        // enclosing scrolling parent.
        myRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_leave_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRecyclerView();
        loadData();
    }

    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // the first tab requests status "1", every other tab status "2"
        params.put("status", tabIndex == 0 ? "1" : "2");

        params.put("pageIndex", "1");
        params.put("pageSize", "100");

        Observable<BaseResponseBean<UserLevelData>> observable = RetrofitHelper.getInstance().getApiService()
                .getLeaveBeanListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new WrapperObserver<UserLevelData>(getContext(), new WrapperObserverCallBack<UserLevelData>() {
            @Override
            public void onDisposable(Disposable d) {
            }

            @Override
            public void onError(String errorMessage) {
                // Errors and failure statuses both clear messageList and show the empty view in
                // place of the recycler.
                messageList.clear();
                llEmptyView.setVisibility(View.VISIBLE);
                myRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(UserLevelData data, String otherData) {
                // A null payload leaves the current list and views as they are.
                if (data != null) {
                    showMessages(data.list);
                }
            }

            @Override
            public void onFailure(String status, String errorMessage) {
                messageList.clear();
                llEmptyView.setVisibility(View.VISIBLE);
                myRecyclerView.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the load that initData starts.
        loadData();
    }
}
