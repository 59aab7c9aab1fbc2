/*
 * Shows user feedback in two tabs, pending and processed, each backed by a UserFeedBackStateFgt
 * created with its tab index. initTitleBar sets the title, an add button that opens the
 * submit-feedback screen and a back button. initViewPager builds the tab strip from titles, fills
 * fragments and attaches FeedBackPagerAdapter, which reads that list. ViewPagerHelper ties the
 * strip to the pager, so swipes move the indicator and tab clicks move the pager.
 */
package com.example.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.fragment.UserFeedBackStateFgt;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class UserFeedBackStateAct extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.viewpager)
    ViewPager mViewpager;
    @BindView(R2.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    /**
     * Pages in tab order. The list is filled before the adapter is set, and FeedBackPagerAdapter
     * reads it on every call.
     */
    private ArrayList<Fragment> fragments;
    private FeedBackPagerAdapter pagerAdapter;
    /**
     * Tab labels. Their count sets the number of tabs, fragments and pages.
     */
    private String[] titles = {"待处理", "已处理"};

    private void initTitleBar() {
        tvTitle.setText("用户反馈");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_add_feed_back);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon opens the submit screen by its ARouter path.
                ARouter.getInstance().build("/home/UserSubmitFeedBackAct")
                        .navigation();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViewPager() {
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 2dp high and 20dp wide, converted to pixels for this context, and
                // drawn in colour c_F6902A.
                indicator.setLineHeight(DkCommonUtils.dip2px(UserFeedBackStateAct.this.context, 2.0F));
                indicator.setLineWidth(DkCommonUtils.dip2px(UserFeedBackStateAct.this.context, 20.0F));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setNormalColor(DkUIUtils.getColor(R.color.tv_grey));
                titleView.setSelectedColor(DkUIUtils.getColor(R.color.c_F6902A));
                titleView.setText(titles[position]);
                // Each tab gets half the screen width, so the two titles together span the screen;
                // for example, a 1080px screen gives 540px each.
                titleView.setWidth(DkUIUtils.getWidthPixes(UserFeedBackStateAct.this.context) / 2);
                titleView.setGravity(Gravity.CENTER);

                // position is final so the click handler can move the pager to this tab.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewpager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

        });
        magicIndicator.setNavigator(commonNavigator);

        fragments = new ArrayList<>();

        // One fragment per title, created with its index: 0 for pending and 1 for processed,
        // matching titles.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(UserFeedBackStateFgt.newInstance(i));
        }
        pagerAdapter = new FeedBackPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // The limit is size minus one, here 1, so the page beside the current one is kept and both
        // fragments stay alive.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
        // Keeps the indicator in step with page scrolls and selections.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_feed_back_state;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        initViewPager();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Serves pages from fragments, so its count and order follow that list. FragmentPagerAdapter
     * calls getItem only when it needs to create a page.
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
