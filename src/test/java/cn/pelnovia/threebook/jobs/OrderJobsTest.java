/*
 * Drives the network and school editions of the app under Robolectric through cart, checkout,
 * payment, order centre, my-courses and activation flows. Each test asserts on rendered views and
 * toasts, then confirms server-side effects by posting straight to the stub server's HttpConfig
 * endpoints. Shared helpers open a course from the home banner, confirm the newest dialog, switch
 * my-courses tabs, and serve hand-built school-cart pages through an OkHttp interceptor chosen by
 * page number. Most tests log in, start the app, act, then follow the activity the action
 * launched. Tests that add rows to stub tables remove them in a finally block so later tests see
 * the original data.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.home.PayActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.ShoppingCarActivity;
import cn.pelnovia.threebook.activity_network.activity.shopping.ShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_network.fragment.HomeFragment;
import cn.pelnovia.threebook.activity_network.fragment.Kule_CurriculumFragment;
import cn.pelnovia.threebook.activity_network.fragment.MeFragment;
import cn.pelnovia.threebook.activity_network.fragment.MyClassBuyed_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.MyClassCollection_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.OrderCenterBaseItem_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.MyClassActivite_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.MyClassLearned_Fragment;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.fragment.scShoppingFragment;
import common.android.https.config.HttpConfig;

import static cn.pelnovia.threebook.jobs.CourseJobsTest.fragment;
import static cn.pelnovia.threebook.jobs.CourseJobsTest.label;
import static cn.pelnovia.threebook.jobs.CourseJobsTest.row;
import static cn.pelnovia.threebook.jobs.CourseJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 17-21: cart, buying, order centre, my courses, activation; and their input checks. */
public class OrderJobsTest extends AppTestBase {

    /**
     * Taps the first child of the first page inside the home banner's ViewPager2 and returns the
     * activity that tap started; the cast fails if that banner item does not open a course page.
     */
    kule_LessionActivity openCourse(MainActivity main) {
        com.youth.banner.Banner b = fragment(main, HomeFragment.class).getView().findViewById(R.id.banner);
        touch(((android.view.ViewGroup) b.getViewPager2().getChildAt(0)).getChildAt(0));
        return (kule_LessionActivity) follow(main);
    }

