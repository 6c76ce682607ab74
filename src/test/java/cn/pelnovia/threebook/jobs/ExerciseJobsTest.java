/*
 * Drives the school side's vocational exercise screens under Robolectric. Each test logs in a
 * school user, opens an entry of 职业技能中心 from the school home page, and checks questions, toasts
 * and reports. scPost calls the stub server directly with the user's collegetoken, to clear
 * records before a test or to check them afterwards. Tests that change the stub Store's tables
 * either copy the rows first or keep the rows they added, and put things back in finally. Screens
 * are reached by visible text through tap, which reuses ScClassJobsTest's view search, and through
 * next. exercise sets the token field that scPost reads, so it has to run first.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerTest_Daily_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerTest_History_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseDailyTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseOrderTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercisePracticeRule_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercisePracticeTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseReport_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_Coll_Wrongs_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_ThreeFlorTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_WrongsExplainTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_WrongsTest_Activity;
import common.android.https.config.HttpConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 71-77: the 1+X exercises of 职业技能中心 (初级 row), from scHomeFragment1 against stubs/server. */
public class ExerciseJobsTest extends AppTestBase {

    /**
     * Set in exercise from the signed-in school user and sent by scPost as the collegetoken
     * header. It stays null until exercise has run.
     */
    private String token;

    /** A request signed in as the current school user (for set-up and server-side checks). */
    private String scPost(String url, String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        // kv is read as name/value pairs. With an odd count, the last name is dropped because the
        // loop needs both i and i + 1 in range.
        for (int i = 0; i + 1 < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url(url).header("collegetoken", token).post(b.build()).build();
        // Each call uses a new OkHttpClient and closes the response. Any exception, including one
        // raised by a missing body, is rethrown as an AssertionError so the test fails right at
        // the call.
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            return res.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** 职业技能中心 → the 初级 entry `item`; with `fresh` the user's records of that module are cleared first. */
    private Activity exercise(String phone, String item, String clearModule) {
        Activity home = home(phone, "职业技能中心");
        token = app().scloginbean.getToken();
        if (clearModule != null) scPost(HttpConfig.scExer_question_delallrecord, "moduleType", clearModule, "level", "1");
        tap(home, item);
        return next(home);
    }

    /**
     * Finds the views showing text, first with ScClassJobsTest.texts's flag set to false and, only
     * if that finds nothing, with it set to true. It then climbs from the chosen view to its click
     * target, brings that target on screen and clicks it. The 50 ms clock steps before and after
     * let posted work run.
     */
    private void tap(View root, String text, boolean last) {
        advance(50);
        List<View> out = new ArrayList<>();
        ScClassJobsTest.texts(root, text, false, out);
        if (out.isEmpty()) ScClassJobsTest.texts(root, text, true, out);
        assertFalse("no text " + text, out.isEmpty());
        // With three matches, last = true picks index 2; otherwise index 0 is used.
        View v = out.get(last ? out.size() - 1 : 0);
        View c = ScClassJobsTest.clickTarget(v);
        onScreen(c);
        c.performClick();
        advance(50);
    }

    private void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text, false);
    }

    /** Opens the screen the app started and lets its list data lay out. */
    Activity next(Activity from) {
        Activity a = follow(from);
        advance(50);
        return a;
    }

