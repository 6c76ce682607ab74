/*
 * Drives NetWorkRequest POST requests under Robolectric and checks what reaches a
 * NetworkOkHttpResponse listener for each kind of reply. Each request goes through send, which
 * enqueues it under request code 4711 with a fresh Calls recorder and calls settle() before
 * returning the recorder. One test logs in to each edition and fetches user info, one uses a
 * loopback HttpServer for a bare 500 and for a non-JSON body, and one plants an expired token and
 * a page on ScreenManager to see which login activity starts.
 */
package common.android.https;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.lib.util.ScreenManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through NetWorkRequest and the paths OkHttpCallback gives each kind of reply. */
public class HttpsRulesTest extends AppTestBase {

    /** Records what reaches the listener, and on which thread. */
    static class Calls implements NetworkOkHttpResponse {
        /**
         * One entry per callback, "ok <requestCode> <body>" or "fail <requestCode> <code> <msg>",
         * so tests can compare whole strings and count the callbacks.
         */
        final List<String> got = new ArrayList<>();
        /**
         * Starts true and is ANDed in every callback, so a single callback off the main looper
         * leaves it false; with no callbacks at all it stays true.
         */
        boolean onMain = true;

        @Override
        public void onDataSuccess(int requestCode, Object tag, String body) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            got.add("ok " + requestCode + " " + body);
        }

        @Override
        public void onDataFailure(int requestCode, int code, String msg, boolean b) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            got.add("fail " + requestCode + " " + code + " " + msg);
        }
    }

    private Calls send(String url, String... kv) {
        Calls c = new Calls();
        common.android.https.builder.PostBuilder b = NetWorkRequest.getRequestManager().post().url(url);
        // The i + 1 < kv.length bound drops a last key that has no value: with three strings, only
        // the first pair is added.
        for (int i = 0; i + 1 < kv.length; i += 2) b.addParam(kv[i], kv[i + 1]);
        b.tag(this).enqueue(4711, c);
        settle();
        return c;
    }

    @Test
    public void requestCarriesFormAndSessionHeadersAndAnswersOnTheMainThread() {
        loginNetwork("13800000001", "123456");
        Calls c = send(HttpConfig.refresh_UserInfo);
        assertEquals(1, c.got.size());
        assertTrue(c.got.get(0), c.got.get(0).startsWith("ok 4711 ") && c.got.get(0).contains("\"userid\":\"u1001\""));
        assertTrue(c.onMain);

        loginSchool("13900000002", "123456");
        c = send(HttpConfig.sc_refresh_UserInfo);
        assertTrue(c.got.get(0), c.got.get(0).contains("\"userid\":\"s2002\"") && c.got.get(0).contains("\"college\":\"c1001\""));

        // Checks only that the error text reaches the listener, not whether it came through
        // onDataSuccess or onDataFailure.
        c = send(HttpConfig.accountlogin, "username", "13800000001", "password", "wrong");
        assertTrue(c.got.get(0), c.got.get(0).contains("账号或密码错误"));
    }

    @Test
    public void failedRepliesTakeTheirOwnPaths() throws Exception {
        Calls c = send(HttpConfig.BASE_URL + "userapi/no_such_api");
        assertEquals("fail 4711 404 服务异常404,请联系管理员!", c.got.get(0));

        // Port 0 lets the system pick a free loopback port, which is read back below through
        // getAddress().getPort(); a backlog of 0 uses the system default.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A length of -1 sends the 500 status with no body.
        broken.createContext("/500", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        broken.createContext("/garbage", ex -> {
            byte[] b = "<html>not json".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        broken.start();
        try {
            String base = "http://127.0.0.1:" + broken.getAddress().getPort();
            c = send(base + "/500");
            // The 500 is expected to arrive with code 0 rather than the HTTP status.
            assertEquals("fail 4711 0 服务异常!", c.got.get(0));
            assertEquals("one failure reported once", 1, c.got.size());
            c = send(base + "/garbage");
            assertEquals("unreadable JSON still reaches the screen raw", "ok 4711 <html>not json", c.got.get(0));
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the server
            // listening.
            broken.stop(0);
        }
    }

    @Test
    public void expiredSessionOpensTheLoginOfTheCurrentEdition() {
        loginNetwork("13800000001", "123456");
        // Overwriting the stored token makes the next request carry a session that the server is
        // expected to reject.
        app().loginbean.setToken("expired-token");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the stack and then pushing page makes it the only activity on ScreenManager's
        // stack, so the test can look for the started login intent on its shadow.
        ScreenManager.getScreenManager().clearAllActivity();
        ScreenManager.getScreenManager().pushActivity(page);
        Calls c = send(HttpConfig.refresh_UserInfo);
        assertTrue(c.got.get(0), c.got.get(0).contains("登录已失效"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CodeLogin_Activity.class.getName(), next.getComponent().getClassName());
        assertNull("the stored user is reset", app().loginbean.getToken());

        loginSchool("13900000002", "123456");
        app().scloginbean.setToken("expired-token");
        ScreenManager.getScreenManager().pushActivity(page);
        send(HttpConfig.sc_refresh_UserInfo);
        assertEquals(scAccountLogin_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Emptied at the end so page is not left on ScreenManager's stack for later tests.
        ScreenManager.getScreenManager().clearAllActivity();
    }
}
