package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonObject;

/**
 * 账号：验证码、注册、登录（密码/短信/第三方）、绑定手机、找回密码、刷新令牌与用户信息。
 * 短信类型 smstype：1 注册（手机号须未注册）、2 验证码登录、3 找回密码（须已注册）、4 验证原手机、5 绑定手机。
 */
public final class UserRoutes {

    public static void register() {
        StubServer.route("userapi/get_verification_code", UserRoutes::verifiCode);
        StubServer.route("userapi/regedit", UserRoutes::regedit);
        StubServer.route("userapi/login", req -> Reply.ok("登录成功", userJson(passwordLogin(req, "users"))));
        StubServer.route("userapi/login_college", req -> Reply.ok("登录成功", scUserJson(passwordLogin(req, "scusers"))));
        StubServer.route("userapi/login_sms", UserRoutes::smsLogin);
        StubServer.route("userapi/login_third", UserRoutes::thirdLogin);
        StubServer.route("userapi/bound_third", UserRoutes::boundThird);
        StubServer.route("userapi/getback_password", UserRoutes::getbackPassword);
        StubServer.route("userapi/check_or_refresh_token", UserRoutes::checkOrRefreshToken);
        StubServer.route("userapi/refresh_user_info", req -> Reply.ok(userJson(req.user())));
        StubServer.route("userapi/refresh_college_user_info", req -> Reply.ok(scUserJson(req.scUser())));
    }

