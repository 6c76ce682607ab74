/*
 * Attaches the activity's five @BindView fields to views found by id under a root view, and clears
 * them again on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scGCTestAllScoresList_Activity_ViewBinding implements Unbinder {
  private scGCTestAllScoresList_Activity target;

  @UiThread
  public scGCTestAllScoresList_Activity_ViewBinding(scGCTestAllScoresList_Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public scGCTestAllScoresList_Activity_ViewBinding(scGCTestAllScoresList_Activity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
    target.showLy = Utils.findRequiredViewAsType(source, R.id.show_ly, "field 'showLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    scGCTestAllScoresList_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.navigationBar = null;
    target.normalLiner = null;
    target.recycler = null;
    target.swipLy = null;
    target.showLy = null;
  }
}
