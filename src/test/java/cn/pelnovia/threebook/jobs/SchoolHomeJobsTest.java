/*
 * Drives the school edition's login, home, courses, chapter tests and resource centre through real
 * taps, and checks each result against rows and files held by Store. A test starts the app with
 * startSchool or loginSchool, reaches screens with clickItem, search and follow, then reads the
 * screen back with texts and all. Helpers are static where ShixunJobsTest imports them. Two tests
 * change Store entries or files and put them back in a finally block so later tests see the
 * original data.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.LessionChartTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.scClassesCenterActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scClassesSearchActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scResourceDetailsActivity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 53-60: school login, 1+X permission, school home, courses, chapter tests, materials, resource centre. */
public class SchoolHomeJobsTest extends AppTestBase {

    /** The school edition's start: a saved logintype 2, then the launcher; the home tab is clicked after the title animation. */
    protected scMainActivity startSchool(String phone) {
        // A null phone sets login type 2, a fresh user bean and blank token and school id.
        // schoolLoginForcedAtStart relies on this to land on the login screen. Any other phone
        // logs in with the fixed password instead.
        if (phone == null) {
            app().setLogintype(2);
            app().scloginbean = new cn.pelnovia.threebook.activity_school.bean.sckule_UserBean();
            app().setUser();
            UserConfig.getInstance().putSctoken("");
            UserConfig.getInstance().putSchoolid("");
        } else loginSchool(phone, "123456");
        // Both branches store the group before startApp, so it is already set when the launcher
        // opens.
        UserConfig.getInstance().putGroup("1");
        Activity a = startApp();
        // Moves the clock past the delayed start work before callers read the home views.
        advance(1000);
        return (scMainActivity) a;
    }

    /**
     * Walks the tree depth-first in child order and adds a TextView's text before its children's
     * texts. EditText and Button count too, since they extend TextView. Only the view's own
     * visibility is checked, not its parents'. For a layout holding "A" and a gone "B", the result
     * is ["A"].
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * The "|" separator keeps neighbouring texts apart. A test can therefore match two adjacent
     * labels as "name|date", as ShixunJobsTest does.
     */
    static String all(View v) {
        return String.join("|", texts(v));
    }

    /** Taps the item at pos of a list as a user does (its item_ly, else the row). */
    protected void clickItem(View list, int pos) {
        tap(list, pos);
        settle();
    }

