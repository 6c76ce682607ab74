/*
 * Drives the school side's talent-evaluation screens from login onward. Student tests go from the
 * home section through the major list, the post radar and the skill dimensions into the skill,
 * certificate and report screens; teacher tests go through class management, student evaluation,
 * qualified students and training scheduling. Helpers collect shown texts, find a view by its
 * exact shown text and tap the nearest tappable view around it, and next() follows to the started
 * activity while asserting its exact class. Paging tests add rows to Store tables, and one also
 * swaps the OkHttp client on NetWorkRequest, undoing both in finally. The final tests check
 * refusals and limits.
 */
package cn.pelnovia.threebook.jobs;

import android.Manifest;
import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.FZ_software_his_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.JNZL_new_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.LLXXResourceDetailsActivity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.ZhengShu_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scManReport_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scPowerWD_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scRadar_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scZYTP_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scBanJi_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scBanJi_StudentsList_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scClassStudentsList_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scGotSocreMans_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scManTeacherCheckSutdentWD_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scTeacher_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.scSXDetail_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.scSXEditBookedRiCheng_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.scSXGiveScore_Team_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.scSXSC_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sc_manqd_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sxscBookedRiChengFragment;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sxscUnBookRiChengFragment;
import cn.pelnovia.threebook.activity_school.fragment.scHomeFragment1;
import cn.pelnovia.threebook.activity_school.fragment.scMeFragment;
import cn.pelnovia.threebook.util.FileUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 79-88: talent evaluation (人才评价) for students and teachers, from the program's start against stubs/server. */
public class ManJuageJobsTest extends AppTestBase {
    /**
     * Three school logins: a student, a teacher, and an account without the evaluation right;
     * every login in these tests uses the same password.
     */
    private static final String STUDENT = "13900000002", TEACHER = "13900000001", NO_RIGHT = "13900000003";

    // ---------- helpers ----------
    private Activity main(String phone) {
        loginSchool(phone, "123456");
        return startApp();
    }

    /**
     * Returns the view of the first top-level fragment that is an instance of cls; a missing page
     * fails at once with an AssertionError naming the class instead of returning null.
     */
    private View fragmentView(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no fragment " + cls.getSimpleName());
    }

    /** 首页“人才评价”下的一项 */
    private Activity rcpj(String phone, String item) {
        Activity main = main(phone);
        View home = fragmentView(main, scHomeFragment1.class);
        clickText(home, "人才评价");
        // find() matches only shown views, so the clock moves 600 ms after the section is opened
        // and before its item is looked up.
        advance(600);
        clickText(home, item);
        // Returns the main activity, which started the item's screen; callers hand it to next() to
        // get that screen.
        return main;
    }

    /**
     * Depth-first collection of the texts of shown TextViews, buttons and edit fields included as
     * subclasses. The walk still enters hidden groups but adds nothing there, since isShown() is
     * false below a hidden parent.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Each shown text is tested on its own, so a part split across two views is not found.
     */
    private static boolean shows(Activity a, String part) {
        for (String t : texts(a)) if (t.contains(part)) return true;
        return false;
    }

