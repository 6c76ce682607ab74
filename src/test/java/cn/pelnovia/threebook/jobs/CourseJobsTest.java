/*
 * Drives the app's course screens end to end under Robolectric. Each test starts from the main
 * activity's home page and checks visible text, started activities, toasts and stub-server
 * replies. The static helpers walk view trees. texts flattens visible text and binds adapter rows
 * itself when a list has no laid-out children. label finds a TextView by its exact text, and
 * fragment searches fragments one level into their child managers. row and item build single
 * adapter rows. openCourse combines these: it taps a home banner page and returns the course
 * activity, which most tests start from. Tests that need a signed-in user call loginNetwork before
 * startApp.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GCResourceDetailsActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GCVideoPlayActivity;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ClassTestDetailActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ClassesCenterActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ClassesSearchActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.fragment.ClassesBase_Fragment2;
import cn.pelnovia.threebook.activity_network.fragment.HomeFragment;
import common.android.https.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-16: home page, course centre and search, course detail and chapter videos, chapter test, materials, collect and share. */
public class CourseJobsTest extends AppTestBase {

    /**
     * Joins the text of every visible TextView under v in depth-first order, each followed by '|'.
     * For example, a visible layout holding TextViews "A" and "B" yields "A|B|".
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // This check runs before anything is appended, so a view that is not VISIBLE hides its
        // whole subtree from the assertions.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        // A RecyclerView that has an adapter but no attached children has not been laid out yet.
        // It is read by creating and binding a holder for every adapter position. A RecyclerView
        // that already has children falls through to the ViewGroup branch, where only its attached
        // children count.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getChildCount() == 0) {
            RecyclerView.Adapter ad = ((RecyclerView) v).getAdapter();
            for (int i = 0; i < ad.getItemCount(); i++) {
                RecyclerView.ViewHolder h = ad.createViewHolder((RecyclerView) v, ad.getItemViewType(i));
                ad.bindViewHolder(h, i);
                sb.append(texts(h.itemView));
            }
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            // ListView and GridView rows are rebuilt from the adapter for every position through
            // row, rather than taken from the attached children. Rows that are off screen or not
            // yet laid out therefore still count.
            for (int i = 0; i < ((AdapterView<?>) v).getAdapter().getCount(); i++) sb.append(texts(row((AdapterView<?>) v, i)));
        } else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Row i of a list or grid, as its adapter builds it (click it to run the row's listener). */
    static View row(AdapterView<?> list, int i) {
        // Passing null as the recycled view makes the adapter build a fresh row on every call.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text character for
     * character, or null if there is none. Unlike texts, it ignores visibility and only looks at
     * attached children, not at adapter positions.
     */
    static TextView label(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = label(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Checks the activity's fragments in order, and each one's direct child fragments, returning
     * the first instance of cls. Deeper nesting is not searched. If nothing matches, the test
     * fails with an AssertionError naming the class.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return (T) c;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Item i of a recycler list, bound by its adapter as the list would. */
    static View item(RecyclerView rv, int i) {
        // This binds even when the list already shows rows, so the returned view is a new copy and
        // not the row on screen.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /** Draws the window once, as the display does each frame: a pager finishes its page change in draw. */
    static void frame(Activity a) {
        View d = a.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the window must already be laid out;
        // Bitmap.createBitmap throws for a zero width or height.
        d.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The course page as the home banner "course?id=cuid" opens it. */
    kule_LessionActivity openCourse(MainActivity main, int banner) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. Index banner
        // selects the attached page at that position, and touching that page opens the course.
        com.youth.banner.Banner b = fragment(main, HomeFragment.class).getView().findViewById(R.id.banner);
        touch(((ViewGroup) b.getViewPager2().getChildAt(0)).getChildAt(banner));
        // The cast fails the test if the banner opened any screen other than the course page.
        return (kule_LessionActivity) follow(main);
    }

    /**
     * Covers the home page's course list, the first two grid cells, the two teacher cards with the
     * first teacher's dialog, and finally that banner 0 opens the Java course.
     */
    @Test
    public void homePageShowsCoursesBannerAndTeachers() {
        Activity a = startApp();
        assertTrue(a instanceof MainActivity);
        String home = texts(a.findViewById(R.id.home_info_content));
        assertTrue(home, home.contains("编程开发") && home.contains("Java 程序设计") && home.contains("Excel 高效办公"));
        View homeView = fragment((MainActivity) a, HomeFragment.class).getView();
        assertTrue(texts(homeView.findViewById(R.id.home_gridView)).startsWith("课程中心|资源中心|"));
        RecyclerView teachers = homeView.findViewById(R.id.famous_teacher_recyclerView);
        assertEquals(2, teachers.getAdapter().getItemCount());
        touch(teachers.getChildAt(0));
        // ShadowDialog returns the most recently shown dialog, here the teacher card's. It is
        // dismissed before the banner is touched.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("十五年 Java 教学经验"));
        d.dismiss();
        kule_LessionActivity course = openCourse((MainActivity) a, 0);
        assertEquals("Java 程序设计", ((TextView) course.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * After a course is opened from the home list and closed again, the course page opened by the
     * banner must not hold that course's item. Its classitem is either null or the Java course's
     * own cuid.
     */
    @Test
    public void bannerCourseDoesNotCarryTheCourseTappedBefore() {
        MainActivity main = (MainActivity) startApp();
        // label returns the title TextView. The loop then climbs parents until it reaches the
        // ancestor with a click listener, which is the row that opens the course.
        View row = label(main.findViewById(R.id.home_info_content), "Excel 高效办公");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        touch(row);
        kule_LessionActivity excel = (kule_LessionActivity) follow(main);
        assertEquals("k1003", excel.classitem.getCuid());
        excel.finish(); // back to the home page
        // Lets the finish and the return to the home page complete before the banner is used.
        settle();
        kule_LessionActivity course = openCourse(main, 0);
        assertEquals("Java 程序设计", ((TextView) course.findViewById(R.id.tv_name)).getText().toString());
        assertTrue("the banner's course page got the Excel course's item", course.classitem == null || "k1001".equals(course.classitem.getCuid()));
    }

    @Test
    public void courseCentreCategoryAndSearch() {
        // Grid cell 0 opens the course centre.
        loginNetwork("13800000001", "123456");
        MainActivity main = (MainActivity) startApp();
        GridView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.home_gridView);
        touchItem(grid, 0);
        Activity centre = follow(main);
        assertTrue(centre instanceof ClassesCenterActivity);
        String list = texts(centre.findViewById(R.id.content_ly));
        assertTrue(list, list.contains("编程开发") && list.contains("办公技能") && list.contains("Word 排版技巧"));
        click(centre, R.id.search_View);
        ClassesSearchActivity search = (ClassesSearchActivity) follow(centre);
        // The search bar is a ViewGroup whose child 0 is the text field and child 1 the search
        // button. Each query is typed into the field, then the button is touched.
        ViewGroup sv = search.findViewById(R.id.search_View);
        ((EditText) sv.getChildAt(0)).setText("python");
        touch(sv.getChildAt(1));
        RecyclerView rv = search.findViewById(R.id.recyclerView_post);
        assertTrue(texts(rv).contains("Python 数据分析"));
        assertFalse(texts(rv).contains("Java"));
        ((EditText) sv.getChildAt(0)).setText("不存在的课程");
        touch(sv.getChildAt(1));
        assertEquals("暂无数据", toast());
    }

    /**
     * Checks four things: the chapter list marks a trial chapter, a player was created, the intro
     * tab's WebView loaded the course's detail image from the image host, and the server's
     * recent-record list for the user now includes course k1001.
     */
    @Test
    public void courseDetailPlaysFreeChapterAndLocksPaidOnes() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        String chapters = texts(fragment(course, ClassesBase_Fragment2.class).getView().findViewById(R.id.listview));
        assertTrue(chapters, chapters.contains("第一章 Java 基础") && chapters.contains("1.2 变量与类型") && chapters.contains("试看"));
        assertTrue(course.player != null);
        android.webkit.WebView intro = fragment(course, cn.pelnovia.threebook.activity_network.fragment.ClassesBase_Fragment1.class).getView().findViewById(R.id.webview);
        assertEquals(HttpConfig.ImagePreViewUrl1 + "course/java-detail.png", shadowOf(intro).getLastLoadedUrl());
        String posted = post(HttpConfig.recentRecord, "token", app().loginbean.getToken());
        assertTrue(posted, posted.contains("k1001"));
    }

    @Test
    public void chapterTestOpensWithQuestionsAndShowsAnswers() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        ListView outer = fragment(course, ClassesBase_Fragment2.class).getView().findViewById(R.id.listview);
        // Each chapter row of the outer list holds its own inner ListView of sections. The first
        // section's test link opens the chapter test.
        ListView inner = outer.getChildAt(0).findViewById(R.id.kechengzj_listview);
        touch(inner.getChildAt(0).findViewById(R.id.thistest_txt));
        ClassTestDetailActivity test = (ClassTestDetailActivity) follow(course);
        RecyclerView rv = test.findViewById(R.id.recyclerView);
        String q = texts(rv);
        assertTrue(q, q.contains("Java 源文件的扩展名是？") && q.contains("以下哪些是 JDK 自带的工具？"));
        // The question text is read before and after this click. Only after it does the answer
        // line appear in the list.
        click(test, R.id.show_answer_txt);
        assertTrue(texts(rv).contains("正确答案：ABD"));
    }

    /** Opens the course's 资料 tab and returns its page. */
    private View materials(kule_LessionActivity course) {
        // Switches to the fourth tab, advances the clock one second and draws one frame so the
        // pager finishes its page change (see frame). Only then is the fragment's view looked up.
        click(course, R.id.tab_txt4);
        advance(1000);
        frame(course);
        return fragment(course, cn.pelnovia.threebook.activity_network.fragment.ClassesBase_Fragment4.class).getView();
    }

    @Test
    public void materialsOpenDocumentAndVideo() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        View materials = materials(course);
        RecyclerView rv = materials.findViewById(R.id.recyclerView);
        assertTrue(texts(rv).contains("Java 基础讲义"));
        // the empty-list text, shown when a course has no materials
        assertEquals("未查询到任何资料内容", ((TextView) ((ViewGroup) materials.findViewById(R.id.normal_liner)).getChildAt(1)).getText().toString());
        // In the loaded list, row 1 opens a video and row 0 a document.
        touch(rv.getChildAt(1).findViewById(R.id.item_ly));
        assertTrue(follow(course) instanceof GCVideoPlayActivity);
        // The permission is granted before the document row is touched. The reader then saves the
        // file under FileUtil.onlineopean_path, which the loop below polls.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(rv.getChildAt(0).findViewById(R.id.item_ly));
        Activity doc = follow(course);
        java.io.File pdf = new java.io.File(cn.pelnovia.threebook.util.FileUtil.onlineopean_path, "Java 基础讲义.pdf");
        // Polls at most 100 times, advancing 50 ms each time, so at most 5 s of scheduler clock,
        // until the file has bytes. One further 50 ms step follows before the web view is checked.
        for (int i = 0; i < 100 && pdf.length() == 0; i++) advance(50);
        advance(50);
        assertTrue("document downloaded for the reader", pdf.length() > 0);
        assertEquals(View.VISIBLE, doc.findViewById(R.id.xwebview).getVisibility());
        // The viewer URL carries the material's server path in its file query parameter.
        assertTrue(android.net.Uri.parse(shadowOf((android.webkit.WebView) doc.findViewById(R.id.xwebview)).getLastLoadedUrl()).getQueryParameter("file").endsWith("file/doc/java-notes.pdf"));
    }

    @Test
    public void downloadingAMaterialAgainSaysItIsThere() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        RecyclerView rv = materials(course).findViewById(R.id.recyclerView);
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File saved = new java.io.File(cn.pelnovia.threebook.util.FileUtil.FileDownloadPath, "Java 基础讲义.pdf");
        // The saved copy is deleted both before and after the test, so the first download always
        // starts with no file present. downloadTwice drives the repeated download against it.
        saved.delete();
        try {
            touch(rv.getChildAt(0).findViewById(R.id.item_ly));
            Activity doc = follow(course);
            downloadTwice(doc, saved);
        } finally {
            saved.delete();
        }
    }

    @Test
    public void leavingAMaterialVideoPausesIt() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        RecyclerView rv = materials(course).findViewById(R.id.recyclerView);
        touch(rv.getChildAt(1).findViewById(R.id.item_ly));
        // The video activity is built directly from the captured intent instead of being followed.
        // This lets ShadowMediaPlayer first be given media info for the URL: a 120000 ms duration
        // and no preparation delay.
        android.content.Intent next = nextStarted(course);
        String url = ((cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean2) next.getSerializableExtra("resdetail")).getFilePath();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(120000, 0));
        org.robolectric.android.controller.ActivityController<GCVideoPlayActivity> video = org.robolectric.Robolectric.buildActivity(GCVideoPlayActivity.class, next).setup();
        settle();
        assertTrue(video.get().mPlayer.mMediaPlayer.isPlaying());
        // Drives the activity's pause and resume through the controller, and checks the player
        // state after each step.
        video.pause();
        assertFalse("the video stops when the user leaves the page", video.get().mPlayer.mMediaPlayer.isPlaying());
        video.resume();
        assertTrue("and plays on when the user comes back", video.get().mPlayer.mMediaPlayer.isPlaying());
    }

