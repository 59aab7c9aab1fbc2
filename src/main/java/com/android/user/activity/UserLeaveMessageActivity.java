/*
 * Shows two swipeable pages of UserLeaveMessageFragment, built with indices 0 and 1, beneath a tab
 * strip. initData runs setupTabs, which builds a MagicIndicator navigator from tabTitles, fills
 * the shared fragments list, and gives that list to the inner pager adapter. It then links the
 * indicator and the pager so that swipes and tab taps stay in step. Toolbar clicks either close
 * the screen or open the add or search screens through ARouter.
 */
package com.android.user.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.BaseFragment;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.fragment.UserLeaveMessageFragment;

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
 * ARouter can open this activity by this path string, without a direct class reference.
 */
@Route(path = "/user/UserLeaveMessageActivity")
public class UserLeaveMessageActivity extends BaseActivity {

    @BindView(R2.id.fragment_left)
    FrameLayout fragmentLeft;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager mViewpager;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    /**
     * setupTabs fills this list and LeaveMessagePagerAdapter reads it, so it must be filled before
     * the adapter is set on the pager, because the adapter takes its page count from it.
     */
    List<BaseFragment> fragments;
    /**
     * The number of labels sets the navigator's tab count and the share of screen width each title
     * gets; label order must match fragment order.
     */
    private String[] tabTitles = new String[]{"已处理", "待处理"};

    private void setupTabs() {

        // Uses the context field supplied by BaseActivity, not a parameter.
        CommonNavigator commonNavigator = new CommonNavigator(context);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below (20dp wide, 2dp
                // tall) instead of stretching it to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DkCommonUtils.dip2px(UserLeaveMessageActivity.this.context, 2.0F));
                indicator.setLineWidth(DkCommonUtils.dip2px(UserLeaveMessageActivity.this.context, 20.0F));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView =
                        new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
                simplePagerTitleView.setNormalColor(DkUIUtils.getColor(R.color.tv_black_333333));
                simplePagerTitleView.setSelectedColor(DkUIUtils.getColor(R.color.c_F6902A));
                simplePagerTitleView.setText(tabTitles[index]);
                // Each title gets an equal slice of the screen: with two labels on a 1080px-wide
                // screen, each is 540px wide.
                simplePagerTitleView.setWidth(DkUIUtils.getWidthPixes(UserLeaveMessageActivity.this.context) / tabTitles.length);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the ViewPagerHelper binding below
                        // is what moves the indicator to match.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Index 0 and 1 line up with tabTitles positions 0 and 1, so each tab shows its own
        // fragment.
        fragments = new ArrayList<>();
        fragments.add(UserLeaveMessageFragment.newInstance(0));
        fragments.add(UserLeaveMessageFragment.newInstance(1));
        pagerAdapter = new LeaveMessagePagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // The limit is size - 1, which is 1 here, so the one off-screen page is kept alive and
        // neither fragment is rebuilt when switching tabs.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);

        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator,mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_leave_message;
    }


    /**
     * Assigned in setupTabs; null until initData has run.
     */
    private LeaveMessagePagerAdapter pagerAdapter;

    @Override
    protected void initData(Bundle bundle) {
        setupTabs();
    }

    /**
     * The annotation takes R2 constants, while the body compares against R ids with if/else rather
     * than a switch.
     */
    @OnClick({R2.id.fragment_left, R2.id.tv_add, R2.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fragment_left) {
            finish();
        } else if (id == R.id.tv_add) {
            ARouter.getInstance().build("/user/UserLeaveAddActivity").navigation();
        }else if (id == R.id.iv_search) {
            // Opens the search screen with a proType int extra of 20.
            ARouter.getInstance().build("/home/NormalSearchActivity").withInt("proType", 20).navigation();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Serves pages straight from the activity's fragments list by position; it holds no list of
     * its own.
     */
    class LeaveMessagePagerAdapter extends FragmentPagerAdapter {

        public LeaveMessagePagerAdapter(FragmentManager fm) {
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
