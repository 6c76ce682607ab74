/*
 * Looks up the four views that scTGOrderList_Activity marks with @BindView, stores them in its
 * fields, and clears them again in unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root. Each lookup throws if the
 * id is missing or the view has another type.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scTGOrderList_Activity_ViewBinding implements Unbinder {
  private scTGOrderList_Activity target;

  public scTGOrderList_Activity_ViewBinding(scTGOrderList_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public scTGOrderList_Activity_ViewBinding(scTGOrderList_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scTGOrderList_Activity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding on to its views after unbinding.
    target.navigationBar = null;
    target.normalLiner = null;
    target.recycler = null;
    target.swipLy = null;
  }
}
