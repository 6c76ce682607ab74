/*
 * Registers handlers with StubServer for the personnelapi paths and answers them from Store
 * tables, computing every score when it is requested rather than storing it. Most handlers first
 * call right(), and from there student() or teacher() and myClass() narrow access. Job and major
 * scores are rounded to one decimal by r1 at each level, and lists pass through pageData, which
 * clamps pageNo and pageSize to at least 1. The report and resource PDF routes are added once,
 * from the rows present when register() runs, are built by pdf() and skip the right() check. Only
 * sign() writes to the Store, adding rows to manSignRecords.
 */
package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 人才评价（personnelapi/）：专业 manMajors、岗位 manJobs、能力维度 manSkills（percentage 为权重）、学生 manStudents、
 * 学生维度得分 manSkillScores。标签字典 query_tag_dic 由 ResourceRoutes 提供。岗位得分 = Σ 维度得分×权重/100，专业得分 = 各岗位得分平均；优秀 ≥90、合格 ≥60（达标）。
 * 理论学习 manResources + manLearnRecords，理论考核 manExams + manExamRecords，实训 manTrainRecords，仿真 manSoftware*，
 * 证书 manCertificates，签到 manSignRules + manSignRecords（每天一次，连续天数 1~7 循环），画像报告 PDF 按学生生成。
 * 需校园版登录且有人才评价使用权（ifManJuageExit）；教师接口只看自己带的班级。
 */
public final class ManJuageRoutes {
    private static final String P = "personnelapi/";

    public static void register() {
        StubServer.route(P + "query_student_info", ManJuageRoutes::huaXiang);
        StubServer.route(P + "query_student_jobs", req -> Reply.ok(jobsAtlas(student(req, req.param("userCuid")), req.param("appraisalMajorCuid"))));
        StubServer.route(P + "query_student_skill", ManJuageRoutes::powerWD);
        StubServer.route(P + "query_learn_resource_list", ManJuageRoutes::llxx);
        StubServer.route(P + "query_learn_resource_by_id", ManJuageRoutes::resDetail);
        StubServer.route(P + "query_resource_by_college", req -> bought(req, "该资源院校尚未购买，暂时无法学习"));
        StubServer.route(P + "query_course_by_college", req -> bought(req, "该课程院校尚未购买，暂时无法学习"));
        StubServer.route(P + "query_course_by_resourceId", ManJuageRoutes::resCourses);
        StubServer.route(P + "query_learn_exam_list", ManJuageRoutes::llkh);
        StubServer.route(P + "query_front_skill_train_statistics", ManJuageRoutes::sxxx);
        StubServer.route(P + "query_front_skill_software_statistics", ManJuageRoutes::fzList);
        StubServer.route(P + "query_app_software_record_by_id", ManJuageRoutes::fzTitle);
        StubServer.route(P + "query_app_software_model_record", ManJuageRoutes::fzContent);
        StubServer.route(P + "query_pUserCertificate_list", req -> page(Store.rows("manCertificates",
                o -> Store.str(o, "userCuid").equals(uid(right(req)))), req, "result"));
        StubServer.route(P + "app_sign_info", ManJuageRoutes::signInfo);
        StubServer.route(P + "add_pSignRecord", ManJuageRoutes::sign);
        StubServer.route(P + "query_pSignRecord_list", ManJuageRoutes::signList);
        StubServer.route(P + "query_pdf_url", ManJuageRoutes::pdfUrl);
        StubServer.route(P + "query_teacher_home_class_student_list", ManJuageRoutes::teacherClasses);
        StubServer.route(P + "query_teacher_major_dic", ManJuageRoutes::teacherMajors);
        StubServer.route(P + "query_appraisal_jobs_dic", ManJuageRoutes::jobsDic);
        StubServer.route(P + "query_appraisal_skill_dic", ManJuageRoutes::skillDic);
        StubServer.route(P + "query_class_dic", ManJuageRoutes::classDic);
        StubServer.route(P + "query_teacher_home_class_student_details_list", ManJuageRoutes::classStudents);
        StubServer.route(P + "query_teacher_home_student_evaluation_count", req -> jobStats(req, false));
        StubServer.route(P + "query_teacher_home_statistics_jobs_chars", req -> jobStats(req, true));
        StubServer.route(P + "query_teacher_home_student_jobs_statistics_list", req -> jobStudents(req, false));
        StubServer.route(P + "query_teacher_home_reach_jobs_student_list", req -> jobStudents(req, true));
        StubServer.route(P + "query_teacher_home_student_profession_atlas", ManJuageRoutes::studentAtlas);
        Set<String> students = new LinkedHashSet<>();
        for (JsonObject s : Store.rows("manStudents")) students.add(Store.str(s, "userCuid"));
        for (String u : students) StubServer.route(pdfPath(u), req -> reportPdf(req, u));
        for (JsonObject r : Store.rows("manResources", o -> Store.str(o, "filePath").endsWith(".pdf"))) {
            String id = Store.str(r, "resourceCuid");
            StubServer.route(Store.str(r, "filePath"), req -> pdf(List.of("ThreeBook learning resource " + id)));
        }
    }