    /** 返回给 App 的网络版用户（kule_UserBean）：不含密码摘要，password 为 1 已设密码 / 0 未设 */
    public static JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("pwdhash");
        o.remove("tokenTime");
        o.addProperty("password", u.has("pwdhash") ? 1 : 0);
        return o;
    }

    /** 校园版用户（sckule_UserBean），附学校名 collegename */
    public static JsonObject scUserJson(JsonObject u) {
        JsonObject o = userJson(u);
        JsonObject college = Store.find("colleges", "cuid", Store.str(u, "college"));
        if (college != null) o.addProperty("collegename", Store.str(college, "name"));
        return o;
    }

    private static String phone(Req req) {
        String phone = req.param("username");
        if (phone.isEmpty()) throw Reply.err("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw Reply.err("请输入正确的手机号");
        return phone;
    }

    private static String verifiCode(Req req) {
        String phone = phone(req);
        String smstype = req.param("smstype");
        boolean registered = Store.find("users", "mobile", phone) != null;
        if ("1".equals(smstype) && registered) throw Reply.err("该手机号已注册");
        if (("2".equals(smstype) || "3".equals(smstype)) && !registered) throw Reply.err("该手机号未注册");
        Store.sendSms(phone, smstype);
        return Reply.ok("验证码发送成功", null);
    }

    private static String regedit(Req req) {
        String phone = phone(req);
        String password = req.param("password");
        if (password.isEmpty()) throw Reply.err("请输入密码");
        if (Store.find("users", "mobile", phone) != null || Store.find("users", "username", phone) != null) {
            throw Reply.err("该手机号已注册");
        }
        Store.checkSms(phone, req.param("smscode"), "1");
        JsonObject u = newUser(phone);
        u.addProperty("pwdhash", password.toLowerCase());
        Store.loginToken(u);
        return Reply.ok("注册成功", userJson(u));
    }

    private static JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("userid", Store.newId("u"));
        u.addProperty("username", phone);
        u.addProperty("mobile", phone);
        u.addProperty("nickname", "用户" + phone.substring(7));
        u.addProperty("photo", "");
        u.addProperty("sex", "0");
        Store.table("users").add(u);
        return u;
    }

    /** 账号密码登录（网络版 users / 校园版 scusers）：核对密码摘要，返回带令牌的用户 */
    private static JsonObject passwordLogin(Req req, String table) {
        String username = req.param("username");
        if (username.isEmpty()) throw Reply.err("请输入手机号");
        JsonObject u = Store.find(table, "username", username);
        if (u == null) u = Store.find(table, "mobile", username);
        if (u == null) throw Reply.err("该账号未注册");
        if (!Store.str(u, "pwdhash").equalsIgnoreCase(req.param("password")) || req.param("password").isEmpty()) {
            throw Reply.err("账号或密码错误");
        }
        Store.loginToken(u);
        return u;
    }

    private static String smsLogin(Req req) {
        String phone = phone(req);
        JsonObject u = Store.find("users", "mobile", phone);
        if (u == null) throw Reply.err("该手机号未注册");
        String code = req.param("smscode");
        Store.checkSms(phone, code.isEmpty() ? req.param("sms_code") : code, "2");
        Store.loginToken(u);
        return Reply.ok("登录成功", userJson(u));
    }

    /** thirdtype 1 微信、2 QQ；openid 存在用户的 wechat / qq 字段 */
    private static String thirdField(Req req) {
        String type = req.param("thirdtype");
        if (req.param("openid").isEmpty()) throw Reply.err("授权信息有误");
        if ("1".equals(type)) return "wechat";
        if ("2".equals(type)) return "qq";
        throw Reply.err("不支持的登录方式");
    }

    private static JsonObject thirdJson(JsonObject u, Req req) {
        JsonObject o = userJson(u);
        o.addProperty("openid", req.param("openid"));
        o.addProperty("thirdlogintype", req.param("thirdtype"));
        return o;
    }

    private static String thirdLogin(Req req) {
        JsonObject u = Store.find("users", thirdField(req), req.param("openid"));
        if (u == null) return Reply.fail("e0021", "未绑定手机号");
        Store.loginToken(u);
        return Reply.ok("登录成功", thirdJson(u, req));
    }

    private static String boundThird(Req req) {
        String field = thirdField(req);
        String openid = req.param("openid");
        String phone = phone(req);
        String name = "wechat".equals(field) ? "微信" : "QQ";
        JsonObject owner = Store.find("users", field, openid);
        JsonObject u = Store.find("users", "mobile", phone);
        if (owner != null && owner != u) throw Reply.err("该" + name + "账号已绑定其他手机号");
        if (u != null && !Store.str(u, field).isEmpty() && !Store.str(u, field).equals(openid)) {
            throw Reply.err("该手机号已绑定其他" + name + "账号");
        }
        Store.checkSms(phone, req.param("smscode"), "5");
        if (u == null) u = newUser(phone);
        u.addProperty(field, openid);
        Store.loginToken(u);
        return Reply.ok("绑定成功", thirdJson(u, req));
    }

    private static String getbackPassword(Req req) {
        String phone = phone(req);
        JsonObject u = Store.find("users", "mobile", phone);
        if (u == null) throw Reply.err("该手机号未注册");
        String password = req.param("password");
        if (password.isEmpty()) throw Reply.err("请输入新密码");
        Store.checkSms(phone, req.param("smscode"), "3");
        u.addProperty("pwdhash", password.toLowerCase());
        return Reply.ok("密码重置成功", null);
    }

    /** 令牌有效：refreshed=false 原样返回；已失效但 refresh_token 正确：发放新令牌 refreshed=true；否则登录已失效 */
    private static String checkOrRefreshToken(Req req) {
        String token = req.param("token").isEmpty() ? req.token : req.param("token");
        JsonObject u = token.isEmpty() ? null : Store.find("users", "token", token);
        boolean refreshed = false;
        if (u == null || !Store.tokenValid(u)) {
            String refresh = req.param("refresh_token");
            u = refresh.isEmpty() ? null : Store.find("users", "refresh_token", refresh);
            if (u == null) throw Reply.tokenError("登录已失效，请重新登录");
            Store.issueToken(u);
            refreshed = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("refreshed", refreshed);
        data.addProperty("token", Store.str(u, "token"));
        data.addProperty("refresh_token", Store.str(u, "refresh_token"));
        return Reply.ok(data);
    }
}
