/*
 * Binds the test score list screen's views to the activity's fields and clears them again,
 * following the ButterKnife Unbinder contract. The one-argument constructor looks the views up
 * under the window's decor view, and the two-argument one looks them up under any root it is
 * given. Each lookup throws if the id is missing or the view has the wrong type. unbind() may run
 * only once: it drops the stored target first, then nulls the same five fields.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class GCTestAllScoresList_Activity_ViewBinding implements Unbinder {
    private GCTestAllScoresList_Activity target;

    public GCTestAllScoresList_Activity_ViewBinding(GCTestAllScoresList_Activity target) {
        // Uses the decor view as the root, so the activity's content view must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public GCTestAllScoresList_Activity_ViewBinding(GCTestAllScoresList_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
        target.showLy = Utils.findRequiredViewAsType(source, R.id.show_ly, "field 'showLy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GCTestAllScoresList_Activity target = this.target;
        // A second unbind throws here instead of silently doing nothing, because the target was
        // nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.normalLiner = null;
        target.recycler = null;
        target.swipLy = null;
        target.showLy = null;
    }
}
