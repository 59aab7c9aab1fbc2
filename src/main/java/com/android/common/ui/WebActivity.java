/*
 * Shows a web page in a WebView and, when the page is a product page, adds native shopping
 * controls around it. initData reads the title, url and productId extras and configures the
 * WebView. It then picks pageType from the url and asks ShopCartPresenter for the product detail
 * and the cart count. The presenter answers through showProductDetail and showCartCount, which
 * fill the spec dialog and decide which bottom buttons appear. Buy clicks open
 * ShopCarDetailDialog, whose onAddToCart either adds the item to the cart or routes straight to
 * order placement. When a detail page navigates to another product, ChromeClient.onProgressChanged
 * takes a new productId from the url and reloads the product data.
 */
package com.android.common.ui;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.R;
import com.android.common.R2;
import com.android.common.presenter.ShopCartPresenter;
import com.android.common.bean.ProductDetailBean;
import com.android.common.constant.NetConstant;
import com.android.common.dialog.ShareWebDialog;
import com.android.common.dialog.ShopCarDetailDialog;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.QQShareAndLoginUtils;
import com.android.common.utils.UserUtils;
import com.android.common.utils.WxShareAndLoginUtils;
import com.android.common.view.ChooseTabView;
import com.android.common.view.MyWebView;
import com.android.common.widget.titlebar.BackClickListener;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends BaseActivity implements ShopCartPresenter.ShopCartCallback, ShareWebDialog.OnShareClickListener, ShopCarDetailDialog.OnAddToCartListener, WxShareAndLoginUtils.OnWeChartCallBackListener, MyWebView.OnScrollListener {

    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created at the end of initData; the share callbacks check it for null before sharing.
     */
    private WxShareAndLoginUtils wxShareUtils;
    @BindView(R2.id.webView)
    MyWebView webView;
    /**
     * Starts as the "tagUrl" extra; on detail pages ChromeClient replaces it with the current page
     * url, so shares always link to the page being viewed.
     */
    String url;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Intent title; while it is non-empty, page titles received from the WebView never replace the
     * toolbar text.
     */
    String title;
    @BindView(R2.id.tv_toolbar_center)
    TextView tvToolbarCenterl;
    @BindView(R2.id.tv_number)
    TextView tv_number;
    @BindView(R2.id.tv_add_shop)
    TextView tvAddShop;
    @BindView(R2.id.tv_sale)
    TextView tvSale;
    @BindView(R2.id.web_bottom)
    RelativeLayout webBottom;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    @BindView(R2.id.relative_kefu)
    LinearLayout relative_kefu;
    @BindView(R2.id.iv_all_buy)
    ImageView iv_all_buy;
    @BindView(R2.id.tv_kefu)//客服
            TextView tv_kefu;
    @BindView(R2.id.tv_other_buy)
            TextView tv_other_buy;

    /**
     * Comes from the intent, or on detail pages from the last path segment of the current url.
     */
    String productId;
    ShopCartPresenter presenter;
    /**
     * Stays null until showProductDetail runs; the buy buttons reload the detail instead of
     * opening the dialog while it is null.
     */
    ProductDetailBean productDetail;
    ShopCarDetailDialog shopCarDialog;
    /**
     * Rebuilt on every showProductDetail, but cleared only when the new spec list is non-empty, so
     * an empty list keeps the previous tabs.
     */
    List<ChooseTabView> specTabs;
    /**
     * Set by showCartCount and then incremented locally after each successful add.
     */
    int cartCount;
    /**
     * Copied from data.type: 1 shows the buy bar and the inquiry icon, 2 or 3 show the
     * customer-service layout, and tv_submit acts only for 3.
     */
    int productType;

    private ShareWebDialog shareDialog;
    private int pageType=0;//页面类型：0是普通网页，1是pro/detail，2是pro/data

    /**
     * Must run before loadUrl so that these settings and the two clients already apply to the
     * first page load.
     */
    private void initWebSettings() {
        // 5.0以上允许加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load some http resources that API 21 and later would otherwise
            // block.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 存储数据
        webSettings.setDomStorageEnabled(true);
        // Application cache files go to the app's own cache directory.
        String databaseDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(databaseDir);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 开启缓存
        webSettings.setAppCacheEnabled(true);
        // 关闭webView中缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 设置不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
        webSettings.setUseWideViewPort(true);// 使用宽视口
        webSettings.setJavaScriptEnabled(true);
        // 支持调试
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        // These clients feed progress, title and navigation events back into this activity's
        // fields.
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

    }


    /**
     * Both the toolbar back button and the system back key come here, so back first steps through
     * the WebView history and closes the screen only when no history is left.
     */
    private void goBack() {
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void showCartCount(int count) {
        cartCount = count;
        tv_number.setText(String.valueOf(count));
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
        // Only matters while the inquiry icon is shown (productType 1). The 100dp threshold is
        // converted to pixels, so on a density-3 screen scrolling past 300px switches to the close
        // icon.
        if(iv_all_buy.getVisibility()== View.VISIBLE)
        {
            if(t>DkUIUtils.dip2px(100)){
                iv_all_buy.setBackgroundResource(R.mipmap.more_close_icon);
            }else{
                iv_all_buy.setBackgroundResource(R.mipmap.more_expland_icon);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // title, url and productId are read only when the intent carries extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("tagTitle");
            url = bundle.getString("tagUrl");
            productId = bundle.getString("productId");
        }
        TitleBarBuilder.with(this).setTitle(title).setOnBackClickListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                goBack();
            }
        }).setRightIcon(R.mipmap.share, new ShareClickListener() {
            @Override
            public void onClick() {
                // shareDialog is created further down in initData; this listener runs only on a
                // later click, once it exists.
                shareDialog.showDialog(getSupportFragmentManager());
            }
        }).build();

        initWebSettings();
        // "pro/detail" is tested first, so a url that contains both substrings gets pageType 1.
        if(url.contains("pro/detail")){
            pageType=1;
        }else if(url.contains("pro/data")){
            pageType=2;
        }
        webView.loadUrl(url);
        webView.setOnScrollListener(this);
        presenter = new ShopCartPresenter(this);
        presenter.setCallback(this);
        shopCarDialog = new ShopCarDetailDialog();
        shopCarDialog.setCancelable(true);
        specTabs = new ArrayList<>();

        shopCarDialog.setCancelable(true);
        shopCarDialog.setOnAddToCartListener(this);

        // Without a productId, no product data is loaded and the share icon is hidden.
        if(!TextUtils.isEmpty(productId)){
            if(pageType==1){
                //商品详情
                presenter.loadProductDetailByGoodsId(productId);
                presenter.loadCartCount();
            }else if(pageType==2){
                //产品详情
                relative_kefu.setVisibility(View.VISIBLE);
                presenter.loadProductDetail(productId);

            }
        }else{
            // 隐藏右上角分享按钮
            toolbar.findViewById(TitleBarBuilder.RIGHT_ICON_ID).setVisibility(View.GONE);
        }


        shareDialog = new ShareWebDialog();
        shareDialog.setOnShareClickListener(this);

        // Obtains the WeChat API for this activity before any share request is made.
        WxShareAndLoginUtils.getWXAPI(this);
        wxShareUtils = new WxShareAndLoginUtils();
    }


    @Override
    public void showProductDetail(ProductDetailBean data) {
        // Callback from the presenter, used both for the first load and for every reload.
        productDetail = data;
        if(shopCarDialog !=null){
            List<ProductDetailBean.SpecListBean> specListBeans = data.specList;
            if(specListBeans!=null &&specListBeans.size()>0){
                specTabs.clear();
                // With several specs, each spec gets its own tab. With exactly one, the tab also
                // receives the whole product bean. For example, 3 specs give 3 tabs, none of which
                // holds the bean.
                if(specListBeans.size()>1){
                    for (int i = 0; i <specListBeans.size() ; i++) {
                        // 创建规格选择控件
                        ChooseTabView tabView = new ChooseTabView(WebActivity.this);
                        tabView.setDataBean(specListBeans.get(i));
                        specTabs.add(tabView);
                    }
                }else{
                    // 创建规格选择控件
                    ChooseTabView tabView = new ChooseTabView(WebActivity.this);
                    tabView.setDataBean(specListBeans.get(0));
                    tabView.setProductDetailBean(data);
                    specTabs.add(tabView);

                }
            }
            shopCarDialog.setProduct(data,specTabs);
        }
        productType = data.type;
        if(productType ==1){//显示底部按钮和询价按钮
            webBottom.setVisibility(View.VISIBLE);
            iv_all_buy.setVisibility(View.VISIBLE);
        }else if(productType==2||productType==3){
            relative_kefu.setVisibility(View.VISIBLE);
        }

        // The "other buy" button is shown only when goodsId exists, because its click builds the
        // goods detail url from that id.
        if(data.goodsId==null){
            tv_other_buy.setVisibility(View.GONE);
        }else{
            tv_other_buy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddToCart(final boolean isCart, final String skuId,final String goodAmount,final double price,final String goodsImage,String productDetailBeanStr) {
        if(isCart){
            presenter.addToCart(skuId,productId,goodAmount);
        }else{
            //说明是单买，直接跳转到确定订单
            ARouter.getInstance().build("/placetorder/")
                    .withBoolean("isCart",false)
                    .withString("goodsId", productId)
                    .withString("skuId", skuId)
                    .withString("goodAmount", goodAmount)
                    .withDouble("price", price)
                    .withString("goodsImage", goodsImage)
                    .withString("productDetailBeanStr", productDetailBeanStr)
                    .navigation();
        }
    }


    @Override
    public void onWechatFriendClick() {
        if (wxShareUtils != null) {
            // The title is productDetail.title once the detail is loaded, otherwise the page
            // title. The summary is the introduction with its HTML turned into plain text, or a
            // fixed fallback text when there is no detail or no introduction.
            wxShareUtils.shareUrl(WxShareAndLoginUtils.WECHAT_FRIEND, url, productDetail !=null?productDetail.title: webView.getTitle(),
                    productDetail!=null?(!TextUtils.isEmpty(productDetail.introduction)? Html.fromHtml(productDetail.introduction).toString():"优品汇商品分享"):"优品汇商品分享", this);
        }
    }

    @Override
    public void onWechatCircleClick() {
        if (wxShareUtils != null) {
            wxShareUtils.shareUrl(WxShareAndLoginUtils.WECHAT_MOMENT, url, productDetail !=null?productDetail.title: webView.getTitle(),
                    productDetail!=null?(!TextUtils.isEmpty(productDetail.introduction)? Html.fromHtml(productDetail.introduction).toString():"优品汇商品分享"):"优品汇商品分享", this);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Left empty, so productDetail stays null and the next buy click tries the load again.
     */
    @Override
    public void onDetailFailed() {

    }


    @Override
    public void onAddToCartSuccess() {
        // Reloads the detail and raises the count locally instead of querying the cart count
        // again, so 4 becomes 5.
        presenter.loadProductDetailByGoodsId(productId);
        cartCount++;
        tv_number.setText(String.valueOf(cartCount));
    }

    @Override
    public void onQqClick() {
        // Uses the same title and summary rules as the WeChat shares; the result callbacks below
        // ignore every outcome.
        QQShareAndLoginUtils.shareQQ(this, false, url, productDetail !=null?productDetail.title: webView.getTitle(),
                productDetail!=null?(!TextUtils.isEmpty(productDetail.introduction)? Html.fromHtml(productDetail.introduction).toString():"优品汇商品分享"):"优品汇商品分享", new QQShareAndLoginUtils.OnQQLoginResult() {
            @Override
            public void onResultComplete(String openId) {

            }

            @Override
            public void onResultError(String msg) {

            }

            @Override
            public void onResultCancel(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onResponce(int code, String response,String toast) {
        // WeChat share result: shows the returned toast and closes the share dialog.
        DkToastUtils.showToast(toast);
        shareDialog.dismiss();
    }

    @OnClick({R2.id.tv_add_shop, R2.id.tv_sale, R2.id.tv_submit, R2.id.tv_kefu, R2.id.tv_customer, R2.id.tv_shop_car, R2.id.iv_all_buy, R2.id.tv_other_buy})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_shop) {
            if(!UserUtils.isLogin()){
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }else{
                // While the detail is missing, a tap only starts a load, so the user must tap
                // again once it arrives.
                if(productDetail==null)
                {
                    presenter.loadProductDetailByGoodsId(productId);
                    return;
                }
                shopCarDialog.setAddToCart(true);
                shopCarDialog.showDialog(getSupportFragmentManager());
            }
        } else if (id == R.id.tv_sale) {
            if(!UserUtils.isLogin()){
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }else{
                if(productDetail==null)
                {
                    presenter.loadProductDetailByGoodsId(productId);
                    return;
                }
                shopCarDialog.setAddToCart(false);
                shopCarDialog.showDialog(getSupportFragmentManager());
            }
        } else if (id == R.id.tv_submit) {
            if(productType==3){
                IntentUtils.startToCustorme();
            }
        } else if (id == R.id.tv_kefu || id == R.id.tv_customer) {
            IntentUtils.startToCustorme();
        } else if (id == R.id.tv_shop_car) {
            // Opens the main screen on tab 2.
            ARouter.getInstance().build("/app/MainActivity").withInt("tab", 2).navigation();
        } else if (id == R.id.iv_all_buy) {
            ARouter.getInstance().build("/user/InquiryDetailActivity").withBoolean("isAdd",true).navigation();
        } else if (id == R.id.tv_other_buy) {
            if(productDetail!=null&&productDetail.goodsId!=null){
                // For example, goodsId 42 gives PRODUCT_DETAIL_URL + "pro/detail/42?from=app". The
                // id is also passed on as a string through goodsId+"".
                DkUIUtils.goToProductDetailActivity(this,NetConstant.PRODUCT_DETAIL_URL+"pro/detail/"+ productDetail.goodsId+"?from=app","商品详情", productDetail.goodsId+"");
            }
        }
    }



    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The bar stays visible and tracks progress until the page reaches 100.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            //详情页内跳转到其他商品时，重新加载商品数据
            String currentUrl = view.getUrl();
            // Runs on every progress tick of detail pages. Storing the new url first makes later
            // ticks on the same page skip the reload. Example: ".../pro/detail/57?from=app" splits
            // to a last segment of "57?from=app", which becomes productId "57".
            if(pageType==1&&url!=null&&currentUrl!=null&&!url.equals(currentUrl)){
                url=currentUrl;
                String[] strings = currentUrl.split("/");
                if(strings!=null&&strings.length!=0){
                    productId=strings[strings.length-1];
                    if(productId.contains("?from=app")){
                        productId=productId.replace("?from=app","");
                    }
                    presenter.loadProductDetailByGoodsId(productId);
                    presenter.loadCartCount();
                }

            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // The page's own title is shown only when the intent supplied no title.
            if(!TextUtils.isEmpty(title)&&TextUtils.isEmpty(WebActivity.this.title)){
            tvToolbarCenterl.setText(title);
            }
        }
    }

    /**
     * Every override defers to the default behaviour, so the WebView itself loads all links that
     * are clicked.
     */
    class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String errorString = error.toString();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request url is read into getUrl, but the result always comes from the default
            // implementation.
            String getUrl = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getUrl = request.getUrl().toString();
            } else {
                getUrl = request.toString();
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
