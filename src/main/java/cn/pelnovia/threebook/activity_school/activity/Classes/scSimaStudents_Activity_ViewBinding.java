/*
 * Binds the four layout views of scSimaStudents_Activity to its fields by resource id, and sets
 * them back to null on unbind.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

import com.android.lib.widget.NavigationBar;

public class scSimaStudents_Activity_ViewBinding implements Unbinder {
  private scSimaStudents_Activity target;

  public scSimaStudents_Activity_ViewBinding(scSimaStudents_Activity target) {
    // The one-argument form searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public scSimaStudents_Activity_ViewBinding(scSimaStudents_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type, and names the field in
    // its message.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.collection_recyclerView, "field 'recyview'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.collection_swipeRefreshLayout, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scSimaStudents_Activity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.navigationBar = null;
    target.recyview = null;
    target.swipely = null;
  }
}
