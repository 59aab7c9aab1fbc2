/*
 * Cart and product-detail requests. Each method builds a parameter map, calls an endpoint through
 * RetrofitHelper's API service and passes the outcome to a single ShopCartCallback. Every result
 * handler checks that callback for null and drops the result when none is set. Server failures
 * reach the callback only in the two detail requests, and onError is empty in every request.
 */
package com.android.common.presenter;

import android.content.Context;

import com.android.common.bean.ProductDetailBean;
import com.android.common.bean.ShopCartBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class ShopCartPresenter  extends BasePresenter {
    private Context context = null;
    private ShopCartCallback callback = null;

    public ShopCartPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void loadCartCount() {
        // Subscribes on the io scheduler and delivers on the Android main thread directly, without
        // getTransformer. The count is the number of cart entries: a list of 3 entries gives 3,
        // and a null list gives 0.
        RetrofitHelper.getInstance().getApiService().cartList().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
            @Override
            public void onDisposable(Disposable d) {

            }

            @Override
            public void onSuccess(Object result, String msg) {
                showCartCount((List<ShopCartBean>) result, msg);
            }

            public void showCartCount(List<ShopCartBean> result, String msg) {
                if (callback != null) {
                    callback.showCartCount(result != null ? result.size() : 0);
                }
            }

            // Failures and errors leave the callback untouched, so any count already shown stays
            // as it was.
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onError(String msg) {

            }
        }));
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and passing null silences
     * every response.
     */
    public void setCallback(ShopCartCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the id under the key goodsId to requestProductDetail. loadProductDetail does the same
     * through getProductDetail with the key id, and both route success to showProductDetail and
     * failure to onDetailFailed.
     */
    public void loadProductDetailByGoodsId(String goodsId) {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("goodsId", goodsId);
        RetrofitHelper.getInstance().getApiService().requestProductDetail(mMap).compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }

                    @Override
                    public void onSuccess(Object result, String msg) {
                        showProductDetail((ProductDetailBean) result, msg);
                    }

                    public void showProductDetail(ProductDetailBean result, String msg) {
                        if (callback != null) {
                            callback.showProductDetail(result);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (callback != null) {
                            callback.onDetailFailed();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }

    /**
     * quantity is sent as the string num unchanged, and skuId and goodsId go under their own
     * names.
     */
    public void addToCart(String skuId, String goodsId, String num) {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("skuId", skuId);
        mMap.put("goodsId", goodsId);
        mMap.put("quantity", num);
        RetrofitHelper.getInstance().getApiService().requestAddShopCar(mMap).compose(getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<Object>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }

                    @Override
                    public void onSuccess(Object result, String msg) {
                        // The server's message is shown before the callback is notified, so the
                        // toast appears even when no callback is set.
                        DkToastUtils.showToast(msg);
                        if (callback != null) {
                            callback.onAddToCartSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Every failure code gets the same fixed out-of-stock toast, and the
                        // callback is not told.
                        DkToastUtils.showToast("库存不足");
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }

    public void loadProductDetail(String goodsId) {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("id", goodsId);
        RetrofitHelper.getInstance().getApiService().getProductDetail(mMap).compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }

                    @Override
                    public void onSuccess(Object result, String msg) {
                        showProductDetail((ProductDetailBean) result, msg);
                    }

                    public void showProductDetail(ProductDetailBean result, String msg) {
                        if (callback != null) {
                            callback.showProductDetail(result);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (callback != null) {
                            callback.onDetailFailed();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }

    /**
     * showCartCount receives the entry count and showProductDetail the bean from either detail
     * request. onDetailFailed fires on a failure from either detail request, and
     * onAddToCartSuccess after a successful add.
     */
    public interface ShopCartCallback {
        void showCartCount(int count);

        void showProductDetail(ProductDetailBean result);

        void onDetailFailed();

        void onAddToCartSuccess();
    }

}
