/*
 * Shows one service-contact row built from the stored user info. When that info has no contact
 * phone, it shows a fixed fallback name and number instead. Because a row is added in every case,
 * the empty-state text is always hidden.
 */
package com.example.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.UserInfoBean;
import com.android.common.net.BasePresenter;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.view.ConstractItemView;

public class MyConstractActivity extends BaseActivity {

    @BindView(R2.id.linear_root)
    LinearLayout linearRoot;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_constract;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this)
                .setTitle("服务联系人")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();
        // Runs after the title bar is built, so the contact row is added to the layout's root
        // list.
        initContactView();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Assumes UserUtils returns a non-null bean; only its fields are checked.
     */
    public void initContactView(){
        UserInfoBean userInfoBean= UserUtils.getUserInfoBean();
        // TextUtils.isEmpty is true for both null and an empty string, so a missing phone also
        // leads to the fallback. The contact name is passed through without a check.
        if(!TextUtils.isEmpty(userInfoBean.serviceContactPhone)){
            ConstractItemView view=new ConstractItemView(MyConstractActivity.this);
            view.setContactInfo(userInfoBean.serviceContactName,userInfoBean.serviceContactPhone);
            linearRoot.addView(view);
        }else{
            ConstractItemView view=new ConstractItemView(MyConstractActivity.this);
            view.setContactInfo("示例客服","400-000-0000");
            linearRoot.addView(view);
        }
        // Hidden on both branches, because either branch has already added a row.
        tv_empty.setVisibility(View.GONE);
    }
}
