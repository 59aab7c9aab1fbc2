/*
 * Shows the products of one category in a vertical list with pull-to-refresh. initData reads the
 * category id and title from the launching intent, builds the title bar, list and HomePresenter,
 * and requests the first load. The presenter reports back through HomeListener, and only
 * onProductsLoaded acts on it: it replaces the list contents and toggles the empty-state text. The
 * same id is captured once and reused for every refresh.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.ProductMessageBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.adapter.ProductLibraryAdapter;
import com.example.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/home/HomeCategoryListActivity")
public class HomeCategoryListActivity extends BaseActivity implements HomePresenter.HomeListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView ;
    @BindView(R2.id.tv_empty)
    TextView tv_empty ;
    @BindView(R2.id.swipeRefreash)
    SwipeRefreshLayout swipeRefreash ;

    private HomePresenter presenter ;
    private List<ProductMessageBean> products ;
    ProductLibraryAdapter productAdapter ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_category_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id is read once and captured by the refresh listener, so every reload asks for the
        // same category; it is passed on as is, even when the extra is absent and it is null.
        final String id = getIntent().getStringExtra("id") ;
        String title = getIntent().getStringExtra("title") ;
        // With no title extra, a fixed default title is shown instead.
        TitleBarBuilder.with(this).setTitle(title == null ? "商品列表" : title)
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftImage(R.mipmap.icon_back_black).setBackgroundColor(getResources().getColor(R.color.white))
                .build();

        presenter = new HomePresenter(this) ;
        presenter.setListener(this);
        products = new ArrayList<>() ;
        productAdapter = new ProductLibraryAdapter(this);
        productAdapter.setType(1);
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        recyclerView.setAdapter(productAdapter);

        // Pulling down repeats the same category request; onProductsLoaded later stops the
        // spinner.
        swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadProductsByCategory(id) ;
            }
        });
        presenter.loadProductsByCategory(id) ;
    }

    @Override
    public void onUserInfo(UserInfoBean user) {
    }

    @Override
    public void onProductsLoaded(ArrayList<ProductMessageBean> list) {
        // The spinner is stopped first, so it ends on both the initial load and a pull-to-refresh.
        swipeRefreash.setRefreshing(false);
        // Clearing before addAll makes each result replace the previous one rather than add to it.
        products.clear();
        products.addAll(list) ;
        productAdapter.setMessageList(products);
        // For example, an empty result shows tv_empty over the list; any non-empty result hides it
        // again.
        if (products.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.GONE) ;
        }
    }

    @Override
    public void onHomeDataFailed() {
    }

    @Override
    public void onHomeDataLoaded(HashMap<String, Object> map) {
    }

    @Override
    public BasePresenter getPresenter() {
        return null ;
    }
}
