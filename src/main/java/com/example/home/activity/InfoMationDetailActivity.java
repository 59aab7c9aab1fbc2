/*
 * Shows one message in detail. It reads an id from the starting intent, fetches that message
 * through the shared Retrofit API service, and fills in the title, date, HTML body and picture
 * strip when the response arrives. The request runs on the IO scheduler and its result is
 * delivered on the main thread, where showDetail updates the views. If there is no id, no request
 * is made and the layout keeps its initial content. Errors and failures are ignored.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.MessageDetailBean;
import com.android.common.bean.MyImageGetter;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.example.home.R;
import com.example.home.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 消息详情页面
 */

@Route(path = "/home/InfoMationDetailActivity")
public class InfoMationDetailActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_date)
    TextView tv_date;
    @BindView(R2.id.ll_show_bitmap)
    LinearLayout ll_show_bitmap;
    @BindView(R2.id.tv_content)
    TextView tv_content;

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; the request is made directly in initData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_mation_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Callers must pass the message id under the extra key "id". A null or empty value skips
        // the request.
        final String id = getIntent().getStringExtra("id");
        TitleBarBuilder.with(this).setTitle("资讯详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333)).setLeftImage(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white)).build();

        if (!TextUtils.isEmpty(id)){
            RetrofitHelper.getInstance().getApiService().getMessageDetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WrapperObserver(this, new WrapperObserverCallBack() {
                        @Override
                        public void onDisposable(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Object o, String message) {
                            showDetail((MessageDetailBean) o, message);
                        }

                        @Override
                        public void onError(String str) {

                        }

                        @Override
                        public void onFailure(String code, String desc) {

                        }
                    }));
        }
    }

    /**
     * Runs on the main thread, as arranged by observeOn. The message argument is passed in but
     * never read.
     */
    private void showDetail(MessageDetailBean o, String message){
        String content = o.content;
        tv_title.setText(o.title);
        tv_date.setText(o.createTime);
        // The body is rendered as HTML. MyImageGetter, tied to tv_content, supplies drawables for
        // the images in the markup, and no tag handler is given.
        tv_content.setText(Html.fromHtml(content,new MyImageGetter(tv_content,this), null));
        List<MessageDetailBean.MessagePicture> fileModelList = o.fileModelList;
        // The strip is cleared first, so a repeated call replaces the pictures instead of adding
        // to them.
        ll_show_bitmap.removeAllViews();
        // A null or empty picture list hides the whole strip.
        if (fileModelList != null && fileModelList.size() > 0){
            ll_show_bitmap.setVisibility(View.VISIBLE);
            for (int i=0;i<fileModelList.size();i++){
                ImageView imageView = new ImageView(this);
                // Each picture gets a fixed 90 dp square with 8 dp padding on every side, which
                // leaves 90 − 16 = 74 dp for the image itself.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90));
                imageView.setLayoutParams(params);
                imageView.setPadding(DkUIUtils.dip2px(8),DkUIUtils.dip2px(8),DkUIUtils.dip2px(8),DkUIUtils.dip2px(8));
                // The stored url is passed through getImageUrl before Glide loads it into the
                // view.
                GlideUtils.loadImage(this, DkUIUtils.getImageUrl(fileModelList.get(i).url), imageView);
                ll_show_bitmap.addView(imageView);
            }
        }else {
            ll_show_bitmap.setVisibility(View.GONE);
        }
    }
}
