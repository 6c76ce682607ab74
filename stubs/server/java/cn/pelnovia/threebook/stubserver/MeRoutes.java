package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 网络版“我的”：个人资料与头像、收货地址、换绑手机、邮箱、密码、第三方绑定、注销账号、消息
 * （换绑手机与邮箱按 anyUser 两版共用；积分、充值订单与支付、实名认证由 ScMeRoutes 按 anyUser 两版共用）。表：
 * addresses（state 0 默认 / 1 其他）、messages（type 1 公告 userid 为空 / 2 个人消息；readBy、deletedBy 为用户编号）。
 */
public final class MeRoutes {
    public static void register() {
        StubServer.route("userapi/update_userinfo", MeRoutes::updateInfo);
        StubServer.route("userapi/upload_userheadimg", MeRoutes::uploadPhoto);
        StubServer.route("userapi/get_address_page", MeRoutes::addresses);
        StubServer.route("userapi/add_address", req -> saveAddress(req, null));
        StubServer.route("userapi/update_address", req -> saveAddress(req, address(req)));
        StubServer.route("userapi/delete_address", req -> {
            Store.table("addresses").remove(address(req));
            return Reply.ok("删除成功", null);
        });
        StubServer.route("userapi/check_verification_code", MeRoutes::checkOldPhone);
        StubServer.route("userapi/bind_new_phone_num", MeRoutes::bindNewPhone);
        StubServer.route("sys/person/email/api", MeRoutes::bindEmail);
        StubServer.route("userapi/set_password", MeRoutes::setPassword);
        StubServer.route("userapi/update_password", MeRoutes::updatePassword);
        StubServer.route("userapi/bound_third_account", MeRoutes::bindThird);
        StubServer.route("userapi/cancel_bound_third", MeRoutes::unbindThird);
        StubServer.route("userapi/account_logout", MeRoutes::cancel);
        StubServer.route("pushapi/query_push_history", MeRoutes::messages);
        StubServer.route("pushapi/modify_state", MeRoutes::messageState);
    }

    private static boolean own(JsonObject o, Req req) {
        return Store.str(o, "userid").equals(Store.str(req.anyUser(), "userid"));
    }

    private static List<JsonObject> latestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static String updateInfo(Req req) {
        JsonObject u = req.user();
        if (req.param("nickname").isEmpty()) throw Reply.err("昵称不能为空");
        for (String k : new String[]{"nickname", "college", "city", "autograph", "sex"}) {
            if (req.params.containsKey(k)) u.addProperty(k, req.param(k));
        }
        return Reply.ok("修改成功", UserRoutes.userJson(u));
    }

    /** 存下 multipart 字段 name 上传的文件（dir 下，以用户编号与时间开头），返回本服务上它的地址；无文件时 throw msg */
    static String saveUpload(Req req, String name, String dir, JsonObject u, String msg) {
        Req.Upload file = req.files.get(name);
        if (file == null || file.filename.isEmpty() || file.bytes.length == 0) throw Reply.err(msg);
        String path = dir + Store.str(u, "userid") + "_" + System.currentTimeMillis() + "_" + file.filename;
        Store.FILES.put(path, file.bytes);
        return StubServer.baseUrl() + path;
    }

    private static String uploadPhoto(Req req) {
        JsonObject u = req.user();
        u.addProperty("photo", saveUpload(req, "file", "file/images/head/", u, "请选择图片"));
        return Reply.ok("上传成功", UserRoutes.userJson(u));
    }

    private static String addresses(Req req) {
        List<JsonObject> rows = Store.rows("addresses", o -> own(o, req));
        rows.sort((a, b) -> a.get("state").getAsInt() - b.get("state").getAsInt());
        return Reply.page(rows, req);
    }

    private static JsonObject address(Req req) {
        JsonObject a = Store.find("addresses", "cuid", req.param("cuid"));
        if (a == null || !own(a, req)) throw Reply.err("收货地址不存在");
        return a;
    }

