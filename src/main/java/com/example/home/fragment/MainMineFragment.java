/*
 * Shows the user's profile header, order-status badges and menu rows, and sends taps to other
 * screens. initData first shows a logged-out placeholder when needed, then creates a
 * UserPresenter, registers this fragment as its listener and asks for user info and order counts.
 * The results come back through onUserInfoLoaded and onOrderCountLoaded, which fill the views.
 * onResume reloads both while logged in and otherwise resets the views to the placeholder, while
 * onHiddenChanged reloads only the counts. The shared userInfo field holds the last profile, and
 * refreshUserInfo and bindJPushAlias read it.
 */
package com.example.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseFragment;
import com.android.common.bean.OrderContBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.UserInfoBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.view.UserInfoLayout;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.presenter.UserPresenter;
import com.example.home.activity.MyConstractActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人首页
 */
public class MainMineFragment extends BaseFragment implements UserPresenter.UserListener {
    @BindView(R2.id.img_user_icon)
    CircleImageView imgUserIcon;

    @BindView(R2.id.iv_setting)
    ImageView ivSetting;

    /**
     * Bid-project row, bound through the module R class. refreshUserInfo shows it only for users
     * who are not type 1 and whose owner category is not the "业主" title.
     */
    @BindView(R.id.bid_project)
    UserInfoLayout userInfoLayout;

    /**
     * Divider under the bid-project row, bound from another module's R class. It is shown and
     * hidden together with userInfoLayout.
     */
    @BindView(com.common.yswb.R.id.bid_project_line)
    TextView bid_project_line;

    @BindView(R2.id.ll_all_order)
    LinearLayout llAllOrder;

    @BindView(R2.id.ll_prepaire_take_goods)
    RelativeLayout llPrepaireTakeGoods;

    @BindView(R2.id.ll_prepare_pay)
    RelativeLayout llPreparePay;
    @BindView(R2.id.ll_preparie_send_goods)
    RelativeLayout llPreparieSendGoods;
    @BindView(R2.id.ll_refund_after_sale)
    RelativeLayout llRefundAfterSale;

    @BindView(R2.id.tv_dfa_red)
    TextView tv_dfa_red;      // 待发货

    @BindView(R2.id.tv_dfu_red)
    TextView tv_dfu_red;         // 待付款
    @BindView(R2.id.tv_dtui_red)
    TextView tv_dtui_red;       // 待退款

    @BindView(R2.id.tv_dso_red)
    TextView tv_dso_red;  // 待收货

