package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 校园版课程：课程中心（分块、分页、搜索）、详情、章节与章节视频、学习记录、章节练习与答题记录、课程资料。
 * 课程收藏 sccoursecollects 由 ScMeRoutes 的 trainapi/college_app_collectioned_v2 维护；学习记录写入其近期学习表 sclearnrecords。
 * 课程 sccourses（cuid 学校课程，courseCuid 所用的基础课程），章节 scchapters（course 为学校课程 cuid，child 为小节），
 * 练习题 scquestions（resource 为小节 code），资料 sccoursefiles。
 */
public final class ScCourseRoutes {

    public static void register() {
        StubServer.route("trainapi/college_app_list_course", ScCourseRoutes::centre);
        StubServer.route("trainapi/get_college_course_page", ScCourseRoutes::coursePage);
        StubServer.route("trainapi/get_college_course_by_id", req -> Reply.ok(course(ScHomeRoutes.user(req), req.param("cuid")).deepCopy()));
        StubServer.route("trainapi/get_college_chapter_by_course", ScCourseRoutes::chapters);
        StubServer.route("trainapi/app_play_course_college", ScCourseRoutes::chapterVideo);
        StubServer.route("trainapi/college_query_course_resource_list_pc", req -> {
            JsonObject c = course(ScHomeRoutes.user(req), req.param("courseCuid"));
            return Reply.page(Store.rows("sccoursefiles", o -> Store.str(o, "courseCuid").equals(Store.str(c, "cuid"))), req);
        });
        StubServer.route("personnelapi/add_learn_resource_record", ScCourseRoutes::learnRecord);
        StubServer.route("personnelapi/question_list_by_resource", ScCourseRoutes::questions);
        StubServer.route("personnelapi/add_question_resource_record", ScCourseRoutes::answer);
    }

    static JsonObject course(JsonObject u, String cuid) {
        for (JsonObject c : ScHomeRoutes.ofCollege("sccourses", u, o -> true)) {
            if (Store.str(c, "cuid").equals(cuid) || Store.str(c, "courseCuid").equals(cuid)) return c;
        }
        throw Reply.err("课程不存在");
    }

