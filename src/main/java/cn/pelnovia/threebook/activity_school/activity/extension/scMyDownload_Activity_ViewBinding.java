/*
 * Assigns the five @BindView fields of scMyDownload_Activity from views looked up by id in a
 * source view, which defaults to the activity's decor view, and sets them back to null on unbind.
 * `history` is not among them, because the activity builds it in code. Each lookup through
 * Utils.findRequiredViewAsType names its field so that a missing view or a view of the wrong type
 * can be reported.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scMyDownload_Activity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as already cleared.
     */
    private scMyDownload_Activity target;

    public scMyDownload_Activity_ViewBinding(scMyDownload_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public scMyDownload_Activity_ViewBinding(scMyDownload_Activity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_recyclerView, "field 'downloadRecyclerView'", RecyclerView.class);
        target.downloadSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.download_swipeRefreshLayout, "field 'downloadSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.deleteBut = Utils.findRequiredViewAsType(source, R.id.delete_but, "field 'deleteBut'", TextView.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        scMyDownload_Activity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binding no longer keeps
        // the activity reachable.
        this.target = null;

        target.navigationBar = null;
        target.downloadRecyclerView = null;
        target.downloadSwipeRefreshLayout = null;
        target.deleteBut = null;
        target.normalLiner = null;
    }
}
