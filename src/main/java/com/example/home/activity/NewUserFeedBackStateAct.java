/*
 * Shows a user-feedback screen with a two-page ViewPager, each page a UserFeedBackStateFgt. A
 * MagicIndicator above it draws one title per page with an underline. Titles and fragments are
 * paired by index, so titles[0] shows the page built with argument 1 and titles[1] the page built
 * with argument 0. The right header icon routes to the submit-feedback page, and the back icon
 * finishes the activity.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.BaseFragment;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.fragment.UserFeedBackStateFgt;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/home/NewUserFeedBackStateAct")
public class NewUserFeedBackStateAct extends BaseActivity {

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R2.id.viewpager)
    ViewPager mViewpager;
    /**
     * Filled in initIndicatorAndPager before the adapter is set; the adapter reads it on each
     * call.
     */
    List<BaseFragment> fragments;
    private FeedBackPagerAdapter pagerAdapter;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right)
    ImageView ivRight;

    /**
     * The length sets the number of indicator titles and each title's width. It must stay in step
     * with the fragments list.
     */
    private String[] titles = {"已处理", "待处理"};


    @Override
    protected int getLayoutId() {
        return R.layout.new_layout_user_feed_back_state;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private void initTitleBar() {
        tvTitle.setText("用户反馈");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_add_feed_back);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/UserSubmitFeedBackAct").navigation();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets up the indicator and pager after the header views are configured.
        initIndicatorAndPager();
    }

    private void initIndicatorAndPager() {
        //指示器
        CommonNavigator produceTextAdapter = new CommonNavigator(context);
        produceTextAdapter.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The indicator count follows titles, while the pager count follows fragments.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 20dp width and 2dp height set
                // below, whatever the title length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DkCommonUtils.dip2px(NewUserFeedBackStateAct.this.context, 2.0F));
                indicator.setLineWidth(DkCommonUtils.dip2px(NewUserFeedBackStateAct.this.context, 20.0F));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView clipPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                clipPagerTitleView.setTextSize(1, 14);
                clipPagerTitleView.setNormalColor(DkUIUtils.getColor(R.color.tv_black_333333));
                clipPagerTitleView.setSelectedColor(DkUIUtils.getColor(R.color.c_F6902A));
                clipPagerTitleView.setText(titles[index]);
                // Splits the screen width evenly: for example, 1080 px over two titles gives each
                // title 540 px.
                clipPagerTitleView.setWidth(DkUIUtils.getWidthPixes(NewUserFeedBackStateAct.this.context) / titles.length);
                clipPagerTitleView.setGravity(Gravity.CENTER);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below moves the
                        // indicator when the pager changes.
                        mViewpager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(produceTextAdapter);
        fragments = new ArrayList<>();
        // Add order decides which title each fragment sits under.
        fragments.add(UserFeedBackStateFgt.newInstance(1));
        fragments.add(UserFeedBackStateFgt.newInstance(0));
        pagerAdapter = new FeedBackPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // With two fragments the limit is 1, so the page beside the current one stays alive.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }


    /**
     * Serves the pre-built fragment instances from the outer list, so its count and order are
     * those of fragments.
     */
    class FeedBackPagerAdapter extends FragmentPagerAdapter {

        public FeedBackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
