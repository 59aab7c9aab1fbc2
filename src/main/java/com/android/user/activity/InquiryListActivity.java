/*
 * Shows the user's project inquiries in a vertical RecyclerView, or an empty-state text when there
 * are none. The title bar's right-hand text opens InquiryDetailActivity in add mode through its
 * ARouter path. loadInquiryList fetches a single page of up to 100 items and refreshes the shared
 * list in place; it is called from initData and again from onResume, so a new inquiry appears
 * after returning from the add screen.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.InquiryListBean;
import com.android.common.bean.ListInquiryData;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.adapter.InquiryListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/InquiryListActivity")
public class InquiryListActivity extends BaseActivity {
    @BindView(R2.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced, with notifyDataSetChanged after each refill.
     */
    private List<InquiryListBean> inquiryList;
    private InquiryListAdapter inquiryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_list_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(InquiryListActivity.this)
                .setTitle("我的项目咨询")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setRightText("十", new ShareClickListener() {
                    @Override
                    public void onClick() {
                        // Only "isAdd" is passed, so the detail screen gets no inquiryId and shows
                        // a blank form.
                        ARouter.getInstance().build("/user/InquiryDetailActivity")
                                .withBoolean("isAdd",true).navigation();
                    }
                })
                .setRightTextColor(getResources().getColor(R.color.c_F6902A))
                .setBackgroundColor(getResources().getColor(R.color.white)).build();

        inquiryList = new ArrayList<>();
        inquiryAdapter = new InquiryListAdapter(this, inquiryList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(inquiryAdapter);

        loadInquiryList();

    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    public void loadInquiryList() {
        Map<String, String> paramsMap = new HashMap<>();
        // Page and size go as strings; only the first page is requested, so at most 100 inquiries
        // are shown.
        paramsMap.put("pageIndex", "1");
        paramsMap.put("pageSize", "100");
        RetrofitHelper.getInstance().getApiService().getInquiryList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<ListInquiryData>(this, new WrapperObserverCallBack<ListInquiryData>() {

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    // Errors and failures are ignored, leaving the previous list and visibility
                    // unchanged.
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onSuccess(ListInquiryData bean, String msg) {
                        // A null bean keeps the old items; otherwise they are replaced by
                        // bean.list.
                        if (bean != null) {
                            inquiryList.clear();
                            inquiryList.addAll(bean.list);
                            inquiryAdapter.notifyDataSetChanged();
                        }
                        // Checked after every successful response: an empty result hides the list
                        // and shows tv_empty, while one or more items do the reverse.
                        if (inquiryList.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the list picks up anything submitted in
        // InquiryDetailActivity.
        loadInquiryList();
    }
}