    // ---------- 公共 ----------
    private static String uid(JsonObject u) {
        return Store.str(u, "userid");
    }

    /** 当前校园版用户，须有人才评价使用权 */
    private static JsonObject right(Req req) {
        JsonObject u = req.scUser();
        if (!u.has("ifManJuageExit") || !u.get("ifManJuageExit").getAsBoolean()) throw Reply.err("当前没有人才评价使用权");
        return u;
    }

    /** 要查看的学生：本人，或教师查看自己班上的学生 */
    private static String student(Req req, String userCuid) {
        JsonObject me = right(req);
        String target = userCuid.isEmpty() ? uid(me) : userCuid;
        if (target.equals(uid(me))) return target;
        for (JsonObject s : Store.rows("manStudents", o -> Store.str(o, "userCuid").equals(target))) {
            JsonObject c = Store.find("manClasses", "cuid", Store.str(s, "classCuid"));
            if (Store.str(c, "teacherCuid").equals(uid(me))) return target;
        }
        throw Reply.err("无权查看该学生的评价信息");
    }

    private static JsonObject teacher(Req req) {
        JsonObject u = right(req);
        if (!"1".equals(Store.str(u, "userType"))) throw Reply.err("仅教师可以查看");
        return u;
    }

    private static double r1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    private static double num(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    private static String now(String fmt) {
        return new SimpleDateFormat(fmt, Locale.CHINA).format(new Date());
    }

    static String page(List<JsonObject> all, Req req, String key) {
        return Reply.ok(pageData(all, req, key));
    }

    private static JsonObject pageData(List<JsonObject> all, Req req, String key) {
        int size = Math.max(1, req.intParam("pageSize", 10)), no = Math.max(1, req.intParam("pageNo", 1));
        JsonArray rows = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) rows.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add(key, rows);
        d.addProperty("totalCount", all.size());
        d.addProperty("totalPages", (all.size() + size - 1) / size);
        return d;
    }

    private static double skillScore(String user, String skill) {
        for (JsonObject o : Store.rows("manSkillScores")) {
            if (Store.str(o, "userCuid").equals(user) && Store.str(o, "appraisalSkillCuid").equals(skill)) return num(o, "score");
        }
        return 0;
    }

    private static List<JsonObject> skills(String job) {
        return Store.rows("manSkills", o -> Store.str(o, "appraisalJobsCuid").equals(job));
    }

    private static List<JsonObject> jobs(String major) {
        return Store.rows("manJobs", o -> Store.str(o, "appraisalMajorCuid").equals(major));
    }

    private static double jobScore(String user, String job) {
        double s = 0;
        for (JsonObject k : skills(job)) s += skillScore(user, Store.str(k, "appraisalSkillCuid")) * num(k, "percentage") / 100;
        return r1(s);
    }

    private static double majorScore(String user, String major) {
        List<JsonObject> js = jobs(major);
        double s = 0;
        for (JsonObject j : js) s += jobScore(user, Store.str(j, "appraisalJobsCuid"));
        return js.isEmpty() ? 0 : r1(s / js.size());
    }

