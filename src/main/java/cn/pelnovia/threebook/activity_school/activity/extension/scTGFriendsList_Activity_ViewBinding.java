/*
 * Assigns the four view fields of scTGFriendsList_Activity (navigation bar, empty-state panel,
 * list and refresh layout) from a root view, and nulls them on unbind. Without a root, the
 * window's decor view is searched. An absent id or a view of the wrong class throws
 * IllegalStateException that names the field.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scTGFriendsList_Activity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which lets a repeated unbind be rejected.
     */
    private scTGFriendsList_Activity target;

    @UiThread
    public scTGFriendsList_Activity_ViewBinding(scTGFriendsList_Activity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public scTGFriendsList_Activity_ViewBinding(scTGFriendsList_Activity target, View source) {
        this.target = target;

        // Binding stops here with an exception if an id is missing under source or its view cannot
        // be cast.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        scTGFriendsList_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches any later call.
        this.target = null;

        // The activity's fields read null from here on.
        target.navigationBar = null;
        target.normalLiner = null;
        target.recycler = null;
        target.swipLy = null;
    }
}
