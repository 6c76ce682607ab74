package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 应用级：版本检查（versions 表，platform 1 安卓 / 2 iOS，取版本号最高的一条）；安装包下载（versions 的相对 downloadAddress，
 * 内容为该行当前版本的小文件）；协议页 file/html/*.html（stubs/server/html 下的文件）。
 */
public final class AppRoutes {

    public static void register() {
        StubServer.route("userapi/query_app_version", AppRoutes::checkVersion);
        for (JsonObject v : Store.rows("versions")) {
            String address = Store.str(v, "downloadAddress");
            if (!address.startsWith("http")) StubServer.route(address, req -> apk(address));
        }
        File[] pages = Paths.get(System.getProperty("threebook.seed", "stubs/server/seed.json")).resolveSibling("html").toFile().listFiles();
        for (File f : pages == null ? new File[0] : pages) {
            StubServer.route("file/html/" + f.getName(), req -> new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
    }

    /**
     * 安装包是占位文件（一行文字，不是 APK）：本项目不构建本应用的 APK，而 Robolectric 下宿主也不读安装包文件
     * （getPackageArchiveInfo 对签名完好的真 APK 也返回 null），安装前的包名与签名检查由任务 3 的测试代宿主登记。
     */
    private static String apk(String address) {
        JsonObject v = Store.find("versions", "downloadAddress", address);
        if (v == null) throw Reply.err("安装包不存在");
        return "三好锐课安装包 platform=" + Store.str(v, "platform") + " version=" + Store.str(v, "version") + "\n";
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
