/*
 * Generated view binding that looks up the four @BindView views of scExerTest_Daily_Activity by id
 * and stores them in its fields, then nulls them again on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scExerTest_Daily_Activity_ViewBinding implements Unbinder {
  private scExerTest_Daily_Activity target;

  public scExerTest_Daily_Activity_ViewBinding(scExerTest_Daily_Activity target) {
    // Without an explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public scExerTest_Daily_Activity_ViewBinding(scExerTest_Daily_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scExerTest_Daily_Activity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
