/*
 * Registers one handler per class-related route with StubServer, each reading request parameters,
 * filtering rows of the Store tables and answering through Reply.page or Reply.ok, or throwing
 * Reply.err. A user counts as a class's teacher when the class's teacherCuid equals their userid,
 * and as a member when their gcmembers row has state 1; these two checks gate playing chapters,
 * posting talks and viewing other users' records. Joining, approving and removing members also
 * update the class's currentNumber. Submitted answers are matched by position against the order
 * Store.rows returns the test's questions, and a user's existing score row is overwritten on
 * resubmission.
 */
package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 网络版名校名班（userapi/get_app_school_page、collegeapi/ 的 student 系列）。表：gcschools、gradeclasses（teacherCuid 为建班教师）、
 * gcmembers（state 0 待审核 / 1 已加入 / 2 已拒绝）、gcteachcourses（教师可建班的课程）、gcchapters、gcresources、gctests、
 * gcquestions（answer 为正确答案，选项以“卍”分隔）、gcscores、gctalks、gclearn。
 * 教师身份按班级判断：班级的 teacherCuid 是当前用户即为该班教师（详情 spare5=1）。
 */
public final class GradeClassRoutes {

    public static void register() {
        StubServer.route("userapi/get_app_school_page", req -> Reply.page(filter("gcschools", o -> Store.str(o, "schoolName").contains(req.param("schoolName"))), req));
        StubServer.route("collegeapi/get_student_class_page", req -> {
            req.anyUser();
            return Reply.page(filter("gradeclasses", o -> Store.str(o, "className").contains(req.param("className"))), req);
        });
        StubServer.route("collegeapi/get_my_class_page", req -> {
            JsonObject u = req.anyUser();
            return Reply.page(filter("gradeclasses", o -> Store.str(o, "className").contains(req.param("className"))
                    && (teacher(u, o) || state(u, o) == 1)), req);
        });
        StubServer.route("collegeapi/get_student_class_by_id", GradeClassRoutes::classDetail);
        StubServer.route("collegeapi/add_student_examine", GradeClassRoutes::askJoin);
        StubServer.route("collegeapi/get_not_created_class", GradeClassRoutes::readyCourses);
        StubServer.route("collegeapi/add_student_class", GradeClassRoutes::addClass);
        StubServer.route("collegeapi/get_student_chapter_tree", GradeClassRoutes::chapters);
        StubServer.route("collegeapi/student_course_play", GradeClassRoutes::play);
        StubServer.route("collegeapi/get_student_resource_page", req -> Reply.page(filter("gcresources", inClass(req)), req));
        StubServer.route("collegeapi/get_student_test_page", GradeClassRoutes::tests);
        StubServer.route("collegeapi/get_student_question_list", GradeClassRoutes::questions);
        StubServer.route("collegeapi/student_submit_answer", GradeClassRoutes::submit);
        StubServer.route("collegeapi/get_student_score_by_test", req -> {
            List<JsonElement> list = filter("gcscores", o -> inClass(req).test(o) && Store.str(o, "testCuid").equals(req.param("testCuid")));
            // 高分在前：App 按位置排名次（第 position+1 名）
            list.sort(Comparator.comparingDouble((JsonElement o) -> -o.getAsJsonObject().get("score").getAsDouble()));
            return Reply.page(list, req);
        });
        StubServer.route("collegeapi/get_student_exchange_page", GradeClassRoutes::talks);
        StubServer.route("collegeapi/add_student_exchange", GradeClassRoutes::addTalk);
        StubServer.route("collegeapi/get_student_page", req -> Reply.page(filter("gcmembers", o -> inClass(req).test(o) && ResourceRoutes.num(o, "state") == 1), req));
        StubServer.route("collegeapi/delete_student", GradeClassRoutes::removeStudent);
        StubServer.route("collegeapi/get_student_learn_page", GradeClassRoutes::learnRecords);
        StubServer.route("collegeapi/get_student_score_by_class", req -> scores(req, req.param("userCuid")));
        StubServer.route("collegeapi/get_my_score_by_class", req -> scores(req, Store.str(req.anyUser(), "userid")));
        StubServer.route("collegeapi/get_student_examine_page", GradeClassRoutes::examines);
        StubServer.route("collegeapi/modify_student_examine", GradeClassRoutes::examine);
    }

