package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络版直播（zhiboapi/）：分类 livemodules、直播 liveshows（LiveShowBean）、占位背景 livebg、观看者 liveviewers、
 * 聊天记录 livechats（StompMessageGotBean，content/nickName 为 URL 编码）。聊天的 WebSocket 见 LiveSocket。
 */
public final class LiveRoutes {

    public static void register() {
        StubServer.route("zhiboapi/query_module", req -> Reply.ok(list("livemodules")));
        StubServer.route("zhiboapi/query_module_preview", req -> Reply.ok(list("livebg")));
        StubServer.route("zhiboapi/query_module_video", LiveRoutes::videos);
        StubServer.route("zhiboapi/save_zhibo_user", LiveRoutes::viewer);
        StubServer.route("zhiboapi/chat_record", LiveRoutes::chatRecord);
        StubServer.route("zhiboapi/video/save_chat", LiveRoutes::saveChat);
        StubServer.route("zhiboapi/connect/websocket", req -> {
            req.user();
            throw Reply.redirect("http://127.0.0.1:" + LiveSocket.port() + "/zhiboapi/connect/websocket?token=" + req.param("token"));
        });
    }

    private static List<JsonElement> list(String table) {
        return new ArrayList<>(Store.rows(table));
    }

    private static String videos(Req req) {
        req.user();
        String module = req.param("moduleCuid");
        return Reply.page(new ArrayList<>(Store.rows("liveshows", o -> module.isEmpty() || Store.str(o, "moduleCuid").equals(module))), req);
    }

    private static String viewer(Req req) {
        JsonObject u = req.user();
        if (Store.rows("liveviewers", o -> Store.str(o, "userCuid").equals(Store.str(u, "userid"))).isEmpty()) {
            JsonObject v = new JsonObject();
            v.addProperty("userCuid", Store.str(u, "userid"));
            v.addProperty("createTime", ResourceRoutes.now());
            Store.table("liveviewers").add(v);
        }
        return Reply.ok("操作成功", null);
    }

    /** 第 1 页为最近的 pageSize 条，每页内按时间先后 */
    private static String chatRecord(Req req) {
        req.user();
        String video = req.param("video");
        List<JsonObject> all = Store.rows("livechats", o -> Store.str(o, "video").equals(video));
        List<JsonElement> newest = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) newest.add(all.get(i));
        int size = Math.max(1, req.intParam("pageSize", 15)), from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
        List<JsonElement> page = new ArrayList<>();
        for (int i = Math.min(newest.size(), from + size) - 1; i >= from; i--) page.add(newest.get(i));
        JsonObject data = new JsonObject();
        data.add("data", new com.google.gson.Gson().toJsonTree(page));
        data.addProperty("totalCount", all.size());
        data.addProperty("totalPages", (all.size() + size - 1) / size);
        return Reply.ok(data);
    }

    /** 发言者的 App 收到自己的消息后把它存入记录（data 为 MESSAGE 的内容） */
    private static String saveChat(Req req) {
        JsonObject u = req.user();
        JsonObject m = JsonParser.parseString(req.param("data")).getAsJsonObject();
        if (!Store.str(m, "userCuid").equals(Store.str(u, "userid"))) throw Reply.err("只能保存自己的发言");
        if (Store.str(m, "content").trim().isEmpty()) throw Reply.err("发送消息不可为空！");
        Store.table("livechats").add(m);
        return Reply.ok("操作成功", null);
    }
}
