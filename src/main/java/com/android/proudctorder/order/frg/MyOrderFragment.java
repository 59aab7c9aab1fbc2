/*
 * Hosts the user's orders as five tabs, one MyOrderListFragment per order state, under a title bar
 * whose search icon opens OrderSearchActivity. newInstance stores isFromHome and orderState as
 * arguments. initData reads them, builds the pages, binds the TabLayout to the ViewPager and
 * selects the tab whose state name equals orderState. setTabStripMargin then reaches into
 * TabLayout by reflection to give every tab equal width and side margins. fragments and titles are
 * index-aligned, and TabPagerAdapter serves both by position.
 */
package com.android.proudctorder.order.frg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.common.BaseFragment;
import com.android.common.bean.OrdersState;
import com.android.common.utils.DkCommonUtils;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderSearchActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@SuppressLint("ValidFragment")
public class MyOrderFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Name of the state whose tab opens first; it is compared against OrdersState.toString() in
     * initData.
     */
    String orderState;

    List<BaseFragment> fragments = new ArrayList<>();
    String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};


    public static MyOrderFragment newInstance(boolean isFromHome,String orderState) {
        Bundle bundle = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        bundle.putBoolean("isFromHome", isFromHome);
        bundle.putString("orderState",orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    boolean isFromHome = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        isFromHome = getArguments().getBoolean("isFromHome");
        orderState = getArguments().getString("orderState");
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager =  (ViewPager)rootView.findViewById(R.id.viewPager);

        TitleBarBuilder.forFragment(context, rootView).setTitle("我的订单").setRightImage(R.mipmap.order_search, new ShareClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(context, OrderSearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }).build();

        // From home the left slot is made INVISIBLE, which still reserves its width so the title
        // does not shift; otherwise it is shown.
        if (isFromHome) {
            Toolbar mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            rootView.findViewById(R.id.fl_toobar_left).setVisibility(View.INVISIBLE);
        } else {
            rootView.findViewById(R.id.fl_toobar_left).setVisibility(View.VISIBLE);
        }

        // This order must match titles, from all orders at index 0 to YiWanCheng at index 4. The
        // setCurrentItem indices below rely on the same order.
        fragments.add(new MyOrderListFragment(OrdersState.QuanBu));
        fragments.add(new MyOrderListFragment(OrdersState.DaiFuKuan));
        fragments.add(new MyOrderListFragment(OrdersState.DaiFaHuo));
        fragments.add(new MyOrderListFragment(OrdersState.DaiShouHuo));
        fragments.add(new MyOrderListFragment(OrdersState.YiWanCheng));


        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 5 with five pages keeps every page attached while swiping between tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.main_clolor));
        // setupWithViewPager creates the tabs from getPageTitle, which is why the margin pass at
        // the end must come after it.
        tabLayout.setupWithViewPager(viewPager);
        // An empty or unmatched orderState leaves the pager on page 0. Example: the string of
        // DaiFaHuo selects index 2.
        if(!TextUtils.isEmpty(orderState)) {
            if (orderState.equals(OrdersState.QuanBu.toString())) {
                viewPager.setCurrentItem(0);
            }
            if (orderState.equals(OrdersState.DaiFuKuan.toString())) {
                viewPager.setCurrentItem(1);
            }
            if (orderState.equals(OrdersState.DaiFaHuo.toString())) {
                viewPager.setCurrentItem(2);
            }
            if (orderState.equals(OrdersState.DaiShouHuo.toString())) {
                viewPager.setCurrentItem(3);
            }
            if (orderState.equals(OrdersState.YiWanCheng.toString())) {
                viewPager.setCurrentItem(4);
            }
        }

        setTabStripMargin(context,tabLayout,10,10);
    }


    /**
     * 利用反射设置tablayout的左右边距
     * @param context
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public static void setTabStripMargin(Context context,TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field slidingTabIndicator, the LinearLayout that holds the tab views,
        // from the runtime class of the TabLayout.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = DkCommonUtils.dip2px(context,leftDip);
        int right =  DkCommonUtils.dip2px(context,rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1.0 splits the strip evenly among the tabs, and the margins are
            // then taken out of each share. Padding is zeroed so that only the margins space the
            // tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * Serves fragments and titles by the same position; getCount follows fragments, so titles
     * needs at least as many entries.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
