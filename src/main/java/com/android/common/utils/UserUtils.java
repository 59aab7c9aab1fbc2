package com.android.common.utils;

import android.text.TextUtils;

import com.android.common.bean.UserInfoBean;
import com.google.gson.Gson;

/**
 * The logged-in user: the token and the user info (as JSON) are kept through DkSPUtils.
 */
public class UserUtils {

    /**
     * Same key RefundActivity reads directly with DkSPUtils.getString("token", "").
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "user_info";

    /**
     * Stores the bean and its token (a null token logs out).
     */
    public static void saveUserInfo(UserInfoBean userInfoBean) {
        // Both keys are rewritten on every call, so the token key always follows the bean's token
        // field, null included.
        DkSPUtils.saveString(KEY_USER_INFO, new Gson().toJson(userInfoBean));
        DkSPUtils.saveString(KEY_TOKEN, userInfoBean.token);
    }

    /**
     * The stored user, or an empty bean when none is stored.
     */
    public static UserInfoBean getUserInfoBean() {
        // Nothing stored, or a cleared entry, gives an empty bean, never null, so callers can read
        // fields directly.
        String json = DkSPUtils.getString(KEY_USER_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return new UserInfoBean();
        }
        return new Gson().fromJson(json, UserInfoBean.class);
    }

    public static String getToken() {
        return DkSPUtils.getString(KEY_TOKEN, null);
    }

    /**
     * Logged in = a token is stored and the user is not in the middle of a third-party
     * registration (LoginPresenter stores isThirdComplete false until the profile is filled in).
     */
    public static boolean isLogin() {
        // A stored token is not enough: the stored bean must also have isThirdComplete set to
        // true.
        return !TextUtils.isEmpty(getToken()) && getUserInfoBean().isThirdComplete;
    }

    /**
     * Keeps the user info, swaps the token (e.g. after the phone number changed).
     */
    public static void replaceToken(String token) {
        // With nothing stored this starts from an empty bean, so only the token ends up in it.
        UserInfoBean userInfoBean = getUserInfoBean();
        userInfoBean.token = token;
        saveUserInfo(userInfoBean);
    }

    public static String getPhone() {
        return getUserInfoBean().mobile;
    }

    /**
     * Member type label: 1 personal, 2 company (the values registration sends).
     */
    public static String getLabelType(int type) {
        if (type == 1) {
            return "个人会员";
        } else if (type == 2) {
            return "企业会员";
        }
        // Any other type gives an empty label, never null.
        return "";
    }

    public static void clearUserInfo() {
        // Both keys are cleared together, so getToken and isLogin both report logged out
        // afterwards.
        DkSPUtils.saveString(KEY_TOKEN, null);
        DkSPUtils.saveString(KEY_USER_INFO, null);
    }
}
