/*
 * Opens each of the school edition's three training centres, simulation, craft and management, and
 * checks their lists, details and tasks against the Store data. openCentre logs in, starts the app
 * and taps into a centre by its position in the home grid. The list-paging test swaps in its own
 * reply for a single URL through an OkHttp interceptor that is closed when the test ends. Screens
 * are read with SchoolHomeJobsTest's all helper.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.Gson;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.SXKP.SXKP_Activity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.FZSX_ListBean;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_FZSXActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_FZSXDetailActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GLSXActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GLSXDetailActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GLSXMyTaskActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GYSXActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GYSXDetailActivity;
import cn.pelnovia.threebook.activity_school.adapter.sxkp_item_Adapter;
import cn.pelnovia.threebook.activity_school.bean.SX_FragmentItem_Bean;
import cn.pelnovia.threebook.util.UserConfig;

import static cn.pelnovia.threebook.jobs.SchoolHomeJobsTest.all;
import static cn.pelnovia.threebook.jobs.SchoolHomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 61-63: the three training centres, reached from the school home's 实训中心 category. */
public class ShixunJobsTest extends AppTestBase {

    /**
     * Uses the same start as SchoolHomeJobsTest.startSchool with a phone. Position 2 of the home
     * categories shows the training centres. which picks 0 for simulation, 1 for craft and 2 for
     * management. tap does not settle, so each tap is followed by settle.
     */
    private Activity openCentre(int which) {
        loginSchool("13900000002", "123456");
        UserConfig.getInstance().putGroup("1");
        scMainActivity main = (scMainActivity) startApp();
        advance(1000);
        tap(main.findViewById(R.id.recy1), 2);
        settle();
        tap(main.findViewById(R.id.recy2), which);
        settle();
        return follow(main);
    }

    /**
     * Reads every visible text of the whole window, dialogs and pagers included.
     */
    private static String screen(Activity a) {
        return all(a.getWindow().getDecorView());
    }

