/*
 * Shows a pull-to-refresh list of question-and-answer rows from the API service, and picks which
 * request to make from two arguments read in initData. initData builds questionList and the
 * adapter once and wires the swipe gesture to loadData. onResume also calls loadData, so the list
 * is fetched again each time the fragment comes back. Each request runs on the io scheduler and
 * delivers its callbacks on the main thread. There they stop the spinner and either refill
 * questionList in place and notify the adapter, or show tv_empty with a message. questionList is
 * the list handed to the adapter's constructor, and it is only cleared and refilled, never
 * reassigned.
 */
package com.android.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.BaseListBean;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.adapter.QuestionAnswerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionAnswerFragment extends BaseFragment {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreash)
    SwipeRefreshLayout swipeRefreash;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.linear_second_tab)
    LinearLayout linear_second_tab;
    @BindView(R2.id.tv_answerd)
    TextView tv_answerd;
    @BindView(R2.id.tv_unanswerd)
    TextView tv_unanswerd;


    /**
     * Created in initData around questionList; each successful callback in loadData notifies it
     * after changing that list.
     */
    QuestionAnswerAdapter adapter;
    List<QuestionAnswerBean> questionList;
    /**
     * Read from the "tabType" argument and also passed to the adapter; when isQuestion is true it
     * selects the endpoint: 0, 1, or any other value.
     */
    int tabType = 0;
    /**
     * Read from the "isQuestion" argument; false selects the single requestQuestionAnswer call,
     * and tabType then plays no part in the request.
     */
    boolean isQuestion = false;

    /**
     * Puts both values in the arguments Bundle rather than in fields, so initData reads them back
     * with getArguments(); for example, newInstance(true, 1) later loads through
     * requestWaitQuestionList.
     */
    public static QuestionAnswerFragment newInstance(boolean isQuestion, int type) {
        Bundle args = new Bundle();
        args.putInt("tabType", type);
        args.putBoolean("isQuestion", isQuestion);
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_answer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the fragment to have been created through newInstance, which sets the arguments
        // Bundle read here.
        tabType = getArguments().getInt("tabType");
        isQuestion = getArguments().getBoolean("isQuestion");
        questionList = new ArrayList<>();
        // The adapter receives the same list instance that loadData clears and refills, along with
        // tabType and then isQuestion.
        adapter = new QuestionAnswerAdapter(getContext(), tabType, questionList);
        adapter.setIsQuestion(isQuestion);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        // Shows the spinner before the first load; only the callbacks in loadData turn it off
        // again.
        swipeRefreash.setRefreshing(true);
        swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner on during a pull-triggered reload until one of the loadData
                // callbacks clears it.
                swipeRefreash.setRefreshing(true);
                loadData();
            }
        });

    }

    /**
     * Fires one request and returns at once; the result arrives later on the main thread. With
     * isQuestion false it calls requestQuestionAnswer. Otherwise tabType 0 calls
     * requestPassQuestionList, 1 calls requestWaitQuestionList and any other value calls
     * requestRejectQuestionList. Every branch asks for pageIndex 1 with pageSize 100, so only that
     * first page is requested, and each successful load replaces the rows rather than appending to
     * them.
     */
    public void loadData() {

        HashMap<String, String> params = new HashMap<>();
        Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>> observable;
        if (!isQuestion) {

            params.put("pageIndex", "1");
            params.put("pageSize", "100");
            // subscribeOn moves the network call to the io scheduler, and observeOn brings the
            // callbacks back to the main thread, which they need because they update views.
            observable = RetrofitHelper.getInstance().getApiService()
                    .requestQuestionAnswer(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new WrapperObserver<BaseListBean<QuestionAnswerBean>>(getContext(), new WrapperObserverCallBack<BaseListBean<QuestionAnswerBean>>() {
                @Override
                public void onDisposable(Disposable d) {

                }

                @Override
                public void onError(String errorMessage) {
                    // An error stops the spinner and shows the error text over whatever rows were
                    // last loaded; questionList is left as it was.
                    swipeRefreash.setRefreshing(false);
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("出错了");
                }

                @Override
                public void onSuccess(BaseListBean<QuestionAnswerBean> bean, String otherData) {
                    swipeRefreash.setRefreshing(false);
                    // A null or empty list clears the previous rows in questionList and shows
                    // the empty text.
                    if (bean.list != null && bean.list.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        questionList.clear();
                        questionList.addAll(bean.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无问答");
                        questionList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String status, String errorMessage) {
                    // A failure status shows the same text as an empty result, and the rows
                    // already in questionList stay.
                    swipeRefreash.setRefreshing(false);
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无问答");
                }
            }));
        } else {
            // The three question branches differ only in the endpoint and the message strings;
            // their callbacks otherwise follow the same steps.
            if (tabType == 0) {
                params.put("pageIndex", "1");
                params.put("pageSize", "100");
                observable = RetrofitHelper.getInstance().getApiService()
                        .requestPassQuestionList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(new WrapperObserver<BaseListBean<QuestionAnswerBean>>(getContext(), new WrapperObserverCallBack<BaseListBean<QuestionAnswerBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        swipeRefreash.setRefreshing(false);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("出错了~");
                    }

                    @Override
                    public void onSuccess(BaseListBean<QuestionAnswerBean> bean, String otherData) {
                        swipeRefreash.setRefreshing(false);
                        if (bean.list != null && bean.list.size() > 0) {
                            // The recycler is made visible here because an earlier empty result in
                            // this branch may have hidden it.
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            questionList.clear();
                            questionList.addAll(bean.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty result in the question branches hides recyclerView as
                            // INVISIBLE, so it keeps its space in the layout, and leaves
                            // questionList unchanged; a later non-empty result refills the list
                            // and shows the recycler again.
                            recyclerView.setVisibility(View.INVISIBLE);
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText("暂无提问~");
                        }
                    }

                    @Override
                    public void onFailure(String status, String errorMessage) {
                        swipeRefreash.setRefreshing(false);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无提问~");
                    }
                }));
            } else if (tabType == 1) {
                params.put("pageIndex", "1");
                params.put("pageSize", "100");
                observable = RetrofitHelper.getInstance().getApiService()
                        .requestWaitQuestionList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(new WrapperObserver<BaseListBean<QuestionAnswerBean>>(getContext(), new WrapperObserverCallBack<BaseListBean<QuestionAnswerBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        swipeRefreash.setRefreshing(false);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("出错了~");
                    }

                    @Override
                    public void onSuccess(BaseListBean<QuestionAnswerBean> bean, String otherData) {
                        swipeRefreash.setRefreshing(false);
                        if (bean.list != null && bean.list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            questionList.clear();
                            questionList.addAll(bean.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.INVISIBLE);
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText("暂无待审核~");
                        }
                    }

                    @Override
                    public void onFailure(String status, String errorMessage) {
                        swipeRefreash.setRefreshing(false);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无待审核~");
                    }
                }));
            } else {
                params.put("pageIndex", "1");
                params.put("pageSize", "100");
                observable = RetrofitHelper.getInstance().getApiService()
                        .requestRejectQuestionList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(new WrapperObserver<BaseListBean<QuestionAnswerBean>>(getContext(), new WrapperObserverCallBack<BaseListBean<QuestionAnswerBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        swipeRefreash.setRefreshing(false);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("出错了~");
                    }

                    @Override
                    public void onSuccess(BaseListBean<QuestionAnswerBean> bean, String otherData) {
                        swipeRefreash.setRefreshing(false);
                        if (bean.list != null && bean.list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            questionList.clear();
                            questionList.addAll(bean.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.INVISIBLE);
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText("暂无已拒绝~");
                        }
                    }

                    @Override
                    public void onFailure(String status, String errorMessage) {
                        swipeRefreash.setRefreshing(false);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无已拒绝~");
                    }
                }));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen shows fresh data; this
        // relies on initData having already created questionList and the adapter.
        loadData();
    }
}
