/*
 * Connects JNZL_SX_lxmode_Fragment to the eleven views of its layout: the constructor finds each
 * one by id under source and assigns it to the matching field, and unbind clears the same eleven
 * fields. The binding holds the fragment until unbind, and unbind can run only once.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class JNZL_SX_lxmode_Fragment_ViewBinding implements Unbinder {
    private JNZL_SX_lxmode_Fragment target;

    public JNZL_SX_lxmode_Fragment_ViewBinding(JNZL_SX_lxmode_Fragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field in the error raised otherwise.
        target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
        target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
        target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
        // The field recy is filled from the view with id recy1, not from an id matching its name.
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.fliterRecy = Utils.findRequiredViewAsType(source, R.id.fliter_recy, "field 'fliterRecy'", RecyclerView.class);
        target.fliterLy = Utils.findRequiredViewAsType(source, R.id.fliter_ly, "field 'fliterLy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        JNZL_SX_lxmode_Fragment target = this.target;
        // Throws if called a second time, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to these views; any use of them
        // after unbind sees null.
        target.fliterInfo = null;
        target.t1 = null;
        target.tt1 = null;
        target.tt2 = null;
        target.tt3 = null;
        target.ly1 = null;
        target.recy = null;
        target.swipeRefreshLayout = null;
        target.normalLiner = null;
        target.fliterRecy = null;
        target.fliterLy = null;
    }
}
