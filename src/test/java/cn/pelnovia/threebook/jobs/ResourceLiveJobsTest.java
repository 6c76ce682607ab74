/*
 * Drives the network edition through its resource centre, resource details, collected resources,
 * downloads and live-show screens inside Robolectric, against the stub server that StubUrl and
 * HttpConfig address. Each test signs in with loginNetwork first. It then opens a screen through
 * the home grid (home) or the Me tab grid (me) and takes the started activity with follow. The
 * static helpers find views by their visible text, lay out RecyclerView rows by idling the main
 * looper, and tap only views that onScreen accepts. post calls the server directly, so the tests
 * can confirm what the UI claims to have saved, such as collections, points and chat records.
 */
package cn.pelnovia.threebook.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.BooleanSupplier;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.extension.MyDownload_Activity;
import cn.pelnovia.threebook.activity_network.activity.home.ResCentreActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ResourceDetailsActivity;
import cn.pelnovia.threebook.activity_network.activity.home.VideoPlayActivity;
import cn.pelnovia.threebook.activity_network.activity.liveshow.LiveShow_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.ResourceCollection_Activity;
import cn.pelnovia.threebook.util.FileUtil;
import common.android.https.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-27: resource centre, resource documents and videos, collected resources, my downloads, live shows and chat. */
public class ResourceLiveJobsTest extends AppTestBase {

