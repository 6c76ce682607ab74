/*
 * Assigns the list screen's navigation bar, RecyclerView, swipe layout and empty-state layout from
 * the window's decor view, and sets them back to null on unbind. Any missing id or wrong view type
 * throws during construction, and a second unbind throws instead of clearing again.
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

public class scAddGradeClassListActivity_ViewBinding implements Unbinder {
  private scAddGradeClassListActivity target;

  public scAddGradeClassListActivity_ViewBinding(scAddGradeClassListActivity target) {
    // The decor view is the search root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public scAddGradeClassListActivity_ViewBinding(scAddGradeClassListActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_post, "field 'recyclerViewPost'", RecyclerView.class);
    target.swipePost = Utils.findRequiredViewAsType(source, R.id.swipe_post, "field 'swipePost'", SwipeRefreshLayout.class);
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    scAddGradeClassListActivity target = this.target;
    // Guards against unbinding twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recyclerViewPost = null;
    target.swipePost = null;
    target.normalLiner = null;
  }
}
