/*
 * Backs a product search screen: it loads brand and category filter options together, then runs
 * searches with optional keyword, filters, price range and sort order. The listener is fixed at
 * construction and read when results arrive. The filter load zips two requests into one map and
 * unpacks it into two lists. searchProducts builds its query from the non-null arguments only and
 * delivers one page of results.
 */
package com.example.home.presenter;

import android.content.Context;

import com.android.common.bean.MaterialProductResponce;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductCategoryBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSearchPresenter extends BasePresenter {

    /**
     * Set only by the constructor here; a null listener makes every result be dropped.
     */
    private ProductSearchListener listener;
    private Context context;

    public ProductSearchPresenter(Context context, ProductSearchListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public interface ProductSearchListener {
        void onFilterOptionsLoaded(List<ProductBrandBean> brands, List<ProductCategoryBean> categories);
        void onSearchFailed(String s);
        void onSearchResultsLoaded(List<ProductMessageBean> products);
    }

    public void loadBrandsAndCategories() {
        Observable<BaseResponseBean<List<ProductBrandBean>>> s1 = RetrofitHelper.getInstance().getApiService()
                .getProductBrand().compose(getTransformer());

        Observable<BaseResponseBean<List<ProductCategoryBean>>> s2 = RetrofitHelper.getInstance().getApiService()
                .getProductCategory().compose(getTransformer());

        // zip waits for both requests. If either errors, the empty failure consumer runs and the
        // listener is not called. The Disposable returned by subscribe goes to addDisponsable.
        addDisponsable(Observable.zip(s1, s2, new BiFunction<BaseResponseBean<List<ProductBrandBean>>,
                BaseResponseBean<List<ProductCategoryBean>>, HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> apply(BaseResponseBean<List<ProductBrandBean>> brandList,
                                             BaseResponseBean<List<ProductCategoryBean>> categoryList) throws Exception {
                HashMap<String, Object> returnMap = new HashMap<>();
                // A code other than "OK" leaves that key out of the map, which accept then turns
                // into an empty list.
                if (brandList.code.equals("OK")) {
                    returnMap.put("brand", brandList.data);
                }
                if (categoryList.code.equals("OK")) {
                    returnMap.put("category", categoryList.data);
                }
                return returnMap;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, Object>>() {
            @Override
            public void accept(HashMap<String, Object> obj) throws Exception {
                if (listener != null) {
                    // A missing key yields a new empty list, but a present key whose data was null
                    // yields null. The cast needs the stored list to be an ArrayList; any other
                    // List type throws ClassCastException inside accept.
                    ArrayList<ProductBrandBean> brands = obj.containsKey("brand") ? (ArrayList<ProductBrandBean>) obj.get("brand") : new ArrayList<ProductBrandBean>();
                    ArrayList<ProductCategoryBean> categories = obj.containsKey("category") ? (ArrayList<ProductCategoryBean>) obj.get("category") : new ArrayList<ProductCategoryBean>();
                    listener.onFilterOptionsLoaded(brands, categories);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    public void searchProducts(String keyword, String brandIds, String categoryIds,
                               String orderBy, boolean isDesc, String minPrice, String maxPrice) {
        HashMap<String, String> params = new HashMap<>();
        // Only null omits a parameter; any non-null string is sent as given, with no trimming or
        // validation.
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (brandIds != null) {
            params.put("brandIds", brandIds);
        }
        if (categoryIds != null) {
            params.put("categoryIds", categoryIds);
        }
        if (orderBy != null) {
            params.put("orderBy", orderBy);
        }
        // isDesc is always sent, as "true" or "false".
        params.put("isDesc", "" + isDesc);
        if (minPrice != null) {
            params.put("minPrice",minPrice);
        }
        if (maxPrice != null) {
            params.put("maxPrice",maxPrice);
        }
        params.put("page", "1");
        // Only the first page of 20 results is requested.
        params.put("size", "20");

        RetrofitHelper.getInstance().getApiService()
                .productSearch(params).compose(getTransformer())
                .subscribe(new WrapperObserver<MaterialProductResponce>(context, new WrapperObserverCallBack<MaterialProductResponce>() {
                    private void handleSearch(MaterialProductResponce data, String message) {
                        if (listener != null) {
                            // data.list is forwarded as received, so null or empty lists reach the
                            // listener unchanged.
                            listener.onSearchResultsLoaded(data.list);
                        }
                    }

                    @Override
                    public void onSuccess(MaterialProductResponce data, String msg) {
                        handleSearch(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if(listener!=null) {
                            listener.onSearchFailed(msg);
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }
                }));
    }
}
