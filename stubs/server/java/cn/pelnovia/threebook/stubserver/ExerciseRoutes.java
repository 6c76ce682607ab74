package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 1+X 职业技能练习（questionapi/）：题库按等级与三级分类（exercats/exerquestions），答题记录 exerrecords（按 groupTime 分组成一次练习），
 * 错题 exerwrongs（答错加入、答对移除）、收藏 exercollects、笔记 exernotes，模拟考试 exermocks 与交卷记录 exermockrecords。
 * moduleType：1 顺序练习、2 每日一练、3 模拟考试、4 专项强化、5 收藏练习。
 */
public final class ExerciseRoutes {
    private static final String P = "questionapi/";

    public static void register() {
        StubServer.route(P + "get_app_classes_list", req -> Reply.ok(tree(uid(req), req.intParam("classLevel", 1), null)));
        StubServer.route(P + "query_question_by_level_cp", ExerciseRoutes::orderTest);
        StubServer.route(P + "query_question_by_level_practicenotes_cp", req -> ansCard(req, levelQs(req.intParam("level", 1)), "1", false));
        StubServer.route(P + "add_answer_record_cp", ExerciseRoutes::addRecord);
        StubServer.route(P + "query_question_record_cp", ExerciseRoutes::record);
        StubServer.route(P + "query_app_question_by_collection_v2", ExerciseRoutes::record);
        StubServer.route(P + "add_answer_mark_cp", ExerciseRoutes::addNote);
        StubServer.route(P + "del_all_record", ExerciseRoutes::delAll);
        StubServer.route(P + "get_app_collection_state", req -> Reply.ok(mine("exercollects", uid(req), req.param("questionCuid")) == null ? 0 : 1));
        StubServer.route(P + "add_app_collection", ExerciseRoutes::collect);
        StubServer.route(P + "add_q_collection", ExerciseRoutes::collect);
        StubServer.route(P + "get_app_collection_list", req -> markedTree(req, "exercollects"));
        StubServer.route(P + "get_app_practicenotes_list", req -> markedTree(req, "exerwrongs"));
        StubServer.route(P + "query_app_question_by_collection", req -> markedQs(req, "exercollects"));
        StubServer.route(P + "query_app_question_by_practicenotes", req -> markedQs(req, "exerwrongs"));
        StubServer.route(P + "add_college_question_answer", ExerciseRoutes::collAnswer);
        StubServer.route(P + "query_cat_level3_cp", ExerciseRoutes::dailyCats);
        StubServer.route(P + "query_question_by_everyday_cp", ExerciseRoutes::dailyTest);
        StubServer.route(P + "query_app_question_by_class", ExerciseRoutes::classTest);
        StubServer.route(P + "query_answer_cards_by_class", req -> ansCard(req, catQs(cat(req.param("classCuid"))), "4", true));
        StubServer.route(P + "query_error_question_history_cp_v2", ExerciseRoutes::sessionWrongs);
        StubServer.route(P + "query_answer_correct_rate", ExerciseRoutes::history);
        StubServer.route(P + "query_accumulative_and_total", ExerciseRoutes::numInfo);
        StubServer.route(P + "query_collection_question_cumulative_answer", ExerciseRoutes::collNumInfo);
        StubServer.route(P + "get_app_mock_exam_by_level", ExerciseRoutes::mockRule);
        StubServer.route(P + "get_app_mock_question", ExerciseRoutes::mockQuestions);
        StubServer.route(P + "submit_app_mock", ExerciseRoutes::mockSubmit);
        StubServer.route(P + "get_app_mock_result", req -> Reply.ok(report(lastMock(uid(req), req.param("testlibraryCuid"), ""))));
        StubServer.route(P + "get_app_mock_record", req -> Reply.ok(report(lastMock(uid(req), req.param("testlibraryCuid"), req.param("practiceTime")))));
        StubServer.route(P + "get_app_mock_exam_history_page", ExerciseRoutes::mockHistory);
    }

