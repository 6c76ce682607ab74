/*
 * Fills each view field of JNZL_fz_softhis_Fragment by finding its id in the source view and
 * casting it to the field's type, then sets them back to null in unbind. The constructor must run
 * before the fragment uses any bound view.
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

import com.android.lib.widget.NavigationBar;

public class JNZL_fz_softhis_Fragment_ViewBinding implements Unbinder {
    private JNZL_fz_softhis_Fragment target;

    /**
     * Each lookup throws if the id is absent from the source view or has a different type. The
     * quoted field name is used only in that error message.
     */
    public JNZL_fz_softhis_Fragment_ViewBinding(JNZL_fz_softhis_Fragment target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
        target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
        target.tt3 = Utils.findRequiredViewAsType(source, R.id.tt3, "field 'tt3'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
        target.rootly = Utils.findRequiredViewAsType(source, R.id.rootly, "field 'rootly'", RelativeLayout.class);
        target.lycontent = Utils.findRequiredViewAsType(source, R.id.lycontent, "field 'lycontent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        JNZL_fz_softhis_Fragment target = this.target;
        // Unbinding works only once: target is set to null right after this check, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view tree be garbage collected while the
        // fragment object lives on.
        target.navigationBar = null;
        target.normalLiner = null;
        target.t1 = null;
        target.tt1 = null;
        target.tt2 = null;
        target.tt3 = null;
        target.recy = null;
        target.swipeRefreshLayout = null;
        target.fliterInfo = null;
        target.t2 = null;
        target.ly1 = null;
        target.rootly = null;
        target.lycontent = null;
    }
}
