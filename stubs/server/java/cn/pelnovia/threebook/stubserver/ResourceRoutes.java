package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络版资源中心（shareapi/、personnelapi/）：资源按类型/专业/标签/关键字筛选，详情、收藏、积分兑换、下载记录、视频免费时长，
 * 以及资源文件本身（本表与校园版 scresources 的 file/... 地址）。表 resources、resmajors、restags、rescollections、resbuys、resdownloads；
 * 用户积分按 ScMeRoutes.score（scorenotes + scorerecharges）计，兑换时记一条消费 scorenotes（ruleType 2）。
 */
public final class ResourceRoutes {

    public static void register() {
        StubServer.route("shareapi/pc_share_search", ResourceRoutes::search);
        StubServer.route("personnelapi/query_major_dic", req -> Reply.ok(dic("resmajors", "pcode", req.param("pcode").isEmpty() ? "0" : req.param("pcode"))));
        StubServer.route("personnelapi/query_tag_dic", req -> Reply.ok(dic("restags", "major", req.param("majors"))));
        StubServer.route("shareapi/app_share_details", ResourceRoutes::details);
        StubServer.route("shareapi/app_score_check", ResourceRoutes::scoreCheck);
        StubServer.route("shareapi/app_score_minus", ResourceRoutes::scoreMinus);
        StubServer.route("shareapi/collectioned", req -> Reply.ok(collection(req.user(), req.param("cuid")) == null ? "0" : "1"));
        StubServer.route("shareapi/add_collection", ResourceRoutes::addCollection);
        StubServer.route("shareapi/del_collection", ResourceRoutes::delCollection);
        StubServer.route("shareapi/search_collection", ResourceRoutes::myCollections);
        StubServer.route("shareapi/download", ResourceRoutes::downloaded);
        StubServer.route("shareapi/get_share_free_duration", req -> Reply.ok(Store.str(resource(shareId(req)), "freeTime")));
        List<JsonObject> files = Store.rows("resources");
        files.addAll(Store.rows("scresources"));
        for (JsonObject r : files) {
            String path = Store.str(r, "filePath");
            if (path.startsWith("file/")) StubServer.route(path, req -> "%PDF-1.4\n% " + Store.str(r, "title") + "\n%%EOF\n");
        }
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(Store.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static List<JsonElement> dic(String table, String key, String value) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject o : Store.rows(table, o -> Store.str(o, key).equals(value))) {
            JsonObject d = new JsonObject();
            d.addProperty("cuid", Store.str(o, "cuid"));
            d.addProperty("name", Store.str(o, "name"));
            list.add(d);
        }
        return list;
    }

    /** 给 App 的资源：filePath 为 file/ 开头的相对地址时补全为本服务地址 */
    static JsonObject shareJson(JsonObject r) {
        JsonObject o = r.deepCopy();
        String path = Store.str(o, "filePath");
        if (path.startsWith("file/")) o.addProperty("filePath", StubServer.baseUrl() + path);
        return o;
    }

    static JsonObject resource(String cuid) {
        JsonObject r = Store.find("resources", "cuid", cuid);
        if (r == null) throw Reply.err("资源不存在");
        return r;
    }

    private static String shareId(Req req) {
        return req.param("shareID").isEmpty() ? req.param("shareId") : req.param("shareID");
    }

