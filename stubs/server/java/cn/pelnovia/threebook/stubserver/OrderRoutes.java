package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络版购物车（carts）、确认订单与校园价格类型（price_types）；订单（orders：orderStatus 0 待支付 / 1 已支付 / 2 已取消）
 * 与支付两版共用（anyUser）：课程订单 orderType 1（courseCuids），积分充值订单 orderType 2（score，1 元 10 积分）。
 * 支付为计费：go_alipay_app / go_wxpay_app 只给 SDK 下单参数，订单保持待支付，查单接口如实回答未支付。
 */
public final class OrderRoutes {
    private static final String T = "trainapi/";

    public static void register() {
        StubServer.route(T + "app_shopping_cart", OrderRoutes::addCart);
        StubServer.route(T + "app_query_count", req -> Reply.ok(myCart(req.user()).size()));
        StubServer.route(T + "app_query_cart", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : myCart(req.user())) list.add(good(Store.str(c, "goodsCuid")));
            return CourseRoutes.page(list, req);
        });
        StubServer.route(T + "app_remove_cart", OrderRoutes::removeCart);
        StubServer.route(T + "get_student_price_list", req -> Reply.ok(Store.rows("price_types", o -> o.get("state").getAsInt() == 1)));
        StubServer.route(T + "app_confirm_order", req -> {
            req.user();
            List<JsonObject> list = CourseRoutes.items(courses(req.param("goodsCuid")));
            // 未选价格类型即单人版（个人价）：1 人、不打折，行价即 currentPrice
            for (JsonObject o : list) {
                o.addProperty("classnum", 1);
                o.addProperty("discount", 100);
            }
            return Reply.ok(list);
        });
        StubServer.route(T + "app_save_order", OrderRoutes::saveOrder);
        StubServer.route(T + "app_query_order", OrderRoutes::orders);
        StubServer.route(T + "app_remove_order", OrderRoutes::cancel);
        StubServer.route("payapi/go_alipay_app", req -> {
            JsonObject o = unpaid(req);
            // Unlike an order string prepared for Alipay, where sign is an RSA2 signature over
            // these parameters (as sign_type says), sign here is the fixed text stub and app_id is
            // fixed; only out_trade_no and total_amount come from the order, and orderStatus stays
            // 0.
            return Reply.ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&out_trade_no="
                    + Store.str(o, "orderNo") + "&total_amount=" + Store.str(o, "originalAmount") + "&sign=stub");
        });
        StubServer.route("payapi/go_wxpay_app", req -> {
            JsonObject o = unpaid(req);
            JsonObject d = new JsonObject();
            d.addProperty("retmsg", "");
            d.addProperty("appid", "YOUR_WX_APP_ID");
            d.addProperty("partnerid", "1900000109");
            d.addProperty("prepayid", "wx" + Store.str(o, "orderNo"));
            d.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("package", "Sign=WXPay");
            // Unlike WeChat Pay, whose app sign covers all the fields above together with the
            // merchant key, sign here is computed from the order number alone, and partnerid is a
            // fixed value.
            d.addProperty("sign", Store.sha256(Store.str(o, "orderNo")));
            return Reply.ok(d);
        });
        StubServer.route(T, req -> {
            boolean paid = "1".equals(Store.str(order(req), "orderStatus"));
            JsonObject r = JsonParser.parseString(Reply.ok(paid ? "支付成功" : "订单未支付", null)).getAsJsonObject();
            r.addProperty("success", String.valueOf(paid));
            r.addProperty("message", paid ? "支付成功" : "订单未支付");
            return r.toString();
        });
        StubServer.route("payapi/alipay_check_app", req -> {
            if (!"1".equals(Store.str(order(req), "orderStatus"))) throw Reply.err("订单未支付");
            return Reply.ok("支付成功", null);
        });
    }

    private static List<JsonObject> myCart(JsonObject u) {
        return Store.rows("carts", o -> Store.str(o, "userCuid").equals(CourseRoutes.uid(u)));
    }

    /** 购物车商品（ShoppingCart_GoodBean） */
    private static JsonObject good(String courseCuid) {
        JsonObject c = CourseRoutes.course(courseCuid);
        JsonObject g = new JsonObject();
        g.addProperty("goodsCuid", courseCuid);
        g.addProperty("goodsContent", Store.str(c, "name"));
        g.addProperty("goodsImg", Store.str(c, "thumbnail"));
        g.add("goodsPrice", c.get("currentPrice"));
        return g;
    }

    private static List<JsonObject> courses(String cuids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : cuids.split(",")) if (!id.trim().isEmpty()) list.add(CourseRoutes.course(id.trim()));
        if (list.isEmpty()) throw Reply.err("请选择商品");
        return list;
    }

    private static String addCart(Req req) {
        JsonObject u = req.user();
        String id = req.param("goodsCuid").isEmpty() ? req.param("goodsCuid ") : req.param("goodsCuid");
        JsonObject g = good(id);
        if (CourseRoutes.owned(u, id) != 0) throw Reply.err("您已拥有该课程");
        for (JsonObject c : myCart(u)) if (Store.str(c, "goodsCuid").equals(id)) throw Reply.err("该课程已在购物车中");
        JsonObject c = new JsonObject();
        c.addProperty("cuid", Store.newId("sc"));
        c.addProperty("userCuid", CourseRoutes.uid(u));
        c.addProperty("goodsCuid", id);
        c.addProperty("createTime", CourseRoutes.now());
        Store.table("carts").add(c);
        return Reply.ok("加入购物车成功", g);
    }

    private static String removeCart(Req req) {
        JsonObject u = req.user();
        List<String> ids = List.of(req.param("courseCuids").split(","));
        int n = 0;
        for (JsonObject c : myCart(u)) {
            if (ids.contains(Store.str(c, "goodsCuid"))) {
                Store.table("carts").remove(c);
                n++;
            }
        }
        if (n == 0) throw Reply.err("请选择商品");
        return Reply.ok("删除成功", null);
    }

    private static JsonObject item(String id, String name, String img, double price) {
        JsonObject item = new JsonObject();
        item.addProperty("goodsId", id);
        item.addProperty("goodsContent", name);
        item.addProperty("goodsImg", img);
        item.addProperty("goodsPrice", price);
        return item;
    }

    /** 建单：课程（价格类型 priceCuids，0 为个人价，按 人数 × 折扣 计价；已有待支付订单含同一课程回 e2016）或积分充值 */
    private static String saveOrder(Req req) {
        JsonObject u = req.anyUser();
        String uid = CourseRoutes.uid(u);
        JsonArray items = new JsonArray();
        List<JsonObject> cs = new ArrayList<>();
        if (!req.param("score").isEmpty()) {
            int score = req.intParam("score", -1);
            if (score <= 0 || score % 10 != 0) throw Reply.err("请输入10的整数倍积分值！");
            items.add(item("score" + score, "充值" + score + "积分", "", score / 10.0));
        } else {
            cs = courses(req.param("courseCuids"));
            String[] prices = req.param("priceCuids").split(",");
            for (int i = 0; i < cs.size(); i++) {
                String id = Store.str(cs.get(i), "cuid");
                if (CourseRoutes.owned(u, id) != 0) throw Reply.err("您已拥有课程：" + Store.str(cs.get(i), "name"));
                for (JsonObject o : Store.rows("orders", o -> Store.str(o, "userCuid").equals(uid) && "0".equals(Store.str(o, "orderStatus")))) {
                    for (var it : o.getAsJsonArray("ordersItem")) {
                        if (Store.str(it.getAsJsonObject(), "goodsId").equals(id)) return Reply.fail("e2016", "该订单已存在于订单列表中");
                    }
                }
                double price = cs.get(i).get("currentPrice").getAsDouble();
                JsonObject pt = i < prices.length ? Store.find("price_types", "cuid", prices[i]) : null;
                if (pt != null) price = Math.round(price * pt.get("classNumber").getAsInt() * pt.get("discount").getAsInt()) / 100.0;
                items.add(item(id, Store.str(cs.get(i), "name"), Store.str(cs.get(i), "thumbnail"), price));
            }
        }
        String cuid = Store.newId("o");
        String orderNo = "SH" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + cuid.substring(1);
        double total = 0;
        for (var it : items) {
            it.getAsJsonObject().addProperty("orderCuid", cuid);
            it.getAsJsonObject().addProperty("orderNo", orderNo);
            total += it.getAsJsonObject().get("goodsPrice").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("cuid", cuid);
        o.addProperty("orderNo", orderNo);
        o.addProperty("userCuid", uid);
        o.addProperty("orderStatus", "0");
        o.addProperty("orderType", cs.isEmpty() ? 2 : 1);
        if (cs.isEmpty()) o.addProperty("score", req.intParam("score", 0));
        o.addProperty("orderTime", CourseRoutes.now());
        o.addProperty("originalAmount", total);
        o.addProperty("preferentialAmount", req.intParam("preferentialAmount", 0));
        o.addProperty("refAppuserId", "");
        o.add("ordersItem", items);
        o.add("items", items);
        Store.table("orders").add(o);
        for (JsonObject c : myCart(u)) {
            for (JsonObject course : cs) if (Store.str(c, "goodsCuid").equals(Store.str(course, "cuid"))) Store.table("carts").remove(c);
        }
        return Reply.ok("下单成功", o);
    }

    /** actionType 0 全部，1 待支付，2 已支付；新单在前 */
    private static String orders(Req req) {
        String uid = CourseRoutes.uid(req.anyUser());
        String type = req.param("actionType");
        List<JsonObject> list = Store.rows("orders", o -> Store.str(o, "userCuid").equals(uid)
                && ("1".equals(type) ? "0".equals(Store.str(o, "orderStatus")) : !"2".equals(type) || "1".equals(Store.str(o, "orderStatus"))));
        list.sort((a, b) -> Store.str(b, "orderTime").compareTo(Store.str(a, "orderTime")));
        return CourseRoutes.page(list, req);
    }

    private static String cancel(Req req) {
        String uid = CourseRoutes.uid(req.anyUser());
        JsonObject o = Store.find("orders", "orderNo", req.param("orderNo"));
        if (o == null || !Store.str(o, "userCuid").equals(uid)) throw Reply.err("订单不存在");
        if (!"0".equals(Store.str(o, "orderStatus"))) throw Reply.err("只能取消待支付的订单");
        o.addProperty("orderStatus", "2");
        o.addProperty("cancelTime", CourseRoutes.now());
        return Reply.ok("订单取消成功", null);
    }

    private static JsonObject order(Req req) {
        JsonObject o = Store.find("orders", "cuid", req.param("orderId"));
        if (o == null || !Store.str(o, "userCuid").equals(CourseRoutes.uid(req.anyUser()))) throw Reply.err("订单不存在");
        return o;
    }

    private static JsonObject unpaid(Req req) {
        JsonObject o = order(req);
        if (!"0".equals(Store.str(o, "orderStatus"))) throw Reply.err("1".equals(Store.str(o, "orderStatus")) ? "订单已支付" : "订单已取消");
        return o;
    }
}
