/*
 * A bottom-sheet dialog that walks the user through three chained choices: brand, then type, then
 * product. The three choices appear as indicator tabs over one shared list. bindView builds the
 * views and starts loadBrands. In onItemClick, picking a brand calls loadTypes, picking a type
 * calls loadProducts, and picking a product hands it to the BrandSelectListener and dismisses the
 * dialog. The three source lists all feed one displayList that the adapter draws, so showing a tab
 * means copying a source list into it and notifying the adapter. currentTab and the three selected
 * indexes, where -1 means none, decide what a row click means.
 */
package com.example.home.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.common.basedialog.BaseBottomDialog;
import com.android.common.bean.ProductBrandBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.example.home.R;
import com.example.home.adapter.FeedBackChioceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Row clicks arrive from FeedBackChioceAdapter through the ItemClickListener interface this class
 * implements.
 */
public class FeedBackChioceDialog extends BaseBottomDialog implements FeedBackChioceAdapter.ItemClickListener {
    private ImageView cancelButton;
    private MagicIndicator magicIndicator;
    /**
     * The order of the titles matches the currentTab values 0, 1 and 2, and the array length is
     * the tab count returned to the navigator.
     */
    private String[] tabTitles = {"品牌", "类型", "产品"};
    private RecyclerView recyclerView;
    private FeedBackChioceDialog.BrandSelectListener listener;
    private List<ProductBrandBean> brandList;
    private List<ProductBrandBean> typeList;
    private List<ProductBrandBean> productList;
    /**
     * This is the one list handed to the adapter in bindView. Tab switches and load results only
     * clear and refill it, so the adapter keeps reading the same instance.
     */
    private List<ProductBrandBean> displayList;
    private FeedBackChioceAdapter adapter;
    private int currentTab = 0; // 0: brand, 1: type, 2: product
    /**
     * While tab 0 is shown, displayList mirrors brandList, so the adapter position stored here
     * also indexes brandList directly.
     */
    private int selectedBrandIndex = -1;
    private int selectedTypeIndex = -1;
    private int selectedProductIndex = -1;

    /**
     * This must run after magicIndicator has been looked up in bindView, because both setNavigator
     * and the title click handlers use that field.
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws the tab underline at 2dp high and 20dp wide, in the same accent colour as
                // the selected title text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DkCommonUtils.dip2px(getContext(), 2));
                indicator.setLineWidth(DkCommonUtils.dip2px(getContext(), 20));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                titleView.setTextSize(1, 14.0f);
                titleView.setNormalColor(DkUIUtils.getColor(R.color.tv_black_333333));
                titleView.setSelectedColor(DkUIUtils.getColor(R.color.c_F6902A));
                titleView.setText(tabTitles[i]);
                titleView.setWidth(DkUIUtils.dip2px(60));
                titleView.setGravity(17);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab opens only once the step before it has a selection
                        if (i == 1) {
                            if (selectedBrandIndex == -1) {
                                DkToastUtils.showToast("请先选择品牌");
                                // The indicator and currentTab are reset to the brand tab, and the
                                // handler returns before the shared steps at the end, so
                                // displayList is left as it was.
                                magicIndicator.onPageSelected(0);
                                currentTab = 0;
                                magicIndicator.getNavigator().notifyDataSetChanged();
                                return;
                            } else {

                                // Type rows come from typeList as last filled by loadTypes;
                                // nothing is requested again here.
                                displayList.clear();
                                displayList.addAll(typeList);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (i == 2) {
                            if (selectedTypeIndex == -1) {
                                DkToastUtils.showToast("请先选择类型");
                                magicIndicator.onPageSelected(1);
                                magicIndicator.getNavigator().notifyDataSetChanged();
                                currentTab = 1;
                                return;
                            } else {

                                displayList.clear();
                                displayList.addAll(productList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any index other than 1 or 2, in practice tab 0, shows the brand
                            // list, which has no prerequisite.
                            displayList.clear();
                            displayList.addAll(brandList);
                            adapter.notifyDataSetChanged();
                        }
                        // Only tabs that passed their checks reach this point, so currentTab and
                        // the highlighted tab always agree here.
                        currentTab = i;
                        magicIndicator.onPageSelected(i);
                        magicIndicator.getNavigator().notifyDataSetChanged();
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
    }

    /**
     * The position is an index into displayList, which mirrors the source list of currentTab, so
     * it is used directly on brandList, typeList or productList. For example, on tab 1 with three
     * types, clicking position 2 unmarks the old type, marks typeList[2], and requests products
     * for the chosen brand's id together with that type's id.
     */
    @Override
    public void onItemClick(int position) {
        ProductBrandBean item = displayList.get(position);
        if (currentTab == 0) {
            // Reset previous selection
            if (selectedBrandIndex != -1) {
                // Clears the old flag first so that only one row in the list is marked as
                // selected.
                brandList.get(selectedBrandIndex).isSelected = false;
            }
            selectedBrandIndex = position;
            brandList.get(selectedBrandIndex).isSelected = true;
            // The request is asynchronous; the switch to tab 1 happens in its result handler, not
            // here. Appending "" turns the numeric id into the string the request expects.
            loadTypes(item.id + "");
            // A new brand voids any earlier type choice, so the product tab stays blocked until a
            // type is picked again.
            selectedTypeIndex=-1;
        } else if (currentTab == 1) {
            if (selectedTypeIndex != -1) {
                typeList.get(selectedTypeIndex).isSelected = false;
            }
            selectedTypeIndex = position;
            typeList.get(selectedTypeIndex).isSelected = true;
            // The brand id is read back from brandList through selectedBrandIndex, which is always
            // set by this point because the type tab cannot open without a brand.
            loadProducts(brandList.get(selectedBrandIndex).id+"",item.id+"");
            // A new type voids any earlier product choice in the same way.
            selectedProductIndex=-1;
        } else if (currentTab == 2) {
            if (selectedProductIndex != -1) {
                productList.get(selectedProductIndex).isSelected = false;
            }
            selectedProductIndex = position;
            productList.get(selectedProductIndex).isSelected = true;
            // The listener is optional; the dialog is dismissed whether or not one is set.
            if (listener != null) {
                listener.onBrandPicked(item);
            }
            dismiss();
        }
    }

