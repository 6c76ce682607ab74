/*
 * Binds the fragment's four view fields to their views in the inflated layout by id and clears
 * them again on unbind. findRequiredViewAsType throws if a view with that id is missing or has
 * another type, so the layout must contain all four. The target field records whether the binding
 * is still live.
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

public class scGradeClassesBase_Fragment4_ViewBinding implements Unbinder {
  private scGradeClassesBase_Fragment4 target;

  public scGradeClassesBase_Fragment4_ViewBinding(scGradeClassesBase_Fragment4 target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scGradeClassesBase_Fragment4 target = this.target;
    // Nulling target below makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released once the fragment's view is gone; any later use of
    // these fields before rebinding sees null.
    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
