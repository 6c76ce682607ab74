/*
 * Wires the views of sxkp_Detail_Activity. The constructor finds each required view by id, either
 * in a given root or in the window's decor view, and assigns it to the matching field of the
 * activity. unbind clears the stored target and every field. A second call throws, because the
 * target is already null.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class sxkp_Detail_Activity_ViewBinding implements Unbinder {
  private sxkp_Detail_Activity target;

  public sxkp_Detail_Activity_ViewBinding(sxkp_Detail_Activity target) {
    // With no explicit root, lookups start from the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public sxkp_Detail_Activity_ViewBinding(sxkp_Detail_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has a different type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.classname = Utils.findRequiredViewAsType(source, R.id.classname, "field 'classname'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.tt5 = Utils.findRequiredViewAsType(source, R.id.tt5, "field 'tt5'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'recy'", RecyclerView.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    sxkp_Detail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the null check above.
    this.target = null;

    target.navigationBar = null;
    target.t1 = null;
    target.classname = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.tt5 = null;
    target.t5 = null;
    target.recy = null;
    target.normalLiner = null;
    target.swipeRefreshLayout = null;
  }
}
