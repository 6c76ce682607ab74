/*
 * Fills the fragment's four bound view fields from an inflated view and clears them again. The
 * constructor does the lookups, unbind nulls the fields, and a second unbind throws.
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

public class GradeClassesBase_Fragment4_ViewBinding implements Unbinder {
  private GradeClassesBase_Fragment4 target;

  /**
   * Each lookup throws if the id is absent or the view has another type. The quoted field name
   * appears in that error message.
   */
  public GradeClassesBase_Fragment4_ViewBinding(GradeClassesBase_Fragment4 target, View source) {
    this.target = target;

    target.normalLiner = Utils.findRequiredViewAsType(source, R.id.normal_liner, "field 'normalLiner'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipely = Utils.findRequiredViewAsType(source, R.id.swipely, "field 'swipely'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GradeClassesBase_Fragment4 target = this.target;
    // Because target is nulled just below, any repeat unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLiner = null;
    target.listview = null;
    target.recyclerView = null;
    target.swipely = null;
  }
}
