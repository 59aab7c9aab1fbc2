/*
 * Base fragment whose onCreateView inflates getLayoutId, binds views with ButterKnife against
 * rootView and then calls initData. onCreate caches the context and stores the simple class name
 * in tag before that.
 */
package com.android.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.common.net.ApiService;
import com.android.common.net.RetrofitHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 页面统一继承此类
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    protected String tag;
    protected Context context;

    protected abstract int getLayoutId();


    protected abstract void initData(Bundle savedInstance);

    public ApiService getApiService3() {
        ApiService apiService = RetrofitHelper.getInstance().getApiService();
        return apiService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        tag = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated with a null parent, so the XML root's layout attributes are not resolved
            // against container. An exception is printed and rootView is returned as it stands,
            // which may be null if inflation failed.
            rootView = inflater.inflate(getLayoutId(), null);
            //绑定view
            ButterKnife.bind(this, rootView);
            initData(savedInstanceState);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