    private static List<JsonElement> filter(String table, Predicate<JsonObject> p) {
        return new ArrayList<>(Store.rows(table, p));
    }

    /** 请求须登录，并按 classCuid 过滤 */
    private static Predicate<JsonObject> inClass(Req req) {
        req.anyUser();
        String c = req.param("classCuid");
        return o -> Store.str(o, "classCuid").equals(c);
    }

    private static JsonObject gradeClass(String cuid) {
        JsonObject c = Store.find("gradeclasses", "cuid", cuid);
        if (c == null) throw Reply.err("班级不存在");
        return c;
    }

    private static boolean teacher(JsonObject u, JsonObject c) {
        return Store.str(c, "teacherCuid").equals(Store.str(u, "userid"));
    }

    private static JsonObject member(JsonObject u, JsonObject c) {
        for (JsonObject m : Store.rows("gcmembers", o -> Store.str(o, "classCuid").equals(Store.str(c, "cuid")))) {
            if (Store.str(m, "userCuid").equals(Store.str(u, "userid"))) return m;
        }
        return null;
    }

    /** -1 未申请，否则成员状态 */
    private static int state(JsonObject u, JsonObject c) {
        JsonObject m = member(u, c);
        return m == null ? -1 : ResourceRoutes.num(m, "state");
    }

    private static JsonObject teacherClass(Req req) {
        JsonObject c = gradeClass(req.param("classCuid"));
        if (!teacher(req.anyUser(), c)) throw Reply.err("只有本班教师可以操作");
        return c;
    }

    /** GradeClassLessionBean：cuid 当前用户，spare4 "1" 审核中，spare5 1 本班教师，spare6 1 已加入 */
    private static String classDetail(Req req) {
        JsonObject u = req.anyUser();
        JsonObject c = gradeClass(req.param("cuid"));
        JsonObject d = new JsonObject();
        d.addProperty("cuid", Store.str(u, "userid"));
        d.addProperty("courseCuid", Store.str(c, "courseCuid"));
        d.addProperty("spare4", state(u, c) == 0 ? "1" : "0");
        d.addProperty("spare5", teacher(u, c) ? 1 : 0);
        d.addProperty("spare6", teacher(u, c) || state(u, c) == 1 ? 1 : 0);
        return Reply.ok(d);
    }

