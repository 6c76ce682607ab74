package cn.pelnovia.threebook.stubserver;

/*
 * 三好锐课后端替身，只监听 127.0.0.1。如何添加接口：
 * 1. 在本包新建一个按业务区域命名、以 Routes 结尾的类（UserRoutes、CourseRoutes、OrderRoutes…），每个区域一个文件。
 * 2. 类中写 public static void register()，逐条调用 StubServer.route("userapi/xxx", req -> ...);
 *    路径为 HttpConfig 中该接口 BASE_URL 之后的部分；同一路径重复注册会在启动时报错。
 * 3. 处理器读参数 req.param("k") / req.intParam("k", 1) / req.json()（jsonParams 请求体）/ req.files（multipart 上传的文件），
 *    取当前用户 req.user()（网络版）/ req.scUser()（校园版）/ req.anyUser()；令牌缺失或失效时自动回复“未登录/登录已失效”。
 * 4. 返回 Reply.ok(data) / Reply.ok(msg, data) / Reply.fail(msg) / Reply.page(list, req)；出错时 throw Reply.err("提示")。
 * 5. 数据在 Store：seed.json 顶层每个键是一张表，Store.table("表名") / Store.find(...) / Store.rows(...) 直接增删改。
 * 6. 新的种子数据加到 stubs/server/seed.json（每个列表至少两条）。上传的文件放进 Store.FILES（路径 -> 内容），按该路径原样返回。启动时自动扫描本包所有 *Routes 类并调用 register()，无需改本类。
 * 启动：StubServer.start()（设置 threebook.base_url），或运行 main。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class StubServer {
    public static final String BASE_URL_KEY = "threebook.base_url";
    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static String sBaseUrl;

    public interface Route {
        String handle(Req req) throws Exception;
    }

    public static void route(String path, Route route) {
        if (ROUTES.put(path, route) != null) {
            throw new IllegalStateException("重复的接口路径: " + path);
        }
    }

    public static String baseUrl() {
        return sBaseUrl;
    }

    /** 每个 JVM 只启动一次（跨类加载器以系统属性判断），返回根地址 http://127.0.0.1:PORT/ */
    public static String start() {
        synchronized (System.getProperties()) {
            String url = System.getProperty(BASE_URL_KEY);
            if (url != null) {
                return url;
            }
            try {
                Store.load(System.getProperty("threebook.seed", "stubs/server/seed.json"));
                for (String name : routeClasses()) {
                    Class.forName(name, true, StubServer.class.getClassLoader()).getMethod("register").invoke(null);
                }
                int port = Integer.parseInt(System.getProperty("threebook.port", "0"));
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", StubServer::handle);
                // 在守护线程中启动，使 HTTP 分发线程也是守护线程，不拖住测试 JVM 退出
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                System.setProperty(BASE_URL_KEY, sBaseUrl);
                System.out.println("[stub] 服务已启动 " + sBaseUrl + " 接口数=" + ROUTES.size());
                return sBaseUrl;
            } catch (Exception e) {
                throw new IllegalStateException("stub server 启动失败", e);
            }
        }
    }

    private static List<String> routeClasses() throws Exception {
        String pkg = StubServer.class.getName().substring(0, StubServer.class.getName().lastIndexOf('.'));
        String dir = pkg.replace('.', '/');
        List<String> files = new ArrayList<>();
        Enumeration<URL> urls = StubServer.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if ("file".equals(u.getProtocol())) {
                String[] list = new File(u.toURI()).list();
                if (list != null) Collections.addAll(files, list);
            } else if ("jar".equals(u.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) u.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        if (n.startsWith(dir + "/")) files.add(n.substring(dir.length() + 1));
                    }
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (String f : files) {
            if (f.endsWith("Routes.class") && !f.contains("$") && !f.contains("/")) {
                String name = pkg + "." + f.substring(0, f.length() - ".class".length());
                if (!names.contains(name)) names.add(name);
            }
        }
        Collections.sort(names);
        return names;
    }

    private static void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String key = path.startsWith("/") ? path.substring(1) : path;
        int code = 200;
        String body;
        Route route = ROUTES.get(key);
        byte[] file = Store.FILES.get(key);
        Req req = null;
        try {
            req = new Req(ex);
            if (file == null && route == null) file = Images.png(key);
            if (file != null) {
                body = "[文件 " + file.length + " 字节]";
            } else if (route == null) {
                code = 404;
                body = Reply.fail("接口不存在: " + key);
            } else {
                synchronized (Store.class) {
                    body = route.handle(req);
                }
            }
        } catch (Reply.Err e) {
            body = e.body;
            if (e.location != null) {
                code = 307;
                ex.getResponseHeaders().set("Location", e.location);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Reply.fail("服务异常");
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " /" + key + " " + (req == null ? "" : req.params) + " -> " + code + " " + body);
        try {
            byte[] bytes = file != null ? file : body.getBytes(StandardCharsets.UTF_8);
            String type = file == null ? null : URLConnection.guessContentTypeFromName(key);
            ex.getResponseHeaders().set("Content-Type", file == null ? "application/json;charset=utf-8" : type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
