package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 竞赛中心（competitionapi/）：竞赛 matches，状态由比赛起止时间与当前时间算出：1 进行中、2 筹备中、3 已结束。 */
public final class MatchRoutes {

    public static void register() {
        StubServer.route("competitionapi/getCompHome", MatchRoutes::list);
        StubServer.route("competitionapi/getCompList", MatchRoutes::detail);
    }

    static int state(JsonObject m) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (now.compareTo(Store.str(m, "startTime")) < 0) return 2;
        return now.compareTo(Store.str(m, "endTime")) > 0 ? 3 : 1;
    }

    private static String list(Req req) {
        int state = req.intParam("dsState", 0);
        if (state < 1 || state > 3) throw Reply.err("竞赛状态有误");
        List<JsonObject> rows = Store.rows("matches", m -> state(m) == state);
        rows.replaceAll(m -> copy(m, "cuid", "name", "dsBanner", "dsDescribe", "regisStarttime", "regisEndtime"));
        return Reply.page(rows, req);
    }

    private static String detail(Req req) {
        JsonObject m = Store.find("matches", "cuid", req.param("cuid"));
        if (m == null) throw Reply.err("竞赛不存在");
        return Reply.ok(copy(m, "cuid", "name", "dsBanner", "dsOrganize", "noticeImg", "prizeImg", "proImg", "processImg"));
    }

    private static JsonObject copy(JsonObject m, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, m.get(k));
        return o;
    }
}
