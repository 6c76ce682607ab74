/*
 * Binds the fragment's four views by resource id from the inflated view into its fields, and
 * unbind sets them back to null.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovia.threebook.R;

public class scMatch_Fragment_ViewBinding implements Unbinder {
  private scMatch_Fragment target;

  public scMatch_Fragment_ViewBinding(scMatch_Fragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has the wrong type, and the string names
    // the field in that error.
    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    scMatch_Fragment target = this.target;
    // Because target is set to null first, a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