    /**
     * The lists are created before the adapter because the adapter is given displayList. After the
     * views and indicator are wired, the selection state is reset and brands are loaded.
     */
    @Override
    public void bindView(View view) {
        brandList = new ArrayList<>();
        typeList = new ArrayList<>();
        productList = new ArrayList<>();
        displayList = new ArrayList<>();
        cancelButton = view.findViewById(R.id.iv_cancel);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new FeedBackChioceAdapter(getContext(), displayList);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initIndicator();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog starts with nothing selected and the brand tab highlighted before the brand
        // request is sent.
        selectedBrandIndex = -1;
        selectedTypeIndex = -1;
        selectedProductIndex = -1;
        currentTab = 0;
        magicIndicator.onPageSelected(0);
        magicIndicator.getNavigator().notifyDataSetChanged();
        loadBrands();
    }

    public void setListener(BrandSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An empty brand id returns without sending any request.
     */
    public void loadTypes(String brandId) {
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("brandId", brandId);
        // The request runs on the IO scheduler and delivers on the main thread, so the result
        // handler can touch views and lists directly.
        RetrofitHelper.getInstance().getApiService().getHomeSubTabList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(getContext(), new WrapperObserverCallBack() {
            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The response is cast unchecked to a list of ProductBrandBean.
                handleResult((List) data, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure shows the server's message, while onError does nothing.
                DkToastUtils.showToast(msg);
            }

            @Override
            public void onError(String error) {

            }

            // A non-empty result moves straight to tab 1, so the user sees the types as soon as
            // they arrive.
            public void handleResult(List<ProductBrandBean> data, String msg) {
                if (null != data && data.size() > 0) {
                    // typeList is refilled only on a non-empty result. An empty result clears it,
                    // so the previous brand's types are not offered for the new brand.
                    typeList.clear();
                    typeList.addAll(data);
                    currentTab = 1;
                    magicIndicator.onPageSelected(1);
                    magicIndicator.getNavigator().notifyDataSetChanged();
                    displayList.clear();
                    displayList.addAll(typeList);
                    adapter.notifyDataSetChanged();
                } else {
                    typeList.clear();
                    DkToastUtils.showToast("暂无该类型，选择别的品牌试试");
                }

            }
        }));
    }

    /**
     * The type filter is sent only when the type id is non-empty. Only the first page is
     * requested, with up to 100 items. For example, brandId "5" with an empty type id sends
     * brandId=5, page=1 and size=100.
     */
    public void loadProducts(String brandId, String subBrandId) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(subBrandId)) {
            params.put("subCategoryId", subBrandId);
        }

        params.put("brandId", brandId);
        params.put("page", "1");
        params.put("size", "100");
        RetrofitHelper.getInstance().getApiService().getSubFeedListProduct(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(getContext(), new WrapperObserverCallBack() {
            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleResult((List) data, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                DkToastUtils.showToast(msg);
            }

            @Override
            public void onError(String error) {

            }

            // Unlike the type result, an empty product result still switches to tab 2 and shows an
            // empty list before the toast appears.
            public void handleResult(List<ProductBrandBean> data, String msg) {
                productList.clear();
                productList.addAll(data);
                currentTab = 2;
                magicIndicator.onPageSelected(2);
                magicIndicator.getNavigator().notifyDataSetChanged();
                displayList.clear();
                displayList.addAll(productList);
                adapter.notifyDataSetChanged();
                if (data.size() == 0) {
                    DkToastUtils.showToast("暂无商品，选择别的类型试试");
                }

            }
        }));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_feed_back_chioce;
    }

    /**
     * onItemClick calls this with the product row the user picked, just before the dialog is
     * dismissed.
     */
    public interface BrandSelectListener {
        void onBrandPicked(ProductBrandBean chioceBean);
    }

    /**
     * The brand request takes no parameters. Its result refills brandList and shows it on tab 0,
     * while bindView has already moved the indicator to that tab.
     */
    public void loadBrands() {
        RetrofitHelper.getInstance().getApiService().getFeedBackBrand().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(getContext(), new WrapperObserverCallBack() {
            @Override
            public void onDisposable(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleResult((List) data, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                DkToastUtils.showToast(msg);
            }

            @Override
            public void onError(String error) {

            }

            public void handleResult(List<ProductBrandBean> data, String msg) {
                // The old brand list is replaced as a whole by the new result.
                brandList.clear();
                brandList.addAll(data);
                displayList.clear();
                displayList.addAll(brandList);
                adapter.notifyDataSetChanged();
                currentTab = 0;

            }
        }));
    }

}