    private static String saveAddress(Req req, JsonObject a) {
        JsonObject u = req.user();
        if (req.param("name").isEmpty()) throw Reply.err("请输入收货人");
        if (req.param("mobile").isEmpty()) throw Reply.err("请输入手机号码");
        if (!req.param("mobile").matches("1\\d{10}")) throw Reply.err("请输入正确的手机号");
        if (req.param("city").isEmpty()) throw Reply.err("请选择所在地区");
        if (req.param("address").isEmpty()) throw Reply.err("请输入详细地址");
        if (!req.param("postalcode").isEmpty() && !req.param("postalcode").matches("[1-9]\\d{5}")) throw Reply.err("请输入正确邮政编码!");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("cuid", Store.newId("a"));
            a.addProperty("userid", Store.str(u, "userid"));
            Store.table("addresses").add(a);
        }
        for (String k : new String[]{"name", "mobile", "city", "address"}) a.addProperty(k, req.param(k));
        a.addProperty("postalCode", req.param("postalcode"));
        boolean isDefault = "0".equals(req.param("state")) || Store.rows("addresses", o -> own(o, req)).size() == 1;
        if (isDefault) for (JsonObject o : Store.rows("addresses", o -> own(o, req))) o.addProperty("state", 1);
        a.addProperty("state", isDefault ? 0 : 1);
        return Reply.ok("保存成功", a);
    }

    /** 换绑第一步：校验原手机号（smstype 4）的验证码，记下已验证（两版共用，按 anyUser） */
    private static String checkOldPhone(Req req) {
        JsonObject u = req.anyUser();
        if (!Store.str(u, "mobile").equals(req.param("phone"))) throw Reply.err("手机号与当前账号不符");
        Store.checkSms(req.param("phone"), req.param("smscode"), "4");
        u.addProperty("phoneVerified", System.currentTimeMillis());
        return Reply.ok("验证成功", null);
    }

    /** 换绑第二步：回复本版的用户（网络版 userJson / 校园版 scUserJson），新号在本版用户中须未注册 */
    private static String bindNewPhone(Req req) {
        JsonObject u = req.anyUser();
        String table = req.collegetoken.isEmpty() ? "users" : "scusers";
        String phone = req.param("newphone");
        if (phone.isEmpty()) throw Reply.err("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw Reply.err("请输入正确的手机号");
        if (!u.has("phoneVerified") || System.currentTimeMillis() - u.get("phoneVerified").getAsLong() > Store.SMS_TTL) {
            throw Reply.err("请先验证原手机号");
        }
        if (Store.find(table, "mobile", phone) != null || Store.find(table, "username", phone) != null) throw Reply.err("该手机号已注册");
        Store.checkSms(phone, req.param("smscode"), "5");
        if (Store.str(u, "username").equals(Store.str(u, "mobile"))) u.addProperty("username", phone);
        u.addProperty("mobile", phone);
        u.remove("phoneVerified");
        return Reply.ok("换绑成功", "users".equals(table) ? UserRoutes.userJson(u) : UserRoutes.scUserJson(u));
    }

    /** 邮箱绑定（两版的页面都按 BaseBean 读）：校验后记为待确认，确认链接写入服务日志 */
    private static String bindEmail(Req req) {
        JsonObject u = req.anyUser();
        String email = req.param("email");
        String err = email.isEmpty() ? "请输入邮箱" : !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+") ? "邮箱格式不正确"
                : !Store.rows(req.collegetoken.isEmpty() ? "users" : "scusers", o -> o != u && Store.str(o, "email").equalsIgnoreCase(email)).isEmpty() ? "该邮箱已被其他账号绑定" : null;
        JsonObject r = new JsonObject();
        r.addProperty("success", String.valueOf(err == null));
        r.addProperty("statusCode", err == null ? "0" : "1");
        r.addProperty("message", err == null ? "邮件发送成功" : err);
        if (err == null) {
            u.addProperty("emailPending", email);
            System.out.println("[邮件] " + email + " 绑定链接: " + StubServer.baseUrl() + "sys/person/email/confirm?userid=" + Store.str(u, "userid"));
        }
        return r.toString();
    }

    /** 未设密码的账号设置密码（password 为 SHA-256 摘要） */
    private static String setPassword(Req req) {
        JsonObject u = req.user();
        if (!Store.str(u, "mobile").equals(req.param("username"))) throw Reply.err("手机号与当前账号不符");
        if (u.has("pwdhash")) throw Reply.err("您已设置过密码");
        if (req.param("password").isEmpty()) throw Reply.err("请输入密码");
        u.addProperty("pwdhash", req.param("password").toLowerCase());
        return Reply.ok("密码设置成功", null);
    }

    private static String updatePassword(Req req) {
        JsonObject u = req.user();
        if (req.param("oldpass").isEmpty()) throw Reply.err("请输入旧密码！");
        if (!Store.str(u, "pwdhash").equalsIgnoreCase(req.param("oldpass"))) throw Reply.err("原密码错误");
        if (req.param("newpass").isEmpty()) throw Reply.err("请输入新密码");
        u.addProperty("pwdhash", req.param("newpass").toLowerCase());
        return Reply.ok("密码修改成功", null);
    }

    private static String thirdField(Req req) {
        String type = req.param("thirdtype");
        if ("1".equals(type)) return "wechat";
        if ("2".equals(type)) return "qq";
        throw Reply.err("不支持的绑定方式");
    }

    private static String bindThird(Req req) {
        JsonObject u = req.user();
        String field = thirdField(req), openid = req.param("openid");
        if (openid.isEmpty()) throw Reply.err("授权信息有误");
        JsonObject owner = Store.find("users", field, openid);
        if (owner != null && owner != u) throw Reply.err("该" + ("qq".equals(field) ? "QQ" : "微信") + "账号已绑定其他账号");
        u.addProperty(field, openid);
        return Reply.ok("绑定成功", UserRoutes.userJson(u));
    }

    private static String unbindThird(Req req) {
        JsonObject u = req.user();
        String field = thirdField(req);
        if (Store.str(u, field).isEmpty() || !Store.str(u, field).equals(req.param("openid"))) throw Reply.err("未绑定该账号");
        u.addProperty(field, "");
        return Reply.ok("解绑成功", UserRoutes.userJson(u));
    }

    /** 注销账号：删除用户，令牌随之失效 */
    private static String cancel(Req req) {
        JsonObject u = req.user();
        Store.table("users").remove(u);
        for (String t : new String[]{"addresses", "scorenotes", "scorerecharges", "promoters"}) {
            Store.rows(t, o -> Store.str(o, "userid").equals(Store.str(u, "userid"))).forEach(Store.table(t)::remove);
        }
        return Reply.ok("注销成功", null);
    }

    private static boolean visible(JsonObject m, String uid) {
        return (Store.str(m, "userid").isEmpty() || Store.str(m, "userid").equals(uid)) && !m.getAsJsonArray("deletedBy").contains(new JsonPrimitive(uid));
    }

    private static String messages(Req req) {
        String uid = Store.str(req.user(), "userid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : latestFirst(Store.rows("messages", o -> Store.str(o, "type").equals(req.param("type")) && visible(o, uid)))) {
            JsonObject c = m.deepCopy();
            c.remove("readBy");
            c.remove("deletedBy");
            c.addProperty("readIs", m.getAsJsonArray("readBy").contains(new JsonPrimitive(uid)) ? 1 : 0);
            rows.add(c);
        }
        return Reply.page(rows, req);
    }

    /** ids 逗号分隔；type 1 删除、2 标为已读（只对当前用户） */
    private static String messageState(Req req) {
        String uid = Store.str(req.user(), "userid");
        String type = req.param("type");
        if (!"1".equals(type) && !"2".equals(type)) throw Reply.err("操作类型有误");
        List<String> ids = Arrays.asList(req.param("ids").split(","));
        List<JsonObject> rows = Store.rows("messages", o -> ids.contains(Store.str(o, "cuid")) && visible(o, uid));
        if (rows.isEmpty()) throw Reply.err("请选择消息!");
        for (JsonObject m : rows) {
            JsonArray set = m.getAsJsonArray("1".equals(type) ? "deletedBy" : "readBy");
            if (!set.contains(new JsonPrimitive(uid))) set.add(uid);
        }
        return Reply.ok("1".equals(type) ? "删除成功" : "操作成功", null);
    }
}
