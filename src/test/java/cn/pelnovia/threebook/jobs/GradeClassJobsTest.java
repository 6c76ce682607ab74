/*
 * Drives the famous-school class screens end to end under Robolectric, logging in as a student or
 * the teacher account before each scenario. Most tests walk from the main grid through the class
 * centre into a class page and its tabs, then check toasts, list texts and, through post(), what
 * the server itself now holds. Helpers find fragments on an activity, take the list inside a
 * fragment, tap a label in the latest dialog and climb from a label to its tappable row. Tests
 * that switch accounts read token() after the switch, so server checks act as the account logged
 * in last. Tests that add Store rows or swap the HTTP client undo that in finally.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.AddGradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.AddGradeClassListActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GCTestAllScoresList_Activity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassTestDetailActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassesCenter_Activity;
import cn.pelnovia.threebook.activity_network.activity.Classes.Grade_LearnHistory_Score_Center_Activity;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment1;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment2;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment3;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment4;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment5;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesCenter_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.GradeClasses_LearnHistory_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.GradeClasses_Score_Fragment;
import cn.pelnovia.threebook.stubserver.Store;
import common.android.https.config.HttpConfig;

import static cn.pelnovia.threebook.jobs.ResourceLiveJobsTest.clickRow;
import static cn.pelnovia.threebook.jobs.ResourceLiveJobsTest.label;
import static cn.pelnovia.threebook.jobs.ResourceLiveJobsTest.listText;
import static cn.pelnovia.threebook.jobs.ResourceLiveJobsTest.openGrid;
import static cn.pelnovia.threebook.jobs.ResourceLiveJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 28-34: famous-school classes, creating a class, class course, tests, discussion, students and join requests. */
public class GradeClassJobsTest extends AppTestBase {

    /**
     * Login of the teacher account; tests that review join requests, manage students, create
     * classes or see all scores log in with it, often after acting as a student first.
     */
    static final String TEACHER = "13800000012";