    /**
     * Joins the text of every visible TextView under v, depth-first, each followed by '|', so a
     * row with two labels A and B gives "A|B|". A view that is null or not VISIBLE adds nothing,
     * and its children are not visited, so text inside a hidden subtree never matches.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals text exactly, or null.
     * Unlike texts, it ignores visibility, so a hidden match can still be returned.
     */
    static View label(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = label(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Lets the window lay the view out as the screen gives it room. */
    static void layout(View v) {
        // Idling runs every task queued on the main looper, which lets queued layout passes and
        // posted adapter work run before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String listText(RecyclerView rv) {
        // Lays out first, because a RecyclerView that has not been laid out has no bound rows for
        // texts to read.
        layout(rv);
        return texts(rv);
    }

    static void clickItem(RecyclerView rv, int pos) {
        layout(rv);
        // The row at pos must be bound after the layout, since findViewHolderForAdapterPosition
        // returns null for a row that is not attached. The tap goes to the first view inside the
        // row that has a click listener.
        tap(clickable(rv.findViewHolderForAdapterPosition(pos).itemView));
    }

    /** The view of a row that takes the tap (the adapters listen on an inner layout). */
    static View clickable(View v) {
        // Depth-first: the view itself wins if it listens, else the first descendant with a
        // listener, else null, which tap then rejects.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Taps a view as a finger would (shown, not 0 px, on the screen). */
    static void tap(View v) {
        assertNotNull("nothing to tap", v);
        onScreen(v);
        // performClick calls the listener directly; no touch events are dispatched.
        v.performClick();
    }

    /** Taps the list row whose text contains `text`. */
    static void clickRow(RecyclerView rv, String text) {
        tap(clickable(row(rv, text)));
    }

    /** The list row whose text contains `text`, scrolled to as a finger scrolls. */
    static View row(RecyclerView rv, String text) {
        // Only rows near the scroll position are bound, so each position is scrolled to and laid
        // out before its holder is read. The first match in adapter order wins, and a holder that
        // is still null is skipped.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            layout(rv);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        // The failure message lists the text of the rows bound at the end, which after the loop
        // are those near the last position.
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** Taps the button labelled `text` in the dialog shown last. */
    void dialogClick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = label(d.getWindow().getDecorView(), text);
        // The label must match exactly, through label; when it is absent, the message lists all
        // texts of the dialog.
        assertNotNull("no " + text + " in " + texts(d.getWindow().getDecorView()), b);
        touch(b);
    }

    void waitFor(String what, BooleanSupplier ok) {
        // The 30 000 ms deadline is measured on the real clock while advance(100) runs between
        // checks. A slow background download or socket therefore gets real time to finish. If ok
        // is true on the first check, nothing is advanced.
        long end = System.currentTimeMillis() + 30000;
        while (!ok.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            advance(100);
        }
    }

    /** Opens the home grid entry named `name`, as a tap on it does. */
    static void openGrid(MainActivity main, String name) {
        GridView grid = main.findViewById(R.id.home_gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView(i, null, grid) builds a fresh view for entry i only to read its label. The
            // click then goes to the on-screen child, whose index is i minus the first visible
            // position; for example, entry 5 with first visible 4 is child 1.
            if (texts(grid.getAdapter().getView(i, null, grid)).contains(name)) {
                View v = grid.getChildAt(i - grid.getFirstVisiblePosition());
                onScreen(v);
                // performItemClick passes i as both position and id, as the grid's item-click
                // listener receives them.
                grid.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("no grid entry " + name);
    }

    Activity home(String name) {
        MainActivity main = (MainActivity) startApp();
        openGrid(main, name);
        // settle lets the work of the grid click finish before follow collects the activity that
        // MainActivity started.
        settle();
        return follow(main);
    }

    /** Opens the Me tab's grid entry at `pos` (0 cart, 1 resource collection, 2 downloads). */
    Activity me(int pos) {
        MainActivity main = (MainActivity) startApp();
        // The Me tab is selected first so that me_gridView is on screen when it is touched at pos.
        click(main, R.id.main_user_layout);
        touchItem(main.findViewById(R.id.me_gridView), pos);
        return follow(main);
    }

    String token() {
        return app().loginbean.getToken();
    }

    int points() {
        String s = post(HttpConfig.integral, "token", token());
        // Takes the digits after "currentScore": in the reply; for example, a reply containing
        // "currentScore":35 gives 35. The pattern's dots do not cross line breaks. A reply without
        // that key comes back whole, and parseInt rejects it with a NumberFormatException.
        return Integer.parseInt(s.replaceAll(".*\"currentScore\":(\\d+).*", "$1"));
    }

    void grantStorage() {
        // Downloads are written to external storage, so the tests that save files first grant both
        // storage permissions on the shadow application.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void resourceCentreListsAndFiltersByTypeSpecialityAndTag() {
        loginNetwork("13800000001", "123456");
        ResCentreActivity res = (ResCentreActivity) home("资源中心");
        RecyclerView rv = res.findViewById(R.id.ziyuan_recyclerView);
        String all = listText(rv);
        // The unfiltered list holds resources of several types; the filter below must drop two of
        // them.
        assertTrue(all, all.contains("Java入门讲义") && all.contains("Android开发实战") && all.contains("电商案例图集"));
        // The filter dialog holds three groups in content_ly, in the order type, speciality, tag.
        // settle after the speciality choice lets its work finish before a tag is picked.
        click(res, R.id.flitergatetxt);
        LinearLayout groups = res.dialog.findViewById(R.id.content_ly);
        clickRow(groups.getChildAt(0).findViewById(R.id.recy), "PDF");
        clickRow(groups.getChildAt(1).findViewById(R.id.recy), "信息技术");
        settle();
        clickRow(groups.getChildAt(2).findViewById(R.id.recy), "入门");
        // search applies the three choices; PDF, 信息技术 and 入门 together must keep exactly the two
        // listed resources.
        touch(res.dialog.findViewById(R.id.search));
        String pdf = listText(rv);
        assertTrue(pdf, pdf.contains("Java入门讲义") && pdf.contains("数据库设计规范"));
        assertFalse(pdf, pdf.contains("Android开发实战") || pdf.contains("电商案例图集"));
        ViewGroup sv = res.findViewById(R.id.search_View);
        // Splitting with limit -1 on 搜索 gives one more piece than there are matches, so 2 means
        // the search bar's parent shows the word exactly once.
        assertEquals(2, texts((View) sv.getParent()).split("搜索", -1).length);
        ((EditText) sv.getChildAt(0)).setText("不存在的资源");
        // A name that matches nothing must leave only the empty-list message in normal_liner.
        touch(sv.getChildAt(1));
        assertEquals("未查询到任何资源|", texts(res.findViewById(R.id.normal_liner)));
    }

    @Test
    public void documentOpensIsCollectedAndRedeemedWithPointsThenDownloaded() {
        loginNetwork("13800000001", "123456");
        grantStorage();
        ResCentreActivity res = (ResCentreActivity) home("资源中心");
        clickRow(res.findViewById(R.id.ziyuan_recyclerView), "数据库设计规范");
        settle();
        ResourceDetailsActivity doc = (ResourceDetailsActivity) follow(res);
        assertEquals("数据库设计规范", ((TextView) doc.findViewById(R.id.lib_nav_title)).getText().toString());
        // The last child of the navigation bar's right-hand layout opens the more menu; its row 0
        // collects the resource and row 1 downloads it.
        LinearLayout right = ((com.android.lib.widget.NavigationBar) doc.findViewById(R.id.navigationBar)).getmRightLinearLayout();
        touch(right.getChildAt(right.getChildCount() - 1));
        RecyclerView menu = doc.findViewById(R.id.moreprecy);
        clickItem(menu, 0);
        settle();
        // The server's type 1 collection list confirms the collection independently of the UI.
        assertTrue(post(HttpConfig.MyCollectlist, "token", token(), "type", "1").contains("数据库设计规范"));
        int before = points();
        File saved = new File(FileUtil.FileDownloadPath + "/数据库设计规范.pdf");
        // The file is deleted first so that saved.exists later proves a fresh download rather than
        // a file left by an earlier run.
        saved.delete();
        clickItem(menu, 1);
        settle();
        // This user has enough points for the 20-point resource, so the redeem dialog offers 去兑换.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该资源需20积分兑换，您当前积分足够"));
        dialogClick("去兑换");
        waitFor("download", saved::exists);
        // Redeeming must cost exactly 20 points and mark r1002 as bought on the server.
        assertEquals(before - 20, points());
        assertTrue(post(HttpConfig.resourceDetail, "token", token(), "id", "r1002").contains("\"isBuy\":1"));
    }

    @Test
    public void pricedVideoPlaysOnlyItsFreePreview() {
        loginNetwork("13800000001", "123456");
        String url = StubUrl.of("file/videos/springboot.mp4");
        // Registering the stub URL with ShadowMediaPlayer gives the video a 120 000 ms duration
        // and no preparation delay, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
        // Row 1 of the Me grid opens the collected resources, where both videos used here are
        // listed.
        ResourceCollection_Activity coll = (ResourceCollection_Activity) me(1);
        touch(row(coll.findViewById(R.id.collection_recyclerView), "SpringBoot实战").findViewById(R.id.root_ly));
        VideoPlayActivity video = (VideoPlayActivity) follow(coll);
        assertEquals("该视频需40积分购买，您可观看前15秒", toast());
        assertTrue(video.mPlayer.mMediaPlayer.isPlaying());
        // 16 000 ms runs past the 15-second preview. Playback must then have stopped, and the
        // 40-point exchange dialog must be the latest dialog.
        advance(16000);
        assertFalse(video.mPlayer.mMediaPlayer.isPlaying());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的积分足够，确认用40积分兑换？"));
    }

    @Test
    public void freeVideoPlayedToTheEndReopensAndWaitsForATap() {
        loginNetwork("13800000001", "123456");
        String url = StubUrl.of("file/videos/marketing.mp4");
        // A 10 000 ms video, so the 11 000 ms advance below runs past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ResourceCollection_Activity coll = (ResourceCollection_Activity) me(1);
        touch(row(coll.findViewById(R.id.collection_recyclerView), "网络营销微课").findViewById(R.id.root_ly));
        VideoPlayActivity video = (VideoPlayActivity) follow(coll);
        assertTrue(video.mPlayer.mMediaPlayer.isPlaying());
        advance(11000);
        // Reaching the end starts a new VideoPlayActivity, which must stay paused. A further 11
        // 000 ms must start nothing else.
        VideoPlayActivity again = (VideoPlayActivity) follow(video);
        assertFalse(again.mPlayer.mMediaPlayer.isPlaying());
        advance(11000);
        assertTrue(nextStarted(again) == null);
    }

    @Test
    public void collectedResourcesListOpenAndUncollect() {
        loginNetwork("13800000001", "123456");
        ResourceCollection_Activity coll = (ResourceCollection_Activity) me(1);
        RecyclerView rv = coll.findViewById(R.id.collection_recyclerView);
        String list = listText(rv);
        assertTrue(list, list.contains("网络营销微课") && list.contains("电商案例图集"));
        touch(row(rv, "网络营销微课").findViewById(R.id.root_ly));
        // Opening a collected video checks that the row works before the uncollect step.
        assertTrue(follow(coll) instanceof VideoPlayActivity);
        layout(rv);
        // Only bound rows are children of the RecyclerView, so the loop relies on layout having
        // bound the row with 电商案例图集.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains("电商案例图集")) {
                touch(rv.getChildAt(i).findViewById(R.id.cancle_txt));
            }
        }
        settle();
        // After settle, the row must be gone both from the shown list and from the server's type 1
        // collection list.
        assertFalse(listText(rv).contains("电商案例图集"));
        assertFalse(post(HttpConfig.MyCollectlist, "token", token(), "type", "1").contains("电商案例图集"));
    }

    @Test
    public void myDownloadsListsTheDownloadedFiles() {
        loginNetwork("13800000001", "123456");
        grantStorage();
        File saved = new File(FileUtil.FileDownloadPath + "/Java入门讲义.pdf");
        saved.delete();
        // addDownLoad is called on the application directly, without a screen; once the file
        // exists, row 2 of the Me grid must list it.
        app().addDownLoad(StubUrl.of("file/share/java-intro.pdf"), "Java入门讲义", null);
        waitFor("download", saved::exists);
        MyDownload_Activity dl = (MyDownload_Activity) me(2);
        assertTrue(listText(dl.findViewById(R.id.download_recyclerView)).contains("Java入门讲义"));
    }

    @Test
    public void liveShowsPlayAndChatComesBackOnTheTopic() {
        loginNetwork("13800000001", "123456");
        LiveShow_Activity live = (LiveShow_Activity) home("直播课堂");
        assertTrue(texts(live.findViewById(R.id.tabLayout)).contains("名师讲堂"));
        // The first recyclerView inside the view pager's tree is taken as the show list.
        RecyclerView shows = live.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
        String list = listText(shows);
        assertTrue(list, list.contains("Java公开课直播") && list.contains("数据库专题直播"));
        // Shows that have not started or have already ended answer with a toast and leave the
        // selected show unchanged, still Java公开课直播.
        clickRow(shows, "数据库专题直播");
        assertEquals("直播未开始", toast());
        clickRow(shows, "往期安卓直播");
        assertEquals("直播已结束", toast());
        assertEquals("Java公开课直播", live.mListSelected.get(live.videosele).getTitleName());
        clickRow(shows, "Java公开课直播");
        settle();
        // l_txt opens the chat, whose message list must already hold the earlier message 老师好.
        click(live, R.id.l_txt);
        assertTrue(listText(live.findViewById(R.id.message_recyclerView)).contains("老师好"));
        // The nanoTime suffix makes each run's messages unique, so records from earlier runs
        // cannot raise the counts below.
        String msg = "直播提问" + System.nanoTime();
        // Messages are sent only once a show is selected and the STOMP client reports a
        // connection; the extra second follows the connection.
        waitFor("stomp", () -> live.mListSelected.size() > 0 && isConnected(live));
        advance(1000);
        send(live, msg + "甲");
        send(live, msg + "乙");
        // The chat record holds content URL-encoded, so the wait looks for the encoded second
        // message. The one-argument URLEncoder.encode uses the platform's default charset.
        waitFor("chat", () -> post(HttpConfig.ZBchatRecord, "token", token(), "video", "ls1").contains(java.net.URLEncoder.encode(msg + "乙")));
        advance(1000);
        String saved = post(HttpConfig.ZBchatRecord, "token", token(), "video", "ls1"), shown = listText(live.findViewById(R.id.message_recyclerView));
        for (String m : new String[]{msg + "甲", msg + "乙"}) {
            // Pieces minus one counts the matches: "xMyM" split on M with limit -1 gives "x", "y"
            // and "", three pieces for two matches. Each message must be stored once and shown
            // once.
            assertEquals(saved, 1, saved.split(java.net.URLEncoder.encode(m), -1).length - 1);
            assertEquals(shown, 1, shown.split(m, -1).length - 1);
        }
    }

    @Test
    public void liveShowTappedAgainAfterARefreshIsQueuedOnce() throws Exception {
        loginNetwork("13800000001", "123456");
        LiveShow_Activity live = (LiveShow_Activity) home("直播课堂");
        RecyclerView shows = live.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
        clickRow(shows, "Java公开课直播");
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener; calling it
        // acts as a pull without touch events.
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The swipely layout of the first LiveShow_Fragment supplies the listener that is read.
        View swipe = GradeClassJobsTest.fragments(live, cn.pelnovia.threebook.activity_network.fragment.LiveShow_Fragment.class).get(0).getView().findViewById(R.id.swipely);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh(); // pull down to refresh
        settle();
        clickRow(shows, "Java公开课直播");
        int queued = 0;
        // After the refresh and a second tap, the selection list must hold the show with cuid ls1
        // exactly once.
        for (cn.pelnovia.threebook.activity_network.bean.LiveShowBean b : live.mListSelected) if ("ls1".equals(b.getCuid())) queued++;
        assertEquals(1, queued);
    }

    @Test
    public void rules_pointsTooFewAndEmptyChatMessage() {
        loginNetwork("13800000002", "abc123");
        // The second user lacks points: both the check and the purchase of r1006 must report 积分不足,
        // the purchase also with status 1.
        String check = post(HttpConfig.CheckResintegral, "token", token(), "shareId", "r1006");
        assertTrue(check, check.contains("积分不足"));
        String buy = post(HttpConfig.integralBuyGood, "token", token(), "shareID", "r1006");
        assertTrue(buy, buy.contains("\"status\":1") && buy.contains("积分不足"));
        ResCentreActivity res = (ResCentreActivity) home("资源中心");
        // Opening the priced video from the resource centre must show the dialog asking this user
        // to buy points first.
        clickRow(res.findViewById(R.id.ziyuan_recyclerView), "SpringBoot实战");
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您当前积分不足,请先购买积分"));

        LiveShow_Activity live = (LiveShow_Activity) home("直播课堂");
        // Tab 1 turns the pager to its second page. The turn only completes on computeScroll, so
        // that is called once after a second.
        touch(((com.google.android.material.tabs.TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(1).view);
        advance(1000);
        live.findViewById(R.id.viewpager).computeScroll(); // the frame that ends the page turn
        // The second LiveShow_Fragment holds the list with 名师谈职业规划.
        clickRow(GradeClassJobsTest.fragments(live, cn.pelnovia.threebook.activity_network.fragment.LiveShow_Fragment.class).get(1).getView().findViewById(R.id.recyclerView), "名师谈职业规划");
        waitFor("stomp", () -> isConnected(live));
        // The number of pieces split on content grows by one per stored message, so before and
        // after counts compare the records of ls4.
        int before = post(HttpConfig.ZBchatRecord, "token", token(), "video", "ls4").split("content").length;
        // The empty message must be refused, so storing 有人吗 adds exactly one record.
        send(live, "");
        send(live, "有人吗");
        waitFor("chat", () -> post(HttpConfig.ZBchatRecord, "token", token(), "video", "ls4").contains("%E6%9C%89%E4%BA%BA%E5%90%97"));
        assertEquals(before + 1, post(HttpConfig.ZBchatRecord, "token", token(), "video", "ls4").split("content").length);
    }

    static boolean isConnected(LiveShow_Activity live) {
        try {
            // mStompClient is private, so it is read by reflection. A null client counts as not
            // connected, and a reflection failure fails the test as an AssertionError.
            java.lang.reflect.Field f = LiveShow_Activity.class.getDeclaredField("mStompClient");
            f.setAccessible(true);
            Object c = f.get(live);
            return c != null && ((ua.naiksoftware.stomp.StompClient) c).isConnected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void send(LiveShow_Activity live, String text) {
        // dialog_gate opens the input dialog; the text goes into edit_pinglun and go_but sends it,
        // and nothing here checks that it was accepted.
        click(live, R.id.dialog_gate);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_pinglun)).setText(text);
        touch(d.findViewById(R.id.go_but));
    }

    /** Addresses on the stub server. */
    static final class StubUrl {
        static String of(String path) {
            // Appends path to HttpConfig.BASE_URL as it stands, with no separator added.
            return HttpConfig.BASE_URL + path;
        }
    }
}
