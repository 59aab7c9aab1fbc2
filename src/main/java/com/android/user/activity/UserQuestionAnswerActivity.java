/*
 * Hosts one or three QuestionAnswerFragment pages in a ViewPager, chosen by the "isQuestion"
 * extra. initData sets the title bar, fills the fragments list, and installs an adapter that
 * serves pages from that list. In tab mode, setupTabs builds a MagicIndicator navigator whose
 * titles switch the pager when clicked, and ViewPagerHelper keeps the indicator following swipes.
 * mViewpager must be assigned before setupTabs runs, because both the click listeners and the bind
 * call use it.
 */
package com.android.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.fragment.QuestionAnswerFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Hosts QuestionAnswerFragment: with "isQuestion" false one list of the knowledge Q&A; with
 * "isQuestion" true the user's own questions in three tabs, passed / waiting / rejected (the
 * fragment's tabType 0 / 1 / 2).
 */
@Route(path = "/user/UserQuestionAnswerActivity")
public class UserQuestionAnswerActivity extends BaseActivity {

    /**
     * The array length drives both the number of tab fragments in initData and the number of
     * titles in setupTabs, so adding a title adds a page.
     */
    private String[] tabTitles = new String[]{"已通过", "待审核", "已拒绝"};
    /**
     * Shared by the pager adapter, which serves pages straight from this list, and by the
     * offscreen limit.
     */
    List<Fragment> fragments;
    ViewPager mViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_question_answer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra the default is false, which gives the single-page knowledge Q&A
        // screen.
        boolean isQuestion = getIntent().getBooleanExtra("isQuestion", false);
        TitleBarBuilder.with(this)
                .setTitle(isQuestion ? "我的问答" : "知识问答")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();

        MagicIndicator magicIndicator = findViewById(R.id.magicIndicator);
        mViewpager = findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        if (isQuestion) {
            for (int i = 0; i < tabTitles.length; i++) {
                // The loop index becomes the fragment's tab type, so title i and page i always
                // refer to the same status.
                fragments.add(QuestionAnswerFragment.newInstance(true, i));
            }
            // Called only after mViewpager is found and the fragments are created, since the
            // navigator's clicks and ViewPagerHelper.bind use the pager.
            setupTabs(magicIndicator);
        } else {
            fragments.add(QuestionAnswerFragment.newInstance(false, 0));
            // With a single page there is nothing to switch between, so the indicator is hidden
            // and no navigator is built.
            magicIndicator.setVisibility(View.GONE);
        }
        // getItem returns the already-built instances instead of creating new ones, so position n
        // is always fragments.get(n).
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The limit equals the page count (3 or 1), so every tab's fragment stays alive while the
        // user switches tabs.
        mViewpager.setOffscreenPageLimit(fragments.size());
    }

    private void setupTabs(MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is the line drawn under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below: 20 dp wide and 2 dp
                // high, rather than the width of the title or the tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DkCommonUtils.dip2px(context, 2.0F));
                indicator.setLineWidth(DkCommonUtils.dip2px(context, 20.0F));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
                titleView.setNormalColor(DkUIUtils.getColor(R.color.tv_black_333333));
                titleView.setSelectedColor(DkUIUtils.getColor(R.color.c_F6902A));
                titleView.setText(tabTitles[index]);
                // Each title is given an equal share of the screen width; with three titles each
                // gets one third, so together they span the screen.
                titleView.setWidth(DkUIUtils.getWidthPixes(context) / tabTitles.length);
                titleView.setGravity(Gravity.CENTER);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index equals the page position, because titles and
                        // fragments share the same order.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // line and changes the title colours.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
