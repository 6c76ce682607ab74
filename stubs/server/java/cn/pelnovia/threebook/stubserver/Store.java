package cn.pelnovia.threebook.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * 内存数据：seed.json 与 seed/*.json 顶层每个键是一张表（JsonArray of JsonObject），同名表合并。
 * 用户表 users（网络版）、scusers（校园版）：种子里的明文 password 载入时转为 pwdhash（SHA-256 十六进制，与 App 提交的一致）；
 * token/refresh_token/tokenTime（毫秒，超过 TOKEN_TTL 即失效）。短信验证码存于 SMS（手机号 -> code/smstype/time）。
 * 上传的文件存于 FILES（服务内路径 -> 内容），StubServer 按该路径原样返回。
 */
public final class Store {
    public static final Map<String, JsonArray> TABLES = new LinkedHashMap<>();
    public static final Map<String, JsonObject> SMS = new HashMap<>();
    public static final Map<String, byte[]> FILES = new java.util.concurrent.ConcurrentHashMap<>();
    public static final long TOKEN_TTL = 7L * 24 * 3600 * 1000;
    public static final long SMS_TTL = 5L * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long sSeq = 100000;

    /** 载入（或测试中重新载入）种子数据 */
    public static synchronized void load(String path) throws Exception {
        TABLES.clear();
        List<java.nio.file.Path> files = new ArrayList<>();
        files.add(Paths.get(path));
        java.nio.file.Path dir = Paths.get(path).resolveSibling("seed");
        if (Files.isDirectory(dir)) {
            try (java.util.stream.Stream<java.nio.file.Path> s = Files.list(dir)) {
                s.filter(f -> f.toString().endsWith(".json")).sorted().forEach(files::add);
            }
        }
        for (java.nio.file.Path f : files) {
            JsonObject root;
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                root = new Gson().fromJson(r, JsonObject.class);
            }
            for (Map.Entry<String, JsonElement> e : root.entrySet()) table(e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
        long now = System.currentTimeMillis();
        for (String t : new String[]{"users", "scusers"}) {
            for (JsonObject u : rows(t)) {
                if (u.has("password")) {
                    u.addProperty("pwdhash", sha256(u.remove("password").getAsString()));
                }
                if (!u.has("tokenTime")) u.addProperty("tokenTime", now);
            }
        }
    }

    public static JsonArray table(String name) {
        return TABLES.computeIfAbsent(name, k -> new JsonArray());
    }

    public static List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) list.add(e.getAsJsonObject());
        return list;
    }

    public static List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(name)) if (filter.test(o)) list.add(o);
        return list;
    }

    /** 按字段值（字符串比较）查找第一条，无则 null */
    public static JsonObject find(String name, String key, String value) {
        for (JsonObject o : rows(name)) if (str(o, key).equals(value)) return o;
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** 新记录编号：prefix + 自增序号（从 100001 起，种子数据的编号应小于它） */
    public static synchronized String newId(String prefix) {
        return prefix + (++sSeq);
    }

    public static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 令牌查用户：空令牌回复“未登录”，查无或过期回复“登录已失效” */
    public static JsonObject userByToken(String table, String token) {
        if (token.isEmpty()) throw Reply.tokenError("用户未登录");
        JsonObject u = find(table, "token", token);
        if (u == null || !tokenValid(u)) throw Reply.tokenError("登录已失效，请重新登录");
        return u;
    }

    public static boolean tokenValid(JsonObject u) {
        return !str(u, "token").isEmpty() && System.currentTimeMillis() - u.get("tokenTime").getAsLong() < TOKEN_TTL;
    }

    /** 登录：令牌仍有效则沿用，否则发放新令牌 */
    public static void loginToken(JsonObject u) {
        if (!tokenValid(u)) issueToken(u);
    }

    /** 发放新的 token 与 refresh_token，旧的随即作废 */
    public static void issueToken(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("tokenTime", System.currentTimeMillis());
    }

    public static String sendSms(String phone, String smstype) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("smstype", smstype);
        o.addProperty("time", System.currentTimeMillis());
        SMS.put(phone, o);
        // The code only goes to standard output and stays in SMS for checkSms; no text message
        // reaches the phone, unlike the real service, which has to deliver the code to the user.
        System.out.println("[短信] 手机号=" + phone + " 类型=" + smstype + " 验证码=" + code);
        return code;
    }

    /** 校验并用掉验证码（须是为该用途 smstype 发送的）；不通过时 throw 对应提示 */
    public static void checkSms(String phone, String code, String smstype) {
        if (code.isEmpty()) throw Reply.err("请输入验证码");
        JsonObject o = SMS.get(phone);
        if (o == null || !str(o, "code").equals(code) || !str(o, "smstype").equals(smstype)) throw Reply.err("验证码错误");
        if (System.currentTimeMillis() - o.get("time").getAsLong() > SMS_TTL) {
            SMS.remove(phone);
            throw Reply.err("验证码已失效，请重新获取");
        }
        SMS.remove(phone);
    }
}
