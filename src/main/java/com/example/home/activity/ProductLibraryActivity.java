/*
 * Shows a product catalogue as swipeable tabs, with one page per brand or per category depending
 * on the SKIP_TYPE intent extra. initData reads the extras, sets up the title bar and starts
 * loadData, which asks a ProductPresenter for the list. When the list arrives, an extra all entry
 * is put in front of it, and setupIndicator builds the tab strip and one ProduckLibraryFgt page
 * per entry. It then binds strip and pager so that swipes and tab taps stay in step. skipType is
 * checked throughout to choose between the brand and category lists.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductCategoryBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkUIUtils;
import com.common.yswb.R;
import com.example.home.presenter.ProductPresenter;
import com.example.home.fragment.ProduckLibraryFgt;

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

@Route(path = "/home/ProductLibraryActivity")
public class ProductLibraryActivity extends BaseActivity {

    @BindView(com.example.home.R.id.iv_back)
    ImageView ivBack;
    @BindView(2131493450)
    TextView tvTitle;
    @BindView(2131493428)
    TextView tvRightText;
    @BindView(2131493069)
    ImageView ivRight;
    @BindView(2131493144)
    MagicIndicator magicIndicator;
    @BindView(2131493116)
    LinearLayout linearTitle;
    @BindView(2131493486)
    ViewPager mViewpager;
    @BindView(R.id.floatbutton)
    ImageView floatingActionButton;
    private ProductPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private List<ProductBrandBean> brands;
    private List<ProductCategoryBean> categories;
    private ProductPresenter presenter;

    private int skipType = -1;//跳转类型，1时按分类加载，否则按品牌加载
    private int brandId = -1;//品牌id

    private void loadData() {
        // The lists are created before the request, so the callbacks' null checks pass and the
        // callbacks can append to them.
        if (brands == null) {
            brands = new ArrayList<>();
        }
        if (categories == null) {
            categories = new ArrayList<>();
        }

        presenter = new ProductPresenter(this);
        // brandId goes both to the presenter and, later, to each page.
        presenter.setBrandId(brandId);
        presenter.setListener(new ProductPresenter.ProductListener() {
            @Override
            public void onBrandsLoaded(List<ProductBrandBean> data) {
                if (brands != null) {
                    // Each list gets an extra first entry titled 全部 with id 999, so tab 0 is this
                    // all entry and the loaded items follow from index 1.
                    ProductBrandBean bean = new ProductBrandBean();
                    bean.title = "全部";
                    bean.id = 999;
                    brands.add(bean);
                    brands.addAll(data);
                    // Tabs are built only once data arrives; until then the pager has no adapter.
                    setupIndicator();
                }
            }

            @Override
            public void onCategoriesLoaded(List<ProductCategoryBean> data) {
                if (categories != null) {
                    ProductCategoryBean bean = new ProductCategoryBean();
                    bean.title = "全部";
                    bean.id = 999;
                    categories.add(bean);
                    categories.addAll(data);
                    setupIndicator();
                }
            }

            @Override
            public void onProductsLoaded(List<ProductListBean.ListBean> data) {

            }

            @Override
            public void onSearchResultsLoaded(List<ProductMessageBean> data) {

            }

            @Override
            public void onLoadFailed(String error) {

            }

        });
        // The presenter gets skipType and answers through onBrandsLoaded or onCategoriesLoaded,
        // the only two callbacks that act.
        presenter.loadBrandsOrCategories(skipType);
    }

    private void initTitleBar() {
        // skipType 1 gives the all-products title and opens product search; any other value gives
        // the library title and opens NormalSearchActivity with proType 17.
        tvTitle.setText(skipType == 1 ? "全部商品" : "产品资料库");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(com.example.home.R.mipmap.search_b_red);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skipType == 1) {// 显示商品搜索
                    ARouter.getInstance().build("/home/HomeSearchProcuctActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/NormalSearchActivity").withInt("proType",17).navigation();
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The floating button is hidden on this screen.
        floatingActionButton.setVisibility(View.GONE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void setupIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count and titles come from the same list that fills fragments below, so tab
                // i and page i refer to the same entry.
                return skipType == 1 ? categories.size() : brands.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);//线宽固定为lineWidth
                // A 2dp-high, 20dp-wide line in a fixed colour marks the selected tab.
                indicator.setLineHeight(DkCommonUtils.dip2px(ProductLibraryActivity.this.context, 2.0F));
                indicator.setLineWidth(DkCommonUtils.dip2px(ProductLibraryActivity.this.context, 20.0F));
                indicator.setColors(DkUIUtils.getColor(com.example.home.R.color.c_F6902A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView produceClipPagerTitleView = new ClipPagerTitleView(context);
                produceClipPagerTitleView.setText(skipType == 1 ? categories.get(index).title : brands.get(index).title);
                // Titles are grey, and the selected one is clipped to red as the pager moves.
                produceClipPagerTitleView.setTextColor(Color.parseColor("#AAAAAA"));
                produceClipPagerTitleView.setClipColor(Color.parseColor("#D01027"));
                produceClipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that index.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return produceClipPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        fragments = new ArrayList<>();
        if (skipType == 1) {//根据skipType类型加载品牌或者分类
            for (int i = 0; i < categories.size(); i++) {
                // Each page gets its position, skipType, the entry id (999 for the all tab) and
                // brandId.
                fragments.add(ProduckLibraryFgt.newInstance(i, skipType, categories.get(i).id, brandId));
            }
        } else {
            for (int i = 0; i < brands.size(); i++) {
                fragments.add(ProduckLibraryFgt.newInstance(i, skipType, brands.get(i).id, brandId));
            }
        }
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // A limit of size minus one keeps every page alive once created: with 5 tabs it is 4. With
        // only the all tab it is 0, which ViewPager raises to its minimum of 1.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
        // Links pager scrolling and page changes to the indicator, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    /**
     * Serves pages from the activity's fragments list, which setupIndicator fills before it
     * creates this adapter.
     */
    class ProductPagerAdapter extends FragmentPagerAdapter {

        public ProductPagerAdapter(FragmentManager fm) {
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
        return com.example.home.R.layout.layout_product_library;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras default to -1 when absent; they must be read before the title bar and the
        // request use them.
        skipType = getIntent().getIntExtra("SKIP_TYPE", -1);
        brandId = getIntent().getIntExtra("brandId", -1);
        initTitleBar();
        loadData();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
