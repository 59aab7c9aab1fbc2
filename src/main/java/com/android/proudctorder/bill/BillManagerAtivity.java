/*
 * Hosts the invoice-management screen: three BillListFragment pages, one per BillState (not
 * invoiced, invoiced, mailed), in a ViewPager whose tabs are drawn by a MagicIndicator
 * CommonNavigator. The fragments list and the titles array are shared by position between the
 * pager adapter and the navigator, so page i is labelled titles[i]. The title bar's search icon
 * opens BillSearchActivity. ViewPagerHelper.bind links indicator and pager, so swipes move the tab
 * line and tab taps move the page.
 */
package com.android.proudctorder.bill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.common.BaseActivity;
import com.android.common.BaseFragment;
import com.android.common.bean.BillState;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.frg.BillListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/*
 * 发票管理
 * */
@Route(path = "/proudctorder/BillManagerAtivity")
public class BillManagerAtivity extends BaseActivity{

    MagicIndicator magicIndicator ;
    ViewPager viewPager ;
    /**
     * Filled once in initData, in the same order as titles, because both adapters index the two by
     * the same position.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Exactly three labels for the three fragments added below; a fourth fragment without a fourth
     * title would throw ArrayIndexOutOfBoundsException in getTitleView and getPageTitle.
     */
    String[] titles = {"未开票","已开票","已邮寄"};
    @Override
    protected int getLayoutId() {
        // The status-bar setting sits inside getLayoutId, so it runs whenever the base class asks
        // for the layout id.
        setStatusBarWhite();
        return R.layout.activity_bill_manager1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        magicIndicator = (MagicIndicator)findViewById(R.id.magic_indicator);
        viewPager =findViewById(R.id.viewPager);
        TitleBarBuilder.with(this).setTitle("发票管理")
                .setRightIcon(R.mipmap.search_b_red, new ShareClickListener() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(context, BillSearchActivity.class));
                    }
                })
                .build();

        // Each page gets its own fixed state filter; the order here sets both the page order and
        // which title each page shows.
        fragments.add(new BillListFragment(BillState.WEI_KAI_PIAO));
        fragments.add(new BillListFragment(BillState.YI_KAI_PIAO));
        fragments.add(new BillListFragment(BillState.YI_YOU_JI));

        BillPagerAdapter BillPagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
        // A limit of 5 is above the three pages, so the pager keeps all three fragments attached
        // at once instead of dropping the far one.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(BillPagerAdapter);
        CommonNavigator navigator = new CommonNavigator(this);

        // Adjust mode splits the indicator's width evenly among the tabs instead of letting them
        // scroll.
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list size, three here, so tabs and pages stay
                // equal in number.
                return fragments==null?0:fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(BillManagerAtivity.this.context.getResources().getColor(R.color.main_clolor));
                // dip2px converts dp to pixels for the screen density: 3 dp at density 3.0 gives
                // 9.5, truncated to 9 px.
                indicator.setLineHeight(UIUtil.dip2px(BillManagerAtivity.this.context, 3));
                indicator.setLineWidth(UIUtil.dip2px(BillManagerAtivity.this.context, 25));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal to the selected color as
                // the page scrolls between tabs.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTextSize(14);
                titleView.setNormalColor(BillManagerAtivity.this.context.getResources().getColor(R.color.tv_black_all));
                titleView.setSelectedColor(BillManagerAtivity.this.context.getResources().getColor(R.color.main_clolor));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only moves the pager, and the indicator follows through the
                        // binding made at the end of initData.
                        viewPager.setCurrentItem(index);

                    }
                });
                return titleView;
            }
        });

        viewPager.setAdapter(new BillPagerAdapter(getSupportFragmentManager()));
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, which keeps the tab
        // line in step with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns the prebuilt fragments by position instead of creating new ones, so each page is the
     * same instance that was added to the list.
     */
    private class BillPagerAdapter extends FragmentPagerAdapter {

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
            @Override
            public CharSequence getPageTitle(int position) {
                // Reads the same titles array as the navigator, so both label a page alike.
                return titles[position];
            }

    }

}
