/*
 * Shows one brand's detail page. initData sets up the title bar and reads brandId from the intent,
 * then loadBrandDetail fetches the brand through the shared API service on an IO thread. The
 * result arrives on the main thread and is stored in brand, and showBrandInfo fills the views from
 * it, showing or hiding each section by whether its data is present. The introduction is wrapped
 * into a full HTML page for one WebView, while a second web view loads a remote evaluation page.
 * The score list becomes ScoreView rows with summed totals, and the title bar's right text opens
 * the product library for this brand.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.ProductBrandBean;
import com.android.common.constant.NetConstant;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.view.ScoreView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import wendu.dsbridge.DWebView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

@Route(path = "/user/BrandDetailActivity")
public class BrandDetailActivity extends BaseActivity {

  @BindView(R2.id.tv_des)
  WebView tvDes;
  @BindView(R2.id.iv_one)
  ImageView ivOne;
  @BindView(R2.id.iv_two)
  ImageView ivTwo;
  @BindView(R2.id.iv_three)
  ImageView ivThree;
  @BindView(R2.id.tv_kc_des)
  TextView tvKcDes;
  @BindView(R2.id.iv_hege)
  ImageView iv_hege;
  @BindView(R2.id.tv_brand_line)
  TextView tv_brand_line;
  @BindView(R2.id.iv_logo)
  ImageView iv_logo;
  @BindView(R2.id.tv_html)
  TextView tv_html;
  @BindView(R2.id.linear_renzheng)
  LinearLayout linear_renzheng;
  @BindView(R2.id.tv_title_score)
  TextView tv_title_score;
  @BindView(R2.id.tv_huitian)
  TextView tv_huitian;
  @BindView(R2.id.tv_title_huitian)
  DWebView tv_title_huitian;
  @BindView(R2.id.tv_score)
  TextView tv_score;
  @BindView(R2.id.tv_renzheng)
  TextView tv_renzheng;
  @BindView(R2.id.linear_score)
  LinearLayout linear_score;
  @BindView(R2.id.tv_subTitle)
  TextView tv_subTitle;
  @BindView(R2.id.brand_title)
  TextView brand_title;
  /**
   * Set only by a successful load; showBrandInfo reads it and expects it to be non-null.
   */
  ProductBrandBean brand;
  String brandId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_brand_detail;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    TitleBarBuilder.with(this).setTitle("品牌详情")
        .setTitleColor(getResources().getColor(R.color.tv_black_333333))
        .setLeftIcon(R.mipmap.icon_back_black)
        .setRightText("资料库", new ShareClickListener() {
          @Override
          public void onClick() {
            // The listener runs only on tap, after initData has assigned brandId from the intent.
            ARouter.getInstance().build("/home/ProductLibraryActivity")
                .withInt("SKIP_TYPE", 0)
                .withInt("brandId", brandId != null && !TextUtils.isEmpty(brandId) ? Integer.parseInt(brandId) : -1)
                .navigation();
          }
        })
        .setRightTextColor(getResources().getColor(R.color.c_F6902A))
        .setBackgroundColor(getResources().getColor(R.color.white))
        .build();
    brandId = getIntent().getStringExtra("brandId");
    loadBrandDetail();
  }


  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  /**
   * 品牌信息
   */
  public void loadBrandDetail() {
    HashMap<String, String> map = new HashMap<>();
    // The request parameter is the id string from the intent as it is, which may be null.
    map.put("id", brandId);
    RetrofitHelper.getInstance().getApiService().getBrandDetailInfo(map)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WrapperObserver(this, new WrapperObserverCallBack() {
          @Override
          public void onSuccess(Object t, String msg) {
            // The observer hands back an Object, so the response for this call must be a
            // ProductBrandBean for the cast to succeed.
            onBrandLoaded((ProductBrandBean) t, msg);
          }

          @Override
          public void onFailure(String code, String msg) {

          }

          public void onBrandLoaded(ProductBrandBean datas, String msg) {
            brand = datas;
            showBrandInfo();
          }

          @Override
          public void onError(String s) {

          }

          @Override
          public void onDisposable(Disposable disposable) {

          }
        }));
  }

  /**
   * 把html内容包装成适配屏幕宽度、图片自适应的完整页面
   *
   * @param html html内容
   * @return 新的html内容
   */
  private String buildHtml(String html) {
    // The viewport meta fits the page to the device width and disables zoom. The style caps each
    // img at the container width, so wide images scale down and keep their aspect ratio.
    html =
        "<html>" +
            "<head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
            "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
            "</head>" +
            "<body>" +
            html +
            "</body>" +
            "</html>";

    return html;
  }

  //展示数据
  public void showBrandInfo() {
    // The approval badge and its line are always shown or hidden together.
    if (brand.isApprove) {
      iv_hege.setVisibility(View.VISIBLE);
      tv_brand_line.setVisibility(View.VISIBLE);
    } else {
      iv_hege.setVisibility(View.GONE);
      tv_brand_line.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(brand.introduction) && brand.introduction != null) {
      tvDes.getSettings().setDefaultTextEncodingName("UTF -8");
      // With a null encoding, loadData treats the content as plain text rather than base64.
      tvDes.loadData(buildHtml(brand.introduction), "text/html; charset=UTF-8", null);
    }
    // An empty paragraph "<p></p>" counts as no description, so that case hides the section as
    // well.
    if (brand.approveDesc != null && !TextUtils.isEmpty(brand.approveDesc) && !brand.approveDesc.equals("<p></p>")) {
      tv_renzheng.setVisibility(View.VISIBLE);
      tv_html.setText(Html.fromHtml(brand.approveDesc));
    } else {
      tv_html.setVisibility(View.GONE);
      tv_renzheng.setVisibility(View.GONE);
    }
    // scoreDesc only decides whether this section shows; its text is not displayed, and the web
    // view loads the evaluation page for brand.id instead.
    if (brand.scoreDesc != null && !TextUtils.isEmpty(brand.scoreDesc)) {

      // JavaScript and a WebChromeClient are enabled for the remote H5 page.
      tv_title_huitian.getSettings().setJavaScriptEnabled(true);
      tv_title_huitian.setWebChromeClient(new WebChromeClient());

      tv_title_huitian.getSettings().setDefaultTextEncodingName("utf-8");

      // TEXT_AUTOSIZING exists only from KitKat onward, so older versions fall back to NORMAL.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        tv_title_huitian.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
      } else {
        tv_title_huitian.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
      }
      tv_title_huitian.loadUrl(NetConstant.H5_URL + "evaluation" + "?id=" + brand.id);
      tv_title_huitian.setVisibility(View.VISIBLE);
      tv_huitian.setVisibility(View.VISIBLE);
    } else {
      tv_huitian.setVisibility(View.GONE);
      tv_title_huitian.setVisibility(View.GONE);
    }
    List<ProductBrandBean.Scorebean> scoreList = brand.scoreList;
    if (scoreList != null && scoreList.size() > 0) {
      linear_score.setVisibility(View.VISIBLE);
      tv_score.setVisibility(View.VISIBLE);
      // Clears rows left by an earlier call so repeated calls don't stack them.
      linear_score.removeAllViews();
      int totalTotal = 0;
      int scoreTotal = 0;
      for (int i = 0; i < scoreList.size(); i++) {
        ScoreView scoreView = new ScoreView(this);
        ProductBrandBean.Scorebean scorebean = scoreList.get(i);
        scoreView.setScores(scorebean.title, scorebean.score, scorebean.total);
        // total and score are numeric strings: a null one is skipped and a non-numeric one throws.
        // Totals "10","20" with scores "8","15" give 总分30分，得分23分.
        if (scorebean.total != null)
          totalTotal += Integer.parseInt(scorebean.total);
        if (scorebean.score != null)
          scoreTotal += Integer.parseInt(scorebean.score);
        linear_score.addView(scoreView);
      }
      tv_subTitle.setVisibility(View.VISIBLE);
      tv_subTitle.setText("总分" + totalTotal + "分，得分" + scoreTotal + "分");
    } else {
      linear_score.setVisibility(View.GONE);
    }
    // The logo and title are set whichever sections were shown above.
    GlideUtils.loadImage(this, DkUIUtils.getImageUrl(brand.logo), iv_logo);
    brand_title.setText(brand.title);
  }

}
