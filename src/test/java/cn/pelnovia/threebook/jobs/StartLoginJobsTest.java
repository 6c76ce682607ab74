/*
 * Drives the app's startup and network-edition login flows end to end under Robolectric, against
 * the in-process Store that the tests read and seed directly (users, versions, SMS codes). Each
 * test starts pages through the inherited AppTestBase helpers, fills fields with type and presses
 * buttons. It then asserts on the latest toast, the next started intent, or the values saved in
 * app().loginbean and UserConfig. Private helpers find views by their text, answer runtime
 * permission requests, draw a QR code photo and reach the account login page, while the startApp
 * override keeps the last main page in mainActivity.
 */
package cn.pelnovia.threebook.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.liulishuo.filedownloader.services.FileDownloadService;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Random;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.login.AccountLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.ForgetPassword_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.BindPhone_Activity;
import cn.pelnovia.threebook.activity_network.activity.register.Register_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.stubserver.Store;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.zxing.android.CaptureActivity;
import common.android.https.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 1-10：启动、首次运行、版本更新、切换版本、扫码，以及网络版的各种登录、注册、找回密码。 */
public class StartLoginJobsTest extends AppTestBase {

    /**
     * Builds an 11-digit number from "137" plus a random value below 100000000, zero-padded to
     * eight digits; for example 42 gives 13700000042, so the register and bind tests use a number
     * unlikely to exist in Store already.
     */
    private static String freshPhone() {
        return "137" + String.format("%08d", new Random().nextInt(100000000));
    }

    /**
     * Reads the code field that Store.SMS holds for this phone; the lookup has no null check, so a
     * code must have been requested for the number (send button or getVerifiCode post) before
     * calling this.
     */
    private static String smsCode(String phone) {
        return Store.SMS.get(phone).get("code").getAsString();
    }