    // region 公共
    private static String uid(Req req) {
        JsonObject u = req.scUser();
        if (Store.str(u, "classType").equals("1") || Store.str(u, "userType").equals("1")) return Store.str(u, "userid");
        throw Reply.err("非1+X班级用户，无法访问");
    }

    private static boolean is(JsonObject o, String k, String v) {
        return Store.str(o, k).equals(v);
    }

    private static JsonObject cat(String cuid) {
        JsonObject c = Store.find("exercats", "cuid", cuid);
        if (c == null) throw Reply.err("该分类不存在");
        return c;
    }

    private static boolean under(String catCuid, String node) {
        for (JsonObject c = Store.find("exercats", "cuid", catCuid); c != null; c = Store.find("exercats", "cuid", Store.str(c, "parent"))) {
            if (is(c, "cuid", node)) return true;
        }
        return false;
    }

    private static List<JsonObject> levelQs(int level) {
        return Store.rows("exerquestions", q -> q.get("level").getAsInt() == level);
    }

    private static List<JsonObject> catQs(JsonObject cat) {
        return Store.rows("exerquestions", q -> under(Store.str(q, "classCuid"), Store.str(cat, "cuid")));
    }

    private static JsonObject question(String cuid) {
        JsonObject q = Store.find("exerquestions", "cuid", cuid);
        if (q == null) throw Reply.err("试题不存在");
        return q;
    }

    private static JsonObject mine(String table, String uid, String question) {
        for (JsonObject o : Store.rows(table)) if (is(o, "userCuid", uid) && is(o, "question", question)) return o;
        return null;
    }

    private static List<JsonObject> records(String uid, String module) {
        return Store.rows("exerrecords", r -> is(r, "userCuid", uid) && (module == null || is(r, "moduleType", module)));
    }

    private static JsonObject lastRecord(String uid, String question, String module) {
        JsonObject last = null;
        for (JsonObject r : records(uid, module)) if (is(r, "question", question)) last = r;
        return last;
    }

    /** 试题（QQuestionBean）：附本人对错次数、笔记、收藏与答题记录 */
    private static JsonObject qJson(JsonObject q, String uid) {
        JsonObject o = q.deepCopy();
        String cuid = Store.str(q, "cuid");
        int right = 0, wrong = 0;
        for (JsonObject r : records(uid, null)) {
            if (is(r, "question", cuid)) {
                if (is(r, "state", "1")) right++;
                else wrong++;
            }
        }
        o.addProperty("successNum", right);
        o.addProperty("errorNum", wrong);
        o.addProperty("questionImage", "");
        o.addProperty("questionVideo", "");
        o.addProperty("reserve1", Store.str(q, "classCuid"));
        o.addProperty("reserve2", mine("exercollects", uid, cuid) == null ? "0" : "1");
        o.add("recodebean", recode(uid, q, null));
        return o;
    }

    private static JsonObject recode(String uid, JsonObject q, String module) {
        String cuid = Store.str(q, "cuid");
        JsonObject rec = new JsonObject();
        JsonObject last = lastRecord(uid, cuid, module);
        if (last != null) {
            JsonObject n = new JsonObject();
            n.addProperty("cuid", Store.str(last, "cuid"));
            n.addProperty("classCuid", Store.str(last, "classCuid"));
            n.addProperty("questionbankCuid", cuid);
            n.addProperty("answerState", last.get("state").getAsInt());
            n.addProperty("userAnswers", Store.str(last, "answer"));
            n.addProperty("moduleType", last.get("moduleType").getAsInt());
            n.addProperty("type", q.get("type").getAsInt());
            n.addProperty("practiceSpent", Store.str(last, "time"));
            rec.add("practicenotes", n);
        }
        JsonObject mark = new JsonObject();
        JsonObject note = mine("exernotes", uid, cuid);
        int right = 0, wrong = 0;
        for (JsonObject r : records(uid, module)) {
            if (is(r, "question", cuid)) {
                if (is(r, "state", "1")) right++;
                else wrong++;
            }
        }
        mark.addProperty("mark", note == null ? "" : Store.str(note, "mark"));
        mark.addProperty("questionbankCuid", cuid);
        mark.addProperty("classCuid", Store.str(q, "classCuid"));
        mark.addProperty("userCuid", uid);
        mark.addProperty("level", q.get("level").getAsInt());
        mark.addProperty("rightCount", right);
        mark.addProperty("errorCount", wrong);
        rec.add("mark", mark);
        return rec;
    }

