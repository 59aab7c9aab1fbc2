/*
 * Edits a single user-profile value. initData reads a UserItemBean from the "titleBean" extra,
 * shows its label and current value, and picks a phone or email keyboard by userType. Saving sends
 * userType and the new text through UserPresenter. On success the activity returns the text and
 * type to its caller with RESULT_OK and closes, while the delete icon only clears the field.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.presenter.UserPresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.bean.UserItemBean;

@Route(path = "/user/ChangeUserInfoActivity")
public class ChangeUserInfoActivity extends BaseActivity {
  @BindView(R2.id.tv_name)
  TextView tvName;
  @BindView(R2.id.edit_content)
  EditText editContent;
  @BindView(R2.id.iv_delete)
  ImageView ivDelete;
  @BindView(R2.id.tv_toolbar_right)
  TextView tvToolbarRight;
  /**
   * Created in initData and handed to the base class through getPresenter.
   */
  UserPresenter presenter;
  UserItemBean userItem;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_user_info;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    userItem = (UserItemBean) getIntent().getSerializableExtra("titleBean");
    if (userItem != null) {
      TitleBarBuilder.with(this).setTitle("编辑" + userItem.firstTitle)
          .setTitleColor(getResources().getColor(R.color.tv_black_333333))
          .setLeftIcon(R.mipmap.icon_back_black)
          .setRightTextColor(getResources().getColor(R.color.c_D01027))
          .setBackgroundColor(getResources().getColor(R.color.white))
          .build();
      tvToolbarRight.setText("保存");
      tvName.setText(userItem.firstTitle);
      editContent.setText(userItem.subTitle);
      // Type 21 gets a phone keypad and 20 an email keyboard; other types keep the input type from
      // the layout.
      if (userItem.userType == 21) {
        editContent.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_PHONETIC);
      } else if (userItem.userType == 20) {
        editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      }
      // Puts the cursor after the existing text.
      editContent.setSelection(editContent.getText().length());
    }
    presenter = new UserPresenter(this);
  }

  @Override
  public BasePresenter getPresenter() {
    return presenter;
  }

  @OnClick({R2.id.fl_toobar_right, R2.id.iv_delete})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.fl_toobar_right) {
      // Empty text is rejected with a toast before any request is made; whitespace-only text
      // passes this check.
      if (!TextUtils.isEmpty(editContent.getText().toString())) {
        // This path reads userItem, so it expects the titleBean extra to have been supplied.
        presenter.changeUserInfo2(userItem.userType, editContent.getText().toString(), new UserPresenter.UserInfoCallback() {
          @Override
          public void onSuccess2(String msg) {
            DkToastUtils.showToast(msg);
            Intent intent = new Intent();
            // The text is read again when the request succeeds, so the caller receives whatever
            // the field holds at that moment.
            intent.putExtra("content", editContent.getText().toString());
            intent.putExtra("type", userItem.userType);
            // The caller gets the new value under "content" and the edited field's type under
            // "type".
            setResult(Activity.RESULT_OK, intent);
            finish();
          }

          @Override
          public void onFailure2(String msg) {
            DkToastUtils.showToast(msg);
          }
        });
      } else {
        DkToastUtils.showToast("修改内容不能为空");
      }
    } else if (id == R.id.iv_delete) {
      editContent.setText("");
    }
  }

}
