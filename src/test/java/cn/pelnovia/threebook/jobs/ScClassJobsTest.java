/*
 * Runs the school edition's class and competition screens in Robolectric against the in-memory
 * stub Store, signing in with loginSchool and starting from the category taps on scMainActivity.
 * Most steps find a shown view by its text and tap the nearest view that has a click listener.
 * next then takes the activity the tap started. Tests that need long lists add copied rows to
 * Store tables before opening a screen. They remove those rows in a finally block, so the shared
 * tables lose them again for the other tests.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCCenter_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCLession_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCTestAllScoresList_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassTestDetailActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scSimaDialog_Activity;
import cn.pelnovia.threebook.activity_school.activity.matchCenter.scMatchDetail_Activity;
import cn.pelnovia.threebook.activity_school.activity.matchCenter.scMatch_Activity;
import cn.pelnovia.threebook.activity_school.activity.matchCenter.scMatch_Fragment;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.fragment.scGCCenter_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scGCLession_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment3;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment5;
import cn.pelnovia.threebook.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 64-70 and 78: school classes and the competition centre, from scHomeFragment1 against stubs/server. */
public class ScClassJobsTest extends AppTestBase {

    /**
     * Collects, depth-first, every TextView that isShown and whose text equals text, or starts
     * with it when prefix is true. Children of a hidden group are still walked but fail isShown,
     * since isShown also checks the ancestors.
     */
    static void texts(View v, String text, boolean prefix, List<View> out) {
        if (v instanceof TextView && v.isShown()) {
            String t = ((TextView) v).getText().toString();
            if (prefix ? t.startsWith(text) : t.equals(text)) out.add(v);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, prefix, out);
    }

    static View find(View root, String text) {
        List<View> out = new ArrayList<>();
        texts(root, text, false, out);
        // An exact match wins, and a prefix match is tried only when none exists. For example,
        // find(root, "Java") returns a label reading just Java if one is shown, else the first
        // shown label that starts with Java.
        if (out.isEmpty()) texts(root, text, true, out);
        return out.isEmpty() ? null : out.get(0);
    }

