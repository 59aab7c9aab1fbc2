/*
 * Lists the brands for one category in a two-column grid. The caller passes the category id and
 * the screen title as intent extras. initData reads them, builds the title bar, attaches an
 * adapter to a list this activity keeps, and starts loadBrands. A non-empty response replaces that
 * list's contents in place and notifies the adapter, while an empty result or a failure reveals
 * the empty label.
 */
package com.android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.ProductBrandBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.adapter.ProductBrandListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class NewBrandListActivity extends BaseActivity {

  @BindView(R2.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Read from the "categoryId" extra in initData and sent as the only request parameter; it is
   * null when the extra is absent.
   */
  String categoryId;

  @BindView(R2.id.tv_empty)
  TextView tvEmpty;

  /**
   * The adapter holds this same list instance, so the list must be changed in place and followed
   * by a notify call rather than reassigned.
   */
  private List<ProductBrandBean> brandList;

  private ProductBrandListAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_brand_list;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    Intent intent = getIntent();

    categoryId = intent.getStringExtra("categoryId");
    String title = intent.getStringExtra("title");

    TitleBarBuilder.with(this)
        .setTitle(title)
        .setTitleColor(this.getResources().getColor(R.color.tv_black_333333))
        .setLeftIcon(R.mipmap.icon_back_black)
        .setBackgroundColor(this.getResources().getColor(R.color.white))
        .build();

    brandList = new ArrayList<>();
    adapter = new ProductBrandListAdapter(this,brandList);

    // A span count of 2 puts two brands on each row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(adapter);

    loadBrands();
    
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  public void loadBrands(){
    HashMap<String,String> params = new HashMap<>();
    params.put("categoryId",categoryId);

    RetrofitHelper.getInstance().getApiService().requestBrandList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WrapperObserver<List<ProductBrandBean>>(this, new WrapperObserverCallBack<List<ProductBrandBean>>() {
          @Override
          public void onSuccess(List<ProductBrandBean> obj, String msg) {
            if(obj!=null && obj.size()>0){
              // Clearing before adding makes a reload replace the entries instead of duplicating
              // them.
              brandList.clear();
              brandList.addAll(obj);
              adapter.notifyDataSetChanged();
            }else{
              tvEmpty.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onFailure(String code, String error) {

            // A failure shows the empty label too, while onError leaves the view as it is.
            tvEmpty.setVisibility(View.VISIBLE);

          }

          @Override
          public void onError(String errorMsg) {

          }

          @Override
          public void onDisposable(Disposable d) {

          }
        }));
  }
}
