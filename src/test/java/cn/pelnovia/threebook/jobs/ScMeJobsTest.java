/*
 * Drives the school edition's personal tab end to end under Robolectric, logging in as seeded
 * accounts and checking screens, toasts and rows in the stub server's Store tables. The private
 * helpers act like a finger on the screen. They walk the decor view for shown text, scroll every
 * RecyclerView when the text is below the fold, and tap the nearest view that has a click
 * listener. Tests that add Store rows remove them in a finally block, so the seeded data other
 * tests count on is left as it was. Where no touch path reaches a step, a test sets or calls
 * private members by reflection, for example a pending order id, a refresh listener or an upload
 * method.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.me.UnRegistActivity;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scSXPart_Activity;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scTeacherGCExamsScores_Activity;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scTeacherGCExams_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scMyDownload_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scAboutMy_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scAccountSecurity_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scBindEmail_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyInfo_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyScore_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scOrderCenter_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scRechargeIntegralActivity;
import cn.pelnovia.threebook.activity_school.activity.me.scResourceCollection_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scSetPassword_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scUpdatePassword_Activity;
import cn.pelnovia.threebook.activity_school.activity.message.scMessageDetail_Activity;
import cn.pelnovia.threebook.activity_school.activity.message.scMessage_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.scPayActivity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.scMyTestActivity;
import cn.pelnovia.threebook.activity_school.activity.sckule_MyLessionActivity;
import cn.pelnovia.threebook.activity_school.fragment.scTuiGuangFragment;
import cn.pelnovia.threebook.stubserver.Store;
import cn.pelnovia.threebook.util.StringEncrypt;
import cn.pelnovia.threebook.util.UserConfig;
import common.android.https.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 89-97: the school edition's 我的 tab (scMeFragment) against stubs/server. */
public class ScMeJobsTest extends AppTestBase {

    /** Signs in, starts the app and opens the 我的 tab of scMainActivity. */
    private scMainActivity meTab(String phone) {
        // Every caller uses the seeded password; the instanceof check stops the test early if the
        // app opens any screen other than the school main activity.
        loginSchool(phone, "123456");
        Activity a = startApp();
        assertTrue(a instanceof scMainActivity);
        // The switch to the personal tab happens in the returned activity, so callers can tap its
        // rows straight away.
        click(a, R.id.me_ly);
        return (scMainActivity) a;
    }