    private void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
    }

    private boolean shows(Activity a, String text) {
        advance(50);
        return ScClassJobsTest.find(a.getWindow().getDecorView(), text) != null;
    }

    @Override
    protected String toast() {
        String t = super.toast();
        android.widget.Toast k = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null || k == null || k.getView() == null) return t;
        TextView m = k.getView().findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /**
     * Every school user logs in with 123456. The test fails unless the app opens on
     * scMainActivity, and only then is the category tapped.
     */
    private Activity home(String phone, String category) {
        loginSchool(phone, "123456");
        Activity a = startApp();
        assertTrue(a instanceof scMainActivity);
        tap(a, category);
        return a;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String question(Activity a) {
        return text(a, R.id.content).trim();
    }

    private void card(Activity a, String number) {
        // img1 opens the answer-card dialog, where tapping a number jumps to that question.
        click(a, R.id.img1);
        tapDialog(number);
    }

    /**
     * Module 1 is cleared, so the run starts at question 1 of 5 (txt3). It answers question 1,
     * jumps by card to question 5 and answers it too. The report shows 100% correct and 2
     * answered, which is 2 of 5 questions, or 40%.
     */
    @Test
    public void sequentialPractice() {
        Activity t = exercise("13900000002", "顺序练习", "1");
        assertTrue(t instanceof scExerciseOrderTest_Activity);
        assertEquals("HTML中表示段落的标签是？", question(t));
        assertEquals("5", text(t, R.id.txt3));
        tap(t, "<p>");
        assertTrue(text(t, R.id.explain1).contains("您回答正确"));
        card(t, "5");
        assertEquals("CSS的margin是外边距。", question(t));
        tap(t, "正确");
        assertEquals("您已答至最后一题", toast());
        click(t, R.id.go_back);
        Activity report = next(t);
        assertTrue(report instanceof scExerciseReport_Activity);
        assertEquals("100%", text(report, R.id.txt5));
        assertEquals("累计答题2道  40%", text(report, R.id.txt6));
    }

    @Test
    public void multipleChoiceInAnyOrderIsRight() {
        Activity t = exercise("13900000002", "顺序练习", "1");
        card(t, "3");
        assertEquals("以下哪些是块级元素？", question(t));
        tap(t, "<p>");
        tap(t, "<div>");
        click(t, R.id.send_duoxuan);
        assertTrue(text(t, R.id.explain1).contains("您回答正确"));
    }

    @Test
    public void dailyPractice() {
        Activity list = exercise("13900000092", "每日一练", null);
        assertTrue(list instanceof scExerTest_Daily_Activity);
        assertTrue(shows(list, "初级-HTML基础"));
        tap(list, "初级-CSS样式");
        Activity t = next(list);
        assertTrue(t instanceof scExerciseDailyTest_Activity);
        assertEquals("设置文字颜色的CSS属性是？", question(t));
        tap(t, "color");
        // Sleeps 400 ms of real time on the test thread before settle; this is separate from the
        // scheduler clock.
        sleep(400);
        settle();
        card(t, "2");
        tap(t, "错误");
        assertEquals("已是最后一题，您可以选择交卷", toast());
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.jiaojuan));
        Activity report = next(t);
        assertTrue(report instanceof scExerciseReport_Activity);
        // One of the two questions was answered right, which gives 50%.
        assertEquals("50%", text(report, R.id.txt5));
        assertEquals("全部解析", text(report, R.id.but1));
    }

    @Test
    public void mockExamAndReport() {
        Activity rule = exercise("13900000002", "模拟考试", null);
        assertTrue(rule instanceof scExercisePracticeRule_Activity);
        advance(1000);
        assertEquals("初级模拟考试", text(rule, R.id.t0));
        assertEquals(View.VISIBLE, rule.findViewById(R.id.start_but).getVisibility());
        click(rule, R.id.start_but);
        Activity t = next(rule);
        assertTrue(t instanceof scExercisePracticeTest_Activity);
        tap(t, "<p>");
        click(t, R.id.lasttest);
        assertEquals("已是第一题", toast());
        click(t, R.id.img1);
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.jiaojuan));
        // Submitting with questions left opens a second dialog, and its 确认 button finishes the
        // exam.
        tapDialog("确认");
        Activity report = next(t);
        assertTrue(report instanceof scExerciseReport_Activity);
        assertEquals("15分", text(report, R.id.txt5));
        assertEquals("剩余未做4道", text(report, R.id.txt7));
    }

    @Test
    public void reviewWrongAnswersFromReport() {
        Activity t = exercise("13900000002", "顺序练习", "1");
        tap(t, "<div>");
        assertTrue(text(t, R.id.explain1).contains("你的答案是"));
        click(t, R.id.go_back);
        Activity report = next(t);
        assertEquals("0%", text(report, R.id.txt5));
        click(report, R.id.but1);
        Activity wrongs = next(report);
        assertTrue(wrongs instanceof scExercise_WrongsExplainTest_Activity);
        assertEquals("HTML中表示段落的标签是？", question(wrongs));
        assertEquals("1", text(wrongs, R.id.txt3));
    }

    @Test
    public void wrongQuestionBookRedo() {
        Activity book = exercise("13900000091", "错题收藏", null);
        assertTrue(book instanceof scExercise_Coll_Wrongs_Activity);
        tap(book, "初级");
        tap(book, "初级-Web前端开发");
        tap(book, "初级-HTML基础");
        Activity t = next(book);
        assertTrue(t instanceof scExercise_WrongsTest_Activity);
        assertEquals("超链接使用哪个标签？", question(t));
        tap(t, "<a>");
        assertEquals("您的错题已全部答对！", toast());
        assertTrue(scPost(HttpConfig.scExer_WrongThreeList, "classLevel", "1", "answerState", "2").contains("\"total\":1"));
        assertTrue(scPost(HttpConfig.scExer_ColletThreeList, "classLevel", "1").contains("\"total\":2"));
    }

    @Test
    public void wrongQuestionTabReloadsWhenItsViewIsRebuilt() {
        Activity book = exercise("13900000091", "错题收藏", null);
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) book).getSupportFragmentManager();
        androidx.fragment.app.Fragment wrongs = fm.getFragments().get(0);
        // the pager drops a page's view (detach) and builds it again (attach); the new view loads the list again
        fm.beginTransaction().detach(wrongs).commitNow();
        fm.beginTransaction().attach(wrongs).commitNow();
        settle();
        // One item means the wrong-question list was fetched again for the rebuilt view.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) wrongs.getView().findViewById(R.id.recy2)).getAdapter().getItemCount());
    }

    @Test
    public void wrongQuestionTabHidesItsListWhenTheReplyHasNone() throws Exception {
        // the wrong-question list comes back with its counts but without a "collections" field
        try (AutoCloseable noList = intercept(chain -> !chain.request().url().toString().equals(HttpConfig.scExer_WrongThreeList) ? chain.proceed(chain.request())
                : reply(chain, "{\"status\":0,\"data\":{\"today\":1,\"total\":3}}"))) {
            Activity book = exercise("13900000091", "错题收藏", null);
            View wrongs = ((androidx.fragment.app.FragmentActivity) book).getSupportFragmentManager().getFragments().get(0).getView();
            assertEquals("3", ((TextView) wrongs.findViewById(R.id.ry1t2)).getText().toString());
            assertEquals(View.GONE, wrongs.findViewById(R.id.recy2).getVisibility());
        }
    }

    @Test
    public void collectionTabKeepsItsOwnListAfterWrongRedo() {
        com.google.gson.JsonArray wrongs, records;
        // Both Store tables are deep-copied under the Store class lock so that finally can restore
        // their rows. The same lock guards the restore.
        synchronized (cn.pelnovia.threebook.stubserver.Store.class) {
            wrongs = cn.pelnovia.threebook.stubserver.Store.table("exerwrongs").deepCopy();
            records = cn.pelnovia.threebook.stubserver.Store.table("exerrecords").deepCopy();
        }
        try {
            Activity book = exercise("13900000091", "错题收藏", null);
            tap(book, "初级");
            tap(book, "初级-Web前端开发");
            tap(book, "初级-CSS样式");
            Activity t = next(book);
            assertEquals("设置文字颜色的CSS属性是？", question(t));
            tap(t, "color");
            View coll = null;
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) book).getSupportFragmentManager().getFragments()) {
                // The collection tab is found by its t2 title rather than by its position in the
                // fragment list.
                if ("知识点收藏".equals(((TextView) f.getView().findViewById(R.id.t2)).getText().toString())) coll = f.getView();
            }
            // the collection tab still counts the 2 collected questions, not the wrong questions
            assertEquals("2", ((TextView) coll.findViewById(R.id.ry1t2)).getText().toString());
        } finally {
            synchronized (cn.pelnovia.threebook.stubserver.Store.class) {
                com.google.gson.JsonArray w = cn.pelnovia.threebook.stubserver.Store.table("exerwrongs");
                com.google.gson.JsonArray r = cn.pelnovia.threebook.stubserver.Store.table("exerrecords");
                while (w.size() > 0) w.remove(0);
                while (r.size() > 0) r.remove(0);
                w.addAll(wrongs);
                r.addAll(records);
            }
        }
    }

    @Test
    public void practiceHistoryReopensReport() {
        Activity h = exercise("13900000091", "练习记录", null);
        assertTrue(h instanceof scExerTest_History_Activity);
        click(h, R.id.lib_nav_double2);
        assertTrue(shows(h, "初级模拟考试"));
        click(h, R.id.lib_nav_double1);
        tap(h, "顺序练题");
        Activity report = next(h);
        assertTrue(report instanceof scExerciseReport_Activity);
        assertEquals("50%", text(report, R.id.txt5));
    }

    @Test
    public void mockExamHistoryLoadsNextPage() throws Exception {
        List<com.google.gson.JsonObject> added = new ArrayList<>();
        // Adds ten copies of record xk7701, each with a fresh id and a practice time on days 1 to
        // 10, so the history spans two pages. finally removes them again.
        synchronized (cn.pelnovia.threebook.stubserver.Store.class) {
            for (int i = 0; i < 10; i++) {
                com.google.gson.JsonObject r = cn.pelnovia.threebook.stubserver.Store.find("exermockrecords", "cuid", "xk7701").deepCopy();
                r.addProperty("cuid", cn.pelnovia.threebook.stubserver.Store.newId("xk"));
                r.addProperty("practiceTime", String.format("2023-12-%02d 09:00:00", i + 1));
                cn.pelnovia.threebook.stubserver.Store.table("exermockrecords").add(r);
                added.add(r);
            }
        }
        try {
            Activity h = exercise("13900000091", "练习记录", null);
            click(h, R.id.lib_nav_double2);
            androidx.recyclerview.widget.RecyclerView rv = null;
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) h).getSupportFragmentManager().getFragments()) {
                if (f instanceof cn.pelnovia.threebook.activity_school.activity.exercise.scExerPactice_History_Fragment) rv = f.getView().findViewById(R.id.recyclerView);
            }
            // The adapter holds one item more than there are records, so subtracting 1 gives the
            // record count. Twelve records at ten per page put 10 rows on page one.
            assertEquals(10, rv.getAdapter().getItemCount() - 1);
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            // the second page holds the last 2 records; page one again would make 20 rows
            assertEquals(12, rv.getAdapter().getItemCount() - 1);
        } finally {
            synchronized (cn.pelnovia.threebook.stubserver.Store.class) {
                for (com.google.gson.JsonObject r : added) cn.pelnovia.threebook.stubserver.Store.table("exermockrecords").remove(r);
            }
        }
    }

    @Test
    public void specialisedDrillResumesLastPosition() {
        // Module 4 is cleared before the first question is answered. Reopening the drill without
        // clearing must toast about resuming and show the next question.
        Activity t = exercise("13900000002", "专业强化练习", "4");
        assertTrue(t instanceof scExercise_ThreeFlorTest_Activity);
        assertEquals("HTML中表示段落的标签是？", question(t));
        tap(t, "<p>");
        Activity again = exercise("13900000002", "专业强化练习", null);
        assertEquals("为您跳转到上次的答题位置", toast());
        assertEquals("超链接使用哪个标签？", question(again));
    }

    @Test
    public void nonOneXClassUserIsRefused() {
        // Because this user is not in a 1+X class, the refusal toast appears and no activity is
        // started.
        Activity home = home("13900000003", "职业技能中心");
        tap(home, "顺序练习");
        assertEquals("非1+X班级用户，无法访问", toast());
        assertNull(nextStarted(home));
    }

    @Test
    public void firstAndLastQuestionBounds() {
        Activity t = exercise("13900000002", "顺序练习", "1");
        // Going back from question 1 toasts. Five presses of next from question 1 go past question
        // 5 of 5 and toast at the end.
        click(t, R.id.lasttest);
        assertEquals("已是第一题", toast());
        for (int i = 0; i < 5; i++) click(t, R.id.nexttest);
        assertEquals("已是最后一题", toast());
    }

    @Test
    public void allCorrectReportHasNoWrongsToReview() {
        // With every answer right, the review button toasts instead of opening a screen.
        Activity t = exercise("13900000002", "顺序练习", "1");
        tap(t, "<p>");
        click(t, R.id.go_back);
        Activity report = next(t);
        click(report, R.id.but1);
        assertEquals("您本次答题全对,没有错题呢！", toast());
        assertNull(nextStarted(report));
    }

    @Test
    public void mockExamStartsOnlyInsideItsWindow() {
        Activity home = home("13900000002", "职业技能中心");
        // With last = true, tap picks the final 模拟考试 on the page, the 高级 entry. Its exam is
        // expected to keep the start button INVISIBLE.
        tap(home.getWindow().getDecorView(), "模拟考试", true);
        Activity rule = next(home);
        advance(1000);
        assertEquals("高级模拟考试", text(rule, R.id.t0));
        assertEquals(View.INVISIBLE, rule.findViewById(R.id.start_but).getVisibility());
    }

    @Test
    public void mockExamWithUnlimitedTimeCanStart() {
        // The stub's mock exam is given duration 0, which the rule screen shows as unlimited and
        // still lets start. finally sets the duration back to 1440.
        com.google.gson.JsonObject mock = cn.pelnovia.threebook.stubserver.Store.find("exermocks", "examId", "xm7501");
        mock.addProperty("duration", 0);
        try {
            Activity rule = exercise("13900000002", "模拟考试", null);
            advance(1000);
            assertEquals("考试时间：不限", text(rule, R.id.t1));
            assertEquals(View.VISIBLE, rule.findViewById(R.id.start_but).getVisibility());
            click(rule, R.id.start_but);
            assertFalse(question(next(rule)).isEmpty());
        } finally {
            mock.addProperty("duration", 1440);
        }
    }

    /**
     * An interrupt is swallowed, so the sleep can end early without failing the test.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