    boolean shows(Activity a, String text) {
        // advance(50) lets pending list data reach the screen before it is searched; false means
        // no shown TextView matched either way.
        advance(50);
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** The app's toasts carry a styled view (ToastUtils), so read the text from it too. */
    @Override
    protected String toast() {
        String t = super.toast();
        android.widget.Toast k = ShadowToast.getLatestToast();
        // super.toast() answers first. Only when it has no text and the latest toast carries a
        // view is that view's android.R.id.message read, and a view without that id gives null.
        if (t != null || k == null || k.getView() == null) return t;
        TextView m = k.getView().findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** Taps the text as a user would: the nearest view (itself or a parent) that handles clicks. */
    void tap(View root, String text) {
        // The 600 ms and the draw before the search let page changes and delayed work finish, so
        // the text is looked for on the screen as it stands; the 50 ms after the click lets its
        // posted work run.
        advance(600);
        drawn(root);
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        View c = clickTarget(v);
        onScreen(c);
        c.performClick();
        advance(50);
    }

    /** Robolectric draws no frames, and a ViewPager ends a page change only while drawn: draw the window once, as the display does. */
    static void drawn(View root) {
        View w = root.getRootView();
        // The bitmap takes the window's size, so the window must already be laid out:
        // Bitmap.createBitmap rejects a width or height of 0.
        w.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(w.getWidth(), w.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The view that takes the tap: the text itself, or the nearest clickable view in the same row (its parent's subtree), going up. */
    static View clickTarget(View v) {
        // From the text upward, each ancestor's whole subtree is searched before going higher, so
        // a clickable sibling in the same row wins over a clickable ancestor further up. For
        // example, a label inside a row LinearLayout with a listener returns that LinearLayout.
        // With no listener up to the root, the text view itself is returned.
        for (View cur = v; cur != null; cur = cur.getParent() instanceof View ? (View) cur.getParent() : null) {
            View c = clickable(cur);
            if (c != null) return c;
        }
        return v;
    }

    private static View clickable(View v) {
        // Depth-first: the view itself if it has a listener, else the first descendant that has
        // one, else null.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Opens the screen the app started and lets its list data lay out. */
    Activity next(Activity from) {
        Activity a = follow(from);
        // The 50 ms after follow lets the new activity's list data lay out before callers read it.
        advance(50);
        return a;
    }

    void tapDialog(String text) {
        Dialog d = null;
        // The last dialog in shown order that is still showing is used, so a dismissed dialog from
        // an earlier step is skipped.
        for (Dialog s : ShadowDialog.getShownDialogs()) if (s.isShowing()) d = s;
        assertNotNull("no dialog", d);
        tap(d.getWindow().getDecorView(), text);
    }

    /** Signs in, starts the app and picks a category of the school home. */
    Activity home(String phone, String category) {
        // Every school user here signs in with the same password; the first screen must be
        // scMainActivity before the category is tapped.
        loginSchool(phone, "123456");
        Activity a = startApp();
        assertTrue(a instanceof scMainActivity);
        tap(a, category);
        return a;
    }

    private scGCLession_Activity myClass(String phone, String item) {
        // Opens 班级 and then the given item, such as 成员, 课程 or 实训, which must open
        // scGCLession_Activity.
        Activity home = home(phone, "班级");
        tap(home, item);
        Activity a = next(home);
        assertTrue(a instanceof scGCLession_Activity);
        return (scGCLession_Activity) a;
    }

    private scGradeClassActivity course(String phone) {
        scGCLession_Activity c = myClass(phone, "课程");
        // Tapping Java in the class's course list must open the course page.
        tap(c, "Java");
        Activity a = next(c);
        assertTrue(a instanceof scGradeClassActivity);
        return (scGradeClassActivity) a;
    }

    /** Adds n copies of row `cuid` of a table, each with its own cuid and `key` = prefix + i. */
    private static List<JsonObject> more(String table, String cuid, String key, String prefix, int n) {
        List<JsonObject> out = new ArrayList<>();
        // The Store class lock is held while the table changes, as drop also does. Each copy of
        // the template row gets a fresh id from Store.newId("t") and key = prefix + i; prefix 课程
        // with n 3 gives 课程0, 课程1 and 课程2.
        synchronized (Store.class) {
            for (int i = 0; i < n; i++) {
                JsonObject o = Store.find(table, "cuid", cuid).deepCopy();
                o.addProperty("cuid", Store.newId("t"));
                o.addProperty(key, prefix + i);
                Store.table(table).add(o);
                out.add(o);
            }
        }
        return out;
    }

    private static void drop(String table, List<JsonObject> rows) {
        synchronized (Store.class) {
            // Removes exactly the row objects that more returned, under the same lock.
            for (JsonObject o : rows) Store.table(table).remove(o);
        }
    }

    /** The list of the activity's page of this fragment class. */
    private static RecyclerView list(Activity a, Class<? extends Fragment> page) {
        // The first fragment of the given class wins; its view must already exist and hold
        // R.id.recyclerView.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void studentOpensMyClassMembersCoursesTraining() {
        // The second user is a student of 软件技术1班; the member tab must list members only, not a
        // pending join request.
        scGCLession_Activity c = myClass("13900000002", "成员");
        assertEquals("软件技术1班", c.gcbean.getClassName());
        assertTrue(shows(c, "赵同学"));
        assertTrue(shows(c, "孙同学"));
        assertFalse("a pending join request is not a member", shows(c, "周同学"));
        // tabbar2 shows the class's courses and tabbar3 its training.
        click(c, R.id.tabbar2);
        assertTrue(shows(c, "Java"));
        assertTrue(shows(c, "HTML"));
        click(c, R.id.tabbar3);
        assertTrue(shows(c, "实训名称：网络设备配置实训"));
    }

    @Test
    public void coursesAfterFailedLoadMore() throws Exception {
        // Nine copies of course gk4201 give the class enough courses for a second page; the first
        // page must show 10, counting all adapter items but one.
        List<JsonObject> added = more("scclasscourses", "gk4201", "aliasName", "课程", 9);
        try {
            RecyclerView rv = list(myClass("13900000002", "课程"), scGCLession_Fragment.class);
            assertEquals(10, rv.getAdapter().getItemCount() - 1);
            // After a load-more that fails, the next scroll must still bring the missing row, so
            // the count rises to 11.
            loadMoreAfterDrop(rv);
            assertEquals("the page that failed comes on the next scroll", 11, rv.getAdapter().getItemCount() - 1);
        } finally {
            // The copies are dropped even when an assertion fails.
            drop("scclasscourses", added);
        }
    }

    @Test
    public void teacherListsAndOpensClasses() {
        Activity home = home("13900000001", "班级");
        tap(home, "管理班级");
        Activity center = next(home);
        assertTrue(center instanceof scGCCenter_Activity);
        assertTrue(shows(center, "软件技术2班"));
        // The teacher's class centre counts only members, so 学生 2 人 must show despite the pending
        // request.
        assertTrue("members only, not the pending request", shows(center, "学生 2 人"));
        ((EditText) ((ViewGroup) center.findViewById(R.id.search_View)).getChildAt(0)).setText("1班");
        // Typing 1班 and pressing 搜索 must hide 软件技术2班.
        touch(find(center.getWindow().getDecorView(), "搜索"));
        assertFalse(shows(center, "软件技术2班"));
        tap(center, "软件技术1班");
        Activity a = next(center);
        assertTrue(a instanceof scGCLession_Activity);
        assertTrue(shows(a, "赵同学"));
        assertTrue(shows(a, "孙同学"));
    }

    @Test
    public void classesAfterFailedLoadMore() throws Exception {
        // Fourteen copies of class gc4002 must give 15 rows on the first page, counting all
        // adapter items but two.
        List<JsonObject> added = more("scclasses", "gc4002", "className", "测试班", 14);
        try {
            Activity home = home("13900000001", "班级");
            tap(home, "管理班级");
            RecyclerView rv = list(next(home), scGCCenter_Fragment.class);
            assertEquals(15, rv.getAdapter().getItemCount() - 2);
            loadMoreAfterDrop(rv);
            assertEquals("the page that failed comes on the next scroll", 16, rv.getAdapter().getItemCount() - 2);
        } finally {
            drop("scclasses", added);
        }
    }

    @Test
    public void classCourseStudyChaptersAndVideo() {
        scGradeClassActivity a = course("13900000002");
        assertTrue(shows(a, "第一章 Java入门"));
        // The player area's height is read before any chapter is tapped, so it can be compared
        // after a chapter without video.
        int area = a.video_show_fram.getHeight();
        // Resetting the toasts makes the count below cover only the tap on 1.1.
        ShadowToast.reset();
        tap(a, "1.1 开发环境");
        assertEquals("a chapter with a video plays without a toast", 0, ShadowToast.shownToastCount());
        tap(a, "1.2 第一个程序");
        assertEquals("当前章节无视频！", toast());
        assertEquals("the player area keeps its height", area, a.video_show_fram.getHeight());
        boolean cover = false;
        // After a chapter without video, some shown ImageView child of the player must stand in
        // the player area.
        for (int i = 0; i < a.player.getChildCount(); i++) cover |= a.player.getChildAt(i) instanceof ImageView && a.player.getChildAt(i).isShown();
        assertTrue("the course picture shows", cover);
    }

    @Test
    public void classTestAndAllScores() {
        scGradeClassActivity a = course("13900000002");
        // tab_txt2 opens the tests. Submitting with no answer is refused; after A.int the
        // submission needs the dialog's 确认.
        click(a, R.id.tab_txt2);
        tap(a, "第2套题  第二章随堂测验");
        Activity t = next(a);
        assertTrue(t instanceof scGradeClassTestDetailActivity);
        tap(t, "提交");
        assertEquals("请作答后再交卷", toast());
        tap(t, "A.int");
        tap(t, "提交");
        tapDialog("确认");
        assertEquals("提交成功，本次得分100分", toast());
        // A successful submission must close the test page.
        assertTrue(t.isFinishing());

        // The teacher then opens the same test from the class course page and gets the list of all
        // scores.
        Activity c = teacherClass("软件技术1班");
        click(c, R.id.tabbar2);
        tap(c, "Java");
        Activity teacher = next(c);
        assertTrue(teacher instanceof scGradeClassActivity);
        click(teacher, R.id.tab_txt2);
        tap(teacher, "第2套题  第二章随堂测验");
        Activity scores = next(teacher);
        assertTrue(scores instanceof scGCTestAllScoresList_Activity);
        assertTrue(shows(scores, "小赵"));
        assertTrue(shows(scores, "孙同学"));
        String first = SchoolHomeJobsTest.all(((androidx.recyclerview.widget.RecyclerView) scores.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView);
        // Row 0 of the score list must read 第1名 together with 小赵.
        assertTrue("100 分 ranks first: " + first, first.contains("第1名") && first.contains("小赵"));
    }

    @Test
    public void firstQuestionLeftBlankIsNotCalledComplete() {
        scGradeClassActivity a = course("13900000002");
        click(a, R.id.tab_txt2);
        tap(a, "第1套题  第一章随堂测验");
        Activity t = next(a);
        assertTrue(t instanceof scGradeClassTestDetailActivity);
        // Only A.int is answered before 提交, and the dialog must still call the test incomplete
        // because its first question stays blank.
        tap(t, "A.int");
        tap(t, "提交");
        Dialog d = null;
        for (Dialog s : ShadowDialog.getShownDialogs()) if (s.isShowing()) d = s;
        assertNotNull("no dialog", d);
        assertNotNull("the blank first question is counted", find(d.getWindow().getDecorView(), "您尚未完成所有答题，确认提交测验？"));
        // 取消 closes the dialog without submitting.
        tapDialog("取消");
    }

    /** The teacher's class page, opened from 班级 → 管理班级. */
    private Activity teacherClass(String name) {
        // Signs in as teacher 13900000001 and opens the named class from the class centre.
        Activity home = home("13900000001", "班级");
        tap(home, "管理班级");
        Activity center = next(home);
        tap(center, name);
        return next(center);
    }

    /** The discussion tab's page (every tab page uses the same layout, so its own dialog_gate). */
    private View discussion(scGradeClassActivity a) {
        // tab_txt4 opens the discussion tab; the wait and the draw let the pager finish its page
        // change before the fragment is looked up.
        click(a, R.id.tab_txt4);
        advance(600);
        drawn(a.getWindow().getDecorView());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof scGradeClassesBase_Fragment3) return f.getView();
        throw new AssertionError("no discussion tab");
    }

    @Test
    public void classDiscussion() {
        scGradeClassActivity a = course("13900000002");
        View talk = discussion(a);
        assertTrue(shows(a, "本周完成第一章学习"));
        // The nanoTime suffix makes the message unique, so seeing it on screen proves this send.
        String msg = "讨论" + System.nanoTime();
        touch(talk.findViewById(R.id.dialog_gate));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_pinglun)).setText(msg);
        touch(d.findViewById(R.id.go_but));
        assertTrue(shows(a, msg));
    }

    @Test
    public void teacherSeesClassMembers() {
        Activity a = teacherClass("软件技术2班");
        // 软件技术2班 must list 周同学 and not 赵同学.
        assertTrue(shows(a, "周同学"));
        assertFalse(shows(a, "赵同学"));
    }

    @Test
    public void joinRequestsLoadTheNextPage() throws Exception {
        Activity c = teacherClass("软件技术1班");
        click(c, R.id.tabbar2);
        tap(c, "Java");
        scGradeClassActivity a = (scGradeClassActivity) next(c);
        // eleven join requests wait in this class (the request list answers from the class table)
        JsonObject own = Store.find("gradeclasses", "cuid", "gc3").deepCopy();
        own.addProperty("cuid", a.GradeClassId);
        own.addProperty("teacherCuid", app().scloginbean.getUserid());
        List<JsonObject> cls = new ArrayList<>();
        cls.add(own);
        synchronized (Store.class) {
            Store.table("gradeclasses").add(own);
        }
        // Eleven copies of member gm3, each moved into this class with state 0, make one request
        // more than the first page of 10.
        List<JsonObject> pending = more("gcmembers", "gm3", "userName", "申请人", 11);
        for (JsonObject o : pending) {
            o.addProperty("classCuid", a.GradeClassId);
            o.addProperty("state", 0);
        }
        try {
            // the 申请 page, whose tab this edition keeps hidden, shown on the class page
            scGradeClassesBase_Fragment5 requests = new scGradeClassesBase_Fragment5(a);
            // commitNow attaches the page into android.R.id.content synchronously, so its view
            // exists when settle returns.
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, requests).commitNow();
            settle();
            RecyclerView rv = requests.getView().findViewById(R.id.recyclerView);
            assertEquals(10, rv.getAdapter().getItemCount() - 1);
            endless(rv).onLoadMore(); // the teacher scrolls to the end of the list
            settle();
            assertEquals("the second page follows the first", 11, rv.getAdapter().getItemCount() - 1);
        } finally {
            // Both the requests and the class copy are dropped even when an assertion fails.
            drop("gcmembers", pending);
            drop("gradeclasses", cls);
        }
    }

    @Test
    public void trainingOperationLogs() {
        scGCLession_Activity c = myClass("13900000002", "实训");
        // A student sees only his own operation logs; the teacher below sees all of them and can
        // filter them by student.
        tap(c, "实训名称：网络设备配置实训");
        Activity logs = next(c);
        assertTrue(logs instanceof scSimaDialog_Activity);
        assertTrue(shows(logs, "交换机配置"));
        assertTrue(shows(logs, "路由器配置"));
        assertTrue(shows(logs, "操作人：赵同学"));
        assertFalse("a student sees only his own logs", shows(logs, "操作人：孙同学"));
        Activity t = teacherClass("软件技术1班");
        click(t, R.id.tabbar3);
        tap(t, "实训名称：网络设备配置实训");
        Activity all = next(t);
        assertTrue(shows(all, "操作人：孙同学"));
        tap(all, "筛选");
        // 筛选 opens a dialog listing the students; picking 赵同学 must keep only his logs.
        tapDialog("赵同学");
        assertTrue(shows(all, "操作人：赵同学"));
        assertFalse("the teacher's filter keeps one student's logs", shows(all, "操作人：孙同学"));
    }

    @Test
    public void competitionsByStateAndDetail() {
        Activity home = home("13900000002", "竞赛中心");
        tap(home, "已结束");
        Activity m = next(home);
        assertTrue(m instanceof scMatch_Activity);
        // Index 0 is empty, so index s holds the competitions whose state is s, matching a page's
        // tabpostion of 1 to 3.
        String[][] byState = {{}, {"三好杯软件开发大赛", "锐课网页设计挑战赛"}, {"未来之星创新大赛", "2099云计算大赛"}, {"2023全国职业院校技能大赛", "2022信息安全大赛"}};
        int pages = 0;
        // Each of the three tabs is touched so every match page has been shown before the pages
        // are checked.
        for (int tab : new int[]{R.id.tabbar1, R.id.tabbar2, R.id.tabbar3}) {
            touch(m.findViewById(tab));
            advance(50);
        }
        for (Fragment f : ((scMatch_Activity) m).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof scMatch_Fragment)) continue;
            pages++;
            int state = ((scMatch_Fragment) f).tabpostion;
            // On each page, a competition must be found exactly when its state equals the page's
            // tabpostion. On page 2, for example, the two names of state 2 are present and the
            // other four are absent.
            for (int s = 1; s <= 3; s++) for (String name : byState[s]) assertEquals(name, s == state, find(f.getView(), name) != null);
        }
        // Exactly three scMatch_Fragment instances must exist, one per tab.
        assertEquals(3, pages);
        tap(m, "2023全国职业院校技能大赛");
        Activity d = next(m);
        assertTrue(d instanceof scMatchDetail_Activity);
    }

    @Test
    public void emptyDiscussionMessageIsRefused() {
        scGradeClassActivity a = course("13900000002");
        touch(discussion(a).findViewById(R.id.dialog_gate));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_pinglun)).setText("   ");
        touch(d.findViewById(R.id.go_but));
        assertEquals("发送消息不可为空！", toast());
    }
}
