/*
 * Shows a user's feedback entries for one tab, reloading them on every resume and switching
 * between the list and an empty-state view. The tab index from the arguments picks the state value
 * sent to FeedbackPresenter. The presenter's listener passes each loaded list to showList, which
 * decides what is visible.
 */
package com.example.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.UserFeedBackBean;
import com.android.common.decoration.ColorDividerDecoration;
import com.example.home.R;
import com.example.home.adapter.UserFeedBackStateAdapter;
import com.example.home.presenter.FeedbackPresenter;

import java.util.List;

public class UserFeedBackStateFgt extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView myRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    private int tabIndex = -1;
    /**
     * The state sent to the presenter: tab 0 gives 1, tab 1 gives 2, and any other index,
     * including the -1 left when there are no arguments, keeps the default 1.
     */
    private int stateType = 1;
    private LinearLayoutManager layoutManager;
    private UserFeedBackStateAdapter adapter;
    private FeedbackPresenter presenter;
    /**
     * Only the tab index is passed in; for example, newInstance(1) makes the fragment request
     * state 2.
     */
    public static UserFeedBackStateFgt newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("tabIndex", position);
        UserFeedBackStateFgt fragment = new UserFeedBackStateFgt();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * An empty list hides the RecyclerView and shows the empty view without calling setItems;
     * otherwise the adapter is refilled and the list shown.
     */
    private void showList(List<UserFeedBackBean.ListBean> list) {
        if (list.size() == 0) {
            llEmptyView.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
        } else {
            adapter.setItems(list);
            llEmptyView.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    private void initPresenter() {
        presenter = new FeedbackPresenter(getActivity());
        presenter.setListener(new FeedbackPresenter.FeedbackListener() {

            @Override
            public void onFeedbackLoaded(List<UserFeedBackBean.ListBean> feedbackList) {
                // 更新UI显示反馈列表
                // 处理反馈数据
                showList(feedbackList);

            }



        });
        presenter.loadFeedback(stateType);
    }
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        //设置分割线
        ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.white));

        myRecyclerView.addItemDecoration(dividerDecoration);
        //设置布局管理器
        myRecyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        adapter = new UserFeedBackStateAdapter(getActivity());
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setNestedScrollingEnabled(false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fgt_feed_back_state_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments, tabIndex stays -1.
        if(getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");

        }
        if(tabIndex == 0) {
            stateType = 1;
        }else if(tabIndex == 1) {
            stateType = 2;
        }
        initPresenter();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until initData has run; after that, each resume reloads the same
        // state, so returning to the fragment refreshes the list.
        if(presenter != null) {
            presenter.loadFeedback(stateType);
        }
    }
}
