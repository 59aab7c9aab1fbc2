/*
 * Shows one row of the user settings list: a title, a right-hand value or avatar, and a back
 * arrow. setData stores a UserItemBean and styles the row by its userType. A tap on the root goes
 * through the ButterKnife binding to onViewClicked, which branches on the same userType. Depending
 * on the type, a tap does nothing, reports the type to an external listener, opens an address
 * dialog that saves the choice through UserPresenter, or routes to a phone or profile-edit screen
 * with request code 17. The view casts its context to BaseActivity for these steps.
 */
package com.android.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.dialog.AddressChooseDialog;
import com.android.common.presenter.UserPresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.GlideUtils;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.bean.UserItemBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserItemView extends LinearLayout {
    /**
     * Set via setOnItemClick; types 17, 24, 32, 33 and 34 are passed to it, and a null listener
     * makes those taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_right)
    public TextView tvRight;
    @BindView(R2.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.relativeRoot)
    public RelativeLayout relativeRoot;
    /**
     * Assigned by setData and read on every tap, so setData has to run before the row can be
     * clicked.
     */
    public UserItemBean itemBean;
    private Context context;
    /**
     * Created only when an address is first saved, then reused for later saves.
     */
    private UserPresenter requestHelper;
    /**
     * Built once on the first address tap and shown again on later taps, keeping the same
     * listener.
     */
    AddressChooseDialog addressDialog;

    public UserItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.item_user_view, this, true));


    }

    /**
     * Used when the row is declared in XML; it inflates and binds the same layout as the
     * one-argument constructor.
     */
    public UserItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.item_user_view, this, true));


    }

    @OnClick(R2.id.relativeRoot)
    public void onViewClicked() {
        switch (itemBean.userType) {
            case 17:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(17);
                }
                break;
            // Types 18, 19 and 37 to 40 are listed so that taps on them do nothing instead of
            // reaching the default edit screen.
            case 18:
            case 19:
                break;
            case 22:
                // address is picked in a dialog and saved right away
                if (addressDialog == null) {
                    addressDialog = new AddressChooseDialog();
                    addressDialog.setOnAddressChooseListener(new AddressChooseDialog.OnAddressChooseListener() {
                        @Override
                        public void onAddressChosen(String provinces, String city, String area) {
                            // The address is saved only when province, city and area are all
                            // non-empty, so a partial choice is dropped.
                            if (!TextUtils.isEmpty(provinces) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
                                // For example, provinces "P", city "C" and area "A" become
                                // "P/C/A".
                                String address = String.format("%s/%s/%s", provinces, city, area);

                                if (requestHelper == null) {
                                    requestHelper = new UserPresenter(getContext());
                                }
                                requestHelper.changeUserInfo2(22, address, new UserPresenter.UserInfoCallback() {
                                    @Override
                                    public void onSuccess2(String msg) {
                                        // On success the row shows the saved address; on failure
                                        // it falls back to the bean's subTitle.
                                        tvRight.setText(address);
                                        DkToastUtils.showToast(msg);
                                    }

                                    @Override
                                    public void onFailure2(String msg) {
                                        tvRight.setText(itemBean.subTitle);
                                        DkToastUtils.showToast(msg);

                                    }
                                });
                            }
                        }
                    });

                }
                // The context given to the constructor must be a BaseActivity, or this cast
                // throws.
                addressDialog.showDialog(((BaseActivity) context).getSupportFragmentManager());
                break;
            case 24:
                if (onItemClickListener == null) {
                    // Returning here ends the method just as break would, since nothing follows
                    // the switch.
                    return;
                }

                onItemClickListener.onItemClick(24);

                break;
            case 32:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(32);
                }
                break;
            case 33:
            case 34:
                if (onItemClickListener != null) {
                    // Types 33 and 34 share one branch and pass the tapped type through unchanged.
                    onItemClickListener.onItemClick(itemBean.userType);
                }
                break;
            case 35:
                // Opens the phone screen in change-phone mode, with the caller's activity
                // receiving the result under request code 17.
                ARouter.getInstance()
                        .build("/login/FogretPhoneActivity")
                        .withBoolean("isChangePhone", true)
                        .navigation((BaseActivity) getContext(), 17);
                break;
            case 36:
                // Opens the same screen with both isChangePhone and isForgetPassword false, again
                // with request code 17.
                ARouter.getInstance()
                        .build("/login/FogretPhoneActivity")
                        .withBoolean("isChangePhone", false)
                        .withBoolean("isForgetPassword", false)
                        .navigation((BaseActivity) getContext(), 17);
                break;
            case 37:
            case 38:
            case 39:
            case 40:
                break;
            default:
                // Each type not listed above opens the profile edit screen, passing the whole bean
                // as a Serializable extra.
                ARouter.getInstance()
                        .build("/user/ChangeUserInfoActivity")
                        .withSerializable("titleBean", itemBean)
                        .navigation((BaseActivity) getContext(), 17);
                break;
        }

    }

    /**
     * Title and subTitle are set for each type; types 17, 18, 19, 39 and 40 are restyled in the
     * switch below.
     */
    public void setData(final UserItemBean bean) {
        this.itemBean = bean;
        // A null bean leaves the views untouched, but a later tap would then fail on reading
        // userType.
        if (itemBean != null) {
            tvName.setText(itemBean.firstTitle);
            tvRight.setText(itemBean.subTitle);
            switch (itemBean.userType) {
                case 17:
                    // For type 17 the subTitle is treated as the avatar image address and loaded
                    // into the round icon instead of shown as text.
                    GlideUtils.loadAvatar(getContext(), itemBean.subTitle, ivIcon);
                    tvRight.setVisibility(GONE);
                    ivIcon.setVisibility(VISIBLE);

                    break;
                case 18:
                case 19:
                case 39:
                case 40:
                    // The arrow becomes INVISIBLE rather than GONE, so it still takes its space
                    // and the right-hand text keeps its position.
                    ivIcon.setVisibility(GONE);
                    tvRight.setTextColor(getContext().getResources().getColor(R.color.km333333));
                    ivBack.setVisibility(INVISIBLE);
                    break;
                default:
                    break;
            }

        }

    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int userType);
    }
}
