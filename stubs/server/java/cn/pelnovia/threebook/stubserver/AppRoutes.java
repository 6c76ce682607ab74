package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonObject;

/** 应用级：版本检查（versions 表，platform 1 安卓 / 2 iOS，取版本号最高的一条） */
public final class AppRoutes {

    public static void register() {
        StubServer.route("userapi/query_app_version", AppRoutes::checkVersion);
    }

    private static String checkVersion(Req req) {
        String platform = req.param("platform").isEmpty() ? "1" : req.param("platform");
        JsonObject latest = null;
        for (JsonObject v : Store.rows("versions", o -> Store.str(o, "platform").equals(platform))) {
            if (latest == null || compare(Store.str(v, "version"), Store.str(latest, "version")) > 0) latest = v;
        }
        if (latest == null) throw Reply.err("暂无版本信息");
        JsonObject data = latest.deepCopy();
        String address = Store.str(data, "downloadAddress");
        if (!address.startsWith("http")) data.addProperty("downloadAddress", StubServer.baseUrl() + address);
        return Reply.ok(data);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }
}
