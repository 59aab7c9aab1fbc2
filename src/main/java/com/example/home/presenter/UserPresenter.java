/*
 * Loads the signed-in user's profile and order counts for a listener. loadUserInfo checks login
 * state first and sends nothing if the user is logged out, while loadOrderCount always sends its
 * request. Both use the shared Retrofit service with the base transformer and pass their
 * Disposables to addDisponsable. Results go to the listener field as read when they arrive.
 */
package com.example.home.presenter;

import android.content.Context;

import com.android.common.bean.OrderContBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class UserPresenter extends BasePresenter {

    /**
     * May be null; each callback checks it, so results arriving without a listener are dropped.
     */
    private UserListener listener;
    private Context context;

    public UserPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public interface UserListener {
        void onUserInfoLoaded(UserInfoBean userInfoBean);

        void onOrderCountLoaded(OrderContBean orderCountBean);

        void onUserInfoFailed(String s);
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

    public void loadUserInfo() {
        // 检查登录状态
        if (!UserUtils.isLogin()) {
            // Returning here fires no callback at all, so a logged-out caller receives neither
            // onUserInfoLoaded nor onUserInfoFailed.
            return;
        }

        // Nothing is put in the map, so the request carries no query values.
        HashMap<String, String> params = new HashMap<String, String>();
        RetrofitHelper.getInstance().getApiService()
                .requestUserInfo(params).compose(getTransformer())
                .subscribe(new WrapperObserver<UserInfoBean>(context, new WrapperObserverCallBack<UserInfoBean>() {
                    private void handleUser(UserInfoBean data, String message) {
                        if (listener != null) {
                            // data is forwarded without a null check, so the listener may receive
                            // null.
                            listener.onUserInfoLoaded(data);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean data, String msg) {
                        handleUser(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if(listener!=null) {
                            // Only the server's message is passed on; the code is dropped.
                            listener.onUserInfoFailed(msg);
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
    // 加载订单数量
    public void loadOrderCount() {
        // Unlike loadUserInfo, this request is sent whether or not UserUtils reports a login.
        RetrofitHelper.getInstance().getApiService()
                .getOrderCount().compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver<OrderContBean>(context, new WrapperObserverCallBack<OrderContBean>() {
                    @Override
                    public void onSuccess(OrderContBean data, String msg) {
                        handleOrderCount(data, msg);
                    }

                    private void handleOrderCount(OrderContBean data, String message) {
                        if (listener != null) {
                            // The count bean is forwarded as received, null included.
                            listener.onOrderCountLoaded(data);
                        }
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
