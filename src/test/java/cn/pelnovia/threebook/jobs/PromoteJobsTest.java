/*
 * Exercises the promotion tab of the network app: applying to become a promoter, a wrong
 * invitation code, the dashboard and invite card, course paging, withdrawals with their input
 * checks, and the order, customer, friend and income lists. Tests log in, open the tab with
 * promoteTab, find each fragment's view by class with page() because ids repeat across tabs, then
 * tap and follow into child activities. Server state is checked by posting straight to HttpConfig
 * endpoints, and rows added to the store are removed in finally blocks.
 */
package cn.pelnovia.threebook.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.extension.GetCash_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.Share_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.TGOrderDetail_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.TXHistoryList_Activity;
import cn.pelnovia.threebook.activity_network.fragment.TuiGuangFragment;
import cn.pelnovia.threebook.activity_network.fragment.TuigGuangGate_Fragment;
import cn.pelnovia.threebook.stubserver.Store;
import cn.pelnovia.threebook.util.StringEncrypt;
import com.android.lib.widget.NavigationBar;
import common.android.https.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 35-38: promotion tab of MainActivity against stubs/server. */
public class PromoteJobsTest extends AppTestBase {

    /** Registers a new network user through the server and signs in as it. */
    static String freshUser(AppTestBase t) {
        // Takes nanoTime in microseconds modulo 10^8, zero-padded to eight digits after a
        // three-digit prefix, giving eleven digits; for example 123456789012 ns becomes 123456789
        // µs, then 23456789.
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        post(HttpConfig.getVerifiCode, "username", phone, "smstype", "1");
        // Reads the code the stub server stored for this phone, so the code request above must
        // come first.
        String code = Store.SMS.get(phone).get("code").getAsString();
        // Registration sends the SHA-256 digest of the password, while callers log in by passing
        // the plain password to loginNetwork.
        post(HttpConfig.register, "username", phone, "password", StringEncrypt.Encrypt("123456", "SHA-256"), "smscode", code);
        return phone;
    }

    private Activity promoteTab() {
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        click(main, R.id.main_message_layout);
        return main;
    }

    /** The view of the promotion-tab fragment of the given class (ids also occur on other tabs). */
    private static View page(Activity main, Class<?> cls) {
        // Returns the first fragment of the class that has a view; fragments without a view are
        // skipped, and none found fails the test.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private void tap(View page, int id) {
        touch(page.findViewById(id));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * A null edit leaves the dialog's text field untouched, while an empty string sets it to
     * empty; the positive button is passed to onScreen before it is clicked.
     */
    private static void confirm(String edit) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (edit != null) ((EditText) d.findViewById(R.id.lib_dialog_edit)).setText(edit);
        View ok = d.findViewById(R.id.lib_dialog_positive);
        onScreen(ok);
        ok.performClick();
    }

