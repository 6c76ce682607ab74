/*
 * Binds the views of ResCentreActivity: the constructor looks up each view by id inside a source
 * view and stores it in the matching activity field, and unbind sets those fields back to null.
 * The one-argument constructor uses the window's decor view as the source, so the activity's
 * layout must already be set. unbind works only once, because the target reference is cleared on
 * the first call.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.SearchView;

public class ResCentreActivity_ViewBinding implements Unbinder {
    private ResCentreActivity target;

    public ResCentreActivity_ViewBinding(ResCentreActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public ResCentreActivity_ViewBinding(ResCentreActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws at once, naming
        // the field in the message.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_View, "field 'searchView'", SearchView.class);
        target.flitergatetxt = Utils.findRequiredViewAsType(source, R.id.flitergatetxt, "field 'flitergatetxt'", TextView.class);
        target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
        target.ziyuanRecyclerView = Utils.findRequiredViewAsType(source, R.id.ziyuan_recyclerView, "field 'ziyuanRecyclerView'", RecyclerView.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.ziyuanSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ziyuan_swipeRefreshLayout, "field 'ziyuanSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.searchNavigationTitleBarBack = Utils.findRequiredViewAsType(source, R.id.search_navigation_title_bar_back, "field 'searchNavigationTitleBarBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResCentreActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing, because the target was
        // nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.flitergatetxt = null;
        target.fliterInfo = null;
        target.ziyuanRecyclerView = null;
        target.normalLiner = null;
        target.ziyuanSwipeRefreshLayout = null;
        target.searchNavigationTitleBarBack = null;
    }
}
