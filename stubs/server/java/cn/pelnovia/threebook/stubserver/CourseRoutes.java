package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络版课程：首页（home_icons/course_types/courses）、课程中心与搜索、详情与章节（chapters）、章节视频与测验（questions）、
 * 课程资料（materials，其 file/ 路径由本类直接提供下载）、收藏（course_collections）、学习记录（learn_records）、
 * 已购（purchases，source 1 购买 / 2 激活码）、激活码（activation_codes）。
 */
public final class CourseRoutes {
    private static final String T = "trainapi/";

    public static void register() {
        StubServer.route(T + "app_query_banner", req -> Reply.ok(Store.rows("home_icons", o -> Store.str(o, "actionType").equals(req.param("actionType")))));
        StubServer.route(T + "query_app_icon_by_id", req -> Reply.ok(must(Store.find("home_icons", "cuid", req.param("id")), "名师信息不存在")));
        StubServer.route(T + "app_train_home", req -> Reply.ok(modules("", req.intParam("num", 4))));
        StubServer.route(T + "app_list_course", req -> Reply.ok(modules(req.param("cuid"), req.intParam("num", 3))));
        StubServer.route(T + "app_query_type", req -> Reply.ok(Store.rows("course_types")));
        StubServer.route(T + "app_page_homecourse", CourseRoutes::byType);
        StubServer.route(T + "app_page_course", CourseRoutes::byType);
        StubServer.route(T + "app_search_course", req -> page(items(Store.rows("courses",
                o -> Store.str(o, "name").toLowerCase().contains(req.param("name").toLowerCase()))), req));
        StubServer.route(T + "app_query_course", CourseRoutes::detail);
        StubServer.route(T + "query_course_chapter", CourseRoutes::chapters);
        StubServer.route(T + "app_play_course", CourseRoutes::play);
        StubServer.route(T + "app_query_question", CourseRoutes::questions);
        StubServer.route(T + "query_course_resource_list_pc", req -> {
            req.user();
            return page(Store.rows("materials", o -> Store.str(o, "courseCuid").equals(req.param("courseCuid"))), req);
        });
        StubServer.route(T + "app_collectioned", req -> {
            JsonObject c = collectionOf(optUser(req), req.param("cuid"));
            return Reply.ok(c == null ? "" : Store.str(c, "cuid"));
        });
        StubServer.route(T + "app_save_collection", CourseRoutes::collect);
        StubServer.route(T + "app_remove_collection", CourseRoutes::uncollect);
        StubServer.route(T + "app_query_collection", req -> myList(req, "course_collections"));
        StubServer.route(T + "app_query_learnRecord", req -> myList(req, "learn_records"));
        StubServer.route(T + "app_remove_learnrecord", CourseRoutes::removeRecords);
        StubServer.route(T + "app_user_buyrecord", CourseRoutes::bought);
        StubServer.route(T + "app_promocode_course", CourseRoutes::activate);
        for (JsonObject m : Store.rows("materials")) {
            String path = Store.str(m, "filePath");
            if (path.startsWith("file/")) {
                StubServer.route(path, req -> "%PDF-1.4\n% " + Store.str(m, "title") + "\n%%EOF\n");
            }
        }
    }

    static JsonObject must(JsonObject o, String msg) {
        if (o == null) throw Reply.err(msg);
        return o;
    }

