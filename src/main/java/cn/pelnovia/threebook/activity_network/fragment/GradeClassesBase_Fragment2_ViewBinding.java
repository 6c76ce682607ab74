/*
 * Binds the four views of GradeClassesBase_Fragment2 by id in the constructor and clears them in
 * unbind; a missing view or a view of the wrong type fails at binding time.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class GradeClassesBase_Fragment2_ViewBinding implements Unbinder {
  private GradeClassesBase_Fragment2 target;

  public GradeClassesBase_Fragment2_ViewBinding(GradeClassesBase_Fragment2 target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GradeClassesBase_Fragment2 target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree.
    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
