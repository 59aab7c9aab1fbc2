// Stand-in for the app's shop API server (the real one cannot be had): sign-in and account endpoints
// (password / SMS code login, SMS codes, forgotten and changed password, phone change, registration,
// WeChat / QQ sign-in), and stand-ins for the WeChat and QQ open APIs that LoginPresenter calls
// (NetConstant.WX_API_URL / QQ_API_URL point at this server).
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.str;

/**
 * Seed sections: users (mobile: the login number, phone: the landline, password; wxOpenId / qqOpenId for an account bound to WeChat / QQ;
 * isThirdComplete false for such an account whose details are still missing), ownerCategories and
 * ownerDepartments (RegisterChooseBean rows), wxAccounts (what WeChat's server knows: an auth code
 * the WeChat app hands out, its openid, access_token and profile) and qqAccounts (openid,
 * access_token, profile). State: smsCodes rows {mobile, graphics, code, verified}: the graphic code
 * from gainSendCode, the SMS code sent by sendCode (a test reads it there, as the user reads the
 * SMS), verified once verify/code accepted it (what a password change needs).
 */
public class LoginApi {

    /** The salt the app hashes the graphic code with (UserPresenter.sendVerifyCode). */
    static final String SALT = "YOUR_SECRET_SALT";
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // password login: UserInfoBean with its token
        s.post("/api/passport/login/passWord", req -> {
            JsonObject user = registered(s, req.param("userName"));
            if (!req.param("passWord", "").equals(str(user, "password"))) throw new Refusal("密码错误");
            JsonObject o = HomeApi.userInfo(user);
            o.addProperty("token", s.login(user));
            return o;
        });

        // SMS code login: the token
        s.post("/api/passport/login", req -> {
            JsonObject user = registered(s, req.param("userName"));
            useCode(s, str(user, "mobile"), req.param("code"));
            return s.login(user);
        });

        // graphic code for a phone, which the app hashes into sendCode's "graphics"
        s.post("/api/passport/gainSendCode", req -> {
            String phone = req.required("mobile", "请输入手机号");
            JsonObject row = s.find("smsCodes", "mobile", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mobile", phone);
                s.rows("smsCodes").add(row);
            }
            row.addProperty("graphics", String.valueOf(1000 + RANDOM.nextInt(9000)));
            return str(row, "graphics");
        });

        // sends a new SMS code when the hashed graphic code matches (the graphic code is then spent)
        s.post("/api/passport/sendCode", req -> {
            JsonObject row = s.find("smsCodes", "mobile", req.param("userName"));
            String graphics = row == null ? null : str(row, "graphics");
            if (graphics == null || !("MD5:" + md5(SALT + graphics)).equals(req.param("graphics"))) {
                throw new Refusal("图形验证码错误");
            }
            row.remove("graphics");
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.addProperty("verified", false);
            return new StubServer.Ok(null, "验证码已发送");
        });

        s.post("/api/passport/verify/code", req -> {
            checkCode(s, req.param("userName"), req.param("code")).addProperty("verified", true);
            return new StubServer.Ok(null, "验证成功");
        });

        s.post("/api/passport/forget/password", req -> setPassword(s, registered(s, req.param("mobile")), req));
        s.post("/api/u/update/password", req -> setPassword(s, req.requireUser(), req));

        // the logged-in user's new phone (with its code); answers a new token, the old session ends
        s.post("/api/u/binding/mobile", req -> {
            JsonObject user = req.requireUser();
            String phone = freePhone(s, user, req.param("mobile"));
            useCode(s, phone, req.param("code"));
            user.addProperty("mobile", phone);
            s.logout(req.token);
            return new StubServer.Ok(s.login(user), "手机号修改成功");
        });

