/*
 * Attaches GradeClassTestDetailActivity's title bar, question list, refresh layout and empty-state
 * container to the matching views in its layout, and clears them in unbind. A lookup throws if a
 * required id is missing or has the wrong type, and unbind may run only once.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class GradeClassTestDetailActivity_ViewBinding implements Unbinder {
    private GradeClassTestDetailActivity target;

    @UiThread
    public GradeClassTestDetailActivity_ViewBinding(GradeClassTestDetailActivity target) {
        // Searches from the window's decor view, so the activity's whole content is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GradeClassTestDetailActivity_ViewBinding(GradeClassTestDetailActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeClassTestDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes a repeated unbind fail at the check above instead of
        // clearing fields twice.
        this.target = null;

        target.navigationBar = null;
        target.recyclerView = null;
        target.swipely = null;
        target.normalLiner = null;
    }
}