    /**
     * Keeps the fragments that are instances of cls, subclasses included, in the manager's order.
     * Only fragments added to the activity's own support manager are seen, not nested child
     * fragments. An empty result makes the callers' get(0) throw IndexOutOfBoundsException.
     */
    static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) list.add(cls.cast(f));
        return list;
    }

    /**
     * The fragment's view must already exist, else getView() is null; the generic findViewById
     * result is cast to RecyclerView, so another view type under that id fails at the cast.
     */
    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Acts on whichever dialog was shown last, so it must run after the tap that opens the dialog
     * and before any other dialog appears; when the label is missing, the failure message lists
     * every text in that dialog.
     */
    void dialogClick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = label(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(d.getWindow().getDecorView()), b);
        touch(b);
    }

    /**
     * Opens the grid entry 名校名班 from a freshly started main activity; the cast fails at once with
     * ClassCastException if the entry started some other screen.
     */
    GradeClassesCenter_Activity centre() {
        MainActivity main = (MainActivity) startApp();
        openGrid(main, "名校名班");
        settle();
        return (GradeClassesCenter_Activity) follow(main);
    }

    /** Opens a class from the centre's "all classes" list. */
    GradeClassActivity openClass(String name) {
        GradeClassesCenter_Activity c = centre();
        // The first GradeClassesCenter_Fragment found is taken as the all-classes list.
        clickRow(list(fragments(c, GradeClassesCenter_Fragment.class).get(0)), name);
        settle();
        return (GradeClassActivity) follow(c);
    }

    /** Taps a class tab and lets the page turn end, as the next frames on a phone do. */
    void tab(GradeClassActivity gc, int id) {
        click(gc, id);
        // 1000 ms of scheduler time pass before computeScroll() is called by hand, and
        // computeScroll() is where a ViewPager completes a scroll whose duration has run out.
        advance(1000);
        gc.findViewById(R.id.vp_content).computeScroll();
    }

    /**
     * Read from the application's login bean on each call, so after a second loginNetwork it gives
     * the newly logged-in account's token.
     */
    String token() {
        return app().loginbean.getToken();
    }

    @Test
    public void browseClassesAndApplyToJoin() {
        loginNetwork("13800000001", "123456");
        GradeClassesCenter_Activity c = centre();
        String all = listText(list(fragments(c, GradeClassesCenter_Fragment.class).get(0)));
        assertTrue(all, all.contains("Java开发一班") && all.contains("数据库应用班"));
        clickRow(list(fragments(c, GradeClassesCenter_Fragment.class).get(0)), "Java开发一班");
        settle();
        GradeClassActivity gc = (GradeClassActivity) follow(c);
        // The same join view is tapped twice: the first tap, confirmed in the dialog, files the
        // request, and the second must only be answered with the already-applied toast.
        View join = joinButton(gc);
        touch(join);
        dialogClick("确认");
        assertEquals("申请成功，请等待教师审核", toast());
        touch(join);
        assertEquals("已提交申请，请您耐心等待", toast());
        // The request is then checked from the teacher side through the verify list of class gc1,
        // queried with state 0, which must contain the student's login.
        loginNetwork(TEACHER, "123456");
        assertTrue(post(HttpConfig.GCVerifyStudentsList, "token", token(), "classCuid", "gc1", "state", "0").contains("13800000001"));
    }

    @Test
    public void joiningAFreeClassShowsItsTestsWithTheChapterFilter() {
        loginNetwork("13800000002", "abc123");
        GradeClassActivity gc = openClass("数据库应用班");
        tab(gc, R.id.tab_txt2);
        // The tests page is fetched before joining and the same view is checked afterwards, so the
        // assertions show that joining refreshes the open tab in place: its list gains the class
        // test and fliter_ly is visible again.
        View tests = fragments(gc, GradeClassesBase_Fragment1.class).get(0).getView();
        touch(joinButton(gc));
        dialogClick("确认");
        assertEquals("加入成功", toast());
        settle();
        assertTrue(listText(tests.findViewById(R.id.recyclerView)).contains("关系模型小测"));
        assertEquals("the chapter filter is offered again", View.VISIBLE, tests.findViewById(R.id.fliter_ly).getVisibility());
    }

    /**
     * Takes the second-to-last child of the navigation bar's right-hand layout as the join button,
     * so it depends on the order of the bar's right items; with fewer than two children the index
     * is negative and getChildAt returns null.
     */
    static View joinButton(GradeClassActivity gc) {
        LinearLayout right = ((com.android.lib.widget.NavigationBar) gc.findViewById(R.id.navigationBar)).getmRightLinearLayout();
        return right.getChildAt(right.getChildCount() - 2);
    }

    /**
     * The teacher picks a course, enters a class name and a credit of 2 and submits; both the form
     * activity finishing and the name showing in the server's list of the teacher's classes are
     * required.
     */
    @Test
    public void teacherCreatesAClass() {
        loginNetwork(TEACHER, "123456");
        GradeClassesCenter_Activity c = centre();
        View create = label(c.findViewById(R.id.navigationBar), "创建\n班级");
        touch(create);
        AddGradeClassListActivity courses = (AddGradeClassListActivity) follow(c);
        RecyclerView rv = courses.findViewById(R.id.recyclerView_post);
        assertTrue(listText(rv).contains("Linux运维基础"));
        clickRow(rv, "Linux运维基础");
        settle();
        AddGradeClassActivity add = (AddGradeClassActivity) follow(courses);
        // The nanoTime() remainder adds up to four digits, so repeated runs against the same data
        // create differently named classes and the contains() check finds this run's class.
        String name = "运维实训班" + System.nanoTime() % 10000;
        ((EditText) add.findViewById(R.id.edit1)).setText(name);
        ((EditText) add.findViewById(R.id.edit2)).setText("2");
        click(add, R.id.creat_txt);
        assertTrue(add.isFinishing());
        assertTrue(post(HttpConfig.MyGradeClassList, "token", token()).contains(name));
    }

    /**
     * Tapping one lesson must mark only that lesson as learned; the resources tab is checked in
     * between.
     */
    @Test
    public void studyAClassCourseChaptersAndResources() {
        loginNetwork("13800000001", "123456");
        GradeClassActivity gc = openClass("数据库应用班");
        View lesson = fragments(gc, GradeClassesBase_Fragment.class).get(0).getView();
        ResourceLiveJobsTest.layout(lesson);
        String chapters = texts(lesson);
        assertTrue(chapters, chapters.contains("第一章 关系模型") && chapters.contains("关系与表") && !chapters.contains("未查询到班级"));
        // Before the tap the lesson reads 未学习.
        assertEquals("未学习", state(lesson, "主键与外键"));
        touch(lessonRow(lesson, "主键与外键"));
        tab(gc, R.id.tab_txt3);
        String res = listText(list(fragments(gc, GradeClassesBase_Fragment2.class).get(0)));
        assertTrue(res, res.contains("SQL练习题") && res.contains("ER图示例"));
        // openClass builds a new centre and class activity, so this is a freshly loaded lesson
        // page rather than the one tapped above; the tapped lesson must read 已学习 while SELECT 语句
        // stays 未学习.
        View again = fragments(openClass("数据库应用班"), GradeClassesBase_Fragment.class).get(0).getView();
        ResourceLiveJobsTest.layout(again);
        assertEquals("the lesson just learned", "已学习", state(again, "主键与外键"));
        assertEquals("未学习", state(again, "SELECT 语句"));
    }

    /** The lesson row (the view that takes its tap) holding `name`. */
    static View lessonRow(View page, String name) {
        View v = label(page, name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    static String state(View page, String lesson) {
        // Reads shikan_text inside the lesson's row, where the lesson's learned state is shown.
        return ((TextView) lessonRow(page, lesson).findViewById(R.id.shikan_text)).getText().toString();
    }

    /**
     * The student answers the first question with its second option and the second question with
     * its first option, submits, and must score 50. The same test row opened by the teacher leads
     * to GCTestAllScoresList_Activity instead, listing the students' scores.
     */
    @Test
    public void takeAClassTestAndSeeAllScores() {
        loginNetwork("13800000001", "123456");
        GradeClassActivity gc = openClass("数据库应用班");
        tab(gc, R.id.tab_txt2);
        RecyclerView tests = list(fragments(gc, GradeClassesBase_Fragment1.class).get(0));
        assertTrue(listText(tests).contains("关系模型小测"));
        clickRow(tests, "关系模型小测");
        settle();
        GradeClassTestDetailActivity test = (GradeClassTestDetailActivity) follow(gc);
        RecyclerView qs = test.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is laid
        // out before the first holder is taken and again after the first touch, before the second
        // holder is looked up.
        ResourceLiveJobsTest.layout(qs);
        touch(qs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer2));
        ResourceLiveJobsTest.layout(qs);
        touch(qs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.answer1));
        touch(label(test.findViewById(R.id.navigationBar), "提交"));
        dialogClick("确认");
        assertEquals("提交成功，本次得分50分", toast());
        loginNetwork(TEACHER, "123456");
        GradeClassActivity tgc = openClass("数据库应用班");
        tab(tgc, R.id.tab_txt2);
        clickRow(list(fragments(tgc, GradeClassesBase_Fragment1.class).get(0)), "关系模型小测");
        settle();
        GCTestAllScoresList_Activity scores = (GCTestAllScoresList_Activity) follow(tgc);
        String all = texts(scores.getWindow().getDecorView());
        assertTrue(all, all.contains("张三") && all.contains("王五"));
    }

    /**
     * Only the first question is answered, so 提交 must raise a dialog warning that not all answers
     * are done. In the rule test at the end, where nothing is answered, a toast is shown instead.
     */
    @Test
    public void aBlankLastAnswerIsReportedBeforeSubmitting() {
        loginNetwork("13800000001", "123456");
        GradeClassActivity gc = openClass("数据库应用班");
        tab(gc, R.id.tab_txt2);
        clickRow(list(fragments(gc, GradeClassesBase_Fragment1.class).get(0)), "关系模型小测");
        settle();
        GradeClassTestDetailActivity test = (GradeClassTestDetailActivity) follow(gc);
        RecyclerView qs = test.findViewById(R.id.recyclerView);
        ResourceLiveJobsTest.layout(qs);
        touch(qs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer2));
        touch(label(test.findViewById(R.id.navigationBar), "提交"));
        String asked = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("您尚未完成所有答题"));
    }

    @Test
    public void classDiscussionBoard() {
        loginNetwork("13800000001", "123456");
        GradeClassActivity gc = openClass("数据库应用班");
        tab(gc, R.id.tab_txt4);
        GradeClassesBase_Fragment3 talk = fragments(gc, GradeClassesBase_Fragment3.class).get(0);
        assertTrue(listText(list(talk)).contains("本周完成第一章测验"));
        // A suffix of up to three digits from nanoTime keeps this run's message apart from
        // messages left by earlier runs.
        String msg = "第二章什么时候测验" + System.nanoTime() % 1000;
        // dialog_gate opens the comment dialog; edit_pinglun and go_but are looked up on that
        // dialog, not on the activity.
        touch(talk.getView().findViewById(R.id.dialog_gate));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_pinglun)).setText(msg);
        touch(d.findViewById(R.id.go_but));
        assertTrue(listText(list(talk)).contains(msg));
    }

    /**
     * The teacher opens a student's learning record from the row dialog, checks the learned
     * chapters and, after doubletxt2 switches the tab, the scores. The teacher then removes the
     * student with the row's t2 button and confirms.
     */
    @Test
    public void teacherManagesStudents() {
        loginNetwork(TEACHER, "123456");
        GradeClassActivity gc = openClass("Java开发一班");
        tab(gc, R.id.tab_txt5);
        RecyclerView students = list(fragments(gc, GradeClassesBase_Fragment4.class).get(0));
        assertTrue(listText(students).contains("李四"));
        clickRow(students, "李四");
        settle();
        // The row tap opens a dialog whose options sit in a list; firstList finds that list so
        // 查看学习 can be tapped in it.
        clickRow(firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "查看学习");
        settle();
        Grade_LearnHistory_Score_Center_Activity rec = (Grade_LearnHistory_Score_Center_Activity) follow(gc);
        String learned = listText(list(fragments(rec, GradeClasses_LearnHistory_Fragment.class).get(0)));
        assertTrue(learned, learned.contains("类与对象"));
        touch(((com.android.lib.widget.NavigationBar) rec.findViewById(R.id.navigationBar)).doubletxt2);
        String scored = listText(list(fragments(rec, GradeClasses_Score_Fragment.class).get(0)));
        assertTrue(scored, scored.contains("Java基础测验"));
        // students still refers to the class page's list, which is laid out again before
        // getChildAt is walked, because a RecyclerView's children are only its laid-out rows.
        ResourceLiveJobsTest.layout(students);
        for (int i = 0; i < students.getChildCount(); i++) {
            // Every laid-out row containing the name gets its t2 tapped, so a single removal needs
            // the name to appear in one row only.
            if (texts(students.getChildAt(i)).contains("李四")) touch(students.getChildAt(i).findViewById(R.id.t2));
        }
        settle();
        dialogClick("确认");
        assertEquals("已成功移除", toast());
        // The list already on screen is read again without reopening the class, so the removed row
        // must leave it in place.
        assertFalse(listText(students).contains("李四"));
    }

    /**
     * Refreshing the learn history must leave the same rows as the first load; the text captured
     * before onRefresh() is compared with the text after it.
     */
    @Test
    public void learnHistoryRefreshKeepsChapters() {
        loginNetwork(TEACHER, "123456");
        // 李四's record in Java开发一班, as 查看学习 opens it (teacherManagesStudents may have removed him from the class)
        Grade_LearnHistory_Score_Center_Activity rec = launch(Grade_LearnHistory_Score_Center_Activity.class,
                new android.content.Intent(app(), Grade_LearnHistory_Score_Center_Activity.class).putExtra("gradeid", "gc1")
                        .putExtra("courseid", "c2001").putExtra("userid", "u1002").putExtra("isteacher", true));
        settle();
        GradeClasses_LearnHistory_Fragment history = fragments(rec, GradeClasses_LearnHistory_Fragment.class).get(0);
        String learned = listText(list(history));
        assertTrue(learned, learned.contains("变量与类型"));
        history.onRefresh(); // pull down to refresh
        settle();
        assertEquals(learned, listText(list(history)));
    }

    @Test
    public void learnHistoryLoadsTheNextPage() throws Exception {
        loginNetwork(TEACHER, "123456");
        com.google.gson.JsonArray records = Store.table("gclearn");
        List<com.google.gson.JsonObject> added = new ArrayList<>();
        // Twelve extra records, numbered 10 to 21, for the same class, course and user; with the
        // seeded ones they outnumber the first page, which the assertion below expects to hold 10
        // rows.
        for (int i = 10; i < 22; i++) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("cuid", "glt" + i);
            o.addProperty("classCuid", "gc1");
            o.addProperty("courseCuid", "c2001");
            o.addProperty("chapterId", "练习" + i);
            o.addProperty("chapterIds", "练习" + i);
            o.addProperty("userCuid", "u1002");
            o.addProperty("userName", "李四");
            o.addProperty("createTime", "2024-03-" + i + " 20:00:00");
            records.add(o);
            added.add(o);
        }
        try {
            Grade_LearnHistory_Score_Center_Activity rec = launch(Grade_LearnHistory_Score_Center_Activity.class,
                    new android.content.Intent(app(), Grade_LearnHistory_Score_Center_Activity.class).putExtra("gradeid", "gc1")
                            .putExtra("courseid", "c2001").putExtra("userid", "u1002").putExtra("isteacher", true));
            RecyclerView rv = list(fragments(rec, GradeClasses_LearnHistory_Fragment.class).get(0));
            // getItemCount() - 1 is taken as the record count, one adapter item not being a
            // record.
            assertEquals(10, rv.getAdapter().getItemCount() - 1);
            endless(rv).onLoadMore(); // the user scrolls to the end of the list
            settle();
            // The expected total is counted from the Store with the same class and user filter, so
            // seeded and added rows are both covered without a fixed number.
            int all = Store.rows("gclearn", o -> "gc1".equals(Store.str(o, "classCuid")) && "u1002".equals(Store.str(o, "userCuid"))).size();
            assertEquals("the second page follows the first", all, rv.getAdapter().getItemCount() - 1);
        } finally {
            // The added objects are removed again even when an assertion above failed, so later
            // tests see the table as it was.
            for (com.google.gson.JsonObject o : added) records.remove(o);
        }
    }

    @Test
    public void scoresKeepTheirListOnAnEmptyReply() throws Exception {
        loginNetwork(TEACHER, "123456");
        Grade_LearnHistory_Score_Center_Activity rec = launch(Grade_LearnHistory_Score_Center_Activity.class,
                new android.content.Intent(app(), Grade_LearnHistory_Score_Center_Activity.class).putExtra("gradeid", "gc1")
                        .putExtra("courseid", "c2001").putExtra("userid", "u1002").putExtra("isteacher", true));
        touch(((com.android.lib.widget.NavigationBar) rec.findViewById(R.id.navigationBar)).doubletxt2);
        GradeClasses_Score_Fragment score = fragments(rec, GradeClasses_Score_Fragment.class).get(0);
        String scored = listText(list(score));
        assertTrue(scored, scored.contains("Java基础测验"));
        // the server answers the pull-down refresh with an empty body
        java.lang.reflect.Field c = common.android.https.network.NetWorkRequest.class.getDeclaredField("mOkHttpClient");
        // NetWorkRequest keeps its OkHttpClient in the private field mOkHttpClient, so the field
        // is opened by reflection and replaced on the shared request manager.
        c.setAccessible(true);
        Object net = common.android.https.network.NetWorkRequest.getRequestManager();
        okhttp3.OkHttpClient online = (okhttp3.OkHttpClient) c.get(net);
        // The interceptor builds a 200 reply with an empty body itself and never calls proceed(),
        // so no request leaves the client while it is installed.
        c.set(net, online.newBuilder().addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").body(okhttp3.ResponseBody.create(null, "")).build()).build());
        try {
            score.onRefresh();
            settle();
        } finally {
            // The original client is put back in finally, so later tests get real replies even if
            // the refresh throws.
            c.set(net, online);
        }
        // An empty reply must not clear the rows already shown: the list text has to equal the
        // text read before the refresh.
        assertEquals(scored, listText(list(score)));
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, the view itself
     * included; it does not look inside a RecyclerView and gives null when there is none.
     */
    static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * In class gc3 the teacher agrees to one pending request and refuses the other. The refused
     * row must leave the list, and the server's member list must hold only the approved student.
     */
    @Test
    public void teacherApprovesAndRejectsJoinRequests() {
        loginNetwork(TEACHER, "123456");
        GradeClassActivity gc = openClass("Web前端提高班");
        tab(gc, R.id.tab_txt6);
        RecyclerView requests = list(fragments(gc, GradeClassesBase_Fragment5.class).get(0));
        String pending = listText(requests);
        assertTrue(pending, pending.contains("李四") && pending.contains("张三"));
        for (int i = 0; i < requests.getChildCount(); i++) {
            if (texts(requests.getChildAt(i)).contains("李四")) touch(requests.getChildAt(i).findViewById(R.id.agree_txt));
        }
        settle();
        assertEquals("已同意该学生加入", toast());
        // Laid out again after the first decision, so the rows searched for the refuse button are
        // the ones now shown.
        ResourceLiveJobsTest.layout(requests);
        for (int i = 0; i < requests.getChildCount(); i++) {
            if (texts(requests.getChildAt(i)).contains("张三")) touch(requests.getChildAt(i).findViewById(R.id.refuse_txt));
        }
        settle();
        assertEquals("已拒绝该学生的申请", toast());
        assertFalse(listText(requests).contains("张三"));
        String members = post(HttpConfig.GCStudentsList, "token", token(), "classCuid", "gc3");
        assertTrue(members, members.contains("李四") && !members.contains("张三"));
    }

    /**
     * Each rule is checked in the app and then on the server, where sending an empty answer or an
     * empty credit directly must bring back the same refusal text as the toast.
     */
    @Test
    public void rules_unansweredTestAndEmptyClassNameOrCredit() {
        loginNetwork("13800000001", "123456");
        GradeClassActivity gc = openClass("数据库应用班");
        tab(gc, R.id.tab_txt2);
        clickRow(list(fragments(gc, GradeClassesBase_Fragment1.class).get(0)), "SQL查询测验");
        settle();
        GradeClassTestDetailActivity test = (GradeClassTestDetailActivity) follow(gc);
        touch(label(test.findViewById(R.id.navigationBar), "提交"));
        assertEquals("请作答后再交卷", toast());
        // The empty answer for test gt2 goes straight to the server, without the screen.
        assertTrue(post(HttpConfig.GCUploadTestAnswer, "token", token(), "testCuid", "gt2", "answer", "").contains("请作答后再交卷"));

        loginNetwork(TEACHER, "123456");
        GradeClassesCenter_Activity c = centre();
        touch(label(c.findViewById(R.id.navigationBar), "创建\n班级"));
        AddGradeClassListActivity courses = (AddGradeClassListActivity) follow(c);
        // The first course in the list is taken, whatever its name, since only the form rules
        // matter here.
        ResourceLiveJobsTest.clickItem(courses.findViewById(R.id.recyclerView_post), 0);
        settle();
        AddGradeClassActivity add = (AddGradeClassActivity) follow(courses);
        // With both fields empty the name is reported first, so the credit rule is only reached
        // once a name is filled in.
        click(add, R.id.creat_txt);
        assertEquals("班级名称不能为空", toast());
        ((EditText) add.findViewById(R.id.edit1)).setText("空学分班");
        click(add, R.id.creat_txt);
        assertEquals("学分不能为空", toast());
        // Neither refused submission may have created the class on the server.
        assertFalse(post(HttpConfig.MyGradeClassList, "token", token()).contains("空学分班"));
        String direct = post(HttpConfig.AddGradeClass, "token", token(), "courseCuid", "c2004", "className", "空学分班", "credit", "");
        assertTrue(direct, direct.contains("学分不能为空"));
    }
}
