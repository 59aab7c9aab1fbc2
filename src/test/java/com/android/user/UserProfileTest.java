/*
 * Checks the profile, account-security, settings and image-viewer screens of the user part against
 * the stub server. Screens are opened through ARouter routes or explicit Intents and driven by
 * visible texts and dialogs. Each change is checked both in the server's stored user row and on
 * screen, and waitFor covers results that arrive after a server round trip. user reads the seeded
 * row afresh on every call, so the conditions always see current values.
 */
package com.android.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.UserUtils;
import com.android.login.activity.LoginActivity;
import com.android.user.activity.BidDetailActivity;
import com.android.user.activity.BigImageActivity;
import com.android.user.activity.ChangeUserInfoActivity;
import com.android.user.activity.SettingActivity;
import com.android.user.activity.UserMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** USER-17..21: my profile and avatar, account and security, settings, the image viewer. */
public class UserProfileTest extends UserTestBase {

    private static JsonObject user() {
        // Returns the server's live row, so addProperty on it changes what the server answers
        // next.
        return StubServer.current().find("users", "userId", "1");
    }

    /** USER-17: 我的资料: a new nickname (an empty or blank one refused), gender 女 and a birthday, each saved and shown; a company member's 固定电话. */
    @Test
    public void editNicknameGenderBirthday() throws Exception {
        login();
        // The same Activity serves two screens: type 1 opens the profile rows and type 2 opens
        // account and security.
        UserMessageActivity profile = open(ARouter.getInstance().build("/user/UserMessageActivity").withInt("type", 1));
        View rows = profile.findViewById(R.id.linear_root_view);
        // Passing the screen text as the message prints it if the assertion fails.
        assertTrue(texts(rows), texts(rows).contains("昵称\n张业主\n") && texts(rows).contains("出生日期\n1990-01-01"));

        tapText(rows, "昵称");
        ChangeUserInfoActivity edit = next();
        EditText field = edit.findViewById(R.id.edit_content);
        // An empty field is refused on the device, with a toast, before any request is made.
        field.setText("");
        tapText(edit.getWindow().getDecorView(), "保存");
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        field.setText(" "); // the server refuses a blank nickname: the screen stays, nothing is saved
        tapText(edit.getWindow().getDecorView(), "保存");
        settle();
        assertFalse(edit.isFinishing());
        field.setText("张三");
        tapText(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        // Robolectric does not hand results between Activities by itself, so the edit screen's
        // result code and Intent are delivered to the profile by hand.
        shadowOf(profile).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(texts(rows).contains("昵称\n张三\n"));

        tapText(rows, "性别");
        // Picking a gender saves it at once, with no further confirmation.
        tapText(dialogRoot(), "女");
        waitFor(() -> "女".equals(StubServer.str(user(), "gender")) && texts(rows).contains("性别\n女\n"));
        tapText(rows, "出生日期");
        pickDate(1992, 6, 15);
        waitFor(() -> "1992-06-15".equals(StubServer.str(user(), "birthday")));
        // The nickname saved earlier is still stored after the later edits.
        assertEquals("张三", StubServer.str(user(), "nickName"));
        assertTrue(texts(rows).contains("出生日期\n1992-06-15"));

        // a company member's 固定电话 (the landline) leaves the login number as it was
        user().addProperty("type", 2);
        // Logging in again reloads the user with type 2, which gives the profile its 固定电话 row.
        login();
        UserMessageActivity company = open(ARouter.getInstance().build("/user/UserMessageActivity").withInt("type", 1));
        tapText(company.findViewById(R.id.linear_root_view), "固定电话");
        ChangeUserInfoActivity landline = next();
        ((EditText) landline.findViewById(R.id.edit_content)).setText("021-66668888");
        tapText(landline.getWindow().getDecorView(), "保存");
        waitFor(landline::isFinishing);
        // The landline is stored in the user's phone field.
        assertEquals("021-66668888", StubServer.str(user(), "phone"));
        // This is checked by a real sign-in with the old number, since the stored phone field now
        // holds the landline.
        LoginActivity signIn = open(ARouter.getInstance().build("/login/LoginActivity"));
        ((EditText) signIn.findViewById(com.android.login.R.id.edit_phone)).setText("13800000001");
        ((EditText) signIn.findViewById(com.android.login.R.id.edit_password)).setText("123456");
        tap(signIn.findViewById(com.android.login.R.id.tv_login));
        waitFor(() -> ShadowToast.showedToast("登录成功"));
    }

    /** USER-18: 头像 → 从相册选择 → the picture is shown, uploaded and saved as the avatar. */
    @Test
    public void changeAvatarFromGallery() throws Exception {
        login();
        UserMessageActivity profile = open(ARouter.getInstance().build("/user/UserMessageActivity").withInt("type", 1));
        tapText(profile.findViewById(R.id.linear_root_view), "头像");
        tapText(dialogRoot(), "从相册选择");
        pickImage(profile);
        // The avatar path is stored only after the upload finishes, so the test waits for the path
        // prefix.
        waitFor(() -> StubServer.str(user(), "avatar").startsWith("upload/image/"));
        // The first row's image view is visible with the picked picture.
        assertEquals(View.VISIBLE, ((LinearLayout) profile.findViewById(R.id.linear_root_view)).getChildAt(0).findViewById(R.id.iv_icon).getVisibility());
    }

    /** USER-19: 账户与安全 → change phone / change password open the login part's screen with their flags. */
    @Test
    public void accountAndSecurityEntries() throws Exception {
        login();
        UserMessageActivity security = open(ARouter.getInstance().build("/user/UserMessageActivity").withInt("type", 2));
        View rows = security.findViewById(R.id.linear_root_view);
        // startsWith fixes the order: the phone row with the current number comes first, then the
        // password row.
        assertTrue(texts(rows), texts(rows).startsWith("修改手机号码\n13800000001\n修改登录密码"));
        tapText(rows, "修改手机号码");
        Intent phone = started();
        assertEquals("com.android.login.activity.FogretPhoneActivity", phone.getComponent().getClassName());
        assertTrue(phone.getBooleanExtra("isChangePhone", false));
        tapText(rows, "修改登录密码");
        Intent password = started();
        // Both defaults are true, so each extra must be present and false; an absent extra would
        // read true and fail.
        assertFalse(password.getBooleanExtra("isChangePhone", true) || password.getBooleanExtra("isForgetPassword", true));
    }

    /** USER-20: 设置: clear the image cache after confirming, open 关于我们, log out after confirming. */
    @Test
    public void settingsCacheAboutLogout() throws Exception {
        login();
        SettingActivity settings = open(ARouter.getInstance().build("/user/SettingActivity"));
        View root = settings.getWindow().getDecorView();
        tapText(root, "清除缓存");
        // Only the fixed end of the prompt is matched.
        assertTrue(texts(dialogRoot()).contains("的缓存文件,确认要删除么？"));
        tapText(dialogRoot(), "确定");
        // After confirming, the cache row reads 0.0M.
        assertTrue(texts(root).contains("清除缓存\n0.0M"));

        tapText(root, "关于我们");
        Intent about = started();
        // The about page is a bundled asset opened in the web screen through tagUrl and tagTitle.
        assertEquals("file:///android_asset/about_us.htm", about.getStringExtra("tagUrl"));
        assertEquals("关于我们", about.getStringExtra("tagTitle"));

        tapText(root, "退出登录");
        assertTrue(texts(dialogRoot()).contains("确定要退出该账号吗？"));
        tapText(dialogRoot(), "确定");
        // Logging out clears the saved session, starts the main screen and finishes settings.
        assertFalse(UserUtils.isLogin());
        assertEquals("com.common.yswb.MainActivity", started().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** USER-21: an image of a bid → the full-screen viewer with its counter; a tap closes it. */
    @Test
    public void fullScreenImageViewer() throws Exception {
        login();
        // The detail screen is built directly from an Intent with the bid id, not through a route.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BidDetailActivity.class).putExtra("id", "1");
        BidDetailActivity detail = org.robolectric.Robolectric.buildActivity(BidDetailActivity.class, intent).setup().get();
        LinearLayout images = detail.findViewById(R.id.ll_show_bitmap);
        // The image row is filled only after the detail answer arrives, hence the wait for its
        // single child.
        waitFor(() -> images.getChildCount() == 1);
        tap(images.getChildAt(0));
        BigImageActivity viewer = next();
        // The viewer's only text is its counter, image 1 of 1.
        assertEquals("1/1\n", texts(viewer.getWindow().getDecorView()));
        tap(viewer.findViewById(R.id.rootView));
        assertTrue(viewer.isFinishing());
    }
}
