/*
 * Second registration step, opened by route path with typeOneStep in the intent, and possibly with
 * isThird and avatar as well. The user picks one of three options; the chosen image is selected
 * and its label darkened, and the others are cleared and greyed. Next forwards the three intent
 * values unchanged, together with a derived typeSecondType, to the member registration route.
 */
package com.android.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkUIUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.login.R;
import com.android.login.R2;

@Route(path = "/login/RegisterSecondActivity")
public class RegisterSecondActivity extends BaseActivity {
  @BindView(R2.id.iv_company)
  ImageView ivCompany;
  @BindView(R2.id.iv_maoyi)
  ImageView ivMaoyi;
  @BindView(R2.id.iv_person)
  ImageView ivPerson;
  @BindView(R2.id.tv_next)
  TextView tvNext;
  @BindView(R2.id.tv_company)
  TextView tvCompany;
  @BindView(R2.id.tv_maoyi)
  TextView tvMaoyi;
  @BindView(R2.id.tv_person)
  TextView tvPerson;

  /**
   * These are read once in initData and only passed on to the next screen; avatar is null when the
   * intent has no such extra.
   */
  String typeOneStep, avatar;
  boolean isThird;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    TitleBarBuilder.with(this)
        .setTitle("账号设置")
        .setLeftImage(R.mipmap.icon_back_black)
        .setTitleColor(getResources().getColor(R.color.tv_black_333333))
        .setBackgroundColor(getResources().getColor(R.color.white))
        .build();

    typeOneStep = getIntent().getStringExtra("typeOneStep");//1：业主2：企业

    // The value defaults to false when the caller did not set it.
    isThird = getIntent().getBooleanExtra("isThird", false);
    avatar = getIntent().getStringExtra("avatar");

    // The third option starts selected, but its label is not recoloured here, so the starting
    // label colours come from the layout.
    ivPerson.setSelected(true);
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  /**
   * Each image click sets exactly one of the three images as selected and gives only its label the
   * dark colour.
   */
  @OnClick({R2.id.iv_company, R2.id.iv_maoyi, R2.id.iv_person, R2.id.tv_next})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_company) {
      ivCompany.setSelected(true);
      ivMaoyi.setSelected(false);
      ivPerson.setSelected(false);
      tvCompany.setTextColor(DkUIUtils.getColor(R.color.km333333));
      tvMaoyi.setTextColor(DkUIUtils.getColor(R.color.km999999));
      tvPerson.setTextColor(DkUIUtils.getColor(R.color.km999999));
    } else if (view.getId() == R.id.iv_maoyi) {
      ivCompany.setSelected(false);
      ivMaoyi.setSelected(true);
      ivPerson.setSelected(false);
      tvCompany.setTextColor(DkUIUtils.getColor(R.color.km999999));
      tvMaoyi.setTextColor(DkUIUtils.getColor(R.color.km333333));
      tvPerson.setTextColor(DkUIUtils.getColor(R.color.km999999));
    } else if (view.getId() == R.id.iv_person) {
      ivCompany.setSelected(false);
      ivMaoyi.setSelected(false);
      ivPerson.setSelected(true);
      tvCompany.setTextColor(DkUIUtils.getColor(R.color.km999999));
      tvMaoyi.setTextColor(DkUIUtils.getColor(R.color.km999999));
      tvPerson.setTextColor(DkUIUtils.getColor(R.color.km333333));
    } else if (view.getId() == R.id.tv_next) {//1：个人2：企业
      // The first two options both map to "2" and the third maps to "1", and "1" is also used when
      // none is selected; for example, a tap on iv_maoyi followed by next sends "2".
      String typeSecondType = "1";
      if (ivCompany.isSelected()) {
        typeSecondType = "2";
      } else if (ivMaoyi.isSelected()) {
        typeSecondType = "2";
      } else if (ivPerson.isSelected()) {
        typeSecondType = "1";
      }
      ARouter.getInstance().build("/login/RegisterMemberActivity")
          .withString("typeOneStep", typeOneStep)
          .withString("typeSecondType", typeSecondType)
          .withBoolean("isThird", isThird)
          .withString("avatar", avatar)
          .navigation();
    }
  }
}