    /**
     * Walks the tree depth first in layout order, so the first entry in out is the topmost match.
     * Buttons and EditTexts count because they extend TextView. Views that are not shown are
     * skipped, but their children are still visited.
     */
    private static void texts(View v, String text, boolean part, List<View> out) {
        String t = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (t != null && v.isShown() && (part ? t.contains(text) : t.equals(text))) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, part, out);
    }

    /** A shown view whose text is `text`, else one whose text contains it (rows like "模块名称：xx"). */
    private static View find(View root, String text) {
        // The exact-match pass runs first so that a short label wins over a longer row that merely
        // contains it. Only when nothing matches exactly does the substring pass run, and null
        // means neither pass found anything.
        List<View> out = new ArrayList<>();
        texts(root, text, false, out);
        if (out.isEmpty()) texts(root, text, true, out);
        return out.isEmpty() ? null : out.get(0);
    }

    /** The app's toasts carry a styled view (ToastUtils), so read the text from it too. */
    @Override
    protected String toast() {
        // The base result is kept whenever it is not null. Only a styled toast with no plain text
        // falls through to reading its android.R.id.message view, and it gives null if that view
        // is missing.
        String t = super.toast();
        android.widget.Toast k = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null || k == null || k.getView() == null) return t;
        TextView m = k.getView().findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /**
     * Collects every RecyclerView in pre-order, including lists nested inside other lists' rows.
     */
    private static void lists(View v, List<androidx.recyclerview.widget.RecyclerView> out) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) out.add((androidx.recyclerview.widget.RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /** Finds the text on screen, scrolling the lists down as a user would when it is below the fold. */
    private View locate(Activity a, String text) {
        // The short advance lets pending work settle before the first search. If that search
        // fails, each list is scrolled one position at a time and the whole window is searched
        // again after each step. A list with N items can cost N scrolls.
        advance(50);
        View root = a.getWindow().getDecorView();
        View v = find(root, text);
        List<androidx.recyclerview.widget.RecyclerView> rvs = new ArrayList<>();
        // The lists are gathered once, before any scrolling, so a list that only appears after
        // scrolling is not searched.
        lists(root, rvs);
        for (androidx.recyclerview.widget.RecyclerView rv : rvs) {
            // The v == null check ends scrolling the moment the text turns up, and lists without
            // an adapter are skipped.
            for (int i = 0; v == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                advance(20);
                v = find(root, text);
            }
        }
        return v;
    }

    private boolean shows(Activity a, String text) {
        return locate(a, text) != null;
    }

    private static View clickable(View v) {
        // Returns v itself when it handles clicks, else the first descendant in pre-order that
        // does, else null.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** Taps the text as a user would: the nearest parent that handles clicks; in a list, the row's clickable view. */
    private void tapView(View v, String text) {
        // Climbs from the text to the first ancestor with a click listener. Climbing stops at the
        // decor view, whose parent is not a View, and whatever was reached gets the touch.
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            // When the parent is a list, v is the row's root view. Climbing further would tap the
            // list itself, so the first clickable view inside the row is used, or the row when it
            // has none.
            if (parent instanceof androidx.recyclerview.widget.RecyclerView || parent instanceof android.widget.AbsListView) {
                View c = clickable(v);
                if (c != null) v = c;
                break;
            }
            v = parent;
        }
        touch(v);
    }

    private void tap(Activity a, String text) {
        tapView(locate(a, text), text);
    }

    /** The screen draws a frame after a page change, as a display does; a pager finishes its scroll in it. */
    private void frame(Activity a) {
        View d = a.getWindow().getDecorView();
        // Drawing runs each view's draw pass once. Bitmap.createBitmap throws on a zero width or
        // height, so this only works after the decor has been laid out.
        d.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        settle();
    }

    private void confirmDialog() {
        // Searches newest first and skips dialogs already dismissed, because getShownDialogs keeps
        // every dialog shown during the test. It taps the first positive button found and fails
        // the test when none is showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View ok = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.lib_dialog_positive) : null;
            if (ok != null) {
                touch(ok);
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /**
     * Sets the text directly, with no key events. A wrong id gives a ClassCastException or a
     * NullPointerException here rather than a failed assertion.
     */
    private void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void studentExamResults() {
        // As a student: exam list, then the parts of one exam, then the per-step log of one part.
        scMainActivity main = meTab("13900000002");
        tap(main, "我的考试");
        Activity exams = follow(main);
        assertTrue(exams instanceof scMyTestActivity);
        assertTrue(shows(exams, "Java程序设计期中考试"));
        tap(exams, "网络实训综合考核");
        Activity parts = follow(exams);
        assertTrue(parts instanceof scSXPart_Activity);
        assertTrue(shows(parts, "网络布线实训"));
        // A part with no operation log answers with a toast instead of a dialog.
        tap(parts, "服务器配置实训");
        assertEquals("未查询到您的操作日志！", toast());
        tap(parts, "网络布线实训");
        boolean shown = false;
        // The step text is looked for in every dialog still showing, not just the latest, so a
        // dialog stacked above it does not hide the match.
        for (Dialog d : ShadowDialog.getShownDialogs()) shown |= d.isShowing() && find(d.getWindow().getDecorView(), "第3步线序错误") != null;
        assertTrue(shown);
    }

    // 89 成绩多于一页：滑到底载入第二页（断网失败后再滑也是第二页）
    @Test
    public void examResultsLoadTheNextPage() throws Exception {
        // Fourteen added results plus the two seeded ones make sixteen. The first page holds
        // fifteen, and the second page adds the sixteenth. Two extra adapter items are subtracted
        // from each count.
        List<com.google.gson.JsonObject> added = examScores(14);
        try {
            scMainActivity main = meTab("13900000002");
            tap(main, "我的考试");
            androidx.recyclerview.widget.RecyclerView rv = follow(main).findViewById(R.id.recyclerView);
            assertEquals(15, rv.getAdapter().getItemCount() - 2);
            loadMoreAfterDrop(rv);
            assertEquals("the second page follows the first, also after a failed try", 16, rv.getAdapter().getItemCount() - 2);
        } finally {
            // The added rows are removed even when an assertion fails, so the student goes back to
            // the two seeded results. Each object has its own cuid, so remove takes out exactly
            // the added one.
            for (com.google.gson.JsonObject o : added) Store.table("scexamscores").remove(o);
        }
    }

    // 成绩列表页（scTestFragment，放在 scMainActivity 里）：载入后进度框关闭，滑到底载入第二页
    @Test
    public void examResultsPageClosesItsLoadingDialog() throws Exception {
        List<com.google.gson.JsonObject> added = examScores(14);
        try {
            scMainActivity main = meTab("13900000002");
            // The fragment is added on top of the main activity's content. commitNow creates its
            // view at once, so getView below is not null.
            cn.pelnovia.threebook.activity_school.fragment.scTestFragment page = cn.pelnovia.threebook.activity_school.fragment.scTestFragment.newInstance();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            settle();
            // Fails if any dialog that is still showing carries the progress-message view after
            // the load settles.
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && d.findViewById(R.id.lib_progress_message) != null);
            androidx.recyclerview.widget.RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
            // Calls the endless-scroll listener directly instead of scrolling, asking for page
            // two; 14 + 2 = 16 rows are expected afterwards.
            endless(rv).onLoadMore();
            settle();
            assertEquals(16, rv.getAdapter().getItemCount() - 2);
        } finally {
            for (com.google.gson.JsonObject o : added) Store.table("scexamscores").remove(o);
        }
    }

    /** Adds n exam results of the student 13900000002 (two are seeded); the test removes them. */
    private static List<com.google.gson.JsonObject> examScores(int n) {
        // The cuids differ ("est0" to "est13"), so each row is a separate result for the same exam
        // and user, and the caller can remove them one by one.
        List<com.google.gson.JsonObject> added = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("cuid", "est" + i);
            o.addProperty("examCuid", "ex5001");
            o.addProperty("userid", "s2002");
            o.addProperty("scores", "60");
            o.addProperty("createTime", "2023-01-01 10:00:00");
            Store.table("scexamscores").add(o);
            added.add(o);
        }
        return added;
    }

    @Test
    public void teacherClassExams() {
        // As a teacher, the list shows classes; picking one lists that class's exams, and an exam
        // lists each student's score.
        scMainActivity main = meTab("13900000001");
        tap(main, "我的考试");
        Activity classes = follow(main);
        tap(classes, "软件技术1班");
        Activity exams = follow(classes);
        assertTrue(exams instanceof scTeacherGCExams_Activity);
        // This exam is not expected in the chosen class's list.
        assertFalse(shows(exams, "数据库期末考试"));
        tap(exams, "Java程序设计期中考试");
        Activity scores = follow(exams);
        assertTrue(scores instanceof scTeacherGCExamsScores_Activity);
        assertTrue(shows(scores, "孙同学") && shows(scores, "赵同学"));
    }

    @Test
    public void myCourses() {
        scMainActivity main = meTab("13900000091");
        click(main, R.id.kcly);
        sckule_MyLessionActivity lessons = (sckule_MyLessionActivity) follow(main);
        assertTrue(shows(lessons, "Java程序设计") && shows(lessons, "建筑识图"));
        // Touching homeOption first makes the next row tap mark that row, so the bottom delete
        // removes only the marked course, as the later assertions check.
        touch(lessons.homeOption);
        tap(lessons, "建筑识图");
        click(lessons, R.id.bottom_delete_txt);
        confirmDialog();
        assertEquals("删除成功", toast());
        assertFalse(shows(lessons, "建筑识图"));
        assertTrue(shows(lessons, "Java程序设计"));
    }

    // 90 我的收藏多于一页：载入第二页时断网，再滑到底，这一页照样载入
    @Test
    public void collectedCoursesPageLoadsAfterDroppedConnection() throws Exception {
        // The rows go straight into the live table; with the seeded rows this is more than one
        // page, and the finally block takes the twenty added rows back out.
        com.google.gson.JsonArray collects = Store.table("sccoursecollects");
        List<com.google.gson.JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("cuid", "cct" + i);
            o.addProperty("userid", "s2002");
            o.addProperty("courseCuid", "scc3001");
            o.addProperty("name", "建筑施工技术");
            o.addProperty("progress", 0);
            o.addProperty("createTime", "2024-03-01 10:00:00");
            collects.add(o);
            added.add(o);
        }
        try {
            loginSchool("13900000002", "123456");
            sckule_MyLessionActivity lessons = launch(sckule_MyLessionActivity.class);
            tap(lessons, "我的收藏");
            // The tab change scrolls a pager; the drawn frame lets it finish, so the collection
            // fragment and its view exist before the lookup.
            frame(lessons);
            View page = null;
            // If several fragments match, the last one wins. If none matches, page stays null and
            // the next line throws.
            for (androidx.fragment.app.Fragment f : lessons.getSupportFragmentManager().getFragments())
                if (f instanceof cn.pelnovia.threebook.activity_school.fragment.scMyClassCollection_Fragment) page = f.getView();
            androidx.recyclerview.widget.RecyclerView rv = page.findViewById(R.id.recyclerView_Learn);
            // The first page shows twenty rows plus one extra adapter item; after the retried load
            // the count reaches twenty-two.
            assertEquals(20, rv.getAdapter().getItemCount() - 1);
            loadMoreAfterDrop(rv);
            assertEquals(22, rv.getAdapter().getItemCount() - 1);
        } finally {
            for (com.google.gson.JsonObject o : added) collects.remove(o);
        }
    }

    @Test
    public void collectedResources() {
        scMainActivity main = meTab("13900000091");
        click(main, R.id.zyly);
        Activity coll = follow(main);
        assertTrue(coll instanceof scResourceCollection_Activity);
        assertTrue(shows(coll, "混凝土浇筑演示.mp4") && shows(coll, "建筑施工组织设计.docx"));
        // Climbs from the file name to the row that holds the cancel button. If no ancestor has
        // it, the climb runs off the root and throws instead of failing an assertion.
        View row = find(coll.getWindow().getDecorView(), "混凝土浇筑演示.mp4");
        while (row.findViewById(R.id.cancle_txt) == null) row = (View) row.getParent();
        touch(row.findViewById(R.id.cancle_txt));
        assertEquals("操作成功", toast());
        // A fresh activity reloads from the stub, so this checks the server-side removal and not
        // only the old screen.
        assertFalse(shows(launch(scResourceCollection_Activity.class), "混凝土浇筑演示.mp4"));
    }

    // 91 资源收藏下拉刷新而列表没回来（断网）：旧的行不再留在屏幕上让人点
    @Test
    public void collectedResourcesRefreshWithoutReplyShowsNoOldRows() throws Exception {
        scMainActivity main = meTab("13900000002");
        click(main, R.id.zyly);
        Activity coll = follow(main);
        assertTrue(shows(coll, "混凝土浇筑演示.mp4"));
        // mListener is SwipeRefreshLayout's private refresh listener. Calling onRefresh on it
        // stands in for a pull-down gesture.
        java.lang.reflect.Field l = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        // The interceptor fails every request while it is installed. Closing the try block removes
        // it, so settle has to run inside the block for the refresh to fail.
        try (AutoCloseable offline = intercept(chain -> {
            throw new java.io.IOException("offline");
        })) {
            // pulls down to refresh; the connection is down, so no list comes back
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) l.get(coll.findViewById(R.id.collection_swipeRefreshLayout))).onRefresh();
            settle();
        }
        frame(coll);
        // a row left on screen would hand its old position to the emptied list when tapped
        assertNull("the emptied list still shows its old rows", find(coll.getWindow().getDecorView(), "混凝土浇筑演示.mp4"));
    }

    @Test
    public void myDownloads() throws Exception {
        // An empty file in the download folder, plus read permission, is enough for the list to
        // show it. The file is deleted only when the assertions pass.
        java.io.File dir = new java.io.File(cn.pelnovia.threebook.util.FileUtil.scFileDownloadPath);
        dir.mkdirs();
        java.io.File f = new java.io.File(dir, "实训指导书.pdf");
        f.createNewFile();
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        scMainActivity main = meTab("13900000002");
        tap(main, "我的下载");
        Activity d = follow(main);
        assertTrue(d instanceof scMyDownload_Activity);
        assertTrue(shows(d, "实训指导书.pdf"));
        f.delete();
    }

    // 我的下载的 me 版（两个版本）：打开即列出条目
    @Test
    public void downloadListCopiesOpen() {
        loginSchool("13900000002", "123456");
        Activity sc = launch(cn.pelnovia.threebook.activity_school.activity.me.scMyDownload_Activity.class);
        // Twenty rows plus one extra adapter item. The network edition's page is then checked for
        // the same first row text.
        assertEquals(20, ((androidx.recyclerview.widget.RecyclerView) sc.findViewById(R.id.download_recyclerView)).getAdapter().getItemCount() - 1);
        assertTrue(shows(sc, "积分名称0"));
        Activity net = launch(cn.pelnovia.threebook.activity_network.activity.me.MyDownload_Activity.class);
        assertTrue(shows(net, "积分名称0"));
    }

    @Test
    public void downloadedPdfOpensAsPdf() throws Exception {
        java.io.File dir = new java.io.File(cn.pelnovia.threebook.util.FileUtil.scFileDownloadPath);
        dir.mkdirs();
        java.io.File f = new java.io.File(dir, "实训指导书.pdf");
        f.createNewFile();
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileUtil's folder was fixed by the first test of this run; the file provider's storage root must hold it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new java.io.File(cn.pelnovia.threebook.util.FileUtil.dir).getParentFile().toPath());
        loginSchool("13900000002", "123456");
        scMyDownload_Activity d = launch(scMyDownload_Activity.class);
        tap(d, "实训指导书.pdf");
        // nextStarted is the intent the tap fired, and its MIME type must come from the .pdf name.
        assertEquals("application/pdf", nextStarted(d).getType());
        f.delete();
    }

    @Test
    public void pointsAndRecords() {
        scMainActivity main = meTab("13900000002");
        click(main, R.id.myinfo_score_text);
        Activity score = follow(main);
        assertTrue(score instanceof scMyScore_Activity);
        assertEquals("1200", ((TextView) score.findViewById(R.id.tv_integral)).getText().toString());
        // Each pair is a tab label on the points page and a text its record list must show. The
        // first item of a pair also labels a failed assertion.
        String[][] records = {{"消费记录", "兑换资源《建筑施工组织设计》"}, {"充值记录", "1000.0积分"}, {"奖励积分", "每日签到奖励"}};
        for (int i = 0; i < records.length; i++) {
            tap(score, records[i][0]);
            // follow is called on the points page each time, because every record list is opened
            // from it.
            Activity list = follow(score);
            assertTrue(records[i][0], shows(list, records[i][1]));
        }
        click(score, R.id.tv_recharge);
        assertTrue(follow(score) instanceof scRechargeIntegralActivity);
    }

    /** Recharge 2000 points (200 yuan) by WeChat: the order is created, the order centre offers 去付款, payment stays unpaid. */
    @Test
    public void rechargeOrderAndPayStayUnpaid() throws Exception {
        scMainActivity main = meTab("13900000002");
        click(main, R.id.myinfo_score_text);
        Activity score = follow(main);
        click(score, R.id.tv_recharge);
        scRechargeIntegralActivity recharge = (scRechargeIntegralActivity) follow(score);
        // 2000 points is 200 yuan, ten points per yuan, matching the amounts checked in the order
        // centre and pay page below.
        tap(recharge, "2000积分");
        click(recharge, R.id.ll_weChatPay);
        click(recharge, R.id.btn_recharge);
        // orderId is set only after the recharge order is created. Its value is the cuid used to
        // find the order in the Store's orders table.
        java.lang.reflect.Field f = scRechargeIntegralActivity.class.getDeclaredField("orderId");
        f.setAccessible(true);
        com.google.gson.JsonObject order = Store.find("orders", "cuid", (String) f.get(recharge));
        assertNotNull(order);
        assertEquals("2000", Store.str(order, "score"));
        // Checks payment directly, since no WeChat payment can complete here; the order has no
        // paid state, so the app reports failure.
        recharge.payCheckOrder();
        settle();
        assertEquals("支付失败！", toast());
        String no = Store.str(order, "orderNo");
        scOrderCenter_Activity centre = launch(scOrderCenter_Activity.class);
        View row = locate(centre, "订单号:" + no);
        assertNotNull(row);
        while (row.findViewById(R.id.order_status_text) == null) row = (View) row.getParent();
        assertTrue(find(row, "人民币 ¥200.0") != null && find(row, "待付款") != null);
        // In an unpaid row the status button opens the pay page for that order.
        touch(row.findViewById(R.id.order_status_text));
        scPayActivity pay = (scPayActivity) follow(centre);
        assertEquals("订单编号: " + no, ((TextView) pay.findViewById(R.id.order_code_text)).getText().toString());
        assertEquals("￥200.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        click(pay, R.id.ll_weChatPay);
        click(pay, R.id.tv_curriculum);
        pay.payCheckOrder();
        settle();
        assertEquals("支付失败！", toast());
        // After both failed checks the order still has status "0" in the Store.
        assertEquals("0", Store.str(order, "orderStatus"));
        centre = launch(scOrderCenter_Activity.class);
        // A fresh order centre is opened and its second tab is checked to still list the order.
        touch(((com.google.android.material.tabs.TabLayout) centre.findViewById(R.id.tabLayout)).getTabAt(1).view);
        assertTrue(shows(centre, "订单号:" + no));
    }

    /** Cancelling in the unpaid tab reloads the paid tab with paid orders, without the unpaid header. */
    @Test
    public void cancelInUnpaidTabKeepsPaidTabPaid() throws Exception {
        loginSchool("13900000001", "123456");
        String[] nos = {"SH209901010001", "SH209901010002", "SH209901010003"};
        List<com.google.gson.JsonObject> added = new ArrayList<>();
        // Mutations of the shared orders table hold the Store class monitor, both here and in the
        // finally block.
        synchronized (Store.class) {
            for (int i = 0; i < 3; i++) {
                com.google.gson.JsonObject o = new com.google.gson.JsonObject();
                o.addProperty("cuid", Store.newId("o"));
                o.addProperty("orderNo", nos[i]);
                o.addProperty("userCuid", "s2001");
                // The first two orders have status "0" and the third "1". Their order times differ
                // by an hour each (hours 00, 01, 02), so their order in the lists does not depend
                // on ties.
                o.addProperty("orderStatus", i == 2 ? "1" : "0");
                o.addProperty("orderType", 2);
                o.addProperty("orderTime", "2099-01-01 0" + i + ":00:00");
                o.addProperty("originalAmount", 10.0);
                o.add("ordersItem", new com.google.gson.JsonArray());
                Store.table("orders").add(o);
                added.add(o);
            }
        }
        try {
            scOrderCenter_Activity centre = launch(scOrderCenter_Activity.class);
            com.google.android.material.tabs.TabLayout tabs = centre.findViewById(R.id.tabLayout);
            // Opening the third tab first means its fragment already holds a list before the
            // cancel, so the test sees whether that list gets reloaded.
            touch(tabs.getTabAt(2).view);
            touch(tabs.getTabAt(1).view);
            // Cancels the first of the two orders with status "0".
            View row = locate(centre, "订单号:" + nos[0]);
            while (row.findViewById(R.id.order_status_cancel) == null) row = (View) row.getParent();
            touch(row.findViewById(R.id.order_status_cancel));
            confirmDialog();
            assertEquals("订单取消成功！", toast());
            touch(tabs.getTabAt(2).view);
            // tabFragments is the activity's private list of tab pages; index 2 is the third tab
            // opened above.
            java.lang.reflect.Field f = scOrderCenter_Activity.class.getDeclaredField("tabFragments");
            f.setAccessible(true);
            View paid = ((List<androidx.fragment.app.Fragment>) f.get(centre)).get(2).getView();
            advance(50);
            assertNotNull(find(paid, "订单号:" + nos[2]));
            // The remaining status "0" order and the "您有待支付的订单" header must both be missing from
            // the third tab.
            assertTrue(find(paid, "订单号:" + nos[1]) == null && find(paid, "您有待支付的订单") == null);
        } finally {
            synchronized (Store.class) {
                for (com.google.gson.JsonObject o : added) Store.table("orders").remove(o);
            }
        }
    }

    @Test
    public void schoolMessages() {
        loginSchool("13900000002", "123456");
        Activity msgs = launch(scMessage_Activity.class);
        assertTrue(shows(msgs, "期末考试安排通知"));
        tap(msgs, "寒假放假通知");
        Activity detail = follow(msgs);
        assertTrue(detail instanceof scMessageDetail_Activity);
        // The detail page shows the full message body, not just its title from the list.
        assertTrue(shows(detail, "寒假自1月20日起，2月26日开学。"));
    }

    @Test
    public void about() {
        scMainActivity main = meTab("13900000002");
        tap(main, "关于");
        Activity about = follow(main);
        assertTrue(about instanceof scAboutMy_Activity);
        click(about, R.id.kefu_ly);
        // -1 is PackageManager.PERMISSION_DENIED, so the denied-call-permission toast is expected.
        about.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("若您拒绝电话权限，可自行去拨打客服电话", toast());
    }

    @Test
    public void profile() throws Exception {
        scMainActivity main = meTab("13900000091");
        click(main, R.id.myinfo_logo_image);
        Activity info = follow(main);
        assertTrue(info instanceof scMyInfo_Activity);
        // The nanoTime suffix makes the signature new on every run, so an old value left in the
        // Store cannot pass the check.
        type(info, R.id.myinfo_jieshao_edit, "天天向上" + System.nanoTime());
        String sign = ((TextView) info.findViewById(R.id.myinfo_jieshao_edit)).getText().toString();
        click(info, R.id.logout_sh_but);
        assertEquals("用户信息更改成功!", toast());
        // Logging in again reads the profile back from the server side, which proves the change
        // was saved and not only shown.
        assertEquals(sign, loginSchool("13900000091", "123456").getAutograph());
        java.io.File img = java.io.File.createTempFile("schead", ".jpg");
        // An 8x8 JPEG is written so the upload sends real image bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", img);
        java.lang.reflect.Method up = scMyInfo_Activity.class.getDeclaredMethod("uploadImage", String.class);
        up.setAccessible(true);
        up.invoke(info, img.getPath());
        // uploadImage is private and works in the background. This polls up to 50 times, 100 at a
        // time, until the stored photo path ends with the temp file's name.
        for (int i = 0; i < 50 && !String.valueOf(app().scloginbean.getPhoto()).endsWith(img.getName()); i++) advance(100);
        assertEquals(app().scloginbean.getPhoto(), Store.str(Store.find("scusers", "mobile", "13900000091"), "photo"));
        // Downloads the photo URL with a plain OkHttp client; the bytes must equal the uploaded
        // file, proving the stored URL serves this upload.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(app().scloginbean.getPhoto()).build()).execute()) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(img.toPath()), r.body().bytes());
        }
    }

    @Test
    public void passwordAndUnregister() {
        scMainActivity main = meTab("13900000092");
        tap(main, "账号与安全");
        Activity sec = follow(main);
        assertTrue(sec instanceof scAccountSecurity_Activity);
        click(sec, R.id.password_set_liner);
        Activity pwd = follow(sec);
        assertTrue(pwd instanceof scUpdatePassword_Activity);
        type(pwd, R.id.old_password_edit, "123456");
        type(pwd, R.id.new_password_edit, "654321");
        type(pwd, R.id.more_password_edit, "654321");
        click(pwd, R.id.updatepassword_next_but);
        assertEquals("密码修改成功!", toast());
        // A password change sends the user back to the login screen.
        assertTrue(nextStarted(pwd).getComponent().getClassName().endsWith("scAccountLogin_Activity"));
        // Logs in straight to the endpoint with the SHA-256 digest of the old password; it must
        // now be rejected.
        assertTrue(post(HttpConfig.sc_accountlogin, "username", "13900000092", "password", StringEncrypt.Encrypt("123456", "SHA-256")).contains("账号或密码错误"));
        loginSchool("13900000092", "654321");
        Activity sec2 = launch(scAccountSecurity_Activity.class);
        click(sec2, R.id.unregiste_ly);
        Activity un = follow(sec2);
        assertTrue(un instanceof UnRegistActivity);
        click(un, R.id.unregist);
        confirmDialog();
        assertEquals("注销成功！", toast());
        // After unregistering, the same endpoint reports the account as not registered.
        assertTrue(post(HttpConfig.sc_accountlogin, "username", "13900000092", "password", StringEncrypt.Encrypt("654321", "SHA-256")).contains("该账号未注册"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bindEmailAndChangePhone() throws Exception {
        scMainActivity main = meTab("13900000093");
        tap(main, "账号与安全");
        Activity sec = follow(main);
        click(sec, R.id.email_info_liner);
        Activity email = follow(sec);
        type(email, R.id.apply_username_input, "wu@example.com");
        click(email, R.id.forgetpassword_next_but);
        assertEquals("邮件发送成功，请进入邮箱点击链接进行绑定！", toast());
        click(sec, R.id.namerz_liner);
        // Real-name verification first opens a dialog; its "去认证" button opens the verification
        // page.
        touch(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证"));
        Activity rn = follow(sec);
        // strings is the page's private list of chosen image paths. Two temp files whose content
        // is just their name stand in for the front and back photos.
        java.lang.reflect.Field f = rn.getClass().getDeclaredField("strings");
        f.setAccessible(true);
        for (String n : new String[]{"front", "back"}) {
            java.io.File img = java.io.File.createTempFile(n, ".jpg");
            java.nio.file.Files.write(img.toPath(), n.getBytes());
            ((List<String>) f.get(rn)).add(img.getPath());
        }
        click(rn, R.id.forgetpassword_next_but);
        // Polls up to 50 times until the page finishes after the upload, then checks that the
        // Store marks the identity card as "1".
        for (int i = 0; i < 50 && !rn.isFinishing(); i++) advance(100);
        assertEquals("1", Store.str(Store.find("scusers", "mobile", "13900000093"), "identitycard"));
        click(sec, R.id.bindphone_info_liner);
        Activity old = follow(sec);
        click(old, R.id.daojishi_text);
        // Pressing the countdown button asks the stub for an SMS code, and Store.SMS keeps the
        // code per phone number for the test to read.
        type(old, R.id.smscode_input, Store.SMS.get("13900000093").get("code").getAsString());
        click(old, R.id.forgetpassword_next_but);
        Activity next = follow(old);
        type(next, R.id.apply_username_input, "13900000094");
        click(next, R.id.daojishi_text);
        type(next, R.id.apply_userphone_input, Store.SMS.get("13900000094").get("code").getAsString());
        click(next, R.id.forgetpassword_next_but);
        assertEquals("换绑手机号成功!", toast());
        assertTrue(nextStarted(next).getComponent().getClassName().endsWith("scAccountLogin_Activity"));
        // Login with the new number and the original password succeeds, so the account itself
        // moved to the new phone.
        assertTrue(post(HttpConfig.sc_accountlogin, "username", "13900000094", "password", StringEncrypt.Encrypt("123456", "SHA-256")).contains("登录成功"));
    }

    @Test
    public void bindEmailWithLongTopLevelDomain() {
        loginSchool("13900000002", "123456");
        Activity email = launch(scBindEmail_Activity.class);
        type(email, R.id.apply_username_input, "zhao@example.online");
        click(email, R.id.forgetpassword_next_but);
        assertEquals("邮件发送成功，请进入邮箱点击链接进行绑定！", toast());
        // The address is kept as emailPending, waiting for the link in the mail to be confirmed.
        assertEquals("zhao@example.online", Store.str(Store.find("scusers", "mobile", "13900000002"), "emailPending"));
    }

    @Test
    public void promotionPagesAreNotInThePager() {
        scMainActivity main = meTab("13900000002");
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager holds exactly two pages, and no scTuiGuangFragment is attached to the
        // activity.
        assertEquals(2, pager.getAdapter().getCount());
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) assertFalse(f instanceof scTuiGuangFragment);
    }

    // ---- rules ----

    @Test
    public void rule_emptySelections() {
        loginSchool("13900000002", "123456");
        Activity msgs = launch(scMessage_Activity.class);
        // The second tab loads over time, and the drawn frame finishes the pager's scroll before
        // the 管理 button is tapped.
        click(msgs, R.id.tab2);
        advance(600);
        frame(msgs);
        tap(msgs, "管理");
        tap(msgs, "删除");
        assertEquals("请选择消息!", toast());
        // Course deletion with nothing marked gives its own toast, parallel to the message case
        // above.
        sckule_MyLessionActivity lessons = launch(sckule_MyLessionActivity.class);
        touch(lessons.homeOption);
        click(lessons, R.id.bottom_delete_txt);
        assertEquals("请选择商品!", toast());
    }

    @Test
    public void rule_passwordChecks() {
        loginSchool("13900000002", "123456");
        Activity pwd = launch(scUpdatePassword_Activity.class);
        // Each row holds the old, new and repeated password and the toast expected. The same page
        // is reused, so every row overwrites all three fields. For example, "12345" has five
        // characters and fails the six-character minimum.
        String[][] cases = {{"", "654321", "654321", "请输入旧密码！"}, {"123456", "", "", "请输入新密码！"},
                {"123456", "12345", "12345", "密码必须为6位及以上！"}, {"123456", "654321", "", "请输入重复密码！"},
                {"123456", "654321", "654322", "新密码和重复密码不一致"}, {"654321", "654321", "654321", "新密码不能为近期使用过的密码"},
                {"000000", "654321", "654321", "旧密码错误"}};
        for (String[] c : cases) {
            type(pwd, R.id.old_password_edit, c[0]);
            type(pwd, R.id.new_password_edit, c[1]);
            type(pwd, R.id.more_password_edit, c[2]);
            click(pwd, R.id.updatepassword_next_but);
            assertEquals(c[3], toast());
        }
        // 代宿主：手指打开的页面在触摸模式（target SDK 28 起不自动给焦点）；设备的 getCurrentFocus 是窗口里有焦点的 view
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity set = launch(scSetPassword_Activity.class);
        // The focused view is set by hand from the window's real focus. The empty page is then
        // submitted and must ask for a password.
        org.robolectric.Shadows.shadowOf(set).setCurrentFocus(set.getWindow().getDecorView().findFocus());
        click(set, R.id.setpassword_next_but);
        assertEquals("请输入密码", toast());
    }

    @Test
    public void rule_customRechargeAmount() {
        loginSchool("13900000002", "123456");
        scRechargeIntegralActivity r = launch(scRechargeIntegralActivity.class);
        // Each row is the typed amount and the summary shown. 155 becomes 150 points for 15 yuan,
        // and 5 becomes 0 points for 0 yuan, ten points per yuan.
        String[][] cases = {{"155", "您自定义充值：150积分  15元"}, {"5", "您自定义充值：0积分  0元"}};
        for (String[] c : cases) {
            tap(r, "自定义");
            // Every pass opens a new custom-amount dialog, so the latest dialog is the one just
            // shown.
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.integral_edit)).setText(c[0]);
            touch(d.findViewById(R.id.save_but));
            assertEquals(c[1], ((TextView) r.findViewById(R.id.zidingyi_txt)).getText().toString());
        }
    }
}
