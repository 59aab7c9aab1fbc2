/*
 * A fragment that shows a two-column product grid for one brand, filtered by a row of clickable
 * sub-category labels. initData reads the brand id from the "firstBrand" argument and sets up the
 * labels and the grid. It then starts loadBrandLabels and loadProducts, which run independently.
 * Clicking a label highlights it, stores its id in subCategoryId and reloads the products. brands
 * holds the label data in label order, and each label's tag is its index into brands.
 */
package com.example.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductListBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.adapter.ProductMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeProductItemFragment extends BaseFragment {
    @BindView(R2.id.autoLableHistory)
    AutoLabelUI autoLableHistory;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    /**
     * The adapter is handed this list, which is refilled in place when products arrive.
     */
    List<ProductListBean.ListBean> products;
    ProductMessageAdapter adapter;
    private String brandId;
    List<ProductBrandBean> brands;
    /**
     * This stays null until a label is clicked. While it is null or empty, loadProducts sends no
     * category filter.
     */
    private String subCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_product_product;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the brand id is empty, loadBrandLabels skips its request, but loadProducts still
        // sends one.
        brandId = getArguments().getString("firstBrand");
        brands = new ArrayList<>();
        AutoLabelUISettings autoLabelUISettings = new AutoLabelUISettings.Builder()
                .withTextColor(com.example.home.R.color.km333333)
                .withTextSize(DkUIUtils.dip2px(13))
                .withBackgroundResource(R.drawable.home_search_tab_bg)
                .withShowCross(false)
                .withLabelPadding(DkUIUtils.dip2px(6))
                .withLabelsClickables(true).build();
        autoLableHistory.setSettings(autoLabelUISettings);
        // For example, a first click on label 2 moves selectedLabelIndex from -1 to 2 and gives
        // label 2 the stroke style. A later click on label 0 restores label 2 to the default
        // style, highlights label 0 and stores 0. Clicking the already-highlighted label skips all
        // restyling but still reloads the products.
        autoLableHistory.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View label) {
                Label label1 = (Label) label;
                // The tag read here was set to the label's position in loadBrandLabels.
                int index = (int) label1.getTag();
                if (selectedLabelIndex != index) {
                    if (selectedLabelIndex == -1) {
                        selectedLabelIndex = index;
                    } else {
                        Label flabel = autoLableHistory.getLabel(selectedLabelIndex);
                        TextView textView1 = flabel.findViewById(R.id.tvLabel);
                        View linearLayout1 = flabel.findViewById(R.id.llLabel);
                        linearLayout1.setBackgroundResource(R.drawable.home_search_tab_bg);
                        textView1.setTextColor(getResources().getColor(R.color.km333333));
                    }
                    TextView textView = label1.findViewById(R.id.tvLabel);
                    View linearLayout = label1.findViewById(R.id.llLabel);
                    linearLayout.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                    textView.setTextColor(getResources().getColor(R.color.c_F6902A));
                    selectedLabelIndex = (int) label.getTag();
                }
                // The reload runs on every click, including a repeat click on the current label.
                subCategoryId = brands.get(index).id + "";
                loadProducts();
            }
        });

        products = new ArrayList<>();
        adapter = new ProductMessageAdapter(getContext(), products);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        loadBrandLabels();
        loadProducts();
    }

    /**
     * Fetches the sub-categories of the brand and turns them into labels. A failure or error is
     * ignored without any message.
     */
    public void loadBrandLabels() {
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("brandId", brandId);
        RetrofitHelper.getInstance().getApiService().getHomeSubTabList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(getContext(), new WrapperObserverCallBack() {
            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleResult((List) data, msg);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onError(String error) {

            }

            public void handleResult(List<ProductBrandBean> data, String msg) {
                // A null or empty result leaves the existing labels and brands untouched.
                if (null != data && data.size() > 0) {
                    brands.clear();
                    brands.addAll(data);

                    // The old label views are removed before new ones are added, so that label
                    // positions line up with indexes into brands.
                    autoLableHistory.removeAllViews();
                    for (int i = 0; i < brands.size(); i++) {
                        autoLableHistory.addLabel(brands.get(i).title);
                        Label label = autoLableHistory.getLabel(i);
                        // Storing the index lets the click handler find the matching entry in
                        // brands.
                        label.setTag(i);
                        View view = label.findViewById(R.id.llLabel);
                        LinearLayout linearLayout = (LinearLayout) view;
                        linearLayout.setPadding(DkUIUtils.dip2px(10), DkUIUtils.dip2px(5), DkUIUtils.dip2px(10), DkUIUtils.dip2px(5));
                    }
                }

            }
        }));
    }

    /**
     * -1 means no label is highlighted yet.
     */
    private int selectedLabelIndex = -1;

    /**
     * Requests only the first page, with up to 100 products. For example, brand "3" with no label
     * chosen sends brandId=3, page=1 and size=100.
     */
    public void loadProducts() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(subCategoryId)) {
            params.put("subCategoryId", subCategoryId);
        }

        params.put("brandId", brandId);
        params.put("page", "1");
        params.put("size", "100");
        RetrofitHelper.getInstance().getApiService().getProductList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(getContext(), new WrapperObserverCallBack() {
            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleResult((ProductListBean) data, msg);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onError(String error) {

            }

            public void handleResult(ProductListBean data, String msg) {
                // A null response changes nothing. A non-empty list replaces products and shows
                // the grid. An empty list hides the grid and shows the empty text, without
                // clearing products.
                if (null != data) {
                    List<ProductListBean.ListBean> list = data.getList();
                    if (null != list && list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        products.clear();
                        products.addAll(list);
                        adapter.notifyDataSetChanged();
                    }else {
                        tv_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

            }
        }));
    }
}