    private static JsonObject majorOf(String key, String value) {
        JsonObject m = Store.find("manMajors", key, value);
        if (m == null) throw Reply.err("未找到该专业");
        return m;
    }

    private static List<JsonObject> enrolments(String user) {
        return Store.rows("manStudents", o -> Store.str(o, "userCuid").equals(user));
    }

    // ---------- 学生：画像、岗位图谱、能力维度 ----------
    private static String huaXiang(Req req) {
        String user = student(req, req.param("userCuid"));
        List<JsonObject> en = enrolments(user);
        if (en.isEmpty()) throw Reply.err("未查询到该学生的人才评价信息");
        JsonObject scu = Store.find("scusers", "userid", user), first = en.get(0);
        JsonObject vo = new JsonObject();
        vo.addProperty("name", scu != null ? Store.str(scu, "name") : Store.str(first, "studentName"));
        vo.addProperty("className", Store.str(Store.find("manClasses", "cuid", Store.str(first, "classCuid")), "name"));
        JsonObject col = Store.find("colleges", "cuid", Store.str(Store.find("manClasses", "cuid", Store.str(first, "classCuid")), "college"));
        vo.addProperty("collegeName", Store.str(col, "name"));
        vo.addProperty("positionName", Store.str(first, "positionName"));
        JsonArray stats = new JsonArray();
        for (JsonObject e : en) {
            String am = Store.str(e, "appraisalMajorCuid");
            JsonObject m = majorOf("appraisalMajorCuid", am);
            double mine = majorScore(user, am);
            int rank = 1;
            for (JsonObject o : Store.rows("manStudents", o -> Store.str(o, "appraisalMajorCuid").equals(am))) {
                if (majorScore(Store.str(o, "userCuid"), am) > mine) rank++;
            }
            String best = "";
            double bs = -1;
            for (JsonObject j : jobs(am)) {
                double s = jobScore(user, Store.str(j, "appraisalJobsCuid"));
                if (s > bs) { bs = s; best = Store.str(j, "jobsName"); }
            }
            JsonObject o = new JsonObject();
            o.addProperty("appraisalMajorCuid", am);
            o.addProperty("majorName", Store.str(m, "majorName"));
            o.addProperty("majorUrl", Store.str(m, "majorUrl"));
            o.addProperty("jobsName", best);
            o.addProperty("percentage", mine);
            o.addProperty("yesterdayRanking", rank);
            o.addProperty("yesterdayRankingChange", 0);
            stats.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("userResultVo", vo);
        d.add("majorStatistics", stats);
        return Reply.ok(d);
    }

    /** 岗位图谱（ManGwtpBean）：该专业各岗位得分，从高到低 */
    private static JsonObject jobsAtlas(String user, String am) {
        JsonObject m = majorOf("appraisalMajorCuid", am);
        JsonObject en = null;
        for (JsonObject e : enrolments(user)) if (Store.str(e, "appraisalMajorCuid").equals(am)) en = e;
        if (en == null) throw Reply.err("该学生未参加此专业的评价");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : jobs(am)) {
            JsonObject o = new JsonObject();
            o.addProperty("appraisalJobsCuid", Store.str(j, "appraisalJobsCuid"));
            o.addProperty("jobsName", Store.str(j, "jobsName"));
            o.addProperty("score", jobScore(user, Store.str(j, "appraisalJobsCuid")));
            list.add(o);
        }
        list.sort((a, b) -> Double.compare(num(b, "score"), num(a, "score")));
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        JsonObject scu = Store.find("scusers", "userid", user);
        JsonObject c = Store.find("manClasses", "cuid", Store.str(en, "classCuid"));
        JsonObject d = new JsonObject();
        d.addProperty("studentName", Store.str(en, "studentName"));
        d.addProperty("photo", Store.str(scu, "photo"));
        d.addProperty("className", Store.str(c, "name"));
        d.addProperty("schoolName", Store.str(Store.find("colleges", "cuid", Store.str(c, "college")), "name"));
        d.addProperty("majorName", Store.str(m, "majorName"));
        d.add("jobsList", arr);
        return d;
    }