    /**
     * The list must be a RecyclerView, and the row must be bound after the scroll, or
     * findViewHolderForAdapterPosition yields null and this throws. The ids are tried in array
     * order, and the first one present in the row takes the click. A row with none of them is
     * clicked itself.
     */
    static void tap(View list, int pos) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(pos);
        onScreen(rv);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        for (int id : new int[]{R.id.item_ly, R.id.ll_layout, R.id.root_ly, R.id.rootly}) {
            if (row.findViewById(id) != null) {
                row = row.findViewById(id);
                break;
            }
        }
        onScreen(row);
        row.performClick();
    }

    /** The latest toast's text, also when it is shown in a styled view (ToastUtils with a style). */
    protected String toast() {
        String t = super.toast();
        android.widget.Toast last = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null && last != null && last.getView() != null) {
            TextView m = last.getView().findViewById(android.R.id.message);
            if (m != null) t = m.getText().toString();
        }
        return t;
    }

    /**
     * Fires IME_ACTION_SEARCH, so the search runs through the screen's editor-action listener, as
     * it does from the keyboard. If search_View holds no EditText, firstEdit returns null and this
     * throws.
     */
    protected void search(Activity a, String key) {
        EditText e = firstEdit(a.findViewById(R.id.search_View));
        e.setText(key);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when there is
     * none.
     */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Home → 课程中心 → first category → the course centre → first course. */
    protected sckule_LessionActivity openFirstCourse(scMainActivity main) {
        // Position 0 of the home grid is the first category, 建筑工程 in the data these tests use.
        clickItem(main.findViewById(R.id.recy2), 0);
        Activity centre = follow(main);
        assertTrue(centre instanceof scClassesCenterActivity);
        // The course list sits inside content_ly, so the lookup is scoped there rather than to the
        // whole activity.
        clickItem(centre.findViewById(R.id.content_ly).findViewById(R.id.recyclerView), 0);
        return (sckule_LessionActivity) follow(centre);
    }

    /**
     * Starts with no session and expects the login screen to open first, then logs in through it.
     */
    @Test
    public void schoolLoginForcedAtStart() {
        scMainActivity main = startSchool(null);
        assertTrue(follow(main) instanceof scAccountLogin_Activity);
        // the title bar's account image, the login gate, shows and opens the login again
        assertNotNull(((ImageView) main.findViewById(R.id.customer_view_image)).getDrawable());
        click(main, R.id.customer_view_image);
        Activity login = follow(main);
        assertTrue(login instanceof scAccountLogin_Activity);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_but);
        // The token and school id come from the login reply for account 13900000002, user s2002.
        assertEquals("sc-token-s2002", UserConfig.getInstance().getSctoken());
        assertEquals("c1001", UserConfig.getInstance().getSchoolid());
        // A successful login returns to the school main screen.
        assertTrue(follow(login) instanceof scMainActivity);
    }

    /**
     * The checks fire in a fixed order, so each step breaks exactly one rule. First the agreement
     * box is unchecked, then the phone is empty, then it is the 10-digit "2390000000", then the
     * password is empty. Last comes a wrong password, which reaches the server.
     */
    @Test
    public void loginInputChecks() {
        app().setLogintype(2);
        scAccountLogin_Activity login = launch(scAccountLogin_Activity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("123456");
        click(login, R.id.login_but);
        assertEquals("请先阅读并同意《用户协议》、《隐私政策》", toast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("");
        click(login, R.id.login_but);
        assertEquals("请输入手机号", toast());
        ((EditText) login.findViewById(R.id.phone_edit)).setText("2390000000");
        click(login, R.id.login_but);
        assertEquals("请输入正确的手机号", toast());
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("");
        click(login, R.id.login_but);
        assertEquals("请输入密码", toast());
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("654321");
        click(login, R.id.login_but);
        assertEquals("账号或密码错误", toast());
    }

    @Test
    public void onexPermissionByClassType() {
        // Account 13900000003 lacks 1+X permission, while 13900000002 has it. The second
        // startSchool replaces the first main screen.
        scMainActivity main = startSchool("13900000003");
        assertEquals("1+X证书", ((TextView) main.findViewById(R.id.onex_txt)).getText().toString());
        assertFalse(main.ifHavePermssion);
        assertFalse(app().scloginbean.isIfManJuageExit());
        main = startSchool("13900000002");
        assertTrue(main.ifHavePermssion);
        assertTrue(app().scloginbean.isIfManJuageExit());
    }

    @Test
    public void schoolHomeCategoriesAndBanner() {
        scMainActivity main = startSchool("13900000002");
        String home = all(main.findViewById(R.id.recy1));
        // The home text is passed as the message so a failure shows what was rendered.
        for (String c : new String[]{"课程中心", "资源中心", "实训中心", "实训基地", "班级", "职业技能中心", "竞赛中心", "人才评价"}) assertTrue(home, home.contains(c));
        String grid = all(main.findViewById(R.id.recy2));
        // The grid shows categories plus 更多, but not the 校本课程 category.
        assertTrue(grid, grid.contains("建筑工程") && grid.contains("信息技术") && grid.contains("更多") && !grid.contains("校本课程"));
        assertEquals(2, ((com.youth.banner.Banner) main.findViewById(R.id.banner)).getRealCount());
        // Position 3 has no screen yet and shows the placeholder text in emptxt.
        clickItem(main.findViewById(R.id.recy1), 3);
        assertEquals("功能正在研发中……", ((TextView) main.findViewById(R.id.emptxt)).getText().toString());
        // Position 2 switches the grid to the training items.
        clickItem(main.findViewById(R.id.recy1), 2);
        assertTrue(all(main.findViewById(R.id.recy2)).contains("仿真实训"));
    }

    @Test
    public void findSchoolCourse() {
        scMainActivity main = startSchool("13900000002");
        clickItem(main.findViewById(R.id.recy2), 0);
        Activity centre = follow(main);
        String shown = all(centre.findViewById(R.id.content_ly));
        assertTrue(shown, shown.contains("建筑施工技术") && shown.contains("建筑识图") && !shown.contains("Java程序设计"));
        // Launched directly, so the search does not depend on the centre's own search entry.
        scClassesSearchActivity s = launch(scClassesSearchActivity.class);
        search(s, "不存在的课程");
        // A key matching no course yields only the toast 暂无数据.
        assertEquals("暂无数据", toast());
        search(s, "识图");
        String found = all(s.findViewById(R.id.recyclerView_post));
        assertTrue(found, found.contains("建筑识图") && !found.contains("建筑施工技术"));
        clickItem(s.findViewById(R.id.recyclerView_post), 0);
        sckule_LessionActivity lesson = (sckule_LessionActivity) follow(s);
        // The single match, 建筑识图, opens with course id scc3002.
        assertEquals("scc3002", lesson.mCurriculumId);
    }

    @Test
    public void viewCourseAndPlayChapters() {
        scMainActivity main = startSchool("13900000002");
        sckule_LessionActivity lesson = openFirstCourse(main);
        assertEquals("建筑施工技术", ((TextView) lesson.findViewById(R.id.tv_name)).getText().toString());
        // Finds the chapter fragment by class. findFirst().get() throws if it is absent, so the
        // test fails at this step.
        android.widget.ListAdapter chapters = ((android.widget.ListView) lesson.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment2).findFirst().get().getView().findViewById(R.id.listview)).getAdapter();
        assertEquals(2, chapters.getCount());
        assertEquals("第一章 土方工程", ((cn.pelnovia.threebook.activity_school.bean.scClassChapterBean) chapters.getItem(0)).getName());
        // The chapter code after opening belongs to the first chapter, k3001.
        assertEquals("k3001", lesson.chapterCode);
        // Chapter ch3002 has no video, so selecting it only toasts.
        lesson.selectPlayVideo("ch3002");
        settle();
        assertEquals("当前章节无视频！", toast());
        lesson.addLearnHistory();
        settle();
        // Exactly one learning record must exist for user s2002 and course scc3001.
        assertEquals(1, Store.rows("sclearnrecords", o -> Store.str(o, "userid").equals("s2002") && Store.str(o, "courseCuid").equals("scc3001")).size());
    }

    @Test
    public void courseMaterials() {
        sckule_LessionActivity lesson = openFirstCourse(startSchool("13900000002"));
        click(lesson, R.id.tab_txt4);
        View materials = lesson.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment4).findFirst().get().getView();
        String shown = all(materials.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("土方工程课件") && shown.contains("基础施工演示视频") && !shown.contains("识图练习册"));
    }

    @Test
    public void courseMaterialDownloadedAgainSaysItIsThere() {
        // Puts a small docx in Store and deletes any earlier saved copy, so the first download
        // writes a new file. The finally block undoes both.
        Store.FILES.put("words/f3001.docx", "PK".getBytes());
        java.io.File saved = new java.io.File(cn.pelnovia.threebook.util.FileUtil.scFileDownloadPath, "土方工程课件.docx");
        saved.delete();
        try {
            sckule_LessionActivity lesson = openFirstCourse(startSchool("13900000002"));
            click(lesson, R.id.tab_txt4);
            advance(1000);
            CourseJobsTest.frame(lesson);
            View materials = lesson.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment4).findFirst().get().getView();
            // The permission is granted before the tap, so the download path is taken without a
            // permission prompt.
            org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            clickItem(materials.findViewById(R.id.recyclerView), 0);
            Activity doc = follow(lesson);
            // The document screen's title is the material's name.
            assertEquals("土方工程课件", ((TextView) doc.findViewById(R.id.lib_nav_title)).getText().toString());
            // The downloadTwice helper gets the expected saved file to check the second download
            // against.
            downloadTwice(doc, saved);
        } finally {
            Store.FILES.remove("words/f3001.docx");
            saved.delete();
        }
    }

    @Test
    public void courseWithoutMaterialsSaysSo() {
        startSchool("13900000002");
        scClassesSearchActivity s = launch(scClassesSearchActivity.class);
        // "Java" finds the Java course, which has no materials.
        search(s, "Java");
        clickItem(s.findViewById(R.id.recyclerView_post), 0);
        sckule_LessionActivity lesson = (sckule_LessionActivity) follow(s);
        click(lesson, R.id.tab_txt4);
        View materials = lesson.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment4).findFirst().get().getView();
        ViewGroup empty = materials.findViewById(R.id.normal_liner);
        // isShown also requires every parent to be visible, not only the empty layout.
        assertTrue(empty.isShown());
        // The empty layout's second child holds the message.
        assertEquals("未查询到任何资料内容", ((TextView) empty.getChildAt(1)).getText().toString());
    }

    @Test
    public void chapterTestScored() {
        loginSchool("13900000002", "123456");
        android.content.Intent i = new android.content.Intent(app(), LessionChartTest_Activity.class);
        // The chapter bean is built with Gson from JSON, as the app passes it, and carries chapter
        // ch3001 of course bc3001.
        i.putExtra("chartbean", new com.google.gson.Gson().fromJson("{\"code\":\"k3001\",\"courseCuid\":\"bc3001\",\"cuid\":\"ch3001\",\"name\":\"1.1 土的分类\"}",
                cn.pelnovia.threebook.activity_school.bean.scClassChapterBean.ChildBean.class));
        i.putExtra("title", "1.1 土的分类");
        LessionChartTest_Activity t = launch(LessionChartTest_Activity.class, i);
        assertTrue(all(t.getWindow().getDecorView()), all(t.getWindow().getDecorView()).contains("按开挖难易程度"));
        // Taps the third option. The check below expects the stored answer C for question q3001,
        // marked with answerState "1".
        clickItem(t.findViewById(R.id.recy_answer), 2);
        assertTrue(all(t.getWindow().getDecorView()).contains("您回答正确"));
        assertTrue(Store.rows("scanswers", o -> Store.str(o, "questionCuid").equals("q3001") && Store.str(o, "userAnswers").equals("C")).stream()
                .allMatch(o -> Store.str(o, "answerState").equals("1")));
        // The next question is a multiple-choice one. Sending with a single option selected is
        // refused with a toast.
        click(t, R.id.nexttest);
        advance(1000);
        clickItem(t.findViewById(R.id.recy_answer), 0);
        click(t, R.id.send_duoxuan);
        assertEquals("请选择两个或更多答案", toast());
        // 1.2 土方开挖 has no questions: no 确定 to tap
        i.putExtra("chartbean", new com.google.gson.Gson().fromJson("{\"code\":\"k3002\",\"courseCuid\":\"bc3001\",\"cuid\":\"ch3002\"}",
                cn.pelnovia.threebook.activity_school.bean.scClassChapterBean.ChildBean.class));
        assertFalse(launch(LessionChartTest_Activity.class, i).findViewById(R.id.send_duoxuan).isShown());
    }

    @Test
    public void resourceCentre() {
        scMainActivity main = startSchool("13900000002");
        // Category 1 switches the grid to majors for the resource centre. The last grid item opens
        // the centre.
        clickItem(main.findViewById(R.id.recy1), 1);
        RecyclerView majors = main.findViewById(R.id.recy2);
        clickItem(majors, majors.getAdapter().getItemCount() - 1);
        scResCentreActivity rc = (scResCentreActivity) follow(main);
        String shown = all(rc.findViewById(R.id.ziyuan_recyclerView));
        assertTrue(shown, shown.contains("建筑施工组织设计") && shown.contains("桥梁结构概论"));
        clickItem(rc.findViewById(R.id.ziyuan_recyclerView), 0);
        Activity detail = follow(rc);
        assertTrue(detail instanceof scResourceDetailsActivity);
        assertEquals("建筑施工组织设计", ((TextView) detail.findViewById(R.id.lib_nav_title)).getText().toString());
        // Tapping collect toggles the state, so the count after is 1 minus the count before. If it
        // was 0, it must become 1. If it was 1, it must become 0.
        int before = Store.rows("screscollects", o -> Store.str(o, "userid").equals("s2002") && Store.str(o, "courseCuid").equals("r3001")).size();
        // The first right-hand view of the navigation bar opens the more menu. Item 0 of that menu
        // is collect, and item 1 below is download.
        touch(((com.android.lib.widget.NavigationBar) detail.findViewById(R.id.navigationBar)).getmRightLinearLayout().getChildAt(0));
        clickItem(detail.findViewById(R.id.moreprecy), 0);
        assertEquals(1 - before, Store.rows("screscollects", o -> Store.str(o, "userid").equals("s2002") && Store.str(o, "courseCuid").equals("r3001")).size());
        // 下载 (more menu): the detail's file address is the server's full URL
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 收藏 leaves the more menu open
        touch(((RecyclerView) detail.findViewById(R.id.moreprecy)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_ly));
        // Polls up to 50 steps of 100 ms, 5 s of the clock, for the download toast before
        // asserting it.
        for (int i = 0; i < 50 && !"下载成功，请在我的下载中查看".equals(toast()); i++) advance(100);
        assertEquals("下载成功，请在我的下载中查看", toast());
    }

    @Test
    public void resourceFilterNamesTheChosenTag() {
        loginSchool("13900000002", "123456");
        scResCentreActivity rc = launch(scResCentreActivity.class);
        click(rc, R.id.flitergatetxt);
        // The dialog's rows are, in order, resource types, majors and tags.
        ViewGroup groups = rc.dialog.concently;
        clickItem(groups.getChildAt(1).findViewById(R.id.recy), 1); // 信息技术: its tags are offered
        clickItem(groups.getChildAt(2).findViewById(R.id.recy), 1); // 入门
        // Setting the major back to 全部 must not drop the chosen tag.
        clickItem(groups.getChildAt(1).findViewById(R.id.recy), 0); // the major back to 全部
        touch(rc.dialog.findViewById(R.id.search));
        assertEquals("the list is filtered by the tag, and says so", "入门", ((TextView) rc.findViewById(R.id.fliter_info)).getText().toString());
    }

    @Test
    public void resourceFilterKeepsItsTypeRowForAMajorNoLongerListed() {
        scMainActivity main = startSchool("13900000002");
        clickItem(main.findViewById(R.id.recy1), 1);
        RecyclerView majors = main.findViewById(R.id.recy2);
        // The major m200 is moved under m100 in the Store data, after the home grid has already
        // loaded it. The finally block restores pcode "0".
        com.google.gson.JsonObject major = Store.find("resmajors", "cuid", "m200"); // 电子商务, shown on the home
        major.addProperty("pcode", "m100"); // and moved under another major since
        try {
            // Position 1 of the grid is that major, 电子商务.
            clickItem(majors, 1);
            scResCentreActivity rc = (scResCentreActivity) follow(main);
            click(rc, R.id.flitergatetxt);
            // Even with its parent changed, the types row stays visible.
            assertEquals("the resource types are still offered", View.VISIBLE, rc.dialog.concently.getChildAt(0).getVisibility());
        } finally {
            major.addProperty("pcode", "0");
        }
    }

    @Test
    public void unboughtResourceNotOpened() {
        loginSchool("13900000002", "123456");
        scResCentreActivity rc = launch(scResCentreActivity.class);
        RecyclerView list = rc.findViewById(R.id.ziyuan_recyclerView);
        int unbought = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (all(list).contains("工程量清单计价规范")) unbought = 2;
        clickItem(list, unbought);
        // An unbought resource gives a toast and starts no activity.
        assertEquals("未购买该资源，请联系平台管理员", toast());
        assertNull(nextStarted(rc));
    }
}
