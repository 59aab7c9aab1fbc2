/*
 * Shows a list of report items for a message type that newInstance stores in the arguments under
 * "messageType". initData reads the type back and builds the adapter over the shared messages
 * list. Only for "SystemMessage" does it ask the presenter to load, and the presenter answers
 * through onHomeReportItemsLoaded, which refills that same list. A null type or
 * "NotificationMessage" only sets a fixed empty text, without loading.
 */
package com.example.home.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.HomeReportBean;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.presenter.HomeReportPresenter;
import com.example.home.adapter.UserMessageFragementAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信息，二级fragment
 */

public class UserMessageItemFragment extends BaseFragment implements HomeReportPresenter.HomeReportListener {
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.rootView)
    ConstraintLayout rootView;
    /**
     * Handed to the adapter in initData, so rows change only by mutating this list and then
     * notifying the adapter.
     */
    private List<HomeReportBean.HomeItemBean> messages;
    private UserMessageFragementAdapter messageAdapter;
    private HomeReportPresenter presenter;

    public static UserMessageItemFragment newInstance(String messageType) {
        Bundle bundle = new Bundle();
        bundle.putString("messageType", messageType);
        UserMessageItemFragment fragment = new UserMessageItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_user_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are set only by newInstance, so a fragment created any other way has none
        // here.
        String nameType = getArguments().getString("messageType");
        messages = new ArrayList<>();
        messageAdapter = new UserMessageFragementAdapter(nameType, getContext(), messages);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(messageAdapter);
        presenter = new HomeReportPresenter(getContext());
        // The listener must be set before loadHomeReport so the result has somewhere to go.
        presenter.setListener(this);
        // A type other than the two known names neither loads nor changes the empty text, so the
        // list stays blank.
        if (nameType != null) {
            if (nameType.equals("SystemMessage")) {
                presenter.loadHomeReport();
            } else if (nameType.equals("NotificationMessage")) {
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("暂无通知信息");
            }
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("暂无信息");
        }
    }

    @Override
    public void onReportFailed() {

    }

    @Override
    public void onHomeReportItemsLoaded(List<HomeReportBean.HomeItemBean> itemBeans) {
        // An empty result shows the empty text but does not clear rows from an earlier load.
        if (itemBeans.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            // Clearing and then adding replaces the content in place: 3 old rows and 5 new items
            // leave exactly 5.
            messages.clear();
            messages.addAll(itemBeans);
            messageAdapter.notifyDataSetChanged();
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("暂无系统公告");
        }
    }
}
