/*
 * Shows a two-tab message screen: a title bar, a ViewPager with two UserMessageItemFragment pages
 * created with the keys SystemMessage and NotificationMessage, and a MagicIndicator tab strip tied
 * to it. The titles array drives the tab strip and the fragments list drives the pager, so their
 * order and length must match. initData builds the title bar and then calls setupPager, which
 * needs magicIndicator and mViewpager already bound.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.BaseFragment;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.fragment.UserMessageItemFragment;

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
 * 消息框
 * <p>
 * 说明：
 * 1. 消息列表展示页面， 分为系统公告和通知消息两种类型
 * <p>
 */

@Route(path = "/home/UserSystemMessageActivity")
public class UserSystemMessageActivity extends BaseActivity {

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager mViewpager;
    /**
     * Tab labels by index: 0 pairs with the SystemMessage fragment and 1 with NotificationMessage.
     */
    private String[] titles = {"系统公告", "通知消息"};
    private List<BaseFragment> fragments;

    private void setupPager() {
        UserMessageItemFragment systemMessage;
        UserMessageItemFragment notificationMessage;
        fragments = new ArrayList<>();
        systemMessage = UserMessageItemFragment.newInstance("SystemMessage");
        fragments.add(systemMessage);
        notificationMessage = UserMessageItemFragment.newInstance("NotificationMessage");
        fragments.add(notificationMessage);
        // Each tab title is a SimplePagerTitleView that switches the pager on click, under a line
        // indicator of fixed size.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the width set below, 20 dp, at 2 dp high,
                // instead of following the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DkCommonUtils.dip2px(UserSystemMessageActivity.this.context, 2));
                indicator.setLineWidth(DkCommonUtils.dip2px(UserSystemMessageActivity.this.context, 20));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView colorTransitionPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                colorTransitionPagerTitleView.setNormalColor(DkUIUtils.getColor(R.color.tv_grey));
                colorTransitionPagerTitleView.setSelectedColor(DkUIUtils.getColor(R.color.c_F6902A));
                colorTransitionPagerTitleView.setText(titles[index]);
                // Each title takes half the screen width, which exactly fits the two titles.
                colorTransitionPagerTitleView.setWidth(DkUIUtils.getWidthPixes(UserSystemMessageActivity.this.context) / 2);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        MessagePagerAdapter messagePagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(messagePagerAdapter);
        // With two fragments the limit is 1, so the other page stays alive while one is shown.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
        // Binding keeps the indicator in step with swipes and page changes of the pager.
        ViewPagerHelper.bind(magicIndicator, mViewpager);

    }

    /**
     * Serves pages straight from the activity's fragments list; getItem(1) returns the
     * NotificationMessage fragment.
     */
    class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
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

    @Override
    protected int getLayoutId() {
        // The status bar is styled here, as a side step before the layout id is returned.
        setStatusBarWhite();
        return R.layout.activity_user_system_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this).setTitle("消息")
                .setTitleColor(getResources().getColor(R.color.km333333))
                .setBarColor(getResources().getColor(R.color.white))
                .build();
        setupPager();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
