/*
 * Fetches a list of contracts once the screen starts and renders each one as a ContractCardView
 * stacked in a linear container, or shows an empty label when the list has no entries. initData
 * builds the title bar and then calls loadContracts. The request runs on an IO thread and its
 * result is handled on the main thread, where the views filled in by the generated binding are
 * touched.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.HTConstractBean;
import com.android.common.bean.HTConstractResponseBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.view.ContractCardView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/user/MyHTContractListActivity")
public class MyHTContractListActivity extends BaseActivity {

  @BindView(R2.id.linear_root) LinearLayout linearRoot;
  @BindView(R2.id.tv_empty) TextView tv_empty;

  @Override protected int getLayoutId() {
    return R.layout.activity_my_hetong_constract;
  }

  @Override protected void initData(Bundle savedInstanceState) {
    TitleBarBuilder.with(this)
        .setTitle("我的合同")
        .setTitleColor(this.getResources().getColor(R.color.tv_black_333333))
        .setLeftIcon(R.mipmap.icon_back_black)
        .setBackgroundColor(this.getResources().getColor(R.color.white))
        .build();

    loadContracts();
  }

  @Override public BasePresenter getPresenter() {
    return null;
  }

  /**
   * Asks for page 1 with a page size of 100 in a single request; no further pages are ever
   * requested.
   */
  public void loadContracts(){
    HashMap<String,String> params = new HashMap<>();
    params.put("page","1");
    params.put("size","100");
    RetrofitHelper.getInstance().getApiService().getHTConstractList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WrapperObserver<HTConstractResponseBean>(this, new WrapperObserverCallBack<HTConstractResponseBean>() {
          @Override public void onSuccess(HTConstractResponseBean obj, String msg) {
            List<HTConstractBean> contracts = obj.list;
            if(contracts.size()>0){
              tv_empty.setVisibility(View.GONE);
              // Existing cards are removed before adding, so a repeated load replaces the cards
              // instead of appending to them; for example, 3 contracts give exactly 3 cards.
              linearRoot.removeAllViews();
              for (int i = 0; i < contracts.size(); i++) {
                HTConstractBean itemData = contracts.get(i);
                ContractCardView contractCardView = new ContractCardView(MyHTContractListActivity.this);
                contractCardView.bindContract(itemData);
                linearRoot.addView(contractCardView);
              }
            }else{
              // The empty branch only reveals the label and leaves any cards already in the
              // container as they are.
              tv_empty.setVisibility(View.VISIBLE);
            }
          }

          // Failure and error results change nothing on screen.
          @Override public void onFailure(String code, final String error) {
          }

          @Override public void onError(String errorMsg) {
          }

          @Override public void onDisposable(Disposable d) {

          }
        }));
  }
}