    /** 课程中心分块：每个分类（或 cuid 指定的一个）取前 num 门课程 */
    private static String centre(Req req) {
        JsonObject u = ScHomeRoutes.user(req);
        int num = req.intParam("num", 3);
        JsonArray out = new JsonArray();
        for (JsonObject t : ScHomeRoutes.ofCollege("sccoursetypes", u, o -> req.param("cuid").isEmpty() || Store.str(o, "cuid").equals(req.param("cuid")))) {
            List<JsonObject> cs = ScHomeRoutes.ofCollege("sccourses", u, o -> Store.str(o, "classtypeid").equals(Store.str(t, "cuid")));
            if (cs.isEmpty()) continue;
            JsonObject m = new JsonObject();
            m.addProperty("modelId", Store.str(t, "cuid"));
            m.addProperty("modelName", Store.str(t, "name"));
            m.add("data", ScHomeRoutes.copy(cs.subList(0, Math.min(num, cs.size()))));
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** 课程分页：type 分类、name 名称关键字 */
    private static String coursePage(Req req) {
        String type = req.param("type"), name = req.param("name");
        return Reply.page(ScHomeRoutes.ofCollege("sccourses", ScHomeRoutes.user(req), o -> (type.isEmpty() || Store.str(o, "classtypeid").equals(type))
                && (name.isEmpty() || Store.str(o, "name").contains(name))), req);
    }

    /** 章节目录：小节不带视频地址 */
    private static String chapters(Req req) {
        JsonObject c = course(ScHomeRoutes.user(req), req.param("courseCuid"));
        JsonArray out = new JsonArray();
        for (JsonObject ch : Store.rows("scchapters", o -> Store.str(o, "course").equals(Store.str(c, "cuid")))) {
            JsonObject o = ch.deepCopy();
            for (JsonElement e : o.getAsJsonArray("child")) {
                e.getAsJsonObject().remove("resUrl");
                e.getAsJsonObject().addProperty("courseCuid", Store.str(c, "courseCuid"));
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    static JsonObject section(JsonObject c, String code) {
        for (JsonObject ch : Store.rows("scchapters", o -> Store.str(o, "course").equals(Store.str(c, "cuid")))) {
            for (JsonElement e : ch.getAsJsonArray("child")) {
                JsonObject s = e.getAsJsonObject();
                if (Store.str(s, "code").equals(code) || Store.str(s, "cuid").equals(code)) return s;
            }
        }
        throw Reply.err("章节不存在");
    }

    /** 小节视频：无视频时 data 为 null */
    private static String chapterVideo(Req req) {
        JsonObject s = section(course(ScHomeRoutes.user(req), req.param("courseCuid")), req.param("code"));
        if (Store.str(s, "resUrl").isEmpty()) return Reply.ok(null);
        JsonObject v = new JsonObject();
        v.addProperty("name", Store.str(s, "name"));
        v.addProperty("resUrl", Store.str(s, "resUrl"));
        v.addProperty("thumbnail", Store.str(s, "thumbnail"));
        return Reply.ok(v);
    }

    /** 章节视频学习记录（JSON）：每人每门课一条（近期学习 sclearnrecords），记最近小节、累计时长与最高进度 */
    private static String learnRecord(Req req) {
        JsonObject u = ScHomeRoutes.user(req);
        JsonObject b = req.json();
        if (b == null) throw Reply.err("参数错误");
        if (b.has("userCuid") && !Store.str(b, "userCuid").equals(Store.str(u, "userid"))) throw Reply.err("用户信息不符");
        JsonObject c = course(u, Store.str(b, "cuid"));
        JsonObject rec = null;
        for (JsonObject o : Store.rows("sclearnrecords")) {
            if (Store.str(o, "userid").equals(Store.str(u, "userid")) && Store.str(o, "courseCuid").equals(Store.str(c, "cuid"))) rec = o;
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("cuid", Store.newId("lr"));
            rec.addProperty("userid", Store.str(u, "userid"));
            rec.addProperty("courseCuid", Store.str(c, "cuid"));
            for (String k : new String[]{"name", "thumbnail", "summary"}) rec.addProperty(k, Store.str(c, k));
            rec.addProperty("progress", 0);
            rec.addProperty("learnTime", 0L);
            Store.table("sclearnrecords").add(rec);
        }
        double p = b.has("percentage") ? b.get("percentage").getAsDouble() : 0;
        rec.addProperty("progress", (int) Math.max(Math.min(p, 100), rec.get("progress").getAsDouble()));
        rec.addProperty("learnTime", rec.get("learnTime").getAsLong() + (b.has("learnTime") ? b.get("learnTime").getAsLong() : 0));
        rec.addProperty("resourceCuid", Store.str(b, "resourceCuid"));
        rec.addProperty("createTime", ScHomeRoutes.now());
        return Reply.ok(null);
    }

    private static List<JsonObject> answers(JsonObject u, String questionCuid) {
        return Store.rows("scanswers", o -> Store.str(o, "userCuid").equals(Store.str(u, "userid")) && Store.str(o, "questionCuid").equals(questionCuid));
    }

    /** 小节练习题：附当前用户的做对/做错次数（successNum/errorNum 与 recodebean.mark） */
    private static String questions(Req req) {
        JsonObject u = ScHomeRoutes.user(req);
        if (!req.param("college").isEmpty() && !req.param("college").equals(Store.str(u, "college"))) throw Reply.err("学校信息不符");
        JsonArray out = new JsonArray();
        for (JsonObject q : Store.rows("scquestions", o -> Store.str(o, "resource").equals(req.param("resourceId"))
                && (req.param("course").isEmpty() || Store.str(o, "course").equals(req.param("course"))))) {
            int right = 0, wrong = 0;
            for (JsonObject a : answers(u, Store.str(q, "cuid"))) if ("1".equals(Store.str(a, "answerState"))) right++; else wrong++;
            JsonObject o = q.deepCopy();
            o.addProperty("successNum", right);
            o.addProperty("errorNum", wrong);
            JsonObject mark = new JsonObject();
            mark.addProperty("rightCount", right);
            mark.addProperty("errorCount", wrong);
            mark.addProperty("mark", "");
            JsonObject rec = new JsonObject();
            rec.add("mark", mark);
            o.add("recodebean", rec);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** 答题记录：服务端按标准答案判分（多选不计顺序），存入 scanswers，返回判定结果 */
    private static String answer(Req req) {
        JsonObject u = ScHomeRoutes.user(req);
        if (!req.param("userCuid").equals(Store.str(u, "userid"))) throw Reply.err("用户信息不符");
        JsonObject q = Store.find("scquestions", "cuid", req.param("questionCuid"));
        if (q == null || !Store.str(q, "resource").equals(req.param("resourceQuestionCuid"))) throw Reply.err("试题不存在");
        String given = req.param("userAnswers");
        if (given.isEmpty()) throw Reply.err("请选择答案");
        boolean right = sorted(given).equals(sorted(Store.str(q, "answer")));
        JsonObject a = new JsonObject();
        a.addProperty("cuid", Store.newId("qa"));
        a.addProperty("userCuid", Store.str(u, "userid"));
        a.addProperty("questionCuid", Store.str(q, "cuid"));
        a.addProperty("userAnswers", given);
        a.addProperty("answerState", right ? 1 : 2);
        a.addProperty("createTime", ScHomeRoutes.now());
        Store.table("scanswers").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("answerState", right ? 1 : 2);
        d.addProperty("answer", Store.str(q, "answer"));
        return Reply.ok(d);
    }

    private static String sorted(String s) {
        char[] cs = s.replace(",", "").trim().toCharArray();
        java.util.Arrays.sort(cs);
        return new String(cs);
    }
}
