/*
 * Connects scClassesBase_Fragment4 to its view tree. The constructor finds four views in source by
 * id, casts each to its field type and assigns it to the fragment. unbind clears those fields and
 * the stored target.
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

public class scClassesBase_Fragment4_ViewBinding implements Unbinder {
  private scClassesBase_Fragment4 target;

  public scClassesBase_Fragment4_ViewBinding(scClassesBase_Fragment4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scClassesBase_Fragment4 target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