    /** 分页：返回 {totalCount,totalPages,data,result} 与本页 */
    private static JsonObject page(List<JsonObject> all, Req req, String uid) {
        int size = Math.max(1, req.intParam("pageSize", 10)), no = Math.max(1, req.intParam("pageNo", 1));
        JsonArray rows = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) rows.add(uid == null ? all.get(i) : qJson(all.get(i), uid));
        JsonObject p = new JsonObject();
        p.addProperty("totalCount", all.size());
        p.addProperty("totalPages", (all.size() + size - 1) / size);
        p.add("data", rows);
        p.add("result", rows);
        return p;
    }

    private static int lastNum(String uid, String module, List<JsonObject> qs) {
        int num = 0;
        for (JsonObject r : records(uid, module)) {
            for (JsonObject q : qs) if (is(q, "cuid", Store.str(r, "question"))) num = r.get("num").getAsInt();
        }
        return num;
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
    // endregion

    // region 分类树与练习
    /** 等级的分类树（scExerHomeListBean）；marks 非空时只留有标记题目的分支，currentNumber 为标记数 */
    private static JsonArray tree(String uid, int level, String marks) {
        JsonArray roots = new JsonArray();
        for (JsonObject c : Store.rows("exercats", c -> Store.str(c, "parent").isEmpty() && c.get("level").getAsInt() == level)) {
            JsonObject n = node(uid, c, marks);
            if (n != null) roots.add(n);
        }
        return roots;
    }

    private static JsonObject node(String uid, JsonObject c, String marks) {
        String cuid = Store.str(c, "cuid");
        JsonObject n = new JsonObject();
        n.addProperty("cuid", cuid);
        n.addProperty("uuid", cuid);
        n.addProperty("name", Store.str(c, "name"));
        List<JsonObject> qs = catQs(c);
        int done = 0;
        for (JsonObject q : qs) {
            String qc = Store.str(q, "cuid");
            if (marks == null ? lastRecord(uid, qc, "4") != null : mine(marks, uid, qc) != null) done++;
        }
        if (marks != null && done == 0) return null;
        n.addProperty("questionNumber", qs.size());
        n.addProperty("currentNumber", String.valueOf(done));
        JsonArray children = new JsonArray();
        for (JsonObject k : Store.rows("exercats", k -> is(k, "parent", cuid))) {
            JsonObject kn = node(uid, k, marks);
            if (kn != null) children.add(kn);
        }
        if (children.size() > 0) n.add("children", children);
        return n;
    }

    private static String orderTest(Req req) {
        String uid = uid(req);
        List<JsonObject> qs = levelQs(req.intParam("level", 1));
        JsonObject p = page(qs, req, uid);
        JsonObject d = new JsonObject();
        d.addProperty("num", lastNum(uid, "1", qs));
        d.add("qQuestionbanks", p.get("data"));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", qs.size());
        o.add("data", d);
        return Reply.ok(o);
    }

    /** 答题卡：每题本人在该模块最近一次的对错（1 对 2 错，未答为空） */
    private static String ansCard(Req req, List<JsonObject> qs, String module, boolean paged) {
        String uid = uid(req);
        List<JsonObject> cards = new ArrayList<>();
        int right = 0, wrong = 0;
        for (JsonObject q : qs) {
            JsonObject last = lastRecord(uid, Store.str(q, "cuid"), module);
            JsonObject c = new JsonObject();
            c.addProperty("questionCuid", Store.str(q, "cuid"));
            c.addProperty("answerState", last == null ? "" : Store.str(last, "state"));
            if (last != null && is(last, "state", "1")) right++;
            else if (last != null) wrong++;
            cards.add(c);
        }
        JsonObject d = new JsonObject();
        d.addProperty("right", right);
        d.addProperty("error", wrong);
        if (paged) {
            d.add("answerCards", page(cards, req, null));
            return Reply.ok(d);
        }
        d.add("answerCards", page(cards, req, null).get("data"));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", cards.size());
        o.add("data", d);
        return Reply.ok(o);
    }

    private static String addRecord(Req req) {
        String uid = uid(req);
        JsonObject q = question(req.param("question"));
        String state = req.param("state");
        if (!state.equals("1") && !state.equals("2")) throw Reply.err("答题状态有误");
        JsonObject r = new JsonObject();
        r.addProperty("cuid", Store.newId("xr"));
        r.addProperty("userCuid", uid);
        r.addProperty("question", Store.str(q, "cuid"));
        r.addProperty("classCuid", Store.str(q, "classCuid"));
        r.addProperty("moduleType", req.intParam("moduleType", 1));
        r.addProperty("level", q.get("level").getAsInt());
        r.addProperty("type", q.get("type").getAsInt());
        r.addProperty("answer", req.param("answer").replace(",", ""));
        r.addProperty("state", Integer.parseInt(state));
        r.addProperty("num", req.intParam("num", 0));
        r.addProperty("time", req.intParam("time", 0));
        r.addProperty("groupTime", Long.parseLong(req.param("groupTime").isEmpty() ? "0" : req.param("groupTime")));
        Store.table("exerrecords").add(r);
        markWrong(uid, q, state, req.intParam("moduleType", 1));
        return Reply.ok("答题记录已保存", null);
    }

    /** 答错加入错题本，答对移出 */
    private static void markWrong(String uid, JsonObject q, String state, int module) {
        JsonObject w = mine("exerwrongs", uid, Store.str(q, "cuid"));
        if (state.equals("1") && w != null) Store.table("exerwrongs").remove(w);
        if (state.equals("2") && w == null) {
            w = new JsonObject();
            w.addProperty("userCuid", uid);
            w.addProperty("question", Store.str(q, "cuid"));
            w.addProperty("classCuid", Store.str(q, "classCuid"));
            w.addProperty("level", q.get("level").getAsInt());
            w.addProperty("moduleType", module);
            w.addProperty("createTime", System.currentTimeMillis());
            Store.table("exerwrongs").add(w);
        }
    }

    private static String record(Req req) {
        String uid = uid(req);
        String module = req.param("moduleType");
        return Reply.ok(recode(uid, question(req.param("question")), module.isEmpty() ? null : module));
    }

    private static String addNote(Req req) {
        String uid = uid(req);
        JsonObject q = question(req.param("questionCuid"));
        JsonObject n = mine("exernotes", uid, Store.str(q, "cuid"));
        if (n == null) {
            n = new JsonObject();
            n.addProperty("userCuid", uid);
            n.addProperty("question", Store.str(q, "cuid"));
            Store.table("exernotes").add(n);
        }
        n.addProperty("mark", req.param("mark"));
        return Reply.ok("笔记已保存", null);
    }

    private static String delAll(Req req) {
        String uid = uid(req);
        String module = req.param("moduleType");
        int level = req.intParam("level", 1);
        for (JsonObject r : Store.rows("exerrecords", r -> is(r, "userCuid", uid) && is(r, "moduleType", module) && r.get("level").getAsInt() == level)) {
            Store.table("exerrecords").remove(r);
        }
        return Reply.ok("已清空答题记录", null);
    }

    private static String collect(Req req) {
        String uid = uid(req);
        JsonObject q = question(req.param("questionCuid"));
        JsonObject c = mine("exercollects", uid, Store.str(q, "cuid"));
        if ("2".equals(req.param("state"))) {
            if (c == null) throw Reply.err("该题未收藏");
            Store.table("exercollects").remove(c);
            return Reply.ok("已取消收藏", null);
        }
        if (c != null) throw Reply.err("该题已收藏");
        c = new JsonObject();
        c.addProperty("userCuid", uid);
        c.addProperty("question", Store.str(q, "cuid"));
        c.addProperty("classCuid", Store.str(q, "classCuid"));
        c.addProperty("level", q.get("level").getAsInt());
        c.addProperty("createTime", System.currentTimeMillis());
        Store.table("exercollects").add(c);
        return Reply.ok("收藏成功", null);
    }

    /** 错题本/收藏夹的分类树（scCollThreeListBean），today 为今日新增数，total 为总数 */
    private static String markedTree(Req req, String table) {
        String uid = uid(req);
        int level = req.intParam("classLevel", 1);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        int total = 0, today = 0;
        for (JsonObject m : Store.rows(table, m -> is(m, "userCuid", uid) && m.get("level").getAsInt() == level)) {
            total++;
            if (m.get("createTime").getAsLong() >= day.getTimeInMillis()) today++;
        }
        JsonObject o = new JsonObject();
        o.add("collections", tree(uid, level, table));
        o.addProperty("total", total);
        o.addProperty("today", today);
        return Reply.ok(o);
    }

    private static String markedQs(Req req, String table) {
        String uid = uid(req);
        String node = Store.str(cat(req.param("classCuid")), "cuid");
        List<JsonObject> qs = new ArrayList<>();
        Map<String, String> module = new LinkedHashMap<>();
        for (JsonObject m : Store.rows(table, m -> is(m, "userCuid", uid) && under(Store.str(m, "classCuid"), node))) {
            qs.add(question(Store.str(m, "question")));
            module.put(Store.str(m, "question"), m.has("moduleType") ? Store.str(m, "moduleType") : "5");
        }
        JsonObject p = page(qs, req, uid);
        for (JsonElement e : p.getAsJsonArray("data")) {
            JsonObject q = e.getAsJsonObject();
            q.addProperty("reserve1", module.get(Store.str(q, "cuid")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", 0);
        o.add("qQuestionbanks", p);
        return Reply.ok(o);
    }

    private static String collAnswer(Req req) {
        String uid = uid(req);
        JsonObject q = question(req.param("questionCuid"));
        if (mine("exercollects", uid, Store.str(q, "cuid")) == null) throw Reply.err("该题未收藏");
        String state = req.param("answerState");
        JsonObject r = new JsonObject();
        r.addProperty("cuid", Store.newId("xr"));
        r.addProperty("userCuid", uid);
        r.addProperty("question", Store.str(q, "cuid"));
        r.addProperty("classCuid", Store.str(q, "classCuid"));
        r.addProperty("moduleType", 5);
        r.addProperty("level", q.get("level").getAsInt());
        r.addProperty("type", q.get("type").getAsInt());
        r.addProperty("answer", req.param("userAnswer").replace(",", ""));
        r.addProperty("state", "1".equals(state) ? 1 : 2);
        r.addProperty("num", 0);
        r.addProperty("time", 0);
        r.addProperty("groupTime", 0L);
        Store.table("exerrecords").add(r);
        markWrong(uid, q, "1".equals(state) ? "1" : "2", 5);
        return Reply.ok("答题记录已保存", null);
    }

    /** 每日一练的题组：该等级的末级分类及题数 */
    private static String dailyCats(Req req) {
        uid(req);
        int level = req.intParam("level", 1);
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.rows("exercats", c -> c.get("level").getAsInt() == level)) {
            String cuid = Store.str(c, "cuid");
            if (!Store.rows("exercats", k -> is(k, "parent", cuid)).isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cuid", cuid);
            o.addProperty("name", Store.str(c, "name"));
            o.addProperty("count", catQs(c).size());
            o.addProperty("createTime", date(System.currentTimeMillis()).substring(0, 10));
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static String dailyTest(Req req) {
        String uid = uid(req);
        List<JsonObject> qs = catQs(cat(req.param("catID")));
        JsonObject d = new JsonObject();
        d.addProperty("num", 0);
        d.add("qQuestionbanks", page(qs, req, uid).get("data"));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", qs.size());
        o.add("data", d);
        return Reply.ok(o);
    }

    /** 专项强化：按分类分页，num 为上次答到的题号 */
    private static String classTest(Req req) {
        String uid = uid(req);
        List<JsonObject> qs = catQs(cat(req.param("classCuid")));
        JsonObject o = new JsonObject();
        o.addProperty("num", lastNum(uid, "4", qs));
        o.add("qQuestionbanks", page(qs, req, uid));
        return Reply.ok(o);
    }
    // endregion

    // region 报告与记录
    private static List<JsonObject> session(String uid, int level, String module, String group) {
        return Store.rows("exerrecords", r -> is(r, "userCuid", uid) && r.get("level").getAsInt() == level
                && is(r, "moduleType", module) && is(r, "groupTime", group));
    }

    private static String sessionWrongs(Req req) {
        String uid = uid(req);
        Map<String, JsonObject> wrong = new LinkedHashMap<>();
        for (JsonObject r : session(uid, req.intParam("level", 1), req.param("moduleType"), req.param("groupTime"))) {
            if (is(r, "state", "2")) wrong.put(Store.str(r, "question"), question(Store.str(r, "question")));
            else wrong.remove(Store.str(r, "question"));
        }
        return Reply.ok(page(new ArrayList<>(wrong.values()), req, uid));
    }

    /** 一次练习（同一 groupTime）的统计：scExerHistoryListBean */
    private static JsonObject summary(List<JsonObject> recs) {
        JsonObject f = recs.get(0);
        int right = 0, time = 0;
        for (JsonObject r : recs) {
            if (is(r, "state", "1")) right++;
            time += r.get("time").getAsInt();
        }
        int module = f.get("moduleType").getAsInt();
        String catName = Store.str(Store.find("exercats", "cuid", Store.str(f, "classCuid")), "name");
        JsonObject o = new JsonObject();
        o.addProperty("name", module == 1 ? "顺序练题" : module == 2 ? catName + "每日一练" : module == 4 ? catName + "专项强化练习" : "收藏题目练习");
        o.addProperty("groupTime", date(f.get("groupTime").getAsLong()));
        o.addProperty("level", f.get("level").getAsInt());
        o.addProperty("moduleType", module);
        o.addProperty("right", right);
        o.addProperty("total", recs.size());
        o.addProperty("correctRate", String.valueOf(Math.round(right * 100f / recs.size())));
        o.addProperty("useTime", time);
        o.addProperty("classCuid", Store.str(f, "classCuid"));
        o.addProperty("catId", module == 2 ? Store.str(f, "classCuid") : "");
        return o;
    }

    private static String history(Req req) {
        String uid = uid(req);
        int level = req.intParam("level", 1);
        if ("1".equals(req.param("single"))) {
            JsonArray one = new JsonArray();
            List<JsonObject> recs = session(uid, level, req.param("moduleType"), req.param("groupTime"));
            if (!recs.isEmpty()) one.add(summary(recs));
            return Reply.ok(one);
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject r : Store.rows("exerrecords", r -> is(r, "userCuid", uid) && r.get("level").getAsInt() == level && r.get("groupTime").getAsLong() > 0)) {
            groups.computeIfAbsent(Store.str(r, "moduleType") + "/" + Store.str(r, "groupTime"), k -> new ArrayList<>()).add(r);
        }
        List<JsonObject> list = new ArrayList<>();
        for (List<JsonObject> g : groups.values()) list.add(0, summary(g));
        return Reply.page(list, req);
    }

    private static JsonObject num(int current, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("total", total);
        return o;
    }

    /** 累计做题：该等级本模块答过的不同题数 / 题库总数 */
    private static String numInfo(Req req) {
        String uid = uid(req);
        List<JsonObject> qs = levelQs(req.intParam("level", 1));
        int done = 0;
        for (JsonObject q : qs) if (lastRecord(uid, Store.str(q, "cuid"), req.param("moduleType")) != null) done++;
        return Reply.ok(num(done, qs.size()));
    }

    private static String collNumInfo(Req req) {
        String uid = uid(req);
        String node = req.param("classCuid");
        List<JsonObject> colls = Store.rows("exercollects", c -> is(c, "userCuid", uid) && (node.isEmpty() || under(Store.str(c, "classCuid"), node)));
        int done = 0;
        for (JsonObject c : colls) if (lastRecord(uid, Store.str(c, "question"), "5") != null) done++;
        return Reply.ok(num(done, Math.max(1, colls.size())));
    }
    // endregion

    // region 模拟考试
    private static JsonObject mockByLevel(int level) {
        for (JsonObject m : Store.rows("exermocks")) if (m.get("level").getAsInt() == level) return m;
        throw Reply.err("当前等级暂无模拟考试");
    }

    private static JsonObject mockByLib(String lib) {
        JsonObject m = Store.find("exermocks", "testlibraryCuid", lib);
        if (m == null) throw Reply.err("试卷不存在");
        return m;
    }

    private static List<JsonObject> mockQs(JsonObject m, int type) {
        int level = m.get("level").getAsInt();
        return Store.rows("exerquestions", q -> q.get("level").getAsInt() == level && (type == 2 ? q.get("type").getAsInt() == 2 : q.get("type").getAsInt() != 2));
    }

    private static long startTime(JsonObject m) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, m.get("startDay").getAsInt());
        return c.getTimeInMillis();
    }

    private static String mockRule(Req req) {
        uid(req);
        JsonObject m = mockByLevel(req.intParam("level", 1));
        int single = mockQs(m, 1).size(), multiple = mockQs(m, 2).size();
        long start = startTime(m);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"examId", "examName", "testlibraryCuid", "duration", "singleScore", "multipleScore", "qualifiedScore"}) o.add(k, m.get(k));
        o.addProperty("testName", Store.str(m, "examName"));
        o.addProperty("startTime", start);
        o.addProperty("endTime", start + m.get("duration").getAsLong() * 60000);
        o.addProperty("nowTime", System.currentTimeMillis());
        o.addProperty("singleNumber", single);
        o.addProperty("multipleNumber", multiple);
        o.addProperty("topicsNumber", single + multiple);
        o.addProperty("totalScore", m.get("singleScore").getAsInt() + m.get("multipleScore").getAsInt());
        o.addProperty("isOpen", 1);
        o.addProperty("isShow", 1);
        o.addProperty("isTime", 1);
        return Reply.ok(o);
    }

    private static String mockQuestions(Req req) {
        String uid = uid(req);
        JsonObject m = mockByLib(req.param("testlibraryCuid"));
        long now = System.currentTimeMillis(), start = startTime(m);
        long duration = m.get("duration").getAsLong();
        if (now < start || duration > 0 && now > start + duration * 60000) throw Reply.err("不在考试时间内"); // 0 = no end
        JsonObject o = new JsonObject();
        int no = 0;
        for (int t = 1; t <= 2; t++) {
            JsonArray list = new JsonArray();
            for (JsonObject q : mockQs(m, t)) {
                JsonObject j = qJson(q, uid);
                j.addProperty("questionNo", ++no);
                list.add(j);
            }
            o.add(t == 1 ? "single" : "multiple", list);
        }
        return Reply.ok(o);
    }

    private static String mockSubmit(Req req) {
        String uid = uid(req);
        JsonObject m = mockByLib(req.param("testlibraryCuid"));
        JsonElement answers;
        try {
            answers = JsonParser.parseString(req.param("answers"));
        } catch (RuntimeException e) {
            throw Reply.err("答案格式有误");
        }
        if (!answers.isJsonArray()) throw Reply.err("答案格式有误");
        JsonArray list = new JsonArray();
        for (JsonElement e : answers.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("questionCuid", Store.str(a, "questionCuid"));
            s.addProperty("answer", Store.str(a, "answer").replace(",", "").trim());
            list.add(s);
        }
        JsonObject r = new JsonObject();
        r.addProperty("cuid", Store.newId("xk"));
        r.addProperty("userCuid", uid);
        r.addProperty("examId", Store.str(m, "examId"));
        r.addProperty("testlibraryCuid", Store.str(m, "testlibraryCuid"));
        r.addProperty("level", m.get("level").getAsInt());
        r.addProperty("practiceTime", date(System.currentTimeMillis()));
        r.addProperty("practiceSpent", req.param("practiceSpent"));
        r.add("answers", list);
        Store.table("exermockrecords").add(r);
        return Reply.ok("交卷成功", null);
    }

    private static JsonObject lastMock(String uid, String lib, String practiceTime) {
        JsonObject last = null;
        for (JsonObject r : Store.rows("exermockrecords", r -> is(r, "userCuid", uid) && is(r, "testlibraryCuid", lib))) {
            if (practiceTime.isEmpty() || is(r, "practiceTime", practiceTime)) last = r;
        }
        if (last == null) throw Reply.err("未查询到考试记录");
        return last;
    }

    /** 由交卷答案算出的考试报告（ExerPracticeReortBean） */
    private static JsonObject report(JsonObject rec) {
        JsonObject m = mockByLib(Store.str(rec, "testlibraryCuid"));
        Map<String, String> ans = new LinkedHashMap<>();
        for (JsonElement e : rec.getAsJsonArray("answers")) ans.put(Store.str(e.getAsJsonObject(), "questionCuid"), Store.str(e.getAsJsonObject(), "answer"));
        String uid = Store.str(rec, "userCuid");
        int score = 0, answered = 0, unanswered = 0, right = 0, total = 0;
        JsonObject o = new JsonObject();
        for (int t = 1; t <= 2; t++) {
            List<JsonObject> qs = mockQs(m, t);
            int each = qs.isEmpty() ? 0 : m.get(t == 1 ? "singleScore" : "multipleScore").getAsInt() / qs.size();
            JsonArray errs = new JsonArray();
            for (JsonObject q : qs) {
                total++;
                String a = ans.getOrDefault(Store.str(q, "cuid"), "");
                if (a.isEmpty()) unanswered++;
                else answered++;
                if (a.equals(Store.str(q, "answer"))) {
                    score += each;
                    right++;
                } else {
                    JsonObject j = qJson(q, uid);
                    j.addProperty("useranswer", a);
                    errs.add(j);
                }
            }
            o.add(t == 1 ? "singleError" : "multipleError", errs);
        }
        o.addProperty("score", score);
        o.addProperty("totalScore", m.get("singleScore").getAsInt() + m.get("multipleScore").getAsInt());
        o.addProperty("answerNumber", answered);
        o.addProperty("unansweredNumber", unanswered);
        o.addProperty("correctRate", total == 0 ? 0 : Math.round(right * 100f / total));
        o.addProperty("examTime", Integer.parseInt(Store.str(rec, "practiceSpent").isEmpty() ? "0" : Store.str(rec, "practiceSpent")));
        o.addProperty("correct", right);
        o.addProperty("total", total);
        return o;
    }

    private static String mockHistory(Req req) {
        String uid = uid(req);
        int level = req.intParam("level", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Store.rows("exermockrecords", r -> is(r, "userCuid", uid) && r.get("level").getAsInt() == level)) {
            JsonObject rep = report(r);
            JsonObject m = mockByLib(Store.str(r, "testlibraryCuid"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"examId", "testlibraryCuid", "practiceTime", "practiceSpent"}) o.add(k, r.get(k));
            o.addProperty("examName", Store.str(m, "examName"));
            o.add("duration", m.get("duration"));
            for (String k : new String[]{"score", "totalScore", "total", "correct", "correctRate"}) o.add(k, rep.get(k));
            list.add(0, o);
        }
        return Reply.page(list, req);
    }
    // endregion
}
