package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 网络版推广（spreadapi）：推广员申请与状态、推广数据、推广课程与二维码、提现（按余额校验）、订单/客户/好友/收益。
 * 表：promoters（userid、promotestatu 0 待审核 / 1 已通过、spreadType、promotionCode、superior、withdrawableBalance）、
 * recruitment、spread_courses、promote_customers / promote_friends / promote_orders / promote_incomes / withdrawals（promoter = userid）。
 * 提现记录 status：1 申请中、2 已提现、3 已拒绝；申请时金额从余额中扣出。
 */
public final class PromoteRoutes {
    private static final String API = "spreadapi/";

    public static void register() {
        StubServer.route(API + "check_promoter_status", PromoteRoutes::status);
        StubServer.route(API + "query_recruitment", req -> Reply.ok(Store.rows("recruitment").get(0)));
        StubServer.route(API + "apply_as_promoter", PromoteRoutes::apply);
        StubServer.route(API + "query_my_spread_info", PromoteRoutes::myPromote);
        StubServer.route(API + "query_spread_course_list", PromoteRoutes::courses);
        StubServer.route(API + "make_my_link", PromoteRoutes::courseLink);
        StubServer.route(API + "my_app_invite_code", PromoteRoutes::inviteCode);
        StubServer.route(API + "query_take_amount", req -> Reply.ok(promoter(req).get("withdrawableBalance")));
        StubServer.route(API + "query_take_amount_applyfor", PromoteRoutes::takeStatus);
        StubServer.route(API + "add_new_take_record", PromoteRoutes::take);
        StubServer.route(API + "query_my_take_record", req -> Reply.page(latestFirst(mine(req, "withdrawals")), req));
        StubServer.route(API + "query_my_spread_order", req -> Reply.page(without(mine(req, "promote_orders"), "items"), req));
        StubServer.route(API + "query_my_spread_order_details", PromoteRoutes::orderDetail);
        StubServer.route(API + "query_my_customer", req -> Reply.page(mine(req, "promote_customers"), req));
        StubServer.route(API + "query_my_invites", req -> Reply.page(mine(req, "promote_friends"), req));
        StubServer.route(API + "query_total_income_details_mobile", req -> Reply.page(mine(req, "promote_incomes"), req));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 当前用户的推广员记录，非推广员时回复失败 */
    private static JsonObject promoter(Req req) {
        JsonObject p = Store.find("promoters", "userid", Store.str(req.user(), "userid"));
        if (p == null) throw Reply.err("您还不是推广员");
        return p;
    }

    private static List<JsonObject> mine(Req req, String table) {
        String id = Store.str(promoter(req), "userid");
        return Store.rows(table, o -> Store.str(o, "promoter").equals(id));
    }

    private static List<JsonObject> latestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static List<JsonObject> without(List<JsonObject> rows, String key) {
        rows.replaceAll(o -> {
            JsonObject c = o.deepCopy();
            c.remove(key);
            return c;
        });
        return rows;
    }

    private static String status(Req req) {
        JsonObject p = Store.find("promoters", "userid", Store.str(req.user(), "userid"));
        if (p == null) return Reply.fail("您还不是推广员");
        return Reply.ok(p.get("promotestatu"));
    }

    /** 申请成为推广员：可带邀请码（上级推广员的 promotionCode），上级的邀请好友中加入本人 */
    private static String apply(Req req) {
        JsonObject u = req.user();
        String uid = Store.str(u, "userid");
        if (Store.find("promoters", "userid", uid) != null) return Reply.fail("s0003", "您已经申请过推广员");
        String code = req.param("invitationCode");
        JsonObject superior = code.isEmpty() ? null : Store.find("promoters", "promotionCode", code);
        if (!code.isEmpty() && superior == null) throw Reply.err("邀请码不存在");
        JsonObject p = new JsonObject();
        p.addProperty("userid", uid);
        p.addProperty("promotestatu", 0);
        p.addProperty("spreadType", 1);
        p.addProperty("promotionCode", "TG" + Store.newId(""));
        p.addProperty("superior", code);
        p.addProperty("joinTime", now());
        p.addProperty("withdrawableBalance", 0);
        Store.table("promoters").add(p);
        if (superior != null) {
            JsonObject f = new JsonObject();
            f.addProperty("promoter", Store.str(superior, "userid"));
            f.addProperty("nickname", Store.str(u, "nickname"));
            f.addProperty("phone", Store.str(u, "mobile"));
            f.addProperty("head", Store.str(u, "photo"));
            Store.table("promote_friends").add(f);
        }
        return Reply.ok("申请成功", null);
    }

    private static String myPromote(Req req) {
        JsonObject p = promoter(req), u = req.user();
        JsonObject o = new JsonObject();
        double total = 0;
        for (JsonObject i : mine(req, "promote_incomes")) total += i.get("commission").getAsDouble();
        o.addProperty("cuid", Store.str(p, "promotionCode"));
        o.addProperty("userCuid", Store.str(u, "userid"));
        o.addProperty("nickName", Store.str(u, "nickname"));
        o.addProperty("mobile", Store.str(u, "mobile"));
        o.addProperty("photo", Store.str(u, "photo"));
        o.addProperty("superior", Store.str(p, "superior"));
        o.add("spreadType", p.get("spreadType"));
        o.addProperty("joinTime", Store.str(p, "joinTime"));
        o.add("withdrawableBalance", p.get("withdrawableBalance"));
        o.addProperty("totalAmount", total);
        o.addProperty("totalCustomer", String.valueOf(mine(req, "promote_customers").size()));
        o.addProperty("invitees", mine(req, "promote_friends").size());
        o.addProperty("completed", mine(req, "promote_orders").size());
        return Reply.ok(o);
    }

    /** 推广课程：等级不高于推广员等级（level 参数）的课程 */
    private static String courses(Req req) {
        int level = req.intParam("level", p(req));
        return Reply.page(Store.rows("spread_courses", o -> o.get("level").getAsInt() <= level), req);
    }

    private static int p(Req req) {
        return promoter(req).get("spreadType").getAsInt();
    }

    private static String courseLink(Req req) {
        JsonObject p = promoter(req);
        JsonObject c = Store.find("spread_courses", "cuid", req.param("spread"));
        if (c == null) throw Reply.err("推广课程不存在");
        JsonObject o = new JsonObject();
        o.addProperty("spreadLinkQrcode", "qrcode/spread_" + Store.str(p, "promotionCode") + "_" + Store.str(c, "cuid") + ".png");
        return Reply.ok(o);
    }

    /** type 1 推广应用、2 邀请好友 */
    private static String inviteCode(Req req) {
        JsonObject p = promoter(req);
        String type = req.param("type");
        if (!"1".equals(type) && !"2".equals(type)) throw Reply.err("分享类型有误");
        JsonObject o = new JsonObject();
        o.addProperty("promotionCode", Store.str(p, "promotionCode"));
        o.addProperty("qrcode", "qrcode/" + ("1".equals(type) ? "app_" : "invite_") + Store.str(p, "promotionCode") + ".png");
        return Reply.ok(o);
    }

    private static String takeStatus(Req req) {
        List<JsonObject> rows = latestFirst(mine(req, "withdrawals"));
        return Reply.ok(rows.isEmpty() ? null : rows.get(0));
    }

    /** 申请提现：amount 单位为分；须大于 0、不超过可提现余额，且无申请中的提现 */
    private static String take(Req req) {
        JsonObject p = promoter(req);
        double amount;
        try {
            amount = Math.round(Double.parseDouble(req.param("amount"))) / 100.0;
        } catch (NumberFormatException e) {
            throw Reply.err("提现金额为空");
        }
        double balance = p.get("withdrawableBalance").getAsDouble();
        if (amount <= 0) throw Reply.err("提现金额必须大于0");
        if (amount > balance) throw Reply.err("提现金额超出可提现余额");
        for (JsonObject w : mine(req, "withdrawals")) {
            if (w.get("status").getAsInt() == 1) throw Reply.err("您有提现申请正在处理中，请耐心等待");
        }
        p.addProperty("withdrawableBalance", Math.round((balance - amount) * 100) / 100.0);
        JsonObject w = new JsonObject();
        w.addProperty("promoter", Store.str(p, "userid"));
        w.addProperty("takeAmount", amount);
        w.addProperty("applicationTime", now());
        w.addProperty("status", 1);
        w.addProperty("remark", "");
        Store.table("withdrawals").add(w);
        return Reply.ok("提现申请已提交", null);
    }

    private static String orderDetail(Req req) {
        for (JsonObject o : mine(req, "promote_orders")) {
            if (Store.str(o, "orderNo").equals(req.param("orderNo"))) {
                JsonElement items = o.get("items");
                return Reply.ok(items == null ? new JsonArray() : items);
            }
        }
        throw Reply.err("订单不存在");
    }
}
