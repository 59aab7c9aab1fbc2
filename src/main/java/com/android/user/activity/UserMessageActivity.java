/*
 * Builds the profile or account settings screen as a column of UserItemView rows from the cached
 * UserInfoBean. The intent's "type" and the user's own type choose the rows, and each row comes
 * from the same index of the parallel arrays itemTitles, itemTypes and itemValues. Clicks on the
 * avatar, gender and birthday rows open the camera or picker, a SexDialog, or a date picker, and
 * each change is sent through UserPresenter and shown on its row. onActivityResult handles the
 * image results and text edits, which it matches to a row by item type.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.UserInfoBean;
import com.android.common.net.BasePresenter;
import com.android.common.presenter.UserPresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.ImageUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.bean.UserItemBean;
import com.android.user.dialog.SexDialog;
import com.android.user.view.UserItemView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/user/UserMessageActivity")
public class UserMessageActivity extends BaseActivity implements UserItemView.OnItemClickListener{

    /**
     * Created at the end of initData, and every click and result callback depends on it.
     */
    private UserPresenter userPresenter;
    /**
     * These are set only when the chosen layout has a row of type 32, 17 or 24, and stay null
     * otherwise, as in the account layout or the non-type-1 profile layout.
     */
    private UserItemView birthdayItem, avatarItem, sexItem;
    /**
     * The three arrays always have the same length and order, and index j also matches the j-th
     * row added to linearRoot.
     */
    private String[] itemTitles;
    private String[] itemValues;
    @BindView(R2.id.linear_root_view)
    LinearLayout linearRoot;
    private int[] itemTypes;
    private TimePickerView timePicker;
    private ImageUtils imageUtils;
    private String title;
    private SexDialog sexDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initData(Bundle bundle) {
        Intent intent = getIntent();
        // Values 2 and 1 select the two layouts built below.
        int type = intent.getIntExtra("type", 0);

        imageUtils = new ImageUtils(this);

        // item type codes: 17 avatar, 24 gender, 32 birthday
        final UserInfoBean userInfoBean = UserUtils.getUserInfoBean();
        if (type == 2) {
            title = "账户与安全";
            itemTitles = new String[]{"修改手机号码", "修改登录密码"};
            itemTypes = new int[]{35, 36};
            itemValues = new String[]{userInfoBean.mobile, ""};
        } else if (type == 1) {
            title = "我的资料";
            // A user of type 1 gets five rows, including gender and birthday. Any other type gets
            // the company rows, with no gender or birthday row.
            if (userInfoBean.type == 1){
                itemTitles = new String[]{"头像", "昵称", "会员类型", "性别", "出生日期"};
                itemTypes = new int[]{17, 25, 19, 24, 32};
                // The stored avatar value is passed through DkUIUtils.getImageUrl before it is
                // shown.
                itemValues = new String[]{DkUIUtils.getImageUrl(userInfoBean.avatar), userInfoBean.nickName, UserUtils.getLabelType(userInfoBean.type), userInfoBean.gender, userInfoBean.birthday};
            }else {
                itemTitles = new String[]{"头像", "昵称", "会员类型", "企业名称", "公司类型", "部门","企业邮箱", "固定电话", "联系地址", "详细地址"};
                itemTypes = new int[]{17, 25, 19, 18, 39, 40, 20,
                        21, 22, 23};
                itemValues = new String[]{DkUIUtils.getImageUrl(userInfoBean.avatar), userInfoBean.nickName, UserUtils.getLabelType(userInfoBean.type), userInfoBean.companyName,
                userInfoBean.ownerCategoryTitle,userInfoBean.ownerDepartmentTitle,userInfoBean.email, userInfoBean.phone, userInfoBean.contactAddress, userInfoBean.address};
            }
        }

        TitleBarBuilder.with(this).setTitle(title).setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setBackIcon(R.mipmap.icon_back_black).build();

        // Rows are added in array order, so onActivityResult can find a row with getChildAt using
        // the matching array index.
        for (int j = 0; j < itemTitles.length; j++) {
            UserItemBean bean = new UserItemBean();
            bean.userType = itemTypes[j];
            bean.firstTitle = itemTitles[j];
            bean.subTitle = itemValues[j];
            final UserItemView itemView = new UserItemView(this);
            // References are kept for the rows that are updated later from callbacks.
            if (bean.userType == 17) {
                avatarItem = itemView;
            } else if (bean.userType == 32) {
                birthdayItem = itemView;
            }else if (bean.userType == 24) {
                sexItem = itemView;
            }
            itemView.setData(bean);
            itemView.setOnItemClick(this);
            linearRoot.addView(itemView);
        }

        userPresenter = new UserPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemClick(int type) {
        switch (type) {
            case 17:
                // These two request codes are the cases handled in onActivityResult. 10086 reads
                // the photo path that ImageUtils recorded, and 10010 resolves the Uri returned in
                // the result.
                imageUtils.openCamera(10086,10010);
                break;
            case 24:
                // The dialog and its listener are created once and reused on later clicks.
                if (sexDialog == null){
                    sexDialog = new SexDialog();
                    sexDialog.setListener(new SexDialog.OnSexSelectedListener() {
                        @Override
                        public void onSexSelected(final String sex) {
                            userPresenter.changeUserInfo2(24, sex, new UserPresenter.UserInfoCallback() {
                                        @Override
                                        public void onSuccess2(String message) {
                                            DkToastUtils.showToast(message);
                                            // The gender row changes only after the server reports
                                            // success, and the dialog's preselection is then
                                            // synced to the new text.
                                            sexItem.tvRight.setText(sex);
                                            sexDialog.setSex(sexItem.tvRight.getText().toString());
                                        }

                                        @Override
                                        public void onFailure2(String message) {
                                            DkToastUtils.showToast(message);
                                        }
                                    });
                        }
                    });
                }
                // The dialog's current selection is refreshed from the row text each time before
                // it is shown.
                if (sexItem != null){
                    sexDialog.setSex(sexItem.tvRight.getText().toString());
                }
                sexDialog.showDialog(getSupportFragmentManager());
                break;
            case 32:
                showBirthdayPicker();
                break;
        }
    }

    /**
     * Formats a date such as 3 May 1990 as "1990-05-03", and returns an empty string if formatting
     * throws.
     */
    private String formatDate(Date date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showBirthdayPicker() {
        if (timePicker == null) {
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so this is 1 January 1950. The range ends at the
            // current time, so future dates cannot be picked.
            startDate.set(1950, 0, 1);
            timePicker = new TimePickerBuilder(this,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Unlike gender, the birthday row is updated before the request is
                            // sent, and on failure only a toast is shown while the row keeps the
                            // new date.
                            final String birthday = formatDate(date);
                            if (birthdayItem != null) {
                                birthdayItem.tvRight.setText(birthday);
                            }
                            userPresenter.changeUserInfo2(32, birthday, new UserPresenter.UserInfoCallback() {
                                @Override
                                public void onSuccess2(String s) {
                                    DkToastUtils.showToast(s);
                                }

                                @Override
                                public void onFailure2(String s) {
                                    DkToastUtils.showToast(s);
                                }
                            });
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).isCyclic(true)
                    .setRangDate(startDate, Calendar.getInstance()).build();
        }
        timePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        String content;
        switch (requestCode) {
            case 10086:
                String path = imageUtils.getmCurrentPhotoPath();
                Bitmap bitmap = null;
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // inSampleSize 2 decodes at half the width and height, so a 4000x3000 photo
                // becomes 2000x1500, a quarter of the pixels.
                opt.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(path, opt);
                userPresenter.uploadUserIcon(bitmap, new UserPresenter.UserInfoCallback() {
                    @Override
                    public void onSuccess2(String s) {
                        // The success string is used as the avatar image source for Glide.
                        GlideUtils.loadAvatar(UserMessageActivity.this, s, avatarItem.ivIcon);
                    }

                    @Override
                    public void onFailure2(String s) {
                    }
                });

                break;
            case 10010:
                String path2 = imageUtils.getPath(this, data.getData());
                Bitmap photo = null;
                opt = new BitmapFactory.Options();
                // Here no sample size is set, so the chosen image is decoded at full size.
                photo = BitmapFactory.decodeFile(path2, opt);
                // The picked image is previewed right away, before the upload finishes.
                if (avatarItem != null && avatarItem.ivIcon != null){
                    avatarItem.ivIcon.setVisibility(View.VISIBLE);
                    avatarItem.ivIcon.setImageBitmap(photo);
                }

                userPresenter.uploadUserIcon(photo, new UserPresenter.UserInfoCallback() {
                    @Override
                    public void onSuccess2(String s) {
                        GlideUtils.loadAvatar(UserMessageActivity.this, s, avatarItem.ivIcon);
                    }

                    @Override
                    public void onFailure2(String s) {
                    }
                });
                break;
            case 17:
                // The result carries the new text and the item type. The first row with that type
                // gets its view text, its array value and its bean subTitle updated together so
                // all three agree.
                content = data.getStringExtra("content");
                int itemType = data.getIntExtra("type", 0);
                for (int j = 0; j < itemTypes.length; j++) {
                    if (itemTypes[j] == itemType) {
                        UserItemView itemView = (UserItemView) linearRoot.getChildAt(j);
                        itemView.tvRight.setText(content);
                        itemValues[j] = content;
                        itemView.itemBean.subTitle = content;
                        break;
                    }
                }
                break;
        }
    }
}