    /**
     * Presses the positive button of the most recent dialog Robolectric recorded, so it must run
     * after the action that shows the dialog.
     */
    void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        touch(d.findViewById(R.id.lib_dialog_positive));
    }

    /** Taps tab i of my courses and lets the pager finish its page change. */
    void tab(MainActivity main, int i) {
        touch(((TabLayout) fragment(main, Kule_CurriculumFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(i).view);
        advance(1000);
        CourseJobsTest.frame(main);
    }

    /**
     * Logs in, starts the app and switches to the curriculum tab; the returned MainActivity hosts
     * the pager that tab() drives.
     */
    MainActivity myCourses(String phone, String pwd) {
        loginNetwork(phone, pwd);
        MainActivity main = (MainActivity) startApp();
        click(main, R.id.main_curriculum_layout);
        return main;
    }

    @Test
    public void addToCartThenDeleteFromCart() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp());
        click(course, R.id.tv_shopping_cart);
        // After one add, the badge on the course page is expected to read 1.
        assertEquals("1", ((TextView) course.findViewById(R.id.shopping_addnumber)).getText().toString());
        click(course, R.id.add_shoping_cat);
        ShoppingCarActivity cart = (ShoppingCarActivity) follow(course);
        assertTrue(texts(cart.findViewById(R.id.shop_recyclerView)).contains("Java 程序设计"));
        // Select-all, delete and confirm should empty this user's cart, which is checked through
        // the server's count call rather than the screen.
        click(cart, R.id.allselect_liner);
        touch(label(cart.findViewById(R.id.navigationBar), "删除"));
        confirmDialog();
        assertTrue(post(HttpConfig.shoppingCartGoodNum, "token", app().loginbean.getToken()).contains("\"data\":0"));
    }

    /** The school cart page (scShoppingFragment, which no menu opens) in scMainActivity, scrolled to its end once; the cart list answers page 0 and then page 1 as given. */
    RecyclerView schoolCart(String page0, String page1) throws Exception {
        loginSchool("13900000002", "123456");
        scMainActivity main = (scMainActivity) startApp();
        // Only requests whose URL ends in the cart-query path are answered here; all others
        // proceed to the stub server. The form body picks page0 when it contains pageNo=0 and
        // page1 otherwise, so any later page request also gets page1.
        try (AutoCloseable pages = intercept(chain -> {
            if (!chain.request().url().toString().endsWith("app_query_cart")) return chain.proceed(chain.request());
            okio.Buffer form = new okio.Buffer();
            chain.request().body().writeTo(form);
            return reply(chain, form.readUtf8().contains("pageNo=0") ? page0 : page1);
        })) {
            scShoppingFragment cart = scShoppingFragment.newInstance();
            // commitNow attaches the fragment synchronously, so its view exists for the lookup
            // after settle().
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
            settle();
            RecyclerView rv = cart.getView().findViewById(R.id.shop_recyclerView);
            // Calling the endless listener's onLoadMore directly asks for the next page without a
            // real scroll.
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            // The interceptor closes when this returns, so later requests in the test reach the
            // stub server.
            return rv;
        }
    }

    /** A page of the school cart's reply: entries from..to-1 (priced 10 + i) of `total`, no list when it has none. */
    static String cartPage(int from, int to, int total) {
        StringBuilder rows = new StringBuilder();
        // Each entry gets id "sc" plus i and price 10 + i, with a comma before every entry but the
        // first; cartPage(10, 12, 12) gives sc10 at 20 and sc11 at 21.
        for (int i = from; i < to; i++) rows.append(i > from ? "," : "").append("{\"id\":\"sc").append(i).append("\",\"goodsPrice\":\"").append(10 + i).append("\"}");
        // When from equals to, the result key is left out entirely rather than sent as an empty
        // list; cartPage(10, 10, 10) carries only a totalCount of 10.
        return "{\"success\":true,\"data\":{\"totalCount\":" + total + (from < to ? ",\"result\":[" + rows + "]" : "") + "}}";
    }

    // 17 校园版购物车：滑到底载入的第二页里的商品也能选中，合计算上它
    @Test
    public void schoolCartSelectsAnEntryOfTheSecondPage() throws Exception {
        // The first page holds entries 0 to 9 and the second holds 10 and 11, both declaring a
        // total of 12.
        RecyclerView rv = schoolCart(cartPage(0, 10, 12), cartPage(10, 12, 12));
        rv.scrollToPosition(10);
        settle();
        // Entry 10 is priced 10 + 10 = 20, so selecting it alone should make the footer total
        // 20.0.
        touch(rv.findViewHolderForAdapterPosition(10).itemView);
        assertEquals("￥20.0", ((TextView) rv.getRootView().findViewById(R.id.proce_shopcar_text)).getText().toString());
    }

    // 17 校园版购物车：第二页的回答没有商品列表（别处删掉了两件，第二页空了），已载入的十件留着
    @Test
    public void schoolCartKeepsItsEntriesWhenTheSecondPageHasNoList() throws Exception {
        RecyclerView rv = schoolCart(cartPage(0, 10, 12), cartPage(10, 10, 10));
        // The adapter is expected to hold one item beyond the entries, so subtracting one leaves
        // the ten rows of the first page.
        assertEquals(10, rv.getAdapter().getItemCount() - 1);
    }

    @Test
    public void confirmOrderAndPayStaysUnpaid() {
        loginNetwork("13800000001", "123456");
        kule_LessionActivity course = openCourse((MainActivity) startApp());
        click(course, R.id.tv_curriculum);
        ShoppingOrder_Activity confirm = (ShoppingOrder_Activity) follow(course);
        assertTrue(texts(confirm.findViewById(R.id.shoporder_recyclerView)).contains("Java 程序设计"));
        View row = ((RecyclerView) confirm.findViewById(R.id.shoporder_recyclerView)).getChildAt(0);
        assertEquals("¥59.00", ((TextView) row.findViewById(R.id.money_txt)).getText().toString());
        // Opening the payment-type picker and choosing its second row should change this row's
        // price from 59.00 to 1416.00.
        touch(row.findViewById(R.id.money_type_ly));
        touch(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.bottomdialog_recyclerView)).getChildAt(1).findViewById(R.id.root_ly));
        assertEquals("¥1416.00", ((TextView) row.findViewById(R.id.money_txt)).getText().toString());
        click(confirm, R.id.submit_order_text);
        PayActivity pay = (PayActivity) follow(confirm);
        assertTrue(texts(pay.findViewById(R.id.pay_RecyclerView)).contains("Java 程序设计"));
        // After paying from this page, the order is expected in the list queried with actionType 1
        // and absent from the one queried with actionType 2.
        click(pay, R.id.ll_weChatPay);
        click(pay, R.id.tv_curriculum);
        String orders = post(HttpConfig.ordercenterList, "token", app().loginbean.getToken(), "actionType", "1");
        assertTrue(orders, orders.contains("k1001"));
        assertFalse(post(HttpConfig.ordercenterList, "token", app().loginbean.getToken(), "actionType", "2").contains("k1001"));
    }

    @Test
    public void pointsOrderShowsItsPointsItem() {
        loginNetwork("13800000001", "123456");
        // The order is built from JSON with orderType 3, originalAmount 12.9 and no items; the
        // assertions expect a count of one and 12.9 shown as 129 points.
        PayActivity pay = launch(PayActivity.class, new android.content.Intent(app(), PayActivity.class).putExtra("orderinfo",
                new com.google.gson.Gson().fromJson("{\"cuid\":\"o1001\",\"orderNo\":\"SH202403060001\",\"orderType\":3,\"originalAmount\":12.9,\"ordersItem\":[]}",
                        cn.pelnovia.threebook.activity_network.bean.OrderBean.class)));
        settle();
        assertEquals("共1件", ((TextView) pay.findViewById(R.id.tv_number)).getText().toString());
        String items = texts(pay.findViewById(R.id.pay_RecyclerView));
        assertTrue(items, items.contains("129积分"));
    }

    @Test
    public void orderCentreListsAndCancelsPendingOrder() {
        loginNetwork("13800000002", "abc123");
        MainActivity main = (MainActivity) startApp();
        click(main, R.id.main_user_layout);
        // The first row of the Me list opens the order centre.
        touch(((android.widget.ListView) fragment(main, MeFragment.class).getView().findViewById(R.id.myinfo_listview)).getChildAt(0));
        OrderCenter_Activity centre = (OrderCenter_Activity) follow(main);
        RecyclerView orders = fragment(centre, OrderCenterBaseItem_Fragment.class).getView().findViewById(R.id.recyclerView);
        String all = texts(orders);
        // The pending order's row must show its number, pay button, amount and status in that
        // order, and a second order must also be listed.
        assertTrue(all, all.contains("订单号:SH202403060001|  去付款  |人民币 ¥39.0|待付款") && all.contains("SH202402210001"));
        // Only the row that holds the pending order number has its cancel button touched; other
        // rows are left alone.
        for (int i = 0; i < orders.getChildCount(); i++) {
            if (texts(orders.getChildAt(i)).contains("SH202403060001")) touch(orders.getChildAt(i).findViewById(R.id.order_status_cancel));
        }
        confirmDialog();
        assertEquals("订单取消成功！", toast());
        assertFalse(post(HttpConfig.ordercenterList, "token", app().loginbean.getToken(), "actionType", "1").contains("SH202403060001"));
    }

    @Test
    public void myCoursesRecentCollectedBoughtAndManageMode() {
        // Tabs 0, 1 and 2 show recent, collected and bought courses; each is revisited by index
        // through tab().
        MainActivity main = myCourses("13800000001", "123456");
        View pager = fragment(main, Kule_CurriculumFragment.class).getView();
        assertTrue(texts(fragment(main, MyClassLearned_Fragment.class).getView()).contains("Excel 高效办公"));
        tab(main, 1);
        assertTrue(texts(fragment(main, MyClassCollection_Fragment.class).getView()).contains("Python 数据分析"));
        tab(main, 2);
        assertTrue(texts(fragment(main, MyClassBuyed_Fragment.class).getView()).contains("Word 排版技巧"));
        tab(main, 0);
        // The option button on the pager page switches the recent list into the mode with
        // checkboxes and a delete bar.
        touch(pager.findViewById(R.id.home_option));
        View learned = fragment(main, MyClassLearned_Fragment.class).getView();
        // Deleting with nothing selected must give the empty-selection toast before any dialog
        // appears.
        touch(learned.findViewById(R.id.bottom_delete_txt));
        assertEquals("请选择商品!", toast());
        touch(learned.findViewById(R.id.check_ly));
        touch(learned.findViewById(R.id.bottom_delete_txt));
        confirmDialog();
        assertEquals("删除成功", toast());
        // Deleting the single selected group should leave no recent records on the server.
        assertTrue(post(HttpConfig.recentRecord, "token", app().loginbean.getToken()).contains("\"totalCount\":0"));
    }

    // 20 最近学习多于一页：全选后删除只删已载入的记录，未载入的一页留着
    @Test
    public void selectAllDeletesOnlyLoadedRecentRecords() {
        // Eleven records (i from 10 to 20) for one user and course are appended to the stub table
        // so recent learning spans more than one page.
        com.google.gson.JsonArray records = cn.pelnovia.threebook.stubserver.Store.table("learn_records");
        java.util.List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        for (int i = 10; i < 21; i++) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("cuid", "lrt" + i);
            o.addProperty("userCuid", "u1002");
            o.addProperty("courseCuid", "k1003");
            o.addProperty("createTime", "2024-04-" + i + " 09:00:00");
            records.add(o);
            added.add(o);
        }
        try {
            MainActivity main = myCourses("13800000002", "abc123");
            touch(fragment(main, Kule_CurriculumFragment.class).getView().findViewById(R.id.home_option));
            View learned = fragment(main, MyClassLearned_Fragment.class).getView();
            touch(learned.findViewById(R.id.check_ly));
            touch(learned.findViewById(R.id.bottom_delete_txt));
            confirmDialog();
            assertEquals("删除成功", toast());
            // Only the loaded page is deleted, so two records are expected to remain on the
            // server.
            assertTrue(post(HttpConfig.recentRecord, "token", app().loginbean.getToken()).contains("\"totalCount\":2"));
        } finally {
            // The added objects are removed even when an assertion fails, restoring the shared
            // store for later tests.
            for (com.google.gson.JsonObject o : added) records.remove(o);
        }
    }

    @Test
    public void activateCourseWithCode() {
        MainActivity main = myCourses("13800000002", "abc123");
        tab(main, 3);
        View f = fragment(main, MyClassActivite_Fragment.class).getView();
        ((EditText) f.findViewById(R.id.jihuo_txt)).setText("SHRK-K1005-0001");
        touch(f.findViewById(R.id.save_txt));
        assertEquals("恭喜您激活成功!", toast());
        assertTrue(post(HttpConfig.buyRecord, "token", app().loginbean.getToken()).contains("Java Web 开发"));
        // Saving the same code again must be refused as already used.
        touch(f.findViewById(R.id.save_txt));
        assertEquals("该激活码已被使用", toast());
    }

    @Test
    public void rules_emptySelectionEmptyCodeAndMalformedReply() {
        loginNetwork("13800000002", "abc123");
        MainActivity main = (MainActivity) startApp();
        click(main, R.id.main_user_layout);
        // The cart is launched directly rather than through a menu, after the Me tab is shown.
        ShoppingCarActivity cart = launch(ShoppingCarActivity.class);
        assertTrue(texts(cart.findViewById(R.id.shop_recyclerView)).contains("Python 数据分析"));
        touch(label(cart.findViewById(R.id.navigationBar), "删除"));
        assertEquals("请选择商品!", toast());
        click(cart, R.id.shopping_order_liner);
        assertEquals("请选择商品!", toast());
        click(main, R.id.main_curriculum_layout);
        tab(main, 3);
        touch(fragment(main, MyClassActivite_Fragment.class).getView().findViewById(R.id.save_txt));
        assertEquals("请先输入激活码", toast());
        PayActivity pay = launch(PayActivity.class, new android.content.Intent(app(), PayActivity.class).putExtra("orderinfo",
                new com.google.gson.Gson().fromJson("{\"cuid\":\"o1001\",\"orderNo\":\"SH202403060001\",\"ordersItem\":[]}", cn.pelnovia.threebook.activity_network.bean.OrderBean.class)));
        // A non-JSON body is fed straight to the callback with request code 10142 to check the
        // parse-failure toast.
        pay.onDataSuccess(10142, null, "<html>502 Bad Gateway</html>");
        assertEquals("解析数据有误!", toast());
    }
}
