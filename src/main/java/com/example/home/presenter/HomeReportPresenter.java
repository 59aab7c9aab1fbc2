/*
 * Fetches the first page of up to 100 home report items and hands them to a listener, or signals
 * failure. The request uses the shared Retrofit service and the base transformer, and its
 * Disposable goes to addDisponsable. Server-side failures and transport errors both end in the
 * same onReportFailed call, so the listener cannot tell them apart.
 */
package com.example.home.presenter;

import android.content.Context;

import com.android.common.bean.HomeReportBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class HomeReportPresenter extends BasePresenter {

    /**
     * Read when the response arrives, so it must be set before then to receive the result.
     */
    private HomeReportListener listener;
    private Context context;

    public HomeReportPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public interface HomeReportListener {
        void onHomeReportItemsLoaded(List<HomeReportBean.HomeItemBean> items);
        void onReportFailed();
    }

    public void setListener(HomeReportListener listener) {
        this.listener = listener;
    }

    public void loadHomeReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("pageSize", "100");
        RetrofitHelper.getInstance().getApiService()
                .getHomeReport(params).compose(getTransformer())
                .subscribe(new WrapperObserver<HomeReportBean>(context, new WrapperObserverCallBack<HomeReportBean>() {
                    private void handleReport(HomeReportBean data, String message) {
                        if (listener != null) {
                            // data.list is passed as received, so a null or empty list reaches the
                            // listener unchanged.
                            List<HomeReportBean.HomeItemBean> items = data.list;
                            listener.onHomeReportItemsLoaded(items);
                        }
                    }

                    @Override
                    public void onSuccess(HomeReportBean data, String msg) {
                        handleReport(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if(listener!=null) {
                            // The failure code and message are discarded; only the fact of failure
                            // is reported.
                            listener.onReportFailed();
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        if(listener!=null) {
                            listener.onReportFailed();
                        }

                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }
                }));
    }
}