    /**
     * Exact whole-text match on shown TextViews only, first hit in depth-first order; null when
     * nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps the view showing `text` (or its nearest clickable parent), as a finger would. */
    private void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no visible text " + text + " in " + texts(root), v);
        View c = null;
        // Walks from the matched view toward the root, where at each level clickable() may return
        // that view or a tappable view inside it; the first non-null result is tapped. The walk
        // ends where a parent is no longer a View, above the decor view.
        for (View p = v; c == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) c = clickable(p);
        assertNotNull("nothing to tap at " + text, c);
        touch(c);
    }

    /** The view itself if it takes taps, else the tappable view inside it (the item's row layout first). */
    private static View clickable(View p) {
        // A TabLayout tab view counts as tappable even with no listener set on it.
        if (p.hasOnClickListeners() || p instanceof com.google.android.material.tabs.TabLayout.TabView) return p;
        // Returning null for a RecyclerView keeps a label beside a list from leading to a tap on
        // one of the list's rows; clickText then tries the parent.
        if (!(p instanceof ViewGroup) || p instanceof RecyclerView) return null;
        View first = null;
        List<View> all = new ArrayList<>();
        all.add(p);
        // Breadth-first scan that uses the growing list as its queue. A shown clickable descendant
        // with id item_ly or rootly wins at once; otherwise the first shown clickable one met is
        // kept, so a row whose icon button comes before its rootly layout still yields rootly.
        for (int i = 0; i < all.size(); i++) {
            View x = all.get(i);
            if (x != p && x.hasOnClickListeners() && x.isShown()) {
                // Views without an id map to an empty name, because asking the resources for the
                // entry name of NO_ID would throw.
                String n = x.getId() == View.NO_ID ? "" : x.getResources().getResourceEntryName(x.getId());
                if (n.equals("item_ly") || n.equals("rootly")) return x;
                if (first == null) first = x;
            }
            if (x instanceof ViewGroup && !(x instanceof RecyclerView)) for (int j = 0; j < ((ViewGroup) x).getChildCount(); j++) all.add(((ViewGroup) x).getChildAt(j));
        }
        return first;
    }

    private void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /**
     * Asserts the exact class, not a subclass, so a wrong screen fails with both classes in the
     * message before any cast.
     */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Activity a = follow(from);
        assertEquals(cls, a.getClass());
        return cls.cast(a);
    }

    /**
     * The student path to the skill dimensions: 我的专业, then the 软件技术 major, then the radar's
     * mingci_ly area.
     */
    private Activity powerWD() {
        Activity main = rcpj(STUDENT, "我的专业");
        scZYTP_Activity zytp = next(main, scZYTP_Activity.class);
        clickText(zytp, "软件技术");
        scRadar_Activity radar = next(zytp, scRadar_Activity.class);
        click(radar, R.id.mingci_ly);
        return next(radar, scPowerWD_Activity.class);
    }

    private JNZL_new_Activity skill(String name) {
        Activity wd = powerWD();
        clickSkill(wd, name);
        return next(wd, JNZL_new_Activity.class);
    }

    /** The skill cards scroll sideways: scroll until the named one is on screen, then tap it. */
    private void clickSkill(Activity wd, String name) {
        RecyclerView r = wd.findViewById(R.id.recy);
        // Scrolls to position 0, 1, 2 and so on, settling after each, and stops once a shown card
        // carries the name; after the last position the tap is tried anyway, so an absent name
        // fails in clickText's assertion.
        for (int i = 0; i < r.getAdapter().getItemCount() && find(r, name) == null; i++) {
            r.scrollToPosition(i);
            settle();
        }
        clickText(r, name);
    }

    /** Taps a tab of the first TabLayout under `root` that has a tab `title`. */
    private void tab(View root, String title) {
        // Only a TabLayout with a visible area on screen is used, so tab bars of pages not shown
        // are passed over; a tab matches by its own text or by a title shown in its custom view.
        if (root instanceof com.google.android.material.tabs.TabLayout && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            com.google.android.material.tabs.TabLayout t = (com.google.android.material.tabs.TabLayout) root;
            for (int i = 0; i < t.getTabCount(); i++) {
                View cv = t.getTabAt(i).getCustomView();
                if (title.equals(String.valueOf(t.getTabAt(i).getText())) || (cv != null && find(cv, title) != null)) {
                    touch(t.getTabAt(i).view);
                    return;
                }
            }
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tab(((ViewGroup) root).getChildAt(i), title);
    }

    /** The screen draws a frame after a page change, as a display does; a pager finishes its scroll in it. */
    private void frame(Activity a) {
        View d = a.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out; a zero
        // width or height makes createBitmap throw.
        d.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        settle();
    }

    private void waitFor(java.util.function.BooleanSupplier cond) {
        // The ten-second limit is real time from System.currentTimeMillis, while each pass moves
        // the scheduler on by 100 ms; the loop ends at the first pass where the condition holds.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) advance(100);
        // The condition is checked once more, so a timeout fails here with its message instead of
        // passing unnoticed.
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    /** Latest toast text, also when ToastUtils shows it in its styled view (android.R.id.message). */
    private String shownToast() {
        String t = toast();
        android.widget.Toast last = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Only used when toast() found no text; the text is then read from the message view inside
        // the latest toast's view and stays null if there is none.
        if (t == null && last != null && last.getView() != null) {
            TextView m = last.getView().findViewById(android.R.id.message);
            if (m != null) t = m.getText().toString();
        }
        return t;
    }

    /** Colour of the figure in a shown text that starts with `start` and was rendered from HTML (0 if none). */
    private static int colour(View v, String start) {
        CharSequence t = v instanceof TextView && v.isShown() ? ((TextView) v).getText() : "";
        if (t instanceof Spanned && t.toString().startsWith(start)) {
            // Only the first ForegroundColorSpan counts; a matching text that has no such span
            // makes the [0] access throw.
            return ((Spanned) t).getSpans(0, t.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            int c = colour(((ViewGroup) v).getChildAt(i), start);
            // 0 doubles as no match, so the search goes on through later children until a non-zero
            // colour turns up.
            if (c != 0) return c;
        }
        return 0;
    }

    // ---------- jobs ----------
    @Test
    public void studentEvaluationMajorRadarSkillDimensions() {
        // The major list shows the class, a percentage and both majors. In 软件技术 the radar opens on
        // its first post with score 88.8, right_img moves to the next post, and the dimension
        // screen lists three skills.
        Activity main = rcpj(STUDENT, "我的专业");
        scZYTP_Activity zytp = next(main, scZYTP_Activity.class);
        assertTrue(texts(zytp).toString(), shows(zytp, "班级：软件2001班"));
        assertTrue(shows(zytp, "72.1%"));
        assertTrue(shows(zytp, "建筑工程技术"));
        clickText(zytp, "软件技术");
        scRadar_Activity radar = next(zytp, scRadar_Activity.class);
        assertEquals("软件测试工程师", ((TextView) radar.findViewById(R.id.choicetitle)).getText().toString());
        assertEquals("88.8", ((TextView) radar.findViewById(R.id.score)).getText().toString());
        click(radar, R.id.right_img);
        assertEquals("前端开发工程师", ((TextView) radar.findViewById(R.id.choicetitle)).getText().toString());
        click(radar, R.id.mingci_ly);
        scPowerWD_Activity wd = next(radar, scPowerWD_Activity.class);
        assertTrue(texts(wd).toString(), shows(wd, "理论知识"));
        assertEquals(3, ((RecyclerView) wd.findViewById(R.id.recy)).getAdapter().getItemCount());
    }

    @Test
    public void twoPostMajorShowsRank2() {
        // In the second major a single step right reaches the post ranked second.
        scZYTP_Activity zytp = next(rcpj(STUDENT, "我的专业"), scZYTP_Activity.class);
        clickText(zytp, "建筑工程技术");
        scRadar_Activity radar = next(zytp, scRadar_Activity.class);
        click(radar, R.id.right_img);
        assertEquals("第2名", ((TextView) radar.findViewById(R.id.mingci)).getText().toString());
        assertEquals("安全员", ((TextView) radar.findViewById(R.id.choicetitle)).getText().toString());
    }

    @Test
    public void radarReportLoadsOncePermissionIsGranted() {
        // The radar screen must also produce manjuageReport.pdf once the permission grant arrives.
        scZYTP_Activity zytp = next(rcpj(STUDENT, "我的专业"), scZYTP_Activity.class);
        clickText(zytp, "软件技术");
        reportLoadsOnceGranted(next(zytp, scRadar_Activity.class));
    }

    @Test
    public void theoryStudyAndAssessment() {
        // Theory dimension: a resource opens LLXXResourceDetailsActivity with a resdetail extra
        // and the resource's name as title.
        JNZL_new_Activity jn = skill("理论知识");
        assertTrue(texts(jn).toString(), shows(jn, "软件测试基础课件"));
        assertTrue(shows(jn, "学习中"));
        clickText(jn, "软件测试基础课件");
        LLXXResourceDetailsActivity detail = next(jn, LLXXResourceDetailsActivity.class);
        assertTrue(texts(detail).toString(), detail.getIntent().hasExtra("resdetail"));
        assertEquals("软件测试基础课件", ((TextView) detail.findViewById(R.id.lib_nav_title)).getText().toString());
        // jn is still the skill activity under the detail screen; its 考核 tab must then show 50.00%
        // and colour the score figure 0xFFFFCC00.
        tab(jn.getWindow().getDecorView(), "考核");
        advance(500);
        assertTrue(texts(jn).toString(), shows(jn, "50.00%"));
        assertEquals(texts(jn).toString(), 0xFFFFCC00, colour(jn.getWindow().getDecorView(), "得分："));
    }

    @Test
    public void practicalAndSimulation() {
        JNZL_new_Activity jn = skill("实操技能");
        // The 实训 list is checked 500 ms after the tab tap; the 仿真 page also needs frame(), so the
        // pager finishes its scroll before its texts are read.
        clickText(jn, "实训");
        advance(500);
        assertTrue(texts(jn).toString(), shows(jn, "施工组织设计编制练习"));
        clickText(jn, "仿真");
        advance(500);
        frame(jn);
        assertTrue(texts(jn).toString(), shows(jn, "建筑施工仿真实训系统"));
        assertEquals(texts(jn).toString(), 0xFFFFC600, colour(jn.getWindow().getDecorView(), "最后一次得分："));
        clickText(jn, "建筑施工仿真实训系统");
        // Tapping the simulation opens its history with the module and item names.
        FZ_software_his_Activity his = next(jn, FZ_software_his_Activity.class);
        assertTrue(texts(his).toString(), shows(his, "基础施工模块"));
        assertTrue(shows(his, "模板支设模拟"));
    }

    @Test
    public void practicalPagesSurviveRecreation() {
        JNZL_new_Activity jn = skill("实操技能");
        // A second activity is built from jn's intent under a controller so that the controller's
        // recreate() can rebuild it, as a rotation does; the rebuilt activity from c.get() must
        // still load the 实训 list.
        org.robolectric.android.controller.ActivityController<JNZL_new_Activity> c =
                org.robolectric.Robolectric.buildActivity(JNZL_new_Activity.class, jn.getIntent()).setup();
        settle();
        c.recreate(); // the phone is turned
        settle();
        JNZL_new_Activity again = c.get();
        clickText(again, "实训");
        advance(500);
        assertTrue(texts(again).toString(), shows(again, "施工组织设计编制练习"));
    }

    @Test
    public void practicalListLoadsAPageAgainAfterAnEmptyReply() throws Exception {
        // One seeded training record is copied twelve times under new names, giving 13 matching
        // records, and the first page must hold 12 of them. The next page is answered first with
        // an empty body and then requested again with the real client; it must then bring the 13th
        // record, so the empty reply must not use up the page.
        com.google.gson.JsonArray records = cn.pelnovia.threebook.stubserver.Store.table("manTrainRecords");
        List<com.google.gson.JsonObject> added = new ArrayList<>();
        // A missing seed makes find() give null, and deepCopy() then throws before anything is
        // added.
        com.google.gson.JsonObject seeded = cn.pelnovia.threebook.stubserver.Store.find("manTrainRecords", "practicaltrainName", "施工组织设计编制练习");
        for (int i = 10; i < 22; i++) {
            com.google.gson.JsonObject o = seeded.deepCopy();
            o.addProperty("practicaltrainName", "进度计划编制练习" + i);
            o.addProperty("createTime", "2024-04-" + i + " 10:00:00");
            records.add(o);
            added.add(o);
        }
        java.lang.reflect.Field c = common.android.https.network.NetWorkRequest.class.getDeclaredField("mOkHttpClient");
        c.setAccessible(true);
        Object net = common.android.https.network.NetWorkRequest.getRequestManager();
        okhttp3.OkHttpClient online = (okhttp3.OkHttpClient) c.get(net);
        try {
            JNZL_new_Activity jn = skill("实操技能");
            clickText(jn, "实训");
            advance(500);
            View p = find(jn.getWindow().getDecorView(), "施工组织设计编制练习");
            while (!(p instanceof RecyclerView)) p = (View) p.getParent();
            RecyclerView rv = (RecyclerView) p;
            assertEquals(12, rv.getAdapter().getItemCount() - 1);
            // the server answers the next page with an empty body once
            c.set(net, online.newBuilder().addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request())
                    .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").body(okhttp3.ResponseBody.create(null, "")).build()).build());
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            // The real client is restored between the two loads, so only the first onLoadMore sees
            // the empty reply.
            c.set(net, online);
            endless(rv).onLoadMore(); // and again
            settle();
            assertEquals("the second page follows the first", 13, rv.getAdapter().getItemCount() - 1);
        } finally {
            // Restored again in finally in case an assertion failed while the empty-reply client
            // was installed; the copies also leave the table there.
            c.set(net, online);
            for (com.google.gson.JsonObject o : added) records.remove(o);
        }
    }

    @Test
    public void certificates() {
        Activity wd = powerWD();
        clickSkill(wd, "职业证书");
        ZhengShu_Activity zs = next(wd, ZhengShu_Activity.class);
        RecyclerView r = zs.findViewById(R.id.recy1);
        // Two certificates, with one adapter item beyond the rows as in the other lists.
        assertEquals(2, r.getAdapter().getItemCount() - 1);
    }

    @Test
    public void portraitReportPdf() throws Exception {
        // Permissions are granted before the screen opens. The test then waits until the report
        // file is non-empty and 已加载 is gone, reads the file as US-ASCII, and checks the PDF
        // header, the id s2002 and the closing %%EOF marker.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = rcpj(STUDENT, "人物画像");
        scManReport_Activity report = next(main, scManReport_Activity.class);
        File pdf = new File(FileUtil.onlineopean_path, "manjuageReport.pdf");
        waitFor(() -> pdf.length() > 0 && !shows(report, "已加载"));
        String body = new String(Files.readAllBytes(pdf.toPath()), "US-ASCII");
        assertTrue(body.startsWith("%PDF-1.4") && body.contains("Student s2002") && body.trim().endsWith("%%EOF"));
    }

    @Test
    public void reportLoadsOncePermissionIsGranted() {
        Activity main = rcpj(STUDENT, "人物画像");
        reportLoadsOnceGranted(next(main, scManReport_Activity.class));
    }

    /**
     * Deletes the report file first, so a file from an earlier test cannot satisfy the wait. It
     * then grants both storage permissions on the shadow application and delivers the grant to the
     * screen directly, with request code 100 and two PERMISSION_GRANTED results; the file must
     * appear within waitFor's limit.
     */
    private void reportLoadsOnceGranted(Activity screen) {
        File pdf = new File(FileUtil.onlineopean_path, "manjuageReport.pdf");
        pdf.delete();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app()).grantPermissions(perms);
        screen.onRequestPermissionsResult(100, perms, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> pdf.length() > 0);
    }

    @Test
    public void dailySignIn() {
        Activity main = main(STUDENT);
        click(main, R.id.me_ly);
        touch(fragmentView(main, scMeFragment.class).findViewById(R.id.tosign));
        sc_manqd_Activity qd = next(main, sc_manqd_Activity.class);
        // t1 is parsed as an integer, so it must hold a plain day count. After signing it must be
        // one higher, for example 4 becoming 5, and the sign button must be INVISIBLE.
        String before = ((TextView) qd.findViewById(R.id.t1)).getText().toString();
        click(qd, R.id.sign);
        assertEquals("签到成功", shownToast());
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), ((TextView) qd.findViewById(R.id.t1)).getText().toString());
        assertEquals(View.INVISIBLE, qd.findViewById(R.id.sign).getVisibility());
    }

    @Test
    public void teacherClassManagementAndSkillDistribution() {
        Activity main = rcpj(TEACHER, "班级管理");
        scTeacher_Activity t = next(main, scTeacher_Activity.class);
        assertTrue(texts(t).toString(), shows(t, "软件2001班"));
        // List.contains on texts() needs a shown text exactly equal to 3人, unlike the substring
        // test in shows().
        assertTrue(texts(t).toString(), texts(t).contains("3人"));
        clickText(t, "软件2001班");
        scClassStudentsList_Activity list = next(t, scClassStudentsList_Activity.class);
        assertTrue(texts(list).toString(), shows(list, "孙同学"));
        // A student's entry leads to the skill view opened on the 软件测试工程师 post.
        clickText(list, "赵同学");
        scManTeacherCheckSutdentWD_Activity wd = next(list, scManTeacherCheckSutdentWD_Activity.class);
        assertEquals("软件测试工程师", ((TextView) wd.findViewById(R.id.choicetitle)).getText().toString());
    }

    @Test
    public void teacherStudentEvaluationSystem() {
        // The evaluation system shows the class total and, per post, the students with their
        // scores; a student row opens the same skill view as class management.
        Activity main = rcpj(TEACHER, "学生评价系统");
        scBanJi_Activity bj = next(main, scBanJi_Activity.class);
        assertTrue(texts(bj).toString(), shows(bj, "总人数：3人"));
        clickText(bj, "软件测试工程师");
        scBanJi_StudentsList_Activity list = next(bj, scBanJi_StudentsList_Activity.class);
        assertTrue(texts(list).toString(), shows(list, "88.8"));
        clickText(list, "赵同学");
        next(list, scManTeacherCheckSutdentWD_Activity.class);
    }

    /** Twelve more students of the seeded class and post, one page and more of the teacher's lists. */
    private static List<com.google.gson.JsonObject> twelveStudents() {
        List<com.google.gson.JsonObject> students = new ArrayList<>();
        for (int i = 10; i < 22; i++) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            // Ids st10 to st21 and student numbers 2020910 to 2020921, all in class cl1001 with
            // appraisalMajorCuid am1001, so they join the seeded students in the teacher's lists.
            o.addProperty("userCuid", "st" + i);
            o.addProperty("studentNo", "20209" + i);
            o.addProperty("studentName", "测试" + i);
            o.addProperty("classCuid", "cl1001");
            o.addProperty("appraisalMajorCuid", "am1001");
            o.addProperty("positionName", "软件技术");
            students.add(o);
        }
        return students;
    }

    @Test
    public void evaluationStudentListLoadsTheNextPage() throws Exception {
        com.google.gson.JsonArray students = cn.pelnovia.threebook.stubserver.Store.table("manStudents");
        List<com.google.gson.JsonObject> added = twelveStudents();
        for (com.google.gson.JsonObject o : added) students.add(o);
        try {
            scBanJi_Activity bj = next(rcpj(TEACHER, "学生评价系统"), scBanJi_Activity.class);
            clickText(bj, "软件测试工程师");
            scBanJi_StudentsList_Activity list = next(bj, scBanJi_StudentsList_Activity.class);
            RecyclerView rv = list.findViewById(R.id.recy);
            // With the three seeded students there are 15; the first page holds 12, and the next
            // load must bring the remaining 3.
            assertEquals(12, rv.getAdapter().getItemCount() - 1);
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            assertEquals("the second page follows the first", 15, rv.getAdapter().getItemCount() - 1);
        } finally {
            for (com.google.gson.JsonObject o : added) students.remove(o);
        }
    }

    @Test
    public void teacherStudentsQualifiedForPost() {
        Activity main = rcpj(TEACHER, "上岗达标人员");
        scGotSocreMans_Activity g = next(main, scGotSocreMans_Activity.class);
        assertTrue(texts(g).toString(), shows(g, "周同学"));
        assertTrue(shows(g, "87.5"));
    }

    @Test
    public void qualifiedStudentListLoadsTheNextPage() throws Exception {
        com.google.gson.JsonArray students = cn.pelnovia.threebook.stubserver.Store.table("manStudents");
        com.google.gson.JsonArray scores = cn.pelnovia.threebook.stubserver.Store.table("manSkillScores");
        List<com.google.gson.JsonObject> added = twelveStudents(), addedScores = new ArrayList<>();
        // The copies are gathered before any is added, so each of the twelve Store.rows queries
        // sees only the seeded rows of s2005 and never a copy.
        for (com.google.gson.JsonObject o : added) {
            // scored as 周同学 is, so each one has reached the post
            for (com.google.gson.JsonObject k : cn.pelnovia.threebook.stubserver.Store.rows("manSkillScores", r -> "s2005".equals(r.get("userCuid").getAsString()))) {
                com.google.gson.JsonObject c = k.deepCopy();
                c.addProperty("userCuid", o.get("userCuid").getAsString());
                addedScores.add(c);
            }
        }
        for (com.google.gson.JsonObject o : added) students.add(o);
        for (com.google.gson.JsonObject o : addedScores) scores.add(o);
        try {
            scGotSocreMans_Activity g = next(rcpj(TEACHER, "上岗达标人员"), scGotSocreMans_Activity.class);
            RecyclerView rv = g.findViewById(R.id.order_recyclerView);
            assertEquals(12, rv.getAdapter().getItemCount() - 1);
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            // the three seeded students who reached a post, and the twelve added
            assertEquals("the second page follows the first", 15, rv.getAdapter().getItemCount() - 1);
        } finally {
            for (com.google.gson.JsonObject o : added) students.remove(o);
            for (com.google.gson.JsonObject o : addedScores) scores.remove(o);
        }
    }

    @Test
    public void trainingSchedulingSampleData() {
        // From class management the teacher opens scheduling, the 未实训的 tab and a lesson of a
        // training group, then edits its booking. The form must show all five labels, and picking
        // a class type and then a class must fill classtxt and hide ly4.
        Activity main = rcpj(TEACHER, "班级管理");
        scTeacher_Activity t = next(main, scTeacher_Activity.class);
        clickText(t, "班级管理");
        scSXSC_Activity sc = next(t, scSXSC_Activity.class);
        clickText(sc, "未实训的");
        advance(600);
        frame(sc);
        clickText(sc, "全站仪基础操作实训");
        clickText(sc, "第一节课");
        scSXDetail_Activity detail = next(sc, scSXDetail_Activity.class);
        clickText(detail, "修改预约");
        scSXEditBookedRiCheng_Activity edit = next(detail, scSXEditBookedRiCheng_Activity.class);
        for (String label : new String[]{"实训项目", "实训老师", "实训室", "课节", "班级"}) assertTrue(texts(edit).toString(), shows(edit, label));
        click(edit, R.id.classtxt);
        // getChildAt(1) is the second laid-out row, which is the second item only while the list
        // sits at its top.
        touch(((RecyclerView) edit.findViewById(R.id.classtype_recy)).getChildAt(1).findViewById(R.id.item_ly));
        touch(((RecyclerView) edit.findViewById(R.id.class_recy)).getChildAt(1).findViewById(R.id.item_ly));
        assertEquals("SZ20210802", ((TextView) edit.findViewById(R.id.classtxt)).getText().toString());
        assertFalse(edit.findViewById(R.id.ly4).isShown());
    }

    @Test
    public void lessonBelowANewlyExpandedGroupOpensItself() {
        // Each pair is a tab title and the fragment class behind it, and the whole path from login
        // is walked again for each tab. Expanding one group and then another must let a tap on a
        // lesson in the second group open that lesson, checked through sxbean's name.
        Object[][] tabs = {{"已实训的", sxscBookedRiChengFragment.class}, {"未实训的", sxscUnBookRiChengFragment.class}};
        for (Object[] tab : tabs) {
            scTeacher_Activity t = next(rcpj(TEACHER, "班级管理"), scTeacher_Activity.class);
            clickText(t, "班级管理");
            scSXSC_Activity sc = next(t, scSXSC_Activity.class);
            clickText(sc, (String) tab[0]);
            advance(600);
            frame(sc);
            @SuppressWarnings("unchecked")
            View list = fragmentView(sc, (Class<? extends Fragment>) tab[1]);
            clickText(list, "GPS基础操作实训");
            advance(600);
            clickText(list, "全站仪基础操作实训");
            advance(600);
            clickText(list, "第二节课");
            assertEquals((String) tab[0], "第二节课", next(sc, scSXDetail_Activity.class).sxbean.getName());
        }
    }

    /** Group scoring on a small screen: a typed score stays with its row when the rows scroll and are reused. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h480dp-xhdpi")
    public void groupScoreStaysWithItsRow() {
        // The 320 by 480 dp screen keeps the rows from all fitting, so scrolling recycles row
        // views. 5 is typed in the first row and 3 in the last, and b11 must read 8, which only
        // holds if the first row's 5 survived its view being reused.
        loginSchool(TEACHER, "123456");
        cn.pelnovia.threebook.Base_element.DemoBean group = new cn.pelnovia.threebook.Base_element.DemoBean();
        group.setS1("小组1");
        group.setF1(28);
        Activity give = launch(scSXGiveScore_Team_Activity.class, new android.content.Intent(app(), scSXGiveScore_Team_Activity.class).putExtra("bean", group));
        RecyclerView recy = give.findViewById(R.id.recy);
        TextView first = recy.getChildAt(0).findViewById(R.id.e3);
        touch(first);
        first.setText("5");
        // Scrolls 40 pixels at a time, settling after each step, until the list cannot move
        // further down.
        while (recy.canScrollVertically(1)) {
            recy.scrollBy(0, 40);
            settle();
        }
        View last = recy.getChildAt(recy.getChildCount() - 1);
        // The last row's shown texts must be exactly its number, its name and an empty score
        // field.
        assertEquals("[6, 绘图快捷键, ]", texts(last).toString());
        touch(last.findViewById(R.id.e3));
        ((TextView) last.findViewById(R.id.e3)).setText("3");
        assertEquals("8", ((TextView) give.findViewById(R.id.b11)).getText().toString());
    }

    // ---------- rules ----------
    @Test
    public void noEvaluationRight_isRefusedByAppAndServer() {
        // The account without the right gets the refusal toast on opening 我的专业, and the portrait
        // endpoint, asked directly for user s2003, must answer with status 1.
        rcpj(NO_RIGHT, "我的专业");
        assertEquals("当前没有人才评价使用权", shownToast());
        String reply = post(common.android.https.config.HttpConfig.Man_HuaXiang, "userCuid", "s2003");
        assertTrue(reply, reply.contains("\"status\":1"));
    }

    @Test
    public void signInTwiceADay_isRefused() {
        Activity main = main(TEACHER);
        click(main, R.id.me_ly);
        touch(fragmentView(main, scMeFragment.class).findViewById(R.id.tosign));
        sc_manqd_Activity qd = next(main, sc_manqd_Activity.class);
        click(qd, R.id.sign);
        assertEquals("签到成功", shownToast());
        String days = ((TextView) qd.findViewById(R.id.t1)).getText().toString();
        // The sign screen is launched anew and must already show the button hidden and the same
        // day count as after the earlier sign-in.
        qd = launch(sc_manqd_Activity.class);
        assertEquals(View.INVISIBLE, qd.findViewById(R.id.sign).getVisibility());
        assertEquals(days, ((TextView) qd.findViewById(R.id.t1)).getText().toString());
    }

    @Test
    public void noMoreScores_onRadarArrows() {
        Activity main = rcpj(STUDENT, "我的专业");
        scZYTP_Activity zytp = next(main, scZYTP_Activity.class);
        clickText(zytp, "软件技术");
        scRadar_Activity radar = next(zytp, scRadar_Activity.class);
        // The radar opens on rank 1 without a left arrow; two steps right reach rank 3, the last
        // post, which has no right arrow.
        assertFalse("rank 1 shows no left arrow", radar.findViewById(R.id.left_img).isShown());
        click(radar, R.id.right_img);
        click(radar, R.id.right_img);
        assertEquals("Java开发工程师", ((TextView) radar.findViewById(R.id.choicetitle)).getText().toString());
        assertFalse("rank 3 shows no right arrow", radar.findViewById(R.id.right_img).isShown());
    }

    @Test
    public void resourceWithoutLink_cannotBeOpened() {
        JNZL_new_Activity jn = skill("理论知识");
        clickText(jn, "测试管理规范（待上传）");
        assertEquals("该资源无链接，无法打开", shownToast());
    }
}
