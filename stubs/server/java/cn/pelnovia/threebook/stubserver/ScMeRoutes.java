package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 校园版“我的”：我的考试（学生成绩/教师班级考试）、近期学习与课程收藏、资源收藏、积分与记录、
 * 校园消息、个人信息与账号安全（改密码、实名认证、注销）。
 * 表：scclasses（教师班级，人数为 scclassmembers 中在班的成员）、scexams、scexamscores、scexamparts、scexamlogs、sclearnrecords、sccoursecollects、
 * screscollects、scorenotes（ruleType 1 获得 / 2 消费）、scorerecharges、scmessages。
 */
public final class ScMeRoutes {

    public static void register() {
        StubServer.route("collegeapi/get_teacher_college_class_page", ScMeRoutes::teacherClasses);
        StubServer.route("examapi/app_query_score", ScMeRoutes::myScores);
        StubServer.route("examapi/query_bundle_by_examCuid", req -> Reply.page(Store.rows("scexamparts", o -> is(o, "examCuid", req.param("examCuid"))), req));
        StubServer.route("examapi/query_examLog_by_productCode", ScMeRoutes::examLog);
        StubServer.route("examapi/query_exam_by_class", ScMeRoutes::classExams);
        StubServer.route("examapi/query_score_by_examCuid", ScMeRoutes::examScores);
        StubServer.route("trainapi/college_app_query_learnRecord", req -> Reply.page(mine("sclearnrecords", req.scUser()), req));
        StubServer.route("trainapi/college_app_remove_learnrecord", ScMeRoutes::removeLearnRecord);
        StubServer.route("trainapi/college_app_collectioned_v2", ScMeRoutes::courseCollect);
        StubServer.route("shareapi/pc_college_share_collection_list", req -> Reply.page(mine("screscollects", req.scUser()), req));
        StubServer.route("shareapi/pc_college_collection", ScMeRoutes::resCollect);
        StubServer.route("scoreapi/query_user_current_score", ScMeRoutes::currentScore);
        StubServer.route("scoreapi/query_user_score_notes", ScMeRoutes::scoreNotes);
        StubServer.route("scoreapi/query_user_score_recharge", req -> Reply.page(mine("scorerecharges", req.anyUser()), req));
        StubServer.route("pushapi/college_query_push_history", ScMeRoutes::messages);
        StubServer.route("pushapi/college_modify_state", ScMeRoutes::messageState);
        StubServer.route("userapi/update_college_password", ScMeRoutes::changePassword);
        StubServer.route("userapi/update_college_userinfo", ScMeRoutes::updateUserInfo);
        StubServer.route("userapi/upload_college_userheadimg", ScMeRoutes::uploadHead);
        StubServer.route("userapi/app_authentication", ScMeRoutes::certification);
        StubServer.route("userapi/account_logout_college", ScMeRoutes::unregister);
    }

    private static boolean is(JsonObject o, String key, String value) {
        return Store.str(o, key).equals(value);
    }

    private static String id(JsonObject u) {
        return Store.str(u, "userid");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 当前用户的记录，按 createTime 新到旧 */
    private static List<JsonObject> mine(String table, JsonObject u) {
        List<JsonObject> list = Store.rows(table, o -> is(o, "userid", id(u)));
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createTime")).reversed());
        return list;
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    // ---------- 我的考试 ----------

    private static JsonObject teacherClass(JsonObject teacher, String cuid) {
        JsonObject c = Store.find("scclasses", "cuid", cuid);
        if (c == null || !is(c, "teacherid", id(teacher))) throw Reply.err("班级不存在或不属于您");
        return c;
    }

    private static String teacherClasses(Req req) {
        JsonObject u = req.scUser();
        if (u.get("userType").getAsInt() != 1) throw Reply.err("仅教师可查看班级");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mineBy("scclasses", "teacherid", u)) {
            if (!Store.str(c, "className").contains(req.param("className"))) continue;
            JsonObject o = copy(c, "cuid", "className", "createTime");
            o.addProperty("currentNumber", Store.rows("scclassmembers", m -> is(m, "classCuid", Store.str(c, "cuid")) && is(m, "state", "1")).size());
            list.add(o);
        }
        return Reply.page(list, req);
    }

    private static List<JsonObject> mineBy(String table, String key, JsonObject u) {
        return Store.rows(table, o -> is(o, key, id(u)));
    }

    private static String myScores(Req req) {
        JsonObject u = req.scUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : mine("scexamscores", u)) {
            JsonObject e = Store.find("scexams", "cuid", Store.str(s, "examCuid"));
            if (e == null) continue;
            JsonObject o = copy(s, "examCuid", "scores", "studentStart", "studentEnd");
            o.addProperty("examName", Store.str(e, "name"));
            o.add("examType", e.get("examType"));
            o.add("duration", e.get("duration"));
            o.add("totalScores", e.get("totalScores"));
            list.add(o);
        }
        return Reply.page(list, req);
    }