    private static String studentAtlas(Req req) {
        teacher(req);
        String user = student(req, req.param("userCuid"));
        List<JsonObject> en = enrolments(user);
        if (en.isEmpty()) throw Reply.err("未查询到该学生的人才评价信息");
        String am = Store.str(en.get(0), "appraisalMajorCuid");
        if (!req.param("majorCuid").isEmpty()) am = Store.str(majorOf("majorCuid", req.param("majorCuid")), "appraisalMajorCuid");
        return Reply.ok(jobsAtlas(user, am));
    }

    private static String powerWD(Req req) {
        String user = student(req, req.param("userCuid"));
        String job = req.param("appraisalJobsCuid");
        if (Store.find("manJobs", "appraisalJobsCuid", job) == null) throw Reply.err("未找到该岗位");
        JsonArray skillList = new JsonArray(), vos = new JsonArray(), res = new JsonArray();
        for (JsonObject k : skills(job)) {
            String as = Store.str(k, "appraisalSkillCuid");
            JsonObject s = k.deepCopy();
            s.remove("appraisalJobsCuid");
            s.addProperty("score", skillScore(user, as));
            skillList.add(s);
            JsonObject v = new JsonObject();
            v.addProperty("skillCuid", Store.str(k, "skillCuid"));
            v.addProperty("skillName", Store.str(k, "skillName"));
            v.addProperty("percentage", num(k, "percentage"));
            vos.add(v);
            for (JsonObject r : Store.rows("manResources", o -> Store.str(o, "appraisalSkillCuid").equals(as))) {
                JsonObject rec = learnRecord(user, Store.str(r, "resourceCuid"));
                JsonObject o = new JsonObject();
                o.addProperty("cuid", Store.str(r, "cuid"));
                o.addProperty("resourceCuid", Store.str(r, "resourceCuid"));
                o.addProperty("resourceName", Store.str(r, "name"));
                o.addProperty("picUrl", Store.str(r, "picUrl"));
                o.addProperty("already", num(rec, "percentage"));
                o.addProperty("isLearn", isLearn(rec));
                res.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("skillList", skillList);
        d.add("jobsSkillVos", vos);
        d.add("resourceListVos", res);
        return Reply.ok(d);
    }

    // ---------- 理论学习与考核 ----------
    private static JsonObject learnRecord(String user, String resourceCuid) {
        for (JsonObject o : Store.rows("manLearnRecords")) {
            if (Store.str(o, "userCuid").equals(user) && Store.str(o, "resourceCuid").equals(resourceCuid)) return o;
        }
        return null;
    }

    /** 0 未开始，2 学习中，1 已学完 */
    private static String isLearn(JsonObject rec) {
        return rec == null ? "0" : num(rec, "percentage") >= 100 ? "1" : "2";
    }

    private static String timeStr(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? s / 3600 + "时" + s % 3600 / 60 + "分" : s / 60 + "分" + s % 60 + "秒";
    }

    private static String llxx(Req req) {
        JsonObject me = right(req);
        String skill = req.param("appraisalSkillCuid"), type = req.param("type"), tags = req.param("tagCuids");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Store.rows("manResources", o -> Store.str(o, "appraisalSkillCuid").equals(skill)
                && (type.isEmpty() || Store.str(o, "type").equals(type)) && (tags.isEmpty() || tags.contains(Store.str(o, "tagCuid"))))) {
            JsonObject rec = learnRecord(uid(me), Store.str(r, "resourceCuid"));
            JsonObject o = r.deepCopy();
            o.remove("filePath");
            o.addProperty("appraisalMajorId", req.param("appraisalMajorId"));
            o.addProperty("isLearn", isLearn(rec));
            o.addProperty("already", num(rec, "percentage"));
            o.addProperty("learnTime", (long) num(rec, "learnTime"));
            o.addProperty("learnTimeStr", timeStr((long) num(rec, "learnTime")));
            o.addProperty("score", rec == null ? 0 : num(rec, "percentage") >= 100 ? 100 : r1(num(rec, "percentage")));
            list.add(o);
        }
        return page(list, req, "result");
    }

    private static String resDetail(Req req) {
        right(req);
        JsonObject r = Store.find("manResources", "cuid", req.param("cuid"));
        if (r == null) throw Reply.err("该资源不存在或已下架");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cuid", "resourceCuid", "name", "type", "filePath"}) o.addProperty(k, Store.str(r, k));
        return Reply.ok(o);
    }

    private static String bought(Req req, String msg) {
        JsonObject me = right(req);
        String college = req.param("college").isEmpty() ? Store.str(me, "college") : req.param("college");
        for (JsonObject o : Store.rows("manCollegeBuys")) {
            if (Store.str(o, "college").equals(college) && Store.str(o, "cuid").equals(req.param("cuid"))) return Reply.ok("操作成功", "1");
        }
        throw Reply.err(msg);
    }

    private static String resCourses(Req req) {
        right(req);
        JsonArray arr = new JsonArray();
        for (JsonObject o : Store.rows("manResCourses", o -> Store.str(o, "resourceCuid").equals(req.param("recourseId")))) {
            JsonObject c = o.deepCopy();
            c.remove("resourceCuid");
            arr.add(c);
        }
        return Reply.ok(arr);
    }

    /** 理论考核：该维度的考核及本人最近成绩；percentage 为已考核占比，totalScore 为已考成绩合计 */
    private static String llkh(Req req) {
        JsonObject me = right(req);
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        int done = 0;
        for (JsonObject e : Store.rows("manExams", o -> Store.str(o, "appraisalSkillId").equals(req.param("appraisalSkillId")))) {
            JsonObject last = null;
            for (JsonObject r : Store.rows("manExamRecords")) {
                if (Store.str(r, "userCuid").equals(uid(me)) && Store.str(r, "examCuid").equals(Store.str(e, "cuid"))
                        && (last == null || Store.str(r, "lastTime").compareTo(Store.str(last, "lastTime")) > 0)) last = r;
            }
            JsonObject o = e.deepCopy();
            o.remove("appraisalSkillId");
            o.addProperty("isExam", last == null ? "0" : "1");
            o.addProperty("lastTime", Store.str(last, "lastTime"));
            if (last != null) {
                o.addProperty("score", num(last, "score"));
                total += num(last, "score");
                done++;
            }
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("percentage", list.isEmpty() ? 0 : r1(done * 100.0 / list.size()));
        d.addProperty("totalScore", total);
        d.add("page", pageData(list, req, "result"));
        return Reply.ok(d);
    }

    // ---------- 实训与仿真 ----------
    /** category 5 实训练习 / 6 实训考核；practicaltrainType 1 工艺实操 / 2 组织管理 */
    private static String sxxx(Req req) {
        JsonObject me = right(req);
        List<JsonObject> list = Store.rows("manTrainRecords", o -> Store.str(o, "userId").equals(uid(me))
                && Store.str(o, "appraisalSkillCuid").equals(req.param("appraisalSkillCuid")) && Store.str(o, "category").equals(req.param("category"))
                && (req.param("practicaltrainType").isEmpty() || Store.str(o, "practicaltrainType").equals(req.param("practicaltrainType"))));
        list.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        return page(list, req, "result");
    }

    private static List<JsonObject> softRecords(String user, String sw, String category) {
        List<JsonObject> list = Store.rows("manSoftRecords", o -> Store.str(o, "userCuid").equals(user)
                && Store.str(o, "softwareCuid").equals(sw) && Store.str(o, "category").equals(category));
        list.sort((a, b) -> Store.str(b, "lastTime").compareTo(Store.str(a, "lastTime")));
        return list;
    }

    /** 仿真软件列表，category 3 练习 / 4 考核：最近得分、已练单元数 */
    private static String fzList(Req req) {
        JsonObject me = right(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Store.rows("manSoftware", o -> Store.str(o, "appraisalSkillCuid").equals(req.param("appraisalSkillCuid")))) {
            List<JsonObject> recs = softRecords(uid(me), Store.str(s, "cuid"), req.param("category"));
            Set<String> models = new LinkedHashSet<>();
            for (JsonObject r : recs) models.add(Store.str(r, "modelCode"));
            JsonObject o = s.deepCopy();
            o.remove("appraisalSkillCuid");
            if (!recs.isEmpty()) o.addProperty("lastScore", num(recs.get(0), "score"));
            o.addProperty("learModel", models.size());
            list.add(o);
        }
        return page(list, req, "data");
    }

    private static String fzTitle(Req req) {
        right(req);
        if (Store.find("manSoftware", "cuid", req.param("cuid")) == null) throw Reply.err("未找到该仿真软件");
        JsonArray arr = new JsonArray();
        for (JsonObject p : Store.rows("manSoftProducts", o -> Store.str(o, "softwareCuid").equals(req.param("cuid")))) {
            JsonObject o = p.deepCopy();
            o.remove("softwareCuid");
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    private static String fzContent(Req req) {
        JsonObject me = right(req);
        JsonArray arr = new JsonArray();
        for (JsonObject r : softRecords(uid(me), req.param("cuid"), req.param("category"))) {
            if (!req.param("productCode").isEmpty() && !Store.str(r, "productCode").equals(req.param("productCode"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("modelCode", Store.str(r, "modelCode"));
            o.addProperty("modelName", Store.str(r, "modelName"));
            o.addProperty("pCode", Store.str(r, "productCode"));
            o.addProperty("score", num(r, "score"));
            o.addProperty("operateError", Store.str(r, "operateError"));
            o.addProperty("lastTime", Store.str(r, "lastTime"));
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    // ---------- 签到 ----------
    private static List<JsonObject> signs(String user) {
        List<JsonObject> list = Store.rows("manSignRecords", o -> Store.str(o, "userCuid").equals(user));
        list.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        return list;
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** 当前连续签到天数（今天或昨天为止）；last 为最近一条记录 */
    private static int streak(List<JsonObject> list) {
        if (list.isEmpty()) return 0;
        String last = Store.str(list.get(0), "createTime");
        return last.startsWith(day(0)) || last.startsWith(day(-1)) ? (int) num(list.get(0), "day") : 0;
    }

    private static String signInfo(Req req) {
        JsonObject me = right(req);
        List<JsonObject> list = signs(uid(me));
        boolean today = !list.isEmpty() && Store.str(list.get(0), "createTime").startsWith(day(0));
        int st = streak(list);
        int days = st == 7 && !today ? 0 : st;
        double total = 0;
        for (JsonObject o : list) total += num(o, "score");
        JsonArray rules = new JsonArray();
        for (JsonObject r : Store.rows("manSignRules")) {
            JsonObject o = r.deepCopy();
            o.addProperty("isSign", num(r, "day") <= days ? "0" : "1");
            rules.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("isSign", today ? "0" : "1");
        d.addProperty("signDays", days);
        d.addProperty("currentScore", total);
        d.add("ruleAppVoList", rules);
        return Reply.ok(d);
    }

    private static String sign(Req req) {
        JsonObject me = right(req);
        List<JsonObject> list = signs(uid(me));
        if (!list.isEmpty() && Store.str(list.get(0), "createTime").startsWith(day(0))) throw Reply.err("今天已签到，请明天再来");
        int d = streak(list) % 7 + 1;
        JsonObject rule = null;
        for (JsonObject r : Store.rows("manSignRules")) if ((int) num(r, "day") == d) rule = r;
        JsonObject o = new JsonObject();
        o.addProperty("userCuid", uid(me));
        o.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("day", d);
        o.addProperty("score", num(rule, "score"));
        Store.table("manSignRecords").add(o);
        return Reply.ok("签到成功", null);
    }

    private static String signList(Req req) {
        JsonObject me = right(req);
        String month = req.param("monthDate").length() >= 7 ? req.param("monthDate").substring(0, 7) : now("yyyy-MM");
        JsonArray arr = new JsonArray();
        for (JsonObject o : signs(uid(me))) {
            if (!Store.str(o, "createTime").startsWith(month)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("createTime", Store.str(o, "createTime"));
            s.addProperty("day", (int) num(o, "day"));
            arr.add(s);
        }
        return Reply.ok(arr);
    }

    // ---------- 画像报告 PDF ----------
    private static String pdfPath(String user) {
        return "file/manjuage/report/portrait_" + user + ".pdf";
    }

    private static String pdfUrl(Req req) {
        String user = student(req, req.param("userCuid"));
        if (enrolments(user).isEmpty()) throw Reply.err("您当前还未生成报告");
        return Reply.ok("操作成功", pdfPath(user));
    }

    /** 按学生当前成绩生成的一页 PDF（ASCII 文本） */
    private static String reportPdf(Req req, String user) {
        List<String> lines = new ArrayList<>();
        lines.add("ThreeBook talent evaluation - portrait report");
        lines.add("Student " + user + "  generated " + now("yyyy-MM-dd HH:mm"));
        for (JsonObject e : enrolments(user)) {
            String am = Store.str(e, "appraisalMajorCuid");
            lines.add("Major " + am + "  score " + majorScore(user, am));
            for (JsonObject j : jobs(am)) lines.add("  Job " + Store.str(j, "appraisalJobsCuid") + "  score " + jobScore(user, Store.str(j, "appraisalJobsCuid")));
        }
        return pdf(lines);
    }

    /** 一页 PDF，每行一段 ASCII 文本 */
    static String pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String l : lines) text.append("(").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.US_ASCII).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offs = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offs.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }

    // ---------- 教师 ----------
    private static List<JsonObject> myClasses(JsonObject t) {
        return Store.rows("manClasses", o -> Store.str(o, "teacherCuid").equals(uid(t)));
    }

    private static JsonObject myClass(JsonObject t, String classCuid) {
        for (JsonObject c : myClasses(t)) if (Store.str(c, "cuid").equals(classCuid)) return c;
        throw Reply.err("无权查看该班级");
    }

    private static List<JsonObject> classStudentRows(String classCuid) {
        return Store.rows("manStudents", o -> Store.str(o, "classCuid").equals(classCuid));
    }

    private static String teacherClasses(Req req) {
        JsonObject t = teacher(req);
        JsonArray arr = new JsonArray();
        for (JsonObject c : myClasses(t)) {
            JsonObject o = new JsonObject();
            o.addProperty("classCuid", Store.str(c, "cuid"));
            o.addProperty("className", Store.str(c, "name"));
            o.addProperty("studentNum", classStudentRows(Store.str(c, "cuid")).size());
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    private static String teacherMajors(Req req) {
        JsonObject t = teacher(req);
        Set<String> seen = new LinkedHashSet<>();
        JsonArray arr = new JsonArray();
        for (JsonObject c : myClasses(t)) {
            if (!seen.add(Store.str(c, "majorCuid"))) continue;
            JsonObject m = majorOf("majorCuid", Store.str(c, "majorCuid"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"appraisalMajorCuid", "majorCuid", "majorName"}) o.addProperty(k, Store.str(m, k));
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    private static String jobsDic(Req req) {
        right(req);
        JsonArray arr = new JsonArray();
        for (JsonObject j : jobs(req.param("appraisalMajorId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("cuid", Store.str(j, "appraisalJobsCuid"));
            o.addProperty("name", Store.str(j, "jobsName"));
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    private static String skillDic(Req req) {
        right(req);
        JsonArray arr = new JsonArray();
        for (JsonObject k : skills(req.param("appraisalJobsId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(k, "skillName"));
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    private static String classDic(Req req) {
        JsonObject t = teacher(req);
        JsonArray arr = new JsonArray();
        for (JsonObject c : myClasses(t)) {
            if (!req.param("majorCuid").isEmpty() && !Store.str(c, "majorCuid").equals(req.param("majorCuid"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cuid", Store.str(c, "cuid"));
            o.addProperty("name", Store.str(c, "name"));
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    private static JsonObject studentRow(JsonObject s, JsonObject m, double score) {
        JsonObject o = new JsonObject();
        o.addProperty("userCuid", Store.str(s, "userCuid"));
        o.addProperty("studentName", Store.str(s, "studentName"));
        o.addProperty("studentNo", Store.str(s, "studentNo"));
        o.addProperty("majorCuid", Store.str(m, "majorCuid"));
        o.addProperty("majorName", Store.str(m, "majorName"));
        o.addProperty("score", score);
        return o;
    }

    private static String classStudents(Req req) {
        JsonObject t = teacher(req);
        myClass(t, req.param("classCuid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : classStudentRows(req.param("classCuid"))) {
            JsonObject m = majorOf("appraisalMajorCuid", Store.str(s, "appraisalMajorCuid"));
            list.add(studentRow(s, m, majorScore(Store.str(s, "userCuid"), Store.str(s, "appraisalMajorCuid"))));
        }
        return page(list, req, "result");
    }

    /** 班级 + 专业下的学生（教师须带该班） */
    private static List<JsonObject> scope(Req req, JsonObject[] major) {
        JsonObject t = teacher(req);
        JsonObject c = myClass(t, req.param("classCuid"));
        major[0] = majorOf("majorCuid", req.param("majorCuid").isEmpty() ? Store.str(c, "majorCuid") : req.param("majorCuid"));
        String am = Store.str(major[0], "appraisalMajorCuid");
        return Store.rows("manStudents", o -> Store.str(o, "classCuid").equals(Store.str(c, "cuid")) && Store.str(o, "appraisalMajorCuid").equals(am));
    }

    /** 各岗位人数：评价统计（优秀 ≥90 / 合格 60~90 / 薄弱 <60）或达标人数（≥60） */
    private static String jobStats(Req req, boolean reached) {
        JsonObject[] m = new JsonObject[1];
        List<JsonObject> students = scope(req, m);
        JsonArray arr = new JsonArray();
        for (JsonObject j : jobs(Store.str(m[0], "appraisalMajorCuid"))) {
            int ex = 0, ok = 0, low = 0;
            for (JsonObject s : students) {
                double sc = jobScore(Store.str(s, "userCuid"), Store.str(j, "appraisalJobsCuid"));
                if (sc >= 90) ex++; else if (sc >= 60) ok++; else low++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("appraisalJobsId", Store.str(j, "appraisalJobsCuid"));
            o.addProperty("appraisalMajorId", Store.str(j, "appraisalMajorCuid"));
            o.addProperty("jobsCuid", Store.str(j, "jobsCuid"));
            o.addProperty("jobsName", Store.str(j, "jobsName"));
            if (reached) {
                o.addProperty("studentNum", ex + ok);
            } else {
                o.addProperty("totalNum", students.size());
                o.addProperty("excellentNum", ex);
                o.addProperty("centerNum", ok);
                o.addProperty("generallyNum", low);
            }
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    /** 岗位下的学生及得分，按得分从高到低；qualified：评价系统 1 优秀 / 2 合格 / 3 一般，达标名单 1 达标（不指定岗位时取最高岗位得分） */
    private static String jobStudents(Req req, boolean reached) {
        JsonObject[] m = new JsonObject[1];
        List<JsonObject> students = scope(req, m);
        String job = req.param("appraisalJobsId"), q = req.param("qualified");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : students) {
            String u = Store.str(s, "userCuid");
            double sc = 0;
            if (!job.isEmpty()) sc = jobScore(u, job);
            else for (JsonObject j : jobs(Store.str(m[0], "appraisalMajorCuid"))) sc = Math.max(sc, jobScore(u, Store.str(j, "appraisalJobsCuid")));
            boolean in = reached ? (!"1".equals(q) || sc >= 60)
                    : q.isEmpty() || ("1".equals(q) && sc >= 90) || ("2".equals(q) && sc >= 60 && sc < 90) || ("3".equals(q) && sc < 60);
            if (in) list.add(studentRow(s, m[0], sc));
        }
        list.sort((a, b) -> Double.compare(num(b, "score"), num(a, "score")));
        return page(list, req, "result");
    }
}
