/*
 * Loads the home screen by firing six requests at once (banner, report, recommended products,
 * categories, product search and pictures) and merging their answers into one keyed map for the
 * listener. Observable.zip waits for one emission from each source before apply builds the map.
 * The listener then gets a single onHomeDataLoaded, or onHomeDataFailed if any source errors. Two
 * more methods fetch products for given categories and the user's profile, and they report through
 * the same listener field, which is read at delivery time.
 */
package com.example.home.presenter;

import android.content.Context;

import com.android.common.bean.BannerData;
import com.android.common.bean.HomeCategoryBean;
import com.android.common.bean.HomePictureBean;
import com.android.common.bean.HomeReportBean;
import com.android.common.bean.MaterialProductResponce;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasePresenter {
    /**
     * May be null; every callback checks it when a result arrives, so a missing listener just
     * drops results.
     */
    private HomeListener listener;
    private Context context;

    public HomePresenter(Context context) {
        super(context);
        this.context = context;
    }

    public interface HomeListener {
        void onHomeDataLoaded(HashMap<String, Object> map);
        void onHomeDataFailed();
        void onProductsLoaded(ArrayList<ProductMessageBean> products);
        void onUserInfo(UserInfoBean data);
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    public void loadHomeData() {
        Observable<BaseResponseBean<List<BannerData>>> s1 = RetrofitHelper.getInstance().getApiService()
                .getHomeBanner().compose(getTransformer());
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        // Asks for one report item, which suits apply, since apply keeps only the first entry of
        // the report list.
        params.put("pageSize", "1");
        Observable<BaseResponseBean<HomeReportBean>> s2 = RetrofitHelper.getInstance().getApiService()
                .getHomeReport(params).compose(getTransformer());
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("page", "1");
        // This 100-item query feeds the search request s5, whose list ends up under product_list.
        params1.put("size", "100");
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("isRecommend", "1");
        params2.put("page", "1");
        // Recommended products only, first page, at most three, for request s3, which fills the
        // material key.
        params2.put("size", "3");
        Observable<BaseResponseBean<ProductListBean>> s3 = RetrofitHelper.getInstance().getApiService()
                .getProductList(params2).compose(getTransformer());
        Observable<BaseResponseBean<List<HomeCategoryBean>>> s4 = RetrofitHelper.getInstance().getApiService()
                .getHomeCategotyList().compose(getTransformer());
        Observable<BaseResponseBean<MaterialProductResponce>> s5 = RetrofitHelper.getInstance().getApiService()
                .productSearch(params1).compose(getTransformer());
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("client", "1");
        Observable<BaseResponseBean<List<HomePictureBean>>> s6 = RetrofitHelper.getInstance().getApiService()
                .getHomePicture(params3).compose(getTransformer());

        // zip combines the first emission of every source, so when each request emits once the
        // merged stream emits once. If any source errors, zip errors and the failure consumer runs
        // instead. One failed request therefore discards the other five results. The Disposable
        // returned by subscribe goes to addDisponsable.
        addDisponsable(Observable.zip(s1, s2, s3, s4, s5, s6, new Function6<BaseResponseBean<List<BannerData>>,
                BaseResponseBean<HomeReportBean>, BaseResponseBean<ProductListBean>,
                BaseResponseBean<List<HomeCategoryBean>>,  BaseResponseBean<MaterialProductResponce>,
                BaseResponseBean<List<HomePictureBean>>, HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> apply(BaseResponseBean<List<BannerData>> banner,
                                             BaseResponseBean<HomeReportBean> report,
                                             BaseResponseBean<ProductListBean> product,
                                             BaseResponseBean<List<HomeCategoryBean>> category,
                                             BaseResponseBean<MaterialProductResponce> staticCategory,
                                             BaseResponseBean<List<HomePictureBean>> pictureList) throws Exception {
                HashMap<String, Object> returnMap = new HashMap<>();
                // A source whose code is not "OK" is left out of the map instead of failing the
                // load, so every key is optional for the listener. Example: if only the category
                // call returns another code, the map lacks product_category but keeps the other
                // keys.
                if (banner.code.equals("OK")) {
                    returnMap.put("banner", banner.data);
                }
                if (report.code.equals("OK")) {
                    HomeReportBean data = report.data;
                    // Only the first entry is stored under report, and only when the list is
                    // non-empty. A null or empty list leaves the key absent even when the code is
                    // "OK".
                    if (data.list != null && data.list.size() > 0) {
                        returnMap.put("report", data.list.get(0));
                    }
                }
                if (product.code.equals("OK")) {
                    // material holds the recommended list from s3, not the search results.
                    returnMap.put("material", product.data.getList());
                }
                if (category.code.equals("OK")) {
                    returnMap.put("product_category", category.data);
                }
                if (staticCategory.code.equals("OK")) {
                    // product_list comes from the 100-item search request s5.
                    returnMap.put("product_list", staticCategory.data.list);
                }
                if (pictureList != null) {
                    if (pictureList.code.equals("OK")) {
                        returnMap.put("picture_list", pictureList.data);
                    }
                }
                return returnMap;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, Object>>() {
            @Override
            public void accept(HashMap<String, Object> obj) throws Exception {
                if (listener != null) {
                    listener.onHomeDataLoaded(obj);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable is dropped; the listener learns only that the combined load
                // failed, not which source caused it.
                if (listener != null) {
                    listener.onHomeDataFailed();
                }
            }
        }));
    }

    public void loadProductsByCategory(String multipleCategory) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("size", "100");
        // multipleCategory is sent unchanged as categoryIds, together with page 1 and size 100.
        params.put("categoryIds", multipleCategory);

        RetrofitHelper.getInstance().getApiService()
                .productSearch(params).compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver<MaterialProductResponce>(context, new WrapperObserverCallBack<MaterialProductResponce>() {
                    private void handleProducts(MaterialProductResponce products, String message) {
                        // The list is forwarded as received, null or empty included.
                        ArrayList<ProductMessageBean> list = products.list;

                        if (listener != null) {
                            listener.onProductsLoaded(list);
                        }
                    }

                    @Override
                    public void onSuccess(MaterialProductResponce products, String msg) {
                        handleProducts(products, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String errorMessage) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }
                }));
    }

    public void loadUserInfo() {
        // Nothing is put in the map, so the request carries no query values.
        HashMap<String, String> params = new HashMap<String, String>();

        RetrofitHelper.getInstance().getApiService()
                .requestUserInfo(params).compose(getTransformer())
                .subscribe(new WrapperObserver<UserInfoBean>(context, new WrapperObserverCallBack<UserInfoBean>() {
                    private void handleUser(UserInfoBean data, String message) {
                        if (listener != null) {
                            // data is forwarded without a null check, so the listener may receive
                            // null.
                            listener.onUserInfo(data);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean data, String msg) {
                        handleUser(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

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
