package cn.pelnovia.threebook.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 回复信封（kule_BaseBean）：{"status":0,"msg":"...","errorcode":"000000","data":...}；失败 status=1。
 * 分页（PagesDataBaseBean）：data = {"data":[...],"totalCount":n,"totalPages":m}，请求参数 pageNo（从 1 起）、pageSize。
 */
public final class Reply {
    public static final String SUCCESS = "000000";
    public static final String FAILED = "error";
    public static final String TOKENERROR = "100403";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** 处理器中 throw Reply.err(...) 直接结束并回复 */
    public static class Err extends RuntimeException {
        final String body;
        String location;

        Err(String body) {
            super(body);
            this.body = body;
        }
    }

    public static String ok(Object data) {
        return ok("操作成功", data);
    }

    public static String ok(String msg, Object data) {
        return envelope(0, msg, SUCCESS, data);
    }

    public static String fail(String msg) {
        return envelope(1, msg, FAILED, null);
    }

    public static String fail(String errorcode, String msg) {
        return envelope(1, msg, errorcode, null);
    }

    public static Err err(String msg) {
        return new Err(fail(msg));
    }

    /** 307 转到 location（如直播聊天的 WebSocket 转到 LiveSocket） */
    public static Err redirect(String location) {
        Err e = new Err(fail("请求已转至 " + location));
        e.location = location;
        return e;
    }

    /** 令牌问题：msg 含“登录已失效”或“未登录”，OkHttpCallback 据此跳转登录页 */
    public static Err tokenError(String msg) {
        return new Err(envelope(1, msg, TOKENERROR, null));
    }

    public static String page(List<? extends JsonElement> all, Req req) {
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) rows.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("data", rows);
        data.addProperty("totalCount", all.size());
        data.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        return ok(data);
    }

    private static String envelope(int status, String msg, String errorcode, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.addProperty("errorcode", errorcode);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }
}
