/*
 * Builds and refreshes the home screen: initData wires the list adapters and the WebView, then
 * asks HomePresenter for the home data. The presenter answers through the HomeListener callbacks:
 * onHomeDataLoaded gets a map of named sections and shows or hides each one, onProductsLoaded
 * refills the category product grid, and onUserInfo rebuilds the tool button row. The fragment
 * owns the lists it hands to its adapters, so every refresh clears and refills the same list
 * objects and then notifies the adapter. After the first layout and after each data load, the
 * category grid's height is recomputed from the views above it, and a scroll listener uses that
 * height to decide when the grid may scroll by itself.
 */
package com.example.home.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseFragment;
import com.android.common.bean.BannerData;
import com.android.common.bean.HomeCategoryBean;
import com.android.common.bean.HomePictureBean;
import com.android.common.bean.HomeReportBean;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.view.AutoScrollViewPager;
import com.android.common.widget.view.BannerPagerAdapter;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.activity.MainHomeCategoryActivity;
import com.example.home.adapter.HomeSelectedAdapter;
import com.example.home.adapter.ProductMessageAdapter;
import com.example.home.presenter.HomePresenter;
import com.example.home.view.HomeCategoryView;
import com.example.home.view.HomeSelectedView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as the presenter's listener, so every section of the screen changes only in response to the
 * presenter's callbacks or to user clicks and lifecycle events.
 */
public class MainHomeFragment extends BaseFragment implements HomePresenter.HomeListener {

    //定时滚动的头部
    @BindView(R2.id.home_banner)
    AutoScrollViewPager homeBanner;

    @BindView(R2.id.linear_report)
    LinearLayout linear_report;

    @BindView(R2.id.iv_iconOne)
    ImageView ivIconOne;

    @BindView(R2.id.tv_warn)
    TextView tvWarn;

    //工具
    @BindView(R2.id.linear_tools)
    LinearLayout linear_tools;

    //热门
    @BindView(R2.id.relative_hot)
    RelativeLayout relative_hot;

    @BindView(R2.id.tv_all)
    TextView tv_all;


    @BindView(R2.id.recycler_category)
    RecyclerView recycler_category;

    @BindView(R2.id.product_relative)
    LinearLayout product_relative;

    /**
     * Its popupView, when present, is clicked from code in onHiddenChanged as the fragment becomes
     * hidden.
     */
    @BindView(R2.id.selected_view)
    HomeSelectedView selected_view;

    @BindView(R2.id.tv_message)
    TextView tvMessage;

