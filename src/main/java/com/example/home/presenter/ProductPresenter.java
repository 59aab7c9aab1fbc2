/*
 * Loads product tabs and product lists for one screen. Endpoints and query values are chosen from
 * a type flag and the optional brandId state. Callers set the listener and, when browsing inside a
 * brand, call setBrandId before loadBrandsOrCategories or loadProducts. Both of those read brandId
 * at call time, so call order decides which endpoint and keys are used. type 1 goes to the
 * category and search endpoints; any other type goes to the brand-tab and product-list endpoints.
 */
package com.example.home.presenter;

import android.content.Context;

import com.android.common.bean.MaterialProductResponce;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductCategoryBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkLogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class ProductPresenter extends BasePresenter {
    /**
     * May be null; each callback checks it, so results arriving without a listener are dropped.
     */
    private ProductListener listener;
    /**
     * This field starts at -1, so the brand branches run only after setBrandId is called with a
     * brand.
     */
    private int brandId = -1;
    private Context context;
    public ProductPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public interface ProductListener {
        void onBrandsLoaded(List<ProductBrandBean> materialTabList);
        void onProductsLoaded(List<ProductListBean.ListBean> products);

        void onLoadFailed(String s);

        void onCategoriesLoaded(List<ProductCategoryBean> staticTabList);

        void onSearchResultsLoaded(List<ProductMessageBean>  productBeans) ;
    }

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }
    /**
     * Any value other than -1, 0 included, counts as a brand; passing -1 switches back to the
     * unbranded endpoints and keys.
     */
    public void setBrandId(int id){
        brandId=id;
    }
    public void loadBrandsOrCategories(int type) {
        // Declared without a type argument so each branch can assign a request with its own
        // response type; the callback's generic decides how each response is read.
        Observable s;
        // type 1 loads product categories; every other value loads brand tabs of some kind.
        if (type == 1) {
            s = RetrofitHelper.getInstance()
                    .getApiService()
                    .getProductCategory().compose(getTransformer());
            s.subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<List<ProductCategoryBean>>() {
                private void handleCategories(List<ProductCategoryBean> data, String message) {
                    if (listener != null) {
                        listener.onCategoriesLoaded(data);
                    }
                }
                @Override
                public void onSuccess(List<ProductCategoryBean> data, String msg) {
                    handleCategories(data, msg);
                }
                @Override
                public void onFailure(String code, String msg) {
                    if(listener!=null) {
                        listener.onLoadFailed(msg);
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
        } else {
            // With a brand set, that brand's sub-tabs are requested, with the id as a decimal
            // string, e.g. 12 becomes "12".
            if(brandId!=-1){
                HashMap<String, String> params = new HashMap<>();
                params.put("brandId", ""+brandId);
                s = RetrofitHelper.getInstance()
                        .getApiService()
                        .getHomeSubTabList(params).compose(getTransformer());
                s.subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<List<ProductBrandBean>>() {
                    private void handleBrands(List<ProductBrandBean> data, String message) {
                        if (listener != null) {
                            listener.onBrandsLoaded(data);
                        }
                    }

                    @Override
                    public void onSuccess(List<ProductBrandBean> data, String msg) {
                        handleBrands(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if(listener!=null) {
                            listener.onLoadFailed(msg);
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
            }else {
                // Without a brand, the top-level title categories are fetched. Both brand branches
                // report through onBrandsLoaded, so the listener receives the same list type
                // either way.
                s = RetrofitHelper.getInstance()
                        .getApiService()
                        .getProductTitleCategory().compose(getTransformer());
                s.subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<List<ProductBrandBean>>() {
                    private void handleBrands(List<ProductBrandBean> data, String message) {
                        if (listener != null) {
                            listener.onBrandsLoaded(data);
                        }
                    }

                    @Override
                    public void onSuccess(List<ProductBrandBean> data, String msg) {
                        handleBrands(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if(listener!=null) {
                            listener.onLoadFailed(msg);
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
    }

    public void loadProducts(int categoryId, int type) {
        Observable s;
        // categoryId 为 999 时不按分类筛选
        if (type == 1) {
            HashMap<String, String> params = new HashMap<>();
            // Example: categoryId 5 sends categoryIds=5, page=1, size=100, while 999 sends only
            // page and size.
            if (categoryId != 999) {
                params.put("categoryIds", "" + categoryId);
            }
            params.put("page", "1");
            params.put("size", "100");
            s = RetrofitHelper.getInstance()
                    .getApiService()
                    .productSearch(params).compose(getTransformer());
            s.subscribe(new WrapperObserver<>(context,new WrapperObserverCallBack<MaterialProductResponce>(){

                private void handleSearch(MaterialProductResponce data, String message) {
                    DkLogUtils.d("devtag2","1");
                    if (listener != null) {
                        DkLogUtils.d("devtag2","2");
                        // A null body skips the callback; a null or empty list inside a non-null
                        // body is still delivered.
                        if(data!=null) {
                            DkLogUtils.d("devtag2","3");
                            listener.onSearchResultsLoaded(data.list);
                        }
                    }
                }

                @Override
                public void onSuccess(MaterialProductResponce data, String msg) {
                    handleSearch(data, msg);
                }
                @Override
                public void onFailure(String code, String msg) {
                    if(listener!=null) {
                        listener.onLoadFailed(msg);
                    }

                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onDisposable(Disposable d) {

                }
            }));
        } else {
            HashMap<String, String> params = new HashMap<>();
            // With a brand set, the category goes out as subCategoryId next to brandId; without
            // one, it goes out as categoryId. Example: brandId 3 and categoryId 8 give brandId=3
            // and subCategoryId=8; brandId -1 and 8 give categoryId=8; brandId 3 and 999 give only
            // brandId=3.
            if(brandId!=-1){
                params.put("brandId", ""+brandId);
                if (categoryId != 999) {
                    params.put("subCategoryId", categoryId+"");
                }
            }else {
                if (categoryId != 999) {
                    params.put("categoryId", categoryId+"");
                }
            }
            params.put("page", "1");
            // Only the first page of up to 100 products is requested in either branch.
            params.put("size", "100");

            s = RetrofitHelper.getInstance()
                    .getApiService()
                    .getProductList(params).compose(getTransformer());
            s.subscribe(new WrapperObserver<>(context,new WrapperObserverCallBack<ProductListBean>(){

                private void handleProducts(ProductListBean data, String message) {

                    if (listener != null) {
                        if (data != null) {
                            // This path reports ProductListBean.ListBean items through
                            // onProductsLoaded, while the type 1 path reports ProductMessageBean
                            // items through onSearchResultsLoaded.
                            listener.onProductsLoaded(data.getList());
                        }
                    }
                }

                @Override
                public void onSuccess(ProductListBean data, String msg) {
                    handleProducts(data, msg);
                }
                @Override
                public void onFailure(String code, String msg) {
                    if(listener!=null) {
                        listener.onLoadFailed(msg);
                    }

                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onDisposable(Disposable d) {

                }
            }));
        }
    }
}