    static String uid(JsonObject u) {
        return Store.str(u, "userid");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 带 token 则为当前用户，未登录为 null（首页、详情无需登录） */
    static JsonObject optUser(Req req) {
        try {
            return req.user();
        } catch (Reply.Err e) {
            return null;
        }
    }

    /** 分页：rows 同时放在 data 与 result（PagesDataBaseBean 两者都读） */
    static String page(List<JsonObject> all, Req req) {
        JsonObject o = JsonParser.parseString(Reply.page(new ArrayList<JsonElement>(all), req)).getAsJsonObject();
        o.getAsJsonObject("data").add("result", o.getAsJsonObject("data").get("data"));
        return o.toString();
    }

    static JsonObject course(String cuid) {
        return must(Store.find("courses", "cuid", cuid), "课程不存在");
    }

    /** 课程列表项（ClassItemBean） */
    static List<JsonObject> items(List<JsonObject> courses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"cuid", "name", "summary", "thumbnail", "currentPrice"}) o.add(k, c.get(k));
            list.add(o);
        }
        return list;
    }

    /** 按类别分组的模块（HomeInfoBean）：typeCuid 为空时全部类别，每类取前 num 门 */
    private static List<JsonObject> modules(String typeCuid, int num) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Store.rows("course_types")) {
            String id = Store.str(t, "modelId");
            if (!typeCuid.isEmpty() && !typeCuid.equals(id)) continue;
            List<JsonObject> cs = items(Store.rows("courses", c -> Store.str(c, "typeCuid").equals(id)));
            JsonObject m = t.deepCopy();
            JsonArray data = new JsonArray();
            for (int i = 0; i < Math.min(num, cs.size()); i++) data.add(cs.get(i));
            m.add("data", data);
            list.add(m);
        }
        return list;
    }

    private static String byType(Req req) {
        String type = req.param("type");
        return page(items(Store.rows("courses", c -> type.isEmpty() || Store.str(c, "typeCuid").equals(type))), req);
    }

    /** 该用户对课程的权限：1 已购买，2 已激活，0 无 */
    static int owned(JsonObject u, String courseCuid) {
        if (u == null) return 0;
        for (JsonObject p : Store.rows("purchases", o -> Store.str(o, "userCuid").equals(uid(u)) && Store.str(o, "courseCuid").equals(courseCuid))) {
            return p.get("source").getAsInt();
        }
        return 0;
    }

    static void grant(JsonObject u, String courseCuid, int source) {
        JsonObject p = new JsonObject();
        p.addProperty("cuid", Store.newId("p"));
        p.addProperty("userCuid", uid(u));
        p.addProperty("courseCuid", courseCuid);
        p.addProperty("source", source);
        p.addProperty("createTime", now());
        Store.table("purchases").add(p);
    }

    private static String detail(Req req) {
        JsonObject c = course(req.param("courseCuid"));
        JsonObject d = c.deepCopy();
        int own = owned(optUser(req), Store.str(c, "cuid"));
        d.addProperty("isbuy", own == 1 ? 1 : 0);
        d.addProperty("ispro", own == 2 ? 1 : 0);
        return Reply.ok(d);
    }

    private static String chapters(Req req) {
        course(req.param("courseCuid"));
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject ch : Store.rows("chapters", o -> Store.str(o, "courseCuid").equals(req.param("courseCuid")))) {
            JsonObject o = ch.deepCopy();
            o.remove("resUrl");
            sections.computeIfAbsent(Store.str(ch, "section"), k -> new JsonArray()).add(o);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("name", e.getKey());
            s.add("child", e.getValue());
            list.add(s);
        }
        return Reply.ok(list);
    }

    /** 章节按 code 或 cuid 查找；收费章节（isfree 1）须已购买、已激活或课程免费 */
    private static JsonObject openChapter(Req req, String courseCuid, String code) {
        JsonObject c = course(courseCuid);
        JsonObject ch = null;
        for (JsonObject o : Store.rows("chapters", o -> Store.str(o, "courseCuid").equals(courseCuid))) {
            if (Store.str(o, "code").equals(code) || Store.str(o, "cuid").equals(code)) ch = o;
        }
        must(ch, "章节不存在");
        if (ch.get("isfree").getAsInt() == 1 && c.get("currentPrice").getAsDouble() > 0 && owned(optUser(req), courseCuid) == 0) {
            throw Reply.err("您需要先购买或激活当前课程");
        }
        return ch;
    }

    private static String play(Req req) {
        String courseCuid = req.param("courseCuid");
        JsonObject ch = openChapter(req, courseCuid, req.param("code"));
        JsonObject u = optUser(req);
        if (u != null) {
            JsonObject r = null;
            for (JsonObject o : Store.rows("learn_records", o -> Store.str(o, "userCuid").equals(uid(u)) && Store.str(o, "courseCuid").equals(courseCuid))) r = o;
            if (r == null) {
                r = new JsonObject();
                r.addProperty("cuid", Store.newId("lr"));
                r.addProperty("userCuid", uid(u));
                r.addProperty("courseCuid", courseCuid);
                r.addProperty("progress", 0);
                Store.table("learn_records").add(r);
            }
            r.addProperty("createTime", now());
        }
        if (Store.str(ch, "resUrl").isEmpty()) return Reply.ok(null);
        JsonObject v = new JsonObject();
        v.addProperty("name", Store.str(ch, "name"));
        v.addProperty("resUrl", Store.str(ch, "resUrl"));
        return Reply.ok(v);
    }

    private static String questions(Req req) {
        JsonObject ch = openChapter(req, req.param("courseCuid"), req.param("chapterCode"));
        return Reply.ok(Store.rows("questions", o -> Store.str(o, "chapterCode").equals(Store.str(ch, "code"))));
    }

    static JsonObject collectionOf(JsonObject u, String courseCuid) {
        if (u == null) return null;
        for (JsonObject o : Store.rows("course_collections")) {
            if (Store.str(o, "userCuid").equals(uid(u)) && Store.str(o, "courseCuid").equals(courseCuid)) return o;
        }
        return null;
    }

    private static String collect(Req req) {
        JsonObject u = req.user();
        String courseCuid = Store.str(course(req.param("courseCuid")), "cuid");
        if (collectionOf(u, courseCuid) != null) throw Reply.err("您已收藏过该课程");
        JsonObject c = new JsonObject();
        c.addProperty("cuid", Store.newId("cc"));
        c.addProperty("userCuid", uid(u));
        c.addProperty("username", Store.str(u, "username"));
        c.addProperty("courseCuid", courseCuid);
        c.addProperty("type", 2);
        c.addProperty("createTime", now());
        Store.table("course_collections").add(c);
        return Reply.ok("收藏成功", c);
    }

    private static String uncollect(Req req) {
        JsonObject u = req.user();
        JsonObject c = Store.find("course_collections", "cuid", req.param("cuid"));
        if (c == null || !Store.str(c, "userCuid").equals(uid(u))) throw Reply.err("收藏记录不存在");
        Store.table("course_collections").remove(c);
        return Reply.ok("取消收藏成功", null);
    }

    /** 我的收藏 / 最近学习（ClassMyBean，cuid 为记录编号），按时间倒序 */
    private static String myList(Req req, String table) {
        JsonObject u = req.user();
        List<JsonObject> rows = Store.rows(table, o -> Store.str(o, "userCuid").equals(uid(u)));
        rows.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject c = Store.find("courses", "cuid", Store.str(r, "courseCuid"));
            if (c == null) continue;
            JsonObject o = r.deepCopy();
            for (String k : new String[]{"name", "summary", "thumbnail"}) o.add(k, c.get(k));
            if (!o.has("progress")) o.addProperty("progress", 0);
            list.add(o);
        }
        return page(list, req);
    }

    /** actionType 2 清空，1 按 cuids（逗号分隔）删除 */
    private static String removeRecords(Req req) {
        JsonObject u = req.user();
        List<String> cuids = List.of(req.param("cuids").split(","));
        boolean all = "2".equals(req.param("actionType"));
        if (!all && req.param("cuids").isEmpty()) throw Reply.err("请选择要删除的记录");
        int n = 0;
        for (JsonObject o : Store.rows("learn_records", o -> Store.str(o, "userCuid").equals(uid(u)))) {
            if (all || cuids.contains(Store.str(o, "cuid"))) {
                Store.table("learn_records").remove(o);
                n++;
            }
        }
        if (n == 0) throw Reply.err("记录不存在");
        return Reply.ok("删除成功", null);
    }

    /** 已购课程（含激活），cuid 为课程编号 */
    private static String bought(Req req) {
        JsonObject u = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Store.rows("purchases", o -> Store.str(o, "userCuid").equals(uid(u)))) {
            JsonObject c = Store.find("courses", "cuid", Store.str(p, "courseCuid"));
            if (c == null) continue;
            JsonObject o = items(List.of(c)).get(0);
            o.addProperty("courseCuid", Store.str(c, "cuid"));
            o.addProperty("createTime", Store.str(p, "createTime"));
            list.add(o);
        }
        return page(list, req);
    }

    private static String activate(Req req) {
        JsonObject u = req.user();
        String code = req.param("code");
        if (code.isEmpty()) throw Reply.err("请输入激活码");
        JsonObject a = Store.find("activation_codes", "code", code);
        if (a == null) throw Reply.err("激活码无效");
        if (!Store.str(a, "userCuid").isEmpty()) throw Reply.err("该激活码已被使用");
        if (owned(u, Store.str(a, "courseCuid")) != 0) throw Reply.err("您已拥有该课程，无需激活");
        a.addProperty("userCuid", uid(u));
        grant(u, Store.str(a, "courseCuid"), 2);
        return Reply.ok("激活成功", null);
    }
}
