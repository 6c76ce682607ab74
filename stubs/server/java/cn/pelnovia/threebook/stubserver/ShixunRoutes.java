package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 校园版实训中心：仿真实训（fzsxtypes/fzsx/fzsxtasks，buyers 为已购学校）、工艺实训（gysxtypes/gysx/gysxtasks）、
 * 管理实训（glsx 按 parentCuid 成树，glsxtasks 为各校按等级与专业类型发布的任务）。
 */
public final class ShixunRoutes {

    public static void register() {
        StubServer.route("operateapi/query_simulation_block_hierarchy_list", req -> Reply.ok(rows("fzsxtypes", req, o -> true)));
        StubServer.route("simapi/get_pc_simulation_college_page", ShixunRoutes::fzsxPage);
        StubServer.route("simapi/get_app_simulation_by_id", req -> {
            JsonObject o = fzsx(req).deepCopy();
            o.remove("catalogue");
            return Reply.ok(o);
        });
        StubServer.route("simapi/get_pc_college_simulation_product_tree", ShixunRoutes::catalogue);
        StubServer.route("simapi/get_college_student_simulation_train_page", req -> {
            JsonObject s = fzsx(req, req.param("simulationCuid"));
            String college = Store.str(ScHomeRoutes.user(req), "college");
            return Reply.page(Store.rows("fzsxtasks", o -> Store.str(o, "simulationCuid").equals(Store.str(s, "cuid"))
                    && Store.str(o, "college").equals(college)), req);
        });
        StubServer.route("practicaltrainapi/query_category_dic", req -> Reply.ok(rows("gysxtypes", req, o -> true)));
        StubServer.route("practicaltrainapi/query_prEvaluation_list", req -> {
            String cat = req.param("category"), name = req.param("name");
            return Reply.page(ScHomeRoutes.ofCollege("gysx", ScHomeRoutes.user(req), o -> (cat.isEmpty() || Store.str(o, "category").equals(cat))
                    && (name.isEmpty() || Store.str(o, "name").contains(name))), req);
        });
        StubServer.route("practicaltrainapi/query_prEvaluation_id", req -> Reply.ok(gysx(req, req.param("cuid")).deepCopy()));
        StubServer.route("practicaltrainapi/query_prTrainTask_list", req -> {
            JsonObject g = gysx(req, req.param("evaluationCuid"));
            String me = Store.str(ScHomeRoutes.user(req), "userid");
            return Reply.page(Store.rows("gysxtasks", o -> Store.str(o, "evaluationCuid").equals(Store.str(g, "cuid"))
                    && Store.str(o, "userCuid").equals(me)), req);
        });
        StubServer.route("questionapi/get_case_classes", req -> Reply.ok(rows("glsx", req, o -> Store.str(o, "parentCuid").equals(req.param("parentCuid"))
                && Store.str(o, "classLevel").equals(req.param("classLevel")) && Store.str(o, "specType").equals(req.param("specType")))));
        StubServer.route("questionapi/get_my_exam_by_college", req -> {
            String college = Store.str(ScHomeRoutes.user(req), "college");
            if (!req.param("college").isEmpty() && !req.param("college").equals(college)) throw Reply.err("学校信息不符");
            return Reply.page(Store.rows("glsxtasks", o -> Store.str(o, "college").equals(college)
                    && Store.str(o, "classLevel").equals(req.param("classLevel")) && Store.str(o, "specType").equals(req.param("specType"))), req);
        });
    }

    private static JsonArray rows(String table, Req req, java.util.function.Predicate<JsonObject> f) {
        return ScHomeRoutes.copy(ScHomeRoutes.ofCollege(table, ScHomeRoutes.user(req), f));
    }

    private static boolean bought(JsonObject s, JsonObject u) {
        return s.getAsJsonArray("buyers").toString().contains("\"" + Store.str(u, "college") + "\"");
    }

    /** 仿真实训分页：type 分类、name 关键字；isBuy 1 表示本校已购 */
    private static String fzsxPage(Req req) {
        JsonObject u = ScHomeRoutes.user(req);
        String type = req.param("type"), name = req.param("name");
        List<JsonObject> list = Store.rows("fzsx", o -> (type.isEmpty() || Store.str(o, "type").equals(type)) && (name.isEmpty() || Store.str(o, "name").contains(name)));
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject s : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"cuid", "name", "thumbnail", "updateTime", "version"}) o.addProperty(k, Store.str(s, k));
            o.addProperty("isBuy", bought(s, u) ? "1" : "0");
            out.add(o);
        }
        return Reply.page(out, req);
    }

    private static JsonObject fzsx(Req req) {
        return fzsx(req, req.param("cuid"));
    }

    private static JsonObject fzsx(Req req, String cuid) {
        ScHomeRoutes.user(req);
        JsonObject s = Store.find("fzsx", "cuid", cuid);
        if (s == null) throw Reply.err("该仿真实训不存在");
        return s;
    }

    /** 仿真目录：未购学校各节点 isbuy 为 0 */
    private static String catalogue(Req req) {
        JsonObject s = fzsx(req, req.param("simulationCuid"));
        String tree = s.getAsJsonArray("catalogue").toString().replace("\"isbuy\":1", "\"isbuy\":" + (bought(s, ScHomeRoutes.user(req)) ? 1 : 0));
        return Reply.ok(com.google.gson.JsonParser.parseString(tree));
    }

    private static JsonObject gysx(Req req, String cuid) {
        for (JsonObject g : ScHomeRoutes.ofCollege("gysx", ScHomeRoutes.user(req), o -> Store.str(o, "cuid").equals(cuid))) return g;
        throw Reply.err("该工艺实训不存在");
    }
}