    @Test
    public void simulationTraining() {
        Activity list = openCentre(0);
        assertTrue(list instanceof sxcenter_FZSXActivity);
        assertTrue(screen(list), screen(list).contains("基坑支护仿真"));
        tap(list.findViewById(R.id.recyclerView_Learn), 0);
        settle();
        Activity detail = follow(list);
        assertTrue(detail instanceof sxcenter_FZSXDetailActivity);
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.vp_content)).setCurrentItem(2);
        settle();
        String shown = screen(detail);
        assertTrue(shown, shown.contains("基坑支护仿真") && shown.contains("土钉墙支护实训任务") && !shown.contains("其他学校的任务"));
    }

    @Test
    public void taskPeriodShowsStartAndEnd() {
        loginSchool("13900000002", "123456");
        // The bean carries only the cuid, and the detail loads the rest itself.
        Intent i = new Intent(app(), sxcenter_FZSXDetailActivity.class).putExtra("fzsxseletced", new Gson().fromJson("{\"cuid\":\"fs3001\"}", FZSX_ListBean.class));
        Activity detail = launch(sxcenter_FZSXDetailActivity.class, i);
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.vp_content)).setCurrentItem(2);
        settle();
        // The period is built from the task's start and end dates, joined by " 至 ".
        assertTrue(screen(detail), screen(detail).contains("2023-05-01 至 2023-05-31"));
    }

    @Test
    public void craftTraining() {
        Activity list = openCentre(1);
        assertTrue(list instanceof sxcenter_GYSXActivity);
        assertTrue(screen(list), screen(list).contains("钢筋绑扎工艺评价"));
        tap(list.findViewById(R.id.recyclerView_Learn), 0);
        settle();
        Activity detail = follow(list);
        assertTrue(detail instanceof sxcenter_GYSXDetailActivity);
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.vp_content)).setCurrentItem(1);
        settle();
        String shown = screen(detail);
        assertTrue(shown, shown.contains("钢筋绑扎作业指导书.pdf") && shown.contains("钢筋绑扎第一次实训") && !shown.contains("他人的实训"));
    }

    @Test
    public void craftTrainingSurvivesRotation() {
        loginSchool("13900000002", "123456");
        // recreate() destroys the activity and builds it again, as a rotation does. The list must
        // load again afterwards.
        ActivityController<sxcenter_GYSXActivity> c = Robolectric.buildActivity(sxcenter_GYSXActivity.class).setup();
        settle();
        c.recreate();
        settle();
        assertTrue(screen(c.get()), screen(c.get()).contains("钢筋绑扎工艺评价"));
    }

    @Test
    public void evaluationRowShowsTheGroupSize() {
        SX_FragmentItem_Bean item = new Gson().fromJson("{\"name\":\"钢筋绑扎考评\",\"remark\":\"分组完成钢筋绑扎\",\"teacherName\":\"王老师\","
                + "\"userNum\":30,\"groupNum\":5,\"startTime\":\"2023-05-01 08:00:00\",\"status\":10}", SX_FragmentItem_Bean.class);
        // The adapter gets a single item and null for its third argument, and is bound by hand
        // without a RecyclerView.
        sxkp_item_Adapter adapter = new sxkp_item_Adapter(app(), java.util.Collections.singletonList(item), null);
        com.android.lib.adapter.RecyclerViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(app()), 0);
        adapter.onBindViewHolder(row, 0);
        // The label shows groupNum, 5, not userNum, 30.
        assertEquals("组员人数:5", ((android.widget.TextView) row.itemView.findViewById(R.id.t5)).getText().toString());
    }

    @Test
    public void evaluationListKeepsItsRowsAfterAnEmptyReply() throws Exception {
        // page 1 of the list holds one row of 13; the next page comes back as an empty body
        String page1 = "{\"status\":0,\"data\":{\"totalCount\":13,\"result\":[{\"name\":\"钢筋绑扎考评\",\"teacherName\":\"王老师\",\"groupNum\":5,\"startTime\":\"2023-05-01 08:00:00\",\"status\":10}]}}";
        // Only requests to SX_lx get the canned reply, and all others go to the server. Page 1
        // gets page1, and any other page gets an empty body. The try-with-resources removes the
        // interceptor at the end.
        try (AutoCloseable emptyNext = intercept(chain -> !chain.request().url().toString().equals(common.android.https.config.HttpConfig.SX_lx) ? chain.proceed(chain.request())
                : reply(chain, firstPage((okhttp3.FormBody) chain.request().body()) ? page1 : ""))) {
            loginSchool("13900000002", "123456");
            // opened directly: its host, scHomeFragment, sits only on a main screen the start does not open
            Activity kp = launch(SXKP_Activity.class);
            androidx.recyclerview.widget.RecyclerView rv = ((androidx.fragment.app.FragmentActivity) kp).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recy1);
            // The adapter counts one item more than the single data row.
            assertEquals(1, rv.getAdapter().getItemCount() - 1);
            // Triggers the request for page 2, as scrolling to the end would.
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            // After the empty page-2 reply, the one row is still there and still shown.
            assertEquals(1, rv.getAdapter().getItemCount() - 1);
            assertTrue(screen(kp), screen(kp).contains("钢筋绑扎考评"));
        }
    }

    /**
     * Reads the first pageNo field. A form without one counts as not page 1 and gets the empty
     * reply. For pageNo=2 it returns false.
     */
    private static boolean firstPage(okhttp3.FormBody form) {
        for (int i = 0; i < form.size(); i++) if (form.name(i).equals("pageNo")) return form.value(i).equals("1");
        return false;
    }

    @Test
    public void managementTrainingAndMyTasks() {
        Activity centre = openCentre(2);
        assertTrue(centre instanceof sxcenter_GLSXActivity);
        String shown = screen(centre);
        assertTrue(shown, shown.contains("施工项目进度管理") && !shown.contains("公路工程进度管理"));
        androidx.recyclerview.widget.RecyclerView items = centre.findViewById(R.id.recy);
        // The click listener sits on the row's ll_layout, not on the row itself.
        touch(items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout));
        Activity detail = follow(centre);
        assertTrue(detail instanceof sxcenter_GLSXDetailActivity);
        // The "|" join means the name and date must be adjacent texts.
        assertTrue(screen(detail), screen(detail).contains("施工项目进度管理|2023-02-01") && screen(detail).contains("横道图编制"));
        // The my-tasks screen is opened directly with class level 2 and spec type 1.
        Intent i = new Intent(app(), sxcenter_GLSXMyTaskActivity.class).putExtra("classLevel", 2).putExtra("specType", 1);
        String tasks = screen(launch(sxcenter_GLSXMyTaskActivity.class, i));
        assertTrue(tasks, tasks.contains("进度管理案例考核") && !tasks.contains("其他学校的考核"));
    }

    @Test
    public void leavingWhileTheListLoads() {
        loginSchool("13900000002", "123456");
        // Switches pages and tears the activity down before settle, so the loads it started finish
        // only after destroy. The test passes if that does not throw.
        ActivityController<sxcenter_GLSXActivity> c = Robolectric.buildActivity(sxcenter_GLSXActivity.class).setup();
        settle();
        ((androidx.viewpager.widget.ViewPager) c.get().findViewById(R.id.vp_content)).setCurrentItem(1);
        c.pause().stop().destroy();
        settle();
        assertTrue(c.get().isDestroyed());
    }
}
