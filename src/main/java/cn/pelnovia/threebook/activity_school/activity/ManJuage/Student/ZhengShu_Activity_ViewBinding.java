/*
 * Fills ZhengShu_Activity's four @BindView fields by looking up each id under a root view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view with that id is missing or
 * has another type, so the layout must contain all four.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class ZhengShu_Activity_ViewBinding implements Unbinder {
  private ZhengShu_Activity target;

  @UiThread
  public ZhengShu_Activity_ViewBinding(ZhengShu_Activity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhengShu_Activity_ViewBinding(ZhengShu_Activity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengShu_Activity target = this.target;
    // A second unbind throws rather than clearing nothing; the binding drops its target before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recy = null;
    target.swipeRefreshLayout = null;
    target.normalLiner = null;
  }
}
