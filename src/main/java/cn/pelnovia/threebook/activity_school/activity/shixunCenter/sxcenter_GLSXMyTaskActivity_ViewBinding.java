/*
 * Binds the four views sxcenter_GLSXMyTaskActivity uses (list, refresh layout, empty-state layout
 * and navigation bar) by id, and nulls them again on unbind. Each id must exist with the matching
 * view type or the lookup throws.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class sxcenter_GLSXMyTaskActivity_ViewBinding implements Unbinder {
  private sxcenter_GLSXMyTaskActivity target;

  public sxcenter_GLSXMyTaskActivity_ViewBinding(sxcenter_GLSXMyTaskActivity target) {
    // Without an explicit root the decor view is searched, covering the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public sxcenter_GLSXMyTaskActivity_ViewBinding(sxcenter_GLSXMyTaskActivity target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    sxcenter_GLSXMyTaskActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
    target.navigationBar = null;
  }
}