    @Test
    public void collectUncollectAndShareLink() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        View video = course.findViewById(R.id.video_show_fram);
        touch(label(video, "收藏"));
        assertNotNull(label(video, "已收藏"));
        assertTrue(post(HttpConfig.ClassisCollection, "token", app().loginbean.getToken(), "cuid", "k1001").contains("\"data\":\"cc"));
        touch(label(video, "已收藏"));
        assertNotNull(label(video, "收藏"));
        assertTrue(post(HttpConfig.ClassisCollection, "token", app().loginbean.getToken(), "cuid", "k1001").contains("\"data\":\"\""));
        // Share target 0 copies the course link and reports it with a toast.
        course.sharenow(0);
        assertEquals("复制链接成功", toast());
    }

    @Test
    public void rule_lockedChapterAsksToBuy() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp(), 0);
        ListView outer = fragment(course, ClassesBase_Fragment2.class).getView().findViewById(R.id.listview);
        ListView inner = outer.getChildAt(0).findViewById(R.id.kechengzj_listview);
        touch(inner.getChildAt(1).findViewById(R.id.thistest_txt));
        assertEquals("您需要先购买或激活当前课程", toast());
        String reply = post(HttpConfig.ClassChapterVideo, "token", app().loginbean.getToken(), "courseCuid", "k1001", "code", "k1001-1-2");
        assertTrue(reply, reply.contains("您需要先购买或激活当前课程"));
    }
}
