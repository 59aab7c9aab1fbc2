/*
 * Settings screen with two tappable rows and an exit button: one row shows the image-cache size,
 * the other opens an about page. initData builds both rows as UserItemView instances, records the
 * cache size in cacheSize, and registers the activity as their click listener. onItemClick then
 * switches on the userType each row was given. Clearing the cache and logging out each go through
 * a confirmation dialog, and that dialog's OK callback does the work.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.dialog.NormalAlertDialog;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideCacheUtil;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.bean.UserItemBean;
import com.android.user.view.UserItemView;

@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseActivity implements UserItemView.OnItemClickListener {

    @BindView(R.id.linear_root)
    LinearLayout linearRoot;
    @BindView(R.id.tv_exit)
    TextView tv_exit;

    NormalAlertDialog logoutDialog;
    NormalAlertDialog clearCacheDialog;

    UserItemView clearCacheItem;
    UserItemView aboutUsItem;

    /**
     * Cache size text read once in initData; the clear dialog reuses it rather than reading the
     * size again.
     */
    String cacheSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this)
                .setTitle("设置")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();


        UserItemBean cacheClearBean = new UserItemBean();
        cacheClearBean.firstTitle = "清除缓存";
        // 33 and 34 are the only values onItemClick acts on; it ignores any other userType.
        cacheClearBean.userType = 33;
        cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        // A null or empty size shows as 0.00M on the row, while cacheSize keeps the raw value.
        cacheClearBean.subTitle = TextUtils.isEmpty(this.cacheSize)?"0.00M":this.cacheSize;
        clearCacheItem = new UserItemView(this);
        clearCacheItem.setData(cacheClearBean);
        clearCacheItem.setOnItemClick(this);
        linearRoot.addView(clearCacheItem);

        UserItemBean aboutUseBean = new UserItemBean();
        aboutUseBean.firstTitle = "关于我们";
        aboutUseBean.userType = 34;
        aboutUseBean.subTitle = " ";
        aboutUsItem = new UserItemView(this);
        aboutUsItem.setData(aboutUseBean);
        aboutUsItem.setOnItemClick(this);
        linearRoot.addView(aboutUsItem);
    }



    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemClick(int userType) {
        switch (userType){
            case 33:{
                // The prompt embeds cacheSize. After OK clears all Glide cache, the row's right
                // label is set to 0.0M directly, without reading the size again.
                clearCacheDialog = NormalAlertDialog.newInstanceWithOk("总共有"+this.cacheSize+"的缓存文件,确认要删除么？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GlideCacheUtil.getInstance().clearImageAllCache();
                        clearCacheItem.tvRight.setText("0.0M");
                    }
                });

                clearCacheDialog.showDialog(getSupportFragmentManager());
                break;
            }
            case 34:{
                // A bundled asset page, shown through the shared detail screen with an empty last
                // argument.
                String fileName = "file:///android_asset/about_us.htm";
                DkUIUtils.goToProductDetailActivity(this, fileName, "关于我们", "");
                break;
            }
        }
    }


    @OnClick(R.id.tv_exit)
    public void onViewClicked() {

        // On OK, stored user info is cleared before routing to the main activity. The screen then
        // finishes, so it leaves the back stack.
        logoutDialog = NormalAlertDialog.newInstanceWithOk("确定要退出该账号吗？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtils.clearUserInfo();
                ARouter.getInstance().build("/app/MainActivity").navigation();
                finish();
            }
        });
        logoutDialog.showDialog(getSupportFragmentManager());
    }

}
