package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** 一次请求：表单/查询参数、JSON 请求体、请求头 token、collegetoken、pccollege */
public class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    public final String token;
    public final String collegetoken;
    public final String pccollege;
    private JsonObject json;

    Req(HttpExchange ex) throws IOException {
        token = header(ex, "token");
        collegetoken = header(ex, "collegetoken");
        pccollege = header(ex, "pccollege");
        parseForm(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        String type = header(ex, "Content-Type");
        if (type.contains("json")) {
            JsonElement el = body.isEmpty() ? null : JsonParser.parseString(body);
            if (el != null && el.isJsonObject()) {
                json = el.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(body);
        }
    }

    public String param(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public int intParam(String key, int def) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** jsonParams 提交的请求体，表单请求为 null */
    public JsonObject json() {
        return json;
    }

    /** 网络版当前用户：请求头 token（缺省时取参数 token） */
    public JsonObject user() {
        String t = token.isEmpty() ? param("token") : token;
        return Store.userByToken("users", t);
    }

    /** 校园版当前用户：请求头 collegetoken，缺省时取 token（"null" 视为无） */
    public JsonObject scUser() {
        String t = !collegetoken.isEmpty() ? collegetoken : "null".equals(token) ? "" : token;
        return Store.userByToken("scusers", t);
    }

    /** 两个版本共用的接口：带 collegetoken 的是校园版 */
    public JsonObject anyUser() {
        return collegetoken.isEmpty() ? user() : scUser();
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