    /** type 0 全部，否则按 resType；specCuid 按专业（onlyParent=1 时含其子专业）；tags 按标签；keywords 按标题 */
    private static String search(Req req) {
        String type = req.param("type"), spec = req.param("specCuid"), tag = req.param("tags"), kw = req.param("keywords");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject r : Store.rows("resources")) {
            if (!type.isEmpty() && !"0".equals(type) && !Store.str(r, "resType").equals(type)) continue;
            if (!spec.isEmpty() && !inMajor(Store.str(r, "major"), spec, "1".equals(req.param("onlyParent")))) continue;
            if (!tag.isEmpty() && !("," + Store.str(r, "tags") + ",").contains("," + tag + ",")) continue;
            if (!kw.isEmpty() && !Store.str(r, "title").contains(kw)) continue;
            list.add(shareJson(r));
        }
        return Reply.page(list, req);
    }

    private static boolean inMajor(String major, String spec, boolean withChildren) {
        if (major.equals(spec)) return true;
        JsonObject m = Store.find("resmajors", "cuid", major);
        return withChildren && m != null && Store.str(m, "pcode").equals(spec);
    }

    private static boolean bought(JsonObject u, JsonObject r) {
        return num(r, "score") <= 0 || !Store.rows("resbuys", b -> Store.str(b, "userCuid").equals(Store.str(u, "userid"))
                && Store.str(b, "shareCuid").equals(Store.str(r, "cuid"))).isEmpty();
    }

    private static String details(Req req) {
        JsonObject u = req.user();
        JsonObject r = resource(req.param("id"));
        r.addProperty("lookNum", num(r, "lookNum") + 1);
        JsonObject data = new JsonObject();
        data.addProperty("isBuy", bought(u, r) ? 1 : 0);
        data.add("share", shareJson(r));
        return Reply.ok(data);
    }

    private static String scoreCheck(Req req) {
        JsonObject u = req.user();
        JsonObject r = resource(shareId(req));
        JsonObject data = new JsonObject();
        data.addProperty("score", num(r, "score"));
        data.addProperty("currentScore", ScMeRoutes.score(u));
        return Reply.ok(ScMeRoutes.score(u) < num(r, "score") ? "积分不足" : "积分充足", data);
    }

    /** 积分兑换：扣减积分并记录；积分不够时拒绝。回复另带 message（ResCheckCollectionEntity 读它） */
    private static String scoreMinus(Req req) {
        JsonObject u = req.user();
        JsonObject r = resource(shareId(req));
        int score = num(r, "score"), have = ScMeRoutes.score(u);
        if (!bought(u, r)) {
            if (have < score) return withMessage(Reply.fail("积分不足，兑换失败"));
            JsonObject n = new JsonObject();
            n.addProperty("cuid", Store.newId("sn"));
            n.addProperty("userid", Store.str(u, "userid"));
            n.addProperty("ruleType", 2);
            n.addProperty("score", score);
            n.addProperty("remark", "兑换资源《" + Store.str(r, "title") + "》");
            n.addProperty("createTime", now());
            Store.table("scorenotes").add(n);
            JsonObject b = new JsonObject();
            b.addProperty("cuid", Store.newId("rb"));
            b.addProperty("userCuid", Store.str(u, "userid"));
            b.addProperty("shareCuid", Store.str(r, "cuid"));
            b.addProperty("score", score);
            b.addProperty("createTime", now());
            Store.table("resbuys").add(b);
        }
        return withMessage(Reply.ok("购买成功", null));
    }

    private static String withMessage(String reply) {
        JsonObject o = com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
        o.addProperty("message", Store.str(o, "msg"));
        return o.toString();
    }

    private static JsonObject collection(JsonObject u, String shareCuid) {
        for (JsonObject c : Store.rows("rescollections")) {
            if (Store.str(c, "userCuid").equals(Store.str(u, "userid")) && Store.str(c, "shareCuid").equals(shareCuid)) return c;
        }
        return null;
    }

    private static String addCollection(Req req) {
        JsonObject u = req.user();
        JsonObject r = resource(shareId(req));
        if (collection(u, Store.str(r, "cuid")) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("cuid", Store.newId("rc"));
            c.addProperty("userCuid", Store.str(u, "userid"));
            c.addProperty("shareCuid", Store.str(r, "cuid"));
            c.addProperty("createTime", now());
            Store.table("rescollections").add(c);
        }
        return Reply.ok("操作成功", null);
    }

    private static String delCollection(Req req) {
        JsonObject c = collection(req.user(), req.param("cuid"));
        if (c == null) throw Reply.err("您未收藏该资源");
        Store.table("rescollections").remove(c);
        return Reply.ok("操作成功", null);
    }

    /** 我的收藏（ResourceCollectItemBean：cuid 为资源 cuid） */
    private static String myCollections(Req req) {
        JsonObject u = req.user();
        List<JsonElement> list = new ArrayList<>();
        List<JsonObject> mine = Store.rows("rescollections", c -> Store.str(c, "userCuid").equals(Store.str(u, "userid")));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject r = Store.find("resources", "cuid", Store.str(mine.get(i), "shareCuid"));
            if (r == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cuid", Store.str(r, "cuid"));
            o.addProperty("resName", Store.str(r, "title"));
            o.addProperty("fileType", Store.str(r, "resType"));
            o.addProperty("picUrl", Store.str(r, "picUrl"));
            list.add(o);
        }
        return Reply.page(list, req);
    }

    private static String downloaded(Req req) {
        JsonObject u = req.user();
        JsonObject r = resource(shareId(req));
        JsonObject d = new JsonObject();
        d.addProperty("cuid", Store.newId("rd"));
        d.addProperty("userCuid", Store.str(u, "userid"));
        d.addProperty("shareCuid", Store.str(r, "cuid"));
        d.addProperty("createTime", now());
        Store.table("resdownloads").add(d);
        r.addProperty("downNum", num(r, "downNum") + 1);
        return Reply.ok("操作成功", null);
    }
}
