/*
 * Shows a brand library as two panes: a left column of category tabs and a right three-column grid
 * of the selected category's sections. loadBrandList fetches a three-level tree of category,
 * section and entry. buildTabs creates one tab per category, with the first one selected.
 * refreshRightList flattens the selected category into rightItems as a full-width title row for
 * each section, followed by that section's entries. Tapping a tab updates selectedIndex through
 * selectTab and then rebuilds the grid. The span lookup and the adapter both read rightItems, so
 * it is changed in place.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.NewProductBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.view.MarketTabView;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.adapter.NewProductBrandAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/user/ProductBrandListActivity")
public class ProductBrandListActivity extends BaseActivity {

  @BindView(R2.id.linear_left)
  LinearLayout linearLeft;

  @BindView(R2.id.recycle_right)
  RecyclerView recycleRight;

  @BindView(R2.id.tv_empty)
  TextView tv_empty;

  /**
   * Position of the highlighted tab in both productList and tabViews. It starts at 0 and is set by
   * buildTabs and selectTab.
   */
  private int selectedIndex;

  private ArrayList<MarketTabView> tabViews;

  private List<NewProductBean> productList;

  // section titles followed by their items, flattened for the grid
  private List<NewProductBean.SecondProductBean.ThirdProductBean> rightItems;

  private NewProductBrandAdapter rightAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_product_brand_list;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    TitleBarBuilder.with(this)
        .setTitle("品牌库")
        .setTitleColor(this.getResources().getColor(R.color.tv_black_333333))
        .setLeftIcon(R.mipmap.icon_back_black)
        .setRightIcon(R.mipmap.search_b_red, new ShareClickListener() {
          @Override
          public void onClick() {
            ARouter.getInstance().build("/home/NormalSearchActivity")
                .withInt("proType", 19)
                .navigation();
          }
        })
        .setBackgroundColor(this.getResources().getColor(R.color.white))
        .build();

    productList = new ArrayList<>();
    rightItems = new ArrayList<>();

    GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
    // Title rows span all 3 columns and other entries take 1, so a section with 4 entries lays out
    // as a title row, then a row of 3, then a row of 1.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int i) {
        boolean isTitle = rightItems.get(i).isFirstTitle;
        return isTitle?3:1;
      }
    });
    recycleRight.setLayoutManager(gridLayoutManager);
    rightAdapter = new NewProductBrandAdapter(this,rightItems);
    recycleRight.setAdapter(rightAdapter);

    loadBrandList();
    
  }

  public void loadBrandList(){

    RetrofitHelper.getInstance().getApiService().getBrandList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WrapperObserver<List<NewProductBean>>(this, new WrapperObserverCallBack<List<NewProductBean>>() {
          @Override
          public void onSuccess(List<NewProductBean> obj, String msg) {
            if (obj!=null && obj.size()>0){
              tv_empty.setVisibility(View.GONE);

              productList.addAll(obj);
              buildTabs();

              refreshRightList();

            }
            else{
              tv_empty.setVisibility(View.VISIBLE);
            }
          }


          @Override
          public void onFailure(String code, String error) {
            tv_empty.setVisibility(View.VISIBLE);
          }

          @Override
          public void onError(String errorMsg) {

          }

          @Override
          public void onDisposable(Disposable d) {

          }
        }));
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  /**
   * Does nothing when the tapped tab is already selected or no tabs exist. Otherwise it unstyles
   * the old tab, styles the new one and records its position.
   */
  private void selectTab(MarketTabView marketTabView){
    if(selectedIndex!=marketTabView.getCurrentPosition() &&tabViews!=null){
      tabViews.get(selectedIndex).updateTabStyle(false);
      marketTabView.updateTabStyle(true);
      selectedIndex = marketTabView.getCurrentPosition();
    }
  }

  public void buildTabs(){
    if(productList!=null && productList.size()>0){
      tabViews = new ArrayList<>();

      linearLeft.removeAllViews();

      for(int i=0;i<productList.size();i++){
        final MarketTabView tab = new MarketTabView(this,productList.get(i).title,i);
        tabViews.add(tab);
        linearLeft.addView(tab);

        // The first tab is marked selected at build time, so the first refreshRightList shows
        // category 0.
        if(i==0){
          this.selectedIndex = i;
          tab.updateTabStyle(true);
        }

        tab.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            selectTab(tab);
            refreshRightList();
          }
        });
      }
    }
  }



  public void refreshRightList(){
    // Needs a non-empty productList and an in-range selectedIndex. It is called only after
    // buildTabs on a non-empty result, or from a tab click.
    List<NewProductBean.SecondProductBean> productChildList = productList.get(selectedIndex).childList;

    rightItems.clear();

    for(int m=0;m<productChildList.size();m++){
      NewProductBean.SecondProductBean secondChildList = productChildList.get(m);
      NewProductBean newProductBean = new NewProductBean();
      // ThirdProductBean is an inner class, so a throwaway NewProductBean and SecondProductBean
      // are created just to supply the enclosing instances for the title row.
      NewProductBean.SecondProductBean secondProductBean = newProductBean.new SecondProductBean();
      NewProductBean.SecondProductBean.ThirdProductBean thirdProductBeanTitle = secondProductBean.new ThirdProductBean();
      thirdProductBeanTitle.id = secondChildList.id;
      thirdProductBeanTitle.title = secondChildList.title;
      // The flag makes the span lookup give this row the full width. Its id and title come from
      // the section.
      thirdProductBeanTitle.isFirstTitle=true;
      rightItems.add(thirdProductBeanTitle);

      // The section's own entries follow its title; for example, sections A with 2 entries and B
      // with 1 give A, a1, a2, B, b1.
      rightItems.addAll(secondChildList.childList);
    }

    rightAdapter.notifyDataSetChanged();
  }

}
