/*
 * Runs one search request per call and picks the endpoint by searchIndex: 17 queries products, 18
 * question answers, 19 brands and 20 leave messages, each with the keyword in a string map. Each
 * success is wrapped in a new NormalSearchBean with only the matching list filled, then passed to
 * SearchCallback.onSearchResult with that list's size. Cases 17 and 18 use the shared transformer,
 * record their Disposable and report errors through onError2. Cases 19 and 20 set schedulers
 * directly and ignore both disposables and errors. Any other index sends nothing.
 */
package com.android.common.presenter;

import android.content.Context;

import com.android.common.bean.BaseListBean;
import com.android.common.bean.NormalSearchBean;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.bean.UserLevelData;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BasePresenter {
    /**
     * Nullable; each callback checks it before use, so a null listener just drops results.
     */
    private SearchCallback listener;
    private Context context;

    public SearchPresenter(Context context, SearchCallback listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Cases 17 and 18 prefix pcontent with an empty string, so a null keyword is sent there as the
     * text "null", while cases 19 and 20 put it in unchanged.
     */
    public void search(int searchIndex, String pcontent) {
        HashMap<String, String> mMap = new HashMap<>();

        if (searchIndex == 17) {

            mMap.put("keyword", "" + pcontent);
            // Always requests the first page of 50 items; no later page is fetched from here.
            mMap.put("page", "1");
            mMap.put("size", "50");
            RetrofitHelper.getInstance().getApiService().getProductList(mMap)
                    .compose(BasePresenter.getTransformer())
                    .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<ProductListBean>() {
                        @Override
                        public void onDisposable(Disposable d) {
                            // Passed to addDisponsable so the presenter can dispose it later.
                            addDisponsable(d);
                        }

                        @Override
                        public void onError(String msg) {
                            if (null != listener)
                                listener.onError2(msg);
                        }

                        // Transport errors and server failures both end in onError2 with only the
                        // message, and the code is dropped.
                        @Override
                        public void onFailure(String code, String msg) {
                            if (null != listener)
                                listener.onError2(msg);
                        }

                        @Override
                        public void onSuccess(ProductListBean data, String msg) {
                            handleProductList(data, msg);
                        }

                        private void handleProductList(ProductListBean data, String msg) {
                            // productList is filled only when the reply and its list are non-null,
                            // and the count passed on is that list's size.
                            NormalSearchBean mSearchBean = new NormalSearchBean();
                            if (null != data && null != data.getList()) {
                                mSearchBean.productList = data.getList();
                            }
                            if (null != listener)
                                listener.onSearchResult(mSearchBean, mSearchBean.productList.size());

                        }
                    }));
        } else if (searchIndex == 18) {
            mMap.put("keyword", "" + pcontent);
            mMap.put("page", "1");
            // Question answers use page 1 with 20 items.
            mMap.put("size", "20");

            RetrofitHelper.getInstance().getApiService().requestQuestionAnswer(mMap)
                    .compose(BasePresenter.getTransformer())
                    .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<BaseListBean<QuestionAnswerBean>>() {
                        @Override
                        public void onDisposable(Disposable d) {
                            addDisponsable(d);
                        }

                        @Override
                        public void onError(String msg) {
                            if (null != listener)
                                listener.onError2(msg);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            if (null != listener)
                                listener.onError2(msg);
                        }

                        @Override
                        public void onSuccess(BaseListBean<QuestionAnswerBean> data, String msg) {
                            handleQuestionAnswers(data, msg);
                        }

                        private void handleQuestionAnswers(BaseListBean<QuestionAnswerBean> data,
                                                           String msg) {
                            NormalSearchBean mSearchBean = new NormalSearchBean();
                            // An empty list is treated like a missing one: questionAnswerBeanList
                            // stays unset and the reported size is 0 when it is null. Example: a
                            // reply with 5 answers gives onSearchResult the bean and 5.
                            if (null != data && null != data.list && data.list.size() > 0) {

                                List<QuestionAnswerBean> mQuestionAnswerBeanList =
                                        data.list;
                                if (null != mQuestionAnswerBeanList) {
                                    mSearchBean.questionAnswerBeanList = mQuestionAnswerBeanList;
                                }
                            }
                            if (null != listener)
                                listener.onSearchResult(mSearchBean, null == mSearchBean.questionAnswerBeanList ? 0 :
                                        mSearchBean.questionAnswerBeanList.size());
                        }
                    }));
        } else if (searchIndex == 19) {

            // Brands send no page or size, and this request uses io and main-thread schedulers
            // instead of the shared transformer.
            mMap.put("keyword", pcontent);

            RetrofitHelper.getInstance().getApiService().requestBrandList(mMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<List<ProductBrandBean>>() {
                        // These handlers are empty, so the subscription is not recorded and the
                        // listener gets no call at all when the request fails.
                        @Override
                        public void onDisposable(Disposable d) {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }

                        @Override
                        public void onSuccess(List<ProductBrandBean> data, String msg) {
                            handleBrands(data, msg);
                        }

                        private void handleBrands(List<ProductBrandBean> data, String msg) {
                            NormalSearchBean mSearchBean = new NormalSearchBean();
                            // A null or empty reply leaves brandList unset, and the reported size
                            // is 0 when it is null.
                            if (null != data && data.size() > 0) {
                                mSearchBean.brandList = data;
                            }
                            if (null != listener)
                                listener.onSearchResult(mSearchBean, null == mSearchBean.brandList ? 0 :
                                        mSearchBean.brandList.size());
                        }
                    }));
        } else if (searchIndex == 20) {

            mMap.put("keyword", pcontent);

            // Follows the same pattern as the brand search, copying UserLevelData.list into
            // leavelMessageList when it is non-empty.
            RetrofitHelper.getInstance().getApiService().getLeaveBeanListData(mMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<UserLevelData>() {
                        @Override
                        public void onDisposable(Disposable d) {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }

                        @Override
                        public void onSuccess(UserLevelData data, String msg) {
                            handleLeaveMessages(data, msg);
                        }

                        private void handleLeaveMessages(UserLevelData data, String msg) {
                            NormalSearchBean mSearchBean = new NormalSearchBean();
                            if (null != data && null != data.list && data.list.size() > 0) {
                                mSearchBean.leavelMessageList = data.list;
                            }
                            if (null != listener)
                                listener.onSearchResult(mSearchBean, null == mSearchBean.leavelMessageList ? 0 :
                                        mSearchBean.leavelMessageList.size());

                        }
                    }));
        }
    }

    /**
     * Implemented by the caller. onSearchResult receives a bean with one list filled per search
     * type, and onError2 fires only for types 17 and 18.
     */
    public interface SearchCallback {
        void onSearchResult(NormalSearchBean resultBean, int searchResultSize);

        void onError2(String msg);
    }
}
