/*
 * Shows news as swipeable pages, one page per category title fetched by InformationPresenter.
 * initData sets up the header and then starts the title load. When titles arrive, onTitlesLoaded
 * appends them to titleBeans, and initIndicator builds the tab strip, one InformationListFgt per
 * title, and the pager adapter. titleBeans and fragments are shared by the navigator adapter, the
 * pager adapter and the tab click handlers. fragments must be filled before the pager adapter is
 * attached, and initIndicator does this in that order.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.InformationListResponce;
import com.android.common.bean.InformationTitleBean;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.LogUtil;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.fragment.InformationListFgt;
import com.example.home.presenter.InformationPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 资讯列表
 */

@Route(path = "/home/InformationListActivity")
public class InformationListActivity extends BaseActivity {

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
     * Titles and fragments are parallel lists: the fragment at index i is created from title i, so
     * tab index and page index match.
     */
    private List<InformationTitleBean> titleBeans;
    private List<Fragment> fragments;
    private InformationPagerAdapter pagerAdapter;

    private InformationPresenter titleLoader;

    /**
     * Serves pages from fragments. It must not be attached until fragments is non-null, because
     * getCount reads the list's size.
     */
    class InformationPagerAdapter extends FragmentPagerAdapter {

        public InformationPagerAdapter(FragmentManager fm) {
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
    }

    //初始化标题数据
    private void initTitleList() {
        // The list is created only if it is absent. The listener below checks it for null before
        // appending.
        if (titleBeans == null) {
            titleBeans = new ArrayList<>();
        }

        titleLoader = new InformationPresenter(this);
        titleLoader.setListener(new InformationPresenter.InformationListener() {
            @Override
            public void onListLoaded(InformationListResponce informationListResponce) {
                // do nothing
            }

            @Override
            public void onTitlesLoaded(List<InformationTitleBean> beans) {
                LogUtil.d("kimcw------------001----------" + beans.size());
                // Each delivery appends to titleBeans and rebuilds the strip and the pager from
                // the whole list.
                if (titleBeans != null) {
                    titleBeans.addAll(beans);
                    initIndicator();
                }
            }

            @Override
            public void onLoadFailed(String message) {

            }
        });
        // The load starts only after the listener is set, so the callback is in place when titles
        // come back.
        titleLoader.loadInformationTitles();
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_information_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        initTitleList();
    }

    private void initTitleBar() {
        tvTitle.setText("资讯列表");
        // The right icon is hidden; tvRightText keeps whatever the layout gives it.
        ivRight.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationListActivity.this.finish();
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titleBeans as it is now, so it must equal fragments.size()
                // for tabs and pages to line up.
                return titleBeans.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DkCommonUtils.dip2px(InformationListActivity.this.context, 2.0F));
                indicator.setLineWidth(DkCommonUtils.dip2px(InformationListActivity.this.context, 20.0F));
                indicator.setColors(DkUIUtils.getColor(R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titleBeans.get(index).getTitle());
                // Titles are drawn grey, and the red clip color is painted over a title as it
                // becomes selected.
                simplePagerTitleView.setTextColor(Color.parseColor("#AAAAAA"));
                simplePagerTitleView.setClipColor(Color.parseColor("#D01027"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        fragments = new ArrayList<>();
        for (int i = 0; i < titleBeans.size(); i++) {
            // Each page fragment receives its position and the id of the title at the same index.
            fragments.add(InformationListFgt.newInstance(i, titleBeans.get(i).getId()));
        }
        pagerAdapter = new InformationPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // Keeps every page alive: with 4 titles the limit is 3, so all 4 fragments stay created.
        // With one title or none, the value falls below 1, and ViewPager uses its default of 1
        // instead.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
        // Links the pager's scrolling and selection to the indicator, so the tab highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }


}
