package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

/**
 * 校园版首页与资源中心：1+X 等模块权限、banner、课程分类、资源检索（专业字典 resmajors 属 ResourceRoutes）、详情、学习记录。
 * 资源收藏 screscollects 由 ScMeRoutes 的 shareapi/pc_college_collection 维护。
 * 校园用户按 collegetoken 识别，请求头 pccollege 须与其学校一致；数据行的 college 为空表示各校共用。
 */
public final class ScHomeRoutes {

    public static void register() {
        StubServer.route("trainapi/query_college_web_nav_pc", ScHomeRoutes::nav);
        StubServer.route("trainapi/college_app_query_banner", req -> Reply.ok(ofCollege("scbanners", college(req),
                o -> Store.str(o, "actionType").equals(req.param("actionType")))));
        StubServer.route("trainapi/get_college_course_category_list", req -> Reply.ok(ofCollege("sccoursetypes", user(req), o -> true)));
        StubServer.route("shareapi/pc_college_share_search", ScHomeRoutes::resources);
        StubServer.route("shareapi/pc_college_share_details", ScHomeRoutes::resourceDetail);
        StubServer.route("personnelapi/add_front_learn_resource_record_app", ScHomeRoutes::resLearn);
    }

    /** 当前校园用户；pccollege 与用户学校不符时拒绝 */
    static JsonObject user(Req req) {
        JsonObject u = req.scUser();
        if (!req.pccollege.isEmpty() && !req.pccollege.equals(Store.str(u, "college"))) throw Reply.err("学校信息不符，请重新登录");
        return u;
    }

    /** 请求所属学校：已登录取用户学校，否则取 pccollege */
    static String college(Req req) {
        String t = req.collegetoken.isEmpty() ? ("null".equals(req.token) ? "" : req.token) : req.collegetoken;
        return t.isEmpty() ? req.pccollege : Store.str(user(req), "college");
    }

    static List<JsonObject> ofCollege(String table, JsonObject user, Predicate<JsonObject> filter) {
        return ofCollege(table, Store.str(user, "college"), filter);
    }

    static List<JsonObject> ofCollege(String table, String college, Predicate<JsonObject> filter) {
        return Store.rows(table, o -> (Store.str(o, "college").isEmpty() || Store.str(o, "college").equals(college)) && filter.test(o));
    }

    static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o.deepCopy());
        return a;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** 模块权限：reserve1 1 为 1+X（按班级类型 classTypes 判定），2 为人才评价（按用户 ifManJuageExit） */
    private static String nav(Req req) {
        JsonObject u = user(req);
        JsonArray out = new JsonArray();
        for (JsonObject n : Store.rows("scnav", o -> Store.str(o, "type").equals(req.param("type")))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(n, "name"));
            o.addProperty("reserve1", Store.str(n, "reserve1"));
            boolean state = "2".equals(Store.str(n, "reserve1")) ? u.has("ifManJuageExit") && u.get("ifManJuageExit").getAsBoolean()
                    : n.getAsJsonArray("classTypes").toString().matches(".*\\b" + Store.str(u, "classType") + "\\b.*");
            o.addProperty("state", state);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** 资源检索：type 资源类型（0 全部）、specCuid 专业（onlyParent 0 时含其子专业）、tagCuid、keywords */
    private static String resources(Req req) {
        JsonObject u = user(req);
        String type = req.param("type"), spec = req.param("specCuid"), tag = req.param("tagCuid"), kw = req.param("keywords");
        List<JsonObject> list = ofCollege("scresources", u, o -> (type.isEmpty() || "0".equals(type) || Store.str(o, "resType").equals(type))
                && (spec.isEmpty() || Store.str(o, "spec").equals(spec) || !"1".equals(req.param("onlyParent"))
                && Store.str(Store.find("resmajors", "cuid", Store.str(o, "spec")), "pcode").equals(spec))
                && (tag.isEmpty() || Store.str(o, "tag").equals(tag))
                && (kw.isEmpty() || Store.str(o, "title").contains(kw) || Store.str(o, "summary").contains(kw)));
        return Reply.page(list, req);
    }

    static JsonObject resource(JsonObject u, String id) {
        JsonObject r = Store.find("scresources", "cuid", id);
        if (r == null || !Store.str(r, "college").isEmpty() && !Store.str(r, "college").equals(Store.str(u, "college"))) throw Reply.err("资源不存在");
        return r;
    }

    static JsonObject collection(JsonObject u, String id) {
        for (JsonObject c : Store.rows("screscollects")) {
            if (Store.str(c, "userid").equals(Store.str(u, "userid")) && Store.str(c, "courseCuid").equals(id)) return c;
        }
        return null;
    }

    /** 资源详情：未购买（source 3）的资源不开放；每次查看 lookNum 加一；filePath 补全为本服务上的文件地址 */
    private static String resourceDetail(Req req) {
        JsonObject u = user(req);
        JsonObject r = resource(u, req.param("id"));
        if ("3".equals(Store.str(r, "source"))) throw Reply.err("未购买该资源，请联系平台管理员");
        r.addProperty("lookNum", r.get("lookNum").getAsInt() + 1);
        JsonObject d = new JsonObject();
        d.add("share", ResourceRoutes.shareJson(r));
        d.addProperty("isCollectioned", collection(u, Store.str(r, "cuid")) != null);
        d.addProperty("commentCount", 0);
        d.addProperty("uploadCount", Store.rows("scresources", o -> Store.str(o, "userCuid").equals(Store.str(r, "userCuid"))).size());
        return Reply.ok(d);
    }

    /** 资源学习记录：同一用户同一资源只留一条，学习时长累加 */
    private static String resLearn(Req req) {
        JsonObject u = user(req);
        JsonObject r = resource(u, req.param("resourceCuid"));
        if (!req.param("userCuid").equals(Store.str(u, "userid"))) throw Reply.err("用户信息不符");
        JsonObject rec = null;
        for (JsonObject o : Store.rows("screslearn")) {
            if (Store.str(o, "userCuid").equals(Store.str(u, "userid")) && Store.str(o, "resourceCuid").equals(Store.str(r, "cuid"))) rec = o;
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("cuid", Store.newId("rl"));
            rec.addProperty("userCuid", Store.str(u, "userid"));
            rec.addProperty("resourceCuid", Store.str(r, "cuid"));
            rec.addProperty("learnTime", 0L);
            Store.table("screslearn").add(rec);
        }
        rec.addProperty("learnTime", rec.get("learnTime").getAsLong() + Math.max(0, req.intParam("learnTime", 0)));
        rec.addProperty("percentage", req.param("percentage"));
        rec.addProperty("source", req.param("source"));
        rec.addProperty("updateTime", now());
        return Reply.ok(null);
    }
}
