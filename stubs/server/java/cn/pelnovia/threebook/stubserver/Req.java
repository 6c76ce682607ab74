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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 一次请求：表单/查询参数、JSON 请求体、multipart 表单（文字段入 params，文件入 files）、请求头 token、collegetoken、pccollege */
public class Req {
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
    public final Map<String, String> params = new LinkedHashMap<>();
    /** multipart 表单上传的文件：字段名 -> 文件 */
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final String token;
    public final String collegetoken;
    public final String pccollege;
    private JsonObject json;

    Req(HttpExchange ex) throws IOException {
        token = header(ex, "token");
        collegetoken = header(ex, "collegetoken");
        pccollege = header(ex, "pccollege");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] raw = read(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = header(ex, "Content-Type");
        if (type.contains("json")) {
            JsonElement el = body.isEmpty() ? null : JsonParser.parseString(body);
            if (el != null && el.isJsonObject()) {
                json = el.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else {
            parseForm(body);
        }
    }

    /** 上传的一个文件：文件名与内容 */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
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

    /** 各段以 "--boundary" 分隔，段头与内容以空行分隔，内容后跟 CRLF；按 ISO-8859-1 逐字节切分 */
    private void parseMultipart(byte[] raw, String boundary) {
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || part.length() < head + 6) continue;
            Matcher m = PART.matcher(new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (!m.find()) continue;
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) == null) params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            else files.put(m.group(1), new Upload(m.group(2), content));
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
