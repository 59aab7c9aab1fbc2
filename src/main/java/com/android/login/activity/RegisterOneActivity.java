/*
 * First registration step: the user picks one of two role options, and the next button opens the
 * second step with typeOneStep "1" or "2". The selected option is shown by its image's selected
 * state and a dark label colour, and the other option is shown with a grey label. initData selects
 * the first option, and each option click selects that option and clears the other, so the choice
 * in the shown code moves between the two.
 */
package com.android.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkUIUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.login.R;
import com.android.login.R2;

public class RegisterOneActivity extends BaseActivity {
  @BindView(R2.id.iv_yezhu)
  ImageView ivYezhu;
  @BindView(R2.id.iv_an_company)
  ImageView ivAnCompany;
  @BindView(R2.id.iv_person)
  ImageView ivPerson;
  @BindView(R2.id.tv_next)
  TextView tvNext;
  @BindView(R2.id.tv_yezhu)
  TextView tv_yezhu;
  @BindView(R2.id.tv_an_company)
  TextView tvCompany;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register_one;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    TitleBarBuilder.with(this)
        .setTitle("账号设置")
        .setLeftImage(R.mipmap.icon_back_black)
        .setTitleColor(getResources().getColor(R.color.tv_black_333333))
        .setBackgroundColor(getResources().getColor(R.color.white))
        .build();

    // The first option starts selected so that next has a value to send without any earlier tap.
    ivYezhu.setSelected(true);
    tv_yezhu.setTextColor(DkUIUtils.getColor(R.color.km333333));
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  /**
   * A click on iv_person goes to the branch with an empty body, so that image is clickable but
   * changes nothing.
   */
  @OnClick({R2.id.iv_yezhu, R2.id.iv_an_company, R2.id.iv_person, R2.id.tv_next})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_yezhu) {
      ivYezhu.setSelected(true);
      tv_yezhu.setTextColor(DkUIUtils.getColor(R.color.km333333));

      ivAnCompany.setSelected(false);
      tvCompany.setTextColor(DkUIUtils.getColor(R.color.km999999));
    } else if (view.getId() == R.id.iv_an_company) {
      ivYezhu.setSelected(false);
      tv_yezhu.setTextColor(DkUIUtils.getColor(R.color.km999999));

      ivAnCompany.setSelected(true);
      tvCompany.setTextColor(DkUIUtils.getColor(R.color.km333333));
    } else if (view.getId() == R.id.iv_person) {
    } else if (view.getId() == R.id.tv_next) {
      // The first option sends "1" and the second sends "2"; with neither selected, no screen
      // opens.
      if (ivYezhu.isSelected()) {
        ARouter.getInstance().build("/login/RegisterSecondActivity")
            .withString("typeOneStep", "1")
            .navigation();
      } else if (ivAnCompany.isSelected()) {
        ARouter.getInstance().build("/login/RegisterSecondActivity")
            .withString("typeOneStep", "2")
            .navigation();
      }
    }
  }
}
