/*
 * Binds four views of scGradeClassesBase_Fragment2 by resource id onto its fields, and clears them
 * again in unbind. Utils.findRequiredViewAsType fails when a view is missing or has the wrong
 * type.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scGradeClassesBase_Fragment2_ViewBinding implements Unbinder {
  private scGradeClassesBase_Fragment2 target;

  /**
   * All four views must be present in source, or binding stops at the first one that fails.
   */
  public scGradeClassesBase_Fragment2_ViewBinding(scGradeClassesBase_Fragment2 target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scGradeClassesBase_Fragment2 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
