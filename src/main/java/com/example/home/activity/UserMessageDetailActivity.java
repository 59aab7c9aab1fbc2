/*
 * Shows the detail of a message passed entirely in intent extras: the bar title, a content title,
 * a date and an HTML body. The background image is hidden. Nothing is loaded from the network and
 * no presenter is used.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.MyImageGetter;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.example.home.R;
import com.example.home.R2;

/**
 * 其他消息详情界面
 */
@Route(path = "/home/UserMessageDetailActivity")
public class UserMessageDetailActivity extends BaseActivity {


    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String contentTitle = getIntent().getStringExtra("contentTitle");
        String content = getIntent().getStringExtra("content");
        getIntent().getStringExtra("imageUrl");
        String time = getIntent().getStringExtra("date");
        TitleBarBuilder builder = TitleBarBuilder.with(this);
        // The title bar gets the title extra, a black back icon and a dark text colour.
        builder.setTitle(title).setBackIcon(R.mipmap.icon_back_black).setTitleColor(getResources().getColor(R.color.tv_black_333333)).build();
        tvTitle.setText(contentTitle);
        // The content extra is parsed as HTML, and MyImageGetter receives the text view and
        // context to supply pictures for img tags.
        tvDes.setText(Html.fromHtml(content, new MyImageGetter(tvDes, context), null));
        tvDate.setText(time);
        ivBg.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
