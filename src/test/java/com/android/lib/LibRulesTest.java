/*
 * Checks shared list and page-stack classes in isolation: a load-more footer wrapper, an endless
 * scroll listener and the ScreenManager activity stack. Lists are laid out by hand at 720x1280 on
 * a bare Activity, so footer visibility and visible row positions can be read without a real
 * screen. ScreenManager is a singleton, so its test clears it first.
 */
package com.android.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.AppTestBase;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.TestAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list and page-stack rules every list screen and page change rests on. */
public class LibRulesTest extends AppTestBase {

    /**
     * Sets the RecyclerView as the whole content at a fixed 720x1280 and measures and lays it out
     * once, so rows are bound before any assertion.
     */
    private RecyclerView list(Activity a, int rows, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv, new FrameLayout.LayoutParams(720, 1280));
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    /**
     * Rows labelled 第0行, 第1行 and so on, built with the Test entity.
     */
    private List<cn.pelnovia.threebook.activity_network.entity.Test> rows(int n) {
        List<cn.pelnovia.threebook.activity_network.entity.Test> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add(new cn.pelnovia.threebook.activity_network.entity.Test("第" + i + "行"));
        return l;
    }

    @Test
    public void loadMoreFooterFollowsTheLoadState() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreWrapperAdapter wrapper = new LoadMoreWrapperAdapter(new TestAdapter(a, rows(2)));
        RecyclerView rv = list(a, 2, wrapper);
        // Two data rows plus one footer give 3 items.
        assertEquals("two rows and the footer", 3, wrapper.getItemCount());

        // After each state change the list is laid out again so the footer rebinds before its
        // views are checked.
        wrapper.setLoadState(wrapper.LOADING);
        relayout(rv);
        assertEquals(View.VISIBLE, rv.findViewById(R.id.lib_footer_loading).getVisibility());
        assertEquals(View.GONE, rv.findViewById(R.id.lib_footer_end).getVisibility());

        wrapper.setLoadState(wrapper.LOADING_END);
        relayout(rv);
        assertEquals(View.GONE, rv.findViewById(R.id.lib_footer_loading).getVisibility());
        assertEquals(View.VISIBLE, rv.findViewById(R.id.lib_footer_end).getVisibility());

        wrapper.setLoadState(wrapper.LOADING_COMPLETE);
        relayout(rv);
        assertEquals(View.GONE, rv.findViewById(R.id.lib_footer_end).getVisibility());
        // isShown also requires every ancestor to be visible, so this passes whether the loading
        // view itself or its container is hidden.
        assertFalse(rv.findViewById(R.id.lib_footer_loading).isShown());
    }

    /**
     * Repeats the fixed measure and layout used by list, after a scroll or state change.
     */
    private void relayout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
    }

    @Test
    public void endlessScrollLoadsMoreOnlyAtTheEndOfAnUpwardScroll() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = list(a, 40, new TestAdapter(a, rows(40)));
        // Single-element array so the anonymous listener can count its calls.
        int[] loads = {0};
        EndlessRecyclerOnScrollListener l = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        };
        // With only the first rows on screen, an idle state after dy 50 must not load, because the
        // last row is not visible.
        l.onScrolled(rv, 0, 50);
        l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("the last row is not visible yet", 0, loads[0]);

        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPosition(39);
        relayout(rv);
        l.onScrolled(rv, 0, -50);
        l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("a downward scroll never loads", 0, loads[0]);

        l.onScrolled(rv, 0, 50);
        l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals("only when the scroll stops", 0, loads[0]);
        l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }

    @Test
    public void screenStackKeepsThePagesLeftBehind() {
        ScreenManager sm = ScreenManager.getScreenManager();
        // Clears the singleton stack so pages left by other tests do not affect currentActivity.
        sm.clearAllActivity();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();

        // Passing true keeps the calling page on the stack; second, pushed last, becomes current,
        // and main has started an intent.
        sm.startPage(main, new Intent(main, Activity.class), true);
        sm.startPage(second, new Intent(second, Activity.class), true);
        assertSame(second, sm.currentActivity());
        assertTrue(shadowOf(main).getNextStartedActivity() != null);

        // Passing false finishes the calling page instead of keeping it.
        sm.startPage(third, new Intent(third, Activity.class), false);
        assertTrue("a page not kept is finished", third.isFinishing());

        // goBlackPage returns true when a page was popped; main becomes current and second leaves
        // the stack without being finished.
        assertTrue(sm.goBlackPage());
        assertSame(main, sm.currentActivity());
        assertFalse("going back does not finish the page", second.isFinishing());

        sm.startPage(second, new Intent(second, Activity.class), true);
        // killExceptMainActivity finishes second but leaves main; killAllActivity then finishes
        // main and empties the stack, so currentActivity is null and goBlackPage returns false.
        sm.killExceptMainActivity();
        assertTrue(second.isFinishing());
        assertFalse(main.isFinishing());
        sm.killAllActivity();
        assertTrue(main.isFinishing());
        assertNull(sm.currentActivity());
        assertFalse(sm.goBlackPage());
    }
}
