/*
 * Connects the four @BindView fields of scTGOrderDetail_Activity to views found by id, and clears
 * them again on unbind.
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

public class scTGOrderDetail_Activity_ViewBinding implements Unbinder {
  private scTGOrderDetail_Activity target;

  public scTGOrderDetail_Activity_ViewBinding(scTGOrderDetail_Activity target) {
    // Uses the activity's decor view as the search root, so the content view has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public scTGOrderDetail_Activity_ViewBinding(scTGOrderDetail_Activity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes the lookup throw
    // with the field's name in the message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipLy = Utils.findRequiredViewAsType(source, R.id.swip_ly, "field 'swipLy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scTGOrderDetail_Activity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.normalLiner = null;
    target.recycler = null;
    target.swipLy = null;
  }
}