        // a new user, logged in: answers the token
        s.post("/api/passport/login/register", req -> {
            String phone = freePhone(s, null, req.param("mobile"));
            String password = password(req, "passwordOne", "passwordTwo");
            useCode(s, phone, req.param("code"));
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(s.nextId("users", "userId")));
            user.addProperty("password", password);
            fillProfile(s, user, phone, req);
            s.rows("users").add(user);
            return new StubServer.Ok(s.login(user), "注册成功");
        });

        // the missing details of a WeChat / QQ account (its session comes from wxAuth / qqAuth)
        s.post("/api/u/user/wx/update", req -> {
            JsonObject user = req.requireUser();
            String phone = freePhone(s, user, req.param("mobile"));
            useCode(s, phone, req.param("code"));
            fillProfile(s, user, phone, req);
            if (req.has("avatar")) user.addProperty("avatar", req.param("avatar"));
            return new StubServer.Ok(null, "注册成功");
        });

        s.get("/api/content/owner/category/list", req -> s.rows("ownerCategories").deepCopy());
        s.get("/api/content/owner/department/list", req -> s.rows("ownerDepartments").deepCopy());

        s.post("/api/passport/wxAuth", req -> thirdLogin(s, "wxOpenId", req.required("openId", "授权失败"), req.param("avatar")));
        s.post("/api/passport/qqAuth", req -> thirdLogin(s, "qqOpenId", req.required("openId", "授权失败"), req.param("avatar")));

        // WeChat open API: code -> access token (bare JSON; errcode on failure, as WeChat answers)
        s.get("/sns/oauth2/access_token", req -> {
            JsonObject a = s.find("wxAccounts", "code", req.param("code"));
            if (a == null) return openError("errcode", 40029, "errmsg", "invalid code");
            JsonObject o = new JsonObject();
            o.addProperty("access_token", str(a, "access_token"));
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", str(a, "openid"));
            o.addProperty("scope", "snsapi_userinfo");
            return Raw.json(o);
        });

        // WeChat open API: the profile of an openid, for its access token
        s.get("/sns/userinfo", req -> {
            JsonObject a = s.find("wxAccounts", "openid", req.param("openid"));
            if (a == null || !str(a, "access_token").equals(req.param("access_token"))) {
                return openError("errcode", 40001, "errmsg", "invalid credential");
            }
            JsonObject o = copy(a);
            o.remove("code");
            o.remove("access_token");
            return Raw.json(o);
        });

        // QQ open API: the profile of an openid, for its access token (ret 0 = success)
        s.get("/user/get_user_info", req -> {
            JsonObject a = s.find("qqAccounts", "openid", req.param("openid"));
            if (a == null || !str(a, "access_token").equals(req.param("access_token"))) {
                return openError("ret", 100016, "msg", "access token check failed");
            }
            JsonObject o = copy(a);
            o.remove("openid");
            o.remove("access_token");
            o.addProperty("ret", 0);
            o.addProperty("msg", "");
            return Raw.json(o);
        });
    }

    private static JsonObject registered(StubServer s, String phone) {
        JsonObject user = s.find("users", "mobile", phone);
        if (user == null) throw new Refusal("该手机号未注册");
        return user;
    }

    /** The phone, refused when another user than this one has it. */
    private static String freePhone(StubServer s, JsonObject user, String phone) {
        if (phone == null || phone.isEmpty()) throw new Refusal("请输入手机号");
        JsonObject other = s.find("users", "mobile", phone);
        if (other != null && other != user) throw new Refusal("该手机号已注册");
        return phone;
    }

    /** The smsCodes row of the phone when code is the code sent to it. */
    private static JsonObject checkCode(StubServer s, String phone, String code) {
        JsonObject row = s.find("smsCodes", "mobile", phone);
        if (row == null || code == null || !code.equals(str(row, "code"))) throw new Refusal("验证码错误");
        return row;
    }

    /** Checks the code and spends it. */
    private static void useCode(StubServer s, String phone, String code) {
        s.rows("smsCodes").remove(checkCode(s, phone, code));
    }

    /** A password typed twice, from the form body (never from the URL). */
    private static String password(Req req, String one, String two) {
        String password = req.form.get(one);
        if (password == null || password.trim().isEmpty()) throw new Refusal("密码不能为空");
        if (!password.equals(req.form.get(two))) throw new Refusal("两次密码不相同");
        return password;
    }

    /** New password for a user whose phone verify/code accepted (the verification is spent). */
    private static Object setPassword(StubServer s, JsonObject user, Req req) {
        String password = password(req, "newPasswordOne", "newPasswordTwo");
        JsonObject row = s.find("smsCodes", "mobile", str(user, "mobile"));
        if (row == null || !bool(row, "verified", false)) throw new Refusal("请先验证手机号");
        s.rows("smsCodes").remove(row);
        user.addProperty("password", password);
        return new StubServer.Ok(null, "密码修改成功");
    }

    /** Phone, member types, names, birthday, category and department titles from the form. */
    private static void fillProfile(StubServer s, JsonObject user, String phone, Req req) {
        user.addProperty("mobile", phone);
        user.addProperty("userType", req.intParam("userType", 1));
        user.addProperty("type", req.intParam("type", 1));
        for (String key : new String[]{"nickName", "companyName", "birthday"}) user.addProperty(key, req.param(key, ""));
        JsonObject category = s.find("ownerCategories", "id", req.param("ownerCategoryId"));
        user.addProperty("ownerCategoryTitle", category == null ? "" : str(category, "title"));
        JsonObject department = s.find("ownerDepartments", "id", req.param("ownerDepartmentId"));
        user.addProperty("ownerDepartmentTitle", department == null ? "" : str(department, "title"));
        user.addProperty("isThirdComplete", true);
    }

    /**
     * WxLoginBean for a WeChat / QQ openid: a token, and isRegister true while the account's details
     * are missing (an openid no user has yet makes such an account).
     */
    private static JsonObject thirdLogin(StubServer s, String key, String openId, String avatar) {
        JsonObject user = s.find("users", key, openId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", String.valueOf(s.nextId("users", "userId")));
            user.addProperty(key, openId);
            user.addProperty("avatar", avatar);
            user.addProperty("isThirdComplete", false);
            s.rows("users").add(user);
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", s.login(user));
        o.addProperty("isRegister", !bool(user, "isThirdComplete", true));
        return o;
    }

    private static Raw openError(String codeKey, int code, String messageKey, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(codeKey, code);
        o.addProperty(messageKey, message);
        return Raw.json(o);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
