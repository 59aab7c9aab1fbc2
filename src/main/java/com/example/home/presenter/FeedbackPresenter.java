/*
 * Fetches one page of user feedback from one of two list endpoints and passes the entries to a
 * registered listener. A caller sets the listener, then calls loadFeedback. The request goes
 * through the shared Retrofit service and the base presenter's transformer, and the subscription's
 * Disposable is handed to addDisponsable.
 */
package com.example.home.presenter;

import android.content.Context;
import android.util.Log;

import com.android.common.bean.UserFeedBackBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter {

    /**
     * Read only when a response arrives, so a listener set or replaced after loadFeedback is
     * called still receives that call's result.
     */
    private FeedbackListener listener;
    private Context context;

    public FeedbackPresenter(Context context) {
        super(context);
        this.context =  context;
    }

    public interface FeedbackListener {
        void onFeedbackLoaded(List<UserFeedBackBean.ListBean> response);
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public void loadFeedback(int type) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the first page of up to 100 entries is requested; no later pages are fetched here.
        params.put("page", "1");
        params.put("size", "100");

        // Only type 1 selects the dealing endpoint; every other value, such as 0, 2 or -1, selects
        // the processed one.
        String url = (type == 1) ? "/api/feedback/dealing/list" : "/api/feedback/processed/list";

        RetrofitHelper.getInstance().getApiService()
                .getFeedBackList(url, params).compose(getTransformer())
                .subscribe(new WrapperObserver<UserFeedBackBean>(context, new WrapperObserverCallBack<UserFeedBackBean>() {
                    private void handleFeedback(UserFeedBackBean data, String message) {
                        // A null body or null list skips the callback, so the listener hears
                        // nothing for such a response; an empty list is still delivered.
                        if (listener != null && data != null && data.getList() != null) {
                            listener.onFeedbackLoaded(data.getList());
                        }
                    }

                    @Override
                    public void onSuccess(UserFeedBackBean data, String msg) {
                        handleFeedback(data, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if(listener!=null) {

                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.i("errorMessage",errorMessage);

                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);

                    }
                }));
    }
}
