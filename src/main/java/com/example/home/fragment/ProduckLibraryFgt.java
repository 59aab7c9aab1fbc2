/*
 * Shows a vertical list of products for one category, action type and optional brand, all passed
 * in through the fragment arguments. It switches to an empty-state label when a load returns
 * nothing. initData reads the arguments, builds a ProductPresenter whose listener fills the
 * adapter and sets up the RecyclerView. It then asks the presenter for products only if a category
 * was given. The product-list and search-result callbacks share the same show-or-empty logic but
 * hand the adapter different item types.
 */
package com.example.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductCategoryBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.decoration.ColorDividerDecoration;
import com.android.common.utils.DkLogUtils;
import com.example.home.R;
import com.example.home.adapter.ProductLibraryAdapter;
import com.example.home.presenter.ProductPresenter;

import java.util.List;

public class ProduckLibraryFgt extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView myRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * -1 marks a value that was not supplied; initData overwrites all three from the arguments
     * bundle.
     */
    private int actType = -1;
    private int categoryId = -1;
    private int brandId = -1;
    private LinearLayoutManager layoutManager;
    private ProductLibraryAdapter adapter;
    private ProductPresenter presenter;
    /**
     * Packs the values into the arguments so they survive fragment recreation. For example,
     * newInstance(0, 2, 15, -1) leads initData to call loadProducts(15, 2) after passing brand id
     * -1 to the presenter.
     */
    public static ProduckLibraryFgt newInstance(int position, int actType, int categoryId, int brandId) {
        Bundle args = new Bundle();
        args.putInt("tabIndex", position);
        args.putInt("actType", actType);
        args.putInt("categoryId", categoryId);
        args.putInt("brandId", brandId);
        ProduckLibraryFgt fragment = new ProduckLibraryFgt();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        // The listener fills the adapter that initRecyclerView creates, so initData calls
        // loadProducts only after both setup steps have run.
        presenter = new ProductPresenter(getActivity());
        // 设置品牌ID（如果有）
        presenter.setBrandId(brandId);
        // 设置监听器
        presenter.setListener(new ProductPresenter.ProductListener() {

            @Override
            public void onProductsLoaded(List<ProductListBean.ListBean> products) {
                DkLogUtils.d("dbgtag",products.size());
                // A non-empty list replaces the adapter's product rows and shows the list; an
                // empty one shows tv_empty and hides the list.
                if(products.size() > 0) {
                    adapter.setProductList(products);
                    myRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    tv_empty.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCategoriesLoaded(List<ProductCategoryBean> products) {
            }

            @Override
            public void onBrandsLoaded(List<ProductBrandBean> brands) {
            }

            @Override
            public void onSearchResultsLoaded(List<ProductMessageBean> products) {
                DkLogUtils.d("dbgtag2",products.size());
                if(products.size() > 0) {
                    // Search results go through setMessageList, a separate adapter path from
                    // setProductList.
                    adapter.setMessageList(products);
                    myRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    tv_empty.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadFailed(String error) {
            }
        });
    }

    private void loadProducts() {
        // With no category id, nothing is requested, so neither callback runs and the views stay
        // as inflated.
        if(categoryId != -1) {
            presenter.loadProducts(categoryId,actType);
        }

    }
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        //设置分割线
        ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.white));

        // Adds a white divider of size 25 between rows of the vertical list.
        myRecyclerView.addItemDecoration(dividerDecoration);
        //设置布局管理器
        myRecyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        adapter = new ProductLibraryAdapter(getActivity());
        // The adapter is given actType before it is attached and before any data arrives.
        adapter.setType(actType);
        myRecyclerView.setAdapter(adapter);
        // Turns off nested scrolling so that a scrolling parent, not the RecyclerView, handles the
        // drag.
        myRecyclerView.setNestedScrollingEnabled(false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fgt_product_library_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance, since getArguments() returns null
        // otherwise and these reads would throw; a missing key falls back to -1.
        actType  = getArguments().getInt("actType", -1); // 默认值为 -1
        categoryId  = getArguments().getInt("categoryId", -1); // 默认值为 -1
        brandId  = getArguments().getInt("brandId", -1); // 默认值为 -1
        initPresenter();
        initRecyclerView();
        loadProducts();
    }

}