    @BindView(R2.id.tv_dwan_red)
    TextView tv_dwan_red;  //  完成的

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_permission)
    TextView tv_permission;

    //我的留言
    @BindView(R2.id.tv_my_leavel)
    UserInfoLayout tv_my_leavel;

    //我的问答
    @BindView(R2.id.tv_my_question)
    UserInfoLayout tv_my_question;

    //我的询价
    @BindView(R2.id.tv_my_inquiry)
    UserInfoLayout tv_my_inquiry;

    //我的留言
    @BindView(R2.id.linear_leavel)
    LinearLayout linear_leavel;

    //我的问答
    @BindView(R2.id.linear_question)
    LinearLayout linear_question;

    //收货地址
    @BindView(R2.id.column_my_feedback)
    UserInfoLayout columnMyFeedback;

    //系统消息
    @BindView(R2.id.column_contact)
    UserInfoLayout columnContact;

    //发票抬头
    @BindView(R2.id.column_bill_manager)
    UserInfoLayout columnBillManager;

    /**
     * Row whose click opens UserMessageActivity with type 2. The header views open the same screen
     * with type 1.
     */
    @BindView(R2.id.user_info)
    UserInfoLayout pifa;

    //客服中心
    @BindView(R2.id.column_kefu)
    UserInfoLayout column_kefu;

    /**
     * Null until onUserInfoLoaded receives non-null data. refreshUserInfo and bindJPushAlias read
     * it without a null check, so they are only called on that non-null path.
     */
    private UserInfoBean userInfo;
    /**
     * Created in initData, so onResume and onHiddenChanged check it for null before use.
     */
    private UserPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When logged out, the name shows a login prompt, the role label is hidden and the logo
        // replaces the avatar. The presenter below is still created and both loads are still
        // requested.
        if (!UserUtils.isLogin()) {
            tvName.setText("请登录");
            tv_permission.setVisibility(View.GONE);
            imgUserIcon.setImageResource(R.mipmap.logo);
        }
        // The listener is set before either load starts, so that both callbacks reach this
        // fragment.
        presenter = new UserPresenter(getContext());
        presenter.setListener(this);
        presenter.loadUserInfo();
        presenter.loadOrderCount();
    }

    @Override
    public void onOrderCountLoaded(OrderContBean orderCountBean) {
        // A null result leaves every badge as it was.
        if (orderCountBean != null) {

            // All five counts follow the same rule: a positive count shows its badge with the
            // number, and zero or less hides it. For example, shippedCount 3 shows "3" and 0 hides
            // the badge. INVISIBLE keeps the badge's space in the layout.
            if (orderCountBean.shippedCount > 0) {
                tv_dso_red.setVisibility(View.VISIBLE);
                tv_dso_red.setText(String.valueOf(orderCountBean.shippedCount));
            } else {
                tv_dso_red.setVisibility(View.INVISIBLE);
            }

            if (orderCountBean.succeededCount > 0) {
                tv_dwan_red.setVisibility(View.VISIBLE);
                tv_dwan_red.setText(String.valueOf(orderCountBean.succeededCount));
            } else {
                tv_dwan_red.setVisibility(View.INVISIBLE);
            }

            if (orderCountBean.unpaidCount > 0) {
                tv_dfu_red.setVisibility(View.VISIBLE);
                tv_dfu_red.setText(String.valueOf(orderCountBean.unpaidCount));
            } else {
                tv_dfu_red.setVisibility(View.INVISIBLE);
            }

            if (orderCountBean.unshipCount > 0) {
                tv_dfa_red.setVisibility(View.VISIBLE);
                tv_dfa_red.setText(String.valueOf(orderCountBean.unshipCount));
            } else {
                tv_dfa_red.setVisibility(View.INVISIBLE);
            }

            if (orderCountBean.refundCount > 0) {
                tv_dtui_red.setVisibility(View.VISIBLE);
                tv_dtui_red.setText(String.valueOf(orderCountBean.refundCount));
            } else {
                tv_dtui_red.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean data) {
        // Stored even when null, but the profile is only used inside the non-null branch.
        userInfo = data;
        if (userInfo != null) {
            // The loaded profile's token is replaced by the locally stored token before saving, so
            // the persisted profile keeps the current session token.
            userInfo.token = UserUtils.getToken();
            UserUtils.saveUserInfo(userInfo);
            refreshUserInfo();
            bindJPushAlias();
        }

    }

    private void refreshUserInfo() {
        // Type 1 users see only the nickname, or "--" when it is null. Other types also see the
        // role label, filled with the department title or "--" when that title is empty.
        if (userInfo.type == 1) {
            tv_permission.setVisibility(View.GONE);
            tvName.setText(userInfo.nickName != null ? userInfo.nickName : "--");
        } else {
            tvName.setText(userInfo.nickName == null ? "--" : userInfo.nickName);
            tv_permission.setVisibility(View.VISIBLE);
            tv_permission.setText(!TextUtils.isEmpty(userInfo.ownerDepartmentTitle) ? userInfo.ownerDepartmentTitle : "--");
        }
        // The stored avatar value goes through DkUIUtils.getImageUrl before Glide loads it into
        // the round image.
        GlideUtils.loadAvatar(getContext(), DkUIUtils.getImageUrl(userInfo.avatar), imgUserIcon);
        // True when type is 1, or when ownerCategoryTitle is non-empty and equals "业主". For
        // example, type 2 with "业主" takes this branch, while type 2 with an empty title takes the
        // else branch. This branch hides the bid-project row and shows the question and
        // leave-message entries, and the else branch does the reverse.
        if (userInfo.type == 1 || (!(TextUtils.isEmpty(userInfo.ownerCategoryTitle) || !userInfo.ownerCategoryTitle.equals("业主")))) {
            userInfoLayout.setVisibility(View.GONE);
            bid_project_line.setVisibility(View.GONE);
            tv_my_question.setVisibility(View.VISIBLE);
            linear_question.setVisibility(View.VISIBLE);
            tv_my_leavel.setVisibility(View.VISIBLE);
            linear_leavel.setVisibility(View.VISIBLE);
        } else {
            userInfoLayout.setVisibility(View.VISIBLE);
            bid_project_line.setVisibility(View.VISIBLE);
            tv_my_question.setVisibility(View.GONE);
            linear_question.setVisibility(View.GONE);
            tv_my_leavel.setVisibility(View.GONE);
            linear_leavel.setVisibility(View.GONE);
        }

    }

    /**
     * Failures are ignored, so the views keep whatever they showed before.
     */
    @Override
    public void onUserInfoFailed(String message) {

    }

    /**
     * Registers the user id as the JPush alias, using sequence number 1. It is skipped while the
     * fragment has no context. It needs userInfo to be non-null.
     */
    public void bindJPushAlias() {
        if (getContext() != null) {
            JPushInterface.setAlias(getContext(), 1, userInfo.userId + "");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view refreshes only the order badges, not the profile.
        if (!hidden) {
            if (UserUtils.isLogin()) {
                if (presenter != null) {
                    presenter.loadOrderCount();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads both profile and counts while logged in.
        if (UserUtils.isLogin()) {
            if (presenter != null) {
                presenter.loadUserInfo();
                presenter.loadOrderCount();
            }
        } else {
            // When logged out, the views reset to the same placeholder as initData, and all five
            // badges are hidden so counts from a previous login do not stay on screen.
            tvName.setText("请登录");
            tv_permission.setVisibility(View.GONE);
            imgUserIcon.setImageResource(R.mipmap.logo);
            tv_dso_red.setVisibility(View.INVISIBLE);
            tv_dwan_red.setVisibility(View.INVISIBLE);
            tv_dfu_red.setVisibility(View.INVISIBLE);
            tv_dfa_red.setVisibility(View.INVISIBLE);
            tv_dtui_red.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every view listed here sends a logged-out user to the login page and stops there. No other
     * branch runs until the user logs in.
     */
    @OnClick({R2.id.img_user_icon, R2.id.bid_down_order, R2.id.tv_name, R2.id.tv_permission, R2.id.iv_setting, R2.id.ll_all_order, R2.id.ll_prepare_pay,
            R2.id.ll_preparie_send_goods, R2.id.ll_prepaire_take_goods, R2.id.user_info, R2.id.column_my_feedback, R2.id.column_contact, R2.id.column_bill_manager, R2.id.ll_refund_after_sale,
            R2.id.ll_complete_take_goods, R2.id.bid_project, R2.id.tv_my_contract, R2.id.tv_my_question, R2.id.tv_my_lianxiren, R2.id.tv_my_inquiry, R2.id.column_kefu,
            R2.id.tv_my_leavel, R2.id.column_qa})
    public void onViewClicked(View view) {
        //判断是否需要登录，跳转对应的界面

        if (!UserUtils.isLogin()) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }

        // Each matched branch assigns the route, and one shared navigation call follows. Ids that
        // match no branch return without navigating.
        Postcard card;
        if (view.getId() == R.id.img_user_icon || view.getId() == R.id.tv_name || view.getId() == R.id.tv_permission) {
            if (!UserUtils.isLogin()) {
                card = ARouter.getInstance().build("/login/LoginActivity");        //未登录的跳转登录页面的
            } else {
                card = ARouter.getInstance().build("/user/UserMessageActivity").withInt("type", 1);        //已登录的跳转到个人信息页面
            }
        } else if (view.getId() == R.id.bid_down_order) {
            card = ARouter.getInstance().build("/proudctorder/ProduceOrderActivity");
        } else if (view.getId() == R.id.iv_setting) {
            card = ARouter.getInstance().build("/user/SettingActivity");                //设置的
        } else if (view.getId() == R.id.ll_all_order) {
            // With no orderState extra, the order list opens unfiltered. The filtered branches
            // below pass an OrdersState name as the orderState string.
            card = ARouter.getInstance().build("/proudctorder/MyOrderActivity");      //全部订单
        } else if (view.getId() == R.id.ll_prepare_pay) {
            card = ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState", OrdersState.DaiFuKuan.toString());          //待付款
        } else if (view.getId() == R.id.ll_preparie_send_goods) {
            card = ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState", OrdersState.DaiFaHuo.toString());           //待发货
        } else if (view.getId() == R.id.ll_prepaire_take_goods) {
            card = ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState", OrdersState.DaiShouHuo.toString());         //待收货
        } else if (view.getId() == R.id.user_info) {
            // This is the same screen as the header views open, but with type 2 instead of 1.
            card = ARouter.getInstance().build("/user/UserMessageActivity").withInt("type", 2);        //跳转到个人信息页面
        } else if (view.getId() == R.id.column_my_feedback) {
            card = ARouter.getInstance().build("/address_manager/");       //地址管理列表
        } else if (view.getId() == R.id.column_contact) {
            card = ARouter.getInstance().build("/home/UserSystemMessageActivity");  //系统消息
        } else if (view.getId() == R.id.column_bill_manager) {
            card = ARouter.getInstance().build("/proudctorder/BillManagerAtivity");     //发票列表
        } else if (view.getId() == R.id.ll_refund_after_sale) {
            card = ARouter.getInstance().build("/proudctorder/RefundAfterSaleActivity");                   //退款售后列表
        } else if (view.getId() == R.id.ll_complete_take_goods) {
            card = ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState", OrdersState.YiWanCheng.toString());            //已完成
        } else if (view.getId() == R.id.bid_project) {
            card = ARouter.getInstance().build("/user/BidProjectActivity");
        } else if (view.getId() == R.id.tv_my_contract) {
            card = ARouter.getInstance().build("/user/MyHTContractListActivity");     //我的合同列表
        } else if (view.getId() == R.id.tv_my_question) {
            card = ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", true);        //我的问答
        } else if (view.getId() == R.id.tv_my_lianxiren) {
            // The contacts screen is opened by class with a plain Intent instead of a route, so it
            // returns before the shared navigation call.
            startActivity(new Intent(getContext(), MyConstractActivity.class));
            return;
        } else if (view.getId() == R.id.tv_my_inquiry) {
            card = ARouter.getInstance().build("/user/InquiryListActivity");     //我的询价
        } else if (view.getId() == R.id.column_kefu) {
            card = ARouter.getInstance().build("/user/CustomerInfoActivity");      //客服中心
        } else if (view.getId() == R.id.tv_my_leavel) {
            card = ARouter.getInstance().build("/user/UserLeaveMessageActivity");     //我的留言
        } else if (view.getId() == R.id.column_qa) {
            // The FAQ page gets its address by appending "customer" to NetConstant.H5_URL, along
            // with a fixed title.
            card = ARouter.getInstance().build("/user/UserLeaveQAActivity").withString("url", NetConstant.H5_URL + "customer").withString("title", "常见问题");      //常见问题
        } else {
            return;
        }
        // Runs only when one of the route branches above has assigned card.
        card.navigation();
    }
}
