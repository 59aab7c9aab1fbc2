/*
 * Sends a product-material link to an email address the user types in. The link comes from the
 * "url" extra read in initData. Tapping submit checks, in order, that the address is non-empty,
 * that DkUIUtils.isEmail accepts it, and that url is non-empty. The first check that fails shows a
 * toast and nothing is sent.
 */
package com.android.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.user.R;
import com.android.user.R2;

public class DownLoadProductInfoActivity extends BaseActivity {


    @BindView(R2.id.edit_email)
    EditText editEmail;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    /**
     * Null when the launching intent has no "url" extra; TextUtils.isEmpty in the click handler
     * treats that like an empty string.
     */
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_product_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @OnClick(R2.id.tv_submit)
    public void onViewClicked() {
        String email = editEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            DkToastUtils.showToast("请输入邮箱地址");
            return;
        }
        if (DkUIUtils.isEmail(email)) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email));
                intent.putExtra(Intent.EXTRA_SUBJECT, "产品资料");
                intent.putExtra(Intent.EXTRA_TEXT, "产品资料链接：" + url);
                startActivity(intent);
            } else {
                DkToastUtils.showToast("资料地址为空");
            }
        } else {
            DkToastUtils.showToast("邮箱格式不正确");
        }
    }
}