    /**
     * Counts every adapter item, including any extra rows, which callers subtract themselves.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void applyToBecomePromoter() {
        loginNetwork(freshUser(this), "123456");
        Activity main = promoteTab();
        assertEquals("您还不是推广员", toast());
        View gate = page(main, TuigGuangGate_Fragment.class);
        assertTrue(text(gate, R.id.web_txt).contains("推广员"));
        tap(gate, R.id.save_but);
        // Confirming with an empty invitation code should still make the user a promoter, shown by
        // status data 0 and a profit of 0.0.
        confirm("");
        settle();
        assertTrue(post(HttpConfig.checkPromoterStatus, "token", app().loginbean.getToken()).contains("\"data\":0"));
        assertEquals("0.0", text(page(main, TuiGuangFragment.class), R.id.profit_txt));
    }

    @Test
    public void wrongInvitationCodeIsRefused() {
        loginNetwork(freshUser(this), "123456");
        Activity main = promoteTab();
        tap(page(main, TuigGuangGate_Fragment.class), R.id.save_but);
        confirm("NOSUCH");
        settle();
        assertEquals("邀请码不存在", toast());
        assertTrue(post(HttpConfig.checkPromoterStatus, "token", app().loginbean.getToken()).contains("您还不是推广员"));
    }

    @Test
    public void dashboardAndInviteQrCode() {
        loginNetwork("13800000001", "123456");
        Activity main = promoteTab();
        View tg = page(main, TuiGuangFragment.class);
        assertEquals("70.0", text(tg, R.id.profit_txt));
        assertEquals("2", text(tg, R.id.kehunum_txt));
        // The course list's adapter holds two items beyond its three course rows.
        assertEquals(3, ((RecyclerView) tg.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 2);
        tap(tg, R.id.invent_friends_ly);
        Activity share = follow(main);
        assertTrue(share instanceof Share_Activity);
        android.view.ViewGroup card = share.findViewById(R.id.shareinfo_ly2);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The invite code is read from the third-from-last child of the visible share card.
        assertEquals("TG1001", ((TextView) card.getChildAt(card.getChildCount() - 3)).getText().toString());
    }

    @Test
    public void courseListLoadsTheNextPage() throws Exception {
        com.google.gson.JsonArray courses = Store.table("spread_courses");
        java.util.List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        // Ten extra courses are appended so the list exceeds one page; the first page shows ten
        // and thirteen are expected after the next page loads.
        for (int i = 10; i < 20; i++) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("cuid", "sct" + i);
            o.addProperty("name", "推广课程" + i);
            o.addProperty("image", "course/java.png");
            o.addProperty("price", 99.0);
            o.addProperty("dPrice", 10.0);
            o.addProperty("indPrice", 15.0);
            o.addProperty("level", 1);
            courses.add(o);
            added.add(o);
        }
        try {
            loginNetwork("13800000001", "123456");
            Activity main = promoteTab();
            RecyclerView rv = page(main, TuiGuangFragment.class).findViewById(R.id.recyclerView);
            assertEquals(10, rv.getAdapter().getItemCount() - 2);
            endless(rv).onLoadMore(); // scrolled to the end
            settle();
            assertEquals("the second page follows the first", 13, rv.getAdapter().getItemCount() - 2);
        } finally {
            for (com.google.gson.JsonObject o : added) courses.remove(o);
        }
    }

    @Test
    public void withdrawAndHistory() {
        loginNetwork("13800001101", "123456");
        Activity main = promoteTab();
        tap(page(main, TuiGuangFragment.class), R.id.getmongey_txt);
        Activity cash = follow(main);
        assertTrue(cash instanceof GetCash_Activity);
        assertEquals("当前余额¥500", ((TextView) cash.findViewById(R.id.t5)).getText().toString());
        ((EditText) cash.findViewById(R.id.moeny_edit)).setText("100");
        click(cash, R.id.save_but);
        assertEquals("提现申请已提交", toast());
        assertTrue(cash.isFinishing());
        tap(page(main, TuiGuangFragment.class), R.id.getmongey_txt);
        cash = follow(main);
        assertEquals("当前余额¥400", ((TextView) cash.findViewById(R.id.t5)).getText().toString());
        assertTrue(((TextView) cash.findViewById(R.id.status_txt)).getText().toString().contains("申请中"));
        LinearLayout right = ((NavigationBar) cash.findViewById(R.id.navigationBar)).getmRightLinearLayout();
        // The history entry is the last child of the navigation bar's right layout.
        touch(right.getChildAt(right.getChildCount() - 1));
        Activity history = follow(cash);
        assertTrue(history instanceof TXHistoryList_Activity);
        assertEquals(1, rows(history, R.id.recycler) - 1);
        TextView amount = ((RecyclerView) history.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.txt);
        assertEquals("提现金额:¥100.0", amount.getText().toString());
        // The amount text must carry a foreground colour span with the given ARGB value.
        assertEquals(0xFFF14645, ((Spanned) amount.getText()).getSpans(0, amount.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void withdrawRules() {
        loginNetwork("13800001102", "123456");
        Activity main = promoteTab();
        tap(page(main, TuiGuangFragment.class), R.id.getmongey_txt);
        Activity cash = follow(main);
        // Saving with no amount is refused; 80 exceeds this user's balance, and no withdrawal row
        // may be written for either attempt.
        click(cash, R.id.save_but);
        assertEquals("提现金额为空", toast());
        ((EditText) cash.findViewById(R.id.moeny_edit)).setText("80");
        click(cash, R.id.save_but);
        assertEquals("提现金额超出可提现余额", toast());
        assertNull(Store.find("withdrawals", "promoter", "u1102"));
    }

    @Test
    public void withdrawLoneDecimalPoint() {
        loginNetwork("13800001102", "123456");
        Activity main = promoteTab();
        tap(page(main, TuiGuangFragment.class), R.id.getmongey_txt);
        Activity cash = follow(main);
        ((EditText) cash.findViewById(R.id.moeny_edit)).setText(".");
        click(cash, R.id.save_but);
        assertEquals("提现金额必须大于0", toast());
    }

    @Test
    public void ordersCustomersFriendsIncomes() {
        loginNetwork("13800000001", "123456");
        Activity main = promoteTab();
        // Each pair holds an entry view id and the expected row count; every list's adapter holds
        // one item beyond its rows.
        int[][] rowsOf = {{R.id.r1, 2}, {R.id.r2, 2}, {R.id.t1, 2}};
        for (int[] r : rowsOf) {
            tap(page(main, TuiGuangFragment.class), r[0]);
            Activity list = follow(main);
            RecyclerView rv = list.findViewById(R.id.recycler);
            assertEquals(r[1], rv.getAdapter().getItemCount() - 1);
        }
        tap(page(main, TuiGuangFragment.class), R.id.r3);
        Activity orders = follow(main);
        RecyclerView rv = orders.findViewById(R.id.recycler);
        assertEquals(2, rv.getAdapter().getItemCount() - 1);
        // Touching the first order opens its detail page, which is expected to list one row.
        touch(rv.getChildAt(0).findViewById(R.id.item_ly));
        Activity detail = follow(orders);
        assertTrue(detail instanceof TGOrderDetail_Activity);
        assertEquals(1, rows(detail, R.id.recycler));
    }
}
