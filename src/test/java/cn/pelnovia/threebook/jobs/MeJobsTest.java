/*
 * Drives the app's Me tab and every screen it opens through the UI helpers of AppTestBase, then
 * checks the outcome on screen (texts, toasts, started intents) and in the stub server's Store
 * tables. Most tests log in first, using a seeded account or a fresh user from PromoteJobsTest, so
 * that the Me tab then shows that account. Private fields and methods are reached by reflection to
 * read order ids, feed photo paths, swap the HTTP client or fire listeners that gestures would
 * trigger. Some tests also call the stub server directly with post to confirm a change took effect
 * server-side.
 */
package cn.pelnovia.threebook.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.login.AccountLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.*;
import cn.pelnovia.threebook.activity_network.activity.message.MessageDetail_Activity;
import cn.pelnovia.threebook.activity_network.activity.message.Message_Activity;
import cn.pelnovia.threebook.activity_network.activity.sccenter.DoubleCenter_Activity;
import cn.pelnovia.threebook.activity_network.bean.AppMessageBean;
import cn.pelnovia.threebook.activity_network.fragment.Kule_CurriculumFragment;
import cn.pelnovia.threebook.activity_network.fragment.MessageCenter_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.MyClassCollection_Fragment;
import cn.pelnovia.threebook.activity_school.activity.me.scRealNameAuthentication_Activity;
import cn.pelnovia.threebook.stubserver.Store;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;
import common.android.https.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 39-52: MeFragment (MainActivity tab 3) and the screens it opens, against stubs/server. */
public class MeJobsTest extends AppTestBase {

    /**
     * Returns the MainActivity itself, not a new screen: tapping the user tab only switches the
     * visible fragment, so view lookups on the result find the Me fragment's views.
     */
    private Activity me() {
        Activity main = startApp();
        click(main, R.id.main_user_layout);
        return main;
    }

    /** Taps row i of the MeFragment list (订单中心, 我的收货地址, 账号与安全, 关于) and opens the screen. */
    private Activity meRow(Activity main, int i) {
        // getChildAt counts only visible children, so adapter position i is shifted by the first
        // visible position; with the list scrolled so position 1 is first, row 2 would be child 1.
        ListView lv = main.findViewById(R.id.myinfo_listview);
        touch(lv.getChildAt(i - lv.getFirstVisiblePosition()));
        return follow(main);
    }

