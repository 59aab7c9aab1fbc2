/*
 * Loads the information feed for a listener: the category titles, and the item list for one
 * category id. Each method sends one request through the shared Retrofit service with the base
 * transformer and hands its Disposable to addDisponsable. Success and server failure are reported
 * through the listener field, read at delivery time. loadInformationList takes the category id as
 * a plain int and does not depend on loadInformationTitles having run.
 */
package com.example.home.presenter;

import android.content.Context;
import android.util.Log;

import com.android.common.bean.InformationListResponce;
import com.android.common.bean.InformationTitleBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class InformationPresenter extends BasePresenter {
    /**
     * May be null; every callback checks it before use, so results arriving with no listener are
     * dropped.
     */
    private InformationListener listener;
    private Context context;

    public InformationPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public interface InformationListener {
        void onTitlesLoaded(List<InformationTitleBean> titles);
        void onListLoaded(InformationListResponce response);
        void onLoadFailed(String message);
    }

    public void setListener(InformationListener listener) {
        this.listener = listener;
    }

    // 加载情报标题列表
    public void loadInformationTitles() {
        RetrofitHelper.getInstance().getApiService()
                .getInformationTitle().compose(getTransformer())
                .subscribe(new WrapperObserver<List<InformationTitleBean>>(context, new WrapperObserverCallBack<List<InformationTitleBean>>() {
                    private void handleTitles(List<InformationTitleBean> tabs, String message) {
                        if (listener != null) {
                            // Titles are forwarded as received, so a null or empty list reaches
                            // the listener unchanged.
                            listener.onTitlesLoaded(tabs);
                        }
                    }

                    @Override
                    public void onSuccess(List<InformationTitleBean> tabs, String msg) {
                        handleTitles(tabs, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (listener != null) {
                            // Only the server's message is passed on; the code is dropped.
                            listener.onLoadFailed(msg);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Transport errors are only logged; the listener gets no callback, so
                        // onLoadFailed covers server-reported failures only.
                        Log.i("errorMessage", errorMessage);
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }
                }));
    }

    // 加载情报列表
    public void loadInformationList(int categoryId) {
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as its decimal string, e.g. 7 becomes "7"; any int, including 0 or a
        // negative, goes out unchecked.
        params.put("categoryId", "" + categoryId);
        params.put("pageIndex", "1");
        // Only the first page of up to 100 items is requested.
        params.put("pageSize", "100");

        RetrofitHelper.getInstance().getApiService()
                .getInformationList(params).compose(getTransformer())
                .subscribe(new WrapperObserver<InformationListResponce>(context, new WrapperObserverCallBack<InformationListResponce>() {
                    private void handleList(InformationListResponce response, String message) {
                        if (listener != null) {
                            // The whole response object is passed, not just its list, so the
                            // listener unpacks it.
                            listener.onListLoaded(response);
                        }
                    }

                    @Override
                    public void onSuccess(InformationListResponce response, String msg) {
                        handleList(response, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (listener != null) {
                            listener.onLoadFailed(msg);
                        }
                    }

                    // Transport errors for the list request produce no callback and no log entry.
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