    /** joinType 1 需审核，2 自由加入 */
    private static String askJoin(Req req) {
        JsonObject u = req.anyUser();
        JsonObject c = gradeClass(req.param("classCuid"));
        if (teacher(u, c) || state(u, c) == 1) throw Reply.err("您已在该班级中");
        if (state(u, c) == 0) throw Reply.err("已提交申请，请您耐心等待");
        boolean free = ResourceRoutes.num(c, "joinType") == 2;
        if (free && ResourceRoutes.num(c, "currentNumber") >= ResourceRoutes.num(c, "classNumber") && ResourceRoutes.num(c, "classNumber") > 0) {
            throw Reply.err("班级人数已满");
        }
        JsonObject m = member(u, c);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("cuid", Store.newId("gm"));
            m.addProperty("classCuid", Store.str(c, "cuid"));
            m.addProperty("userCuid", Store.str(u, "userid"));
            Store.table("gcmembers").add(m);
        }
        m.addProperty("studentName", Store.str(u, "nickname"));
        m.addProperty("userName", Store.str(u, "nickname"));
        m.addProperty("sex", Store.str(u, "sex"));
        m.addProperty("phone", Store.str(u, "mobile"));
        m.addProperty("mobile", Store.str(u, "mobile"));
        m.addProperty("extend1", Store.str(u, "photo"));
        m.addProperty("createTime", ResourceRoutes.now());
        m.addProperty("state", free ? 1 : 0);
        if (free) c.addProperty("currentNumber", ResourceRoutes.num(c, "currentNumber") + 1);
        return Reply.ok(free ? "加入成功" : "申请成功，请等待教师审核", null);
    }

    private static String readyCourses(Req req) {
        JsonObject u = req.anyUser();
        return Reply.ok(filter("gcteachcourses", o -> Store.str(o, "userCuid").equals(Store.str(u, "userid"))
                && Store.rows("gradeclasses", c -> teacher(u, c) && Store.str(c, "courseCuid").equals(Store.str(o, "courseCuid"))).isEmpty()));
    }

    private static String addClass(Req req) {
        JsonObject u = req.anyUser();
        String course = req.param("courseCuid");
        if (Store.rows("gcteachcourses", o -> Store.str(o, "userCuid").equals(Store.str(u, "userid")) && Store.str(o, "courseCuid").equals(course)).isEmpty()) {
            throw Reply.err("您没有该课程的建班权限");
        }
        if (req.param("className").isEmpty()) throw Reply.err("班级名称不能为空");
        if (req.param("credit").isEmpty()) throw Reply.err("学分不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("cuid", Store.newId("gc"));
        c.addProperty("className", req.param("className"));
        c.addProperty("classNo", c.get("cuid").getAsString().toUpperCase());
        c.addProperty("college", Store.str(u, "college"));
        c.addProperty("thumbnail", "");
        c.addProperty("userName", Store.str(u, "nickname"));
        c.addProperty("spare1", req.param("courseName"));
        c.addProperty("createTime", ResourceRoutes.now());
        c.addProperty("classNumber", 50);
        c.addProperty("currentNumber", 0);
        c.addProperty("joinType", req.intParam("joinType", 1));
        c.addProperty("teacherCuid", Store.str(u, "userid"));
        c.addProperty("courseCuid", course);
        c.addProperty("classType", req.param("classType"));
        c.addProperty("credit", req.param("credit"));
        c.addProperty("summary", req.param("summary"));
        Store.table("gradeclasses").add(c);
        return Reply.ok("创建成功", new ArrayList<>());
    }

    /** 课程章节（ClassChapterBean），每节的 extend2 为当前用户的学习状态：本课程有该节的学习记录为 "1"（已学习），否则 "0" */
    private static String chapters(Req req) {
        String me = Store.str(req.anyUser(), "userid");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject ch : Store.rows("gcchapters", o -> Store.str(o, "courseCuid").equals(req.param("courseCuid")))) {
            JsonObject o = ch.deepCopy();
            for (JsonElement e : o.getAsJsonArray("child")) {
                JsonObject s = e.getAsJsonObject();
                s.addProperty("extend2", Store.rows("gclearn", r -> Store.str(r, "userCuid").equals(me) && Store.str(r, "courseCuid").equals(req.param("courseCuid"))
                        && Store.str(r, "chapterId").equals(Store.str(s, "name"))).isEmpty() ? "0" : "1");
            }
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** 章节视频（Charpter_VideoBean），并记一条学习记录 */
    private static String play(Req req) {
        JsonObject u = req.anyUser();
        JsonObject c = gradeClass(req.param("classCuid"));
        if (!teacher(u, c) && state(u, c) != 1) throw Reply.err("请先加入该班级");
        for (JsonObject ch : Store.rows("gcchapters", o -> Store.str(o, "courseCuid").equals(req.param("courseCuid")))) {
            for (JsonElement e : ch.getAsJsonArray("child")) {
                JsonObject s = e.getAsJsonObject();
                if (!Store.str(s, "cuid").equals(req.param("chapterCuid"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("cuid", Store.newId("gl"));
                r.addProperty("classCuid", Store.str(c, "cuid"));
                r.addProperty("courseCuid", req.param("courseCuid"));
                r.addProperty("chapterId", Store.str(s, "name"));
                r.addProperty("chapterIds", Store.str(s, "name"));
                r.addProperty("userCuid", Store.str(u, "userid"));
                r.addProperty("userName", Store.str(u, "nickname"));
                r.addProperty("extend1", Store.str(u, "photo"));
                r.addProperty("createTime", ResourceRoutes.now());
                r.addProperty("learnTime", 0);
                r.addProperty("progress", 0);
                Store.table("gclearn").add(r);
                if (Store.str(s, "resUrl").isEmpty()) return Reply.ok(null);
                JsonObject v = new JsonObject();
                v.addProperty("name", Store.str(s, "name"));
                v.addProperty("resUrl", Store.str(s, "resUrl"));
                return Reply.ok(v);
            }
        }
        throw Reply.err("章节不存在");
    }

    /** 班级测验（GradeClassBaseBean1），extend1 为当前用户得分（未测为空） */
    private static String tests(Req req) {
        JsonObject u = req.anyUser();
        String chapter = req.param("chapterCuid");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject t : Store.rows("gctests", inClass(req))) {
            if (!chapter.isEmpty() && !Store.str(t, "chapterCuid").equals(chapter)) continue;
            JsonObject o = t.deepCopy();
            JsonObject s = score(t, u);
            o.addProperty("extend1", s == null ? "" : Store.str(s, "score"));
            list.add(o);
        }
        return Reply.page(list, req);
    }

    private static JsonObject score(JsonObject test, JsonObject u) {
        for (JsonObject s : Store.rows("gcscores", o -> Store.str(o, "testCuid").equals(Store.str(test, "cuid")))) {
            if (Store.str(s, "userCuid").equals(Store.str(u, "userid"))) return s;
        }
        return null;
    }

    private static String questions(Req req) {
        req.anyUser();
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject q : Store.rows("gcquestions", o -> Store.str(o, "testCuid").equals(req.param("testCuid")))) {
            JsonObject o = q.deepCopy();
            o.addProperty("answer", "");
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** 交卷：answer 为各题答案以“卍”连接；全空拒绝；逐题比对得分，记入 gcscores（重测覆盖） */
    private static String submit(Req req) {
        JsonObject u = req.anyUser();
        JsonObject t = Store.find("gctests", "cuid", req.param("testCuid"));
        if (t == null) throw Reply.err("测验不存在");
        String[] answers = req.param("answer").split("卍", -1);
        if (req.param("answer").replace("卍", "").trim().isEmpty()) throw Reply.err("请作答后再交卷");
        List<JsonObject> qs = Store.rows("gcquestions", o -> Store.str(o, "testCuid").equals(Store.str(t, "cuid")));
        double total = 0;
        for (int i = 0; i < qs.size(); i++) {
            if (i < answers.length && answers[i].equals(Store.str(qs.get(i), "answer"))) total += Double.parseDouble(Store.str(qs.get(i), "score"));
        }
        JsonObject s = score(t, u);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("cuid", Store.newId("gs"));
            s.addProperty("testCuid", Store.str(t, "cuid"));
            s.addProperty("classCuid", Store.str(t, "classCuid"));
            s.addProperty("chapterCuid", Store.str(t, "chapterCuid"));
            s.addProperty("name", Store.str(t, "name"));
            s.addProperty("userCuid", Store.str(u, "userid"));
            s.addProperty("userName", Store.str(u, "nickname"));
            Store.table("gcscores").add(s);
        }
        String score = total == Math.floor(total) ? String.valueOf((long) total) : String.valueOf(total);
        s.addProperty("score", score);
        s.addProperty("extend1", score);
        s.addProperty("answer", req.param("answer"));
        s.addProperty("createTime", ResourceRoutes.now());
        return Reply.ok("提交成功，本次得分" + score + "分", null);
    }

    private static String talks(Req req) {
        List<JsonElement> list = filter("gctalks", inClass(req));
        java.util.Collections.reverse(list);
        return Reply.page(list, req);
    }

    private static String addTalk(Req req) {
        JsonObject u = req.anyUser();
        JsonObject c = gradeClass(req.param("classCuid"));
        if (!teacher(u, c) && state(u, c) != 1) throw Reply.err("只有加入班级才能发言");
        if (req.param("content").isEmpty()) throw Reply.err("发送消息不可为空！");
        JsonObject t = new JsonObject();
        t.addProperty("cuid", Store.newId("gt"));
        t.addProperty("classCuid", Store.str(c, "cuid"));
        t.addProperty("courseCuid", req.param("courseCuid"));
        t.addProperty("userCuid", Store.str(u, "userid"));
        t.addProperty("userName", Store.str(u, "nickname"));
        t.addProperty("content", req.param("content"));
        t.addProperty("extend1", Store.str(u, "photo"));
        t.addProperty("createTime", ResourceRoutes.now());
        Store.table("gctalks").add(t);
        return Reply.ok("发送成功", null);
    }

    /** studentCuid 为成员记录的 cuid */
    private static String removeStudent(Req req) {
        JsonObject c = teacherClass(req);
        JsonObject m = Store.find("gcmembers", "cuid", req.param("studentCuid"));
        if (m == null || !Store.str(m, "classCuid").equals(Store.str(c, "cuid"))) throw Reply.err("该学生不在本班");
        Store.table("gcmembers").remove(m);
        c.addProperty("currentNumber", Math.max(0, ResourceRoutes.num(c, "currentNumber") - 1));
        return Reply.ok("移除成功", null);
    }

    /** isTeacher=1 时查 userCuid 的记录（须为本班教师），否则查自己的 */
    private static String learnRecords(Req req) {
        JsonObject u = req.anyUser();
        JsonObject c = gradeClass(req.param("classCuid"));
        String who = "1".equals(req.param("isTeacher")) ? req.param("userCuid") : Store.str(u, "userid");
        if (!who.equals(Store.str(u, "userid")) && !teacher(u, c)) throw Reply.err("只有本班教师可以查看");
        return Reply.page(filter("gclearn", o -> Store.str(o, "classCuid").equals(Store.str(c, "cuid")) && Store.str(o, "userCuid").equals(who)), req);
    }

    /** 某学生在本班各测验的成绩（GradeStudentScoresBean：name 测验名，extend1 得分） */
    private static String scores(Req req, String who) {
        JsonObject u = req.anyUser();
        JsonObject c = gradeClass(req.param("classCuid"));
        if (!who.equals(Store.str(u, "userid")) && !teacher(u, c)) throw Reply.err("只有本班教师可以查看");
        return Reply.page(filter("gcscores", o -> Store.str(o, "classCuid").equals(Store.str(c, "cuid")) && Store.str(o, "userCuid").equals(who)), req);
    }

    private static String examines(Req req) {
        teacherClass(req);
        int state = req.intParam("state", 0);
        return Reply.page(filter("gcmembers", o -> Store.str(o, "classCuid").equals(req.param("classCuid")) && ResourceRoutes.num(o, "state") == state), req);
    }

    /** state 1 同意，2 拒绝 */
    private static String examine(Req req) {
        JsonObject u = req.anyUser();
        JsonObject m = Store.find("gcmembers", "cuid", req.param("cuid"));
        if (m == null || ResourceRoutes.num(m, "state") != 0) throw Reply.err("该申请不存在或已处理");
        JsonObject c = gradeClass(Store.str(m, "classCuid"));
        if (!teacher(u, c)) throw Reply.err("只有本班教师可以审核");
        int state = req.intParam("state", 0);
        if (state != 1 && state != 2) throw Reply.err("审核结果有误");
        m.addProperty("state", state);
        if (state == 1) c.addProperty("currentNumber", ResourceRoutes.num(c, "currentNumber") + 1);
        return Reply.ok(state == 1 ? "已同意该学生加入" : "已拒绝该学生的申请", null);
    }
}