    /**
     * Taps a view on one screen and returns the screen that tap starts, per follow.
     */
    private Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /**
     * The cast to TextView also covers EditText fields, and setText still runs the field's input
     * filters, which the password-symbol test relies on.
     */
    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Accepts the latest dialog through its positive button; it fails if that dialog has no view
     * with this id.
     */
    private static void confirm() {
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_positive);
        onScreen(ok);
        ok.performClick();
    }

    /**
     * Subtracts one adapter item that is not a data row, so a list holding only that item reads as
     * 0 and eleven items read as 10.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() - 1;
    }

    /**
     * Reads the code the stub server saved for that number; it exists only after the screen has
     * asked for a code, otherwise get(phone) yields null.
     */
    private static String sms(String phone) {
        return Store.SMS.get(phone).get("code").getAsString();
    }

    /**
     * Returns the number so a fresh user can be created and logged in in one expression; the
     * password matches the one the later server logins hash.
     */
    private String login(String phone) {
        loginNetwork(phone, "123456");
        return phone;
    }

    @Test
    public void pointsRecordsAndRules() {
        // The seeded account is expected to hold 400 points, shown on both the Me tab and the
        // points screen.
        login("13800000001");
        Activity main = me();
        assertEquals("400积分", text(main, R.id.myinfo_score_text));
        Activity score = open(main, R.id.myinfo_score_text);
        assertEquals("400", text(score, R.id.tv_integral));
        ListView lv = score.findViewById(R.id.myscoreinfo_listview);
        // Each triple is list position, recycler id on the opened screen, expected data rows;
        // every pass taps again from the same points screen.
        int[][] screens = {{0, R.id.order_recyclerView, 2}, {1, R.id.rechargeRecord_recyclerView, 2}, {2, R.id.bonusPoints_recyclerView, 2}};
        for (int[] s : screens) {
            touch(lv.getChildAt(s[0] - lv.getFirstVisiblePosition()));
            assertEquals(s[2], rows(follow(score), s[1]));
        }
        click(score, R.id.rule_txt);
        // The rules link starts a screen carrying the rule page address in its goto_url extra.
        assertEquals(HttpConfig.MyscoreRule, nextStarted(score).getStringExtra("goto_url"));
    }

    @Test
    public void bonusPointsAfterFailedLoadMore() throws Exception {
        // A fresh user owns only the twelve notes inserted below, so the row counts depend on
        // nothing seeded.
        String phone = login(PromoteJobsTest.freshUser(this));
        String userid = Store.str(Store.find("users", "mobile", phone), "userid");
        // The inserts happen under the Store class lock, so any code that also locks Store.class
        // sees all twelve notes or none.
        synchronized (Store.class) {
            for (int i = 0; i < 12; i++) {
                com.google.gson.JsonObject n = new com.google.gson.JsonObject();
                n.addProperty("cuid", Store.newId("sn"));
                n.addProperty("userid", userid);
                n.addProperty("ruleType", 1);
                n.addProperty("score", 1);
                n.addProperty("remark", "签到" + i);
                n.addProperty("createTime", String.format("2024-01-%02d 08:00:00", i + 1));
                Store.table("scorenotes").add(n);
            }
        }
        Activity score = open(me(), R.id.myinfo_score_text);
        ListView lv = score.findViewById(R.id.myscoreinfo_listview);
        touch(lv.getChildAt(2 - lv.getFirstVisiblePosition()));
        Activity bonus = follow(score);
        // Twelve notes arrive as a first page of 10; the remaining 2 need a second load.
        assertEquals(10, rows(bonus, R.id.bonusPoints_recyclerView));
        RecyclerView rv = bonus.findViewById(R.id.bonusPoints_recyclerView);
        // Reads RecyclerView's private scroll-listener list and takes its first entry, assuming
        // the endless-scroll listener is the one added first.
        Field ls = RecyclerView.class.getDeclaredField("mScrollListeners");
        ls.setAccessible(true);
        com.android.lib.listener.EndlessRecyclerOnScrollListener end = (com.android.lib.listener.EndlessRecyclerOnScrollListener) ((List<?>) ls.get(rv)).get(0);
        // the connection drops while the second page loads, then the user scrolls to the end again
        Field c = common.android.https.network.NetWorkRequest.class.getDeclaredField("mOkHttpClient");
        c.setAccessible(true);
        // Swaps the shared request manager's client for a copy whose interceptor throws an
        // IOException, so the second-page request fails before any network traffic.
        Object net = common.android.https.network.NetWorkRequest.getRequestManager();
        okhttp3.OkHttpClient online = (okhttp3.OkHttpClient) c.get(net);
        c.set(net, online.newBuilder().addInterceptor(chain -> {
            throw new java.io.IOException("offline");
        }).build());
        try {
            end.onLoadMore();
            settle();
        } finally {
            c.set(net, online);
        }
        // The failed page adds nothing; the final 12 holds only if the retry asks for the missing
        // second page again.
        assertEquals(10, rows(bonus, R.id.bonusPoints_recyclerView));
        end.onLoadMore();
        settle();
        assertEquals(12, rows(bonus, R.id.bonusPoints_recyclerView));
    }

    @Test
    public void buyPointsStaysUnpaid() throws Exception {
        // A fresh user has no orders, so the order created by the recharge tap is the only one
        // checked.
        login(PromoteJobsTest.freshUser(this));
        Activity score = open(me(), R.id.myinfo_score_text);
        RechargeIntegralActivity pay = (RechargeIntegralActivity) open(score, R.id.tv_recharge);
        click(pay, R.id.ll_weChatPay);
        click(pay, R.id.btn_recharge);
        // orderId is private and set once the recharge request answers; a non-empty id shows an
        // order was created.
        Field f = RechargeIntegralActivity.class.getDeclaredField("orderId");
        f.setAccessible(true);
        String orderId = (String) f.get(pay);
        assertFalse(orderId.isEmpty());
        // Order status "0" is the stored state left because nothing paid it, so checking payment
        // must report failure.
        assertEquals("0", Store.str(Store.find("orders", "cuid", orderId), "orderStatus"));
        pay.payCheckOrder();
        settle();
        assertEquals("支付失败！", toast());
    }

    @Test
    public void rechargeAmountRules() {
        login("13800000001");
        RechargeIntegralActivity pay = (RechargeIntegralActivity) open(open(me(), R.id.myinfo_score_text), R.id.tv_recharge);
        // Adapter position 5 is the item that opens the custom-amount dialog checked below.
        touch(((RecyclerView) pay.findViewById(R.id.recharge_recyclerView)).findViewHolderForAdapterPosition(5).itemView);
        Dialog d = ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.integral_edit)).setText("15");
        touch(d.findViewById(R.id.save_but));
        assertEquals("请输入10的整数倍积分值！", toast());
        ((EditText) d.findViewById(R.id.integral_edit)).setText("99999999990");
        // The eleven-character input is cut to nine by the field's length limit, leaving
        // 999999999, which is not a multiple of ten and is rejected.
        assertEquals(9, ((EditText) d.findViewById(R.id.integral_edit)).length());
        touch(d.findViewById(R.id.save_but));
        assertEquals("请输入10的整数倍积分值！", toast());
        ((EditText) d.findViewById(R.id.integral_edit)).setText("0");
        touch(d.findViewById(R.id.save_but));
        assertEquals("请输入10的整数倍积分值！", toast());
    }

    @Test
    public void editProfileAndAvatar() throws Exception {
        String phone = login(PromoteJobsTest.freshUser(this));
        MyInfo_Activity info = (MyInfo_Activity) open(me(), R.id.myinfo_liner);
        set(info, R.id.myinfo_nickname_text, "新昵称");
        // On this screen the save action has the id logout_sh_but; saving writes the nickname to
        // the stub server's users table.
        click(info, R.id.logout_sh_but);
        assertEquals("用户信息更改成功!", toast());
        assertEquals("新昵称", Store.str(Store.find("users", "mobile", phone), "nickname"));
        File img = File.createTempFile("head", ".jpg");
        // Writes a real 8x8 JPEG with ImageIO so any decoding or compression the upload does gets
        // valid image bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", img);
        // uploadImage is private and is called directly, bypassing the image picker.
        Method up = MyInfo_Activity.class.getDeclaredMethod("uploadImage", String.class);
        up.setAccessible(true);
        up.invoke(info, img.getPath());
        // Polls up to 50 steps of 100 ms of advanced time until the login bean's photo ends with
        // the temp file name; String.valueOf keeps a null photo from throwing.
        for (int i = 0; i < 50 && !String.valueOf(app().loginbean.getPhoto()).endsWith(img.getName()); i++) advance(100);
        assertTrue(app().loginbean.getPhoto().endsWith(img.getName()));
        assertEquals(app().loginbean.getPhoto(), Store.str(Store.find("users", "mobile", phone), "photo"));
        // the new avatar loads from the address the server answered, which serves the uploaded bytes
        android.widget.ImageView logo = info.findViewById(R.id.my_info_logo_image);
        // Waits up to 100 steps of 50 ms for the avatar image view to receive a drawable.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) advance(50);
        assertTrue(logo.getDrawable() != null);
        // Fetches the returned address with a plain OkHttpClient and compares its bytes to the
        // file written above.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(app().loginbean.getPhoto()).build()).execute()) {
            org.junit.Assert.assertArrayEquals(Files.readAllBytes(img.toPath()), r.body().bytes());
        }
    }

    @Test
    public void emptyFieldsAreNotSavedAsPlaceholders() {
        // A fresh user has no city or signature; after saving only the nickname, the placeholder
        // texts the screen shows must not be stored as those fields.
        String phone = login(PromoteJobsTest.freshUser(this));
        MyInfo_Activity info = (MyInfo_Activity) open(me(), R.id.myinfo_liner);
        set(info, R.id.myinfo_nickname_text, "新昵称");
        click(info, R.id.logout_sh_but);
        assertEquals("用户信息更改成功!", toast());
        assertFalse("暂无".equals(Store.str(Store.find("users", "mobile", phone), "city")));
        assertFalse("暂无签名".equals(Store.str(Store.find("users", "mobile", phone), "autograph")));
    }

    @Test
    public void addEditDeleteAddress() {
        String phone = login(PromoteJobsTest.freshUser(this));
        Activity main = me();
        Activity list = meRow(main, 1);
        // A fresh user starts with no addresses, so the list reads 0 rows.
        assertEquals(0, rows(list, R.id.address_recyclerView));
        Activity add = open(list, R.id.btn_address);
        set(add, R.id.apply_username_input, "王收货");
        set(add, R.id.apply_userphone_input, "13811112222");
        // Opens the region picker dialog; its confirm button is found by text, and accepting the
        // initial selection fills the first province, city and district.
        click(add, R.id.ll_address_layout);
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        touch(ok.get(0));
        assertEquals("北京市_北京市_东城区", text(add, R.id.my_address_text));
        set(add, R.id.et_input_address, "文三路1号");
        set(add, R.id.et_code, "310000");
        click(add, R.id.btn_save_address);
        assertEquals("添加成功", toast());
        assertEquals(1, rows(list, R.id.address_recyclerView));
        // The new row is found by the receiver's number, then its owner is checked to be the
        // logged-in user.
        String cuid = Store.rows("addresses", o -> Store.str(o, "mobile").equals("13811112222")).get(0).get("cuid").getAsString();
        assertEquals(Store.str(Store.find("users", "mobile", phone), "userid"), Store.str(Store.find("addresses", "cuid", cuid), "userid"));
        // The edit screen is launched directly with a bean parsed by Gson from the stored row; the
        // Serializable cast picks that putExtra overload.
        Intent edit = new Intent(list, AddressEditActivity.class).putExtra("addressbean", (java.io.Serializable) new com.google.gson.Gson()
                .fromJson(Store.find("addresses", "cuid", cuid), cn.pelnovia.threebook.activity_network.bean.AddressBean.class));
        Activity ed = launch(AddressEditActivity.class, edit);
        set(ed, R.id.et_input_address, "文三路2号");
        click(ed, R.id.btn_save_address);
        assertEquals("文三路2号", Store.str(Store.find("addresses", "cuid", cuid), "address"));
        // A fresh edit screen is used for the delete, and a confirmation dialog, if one appears,
        // is accepted before checking the row is gone.
        ed = launch(AddressEditActivity.class, edit);
        click(ed, R.id.tv_delete_address);
        confirmIfAny();
        assertTrue(Store.find("addresses", "cuid", cuid) == null);
    }

    @Test
    public void editAddressRegionTappedWhileRegionsLoad() throws Exception {
        login("13800000001");
        // The bean has an empty city, so the region text must come from the picker alone.
        Intent edit = new Intent(app(), AddressEditActivity.class).putExtra("addressbean", new com.google.gson.Gson().fromJson(
                "{\"cuid\":\"1\",\"name\":\"王收货\",\"mobile\":\"13811112222\",\"city\":\"\",\"address\":\"文三路1号\"}",
                cn.pelnovia.threebook.activity_network.bean.AddressBean.class));
        Activity ed;
        // The region file is still being read when the row is first tapped, as on a slow device.
        synchronized (app().getAssets()) {
            ed = org.robolectric.Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
            click(ed, R.id.ll_address_layout);
        }
        Field regions = AddressEditActivity.class.getDeclaredField("options3Items");
        regions.setAccessible(true);
        // Loading runs on another thread, so this waits in real time with Thread.sleep, up to 100
        // times 20 ms, until the district list has at least the four provinces asserted below.
        for (int i = 0; i < 100 && ((List<?>) regions.get(ed)).size() < 4; i++) Thread.sleep(20);
        click(ed, R.id.ll_address_layout);
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The province picker is reached by walking up two parents from the confirm button and
        // taking the third child's first child, which depends on the picker's layout.
        android.widget.NumberPicker provinces = (android.widget.NumberPicker) ((android.view.ViewGroup) ((android.view.ViewGroup) ok.get(0)
                .getParent().getParent()).getChildAt(2)).getChildAt(0);
        assertEquals("[北京市, 浙江省, 广东省, 四川省]", java.util.Arrays.toString(provinces.getDisplayedValues()));
        touch(ok.get(0));
        // After the second tap, the region text is expected as province and district joined
        // without separators, unlike the underscored form on the add screen.
        assertEquals("北京市东城区", text(ed, R.id.my_address_text));
    }

    /**
     * Tolerates a missing, hidden or foreign dialog; it confirms only a showing dialog that has
     * the positive button.
     */
    private void confirmIfAny() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.lib_dialog_positive) != null) {
            confirm();
            settle();
        }
    }

    @Test
    public void addressFieldChecks() {
        login("13800000001");
        Activity add = open(meRow(me(), 1), R.id.btn_address);
        // Each step fills one more field and expects the toast for the next missing one; the last
        // expects the postal code message because et_code stays empty.
        String[][] steps = {{"", "请输入收货人"}, {"apply_username_input=王五", "请输入手机号码"},
                {"apply_userphone_input=13811112222", "请选择所在地区"}, {"my_address_text=北京市_北京市_海淀区", "请输入详细地址"},
                {"et_input_address=学院路1号", "请输入正确邮政编码!"}};
        for (String[] s : steps) {
            if (!s[0].isEmpty()) {
                // Keys are view id names resolved through getIdentifier; splitting on "=" means
                // values must not contain "=".
                String[] kv = s[0].split("=");
                set(add, add.getResources().getIdentifier(kv[0], "id", add.getPackageName()), kv[1]);
            }
            click(add, R.id.btn_save_address);
            assertEquals(s[1], toast());
        }
    }

    @Test
    public void changePhone() {
        String phone = login(PromoteJobsTest.freshUser(this));
        Activity sec = meRow(me(), 2);
        Activity old = open(sec, R.id.bindphone_info_liner);
        assertTrue(old instanceof UpdateBindPhone_Activity);
        // Going on without a code must be refused first.
        click(old, R.id.forgetpassword_next_but);
        assertEquals("请输入验证码", toast());
        // Requesting the code makes the stub server store one for the number, which sms then
        // reads.
        click(old, R.id.daojishi_text);
        set(old, R.id.smscode_input, sms(phone));
        Activity next = open(old, R.id.forgetpassword_next_but);
        assertTrue(next instanceof UpdateBindPhoneResult_Activity);
        // The new number keeps the old one except its first three digits, which become 135.
        String newPhone = "135" + phone.substring(3);
        set(next, R.id.apply_username_input, newPhone);
        click(next, R.id.daojishi_text);
        set(next, R.id.apply_userphone_input, sms(newPhone));
        click(next, R.id.forgetpassword_next_but);
        assertEquals("换绑手机号成功!", toast());
        assertTrue(nextStarted(next).getComponent().getClassName().equals(CodeLogin_Activity.class.getName()));
        // The server is asked directly to log in with the new number and the SHA-256 hash of the
        // password, as the app sends it.
        assertTrue(post(HttpConfig.accountlogin, "username", newPhone, "password", StringEncrypt.Encrypt("123456", "SHA-256")).contains("登录成功"));
    }

    @Test
    public void bindEmail() {
        // Uses the second seeded account, whose password differs from the default one.
        loginNetwork("13800000002", "abc123");
        Activity email = open(meRow(me(), 2), R.id.email_info_liner);
        click(email, R.id.forgetpassword_next_but);
        assertEquals("请输入邮箱", toast());
        set(email, R.id.apply_username_input, "lisi@example.com");
        click(email, R.id.forgetpassword_next_but);
        assertEquals("邮件发送成功，请进入邮箱点击链接进行绑定！", toast());
        // The address waits under emailPending until the mailed link is followed.
        assertEquals("lisi@example.com", Store.str(Store.find("users", "mobile", "13800000002"), "emailPending"));
    }

    @Test
    public void changePasswordAndRules() {
        String phone = login(PromoteJobsTest.freshUser(this));
        Activity pwd = open(meRow(me(), 2), R.id.password_set_liner);
        assertTrue(pwd instanceof UpdatePassword_Activity);
        // Each step fixes one problem: missing old password, short new one, mismatched repeat,
        // wrong old password, then success.
        click(pwd, R.id.updatepassword_next_but);
        assertEquals("请输入旧密码！", toast());
        set(pwd, R.id.old_password_edit, "123456");
        set(pwd, R.id.new_password_edit, "12345");
        click(pwd, R.id.updatepassword_next_but);
        assertEquals("密码必须为6位及以上！", toast());
        set(pwd, R.id.new_password_edit, "654321");
        set(pwd, R.id.more_password_edit, "654320");
        click(pwd, R.id.updatepassword_next_but);
        assertEquals("新密码和重复密码不一致", toast());
        set(pwd, R.id.old_password_edit, "111111");
        set(pwd, R.id.more_password_edit, "654321");
        click(pwd, R.id.updatepassword_next_but);
        // This error comes only after all local checks pass, from the server's comparison with the
        // stored password.
        assertEquals("原密码错误", toast());
        set(pwd, R.id.old_password_edit, "123456");
        click(pwd, R.id.updatepassword_next_but);
        assertEquals("密码修改成功!", toast());
        assertEquals(CodeLogin_Activity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        assertTrue(post(HttpConfig.accountlogin, "username", phone, "password", StringEncrypt.Encrypt("654321", "SHA-256")).contains("登录成功"));
    }

    @Test
    public void passwordFieldRejectsSymbolInside() {
        login(PromoteJobsTest.freshUser(this));
        Activity pwd = open(meRow(me(), 2), R.id.password_set_liner);
        set(pwd, R.id.new_password_edit, "abc123");
        set(pwd, R.id.new_password_edit, "abc!123");
        // The field ends as abc123, whether its filter strips the symbol or rejects the whole
        // edit.
        assertEquals("abc123", text(pwd, R.id.new_password_edit));
    }

    @Test
    public void unbindQqAndTogglePush() {
        String phone = PromoteJobsTest.freshUser(this);
        String token = loginNetwork(phone, "123456").getToken();
        // QQ is bound by posting straight to the server with the token, then the app logs in again
        // so the security screen reads the bound state.
        post(HttpConfig.bound_thirdAccount, "token", token, "thirdtype", "2", "openid", "qq_" + phone);
        login(phone);
        Activity sec = meRow(me(), 2);
        assertEquals("已绑定", text(sec, R.id.qq_bangding));
        click(sec, R.id.ll_qq_bind);
        // Unbinding asks for confirmation; the server must then store an empty qq value.
        confirm();
        settle();
        assertEquals("未绑定", text(sec, R.id.qq_bangding));
        assertEquals("", Store.str(Store.find("users", "mobile", phone), "qq"));
        Switch push = sec.findViewById(R.id.i8);
        boolean on = push.isChecked();
        touch(push);
        // Flipping the push switch stores 0 when it was on and 1 when it was off.
        assertEquals(on ? 0 : 1, UserConfig.getInstance().getIfPushSdkOk());
    }

    @Test
    public void realNameVerification() throws Exception {
        String phone = login(PromoteJobsTest.freshUser(this));
        Activity sec = meRow(me(), 2);
        assertEquals("去认证", text(sec, R.id.renzheng_text));
        click(sec, R.id.namerz_liner);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog button is found by layout: the content's first child, its last child, then
        // child 1.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        row = (android.view.ViewGroup) row.getChildAt(row.getChildCount() - 1);
        touch(row.getChildAt(1));
        Activity rn = follow(sec);
        assertTrue(rn instanceof scRealNameAuthentication_Activity);
        assertEquals("提交认证", text(rn, R.id.forgetpassword_next_but));
        click(rn, R.id.forgetpassword_next_but);
        assertEquals("请上传身份证正反面", toast());
        String token = UserConfig.getInstance().getToken();
        // The server is checked on its own with placeholder photo values and must give the same
        // refusal.
        assertTrue(post(HttpConfig.certification, "token", token, "photoFront", "rightFile", "photoBack", "leftFile").contains("请上传身份证正反面"));
        // Two temp-file paths are appended to the private list, front then back, in place of
        // picked photos.
        Field f = scRealNameAuthentication_Activity.class.getDeclaredField("strings");
        f.setAccessible(true);
        @SuppressWarnings("unchecked") List<String> paths = (List<String>) f.get(rn);
        for (String n : new String[]{"front", "back"}) {
            File img = File.createTempFile(n, ".jpg");
            Files.write(img.toPath(), "JPEGDATA".getBytes());
            paths.add(img.getPath());
        }
        click(rn, R.id.forgetpassword_next_but);
        for (int i = 0; i < 50 && !rn.isFinishing(); i++) advance(100);
        assertEquals("1", Store.str(Store.find("users", "mobile", phone), "identitycard"));
        assertTrue(rn.isFinishing());
        // onResume is called directly on the security screen so it reads the verification state
        // again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(sec);
        assertEquals("已认证", text(sec, R.id.renzheng_text));
    }

    @Test
    public void realNamePhotosKeepTheirSides() throws Exception {
        String phone = login(PromoteJobsTest.freshUser(this));
        Activity rn = launch(scRealNameAuthentication_Activity.class);
        Method pick = scRealNameAuthentication_Activity.class.getDeclaredMethod("compressAndUploadAvatar", String.class);
        pick.setAccessible(true);
        File back = File.createTempFile("back", ".jpg"), front = File.createTempFile("front", ".jpg");
        Files.write(back.toPath(), "BACK".getBytes());
        Files.write(front.toPath(), "FRONT".getBytes());
        // Each tap picks which side the next call to the private compressAndUploadAvatar fills;
        // the back is given first on purpose.
        click(rn, R.id.sfz_left_image); // the back is chosen first
        pick.invoke(rn, back.getPath());
        click(rn, R.id.sfz_right_image);
        pick.invoke(rn, front.getPath());
        click(rn, R.id.forgetpassword_next_but);
        for (int i = 0; i < 50 && !rn.isFinishing(); i++) advance(100);
        com.google.gson.JsonObject u = Store.find("users", "mobile", phone);
        // The addresses stored under idcardFront and idcardBack must serve the matching bytes, so
        // neither side takes the other's photo.
        for (String[] side : new String[][]{{"idcardFront", "FRONT"}, {"idcardBack", "BACK"}}) {
            try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(Store.str(u, side[0])).build()).execute()) {
                assertEquals(side[1], r.body().string());
            }
        }
    }

    @Test
    public void logout() {
        login("13800000001");
        Activity main = me();
        Activity sec = meRow(main, 2);
        click(sec, R.id.logout_sh_but);
        // The login bean's token may be null; either null or empty counts as logged out, and
        // UserConfig must be empty too.
        assertEquals("", app().loginbean.getToken() == null ? "" : app().loginbean.getToken());
        assertEquals("", UserConfig.getInstance().getToken());
        assertTrue(sec.isFinishing());
    }

    @Test
    public void cancelAccount() {
        String phone = login(PromoteJobsTest.freshUser(this));
        Activity un = open(meRow(me(), 2), R.id.unregiste_ly);
        assertTrue(un instanceof UnRegistActivity);
        click(un, R.id.unregist);
        confirm();
        settle();
        assertEquals("注销成功！", toast());
        assertEquals(AccountLogin_Activity.class.getName(), nextStarted(un).getComponent().getClassName());
        // After cancellation the server no longer knows the number, so logging in with it fails.
        assertTrue(post(HttpConfig.accountlogin, "username", phone, "password", StringEncrypt.Encrypt("123456", "SHA-256")).contains("该账号未注册"));
    }

    @Test
    public void messagesReadAndDelete() {
        String phone = login("13800000001");
        String uid = Store.str(Store.find("users", "mobile", phone), "userid");
        Message_Activity msg = launch(Message_Activity.class);
        // The seeded account sees two messages in the first tab.
        assertEquals(2, rows(msg, R.id.recyclerView));
        AppMessageBean first = new com.google.gson.Gson().fromJson(Store.find("messages", "cuid", "m1002"), AppMessageBean.class);
        launch(MessageDetail_Activity.class, new Intent(msg, MessageDetail_Activity.class).putExtra("tabtype", 1).putExtra("messagebean", first));
        // Opening the detail screen adds the user id to that message's readBy list.
        assertTrue(Store.find("messages", "cuid", "m1002").getAsJsonArray("readBy").toString().contains(uid));
        click(msg, R.id.tab2);
        advance(1000);
        msg.findViewById(R.id.vp_content).computeScroll(); // the frame that ends the page turn
        // The page whose view left edge equals the pager's scrollX is the one on screen after the
        // page turn; manager_text switches it to editing.
        touch(msg.manager_text);
        View mine = null;
        for (MessageCenter_Fragment f : GradeClassJobsTest.fragments(msg, MessageCenter_Fragment.class)) {
            if (f.getView().getLeft() == msg.findViewById(R.id.vp_content).getScrollX()) mine = f.getView();
        }
        touch(mine.findViewById(R.id.bottom_delete_txt));
        // Deleting with nothing checked is refused; after checking one message and confirming, the
        // user id joins deletedBy.
        assertEquals("请选择消息!", toast());
        touch(mine.findViewById(R.id.check_ly));
        touch(mine.findViewById(R.id.bottom_delete_txt));
        confirm();
        settle();
        assertTrue(Store.find("messages", "cuid", "m2001").getAsJsonArray("deletedBy").toString().contains(uid));
        // A visible normal_liner shows the page left editing mode after the delete.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.normal_liner).getVisibility());
    }

    @Test
    public void aboutAndCustomerService() {
        Activity about = meRow(me(), 3);
        assertTrue(about instanceof AboutMy_Activity);
        assertTrue(open(about, R.id.jianjie_text) instanceof About_Activity);
        click(about, R.id.kefu_ly);
        // The first tap only asks for the CALL_PHONE permission; a denial shows the fallback
        // toast.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("若您拒绝电话权限，可自行去拨打客服电话", toast());
        // Once granted through the shadow application, the same tap starts an ACTION_CALL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.kefu_ly);
        Intent call = nextStarted(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-12345678", call.getDataString());
    }

    @Test
    public void callRequestInterrupted() {
        Activity about = meRow(me(), 3);
        click(about, R.id.kefu_ly);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        // an interrupted request is answered with empty arrays
        about.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // The empty-array answer must be treated like a denial and show the same toast.
        assertEquals("若您拒绝电话权限，可自行去拨打客服电话", toast());
    }

    @Test
    public void myExamsPlaceholder() {
        login("13800000001");
        Activity main = me();
        GridView grid = main.findViewById(R.id.me_gridView);
        // Grid position 3 is expected to open the double-teacher center named for exams.
        touchItem(grid, 3);
        Activity exams = follow(main);
        assertTrue(exams instanceof DoubleCenter_Activity);
        assertEquals("我的考试", exams.getIntent().getStringExtra("name"));
    }

    // 20 课程收藏列表的回复是空的：这一页不崩，下拉刷新后照样列出收藏
    @Test
    public void collectedCoursesAfterAnEmptyReply() throws Exception {
        login("13800000001");
        MainActivity main = (MainActivity) startApp();
        click(main, R.id.main_curriculum_layout);
        View page;
        // the server answers the collection list with an empty body
        try (AutoCloseable empty = intercept(chain -> !chain.request().url().toString().equals(HttpConfig.collection) ? chain.proceed(chain.request()) : reply(chain, ""))) {
            // Only the collection address gets the empty body; all other requests proceed, and
            // switching to tab 1 loads the collection page while the interceptor is active.
            touch(((TabLayout) CourseJobsTest.fragment(main, Kule_CurriculumFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(1).view);
            advance(1000);
            // The page view is taken before the interceptor closes, so the refresh below gets the
            // server's real answer.
            page = CourseJobsTest.fragment(main, MyClassCollection_Fragment.class).getView();
        }
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh directly
        // stands in for the pull-down gesture.
        Field l = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) l.get(page.findViewById(R.id.swipe_Learn))).onRefresh(); // pull down
        settle();
        assertTrue(CourseJobsTest.texts(page).contains("Python 数据分析"));
    }

    @Test
    public void doubleTeacherClassFromHomeGrid() {
        login("13800000001");
        Activity main = startApp();
        GridView grid = main.findViewById(R.id.home_gridView);
        int i = 0;
        while (i < grid.getChildCount() && !SchoolHomeJobsTest.all(grid.getChildAt(i)).contains("双师课堂")) i++;
        touchItem(grid, i);
        Activity d = follow(main);
        assertTrue(d instanceof DoubleCenter_Activity);
        assertTrue(SchoolHomeJobsTest.all(d.getWindow().getDecorView()).contains("双师课堂"));
    }
}