    /** 学生在某考试某实训模块的操作日志；无日志时 data 为 null */
    private static String examLog(Req req) {
        JsonObject u = req.scUser();
        if (req.param("examCuid").isEmpty() || req.param("productCode").isEmpty()) throw Reply.err("参数有误");
        for (JsonObject o : mine("scexamlogs", u)) {
            if (is(o, "examCuid", req.param("examCuid")) && is(o, "productCode", req.param("productCode"))) {
                JsonObject r = o.deepCopy();
                r.remove("userid");
                r.addProperty("userCuid", id(u));
                r.addProperty("userName", Store.str(u, "name"));
                return Reply.ok(r);
            }
        }
        return Reply.ok("未查询到操作日志", null);
    }

    private static String classExams(Req req) {
        teacherClass(req.scUser(), req.param("classCuid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Store.rows("scexams", o -> is(o, "classCuid", req.param("classCuid")))) {
            list.add(copy(e, "cuid", "name", "examType", "startTime", "summary"));
        }
        return Reply.page(list, req);
    }

    /** 某考试全部学生成绩，按总分排名 */
    private static String examScores(Req req) {
        JsonObject e = Store.find("scexams", "cuid", req.param("examCuid"));
        if (e == null) throw Reply.err("考试不存在");
        teacherClass(req.scUser(), Store.str(e, "classCuid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Store.rows("scexamscores", o -> is(o, "examCuid", req.param("examCuid")))) {
            JsonObject st = Store.find("scusers", "userid", Store.str(s, "userid"));
            JsonObject o = copy(s, "cuid", "examCuid", "createTime", "usetimeAll");
            o.addProperty("userCuid", Store.str(s, "userid"));
            o.addProperty("userName", st == null ? "" : Store.str(st, "name"));
            o.addProperty("scoreAll", s.get("scores").getAsDouble());
            list.add(o);
        }
        list.sort(Comparator.comparingDouble((JsonObject o) -> o.get("scoreAll").getAsDouble()).reversed());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("rankAll", i + 1);
            list.get(i).addProperty("rankClass", i + 1);
        }
        return Reply.page(list, req);
    }

    // ---------- 我的课程、资源收藏 ----------

    /** actionType 1 删除 cuids（逗号分隔）所指记录，2 删除全部 */
    private static String removeLearnRecord(Req req) {
        JsonObject u = req.scUser();
        List<String> cuids = Arrays.asList(req.param("cuids").split(","));
        if ("1".equals(req.param("actionType")) && req.param("cuids").isEmpty()) throw Reply.err("请选择要删除的记录");
        if (!"1".equals(req.param("actionType")) && !"2".equals(req.param("actionType"))) throw Reply.err("参数有误");
        boolean all = "2".equals(req.param("actionType"));
        int n = remove("sclearnrecords", o -> is(o, "userid", id(u)) && (all || cuids.contains(Store.str(o, "cuid"))));
        if (n == 0) throw Reply.err("记录不存在");
        return Reply.ok("删除成功", null);
    }

    private static int remove(String table, java.util.function.Predicate<JsonObject> p) {
        JsonArray t = Store.table(table);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (p.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    /** 课程的展示信息：从校园版课程表 sccourses 取（cuid 或 courseCuid） */
    private static JsonObject course(String cuid) {
        JsonObject c = Store.find("sccourses", "cuid", cuid);
        return c != null ? c : Store.find("sccourses", "courseCuid", cuid);
    }

    /** action 1 是否已收藏（data 0/1），2 收藏，3 取消收藏，4 收藏列表 */
    private static String courseCollect(Req req) {
        JsonObject u = req.scUser();
        String cuid = req.param("cuid");
        java.util.function.Predicate<JsonObject> same = o -> is(o, "userid", id(u)) && is(o, "courseCuid", cuid);
        switch (req.param("action")) {
            case "1":
                return Reply.ok(Store.rows("sccoursecollects", same).isEmpty() ? 0 : 1);
            case "2": {
                if (!Store.rows("sccoursecollects", same).isEmpty()) throw Reply.err("您已收藏过该课程");
                JsonObject c = course(cuid);
                if (c == null) throw Reply.err("课程不存在");
                JsonObject o = copy(c, "name", "thumbnail", "summary");
                if (!o.has("thumbnail")) o.addProperty("thumbnail", Store.str(c, "appImage"));
                o.addProperty("cuid", Store.newId("cc"));
                o.addProperty("userid", id(u));
                o.addProperty("courseCuid", cuid);
                o.addProperty("progress", 0);
                o.addProperty("createTime", now());
                Store.table("sccoursecollects").add(o);
                return Reply.ok("收藏成功", null);
            }
            case "3":
                if (remove("sccoursecollects", same) == 0) throw Reply.err("您未收藏该课程");
                return Reply.ok("取消收藏成功", null);
            case "4":
                return Reply.page(mine("sccoursecollects", u), req);
            default:
                throw Reply.err("参数有误");
        }
    }

    /** action 0 取消收藏、1 收藏资源 id */
    private static String resCollect(Req req) {
        JsonObject u = req.scUser();
        String rid = req.param("id");
        java.util.function.Predicate<JsonObject> same = o -> is(o, "userid", id(u)) && is(o, "courseCuid", rid);
        if ("0".equals(req.param("action"))) {
            if (remove("screscollects", same) == 0) throw Reply.err("您未收藏该资源");
            return Reply.ok("操作成功", null);
        }
        if (!"1".equals(req.param("action"))) throw Reply.err("参数有误");
        if (!Store.rows("screscollects", same).isEmpty()) throw Reply.err("您已收藏过该资源");
        JsonObject r = Store.find("scresources", "cuid", rid);
        if (r == null) throw Reply.err("资源不存在");
        JsonObject o = new JsonObject();
        o.addProperty("cuid", Store.newId("rc"));
        o.addProperty("userid", id(u));
        o.addProperty("courseCuid", rid);
        o.addProperty("resName", Store.str(r, "resName"));
        o.addProperty("picUrl", Store.str(r, "picUrl"));
        o.addProperty("fileType", Store.str(r, "fileType"));
        o.addProperty("createTime", now());
        Store.table("screscollects").add(o);
        return Reply.ok("操作成功", null);
    }

    // ---------- 积分、订单、支付 ----------

    /** 当前积分 = 获得 + 充值 - 消费 */
    static int score(JsonObject u) {
        int s = 0;
        for (JsonObject n : mine("scorenotes", u)) s += ("2".equals(Store.str(n, "ruleType")) ? -1 : 1) * n.get("score").getAsInt();
        for (JsonObject n : mine("scorerecharges", u)) s += n.get("score").getAsInt();
        return s;
    }

    /** 积分明细（ruleType 1 奖励 / 2 消费）：分页 data.data，同时按校园版实体给 success 与 data.result */
    private static String scoreNotes(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : mine("scorenotes", req.anyUser())) {
            if (!is(n, "ruleType", req.param("ruleType"))) continue;
            JsonObject o = copy(n, "cuid", "remark", "score", "createTime");
            o.addProperty("createTimeStr", Store.str(n, "createTime"));
            o.addProperty("serviceContent", Store.str(n, "remark"));
            o.addProperty("serviceType", is(n, "ruleType", "1") ? "奖励积分" : "积分消费");
            list.add(o);
        }
        JsonObject r = com.google.gson.JsonParser.parseString(Reply.page(list, req)).getAsJsonObject();
        r.addProperty("success", true);
        r.getAsJsonObject("data").add("result", r.getAsJsonObject("data").get("data"));
        return r.toString();
    }

    private static String currentScore(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("currentScore", score(req.anyUser()));
        return Reply.ok(o);
    }

    // ---------- 校园消息 ----------

    private static boolean has(JsonObject o, String key, String v) {
        return o.has(key) && o.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(v));
    }

    /** type 1 本校公告，type 2 我的消息；readers / deleted 记录已读、已删除的用户 */
    private static List<JsonObject> visible(JsonObject u, String type) {
        return Store.rows("scmessages", o -> is(o, "type", type) && !has(o, "deleted", id(u))
                && ("1".equals(type) ? is(o, "college", Store.str(u, "college")) : is(o, "userid", id(u))));
    }

    private static String messages(Req req) {
        JsonObject u = req.scUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : visible(u, req.param("type"))) {
            JsonObject m = copy(o, "cuid", "title", "content", "pushTime");
            m.addProperty("readIs", has(o, "readers", id(u)) ? 1 : 0);
            list.add(m);
        }
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "pushTime")).reversed());
        return Reply.page(list, req);
    }

    /** type 1 删除、2 标为已读；ids 逗号分隔 */
    private static String messageState(Req req) {
        JsonObject u = req.scUser();
        if (req.param("ids").isEmpty()) throw Reply.err("请选择消息!");
        String key = "1".equals(req.param("type")) ? "deleted" : "2".equals(req.param("type")) ? "readers" : null;
        if (key == null) throw Reply.err("参数有误");
        List<String> ids = Arrays.asList(req.param("ids").split(","));
        int n = 0;
        for (JsonObject o : Store.rows("scmessages", o -> ids.contains(Store.str(o, "cuid")))) {
            if (!visible(u, Store.str(o, "type")).contains(o)) continue;
            if (!o.has(key)) o.add(key, new JsonArray());
            if (!has(o, key, id(u))) o.getAsJsonArray(key).add(id(u));
            n++;
        }
        if (n == 0) throw Reply.err("消息不存在");
        return Reply.ok("deleted".equals(key) ? "删除成功" : "操作成功", null);
    }

    // ---------- 个人信息与账号安全 ----------

    /** 改密码：核对旧密码摘要；成功后令牌作废，须重新登录 */
    private static String changePassword(Req req) {
        JsonObject u = req.scUser();
        String oldpass = req.param("oldpass"), newpass = req.param("newpass");
        if (oldpass.isEmpty() || newpass.isEmpty()) throw Reply.err("请输入密码");
        if (!Store.str(u, "pwdhash").equalsIgnoreCase(oldpass)) throw Reply.err("旧密码错误");
        if (oldpass.equalsIgnoreCase(newpass)) throw Reply.err("新密码不能与旧密码相同");
        u.addProperty("pwdhash", newpass.toLowerCase());
        u.addProperty("token", "");
        return Reply.ok("密码修改成功", null);
    }

    private static String updateUserInfo(Req req) {
        JsonObject u = req.scUser();
        String nickname = req.param("nickname");
        if (nickname.isEmpty() || "暂无".equals(nickname)) throw Reply.err("请输入昵称");
        if (nickname.length() > 20) throw Reply.err("昵称不能超过20个字");
        String sex = req.param("sex");
        if (!sex.isEmpty() && !"0".equals(sex) && !"1".equals(sex)) throw Reply.err("性别有误");
        u.addProperty("nickname", nickname);
        for (String k : new String[]{"city", "autograph", "sex"}) {
            String v = req.param(k);
            if (!v.isEmpty() && !v.startsWith("暂无")) u.addProperty(k, v);
        }
        return Reply.ok("修改成功", UserRoutes.scUserJson(u));
    }

    /** 上传请求只带 token 头：先按校园版令牌找，再按网络版 */
    private static JsonObject tokenUser(Req req) {
        String t = !req.collegetoken.isEmpty() ? req.collegetoken : req.token;
        JsonObject u = t.isEmpty() || "null".equals(t) ? null : Store.find("scusers", "token", t);
        return u != null && Store.tokenValid(u) ? u : req.anyUser();
    }

    private static String uploadHead(Req req) {
        JsonObject u = tokenUser(req);
        if (Store.find("scusers", "userid", id(u)) != u) throw Reply.err("请使用校园版账号");
        u.addProperty("photo", MeRoutes.saveUpload(req, "file", "file/images/head/", u, "请选择图片"));
        return Reply.ok("上传成功", UserRoutes.scUserJson(u));
    }

    /** 实名认证（两版共用）：身份证正面 front、反面 back 两个文件，photoFront / photoBack 为它们的文件名；照片存下后才记为已认证 */
    private static String certification(Req req) {
        JsonObject u = tokenUser(req);
        if (!Store.str(u, "identitycard").isEmpty()) throw Reply.err("您已完成实名认证");
        Req.Upload front = req.files.get("front"), back = req.files.get("back");
        if (front == null || back == null || !front.filename.equals(req.param("photoFront")) || !back.filename.equals(req.param("photoBack"))) {
            throw Reply.err("请上传身份证正反面");
        }
        u.addProperty("idcardFront", MeRoutes.saveUpload(req, "front", "file/images/idcard/", u, "请上传身份证正反面"));
        u.addProperty("idcardBack", MeRoutes.saveUpload(req, "back", "file/images/idcard/", u, "请上传身份证正反面"));
        u.addProperty("identitycard", "1");
        return Reply.ok("认证成功", null);
    }

    private static String unregister(Req req) {
        JsonObject u = req.scUser();
        remove("scusers", o -> o == u);
        return Reply.ok("注销成功", null);
    }
}
