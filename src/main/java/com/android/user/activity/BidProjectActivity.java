/*
 * Lists the user's bid projects and links to the add screen. The list is fetched again on every
 * onResume, so a bid posted on the add screen shows up when that screen finishes. A non-empty
 * reply fills the shared list behind the adapter and shows it. An empty, null, failed or error
 * reply hides the list and shows the empty-state text.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.BidProjectBean;
import com.android.common.bean.NormalBidBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.toolbar.ToolbarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.adapter.BidProjectAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/user/BidProjectActivity")
public class BidProjectActivity extends BaseActivity {


    @BindView(R2.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;

    /**
     * Both fields are set up once in initData. loadProjects only refills the list.
     */
    BidProjectAdapter adapter;
    List<BidProjectBean> projectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_project;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ToolbarBuilder.with(this).setTitle("投标项目")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setRightText("十")
                .setRightTextColor(getResources().getColor(R.color.c_F6902A))
                .setBackgroundColor(getResources().getColor((R.color.white)))
                .build();

        // The list passed to the adapter is later refilled in place rather than replaced, so the
        // field and the adapter's argument stay the same object.
        projectList = new ArrayList<>();
        adapter = new BidProjectAdapter(this, projectList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * Requests page 1 with 30 items. No further pages are asked for, so items past the first 30
     * are not shown.
     */
    public void loadProjects() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "30");
        RetrofitHelper.getInstance()
                .getApiService()
                .getBidProjectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(this, new WrapperObserverCallBack<NormalBidBean>() {

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NormalBidBean bidBean, String msg) {

                        if (bidBean != null) {

                            List<BidProjectBean> list = bidBean.list;
                            // A null list and an empty list both count as "no projects".
                            if (list != null && list.size() > 0) {

                                recyclerView.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.GONE);
                                // Clear then addAll replaces the contents instead of adding to
                                // them. This matters because the load repeats on every resume.
                                projectList.clear();
                                projectList.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // On the empty branch the old items stay in projectList, but
                                // hiding the RecyclerView keeps them off screen.
                                recyclerView.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    // Failures show the empty state, the same as an empty reply.
                    @Override
                    public void onFailure(String code, String msg) {
                        recyclerView.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onError(String errorMessage) {
                        recyclerView.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                }));
    }

    /**
     * Loading here, not in initData, also refreshes the list when returning from the add or detail
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadProjects();

    }

    /**
     * The toolbar's right text opens the add-bid screen through its route path.
     */
    @OnClick(R2.id.tv_toolbar_right)
    public void onViewClicked() {
        ARouter.getInstance().build("/user/BidAddProjectActivity").navigation();
    }
}