    @BindView(R2.id.tv_bottom)
    TextView tv_bottom;

    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R2.id.tab_layout)
    TabLayout tab_layout;

    /**
     * Created in initData with this fragment as listener; onResume checks it for null before
     * asking it for user info.
     */
    HomePresenter presenter;

    //适配器
    ProductMessageAdapter productAdapter;
    /**
     * Backed by productMessageList, which both onProductsLoaded and the "product_list" section of
     * onHomeDataLoaded replace in place.
     */
    HomeSelectedAdapter selectedAdapter;

    /**
     * Loads hotUrl in initWebView; a click on it opens the same address in the product detail
     * screen with the heat map title.
     */
    @BindView(R2.id.iv_hot)
    WebView ivHot;


    //列表
    @BindView(R2.id.recycler)
    RecyclerView recycler;

    /**
     * Replaced wholesale from the "product_category" section; it drives the tab row and is
     * serialized to JSON for the category screen.
     */
    List<HomeCategoryBean> categoryList;
    //品牌列表
    List<ProductBrandBean> brandList;
    //头部列表
    List<BannerData> banners;
    /**
     * Created lazily on the first non-empty banner list and reused after that, so the banner setup
     * runs only once.
     */
    BannerPagerAdapter bannerAdapter;
    //推材料
    List<ProductListBean.ListBean> materialList;
    //产品信息列表
    List<ProductMessageBean> productMessageList;

    @BindView(R2.id.tv_order)
    TextView tvOrder;

    @BindView(R2.id.tv_oneName)
    TextView tvOneName;

    @BindView(R2.id.linear_one)
    LinearLayout linear_one;

    @BindView(R2.id.linear_two)
    LinearLayout linear_two;

    @BindView(R2.id.linear_three)
    LinearLayout linear_three;

    @BindView(R2.id.tv_twoName)
    TextView tvTwoName;

    @BindView(R2.id.tv_threeName)
    TextView tvThreeName;

    @BindView(R2.id.tv_priceOne)
    TextView tvPriceOne;

    @BindView(R2.id.tv_priceTwo)
    TextView tvPriceTwo;

    @BindView(R2.id.tv_priceThree)
    TextView tvPriceThree;

    @BindView(R2.id.tv_lable)
    TextView tvLable;

    @BindView(R2.id.tv_empty)
    TextView tv_empty;

    /**
     * Holds the picture pages; the left and right arrow icons move it one page at a time, bounded
     * by pictureList.
     */
    @BindView(R2.id.view_hot_pager)
    ViewPager view_hot_pager;

    @BindView(R2.id.view_pager)
    ViewPager mViewpager;

    /**
     * Created lazily on the first "picture_list" section; HotPagerAdapter reads its size and items
     * directly.
     */
    List<HomePictureBean> pictureList;

    ProductMessageBean productOne;
    ProductMessageBean productTwo;
    ProductMessageBean productThree;

    //系统消息
    HomeReportBean.HomeItemBean report;

    @BindView(R2.id.linear_root)
    LinearLayout linear_root;

    /**
     * Replaced with a new adapter on each "picture_list" load, so the pager rebuilds all its
     * pages.
     */
    HotPagerAdapter hotPagerAdapter;

    @BindView(R2.id.linear_choice)
    LinearLayout linear_choice;

    @BindView(R2.id.tv_product)
    TextView tvProduct;

    @BindView(R2.id.tv_toubiao)
    TextView tv_toubiao;

    @BindView(R2.id.tv_user_message)
    TextView tvUserMessage;

    @BindView(R2.id.iv_guide)
    ImageView iv_guide;

    @BindView(R2.id.tv_user_answer_list)
    TextView tv_user_answer_list;

    @BindView(R2.id.tv_user_brand_list)
    TextView tv_user_brand_list;

    @BindView(R2.id.iv_right_back)
    ImageView iv_right_back;

    @BindView(R2.id.iv_left_back)
    ImageView iv_left_back;

    @BindView(R2.id.relative_product)
    RelativeLayout relativeProduct;

    @BindView(R2.id.relative_product_message)
    RelativeLayout relativeProductMessage;

    @BindView(R2.id.relative_search)
    RelativeLayout relative_search;

    @BindView(R2.id.iv_iconThree)
    ImageView ivIconThree;

    @BindView(R2.id.iv_iconTwo)
    ImageView ivIconTwo;

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.tv_search)
    TextView tvSearch;

    //当前选中的栏目
    private int selectedPosition = 0;

    /**
     * Pixel height given to the category grid by adjustCategoryHeight; the scroll listener
     * compares scrollY with it.
     */
    int categoryHeight;



    //热力图链接
    private String hotUrl = "http://heatmap.example/migrate";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_home;
    }


    /**
     * Lists are created before the adapters that hold them, and the listener is set before
     * loadHomeData, so results from the presenter reach this fragment.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // These instances are passed to the adapters below; later refreshes must mutate them with
        // clear/addAll rather than reassign them, or the adapters would keep showing the old
        // lists.
        banners = new ArrayList<>();
        brandList = new ArrayList<>();
        materialList = new ArrayList<>();
        productMessageList = new ArrayList<>();

        productAdapter = new ProductMessageAdapter(getContext(), materialList);
        // Three columns for the material grid, whose measured height later feeds
        // adjustCategoryHeight.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler.setAdapter(productAdapter);


        recycler_category.setLayoutManager(new GridLayoutManager(getContext(), 2));
        selectedAdapter = new HomeSelectedAdapter(getContext(), productMessageList);
        recycler_category.setAdapter(selectedAdapter);

        presenter = new HomePresenter(getContext());
        presenter.setListener(this);

        presenter.loadHomeData();
        // A logged-in user whose type is not 1 sees the bid and product entries with brand and Q&A
        // hidden; a logged-out user or a type 1 user sees the opposite pair.
        if (UserUtils.isLogin() && UserUtils.getUserInfoBean().type != 1) {
            tv_user_brand_list.setVisibility(View.GONE);
            tv_user_answer_list.setVisibility(View.GONE);
            tv_toubiao.setVisibility(View.VISIBLE);
            tvProduct.setVisibility(View.VISIBLE);
        } else {
            tv_user_brand_list.setVisibility(View.VISIBLE);
            tv_user_answer_list.setVisibility(View.VISIBLE);
            tvProduct.setVisibility(View.GONE);
            tv_toubiao.setVisibility(View.GONE);
        }

        // View heights are zero until the first layout pass, so the height is computed in a global
        // layout callback. The listener removes itself so this runs once; later recomputation
        // happens at the end of onHomeDataLoaded.
        linear_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustCategoryHeight();
                linear_root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }


        });
        initWebView();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold sits 20dp above the grid's height. For example, with
                // categoryHeight 1200px and dip2px(20) returning 60, nested scrolling switches on
                // once scrollY reaches 1140.
                int dex = categoryHeight - DkUIUtils.dip2px(20);
                Log.e("aa", "scrollY" + scrollY + "----->dex" + dex);
                //滚动到分类列表附近后才允许列表自身嵌套滚动
                if (scrollY<dex){
                    recycler_category.setNestedScrollingEnabled(false);
                }else {
                    recycler_category.setNestedScrollingEnabled(true);
                }

            }
        });

        ivHot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DkUIUtils.goToProductDetailActivity(getContext(), hotUrl, "热力图", null);
            }
        });

        // The guide overlay shows until its first tap, which stores true under "guide_home_order";
        // after that it stays hidden on every later visit.
        if (!DkSPUtils.getBoolean(getContext(), "guide_home_order", false)) {
            iv_guide.setVisibility(View.VISIBLE);
        } else {
            iv_guide.setVisibility(View.GONE);
        }
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_guide.setVisibility(View.GONE);
                DkSPUtils.saveBoolean(getContext(), "guide_home_order", true);
            }
        });

    }

    /**
     * Sums two fixed margins (165dp and 36dp) with the current measured heights of the tools row,
     * report bar, material header, hot section, material grid and tv_all label, then writes the
     * total into the grid's layout params. For example, 201dp of margins plus 500px of measured
     * views gives 1103px when 201dp is 603px.
     */
    private void adjustCategoryHeight(){
     categoryHeight = DkUIUtils.dip2px(165) + linear_tools.getHeight() + linear_report.getHeight()
                + relativeProductMessage.getHeight() + relative_hot.getHeight() + recycler.getHeight()
                + tv_all.getHeight() + DkUIUtils.dip2px(36);
        recycler_category.getLayoutParams().height = categoryHeight;

    }

    /**
     * Both callbacks only defer to WebViewClient. Installing any client keeps link navigation
     * inside this WebView instead of passing it to an outside browser app.
     */
    class HomeWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

        }

    }

    /**
     * Configures ivHot's settings before it loads hotUrl; content debugging follows whether the
     * app was built debuggable.
     */
    private void initWebView() {
        // FLAG_DEBUGGABLE is set only for debuggable builds, so release builds turn WebView
        // content debugging off.
        boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivHot.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        ivHot.getSettings().setDomStorageEnabled(true);
        ivHot.getSettings().setDatabaseEnabled(true);
        ivHot.getSettings().setDomStorageEnabled(true);
        ivHot.getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        ivHot.getSettings().setAllowFileAccess(false);
        ivHot.getSettings().setAppCacheEnabled(true);
        ivHot.getSettings().setBuiltInZoomControls(false);
        ivHot.getSettings().setSupportZoom(true);
        ivHot.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        // Starts the page at 90 percent scale; zoom stays allowed, but the built-in zoom controls
        // are disabled above.
        ivHot.setInitialScale(90);
        ivHot.setWebViewClient(new HomeWebViewClient());
        ivHot.loadUrl(hotUrl);


    }

    /**
     * Receives user info that onResume requested; a null bean is ignored. Before saving, the bean
     * gets the currently stored token so the saved record keeps it, and the tool row is rebuilt
     * from the bean.
     */
    @Override
    public void onUserInfo(UserInfoBean bean) {
        if (bean != null) {
            bean.token = UserUtils.getToken();
            UserUtils.saveUserInfo(bean);
            refreshToolButtons(bean);
        }
    }

    /**
     * Called after a category tab triggers loadProductsByCategory. The grid's list is replaced in
     * place, and the empty label is shown only when the result has zero items.
     */
    @Override
    public void onProductsLoaded(ArrayList<ProductMessageBean> list) {
        productMessageList.clear();
        productMessageList.addAll(list);
        selectedAdapter.notifyDataSetChanged();

        if (productMessageList.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);

        } else
            tv_empty.setVisibility(View.GONE);

    }

    /**
     * Handles each key independently. A missing or empty "banner", "report", "material" or
     * "picture_list" section hides its view. A missing "product_category" or "product_list" leaves
     * the tabs and grid as they were.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onHomeDataLoaded(HashMap<String, Object> map) {

        if (map.containsKey("banner")) {
            List<BannerData> list = (List<BannerData>) map.get("banner");


            if (list != null && list.size() > 0) {
                homeBanner.setVisibility(View.VISIBLE);
                banners.clear();
                banners.addAll(list);

                // On the first non-empty banner list, this creates the adapter, sets up the
                // indicator and starts auto scrolling; later loads only refresh the shared banners
                // list.
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerPagerAdapter(getContext(), banners);
                    homeBanner.setIndicator(AutoScrollViewPager.Indicator.CIRCLE);
                    homeBanner.setIndicatorGravity(Gravity.END);
                    homeBanner.setIndicatorSelectedColor(getResources().getColor(R.color.c_F6902A));
                    homeBanner.setAdapter(bannerAdapter);
                    homeBanner.startAutoScroll();
                }

                bannerAdapter.notifyDataSetChanged();
            } else
                homeBanner.setVisibility(View.GONE);

        } else
            homeBanner.setVisibility(View.GONE);

        // The report is kept in a field because the linear_report click handler reads its title,
        // date and content.
        if (map.containsKey("report")) {
            linear_report.setVisibility(View.VISIBLE);
            report = (HomeReportBean.HomeItemBean) map.get("report");
            tvWarn.setText(report.title);
        } else
            linear_report.setVisibility(View.GONE);

        if (map.containsKey("material")) {
            List<ProductListBean.ListBean> list = (List<ProductListBean.ListBean>) map.get("material");

            if (list != null && list.size() > 0) {
                recycler.setVisibility(View.VISIBLE);
                relativeProductMessage.setVisibility(View.VISIBLE);
                materialList.clear();
                materialList.addAll(list);
                productAdapter.notifyDataSetChanged();

            } else {
                relativeProductMessage.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }

        } else {
            relativeProductMessage.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
        }


        // Rebuilds the tabs from scratch. selectedPosition survives reloads, so the previously
        // chosen index is marked selected again.
        if (map.containsKey("product_category")) {
            categoryList = (List<HomeCategoryBean>) map.get("product_category");
            if (categoryList != null && categoryList.size() > 0) {
                tab_layout.removeAllTabs();
                // The tab indicator is made transparent; which tab is selected shows through
                // HomeCategoryView's own selected state instead.
                tab_layout.setSelectedTabIndicatorHeight(1);
                tab_layout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
                tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                for (int i = 0; i < categoryList.size(); i++) {
                    final TabLayout.Tab tab = tab_layout.newTab();
                    final HomeCategoryView categoryView = new HomeCategoryView(getContext());
                    HomeCategoryBean bean = categoryList.get(i);
                    categoryView.setPosition(i);
                    if (i == selectedPosition) {
                        categoryView.setIsSelected(true);
                    } else
                        categoryView.setIsSelected(false);
                    categoryView.setData(bean);
                    if (i == selectedPosition)
                        categoryView.callOnClick();

                    tab.setCustomView(categoryView);
                    tab_layout.addTab(tab);
                    // Moves the selection from the view at the old selectedPosition to this one,
                    // then loads products for this category by name. For example, with tab 0
                    // selected, tapping tab 2 clears tab 0, marks tab 2, sets selectedPosition to
                    // 2, and the results arrive in onProductsLoaded.
                    categoryView.setOnHomeCategotyClick(new HomeCategoryView.OnHomeCategoryClickListener() {
                        @Override
                        public void onCategoryClick(int position, String name) {
                            HomeCategoryView selectedView = (HomeCategoryView) tab_layout.getTabAt(selectedPosition).getCustomView();
                            selectedView.setIsSelected(false);
                            categoryView.setIsSelected(true);
                            selectedPosition = position;
                            presenter.loadProductsByCategory(name);
                            tab_layout.getTabAt(position).select();
                        }
                    });
                }
            }

        }

        //产品信息列表
        if (map.containsKey("product_list")) {
            // Replaces the grid contents like onProductsLoaded does, but leaves the empty label's
            // visibility unchanged.
            ArrayList<ProductMessageBean> list = (ArrayList<ProductMessageBean>) map.get("product_list");
            productMessageList.clear();
            productMessageList.addAll(list);
            selectedAdapter.notifyDataSetChanged();
        }
        if (map.containsKey("picture_list")) {
            relative_hot.setVisibility(View.VISIBLE);
            List<HomePictureBean> list = (List<HomePictureBean>) map.get("picture_list");
            if (pictureList == null) {
                pictureList = new ArrayList<HomePictureBean>();

            }
            pictureList.clear();
            pictureList.addAll(list);
            hotPagerAdapter = new HotPagerAdapter();
            // Keeps every page alive: with 4 pictures the limit is 3, so all pages stay
            // instantiated while the arrows page through them.
            view_hot_pager.setOffscreenPageLimit(pictureList.size() - 1);
            view_hot_pager.setAdapter(hotPagerAdapter);
        } else {
            relative_hot.setVisibility(View.GONE);
        }
        // Recomputed after sections are shown or hidden, because their heights add up to the
        // grid's height.
        adjustCategoryHeight();
    }

    /**
     * One handler serves all listed views. Most branches build a router postcard that is navigated
     * once at the end; branches that launch directly, or need login first, return or leave
     * postcard null.
     */
    @OnClick({R2.id.tv_product, R2.id.tv_order, R2.id.tv_message, R2.id.tv_user_message,
            R2.id.relative_product, R2.id.relative_product_message, R2.id.tv_toubiao, R2.id.tv_user_brand_list,
            R2.id.tv_user_answer_list, R2.id.linear_one, R2.id.linear_two, R2.id.linear_three, R2.id.linear_report,
            R2.id.iv_left_back,R2.id.iv_right_back,R2.id.home_category_icon,
            R2.id.tv_search})
    public void onViewClicked(View view) {
        ARouter arouter = null;
        Postcard postcard = null;
        int id = view.getId();
        // Serializes the current categories with Gson and passes the selected index to the
        // category screen; nothing happens when the list is null or empty.
        if (id == R.id.home_category_icon) {
            if (categoryList!=null && categoryList.size()>0){
                Gson gson = new Gson();
                String dataJson = gson.toJson(categoryList);
                Intent intent = new Intent(getContext(),MainHomeCategoryActivity.class);
                intent.putExtra("dataJson",dataJson);
                intent.putExtra("dataPosition",selectedPosition);
                startActivity(intent);
            }
        } else if (id == R.id.iv_right_back) {
            // Moves the pager forward until the last page. With 3 pictures and current item 2, it
            // shows a toast instead of moving.
            int currentIndex = view_hot_pager.getCurrentItem();
            if (currentIndex < pictureList.size() - 1) {
                view_hot_pager.setCurrentItem(currentIndex + 1);
            } else {
                DkToastUtils.showToast("已经到最后一个");
            }
        } else if (id == R.id.iv_left_back) {
            // Moves the pager back one page; on page 0 it shows a toast instead.
            int currentIndex = view_hot_pager.getCurrentItem();
            if (currentIndex > 0) {
                view_hot_pager.setCurrentItem(currentIndex - 1);
                return;
            } else {
                DkToastUtils.showToast("已经到第一个");
            }
        } else if (id == R.id.linear_report) {
            // Opens the message detail screen with the fields of the report stored by
            // onHomeDataLoaded.
            postcard = ARouter.getInstance().build("/home/UserMessageDetailActivity")
                    .withString("title", "系统消息")
                    .withString("contentTitle", report.title)
                    .withString("date",report.createTime)
                    .withString("content", report.content);

        } else if (id == R.id.tv_search) {
            postcard = ARouter.getInstance().build("/home/HomeSearchProcuctActivity");
        } else if (id == R.id.linear_one) {
            // A null product means no navigation. The detail URL is the base plus "pro/detail/",
            // the id and "?from=app"; for id 42 that is base + "pro/detail/42?from=app".
            if (productOne == null)
                return;
            String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + productOne.id + "?from=app";
            DkUIUtils.goToProductDetailActivity(getContext(), url, "商品详情", productOne.id + "");
        } else if (id == R.id.linear_two) {
            if (productTwo == null)
                return;
            String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + productTwo.id + "?from=app";
            DkUIUtils.goToProductDetailActivity(getContext(), url, "商品详情", productTwo.id + "");
        } else if (id == R.id.linear_three) {
            if (productThree == null)
                return;
            String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + productThree.id + "?from=app";
            DkUIUtils.goToProductDetailActivity(getContext(), url, "商品详情", productThree.id + "");
        } else if (id == R.id.tv_user_answer_list) {
            postcard =  ARouter.getInstance().build("/user/UserQuestionAnswerActivity")
                    .withBoolean("isQuestion",false);
        } else if (id == R.id.tv_user_brand_list) {
            postcard = ARouter.getInstance().build("/user/ProductBrandListActivity");
        } else if (id == R.id.tv_toubiao) {

            postcard = ARouter.getInstance().build("/user/BidProjectActivity");

        } else if (id == R.id.relative_product_message) {
            // The same library screen opens for the product message header and the product entry,
            // told apart only by SKIP_TYPE 0 or 1.
            postcard = ARouter.getInstance().build("/home/ProductLibraryActivity")
                    .withInt("SKIP_TYPE",0);

        } else if (id == R.id.relative_product) {
            postcard = ARouter.getInstance().build("/home/ProductLibraryActivity")
                    .withInt("SKIP_TYPE",1);

        } else if (id == R.id.tv_user_message) {

            // Logged-out users are sent to the login route, and the target screen is not opened.
            if (!UserUtils.isLogin()) {
                arouter = ARouter.getInstance();
                arouter.build("/login/LoginActivity").navigation();
                return;
            }

            postcard = ARouter.getInstance().build("/home/NewUserFeedBackStateAct");
        } else if (id == R.id.tv_message) {
            postcard = ARouter.getInstance().build("/home/InformationListActivity");
        } else if (id == R.id.tv_order) {
            // Orders also require login; otherwise the login screen opens and the handler returns.
            if (!UserUtils.isLogin()) {
                arouter = ARouter.getInstance();
                arouter.build("/login/LoginActivity").navigation();
                return;
            }

            postcard = ARouter.getInstance().build("/proudctorder/ProduceOrderActivity");
        } else if (id == R.id.tv_product) {
            postcard = ARouter.getInstance().build("/home/ProductLibraryActivity")
                    .withInt("SKIP_TYPE",0);
        }
        // Branches that navigate on their own, or that fall through with no route, leave postcard
        // null, so nothing more happens here.
        if (postcard != null) {
            postcard.navigation();
        }
    }


    /*
    工具按钮
     */
    public void addToolButton(String code) {
        // Maps a menu code string to a tool button and appends it to linear_tools. Codes "1"
        // through "7" become indexes 0 through 6; any other code leaves i at -1, so the appended
        // TextView gets no icon, text or click action.
        int i = -1;
        TextView textView = new TextView(getContext());
        Drawable drawable = null;

        switch (code) {
            // Each label such as 1 + "" is a compile-time constant equal to "1", so it is a valid
            // case label for a string switch.
            case 1 + "":
                i = 0;
                break;
            case 2 + "":
                i = 1;
                break;
            case 3 + "":
                i = 2;
                break;
            case 4 + "":
                i = 3;
                break;
            case 5 + "":
                i = 4;
                break;
            case 6 + "":
                i = 5;
                break;
            case 7 + "":
                i = 6;
                break;
        }
        switch (i) {
            // Sales orders require login and send logged-out users to the login route; feedback
            // (index 4) is gated the same way, while the other buttons navigate directly.
            case 0:
                drawable = getResources().getDrawable(R.mipmap.ddgl);
                textView.setText("销售订单");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter arouter = null;
                        if (!UserUtils.isLogin()) {
                            arouter = ARouter.getInstance();
                            arouter.build("/login/LoginActivity").navigation();
                            return;
                        }

                        arouter = ARouter.getInstance();
                        arouter.build("/proudctorder/ProduceOrderActivity").navigation();
                    }
                });
                break;
            case 1:
                drawable = getResources().getDrawable(R.mipmap.cpzlk);
                textView.setText("品牌库");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter router = ARouter.getInstance();
                        router.build("/user/ProductBrandListActivity").navigation();
                    }
                });
                break;

            case 2:
                drawable = getResources().getDrawable(R.mipmap.zswd);
                textView.setText("知识问答");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter router = ARouter.getInstance();
                        router.build("/user/UserQuestionAnswerActivity")
                                .withBoolean("isQuestion",false).navigation();
                    }
                });
                break;

            case 3:
                drawable = getResources().getDrawable(R.mipmap.zxlb);
                textView.setText("资讯列表");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter router = ARouter.getInstance();
                        router.build("/home/InformationListActivity").navigation();
                    }
                });
                break;

            case 4:
                drawable = getResources().getDrawable(R.mipmap.yhfk);
                textView.setText("用户反馈");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter arouter = null;
                        if (!UserUtils.isLogin()) {
                            arouter = ARouter.getInstance();
                            arouter.build("/login/LoginActivity").navigation();
                            return;
                        }

                        arouter = ARouter.getInstance();
                        arouter.build("/home/NewUserFeedBackStateAct").navigation();
                    }
                });
                break;
            // Code "6" opens the product library with SKIP_TYPE 0, the same target as the
            // tv_product entry in onViewClicked.
            case 5:
                drawable = getResources().getDrawable(R.mipmap.cpzlk);
                textView.setText("产品资料库");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter arouter = null;

                        arouter = ARouter.getInstance();
                        arouter.build("/home/ProductLibraryActivity")
                                .withInt("SKIP_TYPE",0)
                                .navigation();
                    }
                });
                break;
            case 6:
                drawable = getResources().getDrawable(R.mipmap.zswd);
                textView.setText("投标项目");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter arouter = null;

                        arouter = ARouter.getInstance();
                        arouter.build("/user/BidProjectActivity")
                                .navigation();
                    }
                });
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setCompoundDrawablePadding(DkUIUtils.dip2px(5));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.tv_black_333333));
        textView.setTextSize(12);
        // The view must be added before its layout params are read, because a freshly created
        // TextView has none until addView assigns them. Each button is then fixed at 70dp wide.
        linear_tools.addView(textView);
        textView.getLayoutParams().width = DkUIUtils.dip2px(70);
        textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

    }

    /**
     * Clears the row, then builds buttons from the server's menuList when it has entries.
     * Otherwise it uses defaults: logged-in type 1 users and users with the matching
     * ownerCategoryTitle get 1–5, other logged-in users get 1, 6, 7, 4, 5, and logged-out users
     * get 1–5.
     */
    public void refreshToolButtons(UserInfoBean bean) {
        List<String> toolsList = bean.menuList;

        linear_tools.removeAllViews();

        if (toolsList != null && toolsList.size() > 0) {
            for (String toolBean : toolsList) {
                addToolButton(toolBean);
            }
        } else {
            //判断工具按钮，

            if (UserUtils.isLogin()) {
                // The title check runs only when the title is non-empty, and either condition
                // selects the first default set.
                if (bean.type == 1 || (!TextUtils.isEmpty(bean.ownerCategoryTitle) && bean.ownerCategoryTitle.equals("业主"))) {
                    List<String> list = new ArrayList<>();
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");
                    list.add("5");
                    for (String toolBean : list) {
                        addToolButton(toolBean);
                    }
                } else {
                    List<String> list = new ArrayList<>();
                    list.add("1");
                    list.add("6");
                    list.add("7");
                    list.add("4");
                    list.add("5");
                    for (String toolBean : list) {
                        addToolButton(toolBean);
                    }
                }
            } else {
                List<String> list = new ArrayList<>();
                list.add("1");
                list.add("2");
                list.add("3");
                list.add("4");
                list.add("5");
                for (String toolBean : list) {
                    addToolButton(toolBean);
                }
            }
        }
    }


    /**
     * Shows a generic retry toast; the sections already on screen are left as they are.
     */
    @Override
    public void onHomeDataFailed() {
        DkToastUtils.showToast("出错了,请稍后重试");

    }

    /**
     * When the fragment becomes hidden, this clicks selected_view's popupView, if one exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (selected_view != null && selected_view.popupView != null) {
                selected_view.popupView.callOnClick();
            }
        }

    }

    /**
     * For a logged-in user whose stored info has a phone, this rebuilds the tools from storage.
     * Otherwise it asks the presenter, whose answer comes back through onUserInfo. A logged-out
     * user gets the default buttons 1–5.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.isLogin()) {
            UserInfoBean userBean = UserUtils.getUserInfoBean();


            if (userBean != null && !TextUtils.isEmpty(userBean.phone) && userBean.phone != null) {
                refreshToolButtons(userBean);
            } else {
                if (presenter != null) {
                    presenter.loadUserInfo();
                }
            }
        }else {
        List<String> toolsList = new ArrayList<>();
        toolsList.add("1");
        toolsList.add("2");
        toolsList.add("3");
        toolsList.add("4");
        toolsList.add("5");
        // The row is cleared before the defaults are added, so repeated resumes do not stack
        // duplicate buttons.
        linear_tools.removeAllViews();

            for (String toolBean : toolsList) {
                addToolButton(toolBean);
            }
        }

    }

    /**
     * Pages over pictureList. Each page is inflated fresh and returned as its own key, which is
     * why isViewFromObject compares by identity.
     */
    public class HotPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View views = LayoutInflater.from(getContext()).inflate(R.layout.iv_home_hot_view_pager, null);
            ImageView ivImage = (ImageView) views.findViewById(R.id.iv_image);
            final HomePictureBean pictureBean = pictureList.get(position);
            String url = null;
            // With an image, the page loads it and becomes clickable: type 1 opens the
            // "pro/detail/" page and type 2 the "pro/data/" page for domainId, while other types
            // do nothing on click. Without an image, it shows the placeholder background and gets
            // no click action.
            if (!TextUtils.isEmpty(pictureBean.image) && pictureBean.image != null) {
                url = DkUIUtils.getImageUrl(pictureBean.image);
                GlideUtils.loadImage(getContext(), url, ivImage);

                views.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pictureBean.type == 1) {
                            String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + pictureBean.domainId + "?from=app";
                            DkUIUtils.goToProductDetailActivity(getContext(), url, "商品详情", pictureBean.domainId + "");
                        } else if (pictureBean.type == 2) {
                            String url = NetConstant.PRODUCT_DETAIL_URL + "pro/data/" + pictureBean.domainId + "?from=app";
                            DkUIUtils.goToProductDetailActivity(context, url, "产品详情", pictureBean.domainId + "");
                        }
                    }
                });

            } else {
                ivImage.setBackgroundResource(R.mipmap.banner);
            }
            container.addView(views);
            return views;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem added, since that view is the key object
            // the pager returns.
            container.removeView((View) object);
        }
    }
}
