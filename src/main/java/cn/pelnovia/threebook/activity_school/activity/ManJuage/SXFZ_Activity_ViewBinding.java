/*
 * Binds SXFZ_Activity's six view fields and clears them on unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument form takes any root view. Each
 * required lookup throws when an id is missing or has the wrong type.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class SXFZ_Activity_ViewBinding implements Unbinder {
  private SXFZ_Activity target;

  public SXFZ_Activity_ViewBinding(SXFZ_Activity target) {
    // getDecorView returns the root of the window's view tree, so every id in the activity's
    // content layout can be found beneath it once that layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SXFZ_Activity_ViewBinding(SXFZ_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.fliterInfo = Utils.findRequiredViewAsType(source, R.id.fliter_info, "field 'fliterInfo'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    // The field recy is filled from id recy1, so the field name and the layout id differ.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SXFZ_Activity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.fliterInfo = null;
    target.t1 = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
  }
}
