/*
 * Drives the login module's screens in Robolectric against the stub server, then checks each
 * outcome in two places: what the app shows (toasts, labels, field state) and what the server's
 * rows hold afterwards. The small helpers at the top wrap view lookups, routing, server lookups
 * and the SMS-code step, so each test reads as a user's sequence of taps. Third-party sign-in is
 * simulated: the test installs a fake WeChat package and sends the auth reply itself, or hands a
 * QQ result in directly. Several tests depend on the seeded user whose phone is PHONE, whose
 * userId is "1" and whose password is "123456".
 */
package com.android.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.UserUtils;
import com.android.login.activity.ChangePasswordActivity;
import com.android.login.activity.LoginActivity;
import com.common.yswb.MainActivity;
import com.common.yswb.host.AppTestBase;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LOGIN-1..8: sign-in, password and phone changes, registration, against the stub server. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Phone of the seeded account: passwordLogin shows it logs in with "123456" as userId "1", and
     * the password-change tests write to that same row.
     */
    private static final String PHONE = "13800000001";

    /**
     * Resolves the id against the activity, then delegates to the base class's tap(View).
     */
    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads EditText contents as well, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * T is inferred from the assignment, so a route that opens a different activity fails with a
     * ClassCastException at the call site.
     */
    private static <T extends Activity> T route(String path) throws Exception {
        return open(ARouter.getInstance().build(path));
    }

    /**
     * Returns the server's live row, not a copy, so later asserts on the same object see updates
     * the app makes after the lookup, as wxUser does in the WeChat test.
     */
    private static JsonObject user(String key, String value) {
        return server.find("users", key, value);
    }

    /** Taps "get code" (graphic code, then SMS) and reads the SMS the server sent to the phone. */
    private static String smsCode(Activity a, String phone) throws Exception {
        // Cleared so that the toast check below matches the toast from this tap, not one left over
        // from an earlier step.
        ShadowToast.reset();
        tap(a, R.id.tv_needCode);
        toast("验证码已发送");
        // The button stays disabled while the resend countdown runs; a second tap during that time
        // would not request a new code.
        assertFalse(a.findViewById(R.id.tv_needCode).isEnabled());
        // Reads the code from the server's smsCodes table rather than from the UI; if no code was
        // stored for this phone, find returns null and this line throws.
        return server.find("smsCodes", "mobile", phone).get("code").getAsString();
    }

    /** The app asked Android for MainActivity (the login screen has closed). */
    private static void backOnMain(Activity login) throws Exception {
        // Waits for the login screen to finish before reading the next started intent, so the
        // intent checked is the one launched as it closed.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** LOGIN-1: a tab that needs login opens the login screen; phone + password log in. */
    @Test
    public void passwordLogin() throws Exception {
        // setup() takes MainActivity through create, start and resume, so the tab click below
        // reaches a live view hierarchy.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.common.yswb.R.id.ll_tab1);
        LoginActivity login = next();
        assertTrue(texts(login.getWindow().getDecorView()).contains("注册即是同意 《晨光服务协议》"));
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_password, "123456");
        tap(login, R.id.tv_login);
        toast("登录成功");
        assertTrue(UserUtils.isLogin());
        // The stored token must map to the seeded user "1" on the server, not just count as a
        // login on the device.
        assertEquals("1", server.userOf(UserUtils.getToken()).get("userId").getAsString());
        backOnMain(login);
    }

    /** Refusals with the app's messages: an empty field, a wrong phone, a wrong password, a wrong code. */
    @Test
    public void loginRefusals() throws Exception {
        // Each refusal needs the earlier fields in a specific state: phone only triggers the
        // empty-field message; then a password is added but the phone is shortened to 7 digits, so
        // the phone-format check fires before the password is checked.
        LoginActivity login = route("/login/LoginActivity");
        type(login, R.id.edit_phone, PHONE);
        tap(login, R.id.tv_login);
        toast("手机号、密码不能为空");
        type(login, R.id.edit_password, "wrong1");
        type(login, R.id.edit_phone, "1380000");
        tap(login, R.id.tv_login);
        toast("请输入正确的手机号");
        // With the full phone restored, the only thing left wrong is the password "wrong1".
        type(login, R.id.edit_phone, PHONE);
        tap(login, R.id.tv_login);
        toast("密码错误");
        // Switching to code mode empties the shared password field, which now holds the code, so
        // the empty-fields message comes back.
        tap(login, R.id.tv_code_login);
        assertEquals("", text(login, R.id.edit_password));
        tap(login, R.id.tv_login);
        toast("手机号、验证码不能为空");
        String code = smsCode(login, PHONE);
        // Picks a code that cannot match the real one: if the server sent "000000" the test types
        // "111111", otherwise it types "000000".
        type(login, R.id.edit_password, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_login);
        toast("验证码错误");
        assertFalse(UserUtils.isLogin());
        // After a refused login the screen stays open.
        assertFalse(login.isFinishing());
    }

    /** LOGIN-2: code mode: graphic code, SMS code with a countdown, login with the code. */
    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = route("/login/LoginActivity");
        tap(login, R.id.tv_code_login);
        // In code mode the toggle's label changes to offer a switch back to password login.
        assertEquals("密码登录", text(login, R.id.tv_code_login));
        type(login, R.id.edit_phone, PHONE);
        String code = smsCode(login, PHONE);
        // The countdown shows on the same view as "<n>s后重新获取"; the test only checks the suffix, so
        // any remaining second count passes.
        waitFor(() -> text(login, R.id.tv_needCode).endsWith("s后重新获取"));
        type(login, R.id.edit_password, code);
        tap(login, R.id.tv_login);
        toast("登录成功");
        assertTrue(UserUtils.isLogin());
        // A successful code login removes that phone's row from smsCodes, so the same code cannot
        // be used again.
        assertNull(server.find("smsCodes", "mobile", PHONE));
        backOnMain(login);
    }

    /** LOGIN-3: WeChat (installed, played by the test) answers a code; a new WeChat user completes the registration. */
    @Test
    public void weChatLoginNewUserRegisters() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Copies the signature held in the SDK's WXApiImplComm class into the fake package, so the
        // installed package carries the same signature the SDK holds.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = route("/login/LoginActivity");
        tap(login, R.id.tv_wechat);
        // Tapping the WeChat button only starts an activity in the com.tencent.mm package; nothing
        // answers until the test sends the reply below.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", asked.getComponent().getPackageName());

        // Builds the auth reply by hand: a SendAuth response with a code, serialized into a Bundle
        // along with the token key.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "WXCODE0001";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressed to the app's own package, so the app receives it as if WeChat had replied.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Takes the activity started by the reply before the network exchange for the code is
        // awaited.
        next();
        waitFor(() -> UserUtils.getToken() != null);
        JsonObject wxUser = user("wxOpenId", "WXOPENID0001");
        assertEquals("img/wx_avatar_1.png", wxUser.get("avatar").getAsString());
        // A token is stored but the user still does not count as logged in: a WeChat account with
        // no phone must finish registration first.
        assertFalse(UserUtils.isLogin());

        Activity second = next();
        tap(second, R.id.tv_next);
        Activity form = next();
        assertEquals("完善资料", text(form, R.id.tv_toolbar_center));
        // The password row is hidden on this completion form, so only phone and code are entered.
        assertEquals(View.GONE, form.findViewById(R.id.relative_password).getVisibility());
        type(form, R.id.tv_phone, "13900000009");
        type(form, R.id.tv_code, smsCode(form, "13900000009"));
        tap(form, R.id.tv_register);
        toast("注册成功");
        assertTrue(UserUtils.isLogin());
        // wxUser is the live server row fetched earlier, so these asserts see the phone and
        // completion flag the registration just wrote.
        assertEquals("13900000009", wxUser.get("mobile").getAsString());
        assertTrue(wxUser.get("isThirdComplete").getAsBoolean());
        backOnMain(form);
    }

    /** LOGIN-4: QQ (played by the test) signs in a user whose account is bound to that QQ. */
    @Test
    public void qqLogin() throws Exception {
        LoginActivity login = route("/login/LoginActivity");
        // The QQ path needs no package setup; the click starts the sign-in and the test delivers
        // its result directly.
        login.findViewById(R.id.tv_qq).performClick();
        Tencent.deliverLoginResult(new JSONObject().put("openid", "QQOPENID0001")
                .put("access_token", "QQTOKEN0001").put("expires_in", 7776000));
        toast("登录成功");
        assertTrue(UserUtils.isLogin());
        assertEquals("1", server.userOf(UserUtils.getToken()).get("userId").getAsString());
        backOnMain(login);
    }

    /** Verifies the phone by code on FogretPhoneActivity, then sets a new password on ChangePasswordActivity. */
    private static void newPassword(Activity verify, String phone, String password) throws Exception {
        // Expects the shown phone to belong to user "1", because the final check reads that row.
        type(verify, R.id.tv_code, smsCode(verify, phone));
        tap(verify, R.id.tv_next_step);
        toast("验证成功");
        assertTrue(verify.isFinishing());
        ChangePasswordActivity change = next();
        // Three attempts in a fixed order, one rule each: "abc" fails the 6–16 letters-and-digits
        // rule; then only the first field is valid, so the two entries differ; then both match.
        type(change, R.id.tv_password, "abc");
        type(change, R.id.tv_password_2, "abc");
        tap(change, R.id.tv_next_step);
        toast("密码需是6-16位英文字母和数字组合");
        type(change, R.id.tv_password, password);
        tap(change, R.id.tv_next_step);
        toast("两次密码不相同");
        type(change, R.id.tv_password_2, password);
        tap(change, R.id.tv_next_step);
        toast("密码修改成功");
        assertTrue(change.isFinishing());
        // The server row holds the new password exactly as typed.
        assertEquals(password, user("userId", "1").get("password").getAsString());
    }

    /** LOGIN-5: "forgot password" from the login screen: code for the phone typed in, then the new password. */
    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = route("/login/LoginActivity");
        tap(login, R.id.tv_forget);
        Activity verify = next();
        assertEquals("忘记密码", text(verify, R.id.tv_toolbar_center));
        type(verify, R.id.tv_phone, PHONE);
        // The phone typed on this screen is the one the code goes to, not a value taken from the
        // login screen.
        newPassword(verify, PHONE, "newpass1");
    }

    /** LOGIN-6: change password while logged in: the phone is the user's own, locked. */
    @Test
    public void changePasswordLoggedIn() throws Exception {
        login();
        // With both flags false, the shared verification screen opens in change-password mode with
        // the user's own phone filled in.
        ARouter.getInstance().build("/login/FogretPhoneActivity")
                .withBoolean("isChangePhone", false).withBoolean("isForgetPassword", false).navigation();
        Activity verify = next();
        assertEquals("修改密码", text(verify, R.id.tv_toolbar_center));
        assertEquals(PHONE, text(verify, R.id.tv_phone));
        // Not focusable, so the user cannot edit the prefilled number.
        assertFalse(verify.findViewById(R.id.tv_phone).isFocusable());
        newPassword(verify, PHONE, "abc12345");
    }

    /** LOGIN-7: change the bound phone: verify the old number, then the new one; a new token comes back. */
    @Test
    public void changePhone() throws Exception {
        login();
        String oldToken = UserUtils.getToken();
        // The same screen as the password flows; isChangePhone switches it to the two-stage
        // phone-change mode.
        ARouter.getInstance().build("/login/FogretPhoneActivity").withBoolean("isChangePhone", true).navigation();
        Activity verify = next();
        assertEquals("修改手机号", text(verify, R.id.tv_toolbar_center));
        type(verify, R.id.tv_code, smsCode(verify, PHONE));
        tap(verify, R.id.tv_next_step);
        // The first stage verifies the old number on this same activity; the next button's label
        // changing to "完成" marks the switch to the new-number stage.
        waitFor(() -> "完成".equals(text(verify, R.id.tv_next_step)));
        assertEquals("新手机号", text(verify, R.id.tv_left_phone));
        type(verify, R.id.tv_phone, "13900000002");
        // The code is sent to the new number, so it is looked up under that number.
        type(verify, R.id.tv_code, smsCode(verify, "13900000002"));
        tap(verify, R.id.tv_next_step);
        toast("手机号修改成功");
        waitFor(verify::isFinishing);
        // The screen returns the new phone as a result intent rather than launching another
        // activity.
        Intent result = shadowOf(verify).getResultIntent();
        assertEquals("13900000002", result.getStringExtra("content"));
        assertEquals(35, result.getIntExtra("type", 0));
        assertEquals("13900000002", user("userId", "1").get("mobile").getAsString());
        // The phone change invalidates the old token on the server, and the token the app holds
        // afterwards resolves to the same user "1".
        assertNull(server.userOf(oldToken));
        assertEquals("1", server.userOf(UserUtils.getToken()).get("userId").getAsString());
    }

    /** LOGIN-8: register: member type, then the form with a department picked; the new account is logged in. */
    @Test
    public void register() throws Exception {
        LoginActivity login = route("/login/LoginActivity");
        tap(login, R.id.id_register);
        // The second screen asks for the member type; tapping iv_company selects it before moving
        // on.
        Activity second = next();
        tap(second, R.id.iv_company);
        tap(second, R.id.tv_next);
        Activity form = next();
        // The company-name row is visible for this member type, and the submit below is refused
        // while it is empty.
        assertEquals(View.VISIBLE, form.findViewById(R.id.relative_company_name).getVisibility());
        type(form, R.id.tv_phone, "13900000003");
        type(form, R.id.tv_code, smsCode(form, "13900000003"));
        type(form, R.id.tv_password, "abc12345");
        type(form, R.id.tv_sure_password, "abc12345");
        type(form, R.id.tv_company_nike_name, "李经理");
        tap(form, R.id.tv_register);
        toast("公司名称不能为空");
        type(form, R.id.tv_company_name, "晨光建材");
        tap(form, R.id.relative_bumen);
        // The department list arrives as an AlertDialog, so the test waits until that dialog is
        // the latest one shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Picking list position 1 fills in "工程部", and the same title is stored on the server row
        // as ownerDepartmentTitle.
        assertEquals("工程部", text(form, R.id.tv_company_bumen_name));
        tap(form, R.id.tv_register);
        toast("注册成功");
        assertTrue(UserUtils.isLogin());
        JsonObject created = user("mobile", "13900000003");
        assertEquals("晨光建材", created.get("companyName").getAsString());
        assertEquals("工程部", created.get("ownerDepartmentTitle").getAsString());
        assertEquals(2, created.get("type").getAsInt());
        // The row found by phone and the row behind the app's token must be equal, so the app is
        // logged in as the new account.
        assertEquals(created, server.userOf(UserUtils.getToken()));
        backOnMain(form);
    }

    /** The token rule as the app meets it: a /api/u/ call answered Unauthorized / 请登录 clears the local login. */
    @Test
    public void expiredSessionClearsLogin() throws Exception {
        login();
        // Ends the session on the server only; the app still holds the token, as it would after
        // expiry.
        server.logout(UserUtils.getToken());
        // Built directly with an intent rather than routed, passing isForgetPassword false and the
        // phone, so the submit goes through the logged-in password call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra("isForgetPassword", false).putExtra("userPhone", PHONE);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        type(change, R.id.tv_password, "abc12345");
        type(change, R.id.tv_password_2, "abc12345");
        tap(change, R.id.tv_next_step);
        // The refused call makes the app clear its stored token; the screen stays open and the
        // password stays "123456".
        waitFor(() -> UserUtils.getToken() == null);
        assertFalse(UserUtils.isLogin());
        assertFalse(change.isFinishing());
        assertEquals("123456", user("userId", "1").get("password").getAsString());
    }
}
