/*
 * Tabbed sales-order screen. initData builds a title bar whose search icon opens
 * OrderSearchActivity with type 1. It then creates six MyProduceListFragment pages, one per status
 * code, and hands them to PageAdapter. The ViewPager and TabLayout are then bound so that each tab
 * label comes from the same position in titles. The fragments list and the titles array are
 * parallel, so adding or moving a page means changing both in the same order.
 */
package com.android.proudctorder.produce;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.common.BaseFragment;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderSearchActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyProduceFragment extends BaseFragment {

    /**
     * Filled once in initData and read by PageAdapter by position; this fragment owns the page
     * instances.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Index i labels fragments.get(i), so the six titles here must match the six pages added in
     * initData.
     */
    String[] titles= new String[]{"全部","订单确认","排期生产","仓库发货","已完成","退货"};



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        TitleBarBuilder.createInView(context,rootView)
                .setTitle("销售订单")
                .setRightIcon(R.mipmap.search_b_red, new ShareClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(context, OrderSearchActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                })
                .build();

        // Each code is sent by MyProduceListFragment as the status request parameter; code 9
        // instead switches that fragment to the refund list endpoint and the refund detail screen.
        fragments.add(new MyProduceListFragment(0));
        fragments.add(new MyProduceListFragment(1));
        fragments.add(new MyProduceListFragment(3));
        fragments.add(new MyProduceListFragment(7));
        fragments.add(new MyProduceListFragment(8));
        fragments.add(new MyProduceListFragment(9));
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager());
        // The limit equals the page count, six, so every page stays alive and switching tabs does
        // not recreate a list or drop its loaded data.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pageAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(119);
        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.main_clolor));
        // Tab labels are pulled from PageAdapter.getPageTitle, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Built on the child fragment manager, so the pages belong to this fragment rather than to the
     * host activity.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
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
