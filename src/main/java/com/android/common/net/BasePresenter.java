/*
 * Holds a Context and collects RxJava 2 Disposables for a presenter, while getTransformer supplies
 * the thread switch for BaseResponseBean streams. The collected list is handed out as is through
 * getDisposableList.
 */
package com.android.common.net;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BasePresenter {

    public Context context;

    private List<Disposable> disposableList;

    public BasePresenter(Context context) {
        this.context = context;
        disposableList = new ArrayList<>();
    }


    /**
     * Moves subscription to the IO scheduler and delivery to the Android main thread; the response
     * bean passes through unchanged, with no code check.
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, BaseResponseBean<T>> getTransformer() {
        return new ObservableTransformer<BaseResponseBean<T>, BaseResponseBean<T>>() {
            @Override
            public ObservableSource<BaseResponseBean<T>> apply(Observable<BaseResponseBean<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void addDisponsable(Disposable disposable){
        // Null is ignored, and a Disposable already in the list (by equals) is not added twice.
        if(disposable!=null && !disposableList.contains(disposable)){
            disposableList.add(disposable);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Disposable> getDisposableList() {
        return disposableList;
    }


}