    /**
     * Focuses the field and tells the shadow activity it is the current focus before setting the
     * text, so page code that reads getCurrentFocus sees the field being typed into.
     */
    private static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);
        e.setText(text);
    }

    /** 最近一条提示：ToastUtils 设了样式时文字在自定义 view 的 message 里 */
    @Override
    protected String toast() {
        // Falls back to the custom view only when the base lookup found no text; a toast whose
        // view lacks android.R.id.message still yields null.
        String text = super.toast();
        Toast t = ShadowToast.getLatestToast();
        if (text == null && t != null && t.getView() != null) {
            TextView m = t.getView().findViewById(android.R.id.message);
            if (m != null) text = m.getText().toString();
        }
        return text;
    }

    /** activity 启动的下一个页面（跳过权限申请等无组件的 intent） */
    private static Intent started(Activity a) {
        // Drains the started-activity queue and skips intents without a component; the skipped
        // intents are consumed and cannot be read again, and null is returned once the queue is
        // empty.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }

    /** 一张白底照片，中间印着内容为 text 的二维码 */
    private File qrPhoto(String text, int w, int h) throws Exception {
        // Encodes the text as a 600x600 matrix in UTF-8 so the Chinese content round-trips; w and
        // h must each be at least the matrix size, or the pixel index below goes out of range.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Centres each dark module: for w=1600, h=1200 and a 600-square matrix, x shifts
                // by 500 and y by 300, so module (0,0) lands at index 300*1600+500.
                if (m.get(x, y)) pixels[(y + (h - m.getHeight()) / 2) * w + x + (w - m.getWidth()) / 2] = Color.BLACK;
            }
        }
        // Always writes to the same cache file name, so each call overwrites the previous photo.
        File photo = new File(app().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** 点击对话框（或任一 view 树）中显示该文字的 view */
    private void clickText(View root, String text) {
        // Fails with the wanted text in the message when no shown view matches, instead of a
        // NullPointerException inside touch.
        View v = findText(root, text);
        assertNotNull("no view with text " + text, v);
        touch(v);
    }

    private static View findText(View v, String text) {
        // Depth-first search that returns the first shown TextView (Buttons included, being
        // subclasses) whose text equals the argument exactly; hidden matches are skipped, so a
        // gone view with the same label is never clicked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** 回答 activity 最近一次的运行时权限申请 */
    private void answerPermission(Activity a, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission request", req);
        // Builds one result per requested permission, all granted or all denied. On grant the
        // shadow application also records the permissions so later permission checks agree with
        // the delivered result, and settle lets the page's response run.
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(app()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        settle();
    }

    /** 首页标题栏的客服图标 → 验证码登录 → 账号登录 */
    private Activity openAccountLogin() {
        Activity main = startApp();
        click(main, R.id.customer_view_image);
        Activity code = follow(main);
        click(code, R.id.account_login);
        return follow(code);
    }

    // 1 启动：按保存的版本进入主页；网络版保存了令牌时检查并刷新
    @Test
    public void startRoutesBySavedEditionAndRefreshesExpiredToken() {
        // Zeroes this user's tokenTime in Store before startup; the assertions below expect
        // startup to replace the saved token with the one Store holds for the user afterwards.
        JsonObject u = Store.find("users", "mobile", "13800000002");
        u.addProperty("tokenTime", 0L);
        String oldToken = Store.str(u, "token");
        app().setLogintype(1);
        app().loginbean.setToken(oldToken);
        app().loginbean.setRefresh_token(Store.str(u, "refresh_token"));
        app().setUser();

        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        assertNotEquals(oldToken, app().loginbean.getToken());
        assertEquals(Store.str(u, "token"), app().loginbean.getToken());

        // Login type 2 alone routes startup to the school edition main page.
        app().setLogintype(2);
        assertTrue(startApp() instanceof scMainActivity);
    }

    // 1 令牌已被别处登录作废：启动后转到验证码登录页，并提示登录已失效
    @Test
    public void revokedTokenAtStartOpensLogin() {
        JsonObject u = Store.find("users", "mobile", "13800000001");
        app().setLogintype(1);
        app().loginbean.setToken(Store.str(u, "token"));
        app().loginbean.setRefresh_token(Store.str(u, "refresh_token"));
        app().setUser();
        // Issuing a new token in Store after the app saved the old one leaves the app holding a
        // superseded token, which startup must reject.
        Store.issueToken(u);
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        assertTrue(follow(main) instanceof CodeLogin_Activity);
        assertEquals("登录已失效，请重新登录", toast());
    }

    // 1 启动页未满 3 秒就离开：主页不再打开
    @Test
    public void leavingSplashEarlyOpensNoMainPage() {
        // Builds the splash page directly from the launcher intent so it can be finished and
        // destroyed before its delay runs out.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        org.robolectric.android.controller.ActivityController<cn.pelnovia.threebook.Base_element.FirstActivity> c =
                Robolectric.buildActivity(cn.pelnovia.threebook.Base_element.FirstActivity.class, launcher).setup();
        settle();
        c.get().finish();
        c.pause().stop().destroy();
        // Runs the scheduler past the 3 second splash delay after destroy; a null next intent
        // shows the pending jump did not fire.
        advance(3100);
        org.junit.Assert.assertNull(nextStarted(c.get()));
    }

    // 2 首次运行：同意用户协议，再接受推送服务说明（拒绝读取手机信息时提示）
    @Test
    public void firstRunAgreementThenPushConsent() {
        // Nothing is seeded in UserConfig, so the agreement dialog shows; accepting it stores
        // group "1", and the push consent dialog then becomes the latest dialog.
        startApp();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        touch(agreement.findViewById(R.id.nameauthen_but));
        assertEquals("1", UserConfig.getInstance().getGroup());
        Dialog push = ShadowDialog.getLatestDialog();
        assertNotNull(findText(push.getWindow().getDecorView(), "为您推荐的消息推送服务"));
        clickText(push.getWindow().getDecorView(), "接受");
        assertEquals("1", UserConfig.getInstance().getIfShowSdkDialog());
        // Denies the request raised on the kept main page, which must produce the toast about
        // refused phone information.
        answerPermission(mainActivity, false);
        assertTrue(toast().startsWith("您已拒绝推送Sdk获取手机信息"));
    }

    /**
     * Set by the startApp override so helpers can reach the latest main page after dialogs have
     * taken the foreground.
     */
    private Activity mainActivity;

    @Override
    protected Activity startApp() {
        mainActivity = super.startApp();
        return mainActivity;
    }

    // 3 版本更新：服务器版本更高时弹出“版本更新”，下载安装包后转到允许安装未知来源的设置
    @Test
    public void updateDialogDownloadsApkAndAsksToInstall() throws Exception {
        // Raises the platform 1 version in Store to 1.0.1 so the update dialog appears; the
        // finally block restores the old value because Store is shared with the other tests.
        JsonObject v = Store.find("versions", "platform", "1");
        String oldVersion = Store.str(v, "version");
        v.addProperty("version", "1.0.1");
        try {
            // Pre-setting group and the SDK dialog flag skips both first-run dialogs, so the
            // update dialog is the latest one.
            UserConfig.getInstance().putGroup("1");
            UserConfig.getInstance().putIfShowSdkDialog("1");
            shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String apk = FileUtil.onlineopean_path + "/三好锐课1.0.1.apk";
            PackageManager pm = app().getPackageManager();
            // 代宿主：设备解析下载的安装包，读出包名与签名
            Signature sig = new Signature("30820001");
            // Gives the installed package and the downloaded archive the same package name and
            // signature, so the downloaded file reads as the same app signed the same way.
            shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{sig};
            PackageInfo archive = new PackageInfo();
            archive.packageName = app().getPackageName();
            archive.signatures = new Signature[]{sig};
            shadowOf(pm).setPackageArchiveInfo(apk, archive);

            // 代宿主：设备按清单里声明的 FileDownloader 下载服务绑定它，Robolectric 不绑定服务
            Intent si = new Intent(app(), FileDownloadService.SeparateProcessService.class);
            // Confirms the manifest runs the download service in the ":filedownloader" process
            // before a real binder is bound for it.
            assertEquals(app().getPackageName() + ":filedownloader", pm.getServiceInfo(si.getComponent(), 0).processName);
            IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(si);
            shadowOf(app()).setComponentNameAndServiceForBindService(si.getComponent(), binder);

            Activity main = startApp();
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull(findText(d.getWindow().getDecorView(), "版本更新"));
            clickText(d.getWindow().getDecorView(), "去更新");
            Intent next = null;
            // Polls up to 50 times at 200 ms, about 10 seconds of scheduler time, until a page is
            // started; if none starts, next stays null and getAction below throws.
            for (int i = 0; i < 50 && next == null; i++) {
                advance(200);
                next = nextStarted(main);
            }
            assertTrue(new File(apk).length() > 0);
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        } finally {
            v.addProperty("version", oldVersion);
        }
    }

    // 4 切换版本：网络版标题栏切到校园版，校园版再切回网络版
    @Test
    public void switchEditions() {
        Activity main = startApp();
        click(main, R.id.switch_brand_ly);
        Intent toSchool = nextStarted(main);
        assertEquals(scMainActivity.class.getName(), toSchool.getComponent().getClassName());
        // The school main page gets formnetclass=true, and launching it with this intent is
        // expected to set login type 2.
        assertTrue(toSchool.getBooleanExtra("formnetclass", false));
        Activity school = launch(scMainActivity.class, toSchool);
        assertEquals(2, app().getLogintype());
        // Discards whatever the school page started on creation, so the next read is the switch
        // back.
        shadowOf(school).getNextStartedActivity();
        click(school, R.id.switch_brand_ly);
        assertEquals(MainActivity.class.getName(), nextStarted(school).getComponent().getClassName());
    }

    // 5 扫码：登录后在“我的”点二维码图标，允许相机后打开扫码页，从相册选一张含二维码的照片，结果交回“我的”
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanFromMeTab() throws Exception {
        loginNetwork("13800000001", "123456");
        Activity main = startApp();
        click(main, R.id.main_user_layout);
        click(main, R.id.erweima_img);
        answerPermission(main, true);
        // started skips the permission intent to reach the capture page intent.
        Intent scan = started(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = launch(CaptureActivity.class, scan);
        clickText(capture.getWindow().getDecorView(), "从相册选择");
        // A 1600x1200 photo leaves a white margin around the 600-square code.
        Uri photo = Uri.fromFile(qrPhoto("三好锐课", 1600, 1200));
        // Answers the gallery pick the capture page started with the photo URI; the page must
        // decode it and finish with the result.
        shadowOf(capture).receiveResult(nextStarted(capture), Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("三好锐课", result.getStringExtra(CaptureActivity.DECODED_CONTENT_KEY));
        // 结果经 binder 交回“我的”，一次传输上限约 1 MB
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() + " bytes", parcel.dataSize() < 1024 * 1024);
        parcel.recycle();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
    }

    // 6 短信验证码登录
    @Test
    public void smsCodeLogin() {
        Activity main = startApp();
        click(main, R.id.customer_view_image);
        Activity code = follow(main);
        assertTrue(code instanceof CodeLogin_Activity);
        // Requires the account login link to sit at least 24 dp from the left edge, converting dp
        // through the display density, e.g. 48 px at density 2.
        int[] at = new int[2];
        code.findViewById(R.id.account_login).getLocationOnScreen(at);
        assertTrue("账号登录 at x=" + at[0], at[0] >= 24 * code.getResources().getDisplayMetrics().density);
        type(code, R.id.apply_username_input, "13800000001");
        click(code, R.id.daojishi_text);
        assertEquals("验证码发送成功，请注意查收!", toast());
        type(code, R.id.apply_userphone_input, smsCode("13800000001"));
        click(code, R.id.forgetpassword_next_but);
        assertEquals("登录成功！", toast());
        assertTrue(code.isFinishing());
        assertEquals(Store.str(Store.find("users", "mobile", "13800000001"), "token"), UserConfig.getInstance().getToken());
    }

    // 验证码只用于发送时的用途：找回密码的验证码不能用来登录
    @Test
    public void rule_smsCodeOnlyForItsPurpose() {
        // Only this code, requested with smstype 3, exists for the number; the login page never
        // sends its own, so login must fail and no token may be saved.
        post(HttpConfig.getVerifiCode, "username", "13800000001", "smstype", "3");
        Activity main = startApp();
        click(main, R.id.customer_view_image);
        Activity code = follow(main);
        type(code, R.id.apply_username_input, "13800000001");
        type(code, R.id.apply_userphone_input, smsCode("13800000001"));
        click(code, R.id.forgetpassword_next_but);
        assertEquals("验证码错误", toast());
        assertEquals("", UserConfig.getInstance().getToken());
    }

    // 7 手机号 + 密码登录
    @Test
    public void accountPasswordLogin() {
        Activity login = openAccountLogin();
        assertTrue(login instanceof AccountLogin_Activity);
        type(login, R.id.phone_edit, "13800000002");
        type(login, R.id.pwd_edit, "abc123");
        // Ticks the agreement box; without it login stops at the agreement toast, as inputChecks
        // shows.
        click(login, R.id.checkbox);
        click(login, R.id.login_but);
        assertTrue(login.isFinishing());
        assertEquals("李四", app().loginbean.getNickname());
        assertEquals(Store.str(Store.find("users", "mobile", "13800000002"), "token"), UserConfig.getInstance().getToken());
    }

    // 8 QQ/微信登录（无客户端：QQ 授权失败、微信不跳转），第三方账号未绑定手机时绑定手机
    @Test
    public void thirdLoginThenBindPhone() {
        Activity login = openAccountLogin();
        // No QQ client is installed, so authorization fails with a toast; WeChat starts no page.
        click(login, R.id.qq_login);
        assertEquals("授权失败", toast());
        click(login, R.id.wx_login);
        assertEquals(null, nextStarted(login));

        // QQ 授权成功后 App 记下 openid 并提交 third_login（SDK 回调之后的部分）
        String openid = "qq_openid_" + System.nanoTime();
        app().loginbean.setThirdlogintype("2");
        app().loginbean.setOpenid(openid);
        ((AccountLogin_Activity) login).onDataSuccess(10005, null, post(HttpConfig.third_login, "thirdtype", "2", "openid", openid));
        settle();
        Activity bind = follow(login);
        assertTrue(bind instanceof BindPhone_Activity);
        String phone = freshPhone();
        type(bind, R.id.apply_username_input, phone);
        click(bind, R.id.daojishi_text);
        type(bind, R.id.apply_userphone_input, smsCode(phone));
        click(bind, R.id.forgetpassword_next_but);
        assertTrue(bind.isFinishing());
        assertEquals(phone, app().loginbean.getMobile());
        // Binding stores the openid in the new user's qq field in Store.
        assertEquals(openid, Store.str(Store.find("users", "mobile", phone), "qq"));
    }

    // 9 注册
    @Test
    public void register() {
        Activity main = startApp();
        click(main, R.id.customer_view_image);
        Activity code = follow(main);
        click(code, R.id.register_text_click);
        Activity reg = follow(code);
        assertTrue(reg instanceof Register_Activity);
        assertEquals("我已阅读并同意", ((TextView) reg.findViewById(R.id.yhxieyi_text)).getText().toString());
        String phone = freshPhone();
        type(reg, R.id.apply_username_input, phone);
        click(reg, R.id.daojishi_text);
        type(reg, R.id.apply_userphone_input, smsCode(phone));
        type(reg, R.id.apply_password_input, "pass123");
        click(reg, R.id.checkbox);
        click(reg, R.id.forgetpassword_next_but);
        assertTrue(reg.isFinishing());
        assertEquals(phone, app().loginbean.getMobile());
        // A direct accountlogin post with the SHA-256 of the chosen password must report status 0.
        assertTrue(post(HttpConfig.accountlogin, "username", phone, "password",
                cn.pelnovia.threebook.util.StringEncrypt.Encrypt("pass123", "SHA-256")).contains("\"status\":0"));
    }

    // 10 找回密码：新密码可登录
    @Test
    public void resetForgottenPassword() {
        // Seeds a user through the API: a code requested with smstype 1, then register with the
        // SHA-256 of old123.
        String phone = freshPhone();
        post(HttpConfig.getVerifiCode, "username", phone, "smstype", "1");
        post(HttpConfig.register, "username", phone, "smscode", smsCode(phone), "password",
                cn.pelnovia.threebook.util.StringEncrypt.Encrypt("old123", "SHA-256"));
        Activity login = openAccountLogin();
        // 代宿主：手指打开的页面在触摸模式（target SDK 28 起不自动给焦点）；设备的 getCurrentFocus 是窗口里有焦点的 view
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        click(login, R.id.forgetpwd_txt);
        Activity fp = follow(login);
        assertTrue(fp instanceof ForgetPassword_Activity);
        // Sets the shadow current focus to whatever view really holds focus in the window, which
        // in touch mode may be none.
        shadowOf(fp).setCurrentFocus(fp.getWindow().getDecorView().findFocus());
        // Pressing send with an empty phone field must ask for the number first.
        click(fp, R.id.daojishi_text);
        assertEquals("请输入手机号", toast());
        type(fp, R.id.fp_phone_input, phone);
        click(fp, R.id.daojishi_text);
        type(fp, R.id.fp_code_input, smsCode(phone));
        type(fp, R.id.fp_new_password_input, "new456");
        click(fp, R.id.forgetpassword_next_but);
        assertTrue(fp.isFinishing());
        // Back on the still-open login page, the new password must log in.
        type(login, R.id.phone_edit, phone);
        type(login, R.id.pwd_edit, "new456");
        click(login, R.id.checkbox);
        click(login, R.id.login_but);
        assertTrue(login.isFinishing());
        assertEquals(phone, app().loginbean.getMobile());
    }

    // 输入检查：账号登录、注册、找回密码、绑定手机、相机权限
    @Test
    public void inputChecks() {
        // Walks the login checks in order: agreement, empty phone, a malformed 10-digit number
        // starting with 2, empty password, then a wrong password for an existing user; each click
        // shows only the first failing check.
        Activity login = openAccountLogin();
        click(login, R.id.login_but);
        assertEquals("请先阅读并同意《用户协议》、《隐私政策》", toast());
        click(login, R.id.checkbox);
        click(login, R.id.login_but);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone_edit, "2380000000");
        click(login, R.id.login_but);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.phone_edit, "13800000001");
        click(login, R.id.login_but);
        assertEquals("请输入密码", toast());
        type(login, R.id.pwd_edit, "654321");
        click(login, R.id.login_but);
        assertEquals("账号或密码错误", toast());

        click(login, R.id.regtxt);
        Activity reg = follow(login);
        // All fields are filled but the password has 4 characters, showing that the agreement is
        // checked before length, and length only after ticking the box.
        type(reg, R.id.apply_username_input, "13700000009");
        type(reg, R.id.apply_userphone_input, "123456");
        type(reg, R.id.apply_password_input, "ab12");
        click(reg, R.id.forgetpassword_next_but);
        assertEquals("请先阅读并同意《用户协议》、《隐私政策》", toast());
        click(reg, R.id.checkbox);
        click(reg, R.id.forgetpassword_next_but);
        assertEquals("密码必须为6位及以上！", toast());

        Activity fp = launch(ForgetPassword_Activity.class);
        type(fp, R.id.fp_phone_input, "13800000001");
        type(fp, R.id.fp_code_input, "123456");
        // Five characters fail the same 6-character minimum on the reset page.
        type(fp, R.id.fp_new_password_input, "12345");
        click(fp, R.id.forgetpassword_next_but);
        assertEquals("密码必须为6位及以上！", toast());

        Activity bind = launch(BindPhone_Activity.class);
        type(bind, R.id.apply_username_input, "13800000001");
        click(bind, R.id.forgetpassword_next_but);
        assertEquals("请输入验证码", toast());

        loginNetwork("13800000001", "123456");
        Activity main = startApp();
        click(main, R.id.main_user_layout);
        click(main, R.id.erweima_img);
        // Denying the camera request must show a toast instead of opening the scan page.
        answerPermission(main, false);
        assertTrue(toast().startsWith("您已禁止了相机使用权限"));
    }
}
