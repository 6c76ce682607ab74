package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园版班级（collegeapi/、simapi/）：班级 scclasses（教师 teacherid）、成员与入班申请 scclassmembers（state 1 在班 / 0 待审核），
 * 班级课程 scclasscourses、章节 scclasschapters、测验 scclasstests + 试题 scclasstestquestions + 成绩 scclasstestscores，
 * 交流 scclasstalks、仿真实训 scsimatrains 与操作日志 scsimalogs。
 * 测验、成绩、入班审核、移除学生的路径与网络版共用，由 GradeClassRoutes 提供（本文件的种子把校园班级的测验放在其表 gctests/gcquestions/gcscores）。
 */
public final class ScClassRoutes {
    private static final String C = "collegeapi/";

    public static void register() {
        StubServer.route(C + "get_student_college_class", ScClassRoutes::studentClass);
        StubServer.route(C + "get_college_student_page", req -> Reply.page(members(myClass(req, req.param("classCuid")), 1), req));
        StubServer.route(C + "get_college_course_page", req -> Reply.page(rows("scclasscourses", "classCuid", myClass(req, req.param("classCuid"))), req));
        StubServer.route(C + "get_college_chapter_tree", ScClassRoutes::chapterTree);
        StubServer.route(C + "college_course_play", ScClassRoutes::play);
        StubServer.route(C + "get_college_exchange_page", ScClassRoutes::talks);
        StubServer.route(C + "add_college_exchange", ScClassRoutes::addTalk);
        StubServer.route("simapi/get_app_simulation_train_page", req -> Reply.page(rows("scsimatrains", "classCuid", myClass(req, req.param("classCuid"))), req));
        StubServer.route("simapi/get_log_page_by_train_class", ScClassRoutes::simaLogs);
    }

    private static boolean is(JsonObject o, String k, String v) {
        return Store.str(o, k).equals(v);
    }

    private static List<JsonObject> rows(String table, String key, String value) {
        return Store.rows(table, o -> is(o, key, value));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject clazz(String cuid) {
        JsonObject c = Store.find("scclasses", "cuid", cuid);
        if (c == null) throw Reply.err("班级不存在");
        return c;
    }

    private static JsonObject membership(String classCuid, JsonObject u) {
        for (JsonObject m : rows("scclassmembers", "classCuid", classCuid)) if (is(m, "userCuid", Store.str(u, "userid")) && is(m, "state", "1")) return m;
        return null;
    }

    /** 班级的教师或在班学生才可访问，返回班级编号 */
    private static String myClass(Req req, String classCuid) {
        JsonObject u = req.anyUser();
        JsonObject c = clazz(classCuid);
        if (!is(c, "teacherid", Store.str(u, "userid")) && membership(classCuid, u) == null) throw Reply.err("您不在该班级中");
        return classCuid;
    }

    private static List<JsonObject> members(String classCuid, int state) {
        return Store.rows("scclassmembers", m -> is(m, "classCuid", classCuid) && m.get("state").getAsInt() == state);
    }

    private static String studentClass(Req req) {
        JsonObject u = req.scUser();
        for (JsonObject m : rows("scclassmembers", "userCuid", Store.str(u, "userid"))) {
            if (!is(m, "state", "1")) continue;
            JsonObject c = clazz(Store.str(m, "classCuid")).deepCopy();
            c.addProperty("currentNumber", members(Store.str(c, "cuid"), 1).size());
            c.remove("teacherid");
            return Reply.ok(c);
        }
        throw Reply.err("您还未加入班级");
    }

    private static String chapterTree(Req req) {
        req.anyUser();
        Map<String, JsonArray> parts = new LinkedHashMap<>();
        for (JsonObject ch : rows("scclasschapters", "courseCuid", req.param("courseCuid"))) {
            JsonObject c = ch.deepCopy();
            c.remove("resUrl");
            c.remove("part");
            parts.computeIfAbsent(Store.str(ch, "part"), k -> new JsonArray()).add(c);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : parts.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("name", e.getKey());
            p.add("child", e.getValue());
            list.add(p);
        }
        return Reply.ok(list);
    }

    /** 章节视频：章节须属于该班级的课程；无视频时 data 为 null */
    private static String play(Req req) {
        String classCuid = myClass(req, req.param("classCuid"));
        String course = req.param("courseCuid");
        boolean has = false;
        for (JsonObject k : rows("scclasscourses", "classCuid", classCuid)) has |= is(k, "courseCuid", course);
        JsonObject ch = Store.find("scclasschapters", "cuid", req.param("chapterCuid"));
        if (!has || ch == null || !is(ch, "courseCuid", course)) throw Reply.err("章节不存在");
        if (Store.str(ch, "resUrl").isEmpty()) return Reply.ok("当前章节无视频", null);
        JsonObject v = new JsonObject();
        v.addProperty("name", Store.str(ch, "name"));
        v.addProperty("resUrl", Store.str(ch, "resUrl"));
        v.addProperty("thumbnail", "");
        return Reply.ok(v);
    }

    private static String talks(Req req) {
        String classCuid = myClass(req, req.param("classCuid"));
        List<JsonObject> list = Store.rows("scclasstalks", t -> is(t, "classCuid", classCuid) && is(t, "courseCuid", req.param("courseCuid")));
        java.util.Collections.reverse(list);
        return Reply.page(list, req);
    }

    private static String addTalk(Req req) {
        String classCuid = myClass(req, req.param("classCuid"));
        String content = req.param("content");
        if (content.isEmpty()) throw Reply.err("发送消息不可为空！");
        JsonObject u = req.anyUser();
        JsonObject t = new JsonObject();
        t.addProperty("cuid", Store.newId("gx"));
        t.addProperty("classCuid", classCuid);
        t.addProperty("courseCuid", req.param("courseCuid"));
        t.addProperty("userCuid", Store.str(u, "userid"));
        t.addProperty("userName", Store.str(u, "name").isEmpty() ? Store.str(u, "nickname") : Store.str(u, "name"));
        t.addProperty("content", content);
        t.addProperty("createTime", now());
        t.addProperty("extend1", Store.str(u, "photo"));
        Store.table("scclasstalks").add(t);
        return Reply.ok("发送成功", null);
    }

    /** 实训操作日志：学生只看自己的，教师可按 userCuid 筛选 */
    private static String simaLogs(Req req) {
        JsonObject u = req.scUser();
        String classCuid = myClass(req, req.param("classCuid"));
        String user = is(u, "userType", "1") ? req.param("userCuid") : Store.str(u, "userid");
        return Reply.page(Store.rows("scsimalogs", l -> is(l, "classCuid", classCuid) && is(l, "trainCuid", req.param("trainCuid"))
                && (user.isEmpty() || is(l, "userCuid", user))), req);
    }
}
